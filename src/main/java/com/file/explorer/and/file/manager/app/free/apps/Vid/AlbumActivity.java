package com.file.explorer.and.file.manager.app.free.apps.Vid;

import android.support.v7.app.AppCompatActivity;

public class AlbumActivity extends AppCompatActivity {
}
