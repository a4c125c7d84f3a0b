/*
 * Lists the .apk files found under external storage in a grid and lets the user install, share,
 * copy, move, rename, favourite or recycle the selected ones. onCreate asks for read permission.
 * Once it is granted, either at once in fn_permission or later in onRequestPermissionsResult,
 * getfile fills the static fileList and a PDFAdapter built on that same list shows it. A tap hands
 * one archive to the system installer. A long press opens a multi-choice mode in which
 * ModeCallback keeps allSelectedItems as a '>'-joined path string, and each action splits that
 * string back into paths. Deleting moves files into a Recycle folder and favouriting copies them
 * into a Favourites folder, both directly under the storage root; the delete and rename actions
 * call recreate so the scan runs again.
 */
package com.file.explorer.and.file.manager.app.free.apps.document;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsApk;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesApk;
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

/**
 * An activity that owns the grid, the selection string and the action dialogs. ModeCallback and
 * PDFAdapter are inner classes, so they read and write its fields directly instead of receiving
 * copies.
 */
public class ApkFile extends AppCompatActivity {

    /**
     * Grid of found archives. Its positions match fileList indexes because the adapter is built on
     * that very list, and the click and selection code index fileList with grid positions.
     */
    GridView lv_pdf;
    PDFAdapter obj_adapter;
    /**
     * Static, and cleared before each scan, so it holds what the last scan found. The adapter,
     * the click handler and the selection code all read it by position.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Set to true whenever the permission is found granted and a scan is started.
     */
    boolean boolean_permission;
    /**
     * Root of the scan: the external storage directory, assigned in onCreate before fn_permission
     * can use it.
     */
    File dir;
    /**
     * Replaced with the split selection each time a bottom-bar item is tapped. The favourites
     * check in that listener reads its first entry.
     */
    File[] file = {};
    LinearLayout dwnlddoc,fvtrdoc;
    /**
     * Bottom bar container, hidden in onCreate and shown only while the selection mode is active.
     */
    LinearLayout btm;
    Button selectBtn;
    Bitmap bmpIcon;
    private void init() {
        {

        }
    }

    /**
     * Selected paths, each followed by '>', for example '/sdcard/a.apk>/sdcard/b.apk>'. It is
     * rebuilt from scratch on every check change. split("\\>") drops the trailing empty piece, so
     * that example yields exactly two paths.
     */
    String allSelectedItems = "";
    /**
     * items holds the split made by the latest onActionItemClicked call. The delete, favourite and
     * share handlers created there read this field when they run, not a snapshot taken when the
     * dialog was built.
     */
    String[] items, files;
    /**
     * Select-all toggle: 1 means the next press checks every row, 0 means the next press unchecks
     * them. Any check change resets it to 1.
     */
    int all = 1;
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Drawable ids that PDFAdapter.getView picks by file-name suffix before it tries the archive's
     * own icon.
     */
    int fileicon = R.drawable.fileicon, foldericon = R.drawable.folder,texticon=R.drawable.texticon,ppticon=R.drawable.powerpoint,
            documenticon = R.drawable.doc,excel=R.drawable.excel,javaicon=R.drawable.java,browsericon=R.drawable.browser,
            excelicon=R.drawable.excel,wordicon=R.drawable.word,raricon=R.drawable.rar,zipicon=R.drawable.zip,
            pdficon=R.drawable.pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because every findViewById below looks inside it.
        setContentView(R.layout.documentsapk);
        btm = findViewById(R.id.bottomBar);
        // Hidden until onCreateActionMode shows it; onDestroyActionMode hides it again.
        btm.setVisibility(View.GONE);

        dwnlddoc=findViewById(R.id.dwnlddoc);
        fvtrdoc=findViewById(R.id.fvtrdoc);
        setTitle("Install Apps");
        // Both shortcuts only start another activity; this screen stays on the back stack below
        // them.
        dwnlddoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ApkFile.this,DownloadsApk.class));
            }
        });
        fvtrdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ApkFile.this,FavouritesApk.class));
            }
        });
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // Root passed to every scan. It must be set before fn_permission, which may scan at once.
        dir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath());
        // Must run after lv_pdf is found: when the permission is already granted, fn_permission
        // sets the adapter on the grid right away.
        fn_permission();
        // A long press starts the modal multi-choice mode handled by ModeCallback. Plain taps
        // outside that mode still reach the item click listener below.
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());

        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                        // The position indexes the static list directly. Any exception from the
                        // file provider or from startActivity, such as a missing installer, is
                        // printed and the tap has no other effect.
                        File file = new File(String.valueOf(fileList.get(position)));
                        installAPK(file);

                } catch (Exception el) {
                    el.printStackTrace();
                }

            }
        });


    }


    /**
     * Walks dir recursively and appends every .apk it finds to the static fileList, which is also
     * returned. The recursive calls' return value is ignored because they fill that same list.
     * The list is static, so the callers clear it before each scan.
     */
    public ArrayList<File> getfile(File dir) {

        // listFiles returns null for a path that cannot be read or is not a directory; the guard
        // below turns that into no work.
        File listFile[] = dir.listFiles();

        if (listFile != null && listFile.length > 0) {

            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    // Depth first: the archives of a subfolder are added before those of siblings
                    // that come later in this folder's listing.
                    getfile(listFile[i]);

                } else {
                    boolean booleanpdf = false;

                    // The suffix test is case-sensitive, so a file named "Game.APK" is not
                    // collected.
                    if (listFile[i].getName().endsWith(".apk")) {

                        // Skip APKs whose name is already in the list
                        for (int j = 0; j < fileList.size(); j++) {
                            // Names are compared, not paths, so /a/x.apk and /b/x.apk count as one
                            // and only the first one met in the walk is kept. Every candidate is
                            // checked against the whole list, so the work grows with the square of
                            // the number of archives.
                            if (fileList.get(j).getName().equals(listFile[i].getName())) {

                                booleanpdf = true;

                            }

                        }

                        if (booleanpdf) {
                            booleanpdf = false;

                        } else {
                            fileList.add(listFile[i]);
                        }


                    }
                }

            }


        }
        // The return value is the shared static list itself, not a new list for this call.
        return fileList;
    }

    private void fn_permission() {
        // When the permission is not yet granted, both branches send the same request, so the user
        // is asked again after an earlier denial. The scan then happens in
        // onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // Asked again also after an earlier denial.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(ApkFile.this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(ApkFile.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(ApkFile.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);

            }
        } else {
            boolean_permission = true;
            // Cleared first because fileList is static and would otherwise keep entries from an
            // earlier scan or an earlier instance of this activity.
            fileList.clear();
            // The whole tree is walked synchronously inside this call before the adapter is
            // created.
            getfile(dir);

            // A new adapter is made for every scan. It wraps the same static list object, so the
            // grid reflects whatever getfile appended.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);

        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {

            // Only the first result is checked, which belongs to the single permission requested.
            // An empty results array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
                fileList.clear();
                // Same sequence as the granted branch of fn_permission: clear, scan, then attach a
                // new adapter.
                getfile(dir);

                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                // On denial the grid keeps no adapter and stays empty until the permission is
                // granted on a later visit.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }
    }


    /**
     * Any IOException from opening or writing propagates to the caller, so a failure part way
     * through leaves behind whatever was already copied.
     */
    public void pastefile(File spath,File targetLocation) throws IOException {

        // Copies a file, or a folder recursively, to the target location
        if (!spath.isDirectory()) {
            // Both streams are closed also when the copy fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from InputStream to OutputStream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the stream, which ends the loop. A 2,500-byte file
                // is written in three chunks of 1024, 1024 and 452 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } else {

            if (!targetLocation.exists()) {
                // mkdir creates only the last path level, so the parent of targetLocation must
                // already exist; its boolean result is not checked.
                targetLocation.mkdir();
            }

            String[] folder_contents = spath.list();

            for (String file : folder_contents) {
                File srcFile = new File(spath, file);
                File destFile = new File(targetLocation, file);
                // Each child keeps its own name under the new folder, so the copied tree has the
                // same shape as the source tree.
                pastefile(srcFile,destFile);
            }
        }

    }

    /**
     * Sums lengths recursively; a plain file gives its own length and folders add nothing
     * themselves. A folder holding a 2,000-byte file and a subfolder with a 3,000-byte file gives
     * 5,000.
     */
    public static long getFolderSize(File f) {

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
    /**
     * Opens the system install screen for one archive. Exceptions from getUriForFile or
     * startActivity propagate to the caller.
     */
    private void installAPK(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Hands the archive to the system installer as a content URI of the app's file provider,
        // with the package-archive MIME type and a read grant.
        intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", apkFile), "application/vnd.android.package-archive");
        // Without this grant, the receiving installer would not be allowed to read the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Drives the long-press selection. It rebuilds allSelectedItems as rows are checked, runs the
     * top menu actions in onActionItemClicked, and wires the bottom bar shown while the mode
     * lasts.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Top menu actions are handled in onActionItemClicked; the bottom bar's items go to
            // the listener registered below.
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("File Explorer");
            mode.setTitle("Select Items");
            // Shown here and hidden in onDestroyActionMode, so the bar is visible exactly while
            // this mode is active.
            btm.setVisibility(LinearLayout.VISIBLE);
            BottomNavigationView bottomNavigationView =
                    (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);

            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menus = bottomNavigationView.getMenu();

            // The listener is registered anew each time a mode starts, so it captures the mode
            // object of that start for the finish calls below.
            bottomNavigationView.setOnNavigationItemSelectedListener(

                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                            // Split again on every tap from the current selection string, so the
                            // bottom bar acts on the rows checked at that moment rather than on
                            // the items field.
                            String[] items = allSelectedItems.split("\\>");
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {
                                file[i] = new File(items[i]);

                            }
                            switch (item.getItemId()) {

                                case R.id.addtofvrt:

                                    AlertDialog.Builder fav = new AlertDialog.Builder(ApkFile.this);
                                    LayoutInflater inflater2 = getLayoutInflater();
                                    final View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                                    fav.setView(dialogView2);
                                    final AlertDialog dialog2 = fav.create();
                                    dialog2.getWindow()
                                            .getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                                    Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            // Only the first selected entry's name is compared, so
                                            // a folder named Favourites elsewhere in the selection
                                            // is not caught here.
                                            if (file[0].getName().equals("Favourites")) {
                                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                            } else {

                                                Random r = new Random();
                                                for (String path : items) {
                                                    File filee = new File(path);
                                                    String destinationpath = "" + Uri.parse("" + filee);

                                                    // Paths that no longer exist are skipped without a
                                                    // message.
                                                    if (filee.exists()) {
                                                        File name = new File("" + filee);
                                                        File sourceL = new File("" + name.getPath());
                                                        // The target is Favourites/<name> under the storage
                                                        // root. A same-named entry already there is left
                                                        // untouched and reported with a toast. When the
                                                        // Favourites folder does not exist, opening the
                                                        // output fails, and the catch only prints the trace.
                                                        File targetLocation = new File(Environment.getExternalStorageDirectory()
                                                                + File.separator + "Favourites" + File.separator, "" + name.getName());

                                                        if (targetLocation.exists()) {

                                                            Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                                        } else {
                                                            try {


                                                                // A folder is copied with all its contents through
                                                                // the recursive pastefile.
                                                                pastefile(sourceL,targetLocation);
                                                                Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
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

                                    final AdView ad2= dialogView2.findViewById(R.id.larban);

                                    AdRequest adRequest2 = new AdRequest.Builder().build();
                                    ad2.loadAd(adRequest2);
                                    ad2.setAdListener(new AdListener(){
                                        @Override
                                        public void onAdFailedToLoad(int i) {

                                            ad2.setVisibility(View.GONE);

                                        }
                                        @Override
                                        public void onAdLoaded() {

                                            ad2.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    dialog2.show();
                                    // The mode ends right after the dialog is shown. The dialog
                                    // still works because its handlers hold their own references
                                    // to the dialog and to the captured paths.
                                    mode.finish();
                                    break;
                                case R.id.copy:

                                    // "1>" marks the clipboard entry as a copy, "2>" as a move
                                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                    // The clipboard text becomes, for example, "1>/sdcard/a.apk>",
                                    // which is the mode flag followed by the selection string
                                    // unchanged.
                                    ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(ApkFile.this, "Marked for duplication", Toast.LENGTH_SHORT).show();

                                    // Copy also opens SdcardStorage, while the cut item below only
                                    // sets the clipboard and ends the mode.
                                    startActivity(new Intent(ApkFile.this, SdcardStorage.class));
                                    mode.finish();
                                    break;
                                case R.id.cut:
                                    ClipboardManager clipboard2 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                    // The same format with the "2>" flag, for example
                                    // "2>/sdcard/a.apk>/sdcard/b.apk>".
                                    ClipData clip2 = ClipData.newPlainText("Alex", "2>" + allSelectedItems);
                                    clipboard2.setPrimaryClip(clip2);
                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                                    mode.finish();
                                    break;
                                case R.id.delete:

                                    AlertDialog.Builder del = new AlertDialog.Builder(ApkFile.this);
                                    LayoutInflater inflater1 = getLayoutInflater();
                                    final View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1 = del.create();
                                    dialog1.getWindow()
                                            .getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                    Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);
                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();
                                            // Deleting moves the files into the Recycle folder
                                            Random r = new Random();
                                            for (String path : items) {
                                                File filee = new File(path);
                                                String destinationpath = "" + Uri.parse("" + filee);

                                                if (filee.exists()) {
                                                    File name = new File("" + filee);
                                                    File sourceL = new File("" + name.getPath());
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory()
                                                            + File.separator + "Recycle" + File.separator, "" + name.getName());
                                                    // mkdirs creates the Recycle folder on first use. It
                                                    // returns false when the folder already exists, and
                                                    // that result is not needed here.
                                                    targetLocation.getParentFile().mkdirs();

                                                    // When the name is taken in Recycle, a number is
                                                    // appended to the whole name, starting from a random
                                                    // one from 0 to 99 and counting up until the name is
                                                    // free. For example, "app.apk" may become "app.apk42".
                                                    if (targetLocation.exists()) {
                                                        int n = r.nextInt(100);
                                                        File targetLocation1;
                                                        do {
                                                            targetLocation1 = new File(Environment.getExternalStorageDirectory()
                                                                    + File.separator + "Recycle" + File.separator, name.getName() + n++);
                                                        } while (targetLocation1.exists());
                                                        // renameTo reports failure only through its boolean,
                                                        // which here produces a toast naming the file; the
                                                        // loop then continues with the next path.
                                                        if (!sourceL.renameTo(targetLocation1)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                        }

                                                    } else {
                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                        }


                                                    }

                                                }
                                            }
                                            // The screen is built again once the loop finishes,
                                            // so its list is scanned afresh from disk.
                                            recreate();


                                        }
                                    });
                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            dialog1.dismiss();

                                        }
                                    });

                                    // Banner inside the dialog: hidden when loading fails, shown
                                    // when it succeeds.
                                    final AdView ad= dialogView1.findViewById(R.id.larban);

                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    ad.loadAd(adRequest);
                                    ad.setAdListener(new AdListener(){
                                        @Override
                                        public void onAdFailedToLoad(int i) {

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

                                    // Sends every selected path as a content URI from the app's
                                    // file provider with a wildcard type. getUriForFile throws
                                    // IllegalArgumentException for a path outside the roots
                                    // configured for that provider.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<Uri>();

                                    for (String path : items) {
                                        File file = new File(path);

                                        Uri uri = FileProvider.getUriForFile (getApplicationContext(),"com.file.explorer.and.file.manager.app.free.apps",file);
                                        files.add(uri);
                                    }
                                    // The grant covers the URIs in EXTRA_STREAM, so the receiving
                                    // app can open them.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent);
                                    mode.finish();
                                    break;

                            }

                            // Returning false keeps the tapped bottom item from being shown as the
                            // selected one.
                            return false;
                        }

                    });

            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // true tells the mode that its menu may have been updated.
            return true;
        }


        @Override
        public void onItemCheckedStateChanged(android.view.ActionMode mode, int i, long l, boolean b) {
            // Rebuilds the whole selection string from the grid's checked positions on each change
            // rather than adding or removing one path, so the order follows grid positions, not
            // click order. Checking row 3 and then row 1 gives "path1>path3>". The loop reuses the
            // parameter i as its counter.
            int cntChoice = lv_pdf.getCount();
            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (i = 0; i < cntChoice; i++) {

                if (sparseBooleanArray.get(i)) {
                    // Any checked row resets the select-all toggle to 1, so after a manual change
                    // the next select-all press checks every row again.
                    all = 1;
                    allSelectedItems += String.valueOf(fileList.get(i)) + ">";


                }

            }

            // With two or more rows checked the subtitle shows the count against the total; 3 of
            // 10 rows gives "3 / 10".
            int checkedCount = lv_pdf.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }


        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem menuitem) {
            // Stores the split in the items field, which the dialog handlers created below read
            // when confirmed. The local array file shadows the field of the same name, and inner
            // handlers use this local.
            items = allSelectedItems.split("\\>");
            File file[] = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);

            }
            switch (menuitem.getItemId()) {

                case R.id.open:
                    // When every row is checked, nothing opens and only a toast appears. Otherwise
                    // only the first selected path in grid order is acted on.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount())
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    else {
                        if (file[0].isDirectory()) {
                            // A readable folder does nothing here; an unreadable one produces an
                            // alert showing its name.
                            if (file[0].canRead()) {

                            } else {
                                new AlertDialog.Builder(ApkFile.this).setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                            }
                        } else {
                           File file1=new File(String.valueOf(file[0]));
                           // Goes through the same install path as a plain tap on a row.
                           installAPK(file1);
                        }

                    }
                    break;
                case R.id.deletelong:

                    AlertDialog.Builder del = new AlertDialog.Builder(ApkFile.this);
                    LayoutInflater inflater = getLayoutInflater();
                    final View dialogView = inflater.inflate(R.layout.delete_dialog, null);
                    del.setView(dialogView);
                    final AlertDialog dialog = del.create();
                    dialog.getWindow()
                            .getAttributes().windowAnimations = R.style.DialogAnimation;
                    // Same recycle flow as the bottom bar's delete, except that the paths come
                    // from the items field instead of a local split.
                    Button delyes = (Button) dialogView.findViewById(R.id.yesindelete);
                    Button delcancel = (Button) dialogView.findViewById(R.id.cancelindelete);
                    delyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Deleting moves the files into the Recycle folder
                            Random r = new Random();
                            for (String path : items) {
                                File filee = new File(path);
                                String destinationpath = "" + Uri.parse("" + filee);

                                if (filee.exists()) {
                                    File name = new File("" + filee);
                                    File sourceL = new File("" + name.getPath());
                                    File targetLocation = new File(Environment.getExternalStorageDirectory()
                                            + File.separator + "Recycle" + File.separator, "" + name.getName());
                                    // mkdirs creates the Recycle folder on first use; its false
                                    // result for an existing folder is ignored.
                                    targetLocation.getParentFile().mkdirs();

                                    // renameTo only moves within one file system; when it fails the
                                    // user is told. A taken name gets a number counted up from a
                                    // random one until the name is free.
                                    if (targetLocation.exists()) {
                                        // The counter starts at a random value from 0 to 99 and is
                                        // appended to the whole name until a free name is found.
                                        int n = r.nextInt(100);
                                        File targetLocation1;
                                        do {
                                            targetLocation1 = new File(Environment.getExternalStorageDirectory()
                                                    + File.separator + "Recycle" + File.separator, name.getName() + n++);
                                        } while (targetLocation1.exists());
                                        if (!sourceL.renameTo(targetLocation1)) {
                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        if (!sourceL.renameTo(targetLocation)) {
                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                        }


                                    }

                                }
                            }
                            // The screen is built again, so its list is scanned afresh from disk.
                            recreate();
                        }
                    });
                    delcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                        }
                    });

                    // The banner is hidden when loading fails and shown when it succeeds.
                    final AdView ad= dialogView.findViewById(R.id.larban);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    ad.loadAd(adRequest);
                    ad.setAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(int i) {

                            ad.setVisibility(View.GONE);

                        }
                        @Override
                        public void onAdLoaded() {

                            ad.setVisibility(View.VISIBLE);
                        }
                    });

                    dialog.show();
                    mode.finish();
                    break;
                case R.id.selectAll:

                    // setItemChecked fires onItemCheckedStateChanged for each row, which rebuilds
                    // allSelectedItems and sets all to 1. The assignment of 0 must therefore come
                    // after the loop to take effect.
                    if (all == 1) {
                        menuitem.setIcon(ContextCompat.getDrawable(ApkFile.this, R.drawable.selectall));
                        // This reset is overwritten as soon as the first setItemChecked call below
                        // rebuilds the string.
                        allSelectedItems = "";
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, true);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(ApkFile.this, R.drawable.deselect));
                        all = 0;
                    } else if (all == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(ApkFile.this, R.drawable.deselect));
                        // Unchecking fires the same callback. In the multi-choice modal mode the
                        // list ends the action mode once no row is checked, so deselecting
                        // everything closes the selection.
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, false);

                        }
                        all = 1;
                        menuitem.setIcon(ContextCompat.getDrawable(ApkFile.this, R.drawable.selectall));
                    }
                    break;
                case R.id.renamefile:
                    // Renames only the first selected entry, file[0], inside its current folder.
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(ApkFile.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    final View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow()
                            .getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The hint shows the current name; whatever the user types replaces the whole
                    // name, extension included.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the rename is attempted. A failed renameTo
                            // closes nothing else and shows no message, leaving the mode open.
                            dialog1.dismiss();
                            String fname = String.valueOf(edt.getText());
                            File from = new File(file[0].getPath(), "");
                            // The new name is resolved in the same parent folder, so the entry
                            // stays in its directory. Another file already holding the new name is
                            // kept; after a rename the selection ends and the list is scanned
                            // afresh.
                            File to   = new File(file[0].getParent(), fname);
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                            } else if (from.renameTo(to)) {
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

                    // This layout's banner id differs from the delete and favourite dialogs, which
                    // use larban.
                    final AdView ad1= dialogView1.findViewById(R.id.larbanr);

                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);
                    ad1.setAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(int i) {
                            ad1.setVisibility(View.GONE);

                        }
                        @Override
                        public void onAdLoaded() {

                            ad1.setVisibility(View.VISIBLE);
                        }
                    });

                    dialog1.show();
                    break;
                case R.id.copylong:

                    // "1>" marks the clipboard entry as a copy, "2>" as a move
                    ClipboardManager clipboard1 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    // Unlike the bottom bar's copy, this only sets the clipboard and ends the mode
                    // without opening another screen.
                    ClipData clip1 = ClipData.newPlainText("Alex", "1>" + allSelectedItems);
                    clipboard1.setPrimaryClip(clip1);
                    Toast.makeText(getApplicationContext(), "Marked for duplication", Toast.LENGTH_SHORT).show();
                    mode.finish();
                    break;
                case R.id.cutlong:
                    ClipboardManager clipboard2 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    // Marks the selection with the "2>" move flag; the files are not touched here.
                    ClipData clip2 = ClipData.newPlainText("Alex", "2>" + allSelectedItems);
                    clipboard2.setPrimaryClip(clip2);
                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                    mode.finish();
                    break;
                case R.id.sharingfile:
                    // Same multi-file share as the bottom bar's share item, built from the items
                    // field.
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent2.setType("*/*");
                    ArrayList<Uri> files2 = new ArrayList<Uri>();

                    for (String path : items) {
                        File file2 = new File(path);
                        Uri uri = FileProvider.getUriForFile (getApplicationContext(),"com.file.explorer.and.file.manager.app.free.apps",file2);
                        files2.add(uri);
                    }
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files2);
                    startActivity(intent2);
                    mode.finish();
                    break;
                case R.id.WhatsApp:
                    try {
                        // setPackage restricts delivery to one app. If that package is missing,
                        // startActivity throws, and the catch shows a toast while the mode stays
                        // open.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent.setType("*/*");
                        intent.setPackage("com.whatsapp");
                        ArrayList<Uri> files3 = new ArrayList<Uri>();

                        for (String path3 : items) {
                            File file3 = new File(path3);
                            Uri uri = FileProvider.getUriForFile (getApplicationContext(),"com.file.explorer.and.file.manager.app.free.apps",file3);
                            files3.add(uri);
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                        startActivity(intent);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.instagram:

                    try {
                        String type = "image/*";
                        String filename = "/sample.jpg";
                        String path = Environment.getExternalStorageDirectory() + filename;
                        // A single-file image share sent through a chooser and restricted to one
                        // package. On failure the catch opens that app's store listing in a new
                        // task.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        Uri uri = null;
                        // Only the last selected file is attached
                        for (String path1 : items) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path1));
                            files1.add(uri);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ApkFile.this.startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ApkFile.this, "Instagram app not found", Toast.LENGTH_LONG).show();
                        final Intent iint = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets the listing open as a separate task from
                        // this activity.
                        iint.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        iint.setData(Uri.parse("market://details?id=com.instagram.android"));
                        ApkFile.this.startActivity(iint);
                    }

                    break;
                case R.id.Twitter:
                    // Declared outside the try so that the fallback in the catch can attach the
                    // last URI it reached.
                    Uri urit = null;
                    try {
                        String type = "image/*";
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<Uri>();
                        // Only the last selected file is attached
                        for (String path : items) {

                            urit = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            filest.add(urit);

                        }
                        share.putExtra(Intent.EXTRA_STREAM, urit);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ApkFile.this.startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The fallback opens a web compose address in a browser and then shows a
                        // toast.
                        final Intent iint = new Intent();
                        iint.putExtra(Intent.EXTRA_STREAM, urit);
                        iint.setAction(Intent.ACTION_VIEW);
                        iint.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        ApkFile.this.startActivity(iint);
                        Toast.makeText(ApkFile.this, "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.properties:
                    // Integer division twice: 3,500,000 bytes gives 3,417 Kb, which is at least
                    // 1,024 and so is shown as 3 Mb. 500,000 bytes gives 488 Kb. A folder is
                    // measured by summing its whole tree.
                    long Filesize=getFolderSize(file[0])/1024; //call function and convert bytes into Kb
                    String value;
                    if(Filesize>=1024)
                        value=(Filesize/1024)+" Mb";
                    else
                        value=Filesize+" Kb";

                    // The date shown is the last-modified time, formatted with the default
                    // locale's date style.
                    Date date = new Date(file[0].lastModified());
                    DateFormat dateFormat = java.text.DateFormat.getDateInstance();
                    String createddate = dateFormat.format(date);
                    // A plain Dialog with a custom layout. OK and Cancel both only dismiss it, and
                    // this action leaves the mode open.
                    final Dialog properties = new Dialog(ApkFile.this);
                    properties.setContentView(R.layout.custom_dialogue_box);

                    TextView filename =(TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());

                    TextView filetype =(TextView) properties.findViewById(R.id.typeinproperties);
                    // The type is only "Directory" or "File", with no further distinction by
                    // suffix.
                    if (file[0].isDirectory()){
                        filetype.setText("Directory");

                    }else {
                        filetype.setText("File");

                    }
                    TextView fileloc =(TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());


                    TextView filesize =(TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);

                    TextView filedate =(TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);

                    Button propok = (Button)properties.findViewById(R.id.okinproperties);
                    Button propcancel = (Button)properties.findViewById(R.id.cancelinproperties);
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

                case R.id.facebook:
                    try
                    {
                        // Sends all selected paths to one named package; a missing app is reported
                        // through the catch.
                        Intent intentfacebook = new Intent();
                        intentfacebook.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intentfacebook.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intentfacebook.setType("*/*");
                        intentfacebook.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();

                        for (String path : items)
                        {
                            File file4 = new File(path);
                            Uri uri = FileProvider.getUriForFile (getApplicationContext(),"com.file.explorer.and.file.manager.app.free.apps",file4);
                            files1.add(uri);
                        }
                        intentfacebook.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intentfacebook);
                        mode.finish();
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.favourites:

                    // Same copy-into-Favourites flow as the bottom bar, but a successful copy
                    // shows no toast here.
                    AlertDialog.Builder fav = new AlertDialog.Builder(ApkFile.this);
                    LayoutInflater inflater2 = getLayoutInflater();
                    final View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                    fav.setView(dialogView2);
                    final AlertDialog dialog2 = fav.create();
                    dialog2.getWindow()
                            .getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                    Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
                    favyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                            // Only the first selected entry's name is compared against
                            // "Favourites".
                            if (file[0].getName().equals("Favourites")) {
                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                            } else {

                                Random r = new Random();
                                for (String path : items) {
                                    File filee = new File(path);
                                    String destinationpath = "" + Uri.parse("" + filee);

                                    if (filee.exists()) {
                                        File name = new File("" + filee);
                                        File sourceL = new File("" + name.getPath());
                                        File targetLocation = new File(Environment.getExternalStorageDirectory()
                                                + File.separator + "Favourites" + File.separator, "" + name.getName());

                                        // An existing entry with the same name is kept and
                                        // reported; it is never overwritten.
                                        if (targetLocation.exists()) {

                                            Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                        } else {
                                            try {


                                                pastefile(sourceL,targetLocation);
                                            } catch (IOException e) {
                                                e.printStackTrace();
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

                    final AdView ad2= dialogView2.findViewById(R.id.larban);

                    AdRequest adRequest2 = new AdRequest.Builder().build();
                    ad2.loadAd(adRequest2);
                    ad2.setAdListener(new AdListener(){
                        @Override
                        public void onAdFailedToLoad(int i) {

                            ad2.setVisibility(View.GONE);

                        }
                        @Override
                        public void onAdLoaded() {

                            ad2.setVisibility(View.VISIBLE);
                        }
                    });

                    dialog2.show();

                    // The mode ends right after the dialog is shown; the confirm handler still
                    // reads the items field when tapped.
                    mode.finish();
                    break;

            }
            // Returning true marks every click as handled, including ids not listed in the switch.
            return true;
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode mode) {
            // Hides the bar again whether the mode ended by an action, by the back key, or by the
            // last row being unchecked.
            btm.setVisibility(LinearLayout.GONE);
        }

    }

    /**
     * Binds each archive in the list to a grid cell that shows its name and an icon. It prefers
     * the icon stored in the archive and falls back to a suffix-based drawable.
     */
    public class PDFAdapter extends ArrayAdapter<File> {

        /**
         * Rebuilt on every getView with the current row's name.
         */
        private List<String> item = null;
        ArrayList<File> al_pdf;
        Context context;
        /**
         * One holder field shared by all rows; getView reassigns it before each use, so it only
         * ever refers to the row being bound.
         */
        ViewHolder viewHolder;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            // Handing the list to ArrayAdapter makes getCount follow it. Since fn_permission and
            // onRequestPermissionsResult pass fileList itself, al_pdf and fileList are the same
            // object here.
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        /**
         * Each position gets its own view type, so a recycled view is offered only to the position
         * that created it. With 5 files there are 5 types, and row 3 reuses only views built for
         * row 3.
         */
        public int getItemViewType(int position) {
            return position;
        }

        public int getViewTypeCount() {
            // Never below 1, since an adapter must report at least one view type even when the
            // list is empty.
            return al_pdf.size() > 0 ? (al_pdf.size()) : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;

            if (convertView == null) {
                // Inflated only when no view of this position's type is available to reuse.
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);


                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) view.findViewById(R.id.iv_image);
                // The holder is kept in the row's tag so that a reused row skips the findViewById
                // lookups.
                view.setTag(viewHolder);

            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Shows only the file name; the folder is not displayed.
            viewHolder.tv_filename.setText(fileList.get(position).getName());
            item = new ArrayList<>();
            item.add(fileList.get(position).getName());
            String[] filess = new String[fileList.size()];
            filess = item.toArray(filess);
            // For names ending in .apk, as getfile collects, none of the suffixes tested in this
            // chain match, so the APK drawable in the final else is what is set.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")) {

                viewHolder.tv_image.setImageResource(pdficon);
            } else if (al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")) {

                viewHolder.tv_image.setImageResource(wordicon);
            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z") ||
                    al_pdf.get(position).getName().endsWith(".arj") || al_pdf.get(position).getName().endsWith(".deb") ||
                    al_pdf.get(position).getName().endsWith(".pkg") || al_pdf.get(position).getName().endsWith(".rar") ||
                    al_pdf.get(position).getName().endsWith(".rpm")|| al_pdf.get(position).getName().endsWith(".tar.gz") ||
                    al_pdf.get(position).getName().endsWith(".z") || al_pdf.get(position).getName().endsWith(".zip")) {

                viewHolder.tv_image.setImageResource(raricon);
            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")) {

                viewHolder.tv_image.setImageResource(zipicon);
            } else if (al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")) {

                viewHolder.tv_image.setImageResource(texticon);
            } else if (al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")) {

                viewHolder.tv_image.setImageResource(excel);
            } else if (al_pdf.get(position).getName().endsWith(".java")) {

                viewHolder.tv_image.setImageResource(javaicon);
            } else if (al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt") ||
                    al_pdf.get(position).getName().endsWith(".pptx")) {

                viewHolder.tv_image.setImageResource(ppticon);
            } else if (al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx") ||
                    al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm") ||
                    al_pdf.get(position).getName().endsWith(".cgi") || al_pdf.get(position).getName().endsWith(".pl") ||
                    al_pdf.get(position).getName().endsWith(".css")|| al_pdf.get(position).getName().endsWith(".htm") ||
                    al_pdf.get(position).getName().endsWith(".html") || al_pdf.get(position).getName().endsWith(".js") ||
                    al_pdf.get(position).getName().endsWith(".jsp") || al_pdf.get(position).getName().endsWith(".part") ||
                    al_pdf.get(position).getName().endsWith(".php") || al_pdf.get(position).getName().endsWith(".py") ||
                    al_pdf.get(position).getName().endsWith(".rss") || al_pdf.get(position).getName().endsWith(".xhtml")){

                viewHolder.tv_image.setImageResource(browsericon);
            }
            else if (al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab") ||
                    al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl") ||
                    al_pdf.get(position).getName().endsWith(".cur") || al_pdf.get(position).getName().endsWith(".dll") ||
                    al_pdf.get(position).getName().endsWith(".dmp")|| al_pdf.get(position).getName().endsWith(".drv") ||
                    al_pdf.get(position).getName().endsWith(".icns") || al_pdf.get(position).getName().endsWith(".ico") ||
                    al_pdf.get(position).getName().endsWith(".ini") || al_pdf.get(position).getName().endsWith(".lnk") ||
                    al_pdf.get(position).getName().endsWith(".msi") || al_pdf.get(position).getName().endsWith(".sys") ||
                    al_pdf.get(position).getName().endsWith(".tmp") ){

                viewHolder.tv_image.setImageResource(fileicon);
            }
            else {
                // Fallback icon, used when the archive's own icon cannot be read below.
                viewHolder.tv_image.setImageResource(R.drawable.apkfile);
            }


            // Use the icon stored inside the APK archive
            PackageManager packageManager = context.getPackageManager();
            // Parses the archive at its path. The result is null when the file cannot be parsed as
            // a package.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(String.valueOf(al_pdf.get(position)), PackageManager.GET_ACTIVITIES);

            if(packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Pointing both source paths at the archive lets loadIcon read the icon resources
                // from that file instead of from an installed package.
                if (Build.VERSION.SDK_INT >= 8) {
                    appInfo.sourceDir = String.valueOf(al_pdf.get(position));
                    appInfo.publicSourceDir = String.valueOf(al_pdf.get(position));
                }

                // Set as it is: adaptive and vector icons are no bitmaps. An archive that cannot
                // be parsed keeps the fallback icon chosen above.
                final Drawable icon = appInfo.loadIcon(packageManager);
                viewHolder.tv_image.setImageDrawable(icon);
            }


            // The same view is returned whether it was newly inflated or reused.
            return view;

        }

        /**
         * Caches a row's name text and icon image views, reached through the row's tag.
         */
        public class ViewHolder {

            TextView tv_filename;
            ImageView tv_image;

        }

    }

}
