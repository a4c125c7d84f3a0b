package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

// Skeleton: the video helper replaces it.
public class AlbumAdapter extends BaseAdapter {
    public AlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
