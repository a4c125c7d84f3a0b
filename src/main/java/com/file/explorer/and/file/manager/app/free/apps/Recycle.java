/*
 * Reuses the storage browser as it is and changes only its starting folder. Assigning root after
 * super.onCreate means whatever the parent's setup put there is replaced.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.os.Bundle;
import android.os.Environment;

import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;

import java.io.File;

/**
 * The recycle bin: SdcardStorage rooted at the storage's Recycle folder, where every delete in the
 * app moves its files. The listing reads root only after onCreate has returned.
 */
public class Recycle extends SdcardStorage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = Environment.getExternalStorageDirectory() + File.separator + "Recycle";
    }
}
