/*
 * Lists the package and executable-type files found anywhere under the external storage Download
 * folder in a grid, and hands a tapped entry to the system installer through a FileProvider
 * content URI. The scan fills the static fileList only once storage read permission is granted.
 * The adapter and the selection code both index that list by grid position. A long press starts a
 * multi-select action mode that records the checked paths in the static allSelectedItems string,
 * joined by ">". Top-menu and bottom-bar actions split that string to share, rename, open, show
 * properties, copy to Favourites, move to Recycle or mark for cut or copy.
 */
package com.file.explorer.and.file.manager.app.free.apps.DownloadsFile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.btmnavi.BottomNavigationViewHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class DownloadsApk extends AppCompatActivity {
    /**
     * Shared scan result: getfile appends to it, each permission-granted path clears and refills
     * it, and the adapter receives this same instance. onItemCheckedStateChanged maps checked grid
     * positions back to files through it, so grid position n always means fileList.get(n) for the
     * adapter currently set.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * that carry this value.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Checked paths, each followed by ">", in ascending grid order, for example
     * "/sdcard/Download/a.apk>/sdcard/Download/c.apk>". It is rebuilt from scratch on every check
     * change and split again by every action. The format relies on no path containing ">", since
     * that character is the only separator.
     */
    public static String allSelectedItems = "";
    Bitmap bmpIcon;
    /**
     * Set to true once read permission is known to be granted, either at start or from the
     * permission result.
     */
    boolean boolean_permission;
    LinearLayout btm;
    String cutcopy;
    String[] cutcopypath;
    File dir;
    LinearLayout dwlddoc;

    String[] files;
    LinearLayout fvrtdoc;
    /**
     * Filled by onActionItemClicked from allSelectedItems, and read by the share and rename code
     * started from that call.
     */
    String[] items;
    GridView lv_pdf;
    private TextView myPath;
    PDFAdapter obj_adapter;
    String[] pp;
    Button selectBtn;
    /**
     * Replaced by the bottom-bar listener on every press with one File per selected path, so
     * file[0] is the first checked item in grid order.
     */
    File[] file = new File[0];
    /**
     * Select-all toggle: 1 means the next select-all press checks every row, 0 means it unchecks
     * every row. onItemCheckedStateChanged also sets it back to 1 whenever any row is checked, so
     * select-all stores 0 only after its own checking loop.
     */
    int all = 1;
    /**
     * Drawable ids used by getView to pick a row icon from the file name's ending; a file read as
     * a package archive replaces that icon with its own.
     */
    int fileicon = R.drawable.fileicon;
    int foldericon = R.drawable.folder;
    int texticon = R.drawable.texticon;
    int ppticon = R.drawable.powerpoint;
    int documenticon = R.drawable.doc;
    int excel = R.drawable.excel;
    int javaicon = R.drawable.java;
    int browsericon = R.drawable.browser;
    int excelicon = R.drawable.excel;
    int wordicon = R.drawable.word;
    int raricon = R.drawable.rar;
    int zipicon = R.drawable.zip;
    int pdficon = R.drawable.pdf;

    /**
     * Sets up the grid, resolves the Download folder, then asks for permission. The scan needs dir
     * and lv_pdf, so both are assigned before fn_permission runs. The choice mode and the click
     * listener are installed afterwards; they only react to user input, so their order does not
     * matter to the scan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsdownload);
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // AdapterView shows this view when the adapter is missing or empty, which covers both a
        // denied permission and a folder with no matching files.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        myPath = (TextView) findViewById(R.id.pathfav);
        // External storage root plus "Download" plus a trailing separator. It must be set before
        // fn_permission, because a granted permission scans it at once.
        this.dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator);
        fn_permission();
        setTitle("Download Apk");
        // In CHOICE_MODE_MULTIPLE_MODAL a long press starts the action mode handled
        // by ModeCallback, while plain taps still reach the item click listener when no action
        // mode is running.
        lv_pdf.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new DownloadsApk.ModeCallback());
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // Stays hidden until onCreateActionMode shows it, and onDestroyActionMode hides it again,
        // so the bottom actions only appear while a selection is active.
        btm.setVisibility(View.GONE);
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Outside action mode a tap opens the installer for that row. The position indexes the
            // static list, which is the same list the adapter shows.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    File temp = new File(String.valueOf(fileList.get(position)));

                    // installAPK can throw if FileProvider rejects the path or no activity handles
                    // the intent. Both cases end in the catch below, which logs the error and
                    // shows a short message.
                    installAPK(temp);
                } catch (Exception el) {
                    el.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't open the installer", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }


    private void init() {
    }

    // Recursively collects files with executable or package extensions, skipping duplicate names
    public ArrayList<File> getfile(File dir) {

        // listFiles returns null for a path that is not a readable folder. The guard treats that
        // like an empty folder, so a missing Download folder yields an empty list instead of an
        // exception.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                // The result of the recursive call is not needed, because every level appends to
                // the same static list that is finally returned.
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    boolean booleanpdf = false;
                    // Matching is a case-sensitive test on the end of the name, so "App.APK" is
                    // not collected while "app.apk" is. A name only needs to end with one of the
                    // listed suffixes.
                    if (listFile[i].getName().endsWith(".ai") || listFile[i].getName().endsWith(".apk") || listFile[i].getName().endsWith(".exe") || listFile[i].getName().endsWith(".bin") || listFile[i].getName().endsWith(".bat") || listFile[i].getName().endsWith(".cgi") || listFile[i].getName().endsWith(".pl") || listFile[i].getName().endsWith(".com") || listFile[i].getName().endsWith(".gadget") || listFile[i].getName().endsWith(".py") || listFile[i].getName().endsWith(".wsf") || listFile[i].getName().endsWith(".jar")) {
                        // Files are treated as duplicates by name alone, not by full path. If
                        // "x.apk" sits both in Download and in Download/old, only the one that
                        // listFiles returns first is kept; the other never appears in the grid.
                        for (int j = 0; j < fileList.size(); j++) {
                            if (fileList.get(j).getName().equals(listFile[i].getName())) {
                                booleanpdf = true;
                            }
                        }
                        if (!booleanpdf) {
                            fileList.add(listFile[i]);
                        }
                    }
                }

            }
        }

        // Returns the shared static list itself, so callers and the adapter see later changes made
        // to it.
        return fileList;
    }

    /**
     * Requests storage read permission when it is missing, also again after an earlier denial
     * (when the system says a rationale should be shown).
     */
    private void fn_permission() {
        // With the permission missing, both branches below make the same request and the scan is
        // left to onRequestPermissionsResult. With it granted, the scan runs here at once.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, DownloadsApk.REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, DownloadsApk.REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
            // The static list is emptied first, so it holds exactly what is on disk now.
            fileList.clear();
            getfile(dir);
            // The adapter is built on the static list instance, so getView can read either al_pdf
            // or fileList and get the same entries. A new adapter is made after each scan, which
            // also refreshes the view type count read when the adapter is set.
            obj_adapter = new DownloadsApk.PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    /**
     * Repeats the granted branch of fn_permission once the user answers the system dialog.
     * grantResults can be empty when the request is interrupted, which the length check treats as
     * a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
                fileList.clear();
                getfile(dir);
                obj_adapter = new DownloadsApk.PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);
            } else {
                // On denial no adapter is set, so the grid keeps showing its empty view until the
                // screen is opened again.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    //Copy a file or folder recursively
    public void pastefile(File spath, File tpath) throws IOException {
        // Anything that is not a directory, including a path that no longer exists, is copied as a
        // file. A missing source therefore surfaces as an IOException from opening the input
        // stream.
        if (!spath.isDirectory()) {


            // An existing file at tpath is overwritten. Its parent folder must already exist, or
            // this throws. Both streams are closed on success and on error.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {

                // Copies in 1024-byte chunks until read returns -1 at end of file; each chunk
                // writes only the len bytes actually read.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }


        } else {
            if (!tpath.exists()) {
                // mkdir creates only this last level and its result is not checked. The parent of
                // tpath must already exist for the nested copies to succeed.
                tpath.mkdir();
            }
            String[] folder_contents = spath.list();
            // Each child is copied to the same name under tpath, so the whole tree is reproduced
            // one level at a time through the recursive call.
            for (String file : folder_contents) {
                File srcFile = new File(spath, file);
                File destFile = new File(tpath, file);
                pastefile(srcFile, destFile);
            }
        }


    }

    //Folder size in bytes
    public static long getFolderSize(File f) {
        // Sums file lengths recursively; folders add nothing for themselves. Example: a folder
        // holding a 3000-byte file and a subfolder with a 2000-byte file returns 5000. A plain
        // file returns its own length, and a missing one returns 0, as File.length does.
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }
    //Delete A File
    public void deleteFile(Context context, String path) {
        File file = new File(path);
        String abspath = file.getAbsolutePath();
        File f = new File(abspath);
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();
        if (f.exists()) {
            // File.delete removes a file or an empty folder and returns false otherwise. The media
            // row is touched only after a real delete, so the index never drops an entry for a
            // file still on disk.
            if (f.delete()) {
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }
        }
    }

    /**
     * Removes the external files-table row whose DATA column equals the file's canonical path. If
     * the canonical form can't be computed, the absolute path is used instead.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (final IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // delete returns the number of rows removed. When none matched and the absolute path
        // differs from the canonical one, for example through a symbolic link, the row is looked
        // up a second time under the absolute path.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    /**
     * Grid adapter over the scanned files. It binds each row's name and picks an icon from the
     * name's ending; if the file parses as a package archive, the archive's own app icon replaces
     * it.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        /**
         * Rebuilt with the single row name on every getView call.
         */
        private List<String> item = null;
        Context context;
        ArrayList<File> al_pdf;
        /**
         * Holds the holder of the row most recently bound; it is reassigned at the start of every
         * getView.
         */
        DownloadsApk.PDFAdapter.ViewHolder viewHolder;

        public PDFAdapter(Context context, ArrayList<File> apps) {
            super(context, R.layout.adapter_pdf, apps);
            this.context = context;
            this.al_pdf = apps;

        }

        /**
         * Each position gets its own view type, so a recycled view is only offered back to the
         * same position. With 5 files there are 5 types, and a row's layout is never reused for
         * another row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * One type per entry, and 1 when the list is empty, because AbsListView rejects a type
         * count below 1.
         */
        @Override
        public int getViewTypeCount() {
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        /**
         * Inflates the row once per view type and caches its two child views in the tag. Then it
         * sets the name, picks an icon from the name's ending, and finally tries to read the file
         * as a package archive for its own icon.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);

                viewHolder = new DownloadsApk.PDFAdapter.ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.iv_image);

                // Storing the holder in the tag lets a recycled view skip the findViewById
                // lookups.
                convertView.setTag(viewHolder);


            } else {
                viewHolder = (DownloadsApk.PDFAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.tv_filename.setText(fileList.get(position).getName());
            item = new ArrayList<String>();
            item.add(fileList.get(position).getName());
            String[] myArray = new String[fileList.size()];
            myArray = item.toArray(myArray);


            // The first matching group in this chain wins, and matching is case-sensitive. Since
            // getfile only collects a fixed set of endings, a ".cgi", ".pl" or ".py" file gets the
            // browser icon, while ".apk", ".jar", ".exe" and the rest fall through to the default
            // icon at the end.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")) {
                viewHolder.tv_image.setImageResource(pdficon);

            } else if (al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")) {
                viewHolder.tv_image.setImageResource(wordicon);

            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z") || al_pdf.get(position).getName().endsWith(".arj") || al_pdf.get(position).getName().endsWith(".deb") || al_pdf.get(position).getName().endsWith(".pkg") || al_pdf.get(position).getName().endsWith(".rar") || al_pdf.get(position).getName().endsWith(".rpm") || al_pdf.get(position).getName().endsWith(".tar.gz") || al_pdf.get(position).getName().endsWith(".z") || al_pdf.get(position).getName().endsWith(".zip")) {
                viewHolder.tv_image.setImageResource(raricon);

            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")) {
                viewHolder.tv_image.setImageResource(zipicon);

            } else if (al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")) {
                viewHolder.tv_image.setImageResource(texticon);

            } else if (al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")) {
                viewHolder.tv_image.setImageResource(excel);

            } else if (al_pdf.get(position).getName().endsWith(".java")) {
                viewHolder.tv_image.setImageResource(javaicon);

            } else if (al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt") || al_pdf.get(position).getName().endsWith(".pptx")) {
                viewHolder.tv_image.setImageResource(ppticon);

            } else if (al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx") || al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm") || al_pdf.get(position).getName().endsWith(".cgi") || al_pdf.get(position).getName().endsWith(".pl") || al_pdf.get(position).getName().endsWith(".css") || al_pdf.get(position).getName().endsWith(".htm") || al_pdf.get(position).getName().endsWith(".html") || al_pdf.get(position).getName().endsWith(".js") || al_pdf.get(position).getName().endsWith(".jsp") || al_pdf.get(position).getName().endsWith(".part") || al_pdf.get(position).getName().endsWith(".php") || al_pdf.get(position).getName().endsWith(".py") || al_pdf.get(position).getName().endsWith(".rss") || al_pdf.get(position).getName().endsWith(".xhtml")) {
                viewHolder.tv_image.setImageResource(browsericon);

            } else if (al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab") || al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl") || al_pdf.get(position).getName().endsWith(".cur") || al_pdf.get(position).getName().endsWith(".dll") || al_pdf.get(position).getName().endsWith(".dmp") || al_pdf.get(position).getName().endsWith(".drv") || al_pdf.get(position).getName().endsWith(".icns") || al_pdf.get(position).getName().endsWith(".ico") || al_pdf.get(position).getName().endsWith(".ini") || al_pdf.get(position).getName().endsWith(".lnk") || al_pdf.get(position).getName().endsWith(".msi") || al_pdf.get(position).getName().endsWith(".sys") || al_pdf.get(position).getName().endsWith(".tmp")) {
                viewHolder.tv_image.setImageResource(fileicon);

            } else {
                // Default for every name that matched no group above, which covers most collected
                // files.
                viewHolder.tv_image.setImageResource(R.drawable.apkfile);
            }


            // Parses the file as a package archive; a non-package or damaged file gives null, and
            // the row keeps the icon chosen above. This parse runs every time a row is bound.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(String.valueOf(al_pdf.get(position)), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {

                final ApplicationInfo appInfo = packageInfo.applicationInfo;


                // The archive info carries no source paths of its own. Pointing both source dirs
                // at the file lets loadIcon read the icon from inside the archive; without this
                // the package manager returns a default icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    appInfo.sourceDir = String.valueOf(al_pdf.get(position));
                    appInfo.publicSourceDir = String.valueOf(al_pdf.get(position));
                }


                Drawable icon = appInfo.loadIcon(context.getPackageManager());

                // Package archives show their own icon instead of the type icon, whatever kind of
                // drawable it is (bitmap, adaptive, vector).
                viewHolder.tv_image.setImageDrawable(icon);
            }


            return convertView;
        }


        /**
         * Per-row cache of the name text and the icon image, kept in the row view's tag.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;

        }
    }

    /**
     * Drives the modal multi-select mode. onCreateActionMode sets up the top menu and the bottom
     * bar. onItemCheckedStateChanged rebuilds the selection string on each toggle. Both action
     * handlers split that string when an item is pressed, and onDestroyActionMode hides the bottom
     * bar again.
     */
    private class ModeCallback implements AbsListView.MultiChoiceModeListener {

        /**
         * Runs when a long press starts the mode. It inflates the top menu, shows the bottom bar
         * and installs a fresh bottom-bar listener each time, replacing the previous one, so the
         * listener always belongs to the current mode.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {

                        // The selection is read when the button is pressed, not when the mode
                        // started, so it reflects the latest checks.
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // Selected paths are stored separated by ">"
                            final String[] items = DownloadsApk.allSelectedItems.split("\\>");
                            // Replaces the activity-level file array; file[0] is the first checked
                            // item in grid order.
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {
                                file[i] = new File(items[i]);
                            }
                            switch (item.getItemId()) {
                                // Favourites: asks for confirmation in a custom dialog, then
                                // copies every still-existing selected path into a Favourites
                                // folder at the storage root under its own name.
                                case R.id.addtofvrt:
                                    final AlertDialog.Builder fav = new AlertDialog.Builder(DownloadsApk.this);
                                    final LayoutInflater inflater2 = getLayoutInflater();
                                    final View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                                    fav.setView(dialogView2);
                                    final AlertDialog dialog2 = fav.create();
                                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    final Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                                    final Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            // Only the first selected name is compared, so this
                                            // check stops a selection that starts with a folder
                                            // named exactly "Favourites".
                                            if (file[0].getName().equals("Favourites")) {
                                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Random r = new Random();
                                                for (String path2 : items) {
                                                    File tmp = new File(path2);
                                                    Uri u1 = Uri.parse("" + tmp);
                                                    tmp = new File("" + tmp);

                                                    if (tmp.exists()) {
                                                        File name1 = new File("" + tmp);
                                                        File sourceL = new File("" + name1.getPath());
                                                        // Target is storage root/Favourites/<name>. The name
                                                        // alone is used, so two selected files with the same
                                                        // name map to one target.
                                                        File targetLocation = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator), "" + name1.getName());
                                                        // An existing target is never overwritten: each such
                                                        // item gets its own "Already in Favourites" toast
                                                        // and is skipped.
                                                        if (targetLocation.exists()) {

                                                            Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                                        } else {
                                                            try {
                                                                // A failed copy, such as one into a Favourites
                                                                // folder that does not exist yet, is reported.
                                                                // The loop then goes on with the next path.
                                                                pastefile(sourceL, targetLocation);
                                                                Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();

                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), "Adding failed " + name1.getName(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }


                                                    }
                                                }
                                            }
                                        }
                                    });

                                    favcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                        }
                                    });
                                    // The ad banner is shown only after a successful load and
                                    // hidden on failure, so a failed load leaves no blank space in
                                    // the dialog.
                                    final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
                                    final AdRequest adRequest2 = new AdRequest.Builder().build();
                                    ad2.loadAd(adRequest2);
                                    ad2.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            ad2.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            ad2.setVisibility(View.VISIBLE);
                                        }

                                    });
                                    // Finishing the mode right after showing the dialog hides the
                                    // bottom bar through onDestroyActionMode. The dialog stays
                                    // open and still works, because its listeners use the final
                                    // items array captured above.
                                    dialog2.show();
                                    mode.finish();
                                    break;
                                // Cut: puts "2>" followed by the raw selection on the clipboard.
                                // With two files that is
                                // "2>/sdcard/Download/a.apk>/sdcard/Download/b.apk>". It then
                                // opens SdcardStorage, where the move target is chosen.
                                case R.id.cut:
                                    ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip1 = ClipData.newPlainText("Vesmira", "2>" + DownloadsApk.allSelectedItems);
                                    clipboard1.setPrimaryClip(clip1);
                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(DownloadsApk.this, SdcardStorage.class));

                                    mode.finish();
                                    break;
                                // Copy uses the same clip format as cut, with "1>" instead of "2>"
                                // in front of the selection, then opens the same storage screen.
                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("bestapps", "1>" + DownloadsApk.allSelectedItems);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(DownloadsApk.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(DownloadsApk.this, SdcardStorage.class));
                                    mode.finish();
                                    break;
                                // Delete: after confirmation, each still-existing selected path is
                                // moved into a Recycle folder at the storage root instead of being
                                // removed from disk.
                                case R.id.delete:
                                    final AlertDialog.Builder del = new AlertDialog.Builder(DownloadsApk.this);
                                    final LayoutInflater inflater1 = getLayoutInflater();
                                    final View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1 = del.create();
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    final Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                    final Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);
                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog1.dismiss();
                                            Random r = new Random();
                                            // The Recycle folder is created once before the loop,
                                            // with any missing parents, so each rename below has a
                                            // folder to move into.
                                            new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();
                                            for (String path2 : items) {
                                                File tmp = new File(path2);
                                                Uri u1 = Uri.parse("" + tmp);

                                                tmp = new File("" + tmp);


                                                // Paths that no longer exist are skipped without a
                                                // message.
                                                if (tmp.exists()) {
                                                    File name1 = new File("" + tmp);
                                                    File sourceL = new File("" + name1.getPath());
                                                    // Deleted files are moved to the Recycle folder
                                                    File targetLocation = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), "" + name1.getName());
                                                    if (targetLocation.exists()) {
                                                        // If the name is already taken in Recycle, a number
                                                        // is appended after the whole name: a random one from
                                                        // 0 to 99, counted upwards while that name is taken
                                                        // too. Example: "app.apk" becomes "app.apk42".
                                                        int n = r.nextInt(100);
                                                        File targetLocation2 = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), name1.getName() + n);
                                                        while (targetLocation2.exists()) {
                                                            targetLocation2 = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), name1.getName() + (++n));
                                                        }

                                                        // renameTo returns false when the move fails, for
                                                        // example across storage volumes; the file then
                                                        // stays where it was and the user is told.
                                                        if (!sourceL.renameTo(targetLocation2)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name1.getName(), Toast.LENGTH_SHORT).show();
                                                        }

                                                    } else {


                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name1.getName(), Toast.LENGTH_SHORT).show();
                                                        }

                                                    }


                                                }
                                            }
                                            // The screen is recreated after the move loop, so the
                                            // list is rescanned from disk.
                                            recreate();
                                        }
                                    });
                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog1.dismiss();
                                        }
                                    });
                                    final AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
                                    final AdRequest adRequest = new AdRequest.Builder().build();
                                    ad.loadAd(adRequest);
                                    ad.setAdListener(new AdListener() {

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            ad.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            ad.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    dialog1.show();
                                    mode.finish();
                                    break;
                                case R.id.share:
                                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent.setType("*/*");

                    ArrayList<Uri> files = new ArrayList<>();

                    for(String path : items /* List of the files you want to send */) {
                        File file1 = new File(path);
                        Uri uri1 = FileProvider.getUriForFile(DownloadsApk.this.getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);

                        files.add(uri1);
                    }

                    // The read grant lets the receiving app open the content URIs without its own
                    // storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    DownloadsApk.this.startActivity(intent);
                                    mode.finish();
                                    break;
                            }
                            // Returning false keeps the pressed bottom item from being shown as
                            // the selected one, so the bar behaves as a row of action buttons.
                            return false;
                        }
                    });


            // Returning true lets the action mode start; false would cancel it and leave nothing
            // checked.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Called for every single check or uncheck, including the ones made by select-all. The
         * string is rebuilt in full from the checked positions each time, so it never holds stale
         * entries. Example: rows 0 and 2 checked give "<path0>><path2>>".
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            int cntChoice = lv_pdf.getCount();
            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {

                if (sparseBooleanArray.get(i)) {
                    // Any checked row resets the select-all toggle to "select next", so after a
                    // manual change select-all checks every row again.
                    all = 1;
                    allSelectedItems += String.valueOf(DownloadsApk.fileList.get(i)) + ">";
                }
            }
            // Subtitle for one item reads "one item Selected". For several it shows checked over
            // total, for example "3 / 10" with 3 of 10 rows checked.
            int checkedCount = lv_pdf.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    mode.setSubtitle(checkedCount + " / " + lv_pdf.getAdapter().getCount());

                    break;
            }
        }


        /**
         * Handles the top menu. The selection string is split first: String.split drops the
         * trailing empty piece after the last ">", so "a>b>" gives exactly two paths. A local file
         * array mirrors them for this call and shadows the activity field.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuitem) {

            items = allSelectedItems.split("\\>");
            final File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {

                file[i] = new File(items[i]);
            }

            switch (menuitem.getItemId()) {
                // Sends all selected paths as content URIs to the single app package set on the
                // intent. If that app is missing, startActivity throws, the catch shows the "not
                // found" message, and the mode stays open because finish is never reached.
                case R.id.WhatsApp:
                    try {

                    Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("*/*");
                        intent3.setPackage("com.whatsapp");

                        ArrayList<Uri> files3 = new ArrayList<>();

                        for (String path : items /* List of the files you want to send */) {
                            File file3 = new File(path);
                            Uri uri = FileProvider.getUriForFile(DownloadsApk.this.getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);

                            files3.add(uri);
                        }

                        intent3.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                DownloadsApk.this.startActivity(intent3);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same targeted multiple-file share as above, aimed at another app package, with
                // the same catch-and-message path when the app is missing.
                case R.id.facebook:
                    try {

                    Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        intent1.setPackage("com.facebook.katana");

                        ArrayList<Uri> files1 = new ArrayList<>();

                        for (String path : items /* List of the files you want to send */) {
                            File file0 = new File(path);
                            Uri uri0 = FileProvider.getUriForFile(DownloadsApk.this.getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);

                            files1.add(uri0);
                        }

                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                DownloadsApk.this.startActivity(intent1);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Builds a single-stream ACTION_SEND with file-scheme URIs. Only the URI of the
                // last selected path ends up in EXTRA_STREAM, so with three files selected just
                // the third is offered. The intent goes through a chooser titled "Share to".
                case R.id.Twitter:
                    Uri urit = null;
                    try {
                        String typet = "image/*";
                        Intent sharet = new Intent(Intent.ACTION_SEND);
                        sharet.setType(typet);
                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<>();
                        for (String path : items /* List of the files you want to send */) {
                            File file1 = new File(path);
                            urit = Uri.fromFile(file1);

                            filest.add(urit);

                        }

                        sharet.putExtra(Intent.EXTRA_STREAM, urit);
                DownloadsApk.this.startActivity(Intent.createChooser(sharet,"Share to"));
                    } catch (final Exception e) {
                        e.printStackTrace();
                        // On any exception a web page is opened through ACTION_VIEW instead, and a
                        // message says the app was not found.
                        Intent i = new Intent();
                        i.putExtra(Intent.EXTRA_STREAM, urit);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                DownloadsApk.this.startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }

                    break;
                // Same single-stream pattern for another app package: only the last selected path
                // is attached and the chooser is shown. On failure the app-store details page for
                // that package is opened.
                case R.id.instagram:
                    Uri uri2 = null;
                    try {
                        String type = "image/*";
                        String filename = "/mirova.jpg";
                        String pathofimage = Environment.getExternalStorageDirectory() + filename;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<>();
                        for (String path : items /* List of the files you want to send */) {
                            File file1 = new File(path);
                            uri2 = Uri.fromFile(file1);

                            files1.add(uri2);

                        }

                        share.putExtra(Intent.EXTRA_STREAM, uri2);
                DownloadsApk.this.startActivity(Intent.createChooser(share,"Share to"));
                    } catch (final Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
                DownloadsApk.this.startActivity(intent2);
                    }
                    break;
                // Rename acts on the first selected file only. The dialog shows that file's
                // current name as the hint, and the typed text becomes the new base name.
                case R.id.renamefile:

                    final AlertDialog.Builder renamedialog = new AlertDialog.Builder(DownloadsApk.this);
                    final LayoutInflater inflater1 = getLayoutInflater();
                    final View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    final Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    final Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The hint is only a prompt: an empty field gives an empty base name, so
                    // "x.apk" would become ".apk".
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the new name from the typed text plus the old file's ending,
                            // refuses an existing target, renames in place and then refreshes the
                            // media index for both paths. Example: "old.apk" with "new" typed runs
                            // through the chains to the ".apk" branch and gives "new.apk".
                            dialog1.dismiss();

                                // Keep the original extension on the new name
                                String fname = null;
                                // Extensions are found with endsWith, so only the name's own
                                // ending matches. The groups below are separate if-chains; a
                                // name with no listed ending gets the typed text alone.
                                if (file[0].getName().endsWith(".png")) {
                                    fname = String.valueOf(edt.getText() + ".png");

                                } else if (file[0].getName().endsWith(".ai")) {
                                    fname = String.valueOf(edt.getText() + ".ai");

                                } else if (file[0].getName().endsWith(".bmp")) {
                                    fname = String.valueOf(edt.getText() + ".bmp");

                                } else if (file[0].getName().endsWith(".gif")) {
                                    fname = String.valueOf(edt.getText() + ".gif");

                                } else if (file[0].getName().endsWith(".ico")) {
                                    fname = String.valueOf(edt.getText() + ".ico");

                                } else if (file[0].getName().endsWith(".jpeg")) {
                                    fname = String.valueOf(edt.getText() + ".jpeg");

                                } else if (file[0].getName().endsWith(".jpg")) {
                                    fname = String.valueOf(edt.getText() + ".jpg");

                                } else if (file[0].getName().endsWith(".ps")) {
                                    fname = String.valueOf(edt.getText() + ".ps");

                                } else if (file[0].getName().endsWith(".psd")) {
                                    fname = String.valueOf(edt.getText() + ".psd");

                                } else if (file[0].getName().endsWith(".svg")) {
                                    fname = String.valueOf(edt.getText() + ".svg");

                                } else if (file[0].getName().endsWith(".tif")) {
                                    fname = String.valueOf(edt.getText() + ".tif");

                                } else if (file[0].getName().endsWith(".tiff")) {
                                    fname = String.valueOf(edt.getText() + ".tiff");

                                } else if (file[0].getName().endsWith(".JPG")) {
                                    fname = String.valueOf(edt.getText() + ".JPG");

                                }
                                if (file[0].getName().endsWith(".mp4")) {
                                    fname = String.valueOf(edt.getText() + ".mp4");

                                } else if (file[0].getName().endsWith(".3g2")) {
                                    fname = String.valueOf(edt.getText() + ".3g2");

                                } else if (file[0].getName().endsWith(".3gp")) {
                                    fname = String.valueOf(edt.getText() + ".3gp");

                                } else if (file[0].getName().endsWith(".avi")) {
                                    fname = String.valueOf(edt.getText() + ".avi");

                                } else if (file[0].getName().endsWith(".flv")) {
                                    fname = String.valueOf(edt.getText() + ".flv");

                                } else if (file[0].getName().endsWith(".h264")) {
                                    fname = String.valueOf(edt.getText() + ".h264");

                                } else if (file[0].getName().endsWith(".m4v")) {
                                    fname = String.valueOf(edt.getText() + ".m4v");

                                } else if (file[0].getName().endsWith(".mkv")) {
                                    fname = String.valueOf(edt.getText() + ".mkv");

                                } else if (file[0].getName().endsWith(".mov")) {
                                    fname = String.valueOf(edt.getText() + ".mov");

                                } else if (file[0].getName().endsWith(".mpg")) {
                                    fname = String.valueOf(edt.getText() + ".mpg");

                                } else if (file[0].getName().endsWith(".mpeg")) {
                                    fname = String.valueOf(edt.getText() + ".mpeg");

                                } else if (file[0].getName().endsWith(".rm")) {
                                    fname = String.valueOf(edt.getText() + ".rm");

                                } else if (file[0].getName().endsWith(".swf")) {
                                    fname = String.valueOf(edt.getText() + ".swf");

                                } else if (file[0].getName().endsWith(".vob")) {
                                    fname = String.valueOf(edt.getText() + ".vob");

                                } else if (file[0].getName().endsWith(".wmv")) {
                                    fname = String.valueOf(edt.getText() + ".wmv");

                                }
                                if (file[0].getName().endsWith(".odt")) {
                                    fname = String.valueOf(edt.getText() + ".odt");

                                }
                                if (file[0].getName().endsWith(".mp3")) {
                                    fname = String.valueOf(edt.getText() + ".mp3");

                                } else if (file[0].getName().endsWith(".aac")) {
                                    fname = String.valueOf(edt.getText() + ".aac");

                                } else if (file[0].getName().endsWith(".m4a")) {
                                    fname = String.valueOf(edt.getText() + ".m4a");

                                } else if (file[0].getName().endsWith(".mp3")) {
                                    fname = String.valueOf(edt.getText() + ".mp3");

                                } else if (file[0].getName().endsWith(".aif")) {
                                    fname = String.valueOf(edt.getText() + ".aif");

                                } else if (file[0].getName().endsWith(".cda")) {
                                    fname = String.valueOf(edt.getText() + ".cda");

                                } else if (file[0].getName().endsWith(".mid")) {
                                    fname = String.valueOf(edt.getText() + ".mid");

                                } else if (file[0].getName().endsWith(".midi")) {
                                    fname = String.valueOf(edt.getText() + ".midi");

                                } else if (file[0].getName().endsWith(".mpa")) {
                                    fname = String.valueOf(edt.getText() + ".mpa");

                                } else if (file[0].getName().endsWith(".ogg")) {
                                    fname = String.valueOf(edt.getText() + ".ogg");

                                } else if (file[0].getName().endsWith(".wav")) {
                                    fname = String.valueOf(edt.getText() + ".wav");

                                } else if (file[0].getName().endsWith(".wma")) {
                                    fname = String.valueOf(edt.getText() + ".wma");

                                } else if (file[0].getName().endsWith(".wpl")) {
                                    fname = String.valueOf(edt.getText() + ".wpl");

                                }
                                if (file[0].getName().endsWith(".odt")) {
                                    fname = String.valueOf(edt.getText() + ".odt");

                                } else if (file[0].getName().endsWith(".pdf")) {
                                    fname = String.valueOf(edt.getText() + ".pdf");

                                } else if (file[0].getName().endsWith(".PDF")) {
                                    fname = String.valueOf(edt.getText() + ".PDF");

                                } else if (file[0].getName().endsWith(".rtf")) {
                                    fname = String.valueOf(edt.getText() + ".rtf");

                                } else if (file[0].getName().endsWith(".tex")) {
                                    fname = String.valueOf(edt.getText() + ".tex");

                                } else if (file[0].getName().endsWith(".txt")) {
                                    fname = String.valueOf(edt.getText() + ".txt");

                                } else if (file[0].getName().endsWith(".wks")) {
                                    fname = String.valueOf(edt.getText() + ".wks");

                                } else if (file[0].getName().endsWith(".wps")) {
                                    fname = String.valueOf(edt.getText() + ".wps");

                                } else if (file[0].getName().endsWith(".wpd")) {
                                    fname = String.valueOf(edt.getText() + ".wpd");

                                }
                                if (file[0].getName().endsWith(".bak")) {
                                    fname = String.valueOf(edt.getText() + ".bak");

                                } else if (file[0].getName().endsWith(".cab")) {
                                    fname = String.valueOf(edt.getText() + ".cab");

                                } else if (file[0].getName().endsWith(".cfg")) {
                                    fname = String.valueOf(edt.getText() + ".cfg");

                                } else if (file[0].getName().endsWith(".cpl")) {
                                    fname = String.valueOf(edt.getText() + ".cpl");

                                } else if (file[0].getName().endsWith(".cur")) {
                                    fname = String.valueOf(edt.getText() + ".cur");

                                } else if (file[0].getName().endsWith(".dll")) {
                                    fname = String.valueOf(edt.getText() + ".dll");

                                } else if (file[0].getName().endsWith(".dmp")) {
                                    fname = String.valueOf(edt.getText() + ".dmp");

                                } else if (file[0].getName().endsWith(".drv")) {
                                    fname = String.valueOf(edt.getText() + ".drv");

                                } else if (file[0].getName().endsWith(".icns")) {
                                    fname = String.valueOf(edt.getText() + ".icns");

                                } else if (file[0].getName().endsWith(".ico")) {
                                    fname = String.valueOf(edt.getText() + ".ico");

                                } else if (file[0].getName().endsWith(".ini")) {
                                    fname = String.valueOf(edt.getText() + ".ini");

                                } else if (file[0].getName().endsWith(".lnk")) {
                                    fname = String.valueOf(edt.getText() + ".lnk");

                                } else if (file[0].getName().endsWith(".msi")) {
                                    fname = String.valueOf(edt.getText() + ".msi");

                                } else if (file[0].getName().endsWith(".sys")) {
                                    fname = String.valueOf(edt.getText() + ".sys");

                                } else if (file[0].getName().endsWith(".tmp")) {
                                    fname = String.valueOf(edt.getText() + ".tmp");

                                }
                                if (file[0].getName().endsWith(".ods")) {
                                    fname = String.valueOf(edt.getText() + ".ods");

                                } else if (file[0].getName().endsWith(".xls")) {
                                    fname = String.valueOf(edt.getText() + ".xls");

                                } else if (file[0].getName().endsWith(".xlsx")) {
                                    fname = String.valueOf(edt.getText() + ".xlsx");

                                }
                                if (file[0].getName().endsWith(".doc")) {
                                    fname = String.valueOf(edt.getText() + ".doc");

                                } else if (file[0].getName().endsWith(".cs")) {
                                    fname = String.valueOf(edt.getText() + ".cs");

                                } else if (file[0].getName().endsWith(".sh")) {
                                    fname = String.valueOf(edt.getText() + ".sh");

                                } else if (file[0].getName().endsWith(".docx")) {
                                    fname = String.valueOf(edt.getText() + ".docx");

                                } else if (file[0].getName().endsWith(".h")) {
                                    fname = String.valueOf(edt.getText() + ".h");

                                } else if (file[0].getName().endsWith(".swift")) {
                                    fname = String.valueOf(edt.getText() + ".swift");

                                } else if (file[0].getName().endsWith(".c")) {
                                    fname = String.valueOf(edt.getText() + ".c");

                                } else if (file[0].getName().endsWith(".java")) {
                                    fname = String.valueOf(edt.getText() + ".java");

                                } else if (file[0].getName().endsWith(".vb")) {
                                    fname = String.valueOf(edt.getText() + ".vb");

                                } else if (file[0].getName().endsWith(".key")) {
                                    fname = String.valueOf(edt.getText() + ".key");

                                } else if (file[0].getName().endsWith(".ppt")) {
                                    fname = String.valueOf(edt.getText() + ".ppt");

                                } else if (file[0].getName().endsWith(".odp")) {
                                    fname = String.valueOf(edt.getText() + ".odp");

                                } else if (file[0].getName().endsWith(".pptx")) {
                                    fname = String.valueOf(edt.getText() + ".pptx");

                                } else if (file[0].getName().endsWith(".pps")) {
                                    fname = String.valueOf(edt.getText() + ".pps");

                                }
                                if (file[0].getName().endsWith(".asp")) {
                                    fname = String.valueOf(edt.getText() + ".asp");

                                } else if (file[0].getName().endsWith(".cfm")) {
                                    fname = String.valueOf(edt.getText() + ".cfm");

                                } else if (file[0].getName().endsWith(".css")) {
                                    fname = String.valueOf(edt.getText() + ".css");

                                } else if (file[0].getName().endsWith(".js")) {
                                    fname = String.valueOf(edt.getText() + ".js");

                                } else if (file[0].getName().endsWith(".php")) {
                                    fname = String.valueOf(edt.getText() + ".php");

                                } else if (file[0].getName().endsWith(".xhtml")) {
                                    fname = String.valueOf(edt.getText() + ".xhtml");

                                } else if (file[0].getName().endsWith(".aspx")) {
                                    fname = String.valueOf(edt.getText() + ".aspx");

                                } else if (file[0].getName().endsWith(".cgi")) {
                                    fname = String.valueOf(edt.getText() + ".cgi");

                                } else if (file[0].getName().endsWith(".htm")) {
                                    fname = String.valueOf(edt.getText() + ".htm");

                                } else if (file[0].getName().endsWith(".jsp")) {
                                    fname = String.valueOf(edt.getText() + ".jsp");

                                } else if (file[0].getName().endsWith(".py")) {
                                    fname = String.valueOf(edt.getText() + ".py");

                                } else if (file[0].getName().endsWith(".cer")) {
                                    fname = String.valueOf(edt.getText() + ".cer");

                                } else if (file[0].getName().endsWith(".pl")) {
                                    fname = String.valueOf(edt.getText() + ".pl");

                                } else if (file[0].getName().endsWith(".HTML")) {
                                    fname = String.valueOf(edt.getText() + ".HTML");

                                } else if (file[0].getName().endsWith(".part")) {
                                    fname = String.valueOf(edt.getText() + ".part");

                                } else if (file[0].getName().endsWith(".rss")) {
                                    fname = String.valueOf(edt.getText() + ".rss");

                                }
                                if (file[0].getName().endsWith(".7z")) {
                                    fname = String.valueOf(edt.getText() + ".7z");

                                } else if (file[0].getName().endsWith(".pkg")) {
                                    fname = String.valueOf(edt.getText() + ".pkg");

                                } else if (file[0].getName().endsWith(".tar")) {
                                    fname = String.valueOf(edt.getText() + ".tar");

                                } else if (file[0].getName().endsWith(".arj")) {
                                    fname = String.valueOf(edt.getText() + ".arj");

                                } else if (file[0].getName().endsWith(".rar")) {
                                    fname = String.valueOf(edt.getText() + ".rar");

                                } else if (file[0].getName().endsWith(".z")) {
                                    fname = String.valueOf(edt.getText() + ".z");

                                } else if (file[0].getName().endsWith(".deb")) {
                                    fname = String.valueOf(edt.getText() + ".deb");

                                } else if (file[0].getName().endsWith(".rpm")) {
                                    fname = String.valueOf(edt.getText() + ".rpm");

                                } else if (file[0].getName().endsWith(".zip")) {
                                    fname = String.valueOf(edt.getText() + ".zip");

                                } else if (file[0].getName().endsWith(".ziip")) {
                                    fname = String.valueOf(edt.getText() + ".ziip");

                                } else if (file[0].getName().endsWith(".apk")) {
                                    fname = String.valueOf(edt.getText() + ".apk");

                                } else if (file[0].getName().endsWith(".bat")) {
                                    fname = String.valueOf(edt.getText() + ".bat");

                                } else if (file[0].getName().endsWith(".wsf")) {
                                    fname = String.valueOf(edt.getText() + ".wsf");

                                } else if (file[0].getName().endsWith(".exe")) {
                                    fname = String.valueOf(edt.getText() + ".exe");

                                } else if (file[0].getName().endsWith(".cgi")) {
                                    fname = String.valueOf(edt.getText() + ".cgi");

                                } else if (file[0].getName().endsWith(".gadget")) {
                                    fname = String.valueOf(edt.getText() + ".gadget");

                                } else if (file[0].getName().endsWith(".jar")) {
                                    fname = String.valueOf(edt.getText() + ".jar");

                                } else if (file[0].getName().endsWith(".bin")) {
                                    fname = String.valueOf(edt.getText() + ".bin");

                            }
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }
                            // The old path as a File, used both for the rename and afterwards to
                            // refer to the old location.
                            File from = new File(file[0].getPath(), "");
                            // The renamed file stays in the same folder as the original. An
                            // existing file of the new name is never replaced.
                            File to = new File(file[0].getParent(), fname);
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // If renameTo returns false nothing else happens: the dialog is
                            // already closed and the mode stays open.
                            if (from.renameTo(to)) {
                                // deleteFile receives the old path, which no longer exists after a
                                // successful rename. It shows that path in a toast and deletes
                                // only if something is still there.
                                deleteFile(DownloadsApk.this, String.valueOf(from));
                                // The media scanner gets both the old and the new path, so the
                                // index can drop the old entry and add the new one.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));

                                // The screen is recreated after a successful rename, so the list
                                // is rescanned.
                                mode.finish();
                                recreate();
                            }
                        }
                    });
                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    // Same load-then-show ad banner as the other dialogs, looked up under the
                    // rename layout's own id.
                    final AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
                    final AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);
                    ad1.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            ad1.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            ad1.setVisibility(View.VISIBLE);
                        }
                    });
                    // Unlike the share cases, the mode is not finished here. It stays open until a
                    // rename succeeds, or until the user closes it.
                    dialog1.show();
                    break;


                // Toggles between checking and unchecking every row, and swaps the menu icon to
                // show what the next press will do.
                case R.id.selectAll:
                    if (all == 1) {

                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsApk.this, R.drawable.selectall));

                        // Cleared before checking; the callbacks fired by the loop below rebuild
                        // it from the checked rows.
                        allSelectedItems = "";
                        for (int n = 0; n < lv_pdf.getAdapter().getCount(); n++) {
                            // Each setItemChecked call fires onItemCheckedStateChanged, which
                            // rebuilds the selection string.
                            lv_pdf.setItemChecked(n, true);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsApk.this, R.drawable.deselect));

                        // Set after the loop because each setItemChecked callback sets all back to
                        // 1. A value of 0 here is what makes the next press uncheck everything.
                        all = 0;
                    } else if (all == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsApk.this, R.drawable.deselect));

                        // Unchecking the last row makes the modal list finish the action mode,
                        // which in turn hides the bottom bar.
                        for (int n = 0; n < lv_pdf.getAdapter().getCount(); n++) {
                            lv_pdf.setItemChecked(n, false);
                        }
                        all = 1;

                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsApk.this, R.drawable.selectall));
                    }
                    break;


                //Share

                case R.id.sharingfile:
                    // Same multiple-file content-URI share as the bottom bar's share button,
                    // offered from the top menu.
                    Intent intent0 = new Intent();
                    intent0.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent0.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent0.setType("*/*");

                    ArrayList<Uri> files = new ArrayList<>();

                    for(String path : items /* List of the files you want to send */) {
                        File file0 = new File(path);
                        Uri uri0 = FileProvider.getUriForFile(DownloadsApk.this.getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);

                        files.add(uri0);
                    }

                    intent0.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent0.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                DownloadsApk.this.startActivity(intent0);
                    mode.finish();
                    break;

                //Opening file
                case R.id.open:
                    try {
                        // Refuses only when every row is checked and there is more than one row.
                        // With 5 rows and 2 checked, the first checked file is opened; with 5 of 5
                        // the toast appears.
                        if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount() && lv_pdf.getAdapter().getCount() > 1) {
                            Toast.makeText(getApplicationContext(), "Select Single Item to Open", Toast.LENGTH_SHORT).show();
                        } else if (lv_pdf.getAdapter().getCount() == 1) {
                            // A readable folder is passed over without any action; an unreadable
                            // one only triggers an informational dialog.
                            if (file[0].isDirectory()) {
                                if (!file[0].canRead()) {
                                    new AlertDialog.Builder(DownloadsApk.this)
                                            .setIcon(R.drawable.folder)
                                            .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).show();
                                }
                                break;

                            } else {


                            File temp = new File(String.valueOf(file[0]));

                                // The break exits the switch from inside the try, so the catch and
                                // the final break are skipped on success.
                                installAPK(temp);
                                break;
                            }
                        } else {


                        if (file[0].isDirectory()) {
                            if (!file[0].canRead()) {
                                new AlertDialog.Builder(DownloadsApk.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                            }
                            break;

                        } else {
                            File temp = new File(String.valueOf(file[0]));
                            installAPK(temp);
                            break;
                        }
                    }
                    } catch (Exception el) {
                        // Any failure while opening, such as no installer activity or a path
                        // FileProvider rejects, is only logged; no message is shown.
                        el.printStackTrace();
                    }
                    break;

                //Opening property box
                case R.id.properties:
                    // Size in KiB by integer division, switched to whole MiB at 1024 KiB. Example:
                    // 3,500,000 bytes gives 3417 Kb, which is at least 1024, so 3417 / 1024 shows
                    // "3 Mb". Files under 1024 bytes show "0 Kb".
                    long Filesize = getFolderSize(file[0]) / 1024;
                    String value;
                    if (Filesize >= 1024) {
                        value = (Filesize / 1024) + " Mb";
                    } else {
                        value = Filesize + " Kb";
                    }
                    // The date shown is the last-modified time, formatted as a date in the
                    // device's default locale.
                    Date date = new Date(file[0].lastModified());
                    String createddate = DateFormat.getDateInstance().format(date);

                    // A plain Dialog with the custom layout; OK and Cancel both just dismiss it.
                    final Dialog properties = new Dialog(DownloadsApk.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText("" + file[0].getName().toString());
                    TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);
                    if (file[0].isDirectory()) {
                        filetype.setText("Directory");
                    } else {
                        filetype.setText("File");
                    }
                    TextView fileloc = (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText("" + file[0].getPath().toString());
                    TextView filesize = (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);
                    TextView filedate = (TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);
                    Button propok = (Button) properties.findViewById(R.id.okinproperties);
                    Button propcancel = (Button) properties.findViewById(R.id.cancelinproperties);
                    propok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            properties.dismiss();
                        }
                    });
                    propcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            properties.dismiss();
                        }
                    });
                    properties.show();
                    break;
            }
            // Returning true marks every top-menu press as handled.
            return true;
        }

        /**
         * Hides the bottom bar when the mode ends. allSelectedItems keeps its last value until the
         * next check change rebuilds it.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            btm.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the given file with the package-archive MIME type through a content URI of the app's
     * FileProvider authority. The authority must match the provider declared for the app, and the
     * file must lie under one of the provider's configured paths, or getUriForFile throws
     * IllegalArgumentException.
     */
    private void installAPK(File fileName){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", fileName), "application/vnd.android.package-archive");
        // The read grant lets the installer read the content URI without storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With no activity able to handle the intent, startActivity throws
        // ActivityNotFoundException, which goes to the caller's catch.
        startActivity(intent);

    }


}
