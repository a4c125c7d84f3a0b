/*
 * Lists document, source and archive files found anywhere under the external storage Download
 * folder in a grid, and lets the user open, share, copy, move, rename, inspect or recycle them.
 * Once READ_EXTERNAL_STORAGE is granted, getfile fills the static fileList recursively and
 * PDFAdapter shows that same list, so grid positions index fileList. A tap opens a file through a
 * FileProvider content URI, and a long press starts a multi-select action mode run by
 * ModeCallback. Every checked-state change rewrites allSelectedItems as '>'-terminated paths. Both
 * the action bar menu and the bottom navigation bar split that string again before acting, so it
 * must be current before any action runs.
 */
package com.file.explorer.and.file.manager.app.free.apps.DownloadsFile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import android.webkit.MimeTypeMap;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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
 * Selection state lives partly in instance fields (items, file, all) and partly in the public
 * static fileList and allSelectedItems. The static ones keep their values across recreate() and
 * stay reachable from other classes.
 */
public class DownloadsDocument extends AppCompatActivity {
    /**
     * Grid in multiple-modal choice mode; its adapter is built over fileList, so a position here
     * is also an index into fileList.
     */
    GridView lv_pdf;
    /**
     * Static, and emptied right before each scan, so it lists what is on disk when the activity is
     * (re)created. The adapter holds this same list, which is why grid positions index it directly.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    PDFAdapter obj_adapter;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this code.
     */
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    Button selectBtn;

    File dir;

    /**
     * btm wraps the bottom navigation bar; it is hidden at start and visible only between
     * onCreateActionMode and onDestroyActionMode.
     */
    LinearLayout dwlddoc, fvrtdoc, btm;
    String cutcopy;
    /**
     * Paths of the checked items, each followed by '>', in grid order; for example two checked
     * files give '/x/a.pdf>/x/b.zip>'. Splitting on '>' drops the trailing empty piece and yields
     * two paths, while an empty string splits into one empty element.
     */
    public static String allSelectedItems = "";
    /**
     * Rebuilt from allSelectedItems each time a bottom navigation item is tapped;
     * onActionItemClicked builds its own local array instead.
     */
    File[] file = new File[0];
    /**
     * Set by onActionItemClicked from allSelectedItems and read by its share handlers; the bottom
     * navigation listener uses a local array of the same name.
     */
    String[] items;
    /**
     * Select-all toggle: 1 means the next select-all press checks every item, 0 means it unchecks
     * them. Any checked-state change resets it to 1.
     */
    int all = 1;
    /**
     * Drawable ids that PDFAdapter.getView chooses from according to the file name's suffix.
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
    String[] pp, files;
    String[] cutcopypath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsdownload);
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // The empty view shows whenever the grid has no adapter or an empty one, which covers both
        // a denied permission and a folder with no matching files.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        // Root of the scan: the Download folder at the top of external storage, e.g.
        // '<external>/Download/'. getfile descends into each readable subfolder below it.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator);

        // Must run after lv_pdf and dir are set, because when permission is already granted it
        // scans dir and attaches the adapter to lv_pdf at once.
        fn_permission();
        setTitle("Download Documents");

        // A long press starts an action mode driven by ModeCallback; while that mode is active,
        // taps toggle checks instead of reaching the item click listener.
        lv_pdf.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // Hidden until a selection starts; onCreateActionMode shows it and onDestroyActionMode
        // hides it again.
        btm.setVisibility(View.GONE);

        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                        // The position indexes fileList directly because the adapter was built
                        // over that same list.
                        File f = new File(String.valueOf(fileList.get(position)));
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and
                        // the whole name is used. For 'report.pdf' this gives 'pdf', which
                        // MimeTypeMap maps to 'application/pdf'.
                        final String ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);
                        String type = mime.getMimeTypeFromExtension(ext);
                        if (type == null) {
                            // An unknown extension falls back to a wildcard type so the system can
                            // still offer any viewer.
                            type = "*/*";
                        }
                        // FileProvider turns the path into a content URI under this authority. It
                        // throws IllegalArgumentException when the file lies outside the
                        // provider's configured paths; the catch below absorbs that, along with a
                        // missing viewer app.
                        Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", f);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(data, type);
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                } catch (Exception el) {
                    ThrowableExtension.printStackTrace(el);
                }
            }
        });
    }

    private void init() {
    }

    /**
     * Walks dir depth-first and appends matching files to the static fileList, returning that same
     * list rather than a new one. A null or empty listing, from a missing or unreadable folder,
     * adds nothing. Suffix tests are case-sensitive, so 'A.PDF' and 'b.gz' are skipped while
     * 'c.tar.gz' is kept.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // The recursive result is ignored because every level appends to the shared
                    // fileList.
                    getfile(listFile[i]);
                } else {
                    boolean booleanpdf = false;

                    if (listFile[i].getName().endsWith(".txt") || listFile[i].getName().endsWith(".docx") || listFile[i].getName().endsWith(".pdf") || listFile[i].getName().endsWith(".odt") || listFile[i].getName().endsWith(".rtf") || listFile[i].getName().endsWith(".xls") || listFile[i].getName().endsWith(".class") || listFile[i].getName().endsWith(".java") || listFile[i].getName().endsWith(".vb") || listFile[i].getName().endsWith(".7z") || listFile[i].getName().endsWith(".arj") || listFile[i].getName().endsWith(".deb") || listFile[i].getName().endsWith(".pkg") || listFile[i].getName().endsWith(".rar") || listFile[i].getName().endsWith(".rpm") || listFile[i].getName().endsWith(".tar.gz") || listFile[i].getName().endsWith(".z") || listFile[i].getName().endsWith(".zip")) {
                        // Duplicates are judged by file name only. If Download/a.pdf and
                        // Download/old/a.pdf both exist, only the one met first in listFiles order
                        // is listed. Each check scans the whole list, so the cost grows with the
                        // square of the file count.
                        for (int j = 0; j < fileList.size(); j++) {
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
        return fileList;
    }

    /**
     * If access is already granted, the list loads at once; otherwise loading waits for
     * onRequestPermissionsResult. The permission is requested again after an earlier denial too.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(DownloadsDocument.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        } else {
            boolean_permission = true;
            // Clearing first matters because getfile only appends; without it, a file already
            // moved or renamed would stay listed from an earlier scan.
            fileList.clear();
            getfile(dir);
            // A new adapter is set on every load, and setAdapter reads getViewTypeCount again for
            // the current list size.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    /**
     * Deletes the file or empty folder at path, if it exists, then removes its MediaStore row so
     * media pickers stop showing it. A toast with the path appears before the attempt and again
     * after a successful delete. File.delete does not remove a non-empty folder, so for one
     * nothing further happens.
     */
    public void deleteFile(Context context, String path) {

        File file1 = new File(path);
        String temp = file1.getAbsolutePath();
        File sourceLocation = new File(temp);
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();

        if (sourceLocation.exists()) {
            if (sourceLocation.delete()) {
                Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();
                deleteFileFromMediaStore(context.getContentResolver(), sourceLocation);
            }
        }
    }

    /**
     * Removes the MediaStore entry whose DATA column holds this file's path. The canonical path is
     * tried first. If no row matched and the absolute path differs, for example because the path
     * passes through a symbolic link, the absolute path is tried too. If canonicalization throws,
     * both values are the absolute path and the second try is skipped.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // 'external' selects the files table of the primary external volume, which spans every
        // media type.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
                // Same load as the granted branch of fn_permission: clear, rescan, then attach a
                // fresh adapter.
                fileList.clear();
                getfile(dir);
                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                // After a denial no adapter is set, so the grid keeps its empty view until the
                // next creation asks again.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drives the long-press selection mode. onItemCheckedStateChanged keeps allSelectedItems in
     * step with the grid's checks, onActionItemClicked serves the top menu, and the listener
     * installed in onCreateActionMode serves the bottom bar. Both menus re-split allSelectedItems
     * on each tap, so they act on the checks as they stand at that moment.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
            // The top menu comes from topmenu1; the true returned at the end is what lets the
            // action mode start.
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menuNav = bottomNavigationView.getMenu();
            // Set anew each time an action mode starts, replacing the listener from the previous
            // selection.
            bottomNavigationView.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                            // Local copy of the selected paths. The dialog listeners below capture
                            // it, so they still have the paths after mode.finish() ends the
                            // selection.
                            final String[] items = allSelectedItems.split("\\>");
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {
                                file[i] = new File(items[i]);
                            }
                            switch (item.getItemId()) {

                                // Asks for confirmation, then copies every selected item that
                                // still exists into '<external>/Favourites/<name>' with pastefile.
                                // Only the first selected name is compared with 'Favourites'. An
                                // item whose name is already present there is skipped with a
                                // toast.
                                case R.id.addtofvrt:

                                    final AlertDialog.Builder fav = new AlertDialog.Builder(DownloadsDocument.this);
                                    LayoutInflater inflater2 = getLayoutInflater();
                                    View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                                    fav.setView(dialogView2);
                                    final AlertDialog dialog2 = fav.create();
                                    // The window attributes are changed before show(), so the
                                    // DialogAnimation style applies when this dialog opens and
                                    // closes.
                                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                                    Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                                    Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);

                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog2.dismiss();
                                            if (file[0].getName().equals("Favourites")) {
                                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Random r = new Random();

                                                for (String item1 : items) {
                                                    File f = new File(item1);
                                                    Uri uri1 = Uri.parse("" + f);
                                                    if (f.exists()) {
                                                        File file_unique = new File("" + f);
                                                        File sourceLocation = new File("" + file_unique.getPath());
                                                        // Precondition: the Favourites folder must already
                                                        // exist. pastefile does not create parent folders,
                                                        // so a copy into a missing folder throws and shows
                                                        // the failure toast.
                                                        File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator, "" + file_unique.getName());
                                                        // Existence of the target is the only duplicate
                                                        // test, so a different file with the same name is
                                                        // also reported as already in Favourites.
                                                        if (targetLocation.exists()) {
                                                            Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                                        } else {
                                                            try {
                                                                pastefile(sourceLocation, targetLocation);

                                                                Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                                                            } catch (IOException e) {
                                                                ThrowableExtension.printStackTrace(e);
                                                                Toast.makeText(getApplicationContext(), "Adding failed " + file_unique.getName(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    favcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog2.dismiss();
                                        }
                                    });

                                    final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
                                    AdRequest adRequest2 = new AdRequest.Builder().build();
                                    ad2.loadAd(adRequest2);

                                    // The dialog's ad view is shown only after an ad loads and is
                                    // removed from the layout if loading fails.
                                    ad2.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            ad2.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            ad2.setVisibility(View.GONE);
                                        }

                                    });
                                    dialog2.show();

                                    // Finishing the mode right after show() hides the bottom bar
                                    // and clears the checks while the dialog stays up. The dialog
                                    // works from the captured items array, not from the grid.
                                    mode.finish();

                                    break;

                                case R.id.cut:

                                    ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Marks a move by putting '2>' plus the selected paths on the
                                    // system clipboard, e.g. '2>/x/a.pdf>/x/b.zip>', which
                                    // replaces whatever the user had copied. The prefix uses the
                                    // same '>' separator as the paths.
                                    ClipData clip2 = ClipData.newPlainText("movefiles", "2>" + allSelectedItems);
                                    clipboard2.setPrimaryClip(clip2);

                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();

                                    // Opens SdcardStorage so the user can pick a destination. The
                                    // clipboard text is the only thing handed over; the intent
                                    // carries no extras.
                                    Intent i3 = new Intent(DownloadsDocument.this, SdcardStorage.class);
                                    startActivity(i3);
                                    mode.finish();
                                    break;

                                case R.id.copy:
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Same as cut, but the '1>' prefix and a different clip label
                                    // mark a copy instead of a move.
                                    ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                                    clipboard.setPrimaryClip(clip);

                                    Toast.makeText(DownloadsDocument.this, "Marked for duplication", Toast.LENGTH_SHORT).show();

                                    Intent i2 = new Intent(DownloadsDocument.this, SdcardStorage.class);
                                    startActivity(i2);
                                    mode.finish();
                                    break;

                                case R.id.delete:

                                    AlertDialog.Builder del = new AlertDialog.Builder(DownloadsDocument.this);
                                    LayoutInflater inflater1 = getLayoutInflater();
                                    View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1 = del.create();
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                    Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);

                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog1.dismiss();

                                            Random r = new Random();
                                            // mkdirs creates the Recycle folder, and any missing
                                            // parent, when needed and does nothing if it exists,
                                            // so the renames below have a target folder.
                                            new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();

                                            // "Deleting" moves the files into the Recycle folder
                                            for (String item1 : items) {
                                                File f = new File(item1);
                                                Uri uri1 = Uri.parse("" + f);
                                                // Paths no longer on disk are passed over without a
                                                // message.
                                                if (f.exists()) {
                                                    File file_unique = new File("" + f);
                                                    File sourceLocation = new File("" + file_unique.getPath());
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, "" + file_unique.getName());
                                                    if (targetLocation.exists()) {
                                                        // On a name clash a random number from 0 to 99 is
                                                        // appended after the whole name, e.g. "a.pdf"
                                                        // becomes "a.pdf42". While that name exists too,
                                                        // the number is counted upwards.
                                                        int n = r.nextInt(100);
                                                        File targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, file_unique.getName() + n);
                                                        while (targetLocation1.exists()) {
                                                            targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, file_unique.getName() + (++n));
                                                        }
                                                        // renameTo moves without copying, so it can fail
                                                        // when the source and Recycle lie on different file
                                                        // systems. The file then stays in place and a toast
                                                        // names it.
                                                        if (!sourceLocation.renameTo(targetLocation1)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + file_unique.getName(), Toast.LENGTH_SHORT).show();
                                                        }

                                                    } else {
                                                        if (!sourceLocation.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + file_unique.getName(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }


                                            }

                                            // Recreates the screen once the moves are done, so the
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
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    ad.loadAd(adRequest);

                                    ad.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            ad.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            ad.setVisibility(View.GONE);
                                        }

                                    });

                                    dialog1.show();

                                    // As with favourites, ending the mode here leaves the dialog
                                    // open. A confirmed delete later calls recreate(), which
                                    // rebuilds the list.
                                    mode.finish();
                                    break;

                                case R.id.share:

                                    // Sends every selected path as a content URI in one
                                    // ACTION_SEND_MULTIPLE intent with a wildcard type, so the
                                    // system offers any app that accepts several streams.
                                    Intent sharing4 = new Intent();
                                    sharing4.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    sharing4.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    sharing4.setType("*/*");
                                    ArrayList<Uri> files4 = new ArrayList<Uri>();
                                    for (String file3 : items) {
                                        File fileIn4 = new File(file3);
                                        Uri u4 = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", fileIn4);
                                        files4.add(u4);
                                    }
                                    // The read grant covers the URIs in EXTRA_STREAM, letting the
                                    // receiver open them.
                                    sharing4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sharing4.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files4);
                                    startActivity(sharing4);
                                    mode.finish();
                                    break;

                                default:
                                    break;
                            }

                            // Returning false keeps the tapped item from being shown as selected
                            // in the bottom bar.
                            return false;
                        }
                    });
            // Returning true lets the action mode start; false would cancel it.
            return true;
        }


        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // The menu does not change between showings, so this only reports true.
            return true;
        }

        /**
         * Rebuilds allSelectedItems from scratch from the grid's checked positions on every
         * change, so the order is grid order, not click order: checking position 2 and then 0
         * gives 'path0>path2>'. The loop reads fileList by position, which matches because the
         * adapter wraps that list.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            int cntChoice = lv_pdf.getCount();

            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked item resets the select-all toggle, so after a manual change the
                    // next select-all press checks everything again.
                    all = 1;
                    allSelectedItems = allSelectedItems + String.valueOf(fileList.get(i)) + ">";
                }
            }
            int checkedCount = lv_pdf.getCheckedItemCount();

            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // For example, 3 checked out of 10 grid items shows '3 / 10'.
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }

        /**
         * Splits allSelectedItems into the items field and a local file array that shadows the
         * field. The single-file actions (properties, rename, open) use file[0], the first checked
         * item in grid order, and ignore the rest.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            items = allSelectedItems.split("\\>");
            final File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }
            switch (menuItem.getItemId()) {
                case R.id.selectAll:
                    if (all == 1) {
                        menuItem.setIcon(ContextCompat.getDrawable(DownloadsDocument.this, R.drawable.selectall));
                        allSelectedItems = "";
                        // Each setItemChecked call fires onItemCheckedStateChanged, which rebuilds
                        // allSelectedItems, so after the loop the string lists every item.
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, true);
                        }
                        // Set after the loop because the callbacks fired by setItemChecked reset
                        // all to 1; the icon now offers deselection.
                        all = 0;
                        menuItem.setIcon(ContextCompat.getDrawable(DownloadsDocument.this, R.drawable.deselect));
                    } else {
                        if (all == 0) {
                            menuItem.setIcon(ContextCompat.getDrawable(DownloadsDocument.this, R.drawable.deselect));
                            // Unchecking fires the callback for each item, and once none is
                            // checked the modal choice mode ends the action mode by itself.
                            for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                                lv_pdf.setItemChecked(i, false);
                            }
                            all = 1;
                            menuItem.setIcon(ContextCompat.getDrawable(DownloadsDocument.this, R.drawable.selectall));
                        }

                    }

                    break;
                case R.id.properties:
                    // getFolderSize sums bytes recursively, and integer division turns them into
                    // whole KB and, from 1024 KB up, whole MB. For example, 5,000,000 bytes gives
                    // 4882 KB and shows '4 Mb', 800,000 bytes shows '781 Kb', and anything under
                    // 1024 bytes shows '0 Kb'.
                    long Filesize = getFolderSize(file[0]) / 1024;
                    String value;
                    if (Filesize >= 1024) {
                        value = (Filesize / 1024) + " Mb";
                    } else {
                        value = Filesize + " Kb";
                    }

                    // Shows the last-modified time as a date only, in the default locale's format;
                    // File exposes no creation time, so this is the value shown as the date.
                    Date date = new Date(file[0].lastModified());
                    DateFormat formatter = DateFormat.getDateInstance();
                    String createddate = formatter.format(date);
                    // A plain Dialog built from custom_dialogue_box; both of its buttons only
                    // dismiss it.
                    final Dialog properties = new Dialog(DownloadsDocument.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());
                    TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);

                    if (file[0].isDirectory()) {
                        filetype.setText("Directory");
                    } else {
                        filetype.setText("File");
                    }

                    TextView fileloc = (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());
                    TextView filesize = (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);
                    TextView filedate = (TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);

                    Button propok = (Button) properties.findViewById(R.id.okinproperties);
                    Button propcancel = (Button) properties.findViewById(R.id.cancelinproperties);
                    propok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            properties.dismiss();
                        }
                    });
                    propcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            properties.dismiss();
                        }
                    });

                    properties.show();


                    break;

                case R.id.renamefile:
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(DownloadsDocument.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The current name is only a hint; the field starts empty. The typed text
                    // becomes the base name and the extension is added after it, so typing
                    // 'new.pdf' for a PDF gives 'new.pdf.pdf'.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();
                            // Stays null when no suffix in the three chains matches, and the
                            // fallback below then takes the extension from the last dot.
                            String fname = null;

                            // Keep the original extension on the new name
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
                            } else if (file[0].getName().endsWith(".mp4")) {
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
                            } else if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf(edt.getText() + ".odt");
                            }

                            // The three chains are independent. endsWith() matches only the end
                            // of the name, so "a.mp4.7z" gets ".7z" and "a.zip" gets ".zip".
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
                            } else if (file[0].getName().endsWith(".odt")) {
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
                            } else if (file[0].getName().endsWith(".bak")) {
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
                            } else if (file[0].getName().endsWith(".ods")) {
                                fname = String.valueOf(edt.getText() + ".ods");
                            } else if (file[0].getName().endsWith(".xls")) {
                                fname = String.valueOf(edt.getText() + ".xls");
                            } else if (file[0].getName().endsWith(".xlsx")) {
                                fname = String.valueOf(edt.getText() + ".xlsx");
                            } else if (file[0].getName().endsWith(".doc")) {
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
                            } else if (file[0].getName().endsWith(".asp")) {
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
                            } else if (file[0].getName().endsWith(".tar.gz")) {
                                fname = String.valueOf(edt.getText() + ".tar.gz");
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
                            // The new name stays in the same parent folder. An existing file of
                            // that name is never replaced.
                            File from = new File(file[0].getPath(), "");
                            File to = new File(file[0].getParent(), fname);
                            // The dialog was already dismissed above, so after this refusal the
                            // user must reopen rename to try another name.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (from.renameTo(to)) {
                                // Called with the old path, which the successful rename has just
                                // moved away. deleteFile's exists() check therefore fails, and
                                // only its first toast appears.
                                deleteFile(DownloadsDocument.this, String.valueOf(from));
                                // Asking the media scanner about both paths lets it drop the entry
                                // for the old name and index the new one.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .fromFile(new File("" + from))));

                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                        .fromFile(new File("" + to))));
                                // Recreates the screen after a successful rename, as delete does,
                                // so the list is rescanned. If the rename fails, the dialog closes.
                                mode.finish();
                                recreate();
                            }
                        }
                    });
                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog1.dismiss();

                        }
                    });

                    final AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);

                    ad1.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            ad1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            ad1.setVisibility(View.GONE);
                        }

                    });
                    dialog1.show();

                    break;

                case R.id.open:

                    // Open is refused when every grid item is checked. With a one-item grid,
                    // checking that single item therefore shows the toast instead of opening it.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    } else {
                        // A directory only gets a warning when it is unreadable; a readable one is
                        // not opened here.
                        if (file[0].isDirectory()) {
                            if (!file[0].canRead()) {
                                new AlertDialog.Builder(DownloadsDocument.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            }
                        } else {
                            // Same MIME lookup and content-URI launch as a tap on a grid item.
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            final String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(ext);
                            if (type == null) {
                                type = "*/*";
                            }
                            Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(data, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    }

                    break;

                case R.id.sharingfile:
                    // Same multi-file share as the bottom bar's share item, built from the items
                    // field.
                    Intent sharing3 = new Intent();
                    sharing3.setAction(Intent.ACTION_SEND_MULTIPLE);
                    sharing3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    sharing3.setType("*/*");
                    ArrayList<Uri> files2 = new ArrayList<Uri>();
                    for (String file2 : items) {
                        File fileIn3 = new File(file2);
                        Uri u3 = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", fileIn3);
                        files2.add(u3);
                    }
                    sharing3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharing3.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files2);
                    startActivity(sharing3);
                    mode.finish();
                    break;

                case R.id.instagram:

                    try {
                        String type = "image/*";
                        String filename1 = "/shareimage" + ".jpg";
                        String mediaPath = Environment.getExternalStorageDirectory() + filename1;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        Uri instagramui = null;
                        for (String file1 : items) {
                            instagramui = Uri.fromFile(new File(file1));
                            files1.add(instagramui);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, instagramui);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        // If the share throws, this opens the package's store listing through a
                        // market: URI instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent);
                    }

                    break;

                case R.id.facebook:

                    try {
                        // Targets one app package with the same multi-file content-URI list as the
                        // general share. Any failure, such as that package not being installed, is
                        // caught and reported by a toast, and the mode stays open.
                        Intent sharing = new Intent();
                        sharing.setAction(Intent.ACTION_SEND_MULTIPLE);
                        sharing.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        sharing.setType("*/*");
                        sharing.setPackage("com.facebook.katana");
                        ArrayList<Uri> files6 = new ArrayList<Uri>();
                        for (String file6 : items) {
                            File fileIn2 = new File(file6);
                            Uri u2 = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", fileIn2);
                            files6.add(u2);
                        }
                        sharing.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files6);
                        startActivity(sharing);
                        mode.finish();

                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.Twitter:

                    // Declared outside the try so the fallback in the catch can still attach the
                    // last URI.
                    Uri imageUrit = null;
                    try {
                        String mimeType = "image/*";
                        // Like the image share above: one ACTION_SEND to a fixed package, carrying
                        // the URI from the last loop pass.
                        Intent sharet = new Intent(Intent.ACTION_SEND);
                        sharet.setType(mimeType);

                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> files9 = new ArrayList<Uri>();
                        for (String path : items) {
                            imageUrit = Uri.fromFile(new File(path));
                            files9.add(imageUrit);
                        }
                        sharet.putExtra(Intent.EXTRA_STREAM, imageUrit);
                        startActivity(Intent.createChooser(sharet, "Share to"));
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        // The fallback opens a web URL with preset text through ACTION_VIEW, with
                        // the stream extra also put on that intent.
                        Intent i1 = new Intent();
                        i1.putExtra(Intent.EXTRA_STREAM, imageUrit);
                        i1.setAction(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i1);
                        Toast.makeText(getApplicationContext(),
                                "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }

                    break;

                case R.id.WhatsApp:

                    try {
                        // Another package-targeted copy of the multi-file share; mode.finish()
                        // runs only when the launch succeeds.
                        Intent sharing1 = new Intent();
                        sharing1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        sharing1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        sharing1.setType("*/*");
                        sharing1.setPackage("com.whatsapp");
                        ArrayList<Uri> files3 = new ArrayList<Uri>();
                        for (String file3 : items) {
                            File fileIn = new File(file3);
                            Uri u = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", fileIn);
                            files3.add(u);
                        }
                        sharing1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                        startActivity(sharing1);
                        mode.finish();
                    } catch (Exception e4) {
                        ThrowableExtension.printStackTrace(e4);
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;

                default:
                    break;
            }
            // Returning true marks every menu click as handled, including ids with no case.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The framework clears the grid's checks when the mode ends; only the bottom bar needs
            // hiding here.
            btm.setVisibility(View.GONE);
        }

    }

    /**
     * Copies sourceLocation to targetLocation, recursing through folders. A folder target is made
     * with mkdir, which creates one level only, so its parent must exist. An existing target file
     * is truncated and overwritten by FileOutputStream. An IOException from any file stops the
     * walk and leaves the items copied so far in place.
     */
    public void pastefile(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            // list() returns bare names, so each child path is rebuilt under both the source and
            // the target before recursing.
            String[] children = sourceLocation.list();
            for (String child : children) {
                File sourceFile = new File(sourceLocation, child);
                File destFile = new File(targetLocation, child);
                pastefile(sourceFile, destFile);
            }
        } else {

            // Both streams are closed on success and on error.
            try (InputStream inputStream = new FileInputStream(sourceLocation);
                 OutputStream outputStream = new FileOutputStream(targetLocation)) {
                // copy the file contents
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the bytes actually read, so the last partial chunk is not padded.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }


        }

    }

    /**
     * Returns the byte size of a file, or the recursive sum over every file below a folder;
     * folders themselves add nothing. A missing file counts as 0 because File.length returns 0 for
     * it.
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
     * ArrayAdapter over the same list object as fileList, so grid positions, al_pdf and fileList
     * all share indexes. getView sets each cell's name and picks an icon from the name's suffix.
     */
    public class PDFAdapter extends ArrayAdapter<File> {

        ArrayList<File> al_pdf;
        Context context;
        private List<String> item=null;
        PDFAdapter.ViewHolder viewHolder;

        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;
        }

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        /**
         * Giving every position its own view type means a recycled cell is only handed back for
         * the position it showed before.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // At least 1 because AbsListView rejects a view type count below one, which an empty
            // list would otherwise produce. The count is read when the adapter is set, which
            // happens after each scan.
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // On first use, inflates a cell and caches its two child views in a ViewHolder; a
            // recycled view brings its holder back through the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new PDFAdapter.ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.iv_image);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Name and icon come from the same list position whether read through fileList or
            // al_pdf.
            viewHolder.tv_filename.setText(fileList.get(position).getName().toString());

            item = new ArrayList<String>();
            item.add(fileList.get(position).getName().toString());
            String[] fff = new String[fileList.size()];
            String[] ss = item.toArray(fff);

            // Suffix tests run top to bottom and the first match wins. All are case-sensitive, and
            // '.PDF' is the only upper-case form tested. For example 'notes.odt', 'x.rtf',
            // 'A.class' and 'm.vb', which getfile does list, reach the final else and get the doc
            // drawable.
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
                viewHolder.tv_image.setImageResource(R.drawable.doc);
            }

            return convertView;
        }
    }
}
