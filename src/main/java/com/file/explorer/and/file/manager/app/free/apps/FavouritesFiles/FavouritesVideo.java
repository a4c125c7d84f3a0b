/*
 * Lists video files found below a Favourites folder on external storage in a grid, and lets the
 * user open, copy, move, recycle, rename, inspect and share them. Once read permission is held, a
 * recursive scan fills the static fileList. The adapter draws that list, and the tap, selection
 * and action code index it by grid position. Long press starts a modal multi-select in which each
 * check change rebuilds allSelectedItems, a '>'-joined path string that the toolbar and bottom-bar
 * actions split back into files. Copy and move only put that string on the clipboard and open the
 * storage screen; recycling and renaming change the disk and then recreate the activity so the
 * scan runs again.
 */
package com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
 * Holds the grid, the scan and the action-mode callback. The inner adapter and callback read the
 * outer fields fileList, allSelectedItems, all and btm directly rather than receiving them as
 * parameters, so any change to those fields affects every part at once.
 */
public class FavouritesVideo extends AppCompatActivity {
    /**
     * Replaced by a new adapter over fileList each time a scan completes, whether from
     * fn_permission or from the permission result; a recreated activity builds its own.
     */
    PDFAdapter obj_adapter;
    Button selectBtn;
    /**
     * This list is static, so it outlives the activity instance. It is emptied before each scan,
     * and getfile appends to it. The adapter, the click handler and the selection code all index
     * into it by grid position, so its order must stay the same as the adapter's.
     */
    public static ArrayList<File> fileList = new ArrayList<File>();
    /**
     * Root of the scan, set in onCreate before fn_permission can need it; every listed video lies
     * somewhere below this folder.
     */
    File dir;
    /**
     * Refilled from allSelectedItems by the bottom-bar listener each time one of its items is
     * tapped. It starts as an empty array rather than null, and the toolbar handler uses its own
     * local array of the same name instead.
     */
    File[] file = new File[0];
    /**
     * Select-all toggle: 1 means the next press checks every item, 0 means it unchecks them. Any
     * check change that leaves at least one item checked sets it back to 1.
     */
    int all = 1;

    LinearLayout dwlddoc, fvrtdoc;
    /**
     * Bottom action bar, hidden in onCreate, shown when the action mode starts and hidden again
     * when it ends.
     */
    LinearLayout btm;
    /**
     * Paths of the checked items in grid order, each followed by '>', e.g. "/x/a.mp4>/x/b.mp4>".
     * String.split drops the trailing empty piece, so two checked items split into exactly two
     * paths. Being static, it keeps its last value across activity instances until the next check
     * change rebuilds it.
     */
    static public String allSelectedItems = "";
    String cutcopy;
    String[] cutcopypath;
    /**
     * items is reassigned by onActionItemClicked to the split selection, and the share and send
     * branches there loop over it; the bottom bar splits into its own local array instead.
     */
    String items[], files[], pp[];
    /**
     * Grid in multi-choice modal mode; position i always shows fileList.get(i), since the adapter
     * wraps that same list.
     */
    GridView lv_pdf;

    /**
     * Drawable ids the adapter picks from by file-name suffix; the picked icon is only a
     * placeholder until the Glide load replaces it.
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
     * Order matters here: the grid and dir must exist before fn_permission, which may scan and
     * attach the adapter at once. init then turns on modal multi-select, and the bottom bar is
     * looked up and hidden until a selection starts.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsfavourites);

        // The empty view shows while the grid has no adapter or an empty one, so it covers both
        // the time before permission is granted and a Favourites folder with no videos.
        lv_pdf = (GridView) findViewById(R.id.files_names);
        /** Binding Resources **/
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));

        // Built by string joining; File normalises away the trailing separator, so the path ends
        // in the Favourites folder itself.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator);

        // Scans at once only when read permission is already held; otherwise the scan waits for
        // onRequestPermissionsResult.
        fn_permission();
        init();


        btm = (LinearLayout) findViewById(R.id.bottomBar);
        btm.setVisibility(View.GONE);

        setTitle("Favourite Videos");


        // A plain tap outside selection mode hands the video to another app: the MIME type comes
        // from the text after the last dot, and the file is wrapped in a content URI with a read
        // grant.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Indexes the static list by grid position, which is valid because the adapter
                    // shows that same list in the same order.
                    File file = new File(String.valueOf(fileList.get(position)));

                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // The extension is everything after the last dot, e.g. "trip.final.mkv" gives
                    // "mkv"; with no dot, lastIndexOf gives -1 and the whole name is looked up.
                    String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String type = mime.getMimeTypeFromExtension(ext);

                    if (type == null) {
                        type = "*/*";
                    }

                    // The authority string must match this app's declared provider, or
                    // getUriForFile throws; that exception, like a missing viewer app, lands in
                    // the catch below, where it is only printed.
                    Uri uri = FileProvider.getUriForFile(
                            getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);


                    Intent intent = new Intent(Intent.ACTION_VIEW);


                    intent.setDataAndType(uri, type);
                    // setFlags replaces any flags already on the intent; the read grant lets the
                    // receiving app open the content URI without storage permission of its own.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception el) {
                    el.printStackTrace();
                }
            }
        });

    }


    /**
     * Long press now starts the contextual action mode handled by ModeCallback, and every later
     * check toggle goes through its onItemCheckedStateChanged.
     */
    private void init() {
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new FavouritesVideo.ModeCallback());
    }

    /**
     * Walks dir depth first and appends each file whose name ends in one of the listed video
     * suffixes to fileList, then returns that same list. Nested calls ignore the return value
     * because they append to the shared list directly. Suffix matching is case sensitive, so
     * "CLIP.MP4" is not listed. Callers clear fileList before calling so an earlier scan's entries
     * do not remain.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[];
        listFile = dir.listFiles();
        // listFiles gives null for a missing or unreadable folder; that and an empty folder both
        // leave this level without adding anything.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    // Set when a file with the same bare name is already in the list, which keeps
                    // the new one out.
                    boolean booleanpdf = false;

                    if (listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".3g2") || listFile[i].getName().endsWith(".3gp")
                            || listFile[i].getName().endsWith(".avi") || listFile[i].getName().endsWith(".flv") || listFile[i].getName().endsWith(".h264")
                            || listFile[i].getName().endsWith(".m4v") || listFile[i].getName().endsWith(".mkv") || listFile[i].getName().endsWith(".mov")
                            || listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".mpg") || listFile[i].getName().endsWith(".mpeg")
                            || listFile[i].getName().endsWith(".rm") || listFile[i].getName().endsWith(".swf") || listFile[i].getName().endsWith(".vob")
                            || listFile[i].getName().endsWith(".wmv")
                            ) {


                        // skip files whose name is already listed
                        for (int j = 0; j < fileList.size(); j++) {
                            // Only bare names are compared, so with sub1/a.mp4 and sub2/a.mp4 only
                            // the one reached first is listed, and the second never appears in the
                            // grid.
                            if (fileList.get(j).getName().equals(listFile[i].getName())) {
                                booleanpdf = true;
                            }
                        }
                        if (booleanpdf) {
                            booleanpdf = false;
                        } else {


                            // Appended in listing order, which File.listFiles does not promise to
                            // sort, so the grid order can differ from one scan to the next.
                            fileList.add(listFile[i]);

                        }
                    }

                }
            }
        }
        return fileList;
    }


    /**
     * Request code that onRequestPermissionsResult matches to tell this storage request apart from
     * any other.
     */
    public static int REQUEST_PERMISSIONS = 1;

    /**
     * Set true just before each scan, once read permission is known to be granted.
     */
    boolean boolean_permission;

    /**
     * Without the permission it is requested, also when the platform says a rationale should be
     * shown after an earlier denial; the grid stays on its empty view until it is granted.
     */
    private void fn_permission() {

        if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(FavouritesVideo.this, android.Manifest.permission.READ_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(FavouritesVideo.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(FavouritesVideo.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);

            }
        } else {
            // Permission already held: the static list is cleared before the scan, since it would
            // otherwise still carry entries from an earlier visit to this screen.
            boolean_permission = true;
            fileList.clear();
            getfile(dir);


            // A fresh adapter over the same list object, so what the grid shows and what the
            // handlers read by position stay in step.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    /**
     * Repeats the clear, scan and attach steps of fn_permission when the user grants the request;
     * a denial only shows a toast and leaves the empty view in place.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // A cancelled request delivers an empty results array; the length check keeps
            // grantResults[0] from throwing in that case.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                boolean_permission = true;
                fileList.clear();
                getfile(dir);


                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }
    }


    /**
     * Copies spath to tpath: a file byte for byte, a folder by making tpath and recursing into
     * each child by name. An existing target file is overwritten, and an existing target folder is
     * merged into. An IOException stops the copy and reaches the caller, with the children copied
     * so far left in place.
     */
    public void pastefile(File spath, File tpath) throws IOException {
        if (spath.isDirectory() == false) {
            // Both streams are closed even when a read or write fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {
                byte[] buf = new byte[1024];
                int len;

                // Copies in 1024-byte chunks until read returns -1 at the end, e.g. a 2500-byte
                // file is written as 1024, 1024 and 452 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        } else {
            if (tpath.exists() == false) {
                // mkdir creates only the last path level, so tpath's parent must already exist;
                // the recursion keeps that true by making each folder before its children.
                tpath.mkdir();
            }
            // list gives bare names, which are joined to both the source and the target folder so
            // the tree is mirrored level by level.
            String file_contents[] = spath.list();
            for (String file : file_contents) {
                File srcFil = new File(spath, file);
                File desFil = new File(tpath, file);
                pastefile(srcFil, desFil);
            }
        }

    }

    /**
     * Sums file lengths in bytes over the whole tree below f, and a plain file gives its own
     * length; folders add nothing of their own, so a folder holding files of 300 and 700 bytes
     * gives 1000. A path that does not exist counts as a file of length 0.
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
     * Deletes the file at path and, only if that worked, removes its media index entry; the toast
     * with the path appears in every case, even when nothing exists there.
     */
    public void deleteFile(Context context, String path) {
        File file = new File(path);
        // A relative path would be resolved against the process working directory at this step, so
        // the result is only meaningful for absolute paths.
        String abspath = file.getAbsolutePath();

        File f = new File(abspath);
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();

        if (f.exists()) {
            // File.delete removes a folder only when it is empty, so a non-empty folder stays on
            // disk and keeps its index entry.
            if (f.delete()) {
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }
        }
    }

    /**
     * Removes the MediaStore row whose DATA column equals this file's path. It tries the canonical
     * path first, with links resolved, and retries with the absolute path only when no row matched
     * and the two paths differ.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If canonical resolution fails, the absolute path serves for the first attempt, and
            // since both paths are then equal the retry below is skipped.
            canonicalPath = file.getAbsolutePath();
        }
        // The Files table of the external volume holds rows of every media type, so a video's row
        // is found here as well.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a selection argument, so quotes or other special characters in it
        // need no escaping.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // delete returns the number of rows removed; 0 means no row stored this exact path string.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Grid adapter over the scanned list: each cell shows the file name and an icon picked by
     * suffix, which Glide then replaces with an image loaded from the file. al_pdf is the list
     * passed in, the same object as fileList at both call sites, which is why getView can read
     * either one by position.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        ArrayList<File> al_pdf;
        Context context;
        ViewHolder viewHolder;
        private List<String> item = null;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;

        }

        /**
         * Each position is its own view type, so a recycled cell only ever returns to the position
         * it was built for.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        /**
         * The grid reads this count when the adapter is attached, so the list must not grow while
         * this adapter is in use; every scan attaches a new adapter. An empty list still reports
         * one type, because the count may not be zero.
         */
        @Override
        public int getViewTypeCount() {
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        /**
         * Inflates a cell and stores its holder in the view's tag, or takes the holder back from a
         * reused cell; the label and icon are then set again for this position every time.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) view.findViewById(R.id.iv_image);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The label is the bare file name, without its folder.
            viewHolder.tv_filename.setText(fileList.get(position).getName());

            item = new ArrayList<>();
            item.add(fileList.get(position).getName() );
            String[] pp = new String[fileList.size()];
            pp = item.toArray(pp);


            // Suffixes are tested in order and the first match picks the icon; the comparison is
            // case sensitive apart from this first test, which accepts both .pdf and .PDF.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")){
                viewHolder.tv_image.setImageResource(pdficon);

            } else if (al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")){
                viewHolder.tv_image.setImageResource(wordicon);

            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z") || al_pdf.get(position).getName().endsWith(".arj")|| al_pdf.get(position).getName().endsWith(".deb") ||
                    al_pdf.get(position).getName().endsWith(".pkg") || al_pdf.get(position).getName().endsWith(".rar") || al_pdf.get(position).getName().endsWith(".rpm") ||
                    al_pdf.get(position).getName().endsWith(".tar.gz") || al_pdf.get(position).getName().endsWith(".z") || al_pdf.get(position).getName().endsWith(".zip")){
                viewHolder.tv_image.setImageResource(raricon);

            } else  if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")){
                viewHolder.tv_image.setImageResource(zipicon);

            } else if(al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")){
                viewHolder.tv_image.setImageResource(texticon);


            } else if (al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")){
                viewHolder.tv_image.setImageResource(excel);

            } else if (al_pdf.get(position).getName().endsWith(".java")){
                viewHolder.tv_image.setImageResource(javaicon);

            }
            else if (al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt")|| al_pdf.get(position).getName().endsWith(".pptx")){
                viewHolder.tv_image.setImageResource(ppticon);

            }
            else if (al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx")|| al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm")
                    || al_pdf.get(position).getName().endsWith(".cgi")|| al_pdf.get(position).getName().endsWith(".pl") || al_pdf.get(position).getName().endsWith(".css")|| al_pdf.get(position).getName().endsWith(".htm") || al_pdf.get(position).getName().endsWith(".html") || al_pdf.get(position).getName().endsWith(".js")|| al_pdf.get(position).getName().endsWith(".jsp")
                    || al_pdf.get(position).getName().endsWith(".part")|| al_pdf.get(position).getName().endsWith(".php") || al_pdf.get(position).getName().endsWith(".py")|| al_pdf.get(position).getName().endsWith(".rss") || al_pdf.get(position).getName().endsWith(".xhtml")){
                viewHolder.tv_image.setImageResource(browsericon);

            } else if (al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab")|| al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl")|| al_pdf.get(position).getName().endsWith(".cur")
                    || al_pdf.get(position).getName().endsWith(".dll") || al_pdf.get(position).getName().endsWith(".dmp")|| al_pdf.get(position).getName().endsWith(".drv") || al_pdf.get(position).getName().endsWith(".icns")
                    || al_pdf.get(position).getName().endsWith(".ico") || al_pdf.get(position).getName().endsWith(".ini")|| al_pdf.get(position).getName().endsWith(".lnk") || al_pdf.get(position).getName().endsWith(".msi")
                    || al_pdf.get(position).getName().endsWith(".sys") || al_pdf.get(position).getName().endsWith(".tmp") ){
                viewHolder.tv_image.setImageResource(fileicon);

            }
            else {
                // Every video suffix the scan accepts falls through to here, so each video starts
                // out with the document icon as its placeholder.
                viewHolder.tv_image.setImageResource(R.drawable.doc);
            }
            // Glide loads the file into the same image view without blocking, replacing the
            // placeholder once it can decode an image from the file; binding the request to the
            // activity ties it to the activity's lifecycle.
            Glide.with(FavouritesVideo.this).load(new File(String.valueOf(fileList.get(position))))
                    .into(viewHolder.tv_image);

            return view;
        }

        /**
         * Caches the two child views so findViewById runs only once per inflated cell.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;

        }
    }

    /**
     * Drives the contextual mode that long press starts: it shows the bottom bar and wires its
     * actions when the mode begins, rebuilds allSelectedItems on every check change, runs the
     * toolbar actions, and hides the bar when the mode ends.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
            // Inflate the menu for the CAB
            MenuInflater inflater = getMenuInflater();
            // topmenufvrt supplies the toolbar items whose ids onActionItemClicked switches on.
            inflater.inflate(R.menu.topmenufvrt, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);


            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menuNav = bottomNavigationView.getMenu();
            // A fresh listener is set each time a mode starts; it reads allSelectedItems at the
            // moment an item is tapped, not when the mode began.
            bottomNavigationView.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                            // Splits the current selection into paths; because the string is built
                            // in grid order, file[0] is the checked item with the lowest position.
                            String[] items = allSelectedItems.split("\\>");
                            file = new File[items.length];
                            int i = 0;
                            for (String splits : items) {
                                file[i] = new File(splits);
                                i++;
                            }

                            switch (item.getItemId()) {
                                case R.id.copy: {

                                    ClipboardManager clipboard = (ClipboardManager) FavouritesVideo.this.getSystemService(CLIPBOARD_SERVICE);
                                    // clip text is the operation (1 = copy, 2 = move) followed by the '>'-separated paths
                                    ClipData clip = ClipData.newPlainText("bestapps", 1 + ">" + allSelectedItems);

                                    clipboard.setPrimaryClip(clip);

                                    Toast.makeText(FavouritesVideo.this, "Marked for duplication", Toast.LENGTH_SHORT).show();


                                    // The storage screen is opened with no extras; only the
                                    // clipboard carries the selection to it.
                                    Intent intent = new Intent(FavouritesVideo.this, SdcardStorage.class);
                                    startActivity(intent);
                                    // Ending the mode clears every check and, through
                                    // onDestroyActionMode, hides the bottom bar.
                                    mode.finish();
                                    break;
                                }
                                case R.id.cut: {

                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // Same clip format as the copy item, with operation 2; for
                                    // example, two checked files give "2>/x/a.mp4>/x/b.mp4>".
                                    ClipData clip = ClipData.newPlainText("Valdora", 2 + ">" + allSelectedItems);

                                    // Set the clipboard's primary clip.
                                    clipboard.setPrimaryClip(clip);

                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();


                                    Intent intent2 = new Intent(FavouritesVideo.this, SdcardStorage.class);
                                    startActivity(intent2);

                                    mode.finish();
                                    break;
                                }
                                // Asks for confirmation first; the files move to the Recycle
                                // folder only when the yes button is pressed, and cancel just
                                // closes the dialog.
                                case R.id.delete:

                                    android.app.AlertDialog.Builder del = new android.app.AlertDialog.Builder(FavouritesVideo.this);
                                    LayoutInflater inflater1 = FavouritesVideo.this.getLayoutInflater();
                                    View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                    del.setView(dialogView1);
                                    final android.app.AlertDialog dialog1 = del.create();
                                    // The animation style is written into the window attributes
                                    // before show, so it already applies to the first appearance.
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                                    final Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                    final Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);
                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();

                                            // One Random per confirmation supplies the starting
                                            // number whenever a name collision occurs in the
                                            // Recycle folder.
                                            Random r = new Random();
                                            // mkdirs also creates any missing parent and does
                                            // nothing when the folder already exists.
                                            new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();

                                            // "deleting" moves the files into the Recycle folder
                                            for (String path : items) {
                                                File file = new File(path);
                                                // The path goes through Uri.parse and back into a
                                                // File; Uri's string form is the text it was parsed
                                                // from, so sourceL names the same file that was
                                                // checked.
                                                Uri sdurl = Uri.parse("" + file);
                                                // A path that no longer exists is skipped without
                                                // any message.
                                                if (file.exists()) {
                                                    String filename;
                                                    File FileName = new File(sdurl + "");
                                                    filename = FileName.getName();
                                                    File sourceL = new File("" + FileName.getPath());
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory()
                                                            + File.separator + "Recycle" + File.separator, "" + FileName.getName());

                                                    // On a name collision, a number is appended after
                                                    // the whole name: a random one from 0 to 99,
                                                    // counted up until the name is free, so
                                                    // "clip.mp4" can become "clip.mp437". The Recycle
                                                    // folder was made above. A failed move is
                                                    // reported with a toast.
                                                    if (targetLocation.exists()) {

                                                        int n = r.nextInt(100);
                                                        targetLocation = new File(Environment.getExternalStorageDirectory()
                                                                + File.separator + "Recycle" + File.separator, FileName.getName() + n);
                                                        while (targetLocation.exists()) {
                                                            targetLocation = new File(Environment.getExternalStorageDirectory()
                                                                    + File.separator + "Recycle" + File.separator, FileName.getName() + (++n));
                                                        }
                                                        // renameTo moves a file only within one file system;
                                                        // when it fails, the file stays where it was and a
                                                        // toast names it.
                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + filename, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + filename, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                }
                                            }
                                            // Rebuilds the screen after every selected path has
                                            // been handled, so the list is read from disk again.
                                            recreate();

                                        }
                                    });
                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();
                                        }
                                    });
                                    // The dialog's ad view starts loading at once; it is hidden if
                                    // loading fails and shown when an ad arrives.
                                    final AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
                                    AdRequest adRequest = new AdRequest.Builder()
                                            .build();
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
                                    // The mode ends straight away while the dialog stays open; the
                                    // yes handler still works because it uses the captured items
                                    // array rather than the cleared checks.
                                    mode.finish();

                                    break;
                                // Opens the first selected item. When every item is checked and
                                // the grid holds more than one, only a toast appears; otherwise
                                // the first path is handed to a viewer app, or an alert is shown
                                // for an unreadable folder.
                                case R.id.open: {
                                    if (lv_pdf.getAdapter().getCount()
                                            == lv_pdf.getCheckedItemCount() && lv_pdf.getAdapter().getCount() > 1) {
                                        Toast.makeText(getApplicationContext(), "Select Single Item to Open",
                                                Toast.LENGTH_SHORT).show();

                                    } else if (lv_pdf.getAdapter().getCount() == 1) {
                                        // A readable folder is not opened here at all; only an
                                        // unreadable one raises the alert, whose OK button just
                                        // closes it.
                                        if (file[0].isDirectory()) {

                                            if (!file[0].canRead()) {

                                                new AlertDialog.Builder(FavouritesVideo.this).setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {


                                                            }
                                                        }).show();
                                            }

                                        } else {

                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            // Same extension rule as a plain tap: "clip.mp4" gives
                                            // "mp4", and a name with no dot is looked up whole.
                                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                                            String type = mime.getMimeTypeFromExtension(ext);

                                            if (type == null) {
                                                type = "*/*";
                                            }

                                            Uri uri = FileProvider.getUriForFile(
                                                    getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);


                                            Intent intent = new Intent(Intent.ACTION_VIEW);


                                            intent.setDataAndType(uri, type);
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent);


                                        }

                                    } else {
                                        // Handled exactly like the one-item case above: a viewer
                                        // app for a file, an alert for an unreadable folder.
                                        if (file[0].isDirectory()) {

                                            if (!file[0].canRead()) {

                                                new AlertDialog.Builder(FavouritesVideo.this).setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {


                                                            }
                                                        }).show();
                                            }

                                        } else {

                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                                            String type = mime.getMimeTypeFromExtension(ext);

                                            if (type == null) {
                                                type = "*/*";
                                            }

                                            Uri uri = FileProvider.getUriForFile(
                                                    getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);


                                            Intent intent = new Intent(Intent.ACTION_VIEW);


                                            intent.setDataAndType(uri, type);
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent);


                                        }
                                    }


                                    break;
                                }
                                case R.id.share:

                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<Uri>();

                                    for (String path : items) {
                                        File file = new File(path);
                                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                        files.add(uri);
                                    }
                                    // The read grant lets the receiving app open the URIs placed
                                    // in EXTRA_STREAM below.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent);
                                    mode.finish();

                                    break;
                            }

                            // Returning false leaves the tapped item not shown as selected in the
                            // bottom bar.
                            return false;
                        }
                    });
            // Returning true lets the action mode start; false would cancel it.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning true keeps the menu as inflated in onCreateActionMode; nothing is changed
            // here.
            return true;
        }

        /**
         * Rebuilds allSelectedItems from scratch over every grid position on each change, so it
         * always lists the checked files in position order: checking position 2 and then position
         * 0 gives "file0>file2>". It then sets the subtitle from the checked count.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {

            final int cntChoice = lv_pdf.getCount();

            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();

            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked item resets the select-all toggle, so the next select-all press
                    // checks everything again.
                    all = 1;
                    allSelectedItems += fileList.get(i) + ">";

                }
            }


            int checkedCount = lv_pdf.getCheckedItemCount();
            // Subtitle by count: 0 gives "Selected", 1 gives "one item Selected", and more give
            // checked over total, e.g. "3 / 8".
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                    break;
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }

        /**
         * Splits the selection into the items field and a local file array, then runs the chosen
         * toolbar action. Most actions use only file[0], the checked item with the lowest
         * position, while the share and send branches loop over every path.
         */
        @Override
        public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem menuItem) {
            items = allSelectedItems.split("\\>");
            final File[] file = new File[items.length];
            int i = 0;
            for (String splits : items) {
                file[i] = new File(splits);
                i++;
            }
            switch (menuItem.getItemId()) {
                // Shows name, kind, path, size and date for the first selected item only, in a
                // dialog whose two buttons both just close it.
                case R.id.properties:
                    // Bytes are cut down to whole kilobytes, then to whole megabytes at 1024 KB or
                    // more: 5,000,000 bytes gives 4882 KB and shows as "4 Mb", while 500 bytes
                    // shows as "0 Kb".
                    long Filesize = getFolderSize(file[0]) / 1024; //call function and convert bytes into Kb
                    String value;
                    if (Filesize >= 1024)
                        value = Filesize / 1024 + " Mb";
                    else
                        value = Filesize + " Kb";
                    // lastModified counts milliseconds since the epoch and is 0 for a missing
                    // file; the date is then formatted in the device's default locale.
                    Date date = new Date(file[0].lastModified());

                    String  createddate = DateFormat.getDateInstance().format(date);

                    final Dialog properties = new Dialog(FavouritesVideo.this);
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

                    final Button propok = (Button) properties.findViewById(R.id.okinproperties);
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
                // Renames the first selected item, inside its own folder, to the typed text plus
                // the old name's extension.
                case R.id.rename:

                    android.app.AlertDialog.Builder renamedialog = new android.app.AlertDialog.Builder(FavouritesVideo.this);
                    LayoutInflater inflater1 = FavouritesVideo.this.getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final android.app.AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    final Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    final Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The old name is only a hint, so the field starts empty; confirming with
                    // nothing typed gives a name that is the extension alone, e.g. ".mp4".
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog1.dismiss();
                            // the new name keeps the extension found in the old name
                            String fname = null;
                            // endsWith matches only the extension the old name really ends with,
                            // whichever chain lists it. For example, "clip.mp4" renamed to "trip"
                            // becomes "trip.mp4".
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

                            // For a scanned video this chain is the one that sets fname:
                            // "clip.mkv" with "beach" typed gives "beach.mkv".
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

                            // A name such as "a.tar.gz" ends in ".gz", which none of these chains
                            // lists, so fname stays null and the typed text becomes the whole new
                            // name.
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



                            // No listed extension ends the old name: the typed text is the whole
                            // new name.
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                            }
                            // from is the current path; to sits in the same parent folder, so a
                            // rename never moves the item elsewhere.
                            File from = new File(file[0].getPath(), "");
                            File to = new File(file[0].getParent(), fname);
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo returns false when the file system refuses the new name;
                            // nothing further happens then, and the dialog is already closed.
                            if (from.renameTo(to)) {
                                // from no longer exists after the rename, so deleteFile only shows
                                // its toast.
                                deleteFile(FavouritesVideo.this, String.valueOf(from));
                                // Both the old and the new path are sent to the media scanner, so
                                // its index can follow the rename.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                                // The screen is rebuilt, so its list shows the new name.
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
                    // Same ad handling as the recycle dialog: hidden on a failed load, shown once
                    // an ad arrives.
                    final AdView ad = (AdView) dialogView1.findViewById(R.id.larbanr);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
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

                    // Unlike most toolbar actions, the mode stays open while this dialog shows; it
                    // ends only after a successful rename.
                    dialog1.show();

                    break;


                // Same multiple-file share as the bottom bar's share item, reached from the
                // toolbar and reading the items field.
                case R.id.sharingfile:


                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent2.setType("*/*");
                    ArrayList<Uri> files2 = new ArrayList<Uri>();

                    for (String path : items) {
                        File file1 = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
                        files2.add(uri);
                    }
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files2);
                    startActivity(intent2);
                    mode.finish();

                    break;
                // Sends every selected video, as content URIs with a read grant, to the package set
                // below.
                case R.id.Twitter:
                    // Declared outside the try so the fallback can still attach the last URI that
                    // was made.
                    Uri urit = null;
                    try {

                        String typet = "video/*";

                        Intent sharet = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        sharet.setType(typet);

                        // setPackage limits the send to that one app, and the chooser below wraps
                        // this limited intent.
                        sharet.setPackage("com.twitter.android");

                        ArrayList<Uri> filest = new ArrayList<Uri>();

                        for (String path : items) {
                            urit = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            filest.add(urit);
                        }
                        sharet.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharet.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filest);


                        startActivity(Intent.createChooser(sharet, "Share to"));

                    } catch (Exception e) {
                        // Reached when building a URI fails or starting the activity throws; a web
                        // page is then opened in a browser instead and a toast is shown.
                        e.printStackTrace();


                        Intent i1 = new Intent();
                        i1.putExtra(Intent.EXTRA_STREAM, urit);

                        i1.setAction(Intent.ACTION_VIEW);

                        i1.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i1);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }

                    break;



                // Sends all selected files, of any type, to one fixed package with no chooser; if
                // that package is missing, startActivity throws and the catch turns this into a
                // toast.
                case R.id.facebook:
                    try {


                        Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("*/*");

                        intent3.setPackage("com.facebook.katana");
                        ArrayList<Uri> files3 = new ArrayList<Uri>();

                        for (String path : items) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files3.add(uri);
                        }

                        intent3.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);


                        startActivity(intent3);
                        // The mode ends only when the send started, so after a failure the
                        // selection is still in place for another try.
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }

                    break;

                // Same as the branch above, aimed at a different package and with its own toast on
                // failure.
                case R.id.WhatsApp:
                    try {


                        Intent intent4 = new Intent();
                        intent4.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent4.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent4.setType("*/*");

                        intent4.setPackage("com.whatsapp");
                        ArrayList<Uri> files4 = new ArrayList<Uri>();

                        for (String path : items) {
                            File file3 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files4.add(uri);
                        }

                        intent4.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files4);


                        startActivity(intent4);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }

                    break;



                // Checks or unchecks every grid item according to the all flag. Each
                // setItemChecked call runs onItemCheckedStateChanged, which rebuilds
                // allSelectedItems and sets all back to 1 while anything is checked, so the flag
                // is only written after the loop.
                case R.id.selectAll:
                    if (all == 1) {
                        menuItem.setIcon(ContextCompat.getDrawable(FavouritesVideo.this, R.drawable.selectall));
                        // Cleared first; the check calls below rebuild it one item at a time.
                        allSelectedItems = "";

                        for (i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, true);

                        }
                        menuItem.setIcon(ContextCompat.getDrawable(FavouritesVideo.this, R.drawable.deselect));

                        all = 0;

                    } else if (all == 0) {
                        menuItem.setIcon(ContextCompat.getDrawable(FavouritesVideo.this, R.drawable.deselect));
                        // Unchecking the last item makes the grid end the modal mode itself, which
                        // also hides the bottom bar.
                        for (i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, false);
                        }


                        menuItem.setIcon(ContextCompat.getDrawable(FavouritesVideo.this, R.drawable.selectall));

                        all = 1;

                    }

                    break;
                // When the checked count equals the grid count, even for a grid of one item, only
                // a toast appears; otherwise the first selected item is handled like a tapped one,
                // and the mode stays open.
                case R.id.open: {
                    if (lv_pdf.getAdapter().getCount()
                            == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();

                    } else {
                        if (file[0].isDirectory()) {

                            if (!file[0].canRead()) {

                                new AlertDialog.Builder(FavouritesVideo.this).setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                            }
                                        }).show();
                            }

                        } else {

                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // As for a tap, "movie.avi" gives "avi", and a name with no dot is
                            // looked up whole.
                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(ext);

                            if (type == null) {
                                type = "*/*";
                            }

                            Uri uri = FileProvider.getUriForFile(
                                    getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);


                            Intent openIntent = new Intent(Intent.ACTION_VIEW);


                            openIntent.setDataAndType(uri, type);
                            openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(openIntent);


                        }
                    }
                    break;
                }

                // Same pattern as the branch above: every selected video is attached. If the send
                // throws, the store listing for the package is opened instead.
                case R.id.instagram:
                    try {

                        Uri uri = null;

                        String type = "video/*";

                        String mediaPath = Environment.getExternalStorageDirectory() + "/linnea.jpg";

                        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        share.setType(type);

                        share.setPackage("com.instagram.android");

                        ArrayList<Uri> files5 = new ArrayList<Uri>();

                        for (String path : items) {


                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            files5.add(uri);
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files5);


                        startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception e) {
                        // If building or sending fails, a toast is shown and the store listing for
                        // that package is opened through a market URI.
                        e.printStackTrace();

                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK starts the store listing in a task of its own.
                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(marketIntent);
                    }

                    break;



                default:
                    break;

            }
            // Returning true marks every toolbar click as handled here, including ids that no
            // branch matches.
            return true;
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode mode) {
            // Runs however the mode ends, whether by an action's finish, the back key or
            // unchecking the last item, so the bar never outlives the selection.
            btm.setVisibility(View.GONE);
        }


    }


}
