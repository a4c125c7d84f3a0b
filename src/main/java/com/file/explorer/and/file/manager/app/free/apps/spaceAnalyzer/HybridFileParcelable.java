/*
 * Wraps a java.io.File built from the path; every getter asks the file system or StatFs at the
 * moment of the call, so nothing is cached and values can change between calls.
 */
package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * A file or folder by its path, with the figures the Properties dialog shows. Volume figures come
 * from StatFs of the path.
 */
public class HybridFileParcelable {

    private final File file;

    public HybridFileParcelable(String path) {
        this.file = new File(path);
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public String getName() {
        return file.getName();
    }

    /** Last modified, in milliseconds. */
    public long getDate() {
        return file.lastModified();
    }

    public String getParent(Context context) {
        // Null for a path with no parent, such as the root, which getReadablePath turns into the
        // separator.
        return file.getParent();
    }

    /** The path as shown to the user: the root when there is no parent. */
    public String getReadablePath(String path) {
        return path == null ? File.separator : path;
    }

    /** Total bytes of the volume that holds this file. */
    public long getTotal(Context context) {
        // Each call builds a new StatFs for the path, so the figure is current at the time of the
        // call.
        return new StatFs(getPath()).getTotalBytes();
    }

    /** Bytes of the volume that this app may still use. */
    public long getUsableSpace() {
        // Available bytes leave out blocks the file system reserves, so this can be less than the
        // volume's free space.
        return new StatFs(getPath()).getAvailableBytes();
    }
}
