/*
 * Builds the Download hub: onCreate inflates hub_downloads, sets its title and wires four tiles
 * through the tile helper. Each click starts that tile's listing screen as a new activity above
 * this one. The hub keeps no state of its own.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsApk;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsDocument;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsMusic;
import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsVideo;

/**
 * Hub of the Download folder, opened from the home tile download and the drawer's Library/Download:
 * one tile per kind of downloaded file, each opening the screen that lists that kind.
 */
public class Downloads extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub_downloads);
        setTitle(R.string.files_downloads);
        // Each id must exist in hub_downloads, since findViewById would return null and the
        // listener call would throw in onCreate.
        tile(R.id.dwnldvideo, DownloadsVideo.class);
        tile(R.id.dwnldmusic, DownloadsMusic.class);
        tile(R.id.dwnlddoc, DownloadsDocument.class);
        tile(R.id.dwnldapk, DownloadsApk.class);
    }

    /**
     * cls is final so the anonymous listener can capture it, and the explicit Intent names that
     * class directly.
     */
    private void tile(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Downloads.this, cls));
            }
        });
    }
}
