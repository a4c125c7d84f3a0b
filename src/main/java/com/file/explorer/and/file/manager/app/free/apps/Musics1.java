/*
 * Builds the music hub: onCreate inflates hub_music, sets its title and wires three tiles through
 * tile. Each tile starts the listing screen for its source above this one.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsMusic;
import com.file.explorer.and.file.manager.app.free.apps.RecordingAudio.RecordingMusic;
import com.file.explorer.and.file.manager.app.free.apps.library.Music;

/**
 * Music hub, opened from the home tile music and the drawer's Music: tiles to the Music folder,
 * the downloaded music and the recordings.
 */
public class Musics1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub_music);
        setTitle(R.string.files_music);
        // Each id must exist in hub_music, or findViewById returns null and onCreate throws.
        tile(R.id.musiclibrary, Music.class);
        tile(R.id.dwnldmusic, DownloadsMusic.class);
        tile(R.id.recordings, RecordingMusic.class);
    }

    /**
     * cls is final so the anonymous listener can capture it.
     */
    private void tile(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Musics1.this, cls));
            }
        });
    }
}
