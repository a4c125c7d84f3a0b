package com.file.explorer.and.file.manager.app.free.apps.library;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.file.explorer.and.file.manager.app.free.apps.MainActivity;
import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.btmnavi.BottomNavigationViewHelper;
import com.file.explorer.and.file.manager.app.free.apps.myDbAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Picture extends AppCompatActivity {

    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Holds what mydb2.getData() returned at the latest top-menu action click.
     */
    String heav=null;
    /**
     * Database helper built in onCreate with this activity as its context; onActionItemClicked
     * reads from it on every click.
     */
    myDbAdapter mydb2;
    /**
     * Shows the current directory path. The paste action builds its target paths from this text
     * and onOptionsItemSelected snapshots it, so it must hold the folder being listed.
     */
    private TextView myPath;
    GridView myList;
    /**
     * Set by getDir to the shown folder's parent with a trailing "/", or to root itself while root
     * is shown.
     */
    String parentpath = null;
    /**
     * Paths parsed out of the clipboard text by the paste action, one per pasted entry.
     */
    String[] cutcopypath;
    /**
     * First field of the clipboard text: "2" makes paste move entries, "1" makes it copy them, and
     * anything else makes it skip them.
     */
    String cutcopy;
    /**
     * Filled from cutcopypath entry by entry while pasting, with the same length.
     */
    String[] pp;
    /**
     * Selection as File objects, rebuilt from allSelectedItems whenever a bottom bar item is
     * picked; the favourites dialog reads its first element later, after the action mode has
     * ended.
     */
    File[] file;
    /**
     * Select-all toggle: 1 means the next select-all press checks every entry, 0 means it unchecks
     * them. onItemCheckedStateChanged resets it to 1 whenever at least one entry is checked.
     */
    int all = 1;
    /**
     * Checked paths in grid order, each followed by ">". With positions 0 and 3 checked it reads
     * like "/x/a.jpg>/x/d.png>", and split("\\>") drops the trailing empty field to give two
     * paths. With nothing checked, split yields an array of one element, not an empty array.
     */
    String allSelectedItems = "";
    List<String> itemList = new ArrayList<>();
    FrameLayout frameLayout;
    FloatingActionButton pickcamera, pickgallery;
    /**
     * Bottom bar, visible only between onCreateActionMode and onDestroyActionMode.
     */
    LinearLayout btm;
    TextView cut,copy,sl;
    FloatingActionMenu materialDesignFAM;


    /**
     * Lays out the screen, hides the bottom bar and lists root. If the Pictures folder is missing
     * or unreadable, listFiles returns null and files.length throws NullPointerException inside
     * getDir. The catch logs it and the grid keeps no adapter, so the empty view set here is what
     * shows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone);
        setTitle("Pictures");
        LayoutInflater inflater = LayoutInflater.from(this);
        TextView view = (TextView) findViewById(R.id.text);
        MainActivity.gul=0;
        mydb2= new myDbAdapter(this);
        myPath = (TextView)findViewById(R.id.pathfav);
        myList = (GridView)findViewById(R.id.listfav);
        // The grid gives way to this view whenever the adapter is missing or has no entries, e.g.
        // an empty folder where count is 0.
        myList.setEmptyView(findViewById(R.id.empty_list_view));
        btm = (LinearLayout) findViewById(R.id.bottomBar);

        // Hidden until a long press starts the action mode.
        btm.setVisibility(View.GONE);

        try {
            getDir(root);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The Pictures folder on external storage, ending in a separator. getDir compares paths with
     * this exact string, so only this spelling counts as the root; new folders are also built on
     * it.
     */
    private String root =Environment.getExternalStorageDirectory() + File.separator + "Pictures"
            + File.separator;
    /**
     * The pattern ".##" keeps at most two decimals and requires no integer digit: 2.5 formats as
     * "2.5", 0.5 as ".5" and 3.0 as "3".
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");
    /**
     * Entry names of the listed folder. item, path and sdsize share one index, which is the grid
     * position.
     */
    private List<String> item = null;
    /**
     * Entry count from the last listing; CustomAdapter.getCount returns it.
     */
    private int count = 0;
    private List<String> path = null;
    private List<String> sdsize = null;
    /**
     * One slot per entry; getDir stores null in every slot.
     */
    Bitmap bitmap[];
    /**
     * Drawable resource id per entry, chosen by getDir and drawn by getView.
     */
    int[] arr;
    /**
     * Directory passed to the latest getDir call; delete and rename relist it when they finish.
     */
    String p = null;

    /**
     * Drawable ids that getDir copies into arr, one per extension group.
     */
    int fileicon = R.drawable.fileicon;
    int foldericon = R.drawable.folder;
    int mp3icon = R.drawable.musiclist2;
    int mp4icon = R.drawable.videolist3;
    int picicon = R.drawable.piclist1;
    int apkicon = R.mipmap.icon;
    int browsericon = R.drawable.browser;
    int excelicon = R.drawable.excel;
    int wordicon = R.drawable.word;
    int raricon = R.drawable.rar;
    int zipicon = R.drawable.zip;
    int pdficon = R.drawable.pdf;
    /**
     * Selection split from allSelectedItems at each top-menu click; the dialog listeners created
     * in that click read it later.
     */
    String[] items;
    private PackageManager packageManager = null;

    /**
     * Rebuilds item, sdsize, path, arr and bitmap for dirPath from scratch, then installs a new
     * adapter and the click and multi-choice listeners. Entries keep the order listFiles returns,
     * which it does not sort, and names starting with a dot are listed too. A null from listFiles
     * makes files.length throw NullPointerException after myPath and p have already changed, so
     * callers must pass a readable directory.
     */
    private void getDir(String dirPath) {
        myPath.setText((dirPath));
        p=dirPath;
        item = new ArrayList<String>();
        sdsize = new ArrayList<String>();
        path = new ArrayList<String>();

        File f = new File(dirPath);
        File[] files = f.listFiles();

        // Plain string comparison: dirPath must be spelled exactly like root, trailing separator
        // included, for the root branch to run.
        if (!dirPath.equals(root)) {
            parentpath = f.getParent() + "/";
        } else {
            parentpath = root;
        }
        // arr and bitmap get one slot per entry. The loop adds exactly one element to each list
        // per entry, so list index i and array index i describe the same file.
        count = files.length;
        arr = new int[files.length];
        bitmap = new Bitmap[files.length];

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // getFolderSize returns bytes as a long, and the division by 1024 happens in long
            // arithmetic before the float conversion, so sizes are whole kilobytes: 1,500 bytes
            // becomes 1 Kb, and a file under 1,024 bytes shows 0 Kb. A folder gets the total of
            // all files inside it, which walks its whole subtree on every listing.
            float folderSize = getFolderSize(file) / 1024;

            Float setingsize = folderSize;
            String sizing;
            // Units step by 1024 on the kilobyte figure. 2,560 Kb is at least 1024 but below
            // 1,048,576, so it shows as 2560/1024, "2.5 Mb"; 512 Kb stays "512 Kb".
            if (setingsize >= 1024 * 1024) {
                sizing = df2.format(setingsize / (1024 * 1024)) + " Gb";
            } else if (setingsize >= 1024) {
                sizing = df2.format((setingsize) / 1024) + " Mb";
            } else {

                sizing = df2.format(setingsize) + " Kb";

            }
            path.add(file.getPath());
            sdsize.add(sizing);
            // Directories get the folder icon whatever their name.
            if (file.isDirectory()) {
                item.add(file.getName());
                arr[i] = foldericon;
                bitmap[i] = null;
            } else {
                item.add(file.getName());
                // Extension tests are case-sensitive endsWith checks, so "photo.jpeg" matches but
                // "photo.Jpeg" falls through to the generic icon; only ".JPG", ".PDF" and ".HTML"
                // have upper-case forms. The first matching group wins, so an extension listed in
                // two groups, such as ".ico" or ".py", takes the earlier group's icon.
                if (file.getName().endsWith(".opus") || file.getName().endsWith(".aac")
                        || file.getName().endsWith(".m4a") || file.getName().endsWith(".mp3") || file.getName().endsWith(".aif")
                        || file.getName().endsWith(".cda") || file.getName().endsWith(".mid") || file.getName().endsWith(".midi")
                        || file.getName().endsWith(".mpa") || file.getName().endsWith(".ogg") || file.getName().endsWith(".wav")
                        || file.getName().endsWith(".wma") || file.getName().endsWith(".wpl")) {
                    arr[i] = mp3icon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3g2")
                        || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".flv")
                        || file.getName().endsWith(".h264") || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv")
                        || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg")
                        || file.getName().endsWith(".mpeg") || file.getName().endsWith(".rm") || file.getName().endsWith(".swf")
                        || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv")) {
                    arr[i] = mp4icon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".odt") || file.getName().endsWith(".pdf")
                        || file.getName().endsWith(".PDF") || file.getName().endsWith(".rtf") || file.getName().endsWith(".tex")
                        || file.getName().endsWith(".txt") || file.getName().endsWith(".wks") || file.getName().endsWith(".wpd")
                        || file.getName().endsWith(".wps")) {
                    arr[i] = pdficon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".bak") || file.getName().endsWith(".cab")
                        || file.getName().endsWith(".cfg") || file.getName().endsWith(".cpl") || file.getName().endsWith(".cur")
                        || file.getName().endsWith(".dll") || file.getName().endsWith(".dmp") || file.getName().endsWith(".drv")
                        || file.getName().endsWith(".icns") || file.getName().endsWith(".ico") || file.getName().endsWith(".ini")
                        || file.getName().endsWith(".lnk") || file.getName().endsWith(".msi") || file.getName().endsWith(".sys")
                        || file.getName().endsWith(".tmp")) {
                    arr[i] = fileicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".ods") || file.getName().endsWith(".xls")
                        || file.getName().endsWith(".xlsx")) {
                    arr[i] = excelicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")
                        || file.getName().endsWith(".c") || file.getName().endsWith(".class")
                        || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs")
                        || file.getName().endsWith(".h") || file.getName().endsWith(".java")
                        || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                        || file.getName().endsWith(".vb")) {
                    arr[i] = wordicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".key") || file.getName().endsWith(".odp")
                        || file.getName().endsWith(".pps") || file.getName().endsWith(".ppt")
                        || file.getName().endsWith(".pptx") || file.getName().endsWith(".java")
                        || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                        || file.getName().endsWith(".vb")) {
                    arr[i] = wordicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".asp") || file.getName().endsWith(".aspx")
                        || file.getName().endsWith(".cer") || file.getName().endsWith(".cfm") || file.getName().endsWith(".cgi")
                        || file.getName().endsWith(".pl") || file.getName().endsWith(".css")
                        || file.getName().endsWith(".htm")
                        || file.getName().endsWith(".HTML") || file.getName().endsWith(".js") || file.getName().endsWith(".jsp")
                        || file.getName().endsWith(".part") || file.getName().endsWith(".php") || file.getName().endsWith(".py")
                        || file.getName().endsWith(".rss") || file.getName().endsWith(".xhtml")) {
                    arr[i] = browsericon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".ai") || file.getName().endsWith(".bmp")
                        || file.getName().endsWith(".gif") || file.getName().endsWith(".ico") || file.getName().endsWith(".jpeg")
                        || file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".ps")
                        || file.getName().endsWith(".psd") || file.getName().endsWith(".svg") || file.getName().endsWith(".tif")
                        || file.getName().endsWith(".tiff") || file.getName().endsWith(".JPG")) {
                    arr[i] = picicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".7z") || file.getName().endsWith(".arj")
                        || file.getName().endsWith(".deb") || file.getName().endsWith(".pkg") || file.getName().endsWith(".rar")
                        || file.getName().endsWith(".rpm") || file.getName().endsWith(".tar.gz") || file.getName().endsWith(".z")) {
                    arr[i] = raricon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".zip") || file.getName().endsWith(".ziip")) {
                    arr[i] = zipicon;
                    bitmap[i] = null;
                } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".exe")
                        || file.getName().endsWith(".bin") || file.getName().endsWith(".bat")
                        || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                        || file.getName().endsWith(".com") || file.getName().endsWith(".gadget")
                        || file.getName().endsWith(".py") || file.getName().endsWith(".wsf")
                        || file.getName().endsWith(".jar")) {
                    arr[i] = apkicon;
                    bitmap[i] = null;
                } else {
                    // Names matching no group, and names without a dot, get the generic file icon.
                    arr[i] = fileicon;
                    bitmap[i] = null;
                }
            }
        }
        // A new adapter is made on every listing. It reads count and the lists when the grid asks
        // for rows, so they must be filled before this point.
        customAdapter = new CustomAdapter();
        myList.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();

        // Long-pressing an entry starts the action mode handled by ModeCallback; registering again
        // on each listing replaces the previous callback.
        myList.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        myList.setMultiChoiceModeListener(new ModeCallback());

        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long id) {
                // path is read when the click happens, so the position refers to the most recent
                // listing.
                File file = new File(path.get(position));

                if (file.isDirectory()) {
                    // getDir replaces the current listing in place, so the grid keeps no history
                    // of visited folders.
                    if (file.canRead())
                        getDir(path.get(position));

                    else {
                        // The dialog only names the folder; its OK button just closes it.
                        new AlertDialog.Builder(Picture.this)
                                .setIcon(R.drawable.folder)
                                .setTitle(
                                        "[" + file.getName()
                                                + "] folder can't be read!")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {

                                            }
                                        }).show();
                    }
                } else {
                    try {

                        MimeTypeMap map = MimeTypeMap.getSingleton();
                        String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        String type = map.getMimeTypeFromExtension(ext);
                        if (type == null)
                            type = "*/*";
                        // getUriForFile turns the path into a content URI under the given
                        // authority and throws IllegalArgumentException when the file lies outside
                        // the provider's configured paths; that case is caught below and logged.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                "com.file.explorer.and.file.manager.app.free.apps",
                                file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, type);

                        // Lets the receiving app read this one URI without holding storage
                        // permission of its own.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ea) {
                        ea.printStackTrace();

                    } catch (IllegalArgumentException ea)

                    {
                        ea.printStackTrace();
                    } catch (NullPointerException en) {
                        en.printStackTrace();

                    }


                }
            }
        });
    }
    /**
     * Deletes dir and everything below it depth first: plain files are deleted in place,
     * subfolders recurse, and dir itself is deleted last, once emptied. The results of delete are
     * not checked, so a file that cannot be removed leaves its folder in place with no error
     * raised. dir.list() returns null for a folder it cannot read, and children.length then throws
     * NullPointerException.
     */
    public void DeleteRecursive(java.io.File dir) throws IOException {

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                java.io.File temp = new java.io.File(dir, children[i]);
                if (temp.isDirectory()) {
                    DeleteRecursive(temp);
                } else {

                    temp.delete();
                }
            }
        }
        dir.delete();


    }


    /**
     * Copies spath to tpath, recursing for folders so the tree under tpath mirrors spath name for
     * name. An IOException from any nested copy propagates out and stops the rest of the tree.
     */
    public void pastefile(java.io.File spath, java.io.File tpath) throws
            IOException {
        // Plain files are streamed through a 1,024-byte buffer. FileOutputStream creates tpath or
        // truncates an existing one, so an existing target is overwritten.
        if (!spath.isDirectory()) {

            // Both streams are closed on every path, also when a read or write fails.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } else {


            // mkdir makes only the last path level, so tpath's parent must already exist; an
            // existing tpath is reused and merged into.
            if (!tpath.exists()) {
                tpath.mkdir();
            }

            // spath.list() returns null for an unreadable folder, and the for-each then throws
            // NullPointerException.
            String[] folder_contents = spath.list();

            for (String file : folder_contents) {


                java.io.File src_file_name = new java.io.File(spath, file);

                java.io.File dest_file_name = new java.io.File(tpath, file);


                pastefile(src_file_name, dest_file_name);

            }
        }
    }

    /**
     * Row views cached in each row's tag by getView, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView imagename;
        TextView imagesize;
        ImageView imageview;
        int id;
    }

    /**
     * Grid adapter over the lists getDir fills. It holds no data of its own and reads the
     * activity's fields on every call.
     */
    public class CustomAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public CustomAdapter() {
            // The inflater comes from the application context, not from the activity.
            mInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // count is the size of the lists, set by getDir before it creates this adapter.
            return count;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, boxed as an Integer, and getItemId returns the
            // same number as the id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the grid passes one back, reading its ViewHolder from the tag;
         * otherwise it inflates a new row and stores a fresh holder in it. It then fills in the
         * name, size and icon for position.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowsdcard1, null);
                holder.imageview = (ImageView) convertView
                        .findViewById(R.id.rowimagesd);
                holder.imagename = (TextView) convertView
                        .findViewById(R.id.rowtextsd);
                holder.imagesize = (TextView) convertView
                        .findViewById(R.id.rowsizesd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            // Gives the image view an id equal to the row position, replaced each time the row is
            // reused for another position.
            holder.imageview.setId(position);

            // The lists are copied into new arrays on every call and one element of each is read,
            // so the text matches item and sdsize at the moment of drawing.
            String[] name = new String[item.size()];
            String[] getSize = new String[sdsize.size()];

            String[] name1 = item.toArray(name);
            String[] getSize1 = sdsize.toArray(getSize);

            holder.imagesize.setText(getSize1[position]);
            holder.imagename.setText("" + name1[position]);

            // Both branches set arr[position], the icon getDir chose, so a picture file shows that
            // icon and not a preview of its content.
            if (item.get(position).toLowerCase().endsWith(".ai") || item.get(position).toLowerCase()
                    .endsWith(".bmp")
                    || item.get(position).toLowerCase().endsWith(".gif") || item.get(position).toLowerCase()
                    .endsWith
                            (".ico") || item.get(position).toLowerCase().endsWith(".jpeg") || item.get(position).toLowerCase().endsWith(
                    ".jpg") || item.get(position).toLowerCase().endsWith(".png")
                    || item.get(position).toLowerCase()
                    .endsWith(".ps") || item.get(position).toLowerCase().endsWith(".psd") || item.get(position).toLowerCase()
                    .endsWith(".svg")
                    || item.get(position).toLowerCase().endsWith(".tif") || item.get(position).toLowerCase().endsWith
                    (".tiff")) {

                holder.imageview.setImageResource(arr[position]);
            } else {


                holder.imageview.setImageResource(arr[position]);
            }

            return convertView;

        }
    }
    CustomAdapter customAdapter;

    /**
     * Drives the long-press selection mode. onItemCheckedStateChanged keeps allSelectedItems
     * current, onCreateActionMode shows the bottom bar and wires its actions, onActionItemClicked
     * handles the top menu, and onDestroyActionMode hides the bar again.
     */
    private class ModeCallback implements  GridView.MultiChoiceModeListener {
        /**
         * Builds the top menu, shows the bottom bar and sets its item listener. Returning true
         * lets the mode start.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = (BottomNavigationView)findViewById(R.id.bottomNavView_Bar);

            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();


            // A new listener replaces the old one each time the mode is created. It reads
            // allSelectedItems at tap time, so it acts on the selection as it stands at that
            // moment.
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                            // "\\>" splits on ">", and split drops trailing empty fields, so
                            // "/x/a.jpg>/x/b.jpg>" yields two paths.
                            final String items[] = allSelectedItems.split("\\>");
                            file = new File[items.length];
                            for (int i = 0; i < items.length; i++) {

                                file[i] = new File(items[i]);

                            }

                            switch (item.getItemId()) {
                                // Asks for confirmation, then copies each selected path into a
                                // Favourites folder at the root of external storage.
                                case R.id.addtofvrt:
                                    //Adding a file in fvrt

                                    AlertDialog.Builder fav = new AlertDialog.Builder(Picture.this);
                                    LayoutInflater inflater2 = getLayoutInflater();
                                    View dialogView2 = inflater2.inflate(R.layout.add_to_fav,null);
                                    fav.setView(dialogView2);
                                    final AlertDialog dialog2 = fav.create();
                                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button favyes = (Button)dialogView2.findViewById(R.id.yesinfav);
                                    Button favcancel = (Button)dialogView2.findViewById(R.id.cancelinfav);

                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            dialog2.dismiss();
                                            // Only the first selected path, the checked entry
                                            // lowest in the grid, is tested; if its name is
                                            // Favourites, the whole batch is refused with a toast.
                                            if (file[0].getName().equals("Favourites")){
                                                Toast.makeText(getApplicationContext(),"Can't Add Favourites into Favourites",Toast.LENGTH_SHORT).show();
                                            }
                                            else {
                                                Random r = new Random();


                                                for (String name : items) {
                                                    File chosenFile = new File(name);
                                                    // Uri.parse keeps the text as given and its string
                                                    // form returns it unchanged, so file below names the
                                                    // same path as chosenFile.
                                                    Uri deleteUri = Uri.parse("" + chosenFile);

                                                    File file = new File("" + deleteUri);
                                                    // Paths that no longer exist are skipped without a
                                                    // message.
                                                    if (file.exists()) {


                                                        java.io.File sourceL = new java.io.File("" + file.getPath());
                                                        java.io.File targetLocation = new java.io.File(Environment
                                                                .getExternalStorageDirectory() + File.separator
                                                                + "Favourites" + File.separator, "" + file.getName());

                                                        // An existing target is kept and the entry skipped
                                                        // with a toast; it is not overwritten.
                                                        if (targetLocation.exists()) {
                                                            Toast.makeText(getApplicationContext(),"Already in Favourites",Toast.LENGTH_SHORT).show();

                                                        }
                                                         else


                                                            try {
                                                                // Folders are copied with their whole subtree. If
                                                                // the Favourites folder does not exist, opening the
                                                                // target file throws FileNotFoundException, an
                                                                // IOException that is only logged here, and no toast
                                                                // appears.
                                                                pastefile(sourceL, targetLocation);

                                                                Toast.makeText(getApplicationContext(),"Added Successfully",Toast.LENGTH_SHORT).show();

                                                            } catch (IOException e) {
                                                                e.printStackTrace();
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
                                    // The ad view in the dialog layout is hidden when the ad fails
                                    // to load and shown once it loads; the dialog works either
                                    // way.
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
                                    dialog2.show();
                                    // The mode is finished right after the dialog is shown. The
                                    // confirm listener works on items and the file field captured
                                    // above, not on the grid's checked state, so it still has the
                                    // selection.
                                    mode.finish();


                                    break;

                                // Nothing moves yet: the clip holds "2>" followed by
                                // allSelectedItems, e.g. "2>/x/a.jpg>", and the paste action later
                                // reads "2" as a move. Setting a new primary clip replaces
                                // whatever the clipboard held, an earlier copy mark included.
                                case R.id.cut:

                                    ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip2 = ClipData.newPlainText("Marta", "2>" + allSelectedItems + "");
                                    clipboard2.setPrimaryClip(clip2);
                                    Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();

                                    mode.finish();

                                    break;

                                // Same clip format with "1>", which paste reads back as a copy;
                                // this case then also opens the SdcardStorage activity.
                                case R.id.copy:

                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems + "");
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(Picture.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(Picture.this, SdcardStorage.class));
                                    mode.finish();

                                    break;
                                //Sharing The FIle

                                case R.id.share:
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<Uri>();

                                    for (String path : items /* List of the files you want to send */) {
                                        File file = new File(path);
                                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                        files.add(uri);
                                    }
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent);
                                    mode.finish();
                                    break;

                                //moves the selected files into the Recycle folder

                                case R.id.delete:

                                    // Confirms first, then moves each existing selected entry into
                                    // a Recycle folder at the root of external storage rather than
                                    // deleting it.
                                    AlertDialog.Builder del = new AlertDialog.Builder(Picture.this);
                                    LayoutInflater inflater1 = getLayoutInflater();
                                    View dialogView1 = inflater1.inflate(R.layout.delete_dialog,null);
                                    del.setView(dialogView1);
                                    final AlertDialog dialog1 = del.create();
                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button delyes = (Button)dialogView1.findViewById(R.id.yesindelete);
                                    Button delcancel = (Button)dialogView1.findViewById(R.id.cancelindelete);
                                    delyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog1.dismiss();

                                            Random r = new Random();


                                            for (String name : items) {
                                                File chosenFile = new File(name);
                                                Uri deleteUri = Uri.parse("" + chosenFile);

                                                File file = new File("" + deleteUri);
                                                // Paths that no longer exist are skipped.
                                                if (file.exists()) {


                                                    java.io.File sourceL = new java.io.File("" + file.getPath());
                                                    // renameTo moves the entry without copying when
                                                    // source and target are on the same volume; the
                                                    // Recycle folder must already exist for it to
                                                    // succeed.
                                                    java.io.File targetLocation = new java.io.File(Environment
                                                            .getExternalStorageDirectory() + File.separator
                                                            + "Recycle" + File.separator, "" + file.getName());

                                                    // On a name clash, a random number from 0 to 99 is
                                                    // appended after the full name, counting upwards while
                                                    // that name is taken too. For example, "a.jpg"
                                                    // becomes "a.jpg42".
                                                    if (targetLocation.exists()) {


                                                        int n = r.nextInt(100);
                                                        java.io.File targetLocation1 = new java.io.File(Environment
                                                                .getExternalStorageDirectory() + File.separator
                                                                + "Recycle" + File.separator, "" + file.getName() + n);
                                                        // n only grows from its random start, so the loop
                                                        // ends at the first free number.
                                                        while (targetLocation1.exists()) {
                                                            targetLocation1 = new java.io.File(Environment
                                                                    .getExternalStorageDirectory() + File.separator
                                                                    + "Recycle" + File.separator, "" + file.getName() + (++n));
                                                        }



                                                        if (sourceL.renameTo(targetLocation1)) {


                                                        } else {


                                                        }
                                                    } else if (sourceL.renameTo(targetLocation)) {


                                                    } else {


                                                    }
                                                }
                                            }
                                            // Lists the shown folder again once the moves are done.
                                            getDir(p);
                                        }

                                    });

                                    delcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                            }

                            // Returning false leaves the tapped bottom item unselected in the bar.
                            return false;
                                }
                            });


            return true;
        }


        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true; // Return false if nothing is done
        }

        // Called when an item is checked or unchecked
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            // Rebuilds allSelectedItems from every checked position, in grid order rather than tap
            // order, so its first path is always the lowest checked position; open, properties and
            // rename act on that one. With positions 0 and 3 checked, the result is path 0, ">",
            // path 3, ">".
            int cntChoice = myList.getCount();

            SparseBooleanArray sparseBooleanArray = myList.getCheckedItemPositions();
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked entry resets the select-all toggle to 1, so the next select-all
                    // press checks everything again.
                    all = 1;
                    allSelectedItems += path.get(i) + ">";

                }
            }

            // Subtitle by count: 0 shows "Selected", 1 shows "one item Selected", and more shows
            // checked over total, e.g. 3 of 10 entries gives "3 / 10".
            int checkedCount = myList.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                    break;
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    mode.setSubtitle("" + checkedCount + " / " + myList.getAdapter().getCount());
                    break;


            }


        }

        /**
         * Handles the top menu. The selection is split into items and a local File array at the
         * start of every click, and file[0] is the checked entry lowest in the grid. Open,
         * properties, rename and select-all leave the mode active, so the selection stays on
         * screen after them.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            items = allSelectedItems.split("\\>");
            // This local array shadows the file field, so the bottom bar's copy is left untouched.
            final File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {

                file[i] = new File(items[i]);

            }
            heav=mydb2.getData();
              switch (item.getItemId()) {
                case R.id.open:


                    // Open is refused when every entry is checked, e.g. 5 of 5; otherwise only
                    // file[0] is opened, whatever else is checked.
                    if (myList.getAdapter().getCount() == myList.getCheckedItemCount()){
                        Toast.makeText(getApplicationContext(),"All file Selected",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (file[0].isDirectory()) {

                            if (file[0].canRead()) {
                                // Opening a folder relists it through getDir while the action mode
                                // stays active.
                                getDir(items[0]);

                            } else {
                                new AlertDialog.Builder(Picture.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle(
                                                "[" + file[0].getName()
                                                        + "] folder can't be read!")
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {

                                                    }
                                                }).show();
                            }
                        } else {
                            MimeTypeMap map = MimeTypeMap.getSingleton();
                            // Same extension rule as a plain click: "a.tar.gz" gives "gz", and a
                            // name without a dot is used whole.
                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = map.getMimeTypeFromExtension(ext);
                            if (type == null)
                                type = "*/*";
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                    "com.file.explorer.and.file.manager.app.free.apps",
                                    file[0]);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.Twitter:

                      Intent sharet=null;
                      Uri urit = null;
                      try {
                          String typet = "image/*";

                           sharet = new Intent(Intent.ACTION_SEND);
                          sharet.setType(typet);
                          sharet.setPackage("com.twitter.android");
                          ArrayList<Uri> filest = new ArrayList<Uri>();


                          for (String path : items /* List of the files you want to send */) {
                              urit = Uri.fromFile(new File(path));
                              filest.add(urit);
                          }
                          sharet.putExtra(Intent.EXTRA_STREAM, urit);
                          startActivity(Intent.createChooser(sharet, "Share to"));
                      }
                      catch (Exception tw){
                          tw.printStackTrace();
                          // The fallback opens a web link with ACTION_VIEW, carrying the last URI
                          // the loop built as an extra, and then shows a toast.
                          Intent i = new Intent();
                          i.putExtra(Intent.EXTRA_STREAM, urit);
                          i.setAction(Intent.ACTION_VIEW);
                          i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                          startActivity(i);
                          Toast.makeText
                                  (
                                          getApplicationContext(),
                                          "Twitter app isn't found",
                                          Toast.LENGTH_LONG
                                  ).show();
                      }
                    break;
                case R.id.properties:
                    // Both steps divide in long arithmetic, so the figure is truncated twice:
                    // 5,000,000 bytes gives 4,882 Kb, which is at least 1024 and so shows as 4 Mb.
                    // A folder shows the total of all files below it.
                    long FileSize = getFolderSize(file[0])/1024;
                    String value;
                    if (FileSize>=1024){
                        value=((FileSize/1024)+" "+"Mb");

                    }
                    else{
                        value=(FileSize+" "+ "Kb");
                    }
                    // lastModified is in milliseconds since the epoch; getDateInstance formats
                    // only the date part, in the default locale and style.
                    Date date = new Date(file[0].lastModified());
                    String createddate = DateFormat.getDateInstance().format(date);

                        // A plain Dialog with its own layout; OK and cancel both just dismiss it.
                        final Dialog  properties = new Dialog(Picture.this);
                        properties.setContentView(R.layout.custom_dialogue_box);
                        TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                        filename.setText(file[0].getName().toString());

                        TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);

                        // Anything that is not a directory, including a path that no longer
                        // exists, is labelled "File".
                        if (file[0].isDirectory())
                        {
                            filetype.setText("Directory");
                        }
                        else {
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
                // The new name is the typed text plus an extension taken from the old name. With
                // nothing detected, a file keeps what follows its last dot and a folder takes the typed text.
                case R.id.renamefile:


                   Toast.makeText(Picture.this, "yesrename", Toast.LENGTH_SHORT).show();
                   AlertDialog.Builder renamedialog = new AlertDialog.Builder(Picture.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog,null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = (Button)dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button)dialogView1.findViewById(R.id.cancelinrename);
                   final EditText edt = (EditText)dialogView1.findViewById(R.id.nameinrename);


                   // The field starts empty, with the old name shown only as a hint, so confirming
                   // without typing anything turns "a.jpg" into ".jpg".
                   edt.setHint(file[0].getName());

                    renameok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The dialog closes before the rename, so a failure shows only as a
                            // toast or an unchanged listing.
                            dialog1.dismiss();

                            // keeps the old extension on the new name
                            String fname = null;
                            // These are endsWith tests, so only the old name's real extension
                            // matches.
                            if (file[0].getName().endsWith(".png")) {
                                // Example: renaming "IMG_1.png" with "beach" typed gives
                                // "beach.png". The tests apply to folders as well, so a folder
                                // named "old.png" also keeps ".png".
                                fname = String.valueOf(edt.getText() + ".png");
                            }
                            else if(file[0].getName().endsWith(".ai")){
                                fname = String.valueOf(edt.getText() + ".ai");
                            }else if(file[0].getName().endsWith(".bmp")){
                                fname = String.valueOf(edt.getText() + ".bmp");
                            }else if(file[0].getName().endsWith(".gif")){
                                fname = String.valueOf(edt.getText() + ".gif");
                            }else if(file[0].getName().endsWith(".ico")){
                                fname = String.valueOf(edt.getText() + ".ico");
                            }else if(file[0].getName().endsWith(".jpeg")){
                                fname = String.valueOf(edt.getText() + ".jpeg");
                            }else if(file[0].getName().endsWith(".jpg")){
                                fname = String.valueOf(edt.getText() + ".jpg");
                            }else if(file[0].getName().endsWith(".ps")){

                                fname = String.valueOf(edt.getText() + ".ps");
                            }else if(file[0].getName().endsWith(".psd")){
                                fname = String.valueOf(edt.getText() + ".psd");
                            }else if(file[0].getName().endsWith(".svg")){
                                fname = String.valueOf(edt.getText() + ".svg");
                            }else if(file[0].getName().endsWith(".tif")){
                                fname = String.valueOf(edt.getText() + ".tif");
                            }else if(file[0].getName().endsWith(".tiff")){
                                fname = String.valueOf(edt.getText() + ".tiff");
                            }else if(file[0].getName().endsWith(".JPG")){
                                fname = String.valueOf(edt.getText() + ".JPG");
                            } else if(file[0].getName().endsWith(".mp4")){
                                fname = String.valueOf(edt.getText() + ".mp4");
                            } else if(file[0].getName().endsWith(".3g2")){
                                fname = String.valueOf(edt.getText() + ".3g2");
                            } else if(file[0].getName().endsWith(".3gp")){
                                fname = String.valueOf(edt.getText() + ".3gp");
                            } else if(file[0].getName().endsWith(".avi")){
                                fname = String.valueOf(edt.getText() + ".avi");
                            } else if(file[0].getName().endsWith(".flv")){
                                fname = String.valueOf(edt.getText() + ".flv");
                            } else if(file[0].getName().endsWith(".h264")){
                                fname = String.valueOf(edt.getText() + ".h264");
                            } else if(file[0].getName().endsWith(".m4v")){
                                fname = String.valueOf(edt.getText() + ".m4v");
                            } else if(file[0].getName().endsWith(".mkv")){
                                fname = String.valueOf(edt.getText() + ".mkv");
                            } else if(file[0].getName().endsWith(".mov")){
                                fname = String.valueOf(edt.getText() + ".mov");
                            } else if(file[0].getName().endsWith(".mpg")){
                                fname = String.valueOf(edt.getText() + ".mpg");
                            } else if(file[0].getName().endsWith(".mpeg")){
                                fname = String.valueOf(edt.getText() + ".mpeg");
                            } else if(file[0].getName().endsWith(".rm")){
                                fname = String.valueOf(edt.getText() + ".rm");
                            } else if(file[0].getName().endsWith(".swf")){
                                fname = String.valueOf(edt.getText() + ".swf");
                            } else if(file[0].getName().endsWith(".vob")){
                                fname = String.valueOf(edt.getText() + ".vob");
                            } else if(file[0].getName().endsWith(".wmv")){
                                fname = String.valueOf(edt.getText() + ".wmv");
                            } else if(file[0].getName().endsWith(".odt")){
                                fname = String.valueOf(edt.getText() + ".odt");
                            } else if(file[0].getName().endsWith(".mp3")){
                                fname = String.valueOf(edt.getText() + ".mp3");
                            } else if(file[0].getName().endsWith(".aac")){
                                fname = String.valueOf(edt.getText() + ".aac");
                            } else if(file[0].getName().endsWith(".m4a")){
                                fname = String.valueOf(edt.getText() + ".m4a");
                            } else if(file[0].getName().endsWith(".mp3")){
                                fname = String.valueOf(edt.getText() + ".mp3");
                            } else if(file[0].getName().endsWith(".aif")){
                                fname = String.valueOf(edt.getText() + ".aif");
                            } else if(file[0].getName().endsWith(".cda")){
                                fname = String.valueOf(edt.getText() + ".cda");
                            } else if(file[0].getName().endsWith(".mid")){
                                fname = String.valueOf(edt.getText() + ".mid");
                            } else if(file[0].getName().endsWith(".midi")){
                                fname = String.valueOf(edt.getText() + ".midi");
                            } else if(file[0].getName().endsWith(".mpa")){
                                fname = String.valueOf(edt.getText() + ".mpa");
                            } else if(file[0].getName().endsWith(".ogg")){
                                fname = String.valueOf(edt.getText() + ".ogg");
                            } else if(file[0].getName().endsWith(".wav")){
                                fname = String.valueOf(edt.getText() + ".wav");
                            } else if(file[0].getName().endsWith(".wma")){
                                fname = String.valueOf(edt.getText() + ".wma");
                            } else if(file[0].getName().endsWith(".wpl")){
                                fname = String.valueOf(edt.getText() + ".wpl");
                            } else if(file[0].getName().endsWith(".odt")){
                                fname = String.valueOf(edt.getText() + ".odt");
                            } else if(file[0].getName().endsWith(".pdf")){
                                fname = String.valueOf(edt.getText() + ".pdf");
                            } else if(file[0].getName().endsWith(".PDF")){
                                fname = String.valueOf(edt.getText() + ".PDF");
                            } else if(file[0].getName().endsWith(".rtf")){
                                fname = String.valueOf(edt.getText() + ".rtf");
                            } else if(file[0].getName().endsWith(".tex")){
                                fname = String.valueOf(edt.getText() + ".tex");
                            } else if(file[0].getName().endsWith(".txt")){
                                fname = String.valueOf(edt.getText() + ".txt");
                            } else if(file[0].getName().endsWith(".wks")){
                                fname = String.valueOf(edt.getText() + ".wks");
                            } else if(file[0].getName().endsWith(".wps")){
                                fname = String.valueOf(edt.getText() + ".wps");

                            } else if(file[0].getName().endsWith(".wpd")){
                                fname = String.valueOf(edt.getText() + ".wpd");
                            } else if(file[0].getName().endsWith(".bak")){
                                fname = String.valueOf(edt.getText() + ".bak");
                            } else if(file[0].getName().endsWith(".cab")){
                                fname = String.valueOf(edt.getText() + ".cab");
                            } else if(file[0].getName().endsWith(".cfg")){
                                fname = String.valueOf(edt.getText() + ".cfg");
                            } else if(file[0].getName().endsWith(".cpl")){
                                fname = String.valueOf(edt.getText() + ".cpl");
                            } else if(file[0].getName().endsWith(".cur")){
                                fname = String.valueOf(edt.getText() + ".cur");
                            } else if(file[0].getName().endsWith(".dll")){
                                fname = String.valueOf(edt.getText() + ".dll");
                            } else if(file[0].getName().endsWith(".dmp")){
                                fname = String.valueOf(edt.getText() + ".dmp");
                            } else if(file[0].getName().endsWith(".drv")){
                                fname = String.valueOf(edt.getText() + ".drv");
                            } else if(file[0].getName().endsWith(".icns")){
                                fname = String.valueOf(edt.getText() + ".icns");
                            } else if(file[0].getName().endsWith(".ico")){
                                fname = String.valueOf(edt.getText() + ".ico");
                            } else if(file[0].getName().endsWith(".ini")){
                                fname = String.valueOf(edt.getText() + ".ini");
                            } else if(file[0].getName().endsWith(".lnk")){
                                fname = String.valueOf(edt.getText() + ".lnk");
                            } else if(file[0].getName().endsWith(".msi")){
                                fname = String.valueOf(edt.getText() + ".msi");
                            } else if(file[0].getName().endsWith(".sys")){
                                fname = String.valueOf(edt.getText() + ".sys");
                            } else if(file[0].getName().endsWith(".tmp")){
                                fname = String.valueOf(edt.getText() + ".tmp");
                            }

                            // This chain and the next run after the first, not as part of it. No
                            // name ends with an extension of two chains, so at most one sets fname.
                            if(file[0].getName().endsWith(".ods")){
                                fname = String.valueOf(edt.getText() + ".ods");
                            }
                            else if(file[0].getName().endsWith(".xls")){
                                fname = String.valueOf(edt.getText() + ".xls");
                            }else if(file[0].getName().endsWith(".xlsx")){
                                fname = String.valueOf(edt.getText() + ".xlsx");
                            }

                            if(file[0].getName().endsWith(".doc")){
                                fname = String.valueOf(edt.getText() + ".doc");
                            }
                            else if(file[0].getName().endsWith(".cs")){
                                fname = String.valueOf(edt.getText() + ".cs");
                            }else if(file[0].getName().endsWith(".sh")){
                                fname = String.valueOf(edt.getText() + ".sh");
                            }else if(file[0].getName().endsWith(".docx")){
                                fname = String.valueOf(edt.getText() + ".docx");
                            }else if(file[0].getName().endsWith(".h")){
                                fname = String.valueOf(edt.getText() + ".h");
                            }else if(file[0].getName().endsWith(".swift")){
                                fname = String.valueOf(edt.getText() + ".swift");
                            }else if(file[0].getName().endsWith(".c")){
                                fname = String.valueOf(edt.getText() + ".c");
                            }else if(file[0].getName().endsWith(".java")){

                                fname = String.valueOf(edt.getText() + ".java");
                            }else if(file[0].getName().endsWith(".vb")){
                                fname = String.valueOf(edt.getText() + ".vb");
                            } else if(file[0].getName().endsWith(".key")){
                                fname = String.valueOf(edt.getText() + ".key");
                            } else if(file[0].getName().endsWith(".ppt")){
                                fname = String.valueOf(edt.getText() + ".ppt");
                            } else if(file[0].getName().endsWith(".odp")){
                                fname = String.valueOf(edt.getText() + ".odp");
                            } else if(file[0].getName().endsWith(".pptx")){
                                fname = String.valueOf(edt.getText() + ".pptx");
                            } else if(file[0].getName().endsWith(".pps")){
                                fname = String.valueOf(edt.getText() + ".pps");
                            }else if(file[0].getName().endsWith(".asp")){
                                fname = String.valueOf(edt.getText() + ".asp");
                            }else if(file[0].getName().endsWith(".cfm")){
                                fname = String.valueOf(edt.getText() + ".cfm");
                            }else if(file[0].getName().endsWith(".css")){
                                fname = String.valueOf(edt.getText() + ".css");
                            }else if(file[0].getName().endsWith(".js")){
                                fname = String.valueOf(edt.getText() + ".js");
                            }else if(file[0].getName().endsWith(".php")){
                                fname = String.valueOf(edt.getText() + ".php");
                            }else if(file[0].getName().endsWith(".xhtml")){
                                fname = String.valueOf(edt.getText() + ".xhtml");
                            }else if(file[0].getName().endsWith(".aspx")){
                                fname = String.valueOf(edt.getText() + ".aspx");
                            }else if(file[0].getName().endsWith(".cgi")){
                                fname = String.valueOf(edt.getText() + ".cgi");
                            }else if(file[0].getName().endsWith(".htm")){
                                fname = String.valueOf(edt.getText() + ".htm");
                            }else if(file[0].getName().endsWith(".jsp")){
                                fname = String.valueOf(edt.getText() + ".jsp");
                            }else if(file[0].getName().endsWith(".py")){
                                fname = String.valueOf(edt.getText() + ".py");
                            }else if(file[0].getName().endsWith(".cer")){

                                fname = String.valueOf(edt.getText() + ".cer");
                            }else if(file[0].getName().endsWith(".pl")){
                                fname = String.valueOf(edt.getText() + ".pl");
                            }else if(file[0].getName().endsWith(".HTML")){
                                fname = String.valueOf(edt.getText() + ".HTML");
                            }else if(file[0].getName().endsWith(".part")){
                                fname = String.valueOf(edt.getText() + ".part");
                            }else if(file[0].getName().endsWith(".rss")){
                                fname = String.valueOf(edt.getText() + ".rss");
                            }
                            else if(file[0].getName().endsWith(".7z")){
                                fname = String.valueOf(edt.getText() + ".7z");
                            } else if(file[0].getName().endsWith(".pkg")){
                                fname = String.valueOf(edt.getText() + ".pkg");
                            } else if(file[0].getName().endsWith(".tar")){
                                fname = String.valueOf(edt.getText() + ".tar");
                            } else if(file[0].getName().endsWith(".arj")){
                                fname = String.valueOf(edt.getText() + ".arj");
                            } else if(file[0].getName().endsWith(".rar")){
                                fname = String.valueOf(edt.getText() + ".rar");
                            } else if(file[0].getName().endsWith(".z")){
                                fname = String.valueOf(edt.getText() + ".z");
                            } else if(file[0].getName().endsWith(".deb")){
                                fname = String.valueOf(edt.getText() + ".deb");
                            } else if(file[0].getName().endsWith(".rpm")){
                                fname = String.valueOf(edt.getText() + ".rpm");
                            } else if(file[0].getName().endsWith(".zip")){
                                fname = String.valueOf(edt.getText() +".zip");
                            } else if(file[0].getName().endsWith(".ziip")){
                                fname = String.valueOf(edt.getText() + ".ziip");
                            } else if(file[0].getName().endsWith(".apk")){
                                fname = String.valueOf(edt.getText() + ".apk");
                            } else if(file[0].getName().endsWith(".bat")){
                                fname = String.valueOf(edt.getText() + ".bat");
                            } else if(file[0].getName().endsWith(".wsf")){
                                fname = String.valueOf(edt.getText() + ".wsf");
                            } else if(file[0].getName().endsWith(".exe")){
                                fname = String.valueOf(edt.getText() + ".exe");
                            } else if(file[0].getName().endsWith(".cgi")){
                                fname = String.valueOf(edt.getText() + ".cgi");
                            } else if(file[0].getName().endsWith(".gadget")){
                                fname = String.valueOf(edt.getText() + ".gadget");
                            } else if(file[0].getName().endsWith(".jar")){
                                fname = String.valueOf(edt.getText() + ".jar");
                            } else if(file[0].getName().endsWith(".bin")){
                                fname = String.valueOf(edt.getText() + ".bin");
                            }

                            // names without a known extension, e.g. folders
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                                // lastIndexOf > 0 skips names whose only dot is the first
                                // character, so ".nomedia" renamed with "x" typed becomes "x" with
                                // no suffix.
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }

                            File from = new File(file[0].getPath(), "");
                            // The new name stays in the old entry's parent folder; a typed name
                            // containing "/" points into a subfolder of that parent.
                            File to = new File(file[0].getParent(), fname);
                            // The result of renameTo is not checked. The listing is rebuilt from
                            // p, the directory last passed to getDir.
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            from.renameTo(to);
                            getDir(p);

                        }
                    });
                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    // Same ad handling as the other dialogs, using the rename layout's own ad view
                    // id.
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
                    // The action mode stays active while the rename dialog is up.
                    dialog1.show();
                    break;
                case R.id.selectAll:
                    // The icon is set both before and after each loop, and the last call decides
                    // what shows: deselect after checking all, selectall after unchecking all.
                    if (all == 1) {
                        item.setIcon(ContextCompat.getDrawable(Picture.this, R.drawable.selectall));
                        // Cleared here, then refilled by the callbacks that the loop below
                        // triggers.
                        allSelectedItems = "";
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            // In this choice mode, setItemChecked also calls
                            // onItemCheckedStateChanged, which rebuilds allSelectedItems and sets
                            // all to 1; that is why all is assigned only after each loop.
                            myList.setItemChecked(i, true);
                        }
                        item.setIcon(ContextCompat.getDrawable(Picture.this, R.drawable.deselect));
                        all = 0;
                    } else if (all == 0) {
                        item.setIcon(ContextCompat.getDrawable(Picture.this, R.drawable.deselect));
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            myList.setItemChecked(i, false);
                        }
                        all = 1;
                        item.setIcon(ContextCompat.getDrawable(Picture.this, R.drawable.selectall));
                    }
                    break;

                case R.id.WhatsApp:
                    Intent whatsApp ;
                    try {
                        // ACTION_SEND_MULTIPLE with FileProvider URIs, limited by setPackage to
                        // one app. If that app is missing, startActivity throws, the catch shows a
                        // toast, and the mode stays open.
                        whatsApp = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        whatsApp.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        whatsApp.setType("*/*");
                        ArrayList<Uri> filesWha = new ArrayList<Uri>();

                        for (String pathWha : items /* List of the files you want to send */) {
                            File filenew = new File(pathWha);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", filenew);
                            filesWha.add(uri);
                        }

                        whatsApp.setPackage("com.whatsapp");
                        whatsApp.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesWha);
                        startActivity(whatsApp);
                        mode.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText
                                (
                                        getApplicationContext(),
                                        "Whatsapp not found",
                                        Toast.LENGTH_LONG
                                ).show();
                    }
                    break;
                case R.id.facebook:
                    Intent facebook ;
                    try {
                        // Same as the case above, with a different package and toast text.
                        facebook = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        facebook.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        facebook.setType("*/*");
                        ArrayList<Uri> filesfb = new ArrayList<Uri>();

                        for (String pathfb : items /* List of the files you want to send */) {
                            File filenew = new File(pathfb);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", filenew);
                            filesfb.add(uri);
                        }

                        facebook.setPackage("com.facebook.katana");
                        facebook.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesfb);
                        startActivity(facebook);
                        mode.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText
                                (
                                        getApplicationContext(),
                                        "Facebook app not found",
                                        Toast.LENGTH_LONG
                                ).show();
                    }
                    break;
                case R.id.instagram:
                    Intent i;
                    Uri uri=null;
                    try {
                        String type = "image/*";
                        String imagename = "/lena.jpg";
                        String media_path = Environment.getExternalStorageDirectory() + imagename;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();


                        for (String path : items /* List of the files you want to send */) {
                            uri = Uri.fromFile(new File(path));
                            files1.add(uri);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));

                    }catch (Exception insta){
                        insta.printStackTrace();

                        Toast.makeText
                                (
                                        getApplicationContext(),
                                        "Instagram app not found",
                                        Toast.LENGTH_LONG
                                ).show();
                        // FLAG_ACTIVITY_NEW_TASK starts the store link in its own task.
                        i=new Intent(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(i);
                    }
                    break;
                case R.id.sharingfile: {
                    // The same share as the bottom bar's share item: all selected paths as content
                    // URIs, with read access granted.
                    Intent intentShare = new Intent();
                    intentShare.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intentShare.setType("*/*");
                    ArrayList<Uri> filesShare = new ArrayList<Uri>();

                    for (String path : items /* List of the files you want to send */) {
                        File file1 = new File(path);
                        Uri uriShare = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
                        filesShare.add(uriShare);
                    }
                    intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesShare);
                    startActivity(intentShare);
                    mode.finish();
                    break;
                }
            }
            // Returning true marks every click as handled, including ids that no case matches.
            return true;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Hides the bottom bar whichever way the mode ends. allSelectedItems keeps its text
            // until the next check change.
            btm.setVisibility(View.GONE);
        }


    }

    /**
     * Sums file lengths in bytes under f: a file returns its own length, a folder the recursive
     * sum over its children. A path that does not exist is not a directory and has length 0, so it
     * counts as 0. Example: a folder holding a 100-byte file, a 300-byte file and a subfolder with
     * one 50-byte file gives 450.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            // listFiles returns null for an unreadable directory, which then counts as empty.
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += getFolderSize(file);
                }
            }
        } else {
            size = f.length();
        }
        return size;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the overflow menu: column switch, new folder and paste. newp holds the path shown
     * when the item was picked, and paste relists it after each entry. Returns true for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        final String newp =(String) myPath.getText();
        switch (item.getItemId()) {
            case R.id.lviewpics:
                // One column gives a list-like layout; the next case uses two columns.
                myList.setNumColumns(1);
                break;
            case R.id.gviewpics:
                myList.setNumColumns(2);
                break;
            case R.id.newf:

                // Dialog asking for the new folder's name, with OK and cancel buttons and an ad
                // view.
                final Dialog newfolder = new Dialog(Picture.this);
                newfolder.setContentView(R.layout.new_folder_dialog);
                Button newfyes = (Button)newfolder.findViewById(R.id.yesinnewfolder);
                Button newfcancel = (Button) newfolder.findViewById(R.id.cancelinnewfolder);
                final EditText edt = (EditText)newfolder.findViewById(R.id.nameinnewfolder);
                newfyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newfolder.dismiss();
                        String fname = String.valueOf(edt.getText());
                        // The folder is made under root, not under the folder being shown. root
                        // already ends with a separator, so the extra "/" gives "//", which File
                        // normalizes; mkdirs also creates missing parents, so typing "a/b" makes
                        // both.
                        File directory = new File(root +"/"+ fname);
                        // If the folder already exists, mkdirs returns false and nothing changes.
                        directory.mkdirs();
                        // The grid switches back to root so the new folder is visible, whatever
                        // folder was shown before.
                        getDir(root);
                    }
                });

                newfcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newfolder.dismiss();
                    }
                });
                final AdView ad1 = (AdView) newfolder.findViewById(R.id.larban);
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
                newfolder.show();
                break;

            case R.id.pasting:
                AlertDialog.Builder paste = new AlertDialog.Builder(Picture.this);
                LayoutInflater inflater2 = getLayoutInflater();
                View dialogView2 = inflater2.inflate(R.layout.paste_dialog,null);
                paste.setView(dialogView2);
                final AlertDialog dialog2 = paste.create();
                dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                Button pastepok = (Button)dialogView2.findViewById(R.id.yesinpaste);
                Button pastecancel = (Button)dialogView2.findViewById(R.id.cancelinpaste);



                // Reads the clip, then moves or copies each listed path into the folder shown in
                // myPath.
                pastepok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            dialog2.dismiss();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The two checks are separate, so the loop below still runs after the
                            // empty-clipboard toast; while cutcopypath is still null, its length
                            // throws NullPointerException, which the outer catch logs.
                            if (clipboard.getPrimaryClip() == null){
                                Toast.makeText(Picture.this, "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();
                            }
                            if (clipboard.getPrimaryClip() != null) {
                                // Only the first item of the clip is read. getText returns null
                                // for a clip without text, and toString on it then throws
                                // NullPointerException, caught below.
                                ClipData.Item data = clipboard.getPrimaryClip().getItemAt(0);

                                // clip text is "<1 = copy | 2 = cut>" followed by ">"-separated paths
                                String a[] = data.getText().toString().split("\\>");
                                // Example: "1>/x/a.jpg>/x/b>" splits into "1", "/x/a.jpg" and
                                // "/x/b", so cutcopy is "1" and two paths follow. Text not in this
                                // format, such as "hello", gives cutcopy "hello" and no paths, so
                                // nothing is pasted.
                                cutcopy = a[0].toString();
                                // Both arrays hold one slot per path, that is, a.length minus the
                                // leading mode field.
                                cutcopypath = new String[a.length - 1];
                                pp = new String[a.length - 1];

                                for (int m = 1; m < a.length; m++) {
                                    cutcopypath[m - 1] = a[m];
                                }
                            }
                            // Each source lands in the directory shown in myPath under its own
                            // file name. A copy onto another existing file of that name overwrites
                            // it, because pastefile opens the target with FileOutputStream.
                            for (int z = 0; z < cutcopypath.length; z++) {
                                pp[z] = cutcopypath[z];

                                java.io.File name = new java.io.File(pp[z]);
                                java.io.File sourceL = new java.io.File("" + pp[z]);
                                // The target folder is read from myPath on every pass; the getDir
                                // call at the end of each pass sets it back to newp, so every
                                // entry lands in the same folder.
                                java.io.File targetLocation = new java.io.File(myPath.getText() + File.separator
                                        + name.getName());

                                try {
                                    // An entry pasted into its own folder is skipped: copying it
                                    // would truncate it, and a cut would delete it.
                                    if (targetLocation.getCanonicalFile().equals(sourceL.getCanonicalFile())) {
                                        Toast.makeText(Picture.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                    } else if (cutcopy.equals("2")) {
                                        // renameTo moves without copying only when source and
                                        // target are on one volume; otherwise it returns false,
                                        // and the entry stays put with a failure toast.
                                        if (sourceL.renameTo(targetLocation)) {
                                            Toast.makeText(Picture.this, "pasting marta yes gud1 " + name.getName(), Toast.LENGTH_SHORT).show();

                                            // The old path's MediaStore row is removed and a scan
                                            // of the old path is requested, so the media index no
                                            // longer lists the entry at its old location.
                                            deleteFileFromMediaStore(getContentResolver(), sourceL);

                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new java.io.File(String.valueOf(sourceL)))));

                                        } else {

                                            Toast.makeText(Picture.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (cutcopy.equals("1")) {
                                        // Copies through pastefile: folders recurse, an existing
                                        // file of the same name is overwritten, and no toast is
                                        // shown.
                                        pastefile(sourceL, targetLocation);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Clearing myPath and then listing newp refreshes the grid after
                                // each entry and puts newp back into myPath for the next pass.
                                myPath.setText("");
                                getDir(newp);
                            }
                        }
                        catch (NullPointerException e) {
                            // Catches the null clip text and null cutcopypath cases described
                            // above; entries pasted before the failure stay where they went.
                            e.printStackTrace();

                        }
                    }
                });
                pastecancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });

                dialog2.show();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Deletes path, then removes its MediaStore row. When the path does not exist, it only shows a
     * toast.
     */
    public  void deleteFile(Context context, String path) {
        java.io.File file = new java.io.File(path);
        // getAbsolutePath resolves a relative path against the process's working directory.
        String abspath = file.getAbsolutePath();
        java.io.File f = new java.io.File(abspath);

        if (f.exists()) {
            // The MediaStore row is removed only after the file itself is gone; a failed delete
            // shows a toast and leaves the row in place.
            if (f.delete()) {

                deleteFileFromMediaStore(context.getContentResolver(), f);
                Toast.makeText(context,"yes"+path, Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(context, "not" + path, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "both failed idiot.... :( " + path, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes MediaStore rows for file from the external Files collection, matching the DATA
     * column against the canonical path first and the absolute path second. The second delete runs
     * only when the first removed nothing and the two strings differ, e.g. when the path passes
     * through a symbolic link. The row count of the second delete is not used.
     */
    public  void deleteFileFromMediaStore(final ContentResolver contentResolver, final java.io.File file) {
        String canonicalPath;
        try {
            // getCanonicalPath resolves ".", ".." and links. If it throws, the absolute path is
            // used instead, and the retry below is then skipped because both strings match.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // "external" selects the primary external volume's Files table, which has rows for all
        // media types, so one delete covers images, audio and video.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The "=?" placeholder is bound to the path as an argument, so characters in the path are
        // not parsed as SQL.
        final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

}
