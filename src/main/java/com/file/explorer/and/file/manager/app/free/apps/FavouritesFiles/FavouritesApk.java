/*
 * Lists the files under the Favourites folder on external storage whose names end in one of twelve
 * suffixes (.apk among them) in a grid, and hands a tapped file to the system package installer.
 * Read permission gates the work: the recursive scan fills the static fileList only once it is
 * granted, and the adapter is then bound to that same list, so grid positions and list indexes
 * match. A long press opens a multi-select action mode. A top menu offers sharing, properties,
 * rename and select-all, and a bottom bar offers copy, cut, delete to a Recycle folder, open and
 * share. Both menus read the static allSelectedItems string, which is rebuilt from the checked
 * positions on every check change. Delete and rename call recreate so the list is scanned again.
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

/**
 * The activity keeps its screen state in instance fields plus the static fileList and
 * allSelectedItems, which outlive it. The inner adapter and ModeCallback read lv_pdf, btm and
 * fileList directly, so they only work inside a live instance of this activity.
 */
public class FavouritesApk extends AppCompatActivity {
    private TextView myPath;
    GridView lv_pdf;
    /**
     * Drawable ids that PDFAdapter.getView picks from by file suffix as a first thumbnail; excel
     * and excelicon name the same drawable.
     */
    int fileicon=R.drawable.fileicon;
    int texticon=R.drawable.texticon;
    int ppticon=R.drawable.powerpoint;
    int documenticon=R.drawable.doc;
    int excel=R.drawable.excel;
    int javaicon=R.drawable.java;
    int browsericon=R.drawable.browser;
    int excelicon=R.drawable.excel;
    int wordicon=R.drawable.word;
    int raricon=R.drawable.rar;
    int zipicon=R.drawable.zip;
    int pdficon=R.drawable.pdf;
    LinearLayout btm;
    /**
     * Root of the scan, set in onCreate to the Favourites folder on external storage; getfile
     * walks it and all its subfolders.
     */
    File dir;
    int foldericon=R.drawable.folder;
    /**
     * Starts empty; the bottom-bar handler replaces it with one File per selected path on every
     * press before acting on it. onActionItemClicked declares a local array of the same name that
     * hides this field.
     */
    File[] file = new File[0];
    /**
     * Toggle for the selectAll item: 1 means the next press checks every row, 0 means it unchecks
     * them. onItemCheckedStateChanged sets it back to 1 whenever it finds a checked row, so
     * selectAll writes 0 only after its loop.
     */
    int all=1;
    PDFAdapter obj_adapter;
    /**
     * This list is static, so it lives longer than this activity. It is emptied before each scan,
     * and getfile adds to it. Every handler that turns a grid position into a file indexes this
     * list, so its order has to match the adapter's order.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Every checked path followed by '>', in ascending grid position, e.g. "/x/a.apk>/x/b.apk>".
     * split("\\>") drops the trailing empty piece, giving the two paths.
     */
    public static String allSelectedItems = "";
    /**
     * onActionItemClicked stores its split selection in items, so the share and rename handlers
     * that run later see the paths as they were at the click.
     */
    String[] items,files,pp;
    Bitmap bmpIcon;
    /**
     * Request code sent with the storage permission request and checked again in
     * onRequestPermissionsResult to pick out this request's answer.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * Set to true on both paths where read permission is found granted, just before the scan runs.
     */
    boolean boolean_permission;
    LinearLayout fvrtdoc,dwlddoc,fvrtapk;
    Button selectBtn;
    String[] cutcopypath;
    String cutcopy;
    private void init(){}


    /**
     * Order matters: the layout and grid are looked up first, because fn_permission may scan and
     * bind the adapter right away when permission is already held. The choice mode and listeners
     * are attached afterwards and don't depend on the adapter being there yet.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsfavourites);
        lv_pdf =(GridView)findViewById(R.id.files_names);
        // The empty view is shown whenever the grid has no adapter or an empty one, which covers
        // both a denied permission and a Favourites folder with no matching files.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        fvrtapk=(LinearLayout)findViewById(R.id.fvrtapk);
        setTitle("Favourite ApkFile");
        // The path ends in a separator; File normalises that away, so dir names the Favourites
        // folder itself.
        dir = new File(Environment.getExternalStorageDirectory()+File.separator+"Favourites"+ File.separator);
        fn_permission();
        // In modal multi-choice mode a long press starts the action mode through ModeCallback, and
        // while that mode is active a tap toggles the row's check instead of calling onItemClick.
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // The bottom bar stays hidden until onCreateActionMode shows it; onDestroyActionMode hides
        // it again.
        btm.setVisibility(View.GONE);
        // A tap sends the file at that grid position to the package installer. Exceptions from the
        // lookup or from startActivity are caught, printed and reported with a toast.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // String.valueOf on a File gives its path, so file2 names the same file as the
                    // list entry at this position.
                    File file2 = new File(String.valueOf(fileList.get(position)));
                    installAPK(file2);
                } catch (Exception el) {
                    el.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to install this file", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Walks dir depth-first and appends each matching file to the static fileList, which the
     * caller must clear beforehand. Subfolders are searched through recursion, and every level
     * adds to the same list.
     */
    public ArrayList<File> getfile(File dir){

        // listFiles returns null when dir isn't a readable directory (for example when Favourites
        // doesn't exist), so the list then stays empty and the grid shows its empty view.
        File listFile[] = dir.listFiles();

        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    // The return value of the recursive call is ignored, because the files it
                    // finds are already in the shared list.
                    getfile(listFile[i]);

                } else {
                    boolean booleanpdf = false;

                    // The suffix test is case-sensitive, so "Setup.APK" is not collected, while
                    // "setup.apk" is.
                    if (listFile[i].getName().endsWith(".ai") || listFile[i].getName().endsWith(".apk") ||

                            listFile[i].getName().endsWith(".exe")||listFile[i].getName().endsWith(".bin")||
                            listFile[i].getName().endsWith(".bat")||listFile[i].getName().endsWith(".cgi")||
                            listFile[i].getName().endsWith(".pl")||listFile[i].getName().endsWith(".com")||
                            listFile[i].getName().endsWith(".gadget")||listFile[i].getName().endsWith(".py")||
                            listFile[i].getName().endsWith(".wsf")||listFile[i].getName().endsWith(".jar")) {

                        // A file is skipped when any entry already in the list has the same name,
                        // even one in another folder. If "a/app.apk" and "b/app.apk" both exist,
                        // only the one listFiles reports first is kept. Each candidate costs a
                        // scan of the whole list.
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
        // The shared static list itself is returned, not a copy, so callers and the adapter see
        // later changes to it.
        return  fileList;
    }

    /**
     * The scan and the adapter are set up only once read permission is granted, either here or
     * later in onRequestPermissionsResult. Without it the permission is requested, also after an
     * earlier denial.
     */
    private void fn_permission() {
        // The check uses the application context; granting happens for the whole app, so the
        // answer is the same as for the activity.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            // Read access is already held, so the scan and binding happen synchronously inside
            // onCreate.
            boolean_permission = true;

            // The list is emptied first, so it holds exactly what is on disk now.
            fileList.clear();
            getfile(dir);

            // ArrayAdapter keeps the list it is given rather than copying it, so the adapter's
            // rows are the fileList entries in the same order. This is what lets click handlers
            // use fileList.get(position).
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);

        }
    }
    /**
     * Called with the user's answer to the request made in fn_permission; on a grant it runs the
     * same clear, scan and bind steps as the granted branch there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {

            // grantResults is empty when the request is interrupted or cancelled, so the length
            // check comes before reading index 0.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                boolean_permission = true;

                // Clearing first matters here too, since fileList is static and may still hold a
                // previous activity's scan.
                fileList.clear();
                getfile(dir);

                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                // On denial nothing is scanned and the grid keeps its empty view; the user is only
                // asked by toast.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }}
    /**
     * Binds each File in the list to one grid cell holding its name and an icon. The icon is first
     * picked by suffix, then replaced by the package's own icon when the file parses as an
     * installable package.
     */
    public class PDFAdapter extends ArrayAdapter<File> {

        Context context;
        /**
         * When built by this activity, al_pdf is fileList itself, so getView's reads from al_pdf
         * and from fileList address the same element.
         */
        ArrayList<File> al_pdf = new ArrayList<>();
        private List<String> item = null;
        public  class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;
        }
        /**
         * One holder field is shared across calls and overwritten on every getView, so it only
         * stays valid within a single call.
         */
        ViewHolder viewHolder;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        /**
         * Every position is its own view type, so a recycled cell handed back for a position was
         * built for that same position. Together with getViewTypeCount this means cells are never
         * reused across rows.
         */
        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public int getViewTypeCount() {

            // A grid needs at least one view type, so an empty list reports 1. Otherwise the count
            // equals the number of files, e.g. 5 files give 5 types, one per position.
            return al_pdf.size()>0 ? al_pdf.size() : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // The cell is inflated against the grid for its layout params but not attached;
                // the grid attaches the returned view itself.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image =(ImageView) convertView.findViewById(R.id.iv_image);
                convertView.setTag(viewHolder);


            } else {
                // A reused cell keeps the holder stored in its tag, which saves repeating the
                // findViewById lookups.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_filename.setText(fileList.get(position).getName());
            item=new ArrayList<String>();
            item.add(fileList.get(position).getName());

            // Convert the items ArrayList to a String array
            String[] items=new String[fileList.size()];
            String[] pp=item.toArray(items);

            // The first matching branch sets the icon, and suffixes are compared case-sensitively.
            // For a readable package the package icon applied further down replaces it.
            if(al_pdf.get(position).getName().endsWith(".pdf")||al_pdf.get(position).getName().endsWith(".PDF"))
            {
                // Only the first matching branch takes effect; the default at the end covers
                // everything else.
                viewHolder.tv_image.setImageResource(pdficon);
            }
            else if(al_pdf.get(position).getName().endsWith(".doc")||al_pdf.get(position).getName().endsWith(".docx"))
            {
                viewHolder.tv_image.setImageResource(wordicon);

            }
            else if(al_pdf.get(position).getName().endsWith(".ziip")||al_pdf.get(position).getName().endsWith(".7z")||
                    al_pdf.get(position).getName().endsWith(".arj")||al_pdf.get(position).getName().endsWith(".deb")||
                    al_pdf.get(position).getName().endsWith(".pkg")||al_pdf.get(position).getName().endsWith(".rar")||
                    al_pdf.get(position).getName().endsWith(".rpm")||al_pdf.get(position).getName().endsWith(".tar.gz")||
                    al_pdf.get(position).getName().endsWith(".z")||al_pdf.get(position).getName().endsWith(".zip"))
            {
                viewHolder.tv_image.setImageResource(raricon);
            }


            else if(al_pdf.get(position).getName().endsWith(".ziip")||al_pdf.get(position).getName().endsWith(".zip"))
            {
                viewHolder.tv_image.setImageResource(zipicon);

            }
            else if(al_pdf.get(position).getName().endsWith(".txt")||al_pdf.get(position).getName().endsWith(".tex")) {
                viewHolder.tv_image.setImageResource(texticon);

            }
            else  if (al_pdf.get(position).getName().endsWith(".xls")|| al_pdf.get(position).getName().endsWith(".xlsx")) {
                viewHolder.tv_image.setImageResource(excel);

            }
            else if(al_pdf.get(position).getName().endsWith(".java"))
            {
                viewHolder.tv_image.setImageResource(javaicon);

            }else if(al_pdf.get(position).getName().endsWith(".pps")||al_pdf.get(position).getName().endsWith(".ppt")||
                    al_pdf.get(position).getName().endsWith(".pptx"))
            {
                viewHolder.tv_image.setImageResource(ppticon);

            }

            else if(al_pdf.get(position).getName().endsWith(".asp")||al_pdf.get(position).getName().endsWith(".aspx")||
                    al_pdf.get(position).getName().endsWith(".cer")||al_pdf.get(position).getName().endsWith(".cfm")||
                    al_pdf.get(position).getName().endsWith(".cgi")||al_pdf.get(position).getName().endsWith(".pl")||
                    al_pdf.get(position).getName().endsWith(".css")||al_pdf.get(position).getName().endsWith(".htm")||
                    al_pdf.get(position).getName().endsWith(".html")||al_pdf.get(position).getName().endsWith(".js")||
                    al_pdf.get(position).getName().endsWith(".jsp")||al_pdf.get(position).getName().endsWith(".part")||
                    al_pdf.get(position).getName().endsWith(".php")||al_pdf.get(position).getName().endsWith(".py")||
                    al_pdf.get(position).getName().endsWith(".rss")||al_pdf.get(position).getName().endsWith(".xhtml"))
            {
                // Of the suffixes getfile collects, only .cgi, .pl and .py reach this branch, so
                // those rows show the browser icon.
                viewHolder.tv_image.setImageResource(browsericon);

            }  else if(al_pdf.get(position).getName().endsWith(".bak")||al_pdf.get(position).getName().endsWith(".cab")||
                    al_pdf.get(position).getName().endsWith(".cfg")||al_pdf.get(position).getName().endsWith(".cpl")||
                    al_pdf.get(position).getName().endsWith(".cur")||al_pdf.get(position).getName().endsWith(".dll")||
                    al_pdf.get(position).getName().endsWith(".dmp")||al_pdf.get(position).getName().endsWith(".drv")||
                    al_pdf.get(position).getName().endsWith(".icns")||al_pdf.get(position).getName().endsWith(".ico")||
                    al_pdf.get(position).getName().endsWith(".ini")||al_pdf.get(position).getName().endsWith(".lnk")||
                    al_pdf.get(position).getName().endsWith(".msi")||al_pdf.get(position).getName().endsWith(".sys")||
                    al_pdf.get(position).getName().endsWith(".tmp"))
            {
                viewHolder.tv_image.setImageResource(fileicon);

            }
            else{
                // Files collected with .apk, .ai, .exe, .bin, .bat, .com, .gadget, .wsf or .jar
                // match none of the branches above and get this icon unless the package icon
                // replaces it.
                viewHolder.tv_image.setImageResource(R.drawable.apkfile);
            }







            // The package manager is taken from the adapter's context, which is the application
            // context passed in fn_permission.
            final PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the file as a package and returns null when it can't,
            // which skips the icon extraction below and keeps the suffix icon.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(String.valueOf(al_pdf.get(position)), PackageManager.GET_ACTIVITIES);
            Drawable icon;
            if (packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                // The branch runs on API level 8 and above. Pointing sourceDir and publicSourceDir
                // at the archive makes loadIcon read the icon from the archive's own resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    appInfo.sourceDir = String.valueOf(al_pdf.get(position));
                    appInfo.publicSourceDir =  String.valueOf(al_pdf.get(position));
                }
                // Parsing the archive and loading its icon happen on the UI thread for every row
                // that is bound, since getView runs there.
                icon = appInfo.loadIcon(context.getPackageManager());
                // Set as a drawable, since adaptive and vector icons are not bitmaps.
                viewHolder.tv_image.setImageDrawable(icon);
            }

            // The returned cell is the fresh or reused view, now filled for this position.
            return convertView;
        }
    }
    /**
     * Copies spath to tpath: a file is copied byte for byte, and a directory is recreated and
     * copied entry by entry through recursion. An existing target file is truncated and
     * overwritten by FileOutputStream. For a folder A holding b.apk and target T, T is created,
     * then A/b.apk is copied to T/b.apk.
     */
    public  void pastefile(File spath, File tpath) throws IOException {

        if(!spath.isDirectory()) {

            // Both streams are closed even when a read or write fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {
                // Data moves in chunks of up to 1024 bytes; only the len bytes actually read are
                // written, so the last, shorter chunk is copied exactly.
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        }
        else {
            if (!tpath.exists()) {
                // mkdir creates only the last path element; that is enough because the recursion
                // creates each folder before descending into it, so every parent already exists.
                tpath.mkdir();
            }
            // list returns bare names, so each is joined with the source and target folders to
            // form the matching pair.
            String[] folder_contents = spath.list();

            for (String file : folder_contents) {
                File srcFile = new File(spath, file);
                File destFile = new File(tpath, file);

                pastefile(srcFile, destFile);
            }
        }
    }
    /**
     * Returns the byte total of a file, or of all files under a folder through recursion; folders
     * themselves add nothing. A folder with files of 300 and 700 bytes plus a subfolder holding 24
     * bytes gives 1024.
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
     * Shows the path in a toast on every call, then deletes the file if it exists. The media store
     * row is removed only when the delete succeeded, so a failed delete leaves the index as it
     * was.
     */
    public void deleteFile(Context context, String path) {

        File file = new File(path);

        //  Get the absolute path of file
        String abspath = file.getAbsolutePath();

        // A relative path resolves against the process's working directory; using the absolute
        // form gives the media store lookup a full path.
        File f = new File(abspath);

        Toast.makeText(context,""+path ,Toast.LENGTH_SHORT).show();
        if (f.exists()) {
            if (f.delete()) {

                deleteFileFromMediaStore(context.getContentResolver(), f);

            }
        }
    }

    /**
     * Removes the files-table row whose stored path equals this file's path, first in canonical
     * form and then, if that matched nothing, in absolute form. The two differ when a symbolic
     * link or a ".." part is on the path, and either form may be the one the index holds.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // getCanonicalPath can throw an IOException because it touches the filesystem; the
            // absolute path is then used for both tries.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" volume's files table holds rows for all media types, so one delete covers
        // images, audio, video and other files.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // A second delete runs only when the first removed zero rows and the absolute path is a
        // different string, so the same query is never sent twice.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }
    /**
     * Drives the multi-select action mode: it shows the top menu and the bottom bar, keeps
     * allSelectedItems in step with the checked rows, and runs the chosen operation on those
     * paths. Both menus read the same selection string.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {
        /**
         * Runs when a long press starts the mode. It fills the mode's menu, shows the bottom bar
         * and installs a fresh bottom-bar listener, so each mode gets its own handler.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            getMenuInflater().inflate( R.menu.topmenufvrt, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView=(BottomNavigationView)findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menu1=bottomNavigationView.getMenu();
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
            {
                // Every bottom-bar press first splits the current selection string into paths and
                // rebuilds the file field from them, so each action sees the rows checked at the
                // moment of the press.
                @Override
                public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                    // This local items hides the field of the same name; the delete dialog's yes
                    // handler keeps this array until it runs.
                    String[] items = allSelectedItems.split("\\>");
                    file = new File[items.length];
                    for (int k = 0; k < items.length; k++) {
                        file[k] = new File(items[k]);
                    }
                    switch ( item.getItemId() ) {
                        case R.id.copy:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip text is "1>" followed by the selection string, e.g.
                            // "1>/x/a.apk>/x/b.apk>", and SdcardStorage is started right after.
                            // The mode then closes and the bottom bar is hidden.
                            ClipData clip = ClipData.newPlainText("clipnest", "1>"+allSelectedItems);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(FavouritesApk.this,"Marked for duplication",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(FavouritesApk.this,SdcardStorage.class));
                            mode.finish();
                            break;
                        case R.id.cut:
                            ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Same as copy but with "2>" in front of the selection string, which
                            // tells the two requests apart in the shared clip text.
                            ClipData clip1 = ClipData.newPlainText("Mirela","2>"+allSelectedItems);
                            clipboard1.setPrimaryClip(clip1);
                            Toast.makeText(getApplicationContext(),"Marked for movement",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(FavouritesApk.this,SdcardStorage.class));
                            mode.finish();
                            break;
                        case R.id.delete:
                            AlertDialog.Builder del = new AlertDialog.Builder(FavouritesApk.this);
                            LayoutInflater inflater1 = getLayoutInflater();
                            // The dialog layout is inflated with no parent because AlertDialog
                            // hosts it through setView.
                            View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                            del.setView(dialogView1);
                            final AlertDialog dialog1 = del.create();
                            // The animation style is set on the window before show, which is when
                            // it takes effect.
                            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            Button delyes=(Button) dialogView1.findViewById(R.id.yesindelete);
                            Button delcancel=(Button) dialogView1.findViewById(R.id.cancelindelete);
                            delyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    // The dialog is closed first, so a slow run of renames below
                                    // doesn't keep it on screen.
                                    dialog1.dismiss();
                                    // Delete moves each existing path into "<external
                                    // storage>/Recycle/" by renaming. If a file of that name is
                                    // already there, a number is added after the full name, e.g.
                                    // "a.apk" becomes "a.apk42": a random one from 0 to 99,
                                    // counted up until the name is free. A failed move is reported
                                    // with a toast.
                                    Random r =  new Random();
                                    // mkdirs also creates missing parents and does nothing if
                                    // Recycle already exists; its result isn't checked, and a
                                    // failed creation shows up as failed moves later.
                                    new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();

                                    for (String del : items) {
                                        File file = new File(del);

                                        Uri delpath = Uri.parse("" + file);
                                        // A path that no longer exists is skipped without a
                                        // message.
                                        if (file.exists()) {
                                            final File name = new File("" + file);
                                            String curpath = name.getPath();
                                            final File sourceL = new File("" + curpath);

                                            // renameTo only succeeds within one filesystem; the
                                            // Recycle folder was made above.
                                            final File targetLocation = new File((Environment.getExternalStorageDirectory() +
                                                    File.separator + "Recycle" + File.separator), "" + name.getName());

                                            // A plain move keeps the file's name; only a clash
                                            // with an item already in Recycle leads to the
                                            // numbered name below.
                                            if (targetLocation.exists()) {


                                                int n = r.nextInt(100);
                                                File targetLocation1 = new File((Environment.getExternalStorageDirectory() +
                                                        File.separator + "Recycle" + File.separator), name.getName()+n);
                                                while (targetLocation1.exists()) {
                                                    targetLocation1 = new File((Environment.getExternalStorageDirectory() +
                                                            File.separator + "Recycle" + File.separator), name.getName()+(++n));
                                                }
                                                // renameTo returns false rather than throwing, so
                                                // each failure is reported by name and the loop
                                                // moves on to the next path.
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
                                    // The screen is rebuilt, so its list shows what is on disk now.
                                    recreate();
                                }
                            });

                            delcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    dialog1.dismiss();
                                }
                            });

                            // The ad view lives inside the delete dialog; it is made visible once
                            // an ad loads and set to GONE on failure, so it takes no space then.
                            AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            ad.loadAd(adRequest);
                            ad.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    // Code to be executed when an ad finishes loading.
                                    ad.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    // Code to be executed when an ad request fails.

                                    ad.setVisibility(View.GONE);


                                }

                            });

                            // show is called after the buttons and the ad are set up; the action
                            // mode closes right after while the dialog stays open, and the yes
                            // handler still has its own copy of the paths.
                            dialog1.show();
                            mode.finish();
                            break;
                        case R.id.open:
                            try {
                                // When every row is checked and there are more than one, e.g. 3 of
                                // 3, only a toast appears; this break leaves the switch from
                                // inside the try.
                                if((lv_pdf.getAdapter().getCount() ==lv_pdf.getCheckedItemCount()) &&(lv_pdf.getAdapter().getCount()>1)){

                                    Toast.makeText(getApplicationContext(),"Select Single Item to Open",Toast.LENGTH_SHORT).show();
                                    break;}
                                else
                                if (lv_pdf.getAdapter().getCount() ==1) {
                                    // A readable folder leads to no action; an unreadable one gets
                                    // a dialog naming it.
                                    if (file[0].isDirectory()) {
                                        if (file[0].canRead()) {

                                        } else {
                                            new AlertDialog.Builder(FavouritesApk.this)
                                                    .setIcon(R.drawable.folder)
                                                    .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        File file2 = new File(String.valueOf(file[0]));
                                        installAPK(file2);
                                    }

                                    break;
                                } else {
                                    if (file[0].isDirectory()) {
                                        if (file[0].canRead()) {

                                        } else {
                                            new AlertDialog.Builder(FavouritesApk.this)
                                                    .setIcon(R.drawable.folder)
                                                    .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).show();
                                        }
                                    } else {
                                        File file2 = new File(String.valueOf(file[0]));
                                        installAPK(file2);
                                    }
                                }
                            }catch (Exception e){ e.printStackTrace();}
                            break;
                        case R.id.share: {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<>();

                            for (String path : items) {

                                File file = new File(path);
                         // getUriForFile throws IllegalArgumentException when the file is outside
                         // the folders configured for this authority, and that exception isn't
                         // caught in this handler.
                         Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);

                                files.add(uri);
                            }
                            // The read grant on the intent covers the content URIs in the stream
                            // list, so the receiver can open them.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(intent);
                            mode.finish();
                        }
                        break;
                    }

                    // Returning false keeps the pressed item from being shown as selected in the
                    // bottom bar.
                    return false;
                }
            });
            // Returning true lets the action mode start with the menu filled above.
            return true;

        }
        @Override

        public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {

            // The menu never changes while the mode is open, yet returning true reports an update,
            // which causes no harm.
            return true;

        }

        /**
         * Called for every single check or uncheck. Instead of adding or removing one path, it
         * rebuilds allSelectedItems from scratch by walking all rows, so the string always lists
         * the checked rows in ascending position.
         */
        @Override

        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {
            final int cntChoice = lv_pdf.getCount();

            // The sparse array reports false for positions it doesn't hold, so unchecked rows add
            // nothing.
            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();

            allSelectedItems="";
            for (int i=0;i<cntChoice;i++){
                if(sparseBooleanArray.get(i)){
                    all=1;
                    // Paths are taken from fileList by position, which works because the adapter
                    // shows that same list in the same order.
                    allSelectedItems +=String.valueOf(fileList.get(i))+">";
                }
            }
            final int checkedCount = lv_pdf.getCheckedItemCount();
            // Subtitles read "Selected" for 0, "one item Selected" for 1, and otherwise checked
            // over total, e.g. "3 / 10".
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
         * Handles the top menu. The selection is split into the items field and into a local file
         * array, so later handlers such as the rename dialog see the paths from the moment of the
         * click.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuitem)
                 {  items = allSelectedItems.split("\\>");
            final File[] file = new File[items.length];
            for (int k = 0; k < items.length; k++) {
                file[k] = new File(items[k]);
            }
            Uri urii;
            switch (menuitem.getItemId()) {
                case R.id.WhatsApp:
                    try{Intent intent=new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent.setType("*/*");
                        // setPackage sends the intent only to that one app. When it isn't
                        // installed, startActivity throws ActivityNotFoundException, which the
                        // catch below turns into a toast.
                        intent.setPackage("com.whatsapp");
                        ArrayList<Uri> files = new ArrayList<>();

                        for (String path : items) {
                            File file3 = new File(path);
                     Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files.add(uri);
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        startActivity(intent);
                        mode.finish();
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Whatsapp not found",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.properties: {
                    // Only the first selected path is shown, whether it is a file or a folder.
                    // Bytes are divided by 1024 with integer division, e.g. 5,000,000 bytes give
                    // 4882 Kb.
                    long Filesize =getFolderSize(file[0]) / 1024; //call function and convert bytes into Kb
                    String value;
                    // 4882 Kb is at least 1024, so it becomes 4882 / 1024 = 4 Mb with the
                    // remainder dropped; anything under 1024 bytes shows as 0 Kb.
                    if (Filesize >= 1024) value = (Filesize / 1024) + " Mb";
                    else value = Filesize + " Kb";
                    // lastModified returns 0 for a path that no longer exists, which shows the
                    // start of the epoch as the date.
                    Date date = new Date(file[0].lastModified());
                    // The date uses the default locale's date-only format, so no time of day is
                    // shown.
                    String createddate = DateFormat.getDateInstance().format(date);
                    final Dialog properties = new Dialog(FavouritesApk.this);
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
                    // Both buttons only dismiss the dialog; properties never changes the file or
                    // the selection.
                    propok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            properties.dismiss();
                        }
                    });
                    propcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            properties.dismiss();
                        }
                    });
                    properties.show();
                }
                break;
                // The new name is the typed text plus the suffix the old name ends with. The suffix
                // checks come in groups, and each group starts with a fresh if. They use endsWith,
                // so only the suffix the old name really ends with can match.
                case R.id.rename:
                    // Renames only the first selected item. The dialog keeps the action mode open
                    // until a rename succeeds; cancel leaves it open.
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(FavouritesApk.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The old name appears only as a hint, so the field starts empty and the hint
                    // vanishes as soon as the user types.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The dialog is closed before the rename, so a clash toast or a
                            // failure leaves no dialog behind.
                            dialog1.dismiss();
                            // When the old name ends with none of the listed suffixes, fname
                            // stays null here and the typed text is used as it is below.
                            String fname = null;
                            if (file[0].getName().endsWith(".png")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".png");
                            }
                           else  if (file[0].getName().endsWith(".ai")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".ai");
                            }
                           else  if (file[0].getName().endsWith(".bmp")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".bmp");
                            }
                          else   if (file[0].getName().endsWith(".gif")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".gif");
                            }
                         else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".ico");
                            }
                       else if (file[0].getName().endsWith(".jpeg")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".jpeg");
                            }
                       else if (file[0].getName().endsWith(".jpg")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".jpg");
                            }
                      else  if (file[0].getName().endsWith(".ps")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".ps");
                            }
                     else   if (file[0].getName().endsWith(".psd")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".psd");
                            }
                      else  if (file[0].getName().endsWith(".svg")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".svg");
                            }
                     else   if (file[0].getName().endsWith(".tif")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".tif");
                            }
                      else  if (file[0].getName().endsWith(".tiff")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".tiff");
                            }
                      else  if (file[0].getName().endsWith(".JPG")) {
                                fname = String.valueOf(edt.getText() + "" +
                                        ".JPG");
                            }

                                if (file[0].getName().endsWith(".mp4")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mp4");
                                }
                               else  if (file[0].getName().endsWith(".3g2")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".3g2");
                                }
                              else   if (file[0].getName().endsWith(".3gp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".3gp");
                                }
                             else if (file[0].getName().endsWith(".avi")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".avi");
                                }
                          else      if (file[0].getName().endsWith(".flv")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".flv");
                                }
                          else      if (file[0].getName().endsWith(".h264")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".h264");
                                }
                         else       if (file[0].getName().endsWith(".m4v")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".m4v");
                                }
                         else       if (file[0].getName().endsWith(".mkv")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mkv");
                                }
                        else        if (file[0].getName().endsWith(".mov")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mov");
                                }
                       else         if (file[0].getName().endsWith(".mpg")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mpg");
                                }
                       else         if (file[0].getName().endsWith(".mpeg")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mpeg");
                                }
                       else         if (file[0].getName().endsWith(".rm")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".rm");
                                }
                      else          if (file[0].getName().endsWith(".swf")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".swf");
                                }
                      else          if (file[0].getName().endsWith(".vob")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".vob");
                                }
                     else           if (file[0].getName().endsWith(".wmv")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wmv");
                                }

                                if (file[0].getName().endsWith(".odt")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".odt");
                                }

                                if (file[0].getName().endsWith(".mp3")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mp3");
                                }
                              else  if (file[0].getName().endsWith(".aac")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".aac");
                                }
                            else    if (file[0].getName().endsWith(".m4a")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".m4a");
                                }
                             else   if (file[0].getName().endsWith(".mp3")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mp3");
                                }
                          else      if (file[0].getName().endsWith(".aif")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".aif");
                                }
                          else      if (file[0].getName().endsWith(".cda")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cda");
                                }
                         else       if (file[0].getName().endsWith(".mid")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mid");
                                }
                       else         if (file[0].getName().endsWith(".midi")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".midi");
                                }
                        else        if (file[0].getName().endsWith(".mpa")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".mpa");
                                }
                          else      if (file[0].getName().endsWith(".ogg")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ogg");
                                }
                           else     if (file[0].getName().endsWith(".wav")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wav");
                                }
                         else       if (file[0].getName().endsWith(".wma")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wma");
                                }
                           else     if (file[0].getName().endsWith(".wpl")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wpl");
                                }

                                if (file[0].getName().endsWith(".odt")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".odt");
                                }
                               else if (file[0].getName().endsWith(".pdf")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".pdf");
                                }
                              else  if (file[0].getName().endsWith(".PDF")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".PDF");
                                }
                             else   if (file[0].getName().endsWith(".rtf")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".rtf");
                                }
                             else   if (file[0].getName().endsWith(".tex")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".tex");
                                }
                            else    if (file[0].getName().endsWith(".txt")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".txt");
                                }
                           else     if (file[0].getName().endsWith(".wks")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wks");
                                }
                          else      if (file[0].getName().endsWith(".wps")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wps");
                                }
                           else     if (file[0].getName().endsWith(".wpd")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wpd");
                                }

                                if (file[0].getName().endsWith(".bak")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".bak");
                                }
                              else  if (file[0].getName().endsWith(".cab")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cab");
                                }
                             else   if (file[0].getName().endsWith(".cfg")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cfg");
                                }
                             else   if (file[0].getName().endsWith(".cpl")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cpl");
                                }
                            else    if (file[0].getName().endsWith(".cur")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cur");
                                }
                             else   if (file[0].getName().endsWith(".dll")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".dll");
                                }
                            else if (file[0].getName().endsWith(".dmp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".dmp");
                                }
                             else   if (file[0].getName().endsWith(".drv")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".drv");
                                }
                              else  if (file[0].getName().endsWith(".icns")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".icns");
                                }
                              else  if (file[0].getName().endsWith(".ico")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ico");
                                }
                               else if (file[0].getName().endsWith(".ini")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ini");
                                }
                              else if (file[0].getName().endsWith(".lnk")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".lnk");
                                }
                              else  if (file[0].getName().endsWith(".msi")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".msi");
                                }
                             else   if (file[0].getName().endsWith(".sys")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".sys");
                                }
                               else if (file[0].getName().endsWith(".tmp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".tmp");
                                }

                                if (file[0].getName().endsWith(".ods")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ods");
                                }
                             else   if (file[0].getName().endsWith(".xls")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".xls");
                                }
                             else   if (file[0].getName().endsWith(".xlsx")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".xlsx");
                                }

                                if (file[0].getName().endsWith(".doc")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".doc");
                                }
                             else   if (file[0].getName().endsWith(".cs")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cs");
                                }
                             else   if (file[0].getName().endsWith(".sh")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".sh");
                                }
                            else    if (file[0].getName().endsWith(".docx")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".docx");
                                }
                          else      if (file[0].getName().endsWith(".h")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".h");
                                }
                       else         if (file[0].getName().endsWith(".swift")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".swift");
                                }
                   else             if (file[0].getName().endsWith(".c")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".c");
                                }
                         else       if (file[0].getName().endsWith(".java")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".java");
                                }
                          else      if (file[0].getName().endsWith(".vb")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".vb");
                                }

                 else              if (file[0].getName().endsWith(".key")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".key");
                                }
                 else              if (file[0].getName().endsWith(".ppt")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ppt");
                                }
                 else              if (file[0].getName().endsWith(".odp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".odp");
                                }
                 else              if (file[0].getName().endsWith(".pptx")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".pptx");
                                }
                 else              if (file[0].getName().endsWith(".pps")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".pps");
                                }
                                if (file[0].getName().endsWith(".asp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".asp");
                                }
                              else  if (file[0].getName().endsWith(".cfm")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cfm");
                                }
                           else     if (file[0].getName().endsWith(".css")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".css");
                                }
                            else    if (file[0].getName().endsWith(".js")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".js");
                                }
                          else      if (file[0].getName().endsWith(".php")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".php");
                                }
                      else          if (file[0].getName().endsWith(".xhtml")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".xhtml");
                                }
                             else   if (file[0].getName().endsWith(".aspx")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".aspx");
                                }
                            else    if (file[0].getName().endsWith(".cgi")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cgi");
                                }
                          else      if (file[0].getName().endsWith(".htm")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".htm");
                                }
                       else         if (file[0].getName().endsWith(".jsp")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".jsp");
                                }
                          else      if (file[0].getName().endsWith(".py")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".py");
                                }
                else                if (file[0].getName().endsWith(".cer")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cer");
                                }
                else                if (file[0].getName().endsWith(".pl")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".pl");
                                }
                else                if (file[0].getName().endsWith(".HTML")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".HTML");
                                }
                else                if (file[0].getName().endsWith(".part")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".part");
                                }
                else                if (file[0].getName().endsWith(".rss")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".rss");
                                }
                                if (file[0].getName().endsWith(".7z")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".7z");
                                }
                              else  if (file[0].getName().endsWith(".pkg")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".pkg");
                                }
                             else   if (file[0].getName().endsWith(".tar")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".tar");
                                }
                              else  if (file[0].getName().endsWith(".arj")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".arj");
                                }
                              else  if (file[0].getName().endsWith(".rar")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".rar");
                                }
                             else   if (file[0].getName().endsWith(".z")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".z");
                                }
                              else  if (file[0].getName().endsWith(".deb")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".deb");
                                }
                             else   if (file[0].getName().endsWith(".rpm")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".rpm");
                                }
                             else   if (file[0].getName().endsWith(".zip")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".zip");
                                }
                             else   if (file[0].getName().endsWith(".ziip")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".ziip");
                                }
                            else    if (file[0].getName().endsWith(".apk")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".apk");
                                }
                             else   if (file[0].getName().endsWith(".bat")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".bat");
                                }
                              else  if (file[0].getName().endsWith(".wsf")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".wsf");
                                }
                              else  if (file[0].getName().endsWith(".exe")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".exe");
                                }
                               else if (file[0].getName().endsWith(".cgi")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".cgi");
                                }
                               else if (file[0].getName().endsWith(".gadget")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".gadget");
                                }
                               else if (file[0].getName().endsWith(".jar")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".jar");
                                }
                              else  if (file[0].getName().endsWith(".bin")) {
                                    fname = String.valueOf(edt.getText() + "" +
                                            ".bin");
                                }
                            // No listed extension ends the old name: the typed text is the whole
                            // new name, followed by the old name's text from its last dot.
                            if (fname == null) {
                                // Old name "tool.com" and typed text "t2" give "t2.com". A name
                                // whose only dot is at index 0, such as ".nomedia", and any folder
                                // keep just the typed text.
                                fname = String.valueOf(edt.getText());
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }
                            File from = new File(file[0].getPath(), "");
                            // The new name stays in the item's folder, so the rename never moves
                            // it elsewhere.
                            File to = new File(file[0].getParent(), fname);

                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo returns false on failure; nothing is reported then and the
                            // dialog is already closed.
                            if (from.renameTo(to)) {
                                // After the move the old path no longer exists, so deleteFile only
                                // shows that path in its toast.
                                deleteFile(FavouritesApk.this, String.valueOf(from));
                                // Scan requests for both the old and the new path let the media
                                // index drop the old entry and pick up the new one.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(String.valueOf(to)))));
                                // The screen is rebuilt, so its list shows the new name.
                                mode.finish();
                                recreate();}
                        }
                    });
                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            dialog1.dismiss();
                        }
                    });

                    // The rename dialog carries its own ad view, shown when an ad loads and set to
                    // GONE when the request fails.
                    AdView ad = (AdView) dialogView1.findViewById(R.id.larbanr);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ad.loadAd(adRequest);
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            ad.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.

                            ad.setVisibility(View.GONE);


                        }

                    });
                    // The action mode stays open here; it is finished only after a successful
                    // rename, just before recreate.
                    dialog1.show();
                    break;
                // Same as the bottom bar's share: every selected path becomes a content URI in one
                // multi-stream intent with a read grant.
                case R.id.sharingfile: {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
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
                }
                break;
                case R.id.Twitter:
                    urii = null;
                    try {
                        String type = "image/*";
                        // ACTION_SEND carries a single stream, so after the loop urii holds the
                        // last selected path's URI and only that file is offered.
                        Intent sharet = new Intent(Intent.ACTION_SEND);
                        sharet.setType(type);
                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<>();
                        for (String path : items) {
                            urii = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            filest.add(urii);
                        }
                        sharet.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharet.putExtra(Intent.EXTRA_STREAM, urii);
                        // The chooser lets the user confirm the target even though the intent
                        // already names one package.
                        startActivity(Intent.createChooser(sharet, "Share to"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception from the URI lookup or the launch ends up here, and the
                        // handler then opens a web page for the service with ACTION_VIEW.
                        Intent i = new Intent();
                        i.putExtra(Intent.EXTRA_STREAM, urii);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(("https://twitter.com/intent/tweet?text=File Explorer")));
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.instagram:
                    try {
                        String type = "image/*";
                        String filename2 = "/ronja.jpg";
                        String filepath = Environment.getExternalStorageDirectory() + filename2;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<>();
                        Uri uri = null;
                        for (String path : items) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            files1.add(uri);
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // As with the other single-stream share, only the URI of the last selected
                        // path is attached.
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent marketintent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is added to the intent that opens the store page; when the
                        // attempt fails, the code falls back to this listing.
                        marketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        marketintent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(marketintent);
                    }
                    break;
                case R.id.facebook:
                    try {     Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                       // setPackage sends the intent to that one app; when it's missing, the catch
                       // shows a toast and the mode stays open.
                       intent1.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1 = new ArrayList<>();
                        for (String path : items) {
                            File file0 = new File(path);
                  Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intent1);
                        mode.finish();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),"Facebook app not found",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.selectAll:
                    // Checking each row calls onItemCheckedStateChanged, which rebuilds
                    // allSelectedItems and resets all to 1. That is why all is set to 0 only after
                    // the loop.
                    if (all == 1) {
                        menuitem.setIcon(ContextCompat.getDrawable(FavouritesApk.this, R.drawable.selectall));
                        // The string is cleared first, but each setItemChecked call rebuilds it,
                        // so it ends up listing every row.
                        allSelectedItems = "";
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, true);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(FavouritesApk.this, R.drawable.deselect));
                        all = 0;
                    } else if (all == 0) {
                        // Unchecking the last row makes the modal grid finish the action mode
                        // itself, which runs onDestroyActionMode and hides the bottom bar.
                        menuitem.setIcon(ContextCompat.getDrawable(FavouritesApk.this, R.drawable.deselect));
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, false);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(FavouritesApk.this, R.drawable.selectall));

                        all = 1;
                    }
                    break;
            }
            // Returning true marks every menu press as handled, including ids matched by no case.
            return true;
        }
        /**
         * Runs when the mode ends, whether by a handler's finish, the back button or unchecking
         * every row; only the bottom bar is hidden, and allSelectedItems keeps its last value.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            btm.setVisibility(View.GONE);
        }
    }
    /**
     * Opens the file with ACTION_VIEW and the package archive MIME type, which the system resolves
     * to its package installer. The file must lie under a folder configured for the provider
     * authority, otherwise getUriForFile throws before startActivity.
     */
    private  void installAPK(File file)
    {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A content URI with a read grant: a plain file URI can't be handed to the installer.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it couldn't do with this
        // app's own file access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
