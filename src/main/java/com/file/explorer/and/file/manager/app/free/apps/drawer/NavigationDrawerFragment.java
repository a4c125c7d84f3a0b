package com.file.explorer.and.file.manager.app.free.apps.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.Downloads;
import com.file.explorer.and.file.manager.app.free.apps.Favourites;
import com.file.explorer.and.file.manager.app.free.apps.InstallApps;
import com.file.explorer.and.file.manager.app.free.apps.MainActivity;
import com.file.explorer.and.file.manager.app.free.apps.Musics1;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.Vid.Videosalbum;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.gallery.GalleryFragmentA;
import com.file.explorer.and.file.manager.app.free.apps.library.DCIM;
import com.file.explorer.and.file.manager.app.free.apps.library.Movies;
import com.file.explorer.and.file.manager.app.free.apps.library.Music;
import com.file.explorer.and.file.manager.app.free.apps.library.Picture;
import com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer.HybridFileParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's navigation drawer: the groups of ExpandableListDataPump in their order, with
 * Library and Applications expanding to their entries. MainActivity's
 * onNavigationDrawerItemSelected is empty, so this fragment opens each entry's screen itself and
 * closes the drawer. The action bar's home button opens and closes the drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Told the flat list position of every entry chosen.
     */
    public static interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private static final String NAME = "name";

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationDrawerCallbacks) {
            mCallbacks = (NavigationDrawerCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home button reaches onOptionsItemSelected only with an options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView drawerList = (ExpandableListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        final HashMap<String, List<String>> data = ExpandableListDataPump.getData();
        final List<String> groups = new ArrayList<String>(data.keySet());
        List<Map<String, String>> groupRows = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> childRows = new ArrayList<List<Map<String, String>>>();
        for (String group : groups) {
            groupRows.add(Collections.singletonMap(NAME, group));
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (String child : data.get(group)) {
                rows.add(Collections.singletonMap(NAME, child));
            }
            childRows.add(rows);
        }
        drawerList.setAdapter(new SimpleExpandableListAdapter(getActivity(),
                groupRows, android.R.layout.simple_expandable_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1},
                childRows, android.R.layout.simple_list_item_1, new String[]{NAME}, new int[]{android.R.id.text1}));
        drawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                String group = groups.get(groupPosition);
                if (!data.get(group).isEmpty()) {
                    // Library and Applications expand or collapse.
                    return false;
                }
                selectItem(parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), group, null);
                return true;
            }
        });
        drawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String group = groups.get(groupPosition);
                selectItem(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)),
                        group, data.get(group).get(childPosition));
                return true;
            }
        });
        return drawerList;
    }

    /**
     * Called by MainActivity once its layout is set.
     *
     * @param fragmentId   the id of this fragment in the layout, the drawer's own view
     * @param drawerLayout the DrawerLayout that holds it
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // MainActivity has no onPostCreate to sync the toggle's icon, so sync it once the
        // layout is up.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    /**
     * @param child the entry inside group, or null when the group itself was chosen
     */
    private void selectItem(int position, String group, String child) {
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
        Activity activity = getActivity();
        Class<?> screen = screenOf(group, child);
        if (screen != null) {
            startActivity(new Intent(activity, screen));
        } else if ("Space Analyzer".equals(group)) {
            MainActivity.GeneralDialogCreation.showPropertiesDialogForStorage(
                    new HybridFileParcelable(MainActivity.root), (MainActivity) activity);
        } else if ("Junk Cleaner".equals(group)) {
            MainActivity.trimCache(activity);
            Toast.makeText(activity, R.string.cache_cleaned, Toast.LENGTH_SHORT).show();
        }
        // Home is the screen under the drawer, and nothing in the app serves Transfer to PC:
        // both only close the drawer.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * The screen an entry opens, or null for the entries that do something else.
     */
    private static Class<?> screenOf(String group, String child) {
        switch (child == null ? group : group + "/" + child) {
            case "DCIM":
                return DCIM.class;
            case "Photos":
                return GalleryFragmentA.class;
            case "Videos":
                return Videosalbum.class;
            case "Music":
                return Musics1.class;
            case "Library/Favourites":
                return Favourites.class;
            case "Library/Download":
                return Downloads.class;
            case "Library/Picture":
                return Picture.class;
            case "Library/Movies":
                return Movies.class;
            case "Library/Music":
                return Music.class;
            case "Applications/System Apps":
            case "Applications/Uninstall Apps":
                return InstallApps.class;
            case "Applications/Install Apps":
                return ApkFile.class;
            default:
                return null;
        }
    }
}
