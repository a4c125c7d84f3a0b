/*
 * onCreate sets up the grid, points dir at the Favourites folder and calls fn_permission. Once
 * read access is granted, either at once or later in onRequestPermissionsResult, the static
 * fileList is cleared, refilled by the recursive getfile and wrapped in a new PDFAdapter. A tap
 * uses its position to pick the same File from fileList, looks up a MIME type from its suffix and
 * opens it through a FileProvider content URI. The layout's bottom bar is hidden on this screen.
 */
package com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the document and archive files found under the Favourites folder on external storage in a
 * grid (the suffixes Documents gathers); a tap hands the file to an external viewer.
 */
public class FavouritesDocument extends AppCompatActivity {
    /**
     * Static like its siblings' lists, and separate from theirs; it is emptied before each scan,
     * and getfile appends to it, skipping names already listed.
     */
    public static ArrayList<File> fileList = new ArrayList<File>();
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    public static int REQUEST_PERMISSIONS = 1;
    File dir;
    GridView lv_pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsfavourites);
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // While the grid has no adapter, or an empty one, it shows empty_list_view instead.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        findViewById(R.id.bottomBar).setVisibility(View.GONE);
        setTitle("Favourite Documents");
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator);
        fn_permission();

        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The adapter wraps fileList itself, so a grid position indexes the same File
                    // here.
                    File file = fileList.get(position);
                    // The suffix is the text after the last dot: "backup.tar.gz" gives "gz", and a
                    // name with no dot gives the whole name, because lastIndexOf returns -1.
                    String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (type == null) {
                        type = "*/*";
                    }
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths; the catch below only logs it, and nothing
                    // opens.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, type);
                    // Grants the chosen viewer read access to the content URI for this one intent.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception el) {
                    el.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks dir recursively and appends the documents to fileList (case-sensitive suffixes, each
     * name once).
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles returns null when dir is missing or unreadable, and the list then comes back
        // unchanged.
        if (listFile != null) {
            for (File f : listFile) {
                // Subfolders are searched depth-first, so their documents are appended as the walk
                // reaches them, in the order listFiles returns.
                if (f.isDirectory()) {
                    getfile(f);
                } else if (isDocument(f.getName())) {
                    // The check is by name alone: if a/report.pdf is listed first, b/report.pdf is
                    // skipped.
                    boolean listed = false;
                    for (File g : fileList) {
                        if (g.getName().equals(f.getName())) {
                            listed = true;
                        }
                    }
                    if (!listed) {
                        fileList.add(f);
                    }
                }
            }
        }
        // Returns the shared static list; the callers here ignore the return value and read
        // fileList directly.
        return fileList;
    }

    /**
     * Matching is by suffix and case-sensitive: "a.tar.gz" passes, while "a.gz" and "A.PDF" do
     * not.
     */
    static boolean isDocument(String name) {
        for (String s : new String[]{".txt", ".docx", ".pdf", ".odt", ".rtf", ".xls", ".class", ".java", ".vb",
                ".7z", ".arj", ".deb", ".pkg", ".rar", ".rpm", ".tar.gz", ".z", ".zip"}) {
            if (name.endsWith(s)) {
                return true;
            }
        }
        return false;
    }

    private void fn_permission() {
        // Without the grant nothing is scanned here; the scan waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                // Asked again after an earlier denial.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            // fileList is static and outlives this activity, so it is cleared first; otherwise
            // entries from an earlier visit, including files removed since then, would remain.
            fileList.clear();
            getfile(dir);
            lv_pdf.setAdapter(new PDFAdapter(getApplicationContext(), fileList));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // grantResults is empty when the request was interrupted, hence the length check
            // before its first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fileList.clear();
                getfile(dir);
                lv_pdf.setAdapter(new PDFAdapter(getApplicationContext(), fileList));
            } else {
                // On denial no adapter is set, so the grid keeps showing its empty view.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Grid cell: the file's name and an icon chosen by its suffix.
     */
    public class PDFAdapter extends ArrayAdapter<File> {

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused, and only its text and icon are reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
            }
            String name = getItem(position).getName();
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
            // The first matching suffix wins, and names matched by none, such as .odt, .rtf,
            // .class or .vb files, keep the generic doc icon.
            int icon = R.drawable.doc;
            if (name.endsWith(".pdf")) {
                icon = R.drawable.pdf;
            } else if (name.endsWith(".docx")) {
                icon = R.drawable.word;
            } else if (name.endsWith(".txt")) {
                icon = R.drawable.texticon;
            } else if (name.endsWith(".xls")) {
                icon = R.drawable.excel;
            } else if (name.endsWith(".java")) {
                icon = R.drawable.java;
            } else if (name.endsWith(".zip")) {
                icon = R.drawable.zip;
            } else if (name.endsWith(".7z") || name.endsWith(".arj") || name.endsWith(".deb") || name.endsWith(".pkg")
                    || name.endsWith(".rar") || name.endsWith(".rpm") || name.endsWith(".tar.gz") || name.endsWith(".z")) {
                // All other archive suffixes share one icon; ".zip" is caught by the branch above
                // and keeps its own.
                icon = R.drawable.rar;
            }
            ((ImageView) convertView.findViewById(R.id.iv_image)).setImageResource(icon);
            return convertView;
        }
    }
}
