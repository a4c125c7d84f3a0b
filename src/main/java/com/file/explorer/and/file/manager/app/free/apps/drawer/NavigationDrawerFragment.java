package com.file.explorer.and.file.manager.app.free.apps.drawer;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

// Skeleton: the home helper replaces it.
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
    }
}
