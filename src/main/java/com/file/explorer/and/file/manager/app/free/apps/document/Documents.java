/*
 * Finds document, code and archive files anywhere under external storage, lists them in a grid
 * with an icon per file type, opens a tapped file in another app, and runs actions on a multiple
 * selection. Once read permission is granted, either at once in fn_permission or later in
 * onRequestPermissionsResult, the static fileList is cleared, filled by the recursive getfile walk
 * and handed to PDFAdapter, so grid positions index fileList. Checking items rebuilds
 * allSelectedItems as paths each followed by '>', and both the action bar handler and the bottom
 * bar handler split that string back into paths before acting. Delete moves files into a Recycle
 * folder, favourites copies them with pastefile, and rename keeps a known extension.
 */
package com.file.explorer.and.file.manager.app.free.apps.document;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

import com.file.explorer.and.file.manager.app.free.apps.DownloadsFile.DownloadsDocument;
import com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles.FavouritesDocument;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.btmnavi.BottomNavigationViewHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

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
 * The activity also holds the file helpers pastefile, getFolderSize, deleteFile and
 * deleteFileFromMediaStore, which work on plain paths and do not touch the grid.
 */
public class Documents extends AppCompatActivity {
    GridView lv_pdf;
    PDFAdapter obj_adapter;
    /**
     * Set to true on both paths that go on to scan storage, right before the scan starts.
     */
    boolean boolean_permission;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult; a
     * different value in either place means the answer is ignored and the grid stays on its empty
     * view.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Static, so the list outlives one instance of the activity, and each scan clears it first.
     * The adapter, the item click handler and the selection callback all look entries up by grid
     * position, which holds while the adapter shows this same list object.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    File dir;
    LinearLayout dwlddoc,fvrtdoc;
    LinearLayout btm;
    InterstitialAd interstitial;
    /**
     * Rebuilt from allSelectedItems each time a bottom bar item is tapped; the favourites confirm
     * button reads file[0] later, when the dialog is answered.
     */
    File file[] = new File[0];
    /**
     * Select-all toggle: 1 means the next select-all tap checks every item, 0 means it unchecks
     * them. onItemCheckedStateChanged puts it back to 1 whenever it sees a checked item.
     */
    int all = 1;
    /**
     * Paths of the checked items in grid order, each followed by '>'. With positions 0 and 2
     * checked it reads like "/x/a.pdf>/x/c.zip>"; String.split("\\>") drops the trailing empty
     * piece and gives two paths.
     */
    public static String allSelectedItems = "";
    /**
     * items is filled by onActionItemClicked; the bottom bar handler splits into a local array of
     * the same name instead.
     */
    String files[], items[];
    Button selectBtn;
    /**
     * Drawable ids that PDFAdapter.getView puts into a cell's image view, chosen from the end of
     * the file name.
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
     * Sets up the grid and its listeners. The order matters because fn_permission may fill the
     * grid right away, so lv_pdf and dir have to be assigned before it runs.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documents);
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // The empty view shows while the grid has no adapter or an empty list, for example while
        // the permission question is still open.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        dwlddoc = (LinearLayout) findViewById(R.id.dwnlddoc);
        fvrtdoc = (LinearLayout) findViewById(R.id.fvtrdoc);
        // The scan root is the whole external storage directory, so getfile walks every folder
        // below it.
        dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        fn_permission();
        // With modal multiple choice a long press starts an action mode driven by ModeCallback;
        // while that mode is active a tap toggles an item's check instead of opening the file.
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        //Multiple selection
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // The bottom bar stays hidden outside a selection: onCreateActionMode shows it and
        // onDestroyActionMode hides it again.
        btm.setVisibility(View.GONE);
        //DOWNLOADED FILES CALLING
        dwlddoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Documents.this, DownloadsDocument.class));
            }
        });

        //FAVOURITES FILES CALLING
        fvrtdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the class of the passed object is used, to build the Intent that
                // callingIntent starts.
                callingIntent(new FavouritesDocument());
            }
        });

        //GRIDVIEW ITEM ON CLICK OPENING FILE
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes the static fileList, the same list object the adapter was
                    // built with, so the tapped cell and the opened file agree.
                    File file = new File(String.valueOf(fileList.get(position)));

                    MimeTypeMap myMime = MimeTypeMap.getSingleton();
                    // The extension is the text after the last dot, so "notes.tar.gz" gives "gz".
                    // A name with no dot gives lastIndexOf -1, and the whole name then becomes the
                    // extension, which usually maps to no type.
                    String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String mimeType = myMime.getMimeTypeFromExtension(ext);
                    // An unknown extension falls back to the wildcard type, so the system may
                    // offer every app that can view anything.
                    if (mimeType == null) {
                        mimeType = "*/*";
                    }
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // roots configured for that provider authority; the catch below then only
                    // prints the trace.
                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);

                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                    newIntent.setDataAndType(fileUri, mimeType);
                    // The grant lets the receiving app read the content URI without any storage
                    // permission of its own.
                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(newIntent);
                } catch (Exception el) {
                    el.printStackTrace();
                }
            }
        });
    }
    private void init(){

    };

    /**
     * Walks dir depth first and adds every matching file to the static fileList, which it also
     * returns. Recursive calls add into the same list, so their return value is not needed, and
     * callers must clear the list before a fresh scan. listFiles gives null for an unreadable
     * folder or a non-folder, and such a path is skipped. Each match is compared with every entry
     * already held, so the work grows with the square of the number of matches.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                // A subfolder is scanned completely before the loop moves on, so its files come
                // before those of later siblings; listFiles itself promises no particular order.
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    boolean booleanpdf = false;
                    // The test is case sensitive, so "A.PDF" or "notes.TXT" is not collected. Each
                    // ending includes its dot: "abc.z" matches ".z", while "abcz" matches nothing.
                    if (listFile[i].getName().endsWith(".txt")||
                        listFile[i].getName().endsWith(".docx")||
                        listFile[i].getName().endsWith(".pdf")||
                        listFile[i].getName().endsWith(".odt")||
                        listFile[i].getName().endsWith(".rtf")||
                        listFile[i].getName().endsWith(".xls")||
                        listFile[i].getName().endsWith(".class")||
                        listFile[i].getName().endsWith(".java")||
                        listFile[i].getName().endsWith(".vb")||
                        listFile[i].getName().endsWith(".7z")||
                        listFile[i].getName().endsWith(".arj")||
                        listFile[i].getName().endsWith(".deb")||
                        listFile[i].getName().endsWith(".pkg")||
                        listFile[i].getName().endsWith(".rar")||
                        listFile[i].getName().endsWith(".rpm")||
                        listFile[i].getName().endsWith(".tar.gz")||
                        listFile[i].getName().endsWith(".z")||
                        listFile[i].getName().endsWith(".zip")
                          ){
                        // Files are deduplicated by name alone. A second "report.pdf" in another
                        // folder is never added.
                        for (int j = 0; j < fileList.size(); j++) {
                            // Names are compared with equals, which is case sensitive, so
                            // "Report.pdf" and "report.pdf" from different folders are both kept.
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
        return fileList;
    }

    /**
     * Scans at once when read permission is already held; otherwise it only asks, and the scan
     * waits for onRequestPermissionsResult.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // The permission is requested whether or not it was denied before; the grid shows its
            // empty view until the answer comes.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;


            // Clearing is needed because fileList is static: entries from an earlier run would
            // stay listed, including files deleted since, and the name check in getfile would keep
            // a file moved to a new place from being added under that place.
            fileList.clear();
            getfile(dir);
            // The adapter receives the same list object that getfile filled, so the cells show
            // exactly what the scan found.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);


        }
    }
    /**
     * Handles the answer to fn_permission's request with the same clear, scan and set-adapter
     * steps. An empty grantResults, which the platform delivers when the request is cancelled,
     * counts as a denial and only shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
     * Copies spath to tpath: a folder is recreated and its children copied one by one through
     * recursion, and a file is copied byte for byte. mkdir creates one level only, so the parent
     * of tpath must already exist for the top call. An IOException from any file stops the whole
     * copy and reaches the caller, leaving the files copied so far in place.
     */
    public  void pastefile(File spath,File tpath)throws IOException {
        if (spath.isDirectory()) {
            // An existing target folder is reused, so its other contents stay and same-named
            // children are overwritten.
            if (!tpath.exists()) {
                tpath.mkdir();
            }
            String[] folderContents = spath.list();
            // spath.list() gives bare names, joined to both parent folders so the tree keeps its
            // shape: "a/b/c.txt" below spath becomes "a/b/c.txt" below tpath.
            for (String file : folderContents) {
                File srcFile = new File(spath, file);
                File destFile = new File(tpath, file);
                pastefile(srcFile, destFile);
            }
        }else {
            // An existing target file is overwritten. The favourites path checks for existence
            // before calling, so it never reaches this with an existing target. Both streams are
            // closed also when the copy fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream and, for a non-empty buffer, never 0, so the
                // loop ends exactly at the end. Only len bytes are written because the last read
                // may fill part of buf, for example 300 of 1024.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        }
    }
    /**
     * Sums file lengths below f through recursion; a folder adds nothing of its own. A folder
     * holding files of 1000 and 3000 bytes plus a subfolder with one 500-byte file gives 4500. For
     * a plain file the result is its length, and File.length gives 0 for a path that does not
     * exist.
     */
    public static long getFolderSize(File f) {
        long size = 0;

        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size=f.length();
        }
        return size;
    }
    /**
     * Deletes the file at path and, when that succeeds, removes its MediaStore row so media apps
     * stop listing it. The path is shown in a toast before the attempt and again after a
     * successful delete. A missing file or failed delete leaves everything as it was and shows
     * only the first toast.
     */
    public void deleteFile(Context context,String path) {
        File fdelete = new File(path);
        String absolutePath=fdelete.getAbsolutePath();
        File f=new File(absolutePath);
        Toast.makeText(context, ""+path, Toast.LENGTH_SHORT).show();
        if (f.exists()) {
            if (f.delete()) {

                Toast.makeText(context, ""+path, Toast.LENGTH_SHORT).show();

                ContentResolver contentResolver = context.getContentResolver();
                deleteFileFromMediaStore(contentResolver,f);
            }
        }

    }
    /**
     * Removes the rows in the external Files table whose DATA column equals the file's canonical
     * path. If delete reports zero rows and the absolute path differs, as when the path passes
     * through a symbolic link, it tries again with the absolute path, since the stored path may be
     * in either form.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // A failed canonical lookup falls back to the absolute path; the retry below is then
            // skipped because the two strings are equal.
            canonicalPath = file.getAbsolutePath();
        }
        // The Files URI of the "external" volume covers every media type, so one delete reaches
        // images, audio, video and other files alike.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{ canonicalPath });
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{ absolutePath });
            }
        }
    }
    /**
     * Grid adapter showing one cell per file, with the name and an icon picked from the end of the
     * name. getView reads names from both fileList and al_pdf; in both places that build this
     * adapter they are the same list object.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        private List<String> item = null;

        Context context;
        ArrayList<File> al_pdf;
        /**
         * Reassigned on every getView call; the holder that belongs to a given cell lives in that
         * cell's tag.
         */
        ViewHolder viewHolder;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);

            this.context = context;
            this.al_pdf = al_pdf;
        }

        /**
         * Each position is its own view type, and getViewTypeCount reports one type per entry, so
         * a recycled view handed to getView has only ever shown the same position. With 5 files
         * there are 5 types; an empty list still reports 1, because the grid refuses a type count
         * below one.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated once and its two child views stored in a ViewHolder tag, so
            // later calls for a reused cell skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.iv_image);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.tv_filename.setText(fileList.get(position).getName());

            item = new ArrayList<String>();
            item.add(fileList.get(position).getName());
            String[] name;
            name = new String[fileList.size()];
            String[] ss =  item.toArray(name);
            // The branches are tried in order and the first matching ending wins. Only PDF is also
            // matched in upper case; any other upper-case ending falls through to the last branch.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")) {

                viewHolder.tv_image.setImageResource(pdficon);
            } else if (al_pdf.get(position).getName().endsWith(".doc")||al_pdf.get(position).getName().endsWith(".docx")
                  ) {
                viewHolder.tv_image.setImageResource(wordicon);
            }
            else if(al_pdf.get(position).getName().endsWith(".ziip")||
                    al_pdf.get(position).getName().endsWith(".7z")||
                    al_pdf.get(position).getName().endsWith(".arj")||
                    al_pdf.get(position).getName().endsWith(".deb")||
                    al_pdf.get(position).getName().endsWith(".pkg")||
                    al_pdf.get(position).getName().endsWith(".rar")||
                    al_pdf.get(position).getName().endsWith(".rpm")||
                    al_pdf.get(position).getName().endsWith(".tar.gz")||
                    al_pdf.get(position).getName().endsWith(".z")||
                    al_pdf.get(position).getName().endsWith(".zip")){
                // Archive endings take raricon; a name such as "backup.zip" matches in this
                // branch, so it shows raricon.
                viewHolder.tv_image.setImageResource(raricon);

            }
            else if (al_pdf.get(position).getName().endsWith(".ziip")||
                    al_pdf.get(position).getName().endsWith(".zip")) {
                viewHolder.tv_image.setImageResource(zipicon);
            }else if(al_pdf.get(position).getName().endsWith(".txt")||
                    al_pdf.get(position).getName().endsWith(".tex"))
            {
                viewHolder.tv_image.setImageResource(texticon);
            }
            else if(al_pdf.get(position).getName().endsWith(".xls")||
                    al_pdf.get(position).getName().endsWith(".xlsx")){
                viewHolder.tv_image.setImageResource(excel);
            }
            else if(al_pdf.get(position).getName().endsWith(".java")){
                viewHolder.tv_image.setImageResource(javaicon);
            }
            else if(al_pdf.get(position).getName().endsWith(".pps")||
                    al_pdf.get(position).getName().endsWith(".ppt")||
                    al_pdf.get(position).getName().endsWith(".pptx")){
                viewHolder.tv_image.setImageResource(ppticon);
            }
            else if(al_pdf.get(position).getName().endsWith(".asp")||
                    al_pdf.get(position).getName().endsWith(".aspx")||
                    al_pdf.get(position).getName().endsWith(".cer")||
                    al_pdf.get(position).getName().endsWith(".cfm")||
                    al_pdf.get(position).getName().endsWith(".cgi")||
                    al_pdf.get(position).getName().endsWith(".pl")||
                    al_pdf.get(position).getName().endsWith(".css")||
                    al_pdf.get(position).getName().endsWith(".htm")||
                    al_pdf.get(position).getName().endsWith(".html")||
                    al_pdf.get(position).getName().endsWith(".js")||
                    al_pdf.get(position).getName().endsWith(".jsp")||
                    al_pdf.get(position).getName().endsWith(".part")||
                    al_pdf.get(position).getName().endsWith(".php")||
                    al_pdf.get(position).getName().endsWith(".py")||
                    al_pdf.get(position).getName().endsWith(".rss")||
                    al_pdf.get(position).getName().endsWith(".xhtml")){
                viewHolder.tv_image.setImageResource(browsericon);
            }
            else if(al_pdf.get(position).getName().endsWith(".bak")||
                    al_pdf.get(position).getName().endsWith(".cab")||
                    al_pdf.get(position).getName().endsWith(".cfg")||
                    al_pdf.get(position).getName().endsWith(".cpl")||
                    al_pdf.get(position).getName().endsWith(".cur")||
                    al_pdf.get(position).getName().endsWith(".dll")||
                    al_pdf.get(position).getName().endsWith(".dmp")||
                    al_pdf.get(position).getName().endsWith(".drv")||
                    al_pdf.get(position).getName().endsWith(".icns")||
                    al_pdf.get(position).getName().endsWith(".ico")||
                    al_pdf.get(position).getName().endsWith(".ini")||
                    al_pdf.get(position).getName().endsWith(".lnk")||
                    al_pdf.get(position).getName().endsWith(".msi")||
                    al_pdf.get(position).getName().endsWith(".sys")||
                    al_pdf.get(position).getName().endsWith(".tmp")){
                viewHolder.tv_image.setImageResource(fileicon);
            }
            else{
                // Any name no branch lists lands here; of the endings getfile collects, ".odt",
                // ".rtf", ".class" and ".vb" all reach this default.
                viewHolder.tv_image.setImageResource(R.drawable.doc);
            }

            return convertView;
        }
        /**
         * Cached child views of one grid cell, kept in the cell's tag.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;
        }

    }
    //MENU IN ACTIONBAR
    private class ModeCallback implements AbsListView.MultiChoiceModeListener {
        /**
         * Runs each time a long press starts a selection: it inflates the top menu, shows the
         * bottom bar and attaches a fresh listener to it, which replaces the one from any earlier
         * selection. Returning true lets the mode start.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);
            final BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // allSelectedItems is read when the bottom item is tapped, not when
                            // the mode started, so the action uses the selection at that moment.
                            // "/x/a.pdf>/x/b.zip>" splits into two paths.
                            String items[] = allSelectedItems.split("\\>");

                            // Stored in the field rather than a local because the favourites
                            // confirm button reads file[0] after this method has returned.
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {
                                file[i] = new File(items[i]);
                            }

                            switch (item.getItemId()) {
                                case R.id.addtofvrt:
                                    AlertDialog.Builder fav = new AlertDialog.Builder(Documents.this);
                                    final LayoutInflater inflater2 = getLayoutInflater();
                                    final View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                                    fav.setView(dialogView2);
                                    final AlertDialog dialog2 = fav.create();
                                    // create() has already built the dialog's window, so the
                                    // animation style can be set here before show().
                                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                                    final Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                                    final Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);


                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            // The check looks only at the first selected item;
                                            // when it is named "Favourites" nothing at all is
                                            // copied, not even the other selected items.
                                            if (file[0].getName().equals("Favourites")) {
                                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                            } else {
                                                new Random();
                                                for (String path : items) {
                                                    // Paths that no longer exist, for example removed
                                                    // since they were selected, are skipped without a
                                                    // message.
                                                    File file = new File(path);
                                                    if (file.exists()) {
                                                        File name = new File("" + file);
                                                        File sourceL = new File("" + name.getPath());
                                                        // Every favourite goes straight into one Favourites
                                                        // folder under the storage root with its own name,
                                                        // so two selected files with the same name from
                                                        // different folders collide and the second gets the
                                                        // "Already in Favourites" toast. A selected folder
                                                        // is copied as a whole tree by pastefile.
                                                        File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator, "" + name.getName());
                                                        if (targetLocation.exists()) {
                                                            Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            try {
                                                                // Each path is copied on its own; an IOException is
                                                                // printed and the loop goes on with the next path,
                                                                // with no toast for the failed one.
                                                                pastefile(sourceL, targetLocation);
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

                                    // The banner in the dialog stays hidden when loading fails and
                                    // shows when an ad arrives; the dialog's buttons work either
                                    // way.
                                    final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
                                    AdRequest adRequest2 = new AdRequest.Builder().build();
                                    ad2.loadAd(adRequest2);
                                    ad2.setAdListener(new AdListener() {

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            ad2.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            ad2.setVisibility(View.VISIBLE);
                                        }
                                    });


                                    // The dialog outlives the selection: its buttons use the
                                    // captured items and the file field, so ending the mode right
                                    // after showing it does not change what gets copied.
                                    dialog2.show();
                                    mode.finish();
                                    break;
                                case R.id.copy:
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip text is a marker and the selected paths, all
                                    // separated by '>': copy gives "1>/x/a.pdf>/x/b.zip>", and cut
                                    // below gives the same with "2". Splitting the text on '>'
                                    // yields the marker first and then each path.
                                    android.content.ClipData clip = android.content.ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                                    clipboard.setPrimaryClip(clip);

                                    Toast.makeText(Documents.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                    // Copy also opens SdcardStorage right away, while cut below
                                    // only stores the clip and stays on this screen.
                                    startActivity(new Intent(Documents.this, SdcardStorage.class));
                                    mode.finish();
                                    break;

                                case R.id.cut:
                                    android.content.ClipboardManager clipboard1 = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip1 = android.content.ClipData.newPlainText("Dana", "2>" + allSelectedItems);
                                    clipboard1.setPrimaryClip(clip1);

                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();


                                    mode.finish();

                                    break;
                                case R.id.share:
                                    // Sends every selected path as a content URI in one
                                    // multiple-send Intent; the wildcard type lets any share
                                    // target accept a mix of file kinds.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<>();
                                    for (String path : items) {
                                        File file = new File(path);
                                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                        files.add(uri);
                                    }
                                    // The read grant covers the URIs in EXTRA_STREAM, so the
                                    // chosen app can open them.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent);
                                    mode.finish();
                                    break;

                                // The confirm button moves each selected file into a Recycle
                                // folder under the storage root instead of erasing it, then
                                // rebuilds the screen.
                                case R.id.delete:
                                    AlertDialog.Builder del = new AlertDialog.Builder(Documents.this);
                                    final LayoutInflater inflater1 = getLayoutInflater();
                                    final View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1 = del.create();
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


                                    final Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                    final Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);


                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();
                                            Random r = new Random();
                                            for (String path : items) {
                                                File file = new File(path);
                                                if (file.exists()) {
                                                    File name = new File("" + file);
                                                    File sourceL = new File("" + name.getPath());
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, "" + name.getName());
                                                    // mkdirs creates Recycle and any missing parent; it
                                                    // returns false when the folder is already there,
                                                    // which needs no handling, so the result is not
                                                    // checked.
                                                    targetLocation.getParentFile().mkdirs();
                                                    // When the name is already taken in the Recycle
                                                    // folder, a number is appended after the full
                                                    // name, starting from a random one from 0 to 99 and
                                                    // counting up until the name is free. For example,
                                                    // "report.pdf" becomes "report.pdf42".
                                                    if (targetLocation.exists()) {
                                                        int n = r.nextInt(100);
                                                        do {
                                                            // n++ uses the current value before raising it, so
                                                            // with n drawn as 41 the first name tried ends in 41
                                                            // and the next in 42.
                                                            targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, name.getName() + n++);
                                                        } while (targetLocation.exists());
                                                        // renameTo moves the file without copying it. It
                                                        // returns false when the move cannot be done in one
                                                        // step, and the user is told.
                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!sourceL.renameTo(targetLocation)) {
                                                        Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                            }
                                            // The screen is built again, so its list is scanned
                                            // afresh from disk.
                                            recreate();
                                        }
                                    });
                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();
                                        }
                                    });

                                    final AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    ad.loadAd(adRequest);
                                    ad.setAdListener(new AdListener() {

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            ad.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            ad.setVisibility(View.VISIBLE);
                                        }
                                    });


                                    // As with favourites, the dialog keeps its captured paths, so
                                    // ending the mode right after showing it does not change what
                                    // gets moved.
                                    dialog1.show();
                                    mode.finish();

                                    break;
                            }

                            // Returning false tells the bottom navigation view not to mark the
                            // tapped item as selected, so no item stays highlighted between
                            // actions.
                            return false;
                        }
                    });


            return true;
        }
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }
        /**
         * Rebuilds allSelectedItems from every checked position on each change rather than
         * appending the one that changed, so the paths follow grid order, not tap order: checking
         * position 3 and then position 1 puts the path at 1 first. An unchecked item simply drops
         * out on the next rebuild.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            final int checkedCount = lv_pdf.getCheckedItemCount();
            int cntChoice = lv_pdf.getCount();

            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                // SparseBooleanArray.get gives false for positions never checked, and unchecked
                // positions may stay stored as false, so only items checked at this moment are
                // added.
                if (sparseBooleanArray.get(i)) {
                    // Any checked item resets the select-all toggle, so after a manual check the
                    // next select-all tap checks everything.
                    all = 1;
                    allSelectedItems = allSelectedItems + String.valueOf(fileList.get(i)) + ">";

                }
            }

            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // With 3 of 40 items checked the subtitle reads "3 / 40".
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }
        /**
         * Splits the current selection into the items field and a local File array. Properties,
         * open and rename act only on file[0], the checked item with the lowest grid position,
         * while the share actions use every path.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuitem) {

            items = allSelectedItems.split("\\>");

            final File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }
            Uri urit = null;
            Intent i;
            Intent sharet;

            switch (menuitem.getItemId()) {

                case R.id.properties:

                    // Integer division truncates at both steps: 3,500,000 bytes give 3417 KB and
                    // then "3 Mb", while an 800-byte file shows "0 Kb". For a folder the size is
                    // the total from getFolderSize.
                    long Filesize = (getFolderSize(file[0]) / 1024); //call function and convert bytes into Kb
                    String value;
                    if (Filesize >= 1024)
                        value = (Filesize / 1024) + " Mb"; //to seperate kb into mb
                    else
                        value = Filesize + " Kb"; //used to separate from mb


                    // The date shown is the last-modified time, formatted in the default locale's
                    // date style; File.lastModified gives 0 for a path that does not exist.
                    Date date = new Date(file[0].lastModified());
                    String createddate = DateFormat.getDateInstance().format(date);


                    // A plain Dialog with a custom layout; both of its buttons only dismiss it,
                    // and the selection mode stays open afterwards.
                    final Dialog properties = new Dialog(Documents.this);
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
                    final Button propcancel = (Button) properties.findViewById(R.id.cancelinproperties);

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

                case R.id.sharingfile:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent.setType("*/*");
                    ArrayList<Uri> files = new ArrayList<>();
                    for (String path : items) {
                        File file1 = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
                        files.add(uri);
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(intent);
                    mode.finish();
                    break;
                case R.id.open:
                    // When every item in the grid is checked only a toast appears; otherwise the
                    // lowest checked item is opened.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    } else {

                        if (file[0].isDirectory()) {

                            // A readable folder does nothing here; only an unreadable one gets a
                            // dialog, whose OK button just closes it.
                            if (!file[0].canRead()) {
                                new AlertDialog.Builder(Documents.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                            }
                        } else {


                            // Same extension-to-type lookup and content URI as the plain grid tap,
                            // applied to file[0]. Unlike the grid tap this has no try block, so an
                            // exception from getUriForFile or startActivity leaves the method.
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String mimeType = myMime.getMimeTypeFromExtension(ext);
                            if (mimeType == null) {
                                mimeType = "*/*";
                            }
                            Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);

                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            newIntent.setDataAndType(fileUri, mimeType);
                            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(newIntent);

                        }
                        break;
                    }
                    break;
                // Sends a stream to one fixed app package through a chooser; when starting fails,
                // the catch shows a toast and opens the store listing for that package with a
                // new-task flag.
                case R.id.instagram:

                    try {
                        String type = "image/*";
                        String filename1 = "/lena.jpg";
                        String filenameinatapp = Environment.getExternalStorageDirectory() + filename1;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<>();

                        Uri uri = null;
                        for (String path : items) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            files1.add(uri);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "Share to"));


                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent11 = new Intent(Intent.ACTION_VIEW);
                        intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent11.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent11);

                    }
                    break;
                // setPackage limits the multiple-send Intent to one app; when that app is missing,
                // startActivity throws and the catch shows a toast. Both the try and the catch end
                // in break, so control never falls into the next case.
                case R.id.facebook:
                    try {

                        Intent intentfb = new Intent();
                        intentfb.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                        intentfb.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here are some files.");
                        intentfb.setType("*/*");
                        intentfb.setPackage("com.facebook.katana");

                        ArrayList<Uri> files1 = new ArrayList<>();
                        for (String path : items) {

                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }

                        intentfb.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intentfb);

                        mode.finish();
                        break;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                        break;
                    }
                // Same pattern as the case above for a different app package, sending every
                // selected path as a stream.
                case R.id.WhatsApp:
                    try {

                        Intent intent1 = new Intent();
                        intent1.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        intent1.setPackage("com.whatsapp");
                        ArrayList<Uri> files3 = new ArrayList<>();

                        for (String path : items) {

                            File file3 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files3.add(uri);
                        }

                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                        startActivity(intent1);

                        mode.finish();
                        break;

                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                        break;

                    }
                // Sends a stream through a chooser limited to one app package; when starting
                // fails, the catch hands a web page with preset text to whatever app views it,
                // then shows a toast.
                case R.id.Twitter: {
                    try {
                        String typet = "image/*";
                        sharet = new Intent(android.content.Intent.ACTION_SEND);
                        sharet.setType(typet);
                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<Uri>();
                        for (String path : items) {
                            urit = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            filest.add(urit);
                        }
                        sharet.putExtra(Intent.EXTRA_STREAM, urit);
                        sharet.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(sharet, "Share to"));


                    } catch (Exception e4) {
                        e4.printStackTrace();

                        i = new Intent();
                        i.putExtra(Intent.EXTRA_STREAM, urit);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                // Renames file[0] inside its folder after the user types a new base name; the hint
                // shows the current name, and the selection mode ends only when the rename
                // succeeds.
                case R.id.renamefile:

                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(Documents.this);
                    final LayoutInflater inflater1 = getLayoutInflater();
                    final View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


                    final Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    final Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            // The new name is the typed text plus the extension the old name ends
                            // with, when it is one listed below. Typing "holiday" for "clip.mp4"
                            // gives "holiday.mp4"; with no listed extension the typed text is the
                            // whole new name.
                            String fname = null;
                            // The ending checks form several separate if chains, so when endings
                            // from two chains both match, the later chain's result stands. For
                            // "a.tar.gz" typing "b" gives "b.tar.gz"; for "IMG.JPG" it gives
                            // "b.JPG", since that upper-case ending is listed while ".jpg" does
                            // not match it.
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
                            } else if (file[0].getName().endsWith(".class")) {
                                fname = String.valueOf(edt.getText() + ".class");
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
                            }
                            // The renamed file stays in the same parent folder; only the last name
                            // element changes. Another file already holding the new name is kept.
                            File from = new File(file[0].getPath(), "");
                            File to = new File(file[0].getParent(), fname);
                            // An existing target leaves both files as they are, with the dialog
                            // already closed and the selection still open. A false renameTo below,
                            // for example in a folder that is not writable, leaves the file
                            // unchanged with no message.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                            } else if (from.renameTo(to)) {
                                // By this point the old path no longer holds the file, so
                                // deleteFile shows the old path in a toast and removes something
                                // only if a file exists there again.
                                deleteFile(Documents.this, String.valueOf(from));
                                // Scan requests for the old and the new path let the media index
                                // drop the old entry and pick up the renamed file.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                                // As with delete, the selection ends and the screen is built again,
                                // so its list is scanned afresh from disk.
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

                    // Same load-and-toggle handling as the other dialogs' banners, using this
                    // layout's own banner id.
                    final AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);
                    ad1.setAdListener(new AdListener() {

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
                // setItemChecked runs onItemCheckedStateChanged for each item, which rebuilds
                // allSelectedItems and sets all back to 1; that is why all = 0 is written only
                // after the loop. Each of those callbacks rebuilds allSelectedItems from scratch,
                // so clearing it first changes nothing in the result.
                case R.id.selectAll:
                    if (all == 1) {

                        menuitem.setIcon(ContextCompat.getDrawable(Documents.this, R.drawable.selectall));
                        allSelectedItems = "";
                        // The loop covers every adapter position, so afterwards every file in the
                        // grid is checked.
                        for (int i1 = 0; i1 < lv_pdf.getAdapter().getCount(); i1++) {
                            lv_pdf.setItemChecked(i1, true);

                        }
                        menuitem.setIcon(ContextCompat.getDrawable(Documents.this, R.drawable.deselect));

                        all = 0;

                    } else if (all == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(Documents.this, R.drawable.deselect));
                        // Unchecking the last item makes the modal grid end the selection mode by
                        // itself, which hides the bottom bar through onDestroyActionMode.
                        for (int i1 = 0; i1 < lv_pdf.getAdapter().getCount(); i1++) {
                            lv_pdf.setItemChecked(i1, false);

                        }
                        all = 1;
                        menuitem.setIcon(ContextCompat.getDrawable(Documents.this, R.drawable.selectall));
                    }
                    break;
            }
            // Returning true marks every top menu tap as handled, whether or not a case matched.
            return true;

        }

        /**
         * The bottom bar's listener stays attached while the bar is hidden; the next
         * onCreateActionMode replaces it.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            btm.setVisibility(View.GONE);
        }
    }
    /**
     * Shows an interstitial ad first when one is loaded and starts the target activity after the
     * ad is closed; without a loaded ad it starts the activity at once. Any exception in these
     * steps is printed and dropped.
     */
    private void callingIntent(final Activity activity) {
        try {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                startActivity( new Intent(this, activity.getClass()));
            }

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // A new ad is requested on each close so one can be ready for the next call,
                    // before the target activity starts.
                    requestNewInterstitial();
                    startActivity(new Intent(Documents.this, activity.getClass()));
                }
            });
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
    /**
     * Loads the next interstitial with a default request; interstitial must already hold an ad
     * object when this runs.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }
}
