/*
 * onCreate reads the album name and starts a LoadAlbumVideos task. The task clears videoList on
 * the UI thread, fills and sorts it in the background from the external and internal video tables,
 * and then onPostExecute attaches SingleAlbumAdapter and the click handler. No adapter reads
 * videoList before onPostExecute, so it is only shown once complete. Rows are the string maps
 * built by Function.mapRow, and both the adapter and the click handler find entries by grid
 * position.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.file.explorer.and.file.manager.app.free.apps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Lists the videos of one MediaStore bucket, named by the extra "name", newest first; a tap hands
 * the video to a player.
 */
public class AlbumActivity extends AppCompatActivity {

    GridView galleryGridView;
    ArrayList<HashMap<String, String>> videoList = new ArrayList<>();
    /**
     * Filled from the "name" extra and bound as the query argument, so it must match a bucket name
     * exactly.
     */
    String album_name = "";
    LoadAlbumVideos loadAlbumTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        album_name = getIntent().getStringExtra("name");
        setTitle(album_name);

        galleryGridView = (GridView) findViewById(R.id.galleryGridView);
        loadAlbumTask = new LoadAlbumVideos();
        loadAlbumTask.execute();
    }

    // Loads the videos of the album in the background
    @SuppressLint("StaticFieldLeak")
    class LoadAlbumVideos extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing on the UI thread before the background work means a second run does not
            // append duplicates.
            videoList.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            String[] projection = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATE_MODIFIED};
            // The ? placeholder binds album_name as an argument, so names containing quotes need
            // no escaping.
            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
            Cursor cursorExternal = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{album_name}, null);
            Cursor cursorInternal = getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, selection, new String[]{album_name}, null);
            // MergeCursor yields the external rows first, then the internal ones, as one sequence.
            MergeCursor cursor = new MergeCursor(new Cursor[]{cursorExternal, cursorInternal});
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String timestamp = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                // The raw seconds go under KEY_TIMESTAMP for sorting and the formatted text under
                // KEY_TIME; video rows have no count, so that slot is null.
                videoList.add(Function.mapRow(album, path, name, timestamp, Function.converToTime(timestamp), null));
            }
            cursor.close();
            // Sorted numerically on the raw seconds with "dsc", so a row at 200 comes before one
            // at 90, whereas string order would put 90 first.
            Collections.sort(videoList, new MapComparator(Function.KEY_TIMESTAMP, "dsc"));
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after the list is complete, so the adapter never sees it half
            // filled.
            galleryGridView.setAdapter(new SingleAlbumAdapter());
            galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // A grid position indexes videoList directly, because the adapter serves rows
                    // in the same sorted order.
                    try {
                        // The authority must match the FileProvider declared in the manifest.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                "com.file.explorer.and.file.manager.app.free.apps", new File(videoList.get(position).get(Function.KEY_PATH)));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A path outside the provider's configured folders makes getUriForFile
                        // throw; the error is only logged, so the tap does nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * One grid cell per video: its name and a thumbnail.
     */
    class SingleAlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public Object getItem(int position) {
            return videoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleAlbumViewHolder holder;
            // A new cell caches its two views in a holder stored as the view's tag, so recycled
            // cells skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.single_album_row, parent, false);
                holder = new SingleAlbumViewHolder();
                holder.galleryImage = (ImageView) convertView.findViewById(R.id.galleryImage);
                holder.galleryNames = (TextView) convertView.findViewById(R.id.galleryNames);
                convertView.setTag(holder);
            } else {
                holder = (SingleAlbumViewHolder) convertView.getTag();
            }
            HashMap<String, String> video = videoList.get(position);
            holder.galleryNames.setText(video.get(Function.KEY_NAME));
            // Glide loads a frame from the video file and shows videolist3 until it arrives;
            // with(AlbumActivity.this) ties the request to this activity's lifecycle.
            Glide.with(AlbumActivity.this).load(new File(video.get(Function.KEY_PATH))).placeholder(R.drawable.videolist3)
                    .into(holder.galleryImage);
            return convertView;
        }
    }
}
