/*
 * Lists the video files found anywhere under the Download folder of external storage in a grid,
 * and lets the user open, share, copy, cut, favourite, move to a Recycle folder, rename or inspect
 * them. A recursive scan fills the static fileList, and the grid adapter reads that list by
 * position, so every path that builds the grid clears the list first and then scans. Tapping a row
 * hands a FileProvider content URI to a viewer through ACTION_VIEW. A long press starts a
 * multi-choice action mode that joins the checked rows into the static allSelectedItems string.
 * The top menu and the bottom bar split that string back into paths before they act, and copy and
 * cut only put tagged text on the clipboard and open SdcardStorage.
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

public class DownloadsVideo extends AppCompatActivity {

    /**
     * Holds the scan result and also backs the grid adapter, so its positions are grid positions
     * and row clicks and checked positions index it directly. Because it is static it outlives one
     * instance of this screen, for example across recreate(), and every scan in this class clears
     * it first.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult. Only a
     * result that carries this code starts the scan.
     */
    public static int REQUEST_PERMISSIONS = 1;
    // paths of the checked files, each followed by '>'
    static public String allSelectedItems = "";
    boolean boolean_permission;
    /**
     * Adapter over fileList. After each scan a new instance is created and set on the grid,
     * instead of notifying the old one of changes.
     */
    PDFAdapter obj_adapter ;
    /**
     * Root of the scan: the Download folder directly under external storage. onCreate sets it
     * before fn_permission, which may scan it at once.
     */
    File dir;
    String[] pp;
    /**
     * Grid of found files. It runs in modal multi-choice mode, and its positions index fileList.
     */
    GridView lv_pdf;
    /**
     * Selected files as built by the bottom-bar handler from allSelectedItems. onActionItemClicked
     * builds a local array of the same name instead and does not touch this field.
     */
    File[] file = {};
    /**
     * Toggle for the select-all menu item. A value of 1 means the next press checks every row, and
     * 0 means it unchecks them. onItemCheckedStateChanged sets it back to 1 whenever at least one
     * row is checked.
     */
    int all = 1;
    /**
     * Drawable ids for the row icon, which PDFAdapter.getView picks by the file-name suffix.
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
     * btm is the bottom bar that holds the action navigation. It is hidden at start, shown when an
     * action mode begins, and hidden again when the mode ends.
     */
    LinearLayout dwlddoc,btm,fvrtdoc;
    String[] files;
    Button selectBtn;
    String cutcopy;
    /**
     * Paths split from allSelectedItems at the start of each top-menu click. The rename dialog and
     * the share loops in that handler read this field after the split.
     */
    String items[];
    String[] cutcopypath;

    /**
     * Builds the grid, points the scan at the Download folder and checks the permission. The check
     * either scans now or leaves the scan to the permission callback. dir must be set before
     * fn_permission, because the immediate scan reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsdownload);

        lv_pdf = findViewById(R.id.files_names);
        // The empty view is shown while the grid has no adapter or an empty one. It therefore also
        // covers the time before permission is granted and the case of no videos at all.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        // Built by string joining. The trailing separator does not change the folder that File
        // resolves.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator);
        fn_permission();

        setTitle("Download Videos");
        // Modal multi-choice mode: a long press starts the action mode handled by ModeCallback,
        // and while that mode is active, taps toggle rows instead of reaching the click listener
        // below.
        lv_pdf.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        // The bar starts hidden. onCreateActionMode shows it and onDestroyActionMode hides it
        // again.
        btm = findViewById(R.id.bottomBar);
        btm.setVisibility(View.GONE);

        // A tap opens the file in another app. The position indexes fileList directly, which holds
        // because the adapter was built over that same list.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // String.valueOf on a File gives its path, so this is a new File object for
                    // the same path.
                    File file=new File(String.valueOf(fileList.get(position)));
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // The extension is the text after the last dot, so "trip.final.mkv" gives
                    // "mkv". With no dot, lastIndexOf returns -1 and the whole name is taken:
                    // "clip" gives "clip", which usually maps to no MIME type and falls back to
                    // the wildcard below.
                    String ext=file.getName().substring(file.getName().lastIndexOf(".")+1);

                    // MimeTypeMap returns null for an extension it does not know. The wildcard
                    // type then lets any app that accepts arbitrary content offer to open the
                    // file.
                    String type = mime.getMimeTypeFromExtension(ext);
                    if (type == null) {
                        type = "*/*";
                    }
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, type);
                    // Grants the receiving app read access to this URI, without which it could not
                    // open the content URI. setFlags replaces any earlier flags on the intent.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
                catch (Exception el)
                {
                    // Every failure is only logged, including ActivityNotFoundException when no
                    // app handles the type and the provider's IllegalArgumentException, so the tap
                    // then has no visible effect.
                    el.printStackTrace();
                }


            }

        });




    }

    private void init() {
    }

    /**
     * Walks dir recursively and appends matching videos to the static fileList. This method never
     * clears the list; its callers empty it right before the scan. A null listing (unreadable or
     * not a folder) or an empty one adds nothing.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {


                // Folders are walked depth first, each one fully before its later siblings, so the
                // order in which files are found becomes the grid order.
                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else {
                    boolean booleanpdf = false;
                    // The suffix test is case-sensitive, so "clip.MP4" or "clip.Mkv" is not
                    // listed.
                    if(listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".3g2") || listFile[i].getName().endsWith(".3gp") || listFile[i].getName().endsWith(".avi") || listFile[i].getName().endsWith(".flv") || listFile[i].getName().endsWith(".h264") || listFile[i].getName().endsWith(".m4v") ||listFile[i].getName().endsWith(".mkv") || listFile[i].getName().endsWith(".mov") ||listFile[i].getName().endsWith(".mp4") || listFile[i].getName().endsWith(".mpg") || listFile[i].getName().endsWith(".mpeg")|| listFile[i].getName().endsWith(".rm")|| listFile[i].getName().endsWith(".swf")|| listFile[i].getName().endsWith(".vob")|| listFile[i].getName().endsWith(".wmv")){
                        // A file is added only when no listed file has the same name, even in
                        // another folder. With Download/a/x.mp4 and Download/b/x.mp4, only the one
                        // reached first is kept. Each match walks the whole list, so the cost
                        // grows with the square of the number of videos.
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
        // Returns the shared static list itself. The callers ignore the return value and read
        // fileList directly.
        return fileList;
    }


    /**
     * Scans only when read access is already granted. Otherwise it asks, also again after an
     * earlier denial, and the scan runs in onRequestPermissionsResult.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        } else {
            boolean_permission = true;
            // The clear must come before the scan because getfile only appends and skips names
            // already present. Without it, a repeated visit would keep entries for files that are
            // gone.
            fileList.clear();
            getfile(dir);
            // The adapter gets the application context, while getView inflates rows through
            // getContext(), which is this same context.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    /**
     * When the user allows access, runs the same clear, scan and adapter steps as the granted
     * branch of fn_permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // A cancelled request can return an empty grantResults, and the length check treats
            // that as a denial. Only the first entry is read, because only one permission is
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;

                fileList.clear();
                getfile(dir);
                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);


            } else {
                // On a denial no adapter is set, so the empty view stays until the screen asks
                // again on its next creation.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies spath to tpath. A folder is copied recursively, with each target folder created
     * before its contents, and a file is copied byte for byte through a 1024-byte buffer.
     * FileOutputStream overwrites an existing target file, so callers that must not overwrite
     * check first, as the favourites handler does.
     */
    public void pastefile(File spath, File tpath) throws IOException {
        if (spath.isDirectory()) {
            if (!tpath.exists()) {
                // mkdir creates only the last level, so the parent of tpath must already exist. If
                // it does not, each nested copy fails when it opens its output stream.
                tpath.mkdir();
            }

            String[] folder_contents = spath.list();
            for (String c : folder_contents) {
                File srcFile = new File(spath, c);
                File destFile = new File(tpath, c);
                pastefile(srcFile, destFile);

            }
        } else {

            // Both streams are closed on success and on error.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the stream. For a non-empty buffer it blocks until
                // at least one byte is available, so the > 0 test ends the loop exactly at the end
                // of the file.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Sums file lengths in bytes and recurses into folders. A folder adds only its contents and
     * nothing for itself. For a plain file it returns f.length(), which is 0 when the file does
     * not exist.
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
     * Deletes the file at path from disk, and only if that succeeds removes its MediaStore row. A
     * path that no longer exists shows the first toast and nothing else happens.
     */
    public void deleteFile(Context context,String path) {

        File file = new File(path);
        // Makes the path absolute. A relative path is resolved against the working directory of
        // the process.
        String strFile = file.getAbsolutePath();
        File f = new File(strFile);
        // The path is shown before any check and again after a successful delete. In the rename
        // flow the old path is already gone, so only this first toast appears.
        Toast.makeText(context, ""+path, Toast.LENGTH_SHORT).show();

        if (f.exists()) {
            if (f.delete()) {
                Toast.makeText(context, ""+path, Toast.LENGTH_SHORT).show();
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }
        }
    }

    /**
     * Removes the MediaStore Files row whose DATA column equals this file's path. It tries the
     * canonical path first, with symbolic links resolved. Only when that removes no rows and the
     * absolute path differs does it retry with the absolute path, so the row is found whichever
     * form was indexed.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // getCanonicalPath reads the file system and can throw IOException. The absolute path
            // is then used, both strings are equal, and the retry below is skipped.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // Content URI of the Files table on the external volume, which holds rows for every media
        // type, videos included.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path is bound as a selection argument rather than pasted into the clause, so quotes
        // or other special characters in a file name cannot break the query. delete returns the
        // number of rows removed.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // Zero removed rows means that the canonical form was not the form in the index, or that
        // the file was never indexed.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Grid adapter over the list it is given, which in this class is always fileList. Each row
     * shows the file name and an icon chosen by suffix, after which Glide is asked to load the
     * file itself into the same ImageView.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        Context context;
        ArrayList<File> al_pdf;
        /**
         * The holder of the row bound last. getView reassigns it on every call, so it carries
         * state only within a single call.
         */
        PDFAdapter.ViewHolder viewHolder;
        private List<String> item = null;

        public PDFAdapter(Context context, ArrayList<File> al_pdf ) {
            super(context, R.layout.adapter_pdf, al_pdf );
            this.context=context;
            this.al_pdf = al_pdf;
        }

        /**
         * Each position is its own view type, and getViewTypeCount returns the list size, with a
         * minimum of 1. A recycled row is therefore reused only for the position it was built for.
         * With 20 files there are 20 types, and position 3 only ever gets back its own earlier
         * view.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The grid reads this count when the adapter is set. Each scan here sets a new adapter, so
         * the count always matches the list the adapter was built with.
         */
        @Override
        public int getViewTypeCount() {
            return al_pdf.size()>0 ? al_pdf.size() : 1 ;
        }

        /**
         * Inflates a new row or reuses one, then fills in the name and the icon. It reads names
         * from the static fileList and suffixes from al_pdf, which are the same list object here,
         * so the two always agree.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // The row is inflated with the grid as parent so that its layout parameters apply,
                // with attach set to false because the grid adds the row itself.
                view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new PDFAdapter.ViewHolder();

                viewHolder.tv_filename = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) view.findViewById(R.id.iv_image);

                view.setTag(viewHolder);
            } else {
                viewHolder = (PDFAdapter.ViewHolder)view.getTag();
            }
            // Uses the holder taken from the tag of the reused view, or the one just created, so a
            // reused row never repeats findViewById.
            viewHolder.tv_filename.setText(fileList.get(position).getName());

            item = new ArrayList<String>();
            item.add(fileList.get(position).getName());
            String[] name = new String[fileList.size()];
            name = item.toArray(name);

            // The icon chain tests suffixes in this order, and the first match wins. Matching is
            // case-sensitive except for the explicit ".PDF". The video suffixes the scan keeps,
            // such as .mp4 or .mkv, match none of these branches and fall through to the final
            // else.
            if(al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")){
                viewHolder.tv_image.setImageResource(pdficon);
            }
            else if(al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")){
                viewHolder.tv_image.setImageResource(wordicon);
            }

            else if(al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z") || al_pdf.get(position).getName().endsWith(".arj") || al_pdf.get(position).getName().endsWith(".deb")|| al_pdf.get(position).getName().endsWith(".pkg")|| al_pdf.get(position).getName().endsWith(".rar")|| al_pdf.get(position).getName().endsWith(".rpm")|| al_pdf.get(position).getName().endsWith(".tar.gz")|| al_pdf.get(position).getName().endsWith(".z")|| al_pdf.get(position).getName().endsWith(".zip")){

                viewHolder.tv_image.setImageResource(raricon);
            }
            else if(al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")){

                viewHolder.tv_image.setImageResource(zipicon);
            }
            else if(al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")){
                viewHolder.tv_image.setImageResource(texticon);
            }
            else if(al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")){
                viewHolder.tv_image.setImageResource(excel);
            }
            else if(al_pdf.get(position).getName().endsWith(".java")){
                viewHolder.tv_image.setImageResource(javaicon);
            }
            else if(al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt") || al_pdf.get(position).getName().endsWith(".pptx")){
                viewHolder.tv_image.setImageResource(ppticon);
            }

            else if(al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx") || al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm") || al_pdf.get(position).getName().endsWith(".cgi") || al_pdf.get(position).getName().endsWith(".pl")|| al_pdf.get(position).getName().endsWith(".css")|| al_pdf.get(position).getName().endsWith(".htm")|| al_pdf.get(position).getName().endsWith(".html")|| al_pdf.get(position).getName().endsWith(".js")|| al_pdf.get(position).getName().endsWith(".jsp")|| al_pdf.get(position).getName().endsWith(".part")|| al_pdf.get(position).getName().endsWith(".php")|| al_pdf.get(position).getName().endsWith(".py") || al_pdf.get(position).getName().endsWith(".rss")|| al_pdf.get(position).getName().endsWith(".xhtml")) {
                viewHolder.tv_image.setImageResource(browsericon);
            }

            else if(al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab") || al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl") || al_pdf.get(position).getName().endsWith(".cur") || al_pdf.get(position).getName().endsWith(".dll")|| al_pdf.get(position).getName().endsWith(".dmp")|| al_pdf.get(position).getName().endsWith(".drv")|| al_pdf.get(position).getName().endsWith(".icns")|| al_pdf.get(position).getName().endsWith(".ico")|| al_pdf.get(position).getName().endsWith(".ini")|| al_pdf.get(position).getName().endsWith(".lnk")|| al_pdf.get(position).getName().endsWith(".msi")|| al_pdf.get(position).getName().endsWith(".sys")|| al_pdf.get(position).getName().endsWith(".tmp")){
                viewHolder.tv_image.setImageResource(fileicon);
            }
            else
            {
                // Fallback icon for any name not matched above. The Glide request issued right
                // after this chain targets the same ImageView.
                viewHolder.tv_image.setImageResource(R.drawable.doc);

            }      Glide.with(DownloadsVideo.this).load(new File(String.valueOf(fileList.get(position)))).into(viewHolder.tv_image);

            return view;
        }
        /**
         * Keeps the two row views in the row's tag, so a reused row needs no new lookups.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;
        }
    }



    /**
     * Drives the multi-select action mode. It shows the bottom bar and wires its actions when a
     * mode is created, rebuilds allSelectedItems on every check change, handles the top menu, and
     * hides the bar when the mode ends.
     */
    private  class ModeCallback implements AbsListView.MultiChoiceModeListener {

        /**
         * Runs each time a mode starts. It inflates the top menu, shows the bottom bar and
         * installs a new listener on it, replacing the previous one. Returning true lets the mode
         * begin.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");

            btm.setVisibility(View.VISIBLE);

            final BottomNavigationView bottomNavigationView;
            bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // Split on '>': "/a.mp4>/b.mp4>" gives ["/a.mp4", "/b.mp4"], because
                    // String.split drops trailing empty strings and the final separator adds no
                    // entry. The local array shadows the items field, so the dialogs below use
                    // this array.
                    final String items[] = allSelectedItems.split("\\>");
                    // Fills the outer file field. Of the bottom-bar actions, only the favourites
                    // check reads it.
                    file = new File[items.length];
                    for (int i = 0; i < items.length; i++) {
                        file[i] = new File(items[i]);
                    }
                    switch (item.getItemId()) {

                        case R.id.copy: {

                            // Copy places the tag "1>" followed by the selected paths on the
                            // clipboard, for example "1>/storage/Download/a.mp4>". No code in this
                            // class reads it back.
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(DownloadsVideo.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            // Opens SdcardStorage and then ends the mode. Ending the mode clears
                            // the checked rows and hides the bottom bar through
                            // onDestroyActionMode.
                            startActivity(new Intent(DownloadsVideo.this, SdcardStorage.class));

                            mode.finish();
                            break;
                        }
                        case R.id.cut: {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Cut uses the same format with the tag "2>". No file is moved in this
                            // class.
                            ClipData clip = ClipData.newPlainText("Jane", "2>" + allSelectedItems);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DownloadsVideo.this, SdcardStorage.class));

                            mode.finish();
                            break;

                        }
                        case R.id.addtofvrt: {

                            // Asks for confirmation and then copies each selected path into the
                            // Favourites folder at the top of external storage. The dialog is
                            // shown and the mode ended right away, so the copying happens later,
                            // in the yes handler, using the paths already captured in the local
                            // items array.
                            AlertDialog.Builder fav = new AlertDialog.Builder(DownloadsVideo.this);
                            LayoutInflater inflater2 = getLayoutInflater();
                            View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                            fav.setView(dialogView2);
                            final AlertDialog dialog2 = fav.create();
                            // The window animation is set on the created dialog before show(), so
                            // the style applies to its entry and exit.
                            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                            Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
                            favyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog2.dismiss();
                                    // Only the name of the first selected entry is checked. When
                                    // that entry is called Favourites, the whole selection is
                                    // refused.
                                    if (file[0].getName().equals("Favourites")) {
                                        Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                    } else {

                                        Random r = new Random();

                                        // Each path that still exists is copied, not moved, with
                                        // pastefile. A path that no longer exists is skipped
                                        // without a message. The Random created above is not used
                                        // in this loop.
                                        for (String data : items) {

                                            File fileee = new File(data);
                                            Uri urii = Uri.parse("" + fileee);
                                            if (fileee.exists()) {

                                                File from = new File("" + fileee);
                                                File sourceL = new File("" + from.getPath());

                                                // The target keeps the source name, so
                                                // ".../Download/a/clip.mp4" goes to
                                                // ".../Favourites/clip.mp4". Any file already there
                                                // with that name counts as already added, even when
                                                // it came from another folder.
                                                File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator, "" + from.getName());
                                                if (targetLocation.exists()) {
                                                    Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    try {

                                                        // For a folder the copy recurses. When it fails part
                                                        // way, the files already copied stay in Favourites.
                                                        pastefile(sourceL, targetLocation);
                                                        Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();

                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(getApplicationContext(), "Adding failed " + from.getName(), Toast.LENGTH_SHORT).show();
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
                            // The banner is hidden with GONE when loading fails and shown when it
                            // loads, so a failed ad takes no room in the dialog.
                            final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban) ;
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

                            // The dialog is shown before the mode ends. The yes handler does not
                            // depend on the checked rows, which ending the mode clears.
                            dialog2.show();


                            mode.finish();
                            break;

                        }

                        // Sends every selected path as a content URI in one ACTION_SEND_MULTIPLE
                        // intent with a wildcard type. The read-grant flag lets the receiving app
                        // open every URI in the stream list.
                        case R.id.share: {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files=new ArrayList<Uri>();
                            for(String path:items){

                                File file=new File(path);
                                // Each path goes through the same FileProvider authority used for
                                // opening, so every file must lie inside the provider's configured
                                // roots.
                                Uri uri = FileProvider.getUriForFile(
                                        getApplicationContext(),
                                        "com.file.explorer.and.file.manager.app.free.apps",
                                        file);

                                files.add(uri);

                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(intent);
                            mode.finish();
                            break;

                        }

                        case R.id.delete:
                        {
                            // Confirmation dialog for moving the selection to the Recycle folder.
                            // Nothing is moved until the yes button is pressed.
                            AlertDialog.Builder del = new AlertDialog.Builder(DownloadsVideo.this);
                            LayoutInflater inflater1 = getLayoutInflater();
                            View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                            del.setView(dialogView1);
                            final AlertDialog dialog1 = del.create();
                            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                            Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);
                            delyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog1.dismiss();
                                    Random r = new Random();
                                    // mkdirs creates the Recycle folder and any missing parents,
                                    // and returns false without error when the folder already
                                    // exists.
                                    new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();

                                    // deleting moves the files into the Recycle folder
                                    for (String data : items) {

                                        // Entries that no longer exist are skipped silently. The
                                        // rest are moved with renameTo, which keeps the same file
                                        // rather than copying it.
                                        File fileee = new File(data);
                                        Uri urii = Uri.parse("" + fileee);
                                        if (fileee.exists()) {

                                            File from = new File("" + fileee);
                                            File sourceL = new File("" + from.getPath());

                                            // On a name clash the target gets a random 0 to 99
                                            // appended after the full name, so "clip.mp4" becomes,
                                            // for example, "clip.mp437"; while that name is taken
                                            // too, the number counts upwards.
                                            File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, "" + from.getName());
                                            if (targetLocation.exists()) {
                                                int n = r.nextInt(100);
                                                targetLocation= new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, from.getName() + n);
                                                while (targetLocation.exists()) {
                                                    targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, from.getName() + (++n));
                                                }
                                                if (!sourceL.renameTo(targetLocation)) {
                                                    Toast.makeText(getApplicationContext(), "Deleting failed " + from.getName(), Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                // renameTo returns false when the move fails, for
                                                // example when the Recycle folder is on another
                                                // volume. The file then stays where it was and the
                                                // user is told.
                                                if (!sourceL.renameTo(targetLocation)) {
                                                    Toast.makeText(getApplicationContext(), "Deleting failed " + from.getName(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                    // The screen is recreated, so the list is rescanned.
                                    recreate();

                                }
                            });
                            delcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                            final AdView ad =  (AdView) dialogView1.findViewById(R.id.larban) ;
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


                            // The dialog is shown and the mode ended at once. The handler above
                            // works from the paths captured in items.
                            dialog1.show();
                            mode.finish();
                            break;

                        }
                    }
                    // Returning false means the pressed bottom item is not shown as selected, so
                    // no item stays highlighted in the bar.
                    return false;
                }
            });
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning true reports the menu as updated. Nothing is changed here, so the menu
            // stays as onCreateActionMode built it.
            return true;
        }

        /**
         * Rebuilds allSelectedItems from scratch on every change. It walks every grid position and
         * appends the path of each checked row plus '>', so the string follows grid order, not the
         * order of checking. Checking row 2 and then row 0 gives "path0>path2>".
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            int cntChoice = lv_pdf.getCount();
            // A position missing from the SparseBooleanArray reads as false, so only the checked
            // rows pass the test below.
            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked row sets the select-all toggle back to 1, so after a manual
                    // change the next select-all press checks everything again.
                    all = 1;
                    allSelectedItems = allSelectedItems + String.valueOf(fileList.get(i)) + ">";

                }
            }
            // The subtitle reflects the count: one checked row reads "one item Selected", and 3 of
            // 20 reads "3 / 20".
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
         * Handles the top menu. It first splits allSelectedItems into the items field and a local
         * file array. Open, properties and rename act only on file[0], while the share actions
         * loop over every path. Returns true, so every click counts as handled.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuitem) {
            boolean items_onclick = true;
            items = allSelectedItems.split("\\>");
            // This local array shadows the file field for the whole method, including the dialog
            // listeners created below.
            final File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }
            switch (menuitem.getItemId()) {
                case R.id.selectAll:
                    if (all == 1) {

                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsVideo.this, R.drawable.selectall));

                        // Each setItemChecked call rebuilds the string from the checked rows, so it
                        // lists each row once, in grid order.
                        allSelectedItems = "";
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, true);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsVideo.this, R.drawable.deselect));
                        // Set after the loop, because each setItemChecked call above runs
                        // onItemCheckedStateChanged, which sets all back to 1.
                        all = 0;
                    } else if (all == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsVideo.this, R.drawable.deselect));
                        // When the last row is unchecked, the checked count reaches 0 and the
                        // list's multi-choice wrapper ends the action mode itself.
                        for (int k = 0; k < lv_pdf.getAdapter().getCount(); k++) {
                            lv_pdf.setItemChecked(k, false);
                        }
                        // Puts the toggle back so that a later mode starts with select-all.
                        all = 1;
                        menuitem.setIcon(ContextCompat.getDrawable(DownloadsVideo.this, R.drawable.selectall));


                    }
                    break;

                case R.id.open:
                    // When every row is checked, Open shows a toast instead of opening anything.
                    // With a single file in the grid, checking it and pressing Open gives the
                    // toast.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();

                    } else if (file[0].isDirectory() == true) {
                        // An unreadable folder gets a notice dialog whose OK button only closes
                        // it.
                        if (file[0].canRead() == false) {
                            new AlertDialog.Builder(DownloadsVideo.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show();
                        }
                    }else {
                        // Same MIME lookup, content URI and ACTION_VIEW launch as a row tap,
                        // applied to the first selected file.
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String ext=file[0].getName().substring(file[0].getName().lastIndexOf(".")+1);

                        String type = mime.getMimeTypeFromExtension(ext);
                        if (type == null) {
                            type = "*/*";
                        }
                        Uri uri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.file.explorer.and.file.manager.app.free.apps",
                                file[0]);

                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(uri, type);
                        intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent1);

                    }

                    break;

                case R.id.properties:
                    // getFolderSize returns bytes. Dividing by 1024 gives whole KB, and from 1024
                    // KB up the value is divided again to whole MB, always rounding down.
                    // 5,500,000 bytes gives 5371 KB and then "5 Mb", and 900,000 bytes gives "878
                    // Kb".
                    long sizeInByte = getFolderSize(file[0]) / 1024;
                    String size = null;
                    if (sizeInByte >= 1024) {
                        sizeInByte = sizeInByte / 1024;
                        size = sizeInByte + " Mb";
                    } else {
                        size = sizeInByte + " Kb";
                    }

                    // lastModified returns milliseconds since the epoch, or 0 when the file is
                    // missing. getDateInstance formats only the date, in the default locale's
                    // default style.
                    Date dates = new Date(file[0].lastModified());
                    DateFormat format = DateFormat.getDateInstance();
                    String dt = format.format(dates);
                    // A plain Dialog with a custom layout that shows name, type, path, size and
                    // date. Both of its buttons only close it.
                    final Dialog properties = new Dialog(DownloadsVideo.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());
                    TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);
                    if (file[0].isDirectory() == true) {
                        filetype.setText("Directory");
                    } else {
                        filetype.setText("File");
                    }
                    TextView fileloc = (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());
                    TextView filesize = (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(size);
                    TextView filedate = (TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(dt);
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

                case R.id.renamefile:
                    // Rename works on file[0] only, whatever else is checked. The old name is
                    // shown as the hint, and the typed text becomes the base of the new name.
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(DownloadsVideo.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The hint is not text, so pressing OK with an empty field leaves only the
                    // extension chosen below.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            String fname = null;

                            // the new name keeps the extension found in the old name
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
                            // Each block below is a separate if. Matching uses endsWith, so only
                            // the name's own ending counts. For example, "clip.mp4" with "trip"
                            // typed gives "trip.mp4" and "clip.h264" gives "trip.h264".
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
                            // When no listed suffix matched, the typed text is used as the whole
                            // name: typing "notes" for "clip.xyz" gives "notes", and the old
                            // extension is dropped.
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                            }
                            File from = new File(file[0].getPath(), "");
                            // The renamed file stays in the same folder; only the name changes.
                            // An existing file of the new name is never replaced.
                            File to = new File(file[0].getParent(), fname);
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo returns false when the move cannot be done, for example
                            // without write access. Nothing else happens then, and the screen
                            // stays as it was.
                            if (from.renameTo(to)) {
                                // deleteFile gets the old path, which no longer exists after the
                                // rename, so it only shows its toast. The two broadcasts then ask
                                // the media scanner to scan both the old path and the new path.
                                deleteFile(DownloadsVideo.this, String.valueOf(from));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("" + from))));

                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("" + to))));
                                mode.finish();
                                // The mode is ended and the screen recreated, so the grid is
                                // rescanned and shows the new name.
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
                    final  AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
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

                // Same multi-file share as the bottom bar's share item, using the items field
                // split at the start of this method.
                case R.id.sharingfile:

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent.setType("*/*");
                    ArrayList<Uri> files=new ArrayList<Uri>();
                    for(String path:items){

                        File file1=new File(path);
                        Uri uri = FileProvider.getUriForFile(
                                getApplicationContext(),
                                "com.file.explorer.and.file.manager.app.free.apps",
                                file1);

                        files.add(uri);

                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(intent);
                    mode.finish();


                    break;

                // Like the plain share, but setPackage limits it to a single app package. When
                // that package is not installed, startActivity throws ActivityNotFoundException
                // and the catch shows a toast.
                case R.id.facebook:
                    try {
                        final Intent intent2 = new Intent();
                        intent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent2.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent2.setType("*/*");
                        // With setPackage, only that package can receive the intent, and no
                        // chooser is shown.
                        intent2.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1=new ArrayList<Uri>();
                        for(String path:items){

                            File file0=new File(path);
                            Uri uri0 = FileProvider.getUriForFile(
                                    getApplicationContext(),
                                    "com.file.explorer.and.file.manager.app.free.apps",
                                    file0);

                            files1.add(uri0);
                        }
                        intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intent2);
                        mode.finish();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Facebook app not found",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.Twitter:
                    Uri urit = null;
                    try {
                        String typet = "image/*";

                        final Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType(typet);
                        share1.setPackage("com.twitter.android");
                        ArrayList<Uri> filest=new ArrayList<Uri>();
                        for(String path:items){
                            urit = Uri.fromFile(new File(path));
                            filest.add(urit);
                        }
                        share1.putExtra(Intent.EXTRA_STREAM, urit);
                        startActivity(Intent.createChooser(share1, "Share to"));
                    }
                    catch (Exception e) {
                        e.printStackTrace();

                        // When starting the chooser throws, the catch opens a web compose page in
                        // a browser instead and then tells the user that the app is missing.
                        Intent i1 = new Intent();
                        i1.putExtra(Intent.EXTRA_STREAM, urit);
                        i1.setAction(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i1);
                        Toast.makeText(getApplicationContext(),"Twitter app isn't found",Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.WhatsApp:
                    Intent intent1 = new Intent();
                    try {
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        // Same restricted multi-file share as above, for another package, with the
                        // same toast when that package is absent.
                        intent1.setPackage("com.whatsapp");
                        ArrayList<Uri> files2=new ArrayList<Uri>();
                        for(String path:items){

                            File file2=new File(path);
                            Uri uri = FileProvider.getUriForFile(
                                    getApplicationContext(),
                                    "com.file.explorer.and.file.manager.app.free.apps",
                                    file2);

                            files2.add(uri);
                        }
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files2);
                        startActivity(intent1);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Whatsapp not found",Toast.LENGTH_LONG).show();
                    }

                    break;

                case R.id.instagram:
                    try {
                        String framePaths = "photo.jpg";
                        framePaths = Environment.getExternalStorageDirectory() + "/" + framePaths;

                        Uri uri = null;
                        String type = "image/*";

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1=new ArrayList<Uri>();
                        for(String path:items){
                            uri = Uri.fromFile(new File(path));
                            files1.add(uri);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Instagram app not found",Toast.LENGTH_LONG).show();
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent2);
                    }
                    break;

            }
            // Always true, so the action mode treats every menu click as handled.
            return items_onclick;
        }

        /**
         * Runs when the mode ends through finish(), the back key or unchecking the last row. It
         * only hides the bar, so after finish() allSelectedItems still holds the last selection
         * until the next check change.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            btm.setVisibility(View.GONE);
        }

    }

}
