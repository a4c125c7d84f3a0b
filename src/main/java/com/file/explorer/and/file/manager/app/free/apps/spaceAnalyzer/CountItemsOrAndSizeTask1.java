package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

// Skeleton: the props helper replaces it.
public class CountItemsOrAndSizeTask1 extends AsyncTask<Void, String, String> {
    public CountItemsOrAndSizeTask1(Context c, TextView itemsText, HybridFileParcelable f, boolean forStorage) {
    }

    @Override
    protected String doInBackground(Void... params) {
        return null;
    }
}
