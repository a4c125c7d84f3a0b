package com.file.explorer.and.file.manager.app.free.apps.gallery;

import android.support.v7.app.AppCompatActivity;

public class GalleryFragmentA extends AppCompatActivity {
}
