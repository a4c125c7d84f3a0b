package com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles;

import android.support.v7.app.AppCompatActivity;

public class FavouritesDocument extends AppCompatActivity {
}
