package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

// Skeleton: the props helper replaces it.
public class GenerateHashesTask1 extends AsyncTask<Void, Void, String[]> {
    public GenerateHashesTask1(HybridFileParcelable f, Context c, View v) {
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return null;
    }
}
