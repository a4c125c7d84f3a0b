package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;

// Skeleton: the props helper replaces it.
public class HybridFileParcelable {
    private final String path;

    public HybridFileParcelable(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return 0;
    }

    public String getName() {
        return path;
    }

    public String getParent(Context c) {
        return path;
    }

    public String getReadablePath(String path) {
        return path;
    }

    public long getTotal(Context c) {
        return 0;
    }

    public long getUsableSpace() {
        return 0;
    }
}
