/*
 * Shows the device's video folders as a grid and opens a folder's screen when one is tapped.
 * onCreate builds the layout, sizes the grid columns and asks for storage permissions if they are
 * missing. onResume, which runs after it, loads the folders directly when permission is held, and
 * onRequestPermissionsResult loads them after a grant. Loading runs in the LoadAlbum background
 * task, which queries MediaStore, builds one map per folder and sorts the maps; then, on the UI
 * thread, it replaces albumList and installs the adapter and tap handler. The menu switches
 * between one and two columns, and two buttons lead to downloaded and favourite videos.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsVideo;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesVideo;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Videosalbum extends AppCompatActivity {

    GridView galleryGridView;
    /**
     * Rows of the grid, one map per folder. Each load replaces the whole list, and the tap handler
     * reads it to find the tapped folder's name.
     */
    ArrayList<HashMap<String, String>> albumList = new ArrayList<>();
    LoadAlbum loadAlbumTask;
    LinearLayout dwnldvideo;
    LinearLayout fvrtvideo;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_fra1);
        setTitle("Videos");

        galleryGridView = (GridView) findViewById(R.id.galleryGridView1);
        galleryGridView.setEmptyView(findViewById(R.id.empty_list_view));

        dwnldvideo = (LinearLayout) findViewById(R.id.dwnldvideo);
        fvrtvideo = (LinearLayout) findViewById(R.id.fvrtvideo);

        dwnldvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instance is passed only so callingIntent can take its class; the instance
                // itself is never shown.
                callingIntent(new DownloadsVideo());
            }
        });
        fvrtvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Videosalbum.this, FavouritesVideo.class));
            }
        });

        // Converts the screen width to dp as pixels divided by densityDpi/160. Below 360 dp, each
        // column gets half of the width minus 17 dp. For example, 480 px at 240 dpi is 320 dp, so
        // a column is (320 - 17) / 2 = 151.5 dp, which is converted back to pixels and rounded. At
        // 360 dp or more, the column width from the layout stays.
        int scence = getResources().getDisplayMetrics().widthPixels;
        Resources r = getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        float dp = scence / (dm.densityDpi / 160f);

        if (dp < 360) {
            dp = (dp - 17) / 2;
            float px = Function.convertDpToPixel(dp, getApplicationContext());

            galleryGridView.setColumnWidth(Math.round(px));
        }

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // If Function.hasPermissions reports them missing, both permissions are requested
        // together, and the answer arrives in onRequestPermissionsResult, which starts the load.
        if (!Function.hasPermissions(getApplicationContext(), PERMISSIONS)) {
            //Asking request Permissions
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        }
    }

    // Request code for the storage permissions
    static final int REQUEST_PERMISSION_KEY = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_KEY:
                // Only the first result, for the write permission, decides. An empty array counts
                // as a denial and shows the toast.
                if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAlbumTask = new LoadAlbum();
                    loadAlbumTask.execute();

                } else {
                    // Permission Denied
                    Toast.makeText(getApplicationContext(), "You must accept permissions.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_videos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.gviewpics:
                // Two columns for the grid option and one for the list option; the column width
                // set in onCreate is left as it was.
                galleryGridView.setNumColumns(2);
                break;
            case R.id.lviewpics:
                galleryGridView.setNumColumns(1);
                break;
        }
        // Returns true for every item, so a selection counts as handled even when its id is not in
        // the switch.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // This runs on each return to the screen, so the folders are reloaded every time. A new
        // task is created each time because an AsyncTask can execute only once.
        if (!Function.hasPermissions(getApplicationContext(), PERMISSIONS)) {
            //Asking request Permissions
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        } else {
            loadAlbumTask = new LoadAlbum();
            loadAlbumTask.execute();
        }
    }

    // Loads the video albums in the background
    @SuppressLint("StaticFieldLeak")
    class LoadAlbum extends AsyncTask<String, Void, String> {
        // Each load fills its own fresh list off the UI thread, so a reload never appends to the
        // previous rows nor changes the list the shown adapter holds. onPostExecute hands it over
        // on the UI thread.
        ArrayList<HashMap<String, String>> albums = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            Uri allvideosuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Uri allvideosuri1 = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATE_MODIFIED};
            // The selection closes the WHERE clause and appends GROUP BY on the bucket name, so
            // the query returns one row per folder rather than one per video. The same query runs
            // against external and internal storage.
            Cursor cursor1 = getContentResolver().query(allvideosuri, projection, MediaStore.Video.VideoColumns.DATA + " IS NOT NULL) GROUP BY (" + MediaStore.Video.Media.BUCKET_DISPLAY_NAME, null, null);
            Cursor cursor = getContentResolver().query(allvideosuri1, projection, MediaStore.Video.VideoColumns.DATA + " IS NOT NULL) GROUP BY (" + MediaStore.Video.Media.BUCKET_DISPLAY_NAME, null, null);
            // Walks the external rows first, then the internal ones; a folder name found in both
            // becomes two separate rows.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{cursor1, cursor});
            while (mergeCursor.moveToNext()) {
                String path = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                String name = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                String album = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String timestamp = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                // Function.getCount is given only the folder name, so the count is looked up once
                // for each folder row during the loop.
                String count = Function.getCount(Videosalbum.this, album);
                String timeformat = Function.converToTime(timestamp);
                //Init values for getting thumbnail image, folder name, number of videos inside folder
                albums.add(Function.mapRow(album, path, name, timestamp, timeformat, count));
            }
            mergeCursor.close();
            // The grid shows the albums in this order, since the adapter is built from them.
            Collections.sort(albums, new MapComparator("timestamp", "dsc"));

            // The returned value is ignored; onPostExecute reads the albums field instead.
            return "";
        }


        @Override
        protected void onPostExecute(String s) {
            try {
                // albumList is swapped in before the adapter is built, so both use the same list
                // and a tapped position indexes the row it shows.
                albumList = albums;
                AlbumAdapter adapter = new AlbumAdapter(Videosalbum.this, albumList);
                galleryGridView.setAdapter(adapter);
                galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                        Intent intent = new Intent(getApplicationContext(), AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", albumList.get(position).get("album_name"));
                        // The target screen receives the folder name under the key name, taken
                        // from the row's album_name entry.
                        intent.putExtra("name", albumList.get(position).get("album_name"));
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // Any exception while installing the adapter is only printed, and the grid keeps
                // whatever it showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the interstitial first when one is loaded, and otherwise opens the target screen at
     * once; only the class of the passed activity is used. Once the ad is closed, the listener
     * requests a new ad and then opens the target screen.
     */
    private void callingIntent(Activity activity) {
        try {
            if (interstitial != null && interstitial.isLoaded())
                interstitial.show();
            else {
                startActivity(new Intent(this, activity.getClass()));
            }
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    requestNewInterstitial();
                    startActivity(new Intent(Videosalbum.this, activity.getClass()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestNewInterstitial() {
        // Builds a default request and starts loading the next interstitial, so a later call to
        // callingIntent can show it.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

}
