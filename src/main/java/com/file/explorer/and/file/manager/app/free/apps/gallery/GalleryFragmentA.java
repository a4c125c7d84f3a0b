/*
 * Inflates the hub layout, sets its title and binds three tiles, each starting one fixed screen by
 * an explicit intent with no extras; it keeps no state of its own.
 */
package com.file.explorer.and.file.manager.app.free.apps.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesPicture;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.library.DCIM;
import com.file.explorer.and.file.manager.app.free.apps.library.Picture;

/**
 * Pictures hub, opened from the home tile picture and the drawer's Photos (an Activity, as
 * MainActivity.callingIntent takes one): tiles to the Pictures and DCIM folders and the favourite
 * pictures.
 */
public class GalleryFragmentA extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hub_gallery);
        setTitle(R.string.files_pictures);
        tile(R.id.picturelibrary, Picture.class);
        tile(R.id.dcimlibrary, DCIM.class);
        tile(R.id.fvrtpicture, FavouritesPicture.class);
    }

    /**
     * The layout must contain id, or findViewById returns null and onCreate fails; cls is final so
     * each listener keeps its own class for every click.
     */
    private void tile(int id, final Class<?> cls) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GalleryFragmentA.this, cls));
            }
        });
    }
}
