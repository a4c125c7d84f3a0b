/*
 * Lists the image files found under a Favourites folder on external storage as a grid of names and
 * thumbnails, and lets the user open, share, copy, cut, rename, inspect or move selected entries
 * into a Recycle folder. onCreate sets up the grid and calls fn_permission; once read permission
 * is held, either there or in onRequestPermissionsResult, the static fileList is cleared, refilled
 * by the recursive getfile scan and bound to a new PDFAdapter. A long press starts a multi-choice
 * action mode run by ModeCallback: every check change rebuilds the static allSelectedItems string
 * of paths joined by '>', and both the top action menu and a bottom navigation bar split that
 * string back into File objects before acting. Handlers that move or rename files on disk end by
 * calling recreate, so the activity scans the folder again from scratch.
 */
package com.file.explorer.and.file.manager.app.free.apps.FavouritesFiles;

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

public class FavouritesPicture extends AppCompatActivity {

    /**
     * Set to true in both places where permission is confirmed and the scan runs.
     */
    boolean boolean_permission;
    /**
     * Root of the scan. onCreate assigns it before fn_permission reads it, and
     * onRequestPermissionsResult scans the same folder.
     */
    File dir;
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult, so only this request's answer triggers the scan.
     */
    public static int REQUEST_PERMISSIONS = 1;

    private TextView myPath;

    PDFAdapter obj_adapter;
    LinearLayout btm;
    GridView lv_pdf;
    /**
     * Static and shared by every instance in the process. It is emptied before each scan, so it
     * holds what is on disk now. Both the click handler and the adapter index into this same list.
     */
    public static ArrayList<File> fileList = new ArrayList<File>();

    /**
     * Array rebuilt from allSelectedItems on each bottom-bar tap and read by its open case.
     * onActionItemClicked builds its own local array of the same name, so the two never mix.
     */
    File[] file = new File[0];
    /**
     * Select-all toggle. 1 means the next press checks every row and 0 means it unchecks them.
     * onItemCheckedStateChanged sets it back to 1 whenever it finds a checked row, so a manual
     * check after select-all makes the next press check all rows again.
     */
    int all = 1;

    String cutcopy;
    String[] cutcopypath;
    String[] files;
    /**
     * Paths split from allSelectedItems at the start of each onActionItemClicked call; the rename,
     * share and open handlers in that method read this array.
     */
    String[] items;
    String[] pp;
    Button selectBtn;
    /**
     * Paths of the checked rows in grid order, each followed by '>', for example
     * "/s/Favourites/a.jpg>/s/Favourites/b.png>". Splitting on '>' drops the trailing empty piece
     * and gives two paths. With nothing checked the string is "", and splitting it gives one empty
     * element, not an empty array.
     */
    public static String allSelectedItems = "";

    /**
     * Drawable ids the adapter picks from by file suffix. Each row gets one of them as its icon
     * before Glide loads the image file into the same view.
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
    LinearLayout dwlddoc, fvrtdoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because every findViewById below looks up views inside
        // it.
        setContentView(R.layout.documentsfavourites);
        lv_pdf = (GridView) findViewById(R.id.files_names);
        // The empty view shows whenever the grid has no adapter or an empty one, so it also covers
        // the time while the permission request is still pending.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        // Resolves to the external storage root plus "Favourites". The trailing separator is
        // dropped when File normalises the path.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator);
        // The scan can run before the choice mode and listeners below are attached, because those
        // only act on later taps and long presses.
        fn_permission();
        // Here We Are Setting MultiChoiceModeListener
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        setTitle("Favourite Photos");

        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // Hidden until a selection starts. onCreateActionMode shows the bar and
        // onDestroyActionMode hides it again.
        btm.setVisibility(View.GONE);

        // A plain tap opens the tapped file in whatever viewer the system offers for its MIME
        // type.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes the static fileList, which the adapter also reads, so
                    // row and file line up as long as the list is not changed after binding.
                    File file = new File(String.valueOf(fileList.get(position)));
                    /**
                     * Getting the Mime type (Multipurpose Internet Mail Extensions)
                     * It's an internet standard to identify the file type
                     * This helps Java for opening the right application for particular file
                     **/
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Takes the text after the last dot. For "cat.png" that is "png", which maps
                    // to "image/png". A name with no dot gives -1 + 1 = 0, so the whole name is
                    // used as the extension.
                    String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String type = mime.getMimeTypeFromExtension(ext);
                    // An unknown extension falls back to the wildcard type, so any app that
                    // accepts generic data can be offered.
                    if (type == null) type = "*/*";
                    // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                    // with this authority is registered or when the file lies outside the
                    // provider's configured paths. The catch below absorbs that.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, type);
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception el) {
                    // Any failure, including no installed app being able to view the type, is only
                    // printed to the log; the user sees no message.
                    el.printStackTrace();
                }
            }
        });

    }

    private void init() {
    }

    /**
     * Walks dir depth first and appends each image file, chosen by name suffix, to the static
     * fileList, then returns that same list. Subfolder results arrive through the shared list,
     * which is why the recursive call's return value is not used. The caller has to clear fileList
     * first, as fn_permission does, because this method only appends.
     */
    public ArrayList<File> getfile(File dir) {
        // listFiles returns null when dir is missing, is not a directory or cannot be read. That
        // case and an empty folder add nothing.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);

                } else {
                    boolean booleanpdf = false;
                    // Matching is by exact, case-sensitive suffix, so "IMG_1.JPG" is not listed
                    // while "img_1.jpg" is. Directories never reach this test because they are
                    // recursed into above.
                    if (listFile[i].getName().endsWith(".ai")
                            || listFile[i].getName().endsWith(".bmp")
                            || listFile[i].getName().endsWith(".gif")
                            || listFile[i].getName().endsWith(".ico")
                            || listFile[i].getName().endsWith(".jpeg")
                            || listFile[i].getName().endsWith(".jpg")
                            || listFile[i].getName().endsWith(".png")
                            || listFile[i].getName().endsWith(".ps")
                            || listFile[i].getName().endsWith(".psd")
                            || listFile[i].getName().endsWith(".svg")
                            || listFile[i].getName().endsWith(".tif")
                            || listFile[i].getName().endsWith(".tiff")) {
                        // Skips a file when an entry with the same name, not the same path, is
                        // already in the list. For example, Favourites/a/cat.jpg and
                        // Favourites/b/cat.jpg produce one row, whichever was listed first. Each
                        // check scans the whole list.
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
        return fileList;
    }

    /**
     * With permission held, the grid is filled at once. Without it, the permission is requested,
     * also after an earlier denial, and the grid stays on its empty view until it is granted.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // Whatever the rationale check returns, the same request is sent, and no explanation
            // is shown to the user first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(FavouritesPicture.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(FavouritesPicture.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(FavouritesPicture.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
            // Clearing is needed because fileList is static and outlives this activity instance;
            // otherwise entries from an earlier scan, such as files already moved away, would stay
            // in the grid.
            fileList.clear();
            getfile(dir);
            // The adapter receives the same list object the click handler indexes, so positions
            // agree between the two.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are passed to the superclass only.
        if (requestCode == REQUEST_PERMISSIONS) {
            // The results array is empty when the permission dialog is interrupted, so the length
            // check keeps grantResults[0] from throwing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
                // Same steps as the granted branch of fn_permission: clear, rescan and bind a
                // fresh adapter.
                fileList.clear();
                getfile(dir);
                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                // After a denial the grid stays on its empty view, and no new request is made
                // until fn_permission runs again in a new onCreate.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Copies spath to tpath recursively. A directory is recreated at tpath and each child is
     * copied into it under the same name; a plain file is copied byte for byte.
     */
    public void pastefile(File spath, File tpath) throws IOException {
        if (spath.isDirectory()) {
            // mkdir creates only the last path level, so the parent of tpath has to exist already.
            // In the recursion each folder is made before its children are copied into it.
            if (!tpath.exists())
                tpath.mkdir();

            String[] folder_contents = spath.list();
            for (int i = 0; i < folder_contents.length; i++) {
                File srcFile = new File(spath, folder_contents[i]);
                File destFile = new File(tpath, folder_contents[i]);
                pastefile(srcFile, destFile);
            }
        } else {
            // FileOutputStream replaces any existing file at tpath. Both streams are closed even
            // when a read or write fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream. A 2500-byte
                // file takes three reads of 1024, 1024 and 452 bytes, and exactly those counts are
                // written.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    // Getting Folder Size
    public static long getFolderSize(File f) {
        // Adds up the byte lengths of every file below f. A plain file returns its own length, and
        // directory entries add nothing by themselves. For example, a folder holding files of 3000
        // and 2000 bytes and a subfolder with one 500-byte file gives 5500.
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
     * Deletes the file at path, showing the path in a toast. The MediaStore row is removed only
     * when the file existed and File.delete returned true. Callers refresh the list themselves.
     */
    public void deleteFile(Context context, String path) {
        File file = new File(path);
        // Turns path into an absolute File. A relative path resolves against the process's working
        // directory.
        String fullpath = file.getAbsolutePath();
        File f = new File(fullpath);
        // The toast shows the path as passed in, before any deletion is tried and whether or not
        // the deletion works.
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();
        // The && short-circuits, so delete is only tried on an existing file, and the MediaStore
        // row is only touched after the file itself is gone.
        if (f.exists() && f.delete()) {
            deleteFileFromMediaStore(context.getContentResolver(), f);
        }
    }

    /**
     * Removes MediaStore rows whose DATA column holds this file's path. The canonical path is
     * tried first, then the absolute path if the first delete matched no rows.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // The canonical form resolves "." and ".." segments and symbolic links, which may
            // differ from how the file was indexed. If resolving fails, the absolute path is used
            // for the first try.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The Files table of the external volume covers every media type, so one delete works for
        // images, videos and other files.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path goes in as a selection argument for the "?" placeholder, so quotes or other
        // special characters in file names need no escaping.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // The second try only runs when nothing matched and the absolute path differs from the
        // canonical one; with equal strings it would match nothing again.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * ArrayAdapter over the scanned files. Each cell shows the file name and a suffix-based icon
     * that Glide then replaces with the image file. Names are read from the static fileList and
     * icons from al_pdf; when built by fn_permission, both refer to the same list object.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        Context context;
        private List<String> item = null;
        ArrayList<File> al_pdf;
        /**
         * Kept as a field, so it always holds the holder of the row getView handled last, not one
         * per row.
         */
        ViewHolder viewHolder;

        /**
         * Every position is its own view type, so a recycled view is only handed back for the
         * position it was built for. The type stays within range because a position is always less
         * than the list size reported below.
         */
        public int getItemViewType(int position) {
            return position;
        }

        public int getViewTypeCount() {
            // The grid reads this count when the adapter is set, and each rescan binds a new
            // adapter. For an empty list it returns 1, because a view type count below 1 makes the
            // grid throw IllegalArgumentException.
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            // Passing al_pdf to the superclass makes it the backing data, so getCount and getItem
            // follow that list's size and order.
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with attachToRoot false applies the grid's layout params, while the
                // grid adds the view itself.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.iv_image);
                // Storing the holder in the tag lets a reused cell skip the two findViewById
                // lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_filename.setText(fileList.get(position).getName());

            // Builds a one-element list of the row's name and copies it into an array sized to the
            // whole file list; neither result is read again in this method.
            item = new ArrayList<String>();
            item.add(fileList.get(position).getName());
            String[] na = new String[fileList.size()];
            String[] s0 = item.toArray(na);
            // The tests form one nested chain, so the first group that matches wins. For example,
            // "a.zip" matches the archive group before the zip-only test further down and gets the
            // rar icon. Since getfile lists only image suffixes, ".ico" files get the generic file
            // icon and the other images fall through to the picture icon.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")) {
                viewHolder.tv_image.setImageResource(pdficon);
            } else {
                if (al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")) {
                    viewHolder.tv_image.setImageResource(wordicon);
                } else {
                    if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z")
                            || al_pdf.get(position).getName().endsWith(".arj") || al_pdf.get(position).getName().endsWith(".deb")
                            || al_pdf.get(position).getName().endsWith(".pkg") || al_pdf.get(position).getName().endsWith(".rar")
                            || al_pdf.get(position).getName().endsWith(".rpm") || al_pdf.get(position).getName().endsWith(".tar.gz")
                            || al_pdf.get(position).getName().endsWith(".z") || al_pdf.get(position).getName().endsWith(".zip")) {
                        viewHolder.tv_image.setImageResource(raricon);
                    } else {
                        if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")) {
                            viewHolder.tv_image.setImageResource(zipicon);
                        } else {
                            if (al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")) {
                                viewHolder.tv_image.setImageResource(texticon);
                            } else {
                                if (al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")) {
                                    viewHolder.tv_image.setImageResource(excel);
                                } else {
                                    if (al_pdf.get(position).getName().endsWith(".java")) {
                                        viewHolder.tv_image.setImageResource(javaicon);
                                    } else {
                                        if (al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt") || al_pdf.get(position).getName().endsWith(".pptx")) {
                                            viewHolder.tv_image.setImageResource(ppticon);
                                        } else {
                                            if (al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx")
                                                    || al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm")
                                                    || al_pdf.get(position).getName().endsWith(".cgi") || al_pdf.get(position).getName().endsWith(".pl")
                                                    || al_pdf.get(position).getName().endsWith(".css") || al_pdf.get(position).getName().endsWith(".htm")
                                                    || al_pdf.get(position).getName().endsWith(".html") || al_pdf.get(position).getName().endsWith(".js")
                                                    || al_pdf.get(position).getName().endsWith(".jsp") || al_pdf.get(position).getName().endsWith(".part")
                                                    || al_pdf.get(position).getName().endsWith(".php") || al_pdf.get(position).getName().endsWith(".py")
                                                    || al_pdf.get(position).getName().endsWith(".rss") || al_pdf.get(position).getName().endsWith(".xhtml")) {
                                                viewHolder.tv_image.setImageResource(browsericon);
                                            } else {
                                                if (al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab")
                                                        || al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl")
                                                        || al_pdf.get(position).getName().endsWith(".cur") || al_pdf.get(position).getName().endsWith(".dll")
                                                        || al_pdf.get(position).getName().endsWith(".dmp") || al_pdf.get(position).getName().endsWith(".drv")
                                                        || al_pdf.get(position).getName().endsWith(".icns") || al_pdf.get(position).getName().endsWith(".ico")
                                                        || al_pdf.get(position).getName().endsWith(".ini") || al_pdf.get(position).getName().endsWith(".lnk")
                                                        || al_pdf.get(position).getName().endsWith(".msi") || al_pdf.get(position).getName().endsWith(".sys")
                                                        || al_pdf.get(position).getName().endsWith(".tmp")) {
                                                    viewHolder.tv_image.setImageResource(fileicon);
                                                } else {
                                                    viewHolder.tv_image.setImageResource(R.drawable.picturefile);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Glide loads the file itself into the same ImageView, tied to this activity's
            // lifecycle, so the row shows the picture rather than only the icon chosen above.
            Glide.with(FavouritesPicture.this).
                    load(new File(String.valueOf(fileList.get(position)))).
                    into(viewHolder.tv_image);


            return convertView;

        }

        /**
         * Holds the two views of one grid cell so getView can refill a reused cell directly.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;

        }

    }

    /**
     * Drives the selection mode. It inflates the top action menu, wires the bottom bar, rebuilds
     * the selected-path string on each check change and carries out the chosen action on those
     * paths.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            // Inflate Menu From xml
            getMenuInflater().inflate(R.menu.topmenufvrt, menu);
            // The subtitle set in onItemCheckedStateChanged appears under this title.
            mode.setTitle("Select Items");
            // The bottom bar is shown only for as long as the action mode lasts;
            // onDestroyActionMode hides it again.
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menuNav = bottomNavigationView.getMenu();
            // A new listener is installed every time a selection starts and replaces the previous
            // one, so the bar's handlers belong to the current action mode.
            bottomNavigationView.setOnNavigationItemSelectedListener
                    (new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // Each tap rebuilds the paths from the current allSelectedItems. This
                            // local array hides the field of the same name, and the delete and
                            // share handlers below read it. The File array goes into the field for
                            // the open case.
                            String[] items = allSelectedItems.split("\\>");
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {
                                file[i] = new File(items[i]);
                            }
                            switch (item.getItemId()) {
                                case R.id.copy:
                                    // The clip text is "1>" followed by the selected paths, for
                                    // example "1>/s/Favourites/a.jpg>/s/Favourites/b.png>".
                                    // SdcardStorage is then opened and the selection ends.
                                    ClipboardManager clipboardi = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipi = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                                    clipboardi.setPrimaryClip(clipi);
                                    Toast.makeText(FavouritesPicture.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(FavouritesPicture.this, SdcardStorage.class));
                                    mode.finish();
                                    break;

                                case R.id.cut:
                                    // Same as copy except for the "2>" prefix in the clip text,
                                    // which is the only part of the text that tells a move from a
                                    // copy. The clip labels differ too.
                                    ClipboardManager clipboardc = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipc = ClipData.newPlainText("Alex", "2>" + allSelectedItems);
                                    clipboardc.setPrimaryClip(clipc);
                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(FavouritesPicture.this, SdcardStorage.class));
                                    mode.finish();
                                    break;

                                case R.id.delete:
                                    // Nothing is moved until the confirm button in this custom
                                    // dialog is pressed; cancel only dismisses it.
                                    AlertDialog.Builder del =new AlertDialog.Builder(FavouritesPicture.this);
                                    LayoutInflater inflater1 = getLayoutInflater();
                                    View dialogView1=inflater1.inflate(R.layout.delete_dialog,null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1=del.create();
                                    // create has already built the window, so the animation style
                                    // can be set before the dialog is shown.
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                                    Button delyes=(Button)dialogView1.findViewById(R.id.yesindelete);
                                    Button delcancel=(Button)dialogView1.findViewById(R.id.cancelindelete);
                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Delete moves each existing selected path into a
                                            // "Recycle" folder at the root of external storage
                                            // rather than removing it. A failed move is reported
                                            // with a toast.
                                            dialog1.dismiss();
                                            // Supplies the starting number for the name clash
                                            // suffix below.
                                            Random r = new Random();
                                            // mkdirs also creates missing parents. It returns
                                            // false when the folder already exists, and that
                                            // result is not checked.
                                            new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();
                                            // Iterates the local paths captured when the bar was
                                            // tapped, so finishing the action mode below does not
                                            // affect which files move. A path that no longer
                                            // exists, including the single empty path produced
                                            // when nothing was checked, is skipped.
                                            for (String path : items) {
                                                File file = new File(path);
                                                if (file.exists()) {
                                                    // name and sourceL end up with the same path as
                                                    // file; only name's last segment is used to build
                                                    // the target names.
                                                    File name = new File("" + file);
                                                    File sourceL = new File("" + name.getPath());
                                                    // The recycle folder was made above. A rename across
                                                    // storage volumes fails.
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator + "" + name.getName());
                                                    if (targetLocation.exists()) {
                                                        // When the recycle folder already holds that name, a
                                                        // number is appended after the full name: a random
                                                        // one from 0 to 99, counted up until the name is
                                                        // free. For example, "cat.jpg" becomes "cat.jpg42".
                                                        int n = r.nextInt(100);
                                                        File targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator + "" + name.getName() + n);
                                                        while (targetLocation1.exists()) {
                                                            targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator + "" + name.getName() + (++n));
                                                        }
                                                        // A failed move is reported with a toast and the
                                                        // loop goes on with the remaining paths.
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
                                            // Rebuilds the screen after the move, so the list is
                                            // read from disk again.
                                            recreate();
                                        }
                                    });
                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();
                                        }
                                    });
                                    // The dialog is shown whether or not the ad loads. The banner
                                    // is hidden on a load failure and shown once it loads.
                                    final AdView ad=(AdView)dialogView1.findViewById(R.id.larban);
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
                                    // The action mode ends right away, clearing the checks and
                                    // hiding the bottom bar while the dialog is still open. The
                                    // confirm handler keeps working because it holds its own copy
                                    // of the paths.
                                    mode.finish();
                                    break;
                                case R.id.open:
                                    // Three cases. If every row is checked and there is more than
                                    // one row, only a toast is shown. If the grid has exactly one
                                    // row, that entry opens. Otherwise the first checked path in
                                    // grid order opens; for example, with 5 rows and rows 2 and 4
                                    // checked, row 2 opens. The last two branches run the same
                                    // steps.
                                    if ((lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) && lv_pdf.getAdapter().getCount() > 1) {
                                        Toast.makeText(getApplicationContext(), "Select Single Item to Open", Toast.LENGTH_SHORT).show();
                                    } else if (lv_pdf.getAdapter().getCount() == 1) {
                                        // A directory only produces the "can't be read" alert when
                                        // it is unreadable; a readable directory does nothing
                                        // here.
                                        if (file[0].isDirectory()) {
                                            if (!file[0].canRead()) {
                                                AlertDialog.Builder dialog = new AlertDialog.Builder(FavouritesPicture.this);
                                                dialog.setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        }).show();
                                            }
                                        } else {
                                            /**
                                             * Getting the Mime type (Multipurpose Internet Mail Extensions)
                                             * It's an internet standard to identify the file type
                                             * This helps Java for opening the right application for particular file
                                             **/
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                                            String type = mime.getMimeTypeFromExtension(ext);
                                            if (type == null) type = "*/*";
                                            Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                                    "com.file.explorer.and.file.manager.app.free.apps",
                                                    file[0]);
                                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                            intent1.setDataAndType(uri, type);
                                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent1);
                                        }
                                    } else {
                                        if (file[0].isDirectory()) {
                                            if (!file[0].canRead()) {
                                                AlertDialog.Builder dialog = new AlertDialog.Builder(FavouritesPicture.this);
                                                dialog.setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                            }
                                                        }).show();
                                            }
                                        } else {
                                            /**
                                             * Getting the Mime type (Multipurpose Internet Mail Extensions)
                                             * It's an internet standard to identify the file type
                                             * This helps Java for opening the right application for particular file
                                             **/
                                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                                            String type = mime.getMimeTypeFromExtension(ext);
                                            if (type == null) type = "*/*";
                                            Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                                    "com.file.explorer.and.file.manager.app.free.apps",
                                                    file[0]);
                                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                            intent1.setDataAndType(uri, type);
                                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent1);
                                        }
                                    }
                                    break;
                                case R.id.share:
                                    // Sends every selected path as a content URI in one
                                    // multiple-item share with a wildcard type, so any app that
                                    // takes several streams can be chosen. Unlike the other
                                    // bottom-bar actions, the paths are resolved for every entry,
                                    // and getUriForFile throws for any path the provider does not
                                    // cover.
                                    Intent intent1 = new Intent();
                                    intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent1.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<Uri>();
                                    for (String path : items) {
                                        File file = new File(path);
                                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                        files.add(uri);
                                    }
                                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent1);
                                    mode.finish();
                                    break;
                            }
                            // Returning false tells the BottomNavigationView not to mark the
                            // tapped item as selected, so the bar's highlight does not move.
                            return false;
                        }
                    });

            // Returning true lets the action mode start; returning false here would cancel it.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns true each time, leaving the menu as inflated.
            return true;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Capture total checked items
            final int checkedCount = lv_pdf.getCheckedItemCount();
            // Total number of rows, used as the bound when reading the checked positions.
            final int cntChoice = lv_pdf.getCount();

            // The result can hold keys that are now unchecked, so get(i) is tested rather than the
            // key set being walked. Rebuilding the string from scratch on every change keeps it in
            // grid order whatever the click order: checking row 3 and then row 1 gives
            // "path1>path3>".
            final SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked row re-arms select-all, so its next press checks every row
                    // again.
                    all = 1;
                    allSelectedItems = allSelectedItems + String.valueOf(fileList.get(i)) + ">";
                }
            }
            // Set the CAB title according to total checked items
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                    break;
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // With two or more checked, the subtitle shows checked over total, for example
                    // "3 / 10".
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Overwrites the field items. The local File array hides the field of the same name,
            // so the array built by the bottom bar is left as it was.
            items = allSelectedItems.split("\\>");
            File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }
            switch (item.getItemId()) {
                case R.id.facebook:
                    try {
                        // setPackage limits the share to one app package. If it is not installed,
                        // startActivity throws ActivityNotFoundException, and the catch shows a
                        // toast. The action mode only ends when the share starts.
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        intent1.setPackage("com.facebook.katana");
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        for (String path : items) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files.add(uri);
                        }
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        startActivity(intent1);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.WhatsApp:
                    try {
                        // Same steps as the case above with a different target package and a
                        // different toast when it is missing.
                        Intent intent3 = new Intent();
                        intent3.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("*/*");
                        intent3.setPackage("com.whatsapp");
                        ArrayList<Uri> files3 = new ArrayList<Uri>();
                        for (String path : items) {
                            File file3 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files3.add(uri);
                        }
                        intent3.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                        startActivity(intent3);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.Twitter:
                    Intent i = null;
                    Uri urit = null;
                    try {
                        String typet = "image/*";
                        // ACTION_SEND carries a single stream. Although a URI is built for every
                        // selected path, only the last one is attached, and the send goes through
                        // a chooser limited to the named package.
                        Intent sharet = new Intent(Intent.ACTION_SEND);
                        sharet.setType(typet);
                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<Uri>();
                        for (String path : items) {
                            File filet = new File(path);
                            urit = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", filet);
                            filest.add(urit);
                        }
                        sharet.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharet.putExtra(Intent.EXTRA_STREAM, urit);
                        startActivity(Intent.createChooser(sharet, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // In the catch path the same URI is put on a view intent for a web posting
                        // page, which a browser then opens, and a toast reports that the app is
                        // missing.
                        i = new Intent();
                        i.putExtra(Intent.EXTRA_STREAM, urit);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.instagram:
                    try {
                        String path1;
                        String type = "image/*";
                        String filename = "/robin.jpg";
                        path1 = Environment.getExternalStorageDirectory() + filename;
                        // Like the case above: one image URI, the last selected path, is sent
                        // through a chooser limited to the named package. The path built from the
                        // external storage root just above is not attached.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        Uri uri = null;
                        for (String path : items) {
                            File filet = new File(path);
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", filet);
                            files1.add(uri);
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        // On failure the store listing for the package is opened through a market:
                        // link, in a new task.
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent2);
                    }
                    break;
                case R.id.open:
                    // Two cases here. If every row is checked and there is more than one row, only
                    // a toast is shown; otherwise the first checked path in grid order opens, or,
                    // for an unreadable folder, an alert appears.
                    if ((lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) && lv_pdf.getAdapter().getCount() > 1) {
                        Toast.makeText(getApplicationContext(), "Select Single Item to Open", Toast.LENGTH_SHORT).show();
                    } else {
                        if (file[0].isDirectory()) {
                            if (!file[0].canRead()) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(FavouritesPicture.this);
                                dialog.setIcon(R.drawable.folder).setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                            }
                        } else {
                            /**
                             * Getting the Mime type (Multipurpose Internet Mail Extensions)
                             * It's an internet standard to identify the file type
                             * This helps Java for opening the right application for particular file
                             **/
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(ext);
                            if (type == null) type = "*/*";
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.properties:
                    // Integer division truncates at each step. 3,500,000 bytes gives 3417 Kb,
                    // which is at least 1024, so the text becomes 3417 / 1024 = "3 Mb". 900,000
                    // bytes gives "878 Kb", and anything under 1024 bytes shows "0 Kb".
                    long Filesize=getFolderSize(file[0])/1024; //call function and convert bytes into Kb
                    String value;
                    if(Filesize>=1024)
                    {
                        value=(Filesize/1024)+" Mb";
                    }
                    else {
                        value=Filesize+" Kb";
                    }
                    // The date shown is the file's last-modified time, formatted in the default
                    // date style of the device locale.
                    Date date = new Date(file[0].lastModified());
                    // Formatter changes this date into the format we wish
                    DateFormat formatter2 = DateFormat.getDateInstance();
                    String createddate = formatter2.format(date);
                    // Plain Dialog with a custom layout; its two buttons both only dismiss it.
                    final Dialog properties = new Dialog(FavouritesPicture.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename=(TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());
                    TextView filetype=(TextView) properties.findViewById(R.id.typeinproperties);
                    if(file[0].isDirectory())
                    {
                        filetype.setText("Directory");
                    }
                    else {
                        filetype.setText("File");
                    }
                    TextView fileloc=(TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());
                    TextView filesize=(TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);
                    TextView filedate=(TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);
                    Button propok=(Button) properties.findViewById(R.id.okinproperties);
                    Button propcancel=(Button) properties.findViewById(R.id.cancelinproperties);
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
                case R.id.selectAll:
                    // Within one press the icon is set twice, and only the second call shows:
                    // after checking all rows the item shows the deselect icon, and after
                    // unchecking it shows select-all again.
                    if (all == 1) {
                        item.setIcon(ContextCompat.getDrawable(FavouritesPicture.this, R.drawable.selectall));
                        allSelectedItems = "";
                        // Each setItemChecked also fires onItemCheckedStateChanged, which rebuilds
                        // allSelectedItems from the checked rows.
                        for (int xyz = 0; xyz < lv_pdf.getAdapter().getCount(); xyz++) {
                            lv_pdf.setItemChecked(xyz, true);
                        }
                        item.setIcon(ContextCompat.getDrawable(FavouritesPicture.this, R.drawable.deselect));
                        all = 0;
                    } else {
                        if (all == 0) {
                            item.setIcon(ContextCompat.getDrawable(FavouritesPicture.this, R.drawable.deselect));
                            // Each uncheck fires onItemCheckedStateChanged, which leaves
                            // allSelectedItems as "" after the last one. In the modal choice mode,
                            // once no row is checked the grid itself ends the action mode, so
                            // onDestroyActionMode hides the bottom bar.
                            for (int xyz = 0; xyz < lv_pdf.getAdapter().getCount(); xyz++) {
                                lv_pdf.setItemChecked(xyz, false);
                            }
                            item.setIcon(ContextCompat.getDrawable(FavouritesPicture.this, R.drawable.selectall));
                            all = 1;
                        }
                    }
                    break;
                case R.id.rename:
                    // The user types only a base name, shown over the old name as a hint. The old
                    // suffix is added back below, so "cat.jpg" renamed with "dog" becomes
                    // "dog.jpg", and "dog.png" typed for "cat.jpg" becomes "dog.png.jpg".
                    AlertDialog.Builder renamedialog =new AlertDialog.Builder(FavouritesPicture.this);
                    LayoutInflater inflater2 = getLayoutInflater();
                    View dialogView2=inflater2.inflate(R.layout.rename_dialog,null);
                    renamedialog.setView(dialogView2);
                    final AlertDialog dialog2=renamedialog.create();
                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok=(Button)dialogView2.findViewById(R.id.yesinrename);
                    Button renamecancel=(Button)dialogView2.findViewById(R.id.cancelinrename);
                    final EditText edt=(EditText)dialogView2.findViewById(R.id.nameinrename);
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                            String fname = null;
                            // Each block below is its own if/else chain, and matching uses
                            // endsWith, so only the suffix the old name really ends with can
                            // match.
                            if (file[0].getName().endsWith(".png")) {
                                fname = String.valueOf((edt.getText()) + ".png");
                            } else if (file[0].getName().endsWith(".ai")) {
                                fname = String.valueOf((edt.getText()) + ".ai");
                            } else if (file[0].getName().endsWith(".bmp")) {
                                fname = String.valueOf((edt.getText()) + ".bmp");
                            } else if (file[0].getName().endsWith(".gif")) {
                                fname = String.valueOf((edt.getText()) + ".gif");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf((edt.getText()) + ".ico");
                            } else if (file[0].getName().endsWith(".jpeg")) {
                                fname = String.valueOf((edt.getText()) + ".jpeg");
                            } else if (file[0].getName().endsWith(".jpg")) {
                                fname = String.valueOf((edt.getText()) + ".jpg");
                            } else if (file[0].getName().endsWith(".ps")) {
                                fname = String.valueOf((edt.getText()) + ".ps");
                            } else if (file[0].getName().endsWith(".psd")) {
                                fname = String.valueOf((edt.getText()) + ".psd");
                            } else if (file[0].getName().endsWith(".svg")) {
                                fname = String.valueOf((edt.getText()) + ".svg");
                            } else if (file[0].getName().endsWith(".tif")) {
                                fname = String.valueOf((edt.getText()) + ".tif");
                            } else if (file[0].getName().endsWith(".tiff")) {
                                fname = String.valueOf((edt.getText()) + ".tiff");
                            } else if (file[0].getName().endsWith(".JPG")) {
                                fname = String.valueOf((edt.getText()) + ".JPG");
                            }
                            // Every block runs, so a suffix that appears in two blocks, such as
                            // ".ico" or ".cgi", is assigned twice with the same result; a later
                            // block only changes fname when its own suffix matches.
                            if (file[0].getName().endsWith(".mp4")) {
                                fname = String.valueOf((edt.getText()) + ".mp4");
                            } else if (file[0].getName().endsWith(".3g2")) {
                                fname = String.valueOf((edt.getText()) + ".3g2");
                            } else if (file[0].getName().endsWith(".3gp")) {
                                fname = String.valueOf((edt.getText()) + ".3gp");
                            } else if (file[0].getName().endsWith(".avi")) {
                                fname = String.valueOf((edt.getText()) + ".avi");
                            } else if (file[0].getName().endsWith(".flv")) {
                                fname = String.valueOf((edt.getText()) + ".flv");
                            } else if (file[0].getName().endsWith(".h264")) {
                                fname = String.valueOf((edt.getText()) + ".h264");
                            } else if (file[0].getName().endsWith(".m4v")) {
                                fname = String.valueOf((edt.getText()) + ".m4v");
                            } else if (file[0].getName().endsWith(".mkv")) {
                                fname = String.valueOf((edt.getText()) + ".mkv");
                            } else if (file[0].getName().endsWith(".mov")) {
                                fname = String.valueOf((edt.getText()) + ".mov");
                            } else if (file[0].getName().endsWith(".mpg")) {
                                fname = String.valueOf((edt.getText()) + ".mpg");
                            } else if (file[0].getName().endsWith(".mpeg")) {
                                fname = String.valueOf((edt.getText()) + ".mpeg");
                            } else if (file[0].getName().endsWith(".rm")) {
                                fname = String.valueOf((edt.getText()) + ".rm");
                            } else if (file[0].getName().endsWith(".swf")) {
                                fname = String.valueOf((edt.getText()) + ".swf");
                            } else if (file[0].getName().endsWith(".vob")) {
                                fname = String.valueOf((edt.getText()) + ".vob");
                            } else if (file[0].getName().endsWith(".wmv")) {
                                fname = String.valueOf((edt.getText()) + ".wmv");
                            }
                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf((edt.getText()) + ".odt");
                            }
                            if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf((edt.getText()) + ".mp3");
                            } else if (file[0].getName().endsWith(".aac")) {
                                fname = String.valueOf((edt.getText()) + ".aac");
                            } else if (file[0].getName().endsWith(".m4a")) {
                                fname = String.valueOf((edt.getText()) + ".m4a");
                            } else if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf((edt.getText()) + ".mp3");
                            } else if (file[0].getName().endsWith(".aif")) {
                                fname = String.valueOf((edt.getText()) + ".aif");
                            } else if (file[0].getName().endsWith(".cda")) {
                                fname = String.valueOf((edt.getText()) + ".cda");
                            } else if (file[0].getName().endsWith(".mid")) {
                                fname = String.valueOf((edt.getText()) + ".mid");
                            } else if (file[0].getName().endsWith(".midi")) {
                                fname = String.valueOf((edt.getText()) + ".midi");
                            } else if (file[0].getName().endsWith(".mpa")) {
                                fname = String.valueOf((edt.getText()) + ".mpa");
                            } else if (file[0].getName().endsWith(".ogg")) {
                                fname = String.valueOf((edt.getText()) + ".ogg");
                            } else if (file[0].getName().endsWith(".wav")) {
                                fname = String.valueOf((edt.getText()) + ".wav");
                            } else if (file[0].getName().endsWith(".wma")) {
                                fname = String.valueOf((edt.getText()) + ".wma");
                            } else if (file[0].getName().endsWith(".wpl")) {
                                fname = String.valueOf((edt.getText()) + ".wpl");
                            }
                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf((edt.getText()) + ".odt");
                            } else if (file[0].getName().endsWith(".pdf")) {
                                fname = String.valueOf((edt.getText()) + ".pdf");
                            } else if (file[0].getName().endsWith(".PDF")) {
                                fname = String.valueOf((edt.getText()) + ".PDF");
                            } else if (file[0].getName().endsWith(".rtf")) {
                                fname = String.valueOf((edt.getText()) + ".rtf");
                            } else if (file[0].getName().endsWith(".tex")) {
                                fname = String.valueOf((edt.getText()) + ".tex");
                            } else if (file[0].getName().endsWith(".txt")) {
                                fname = String.valueOf((edt.getText()) + ".txt");
                            } else if (file[0].getName().endsWith(".wks")) {
                                fname = String.valueOf((edt.getText()) + ".wks");
                            } else if (file[0].getName().endsWith(".wps")) {
                                fname = String.valueOf((edt.getText()) + ".wps");
                            } else if (file[0].getName().endsWith(".wpd")) {
                                fname = String.valueOf((edt.getText()) + ".wpd");
                            }
                            if (file[0].getName().endsWith(".bak")) {
                                fname = String.valueOf((edt.getText()) + ".bak");
                            } else if (file[0].getName().endsWith(".cab")) {
                                fname = String.valueOf((edt.getText()) + ".cab");
                            } else if (file[0].getName().endsWith(".cfg")) {
                                fname = String.valueOf((edt.getText()) + ".cfg");
                            } else if (file[0].getName().endsWith(".cpl")) {
                                fname = String.valueOf((edt.getText()) + ".cpl");
                            } else if (file[0].getName().endsWith(".cur")) {
                                fname = String.valueOf((edt.getText()) + ".cur");
                            } else if (file[0].getName().endsWith(".dll")) {
                                fname = String.valueOf((edt.getText()) + ".dll");
                            } else if (file[0].getName().endsWith(".dmp")) {
                                fname = String.valueOf((edt.getText()) + ".dmp");
                            } else if (file[0].getName().endsWith(".drv")) {
                                fname = String.valueOf((edt.getText()) + ".drv");
                            } else if (file[0].getName().endsWith(".icns")) {
                                fname = String.valueOf((edt.getText()) + ".icns");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf((edt.getText()) + ".ico");
                            } else if (file[0].getName().endsWith(".ini")) {
                                fname = String.valueOf((edt.getText()) + ".ini");
                            } else if (file[0].getName().endsWith(".lnk")) {
                                fname = String.valueOf((edt.getText()) + ".lnk");
                            } else if (file[0].getName().endsWith(".msi")) {
                                fname = String.valueOf((edt.getText()) + ".msi");
                            } else if (file[0].getName().endsWith(".sys")) {
                                fname = String.valueOf((edt.getText()) + ".sys");
                            } else if (file[0].getName().endsWith(".tmp")) {
                                fname = String.valueOf((edt.getText()) + ".tmp");
                            }
                            if (file[0].getName().endsWith(".ods")) {
                                fname = String.valueOf((edt.getText()) + ".ods");
                            } else if (file[0].getName().endsWith(".xls")) {
                                fname = String.valueOf((edt.getText()) + ".xls");
                            } else if (file[0].getName().endsWith(".xlsx")) {
                                fname = String.valueOf((edt.getText()) + ".xlsx");
                            }
                            if (file[0].getName().endsWith(".doc")) {
                                fname = String.valueOf((edt.getText()) + ".doc");
                            } else if (file[0].getName().endsWith(".cs")) {
                                fname = String.valueOf((edt.getText()) + ".cs");
                            } else if (file[0].getName().endsWith(".sh")) {
                                fname = String.valueOf((edt.getText()) + ".sh");
                            } else if (file[0].getName().endsWith(".docx")) {
                                fname = String.valueOf((edt.getText()) + ".docx");
                            } else if (file[0].getName().endsWith(".h")) {
                                fname = String.valueOf((edt.getText()) + ".h");
                            } else if (file[0].getName().endsWith(".swift")) {
                                fname = String.valueOf((edt.getText()) + ".swift");
                            } else if (file[0].getName().endsWith(".c")) {
                                fname = String.valueOf((edt.getText()) + ".c");
                            } else if (file[0].getName().endsWith(".java")) {
                                fname = String.valueOf((edt.getText()) + ".java");
                            } else if (file[0].getName().endsWith(".vb")) {
                                fname = String.valueOf((edt.getText()) + ".vb");
                            } else if (file[0].getName().endsWith(".key")) {
                                fname = String.valueOf((edt.getText()) + ".key");
                            } else if (file[0].getName().endsWith(".ppt")) {
                                fname = String.valueOf((edt.getText()) + ".ppt");
                            } else if (file[0].getName().endsWith(".odp")) {
                                fname = String.valueOf((edt.getText()) + ".odp");
                            } else if (file[0].getName().endsWith(".pptx")) {
                                fname = String.valueOf((edt.getText()) + ".pptx");
                            } else if (file[0].getName().endsWith(".pps")) {
                                fname = String.valueOf((edt.getText()) + ".pps");
                            }
                            if (file[0].getName().endsWith(".asp")) {
                                fname = String.valueOf((edt.getText()) + ".asp");
                            } else if (file[0].getName().endsWith(".cfm")) {
                                fname = String.valueOf((edt.getText()) + ".cfm");
                            } else if (file[0].getName().endsWith(".css")) {
                                fname = String.valueOf((edt.getText()) + ".css");
                            } else if (file[0].getName().endsWith(".js")) {
                                fname = String.valueOf((edt.getText()) + ".js");
                            } else if (file[0].getName().endsWith(".php")) {
                                fname = String.valueOf((edt.getText()) + ".php");
                            } else if (file[0].getName().endsWith(".xhtml")) {
                                fname = String.valueOf((edt.getText()) + ".xhtml");
                            } else if (file[0].getName().endsWith(".aspx")) {
                                fname = String.valueOf((edt.getText()) + ".aspx");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf((edt.getText()) + ".cgi");
                            } else if (file[0].getName().endsWith(".htm")) {
                                fname = String.valueOf((edt.getText()) + ".htm");
                            } else if (file[0].getName().endsWith(".jsp")) {
                                fname = String.valueOf((edt.getText()) + ".jsp");
                            } else if (file[0].getName().endsWith(".py")) {
                                fname = String.valueOf((edt.getText()) + ".py");
                            } else if (file[0].getName().endsWith(".cer")) {
                                fname = String.valueOf((edt.getText()) + ".cer");
                            } else if (file[0].getName().endsWith(".pl")) {
                                fname = String.valueOf((edt.getText()) + ".pl");
                            } else if (file[0].getName().endsWith(".HTML")) {
                                fname = String.valueOf((edt.getText()) + ".HTML");
                            } else if (file[0].getName().endsWith(".part")) {
                                fname = String.valueOf((edt.getText()) + ".part");
                            } else if (file[0].getName().endsWith(".rss")) {
                                fname = String.valueOf((edt.getText()) + ".rss");
                            }
                            if (file[0].getName().endsWith(".7z")) {
                                fname = String.valueOf((edt.getText()) + ".7z");
                            } else if (file[0].getName().endsWith(".pkg")) {
                                fname = String.valueOf((edt.getText()) + ".pkg");
                            } else if (file[0].getName().endsWith(".tar")) {
                                fname = String.valueOf((edt.getText()) + ".tar");
                            } else if (file[0].getName().endsWith(".arj")) {
                                fname = String.valueOf((edt.getText()) + ".arj");
                            } else if (file[0].getName().endsWith(".rar")) {
                                fname = String.valueOf((edt.getText()) + ".rar");
                            } else if (file[0].getName().endsWith(".z")) {
                                fname = String.valueOf((edt.getText()) + ".z");
                            } else if (file[0].getName().endsWith(".deb")) {
                                fname = String.valueOf((edt.getText()) + ".deb");
                            } else if (file[0].getName().endsWith(".rpm")) {
                                fname = String.valueOf((edt.getText()) + ".rpm");
                            } else if (file[0].getName().endsWith(".zip")) {
                                fname = String.valueOf((edt.getText()) + ".zip");
                            } else if (file[0].getName().endsWith(".ziip")) {
                                fname = String.valueOf((edt.getText()) + ".ziip");
                            } else if (file[0].getName().endsWith(".apk")) {
                                fname = String.valueOf((edt.getText()) + ".apk");
                            } else if (file[0].getName().endsWith(".bat")) {
                                fname = String.valueOf((edt.getText()) + ".bat");
                            } else if (file[0].getName().endsWith(".wsf")) {
                                fname = String.valueOf((edt.getText()) + ".wsf");
                            } else if (file[0].getName().endsWith(".exe")) {
                                fname = String.valueOf((edt.getText()) + ".exe");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf((edt.getText()) + ".cgi");
                            } else if (file[0].getName().endsWith(".gadget")) {
                                fname = String.valueOf((edt.getText()) + ".gadget");
                            } else if (file[0].getName().endsWith(".jar")) {
                                fname = String.valueOf((edt.getText()) + ".jar");
                            } else if (file[0].getName().endsWith(".bin")) {
                                fname = String.valueOf((edt.getText()) + ".bin");
                            }
                            // No listed extension ends the old name: the typed text is the whole
                            // new name.
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                            }
                            File from = new File(file[0].getPath(), "");
                            // The new name stays in the same folder as the old one, so the rename
                            // never moves the file elsewhere.
                            File to = new File(file[0].getParent(), fname);
                            // renameTo returns false on failure. In that case nothing further runs
                            // and the dialog is already dismissed.
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (from.renameTo(to)) {
                                // After a successful rename the old path no longer exists, so
                                // deleteFile only shows the old path in a toast and leaves
                                // MediaStore untouched. The two broadcasts then ask the media
                                // scanner to re-examine both the old and the new path.
                                deleteFile(FavouritesPicture.this, String.valueOf(from));
                                FavouritesPicture.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                FavouritesPicture.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                                // The screen is rebuilt, so its list shows the new name.
                                mode.finish();
                                recreate();
                            }
                        }
                    });
                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    // As in the delete dialog, the banner is hidden on a load failure and the
                    // dialog shows either way.
                    final AdView ad1=(AdView)dialogView2.findViewById(R.id.larbanr);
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
                    dialog2.show();
                    break;
                case R.id.sharingfile:
                    // Same as the share on the bottom bar, but it reads the field items set at the
                    // start of this method.
                    Intent intent12 = new Intent();
                    intent12.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent12.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent12.setType("*/*");
                    ArrayList<Uri> files121 = new ArrayList<Uri>();
                    for (String path : items) {
                        File file121 = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file121);
                        files121.add(uri);
                    }
                    intent12.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent12.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files121);
                    startActivity(intent12);
                    mode.finish();
                    break;
            }
            // Returning true marks the click as handled, including for ids that match no case.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the mode ends: through mode.finish, the back button, or the grid
            // ending it after the last row is unchecked.
            btm.setVisibility(View.GONE);
        }

    }

}
