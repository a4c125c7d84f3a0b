/*
 * Reads the file once in doInBackground, feeding each chunk to both digests, and onPostExecute
 * fills two fields of the dialog view on the UI thread. A null result, for a folder or for any
 * failure while reading, shows a not-available text in both fields.
 */
package com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.file.explorer.and.file.manager.app.free.apps.R;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Computes the MD5 and SHA-256 of a file off the UI thread and writes them into the Properties
 * dialog; a folder has none.
 */
public class GenerateHashesTask1 extends AsyncTask<Void, Void, String[]> {

    private final HybridFileParcelable file;
    private final Context context;
    private final View view;

    public GenerateHashesTask1(HybridFileParcelable f, Context c, View v) {
        this.file = f;
        this.context = c;
        this.view = v;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        if (file.isDirectory()) {
            return null;
        }
        // try-with-resources closes the stream on every path, failure included.
        try (InputStream in = new FileInputStream(file.getPath())) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            // read returns how many bytes it filled, so only that many are digested; the last
            // chunk is usually shorter than 8192.
            while ((read = in.read(buffer)) != -1) {
                md5.update(buffer, 0, read);
                sha256.update(buffer, 0, read);
            }
            // MD5 gives 16 bytes and SHA-256 gives 32, so the strings are 32 and 64 hex characters
            // long.
            return new String[]{hex(md5.digest()), hex(sha256.digest())};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x writes two lowercase digits per byte with a leading zero: 10 becomes 0a, and a
            // negative byte such as -1 prints as ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Override
    protected void onPostExecute(String[] hashes) {
        // t9 takes the MD5 and t10 the SHA-256, in the array's order.
        String none = context.getString(R.string.hash_not_available);
        ((TextView) view.findViewById(R.id.t9)).setText(hashes == null ? none : hashes[0]);
        ((TextView) view.findViewById(R.id.t10)).setText(hashes == null ? none : hashes[1]);
    }
}
