/*
 * Builds the Favourites hub: onCreate inflates hub_favourites, sets its title and wires four tiles
 * through tile. Each click starts the screen for that kind of favourite above this one, and
 * nothing else is kept.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesApk;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesDocument;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesPicture;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesVideo;

/**
 * Hub of the Favourites folder, opened from the home tile fvrt and the drawer's Library/Favourites:
 * one tile per kind of favourite file, each opening the screen that lists that kind.
 */
public class Favourites extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub_favourites);
        setTitle(R.string.files_favourites);
        // Every id must exist in hub_favourites, because a missing one makes findViewById return
        // null and onCreate throw.
        tile(R.id.fvrtpicture, FavouritesPicture.class);
        tile(R.id.fvrtvideo, FavouritesVideo.class);
        tile(R.id.fvrtapk, FavouritesApk.class);
        tile(R.id.fvtrdoc, FavouritesDocument.class);
    }

    /**
     * cls is final so the anonymous listener can capture it for the explicit Intent.
     */
    private void tile(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Favourites.this, cls));
            }
        });
    }
}
