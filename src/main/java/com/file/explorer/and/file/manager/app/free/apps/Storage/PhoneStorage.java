/*
 * Starts as the inherited storage browser. It then either closes at once with a toast when there
 * is no usable second volume, or replaces root with that volume's top folder.
 */
package com.file.explorer.and.file.manager.app.free.apps.Storage;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Browser of the SD card, which MainActivity opens from its card button: SdcardStorage rooted at
 * the second volume of getExternalFilesDirs. The root is derived as SdcardStorage derives it for
 * the first volume; the listing reads root only after onCreate has returned.
 */
public class PhoneStorage extends SdcardStorage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (f.length < 2 || f[1] == null) {
            Toast.makeText(this, "No SD card found", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps f[1] from being read when it is missing.
            return;
        }
        // For a path like /storage/card/Android/data/<package>/files, the parent loses
        // "/Android/data/" and the package name, leaving /storage/card.
        root = (f[1].getParent().replace("/Android/data/", "")).replace(getPackageName(), "");
    }
}
