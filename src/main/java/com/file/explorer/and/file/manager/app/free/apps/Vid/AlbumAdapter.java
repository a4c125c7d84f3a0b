/*
 * Binds album rows, which are string maps keyed by Function's constants, to album_row cells,
 * reusing recycled cells through a holder kept in each view's tag. It holds the caller's list
 * itself rather than a copy, so the grid shows that list's current contents whenever it redraws.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.file.explorer.and.file.manager.app.free.apps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One grid cell per video album: its name, its number of videos and a thumbnail of one video.
 */
public class AlbumAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;

    public AlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        // Only a fresh cell pays for inflation and the findViewById calls; recycled cells reuse
        // the holder's views.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.album_row, parent, false);
            holder = new AlbumViewHolder();
            holder.galleryImage = (ImageView) convertView.findViewById(R.id.galleryImage);
            holder.gallery_title = (TextView) convertView.findViewById(R.id.gallery_title);
            holder.gallery_count = (TextView) convertView.findViewById(R.id.gallery_count);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        HashMap<String, String> album = data.get(position);
        holder.gallery_title.setText(album.get(Function.KEY_ALBUM));
        // The count is already a string, as Function.getCount returns it, so setText takes it
        // directly; an int would be read as a resource id.
        holder.gallery_count.setText(album.get(Function.KEY_COUNT));
        // Each row needs a path, since new File(null) throws; Glide shows videolist3 until the
        // frame loads.
        Glide.with(activity).load(new File(album.get(Function.KEY_PATH))).placeholder(R.drawable.videolist3)
                .into(holder.galleryImage);
        return convertView;
    }
}
