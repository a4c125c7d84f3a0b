/*
 * Lists the Movies folder under external storage in a grid, showing an icon chosen from each
 * name's extension and a size summed over whole folder trees, and lets the user open items, go
 * into folders and act on a multi-selection. getDir rebuilds the shared lists item, path and
 * sdsize and the icon array arr, which CustomAdapter reads by position; every action that changes
 * the disk calls getDir again to relist. The checked rows are kept as one '>'-joined path string,
 * allSelectedItems, which the bottom bar and the action menu split back into files. Copy and cut
 * put that string on the clipboard behind a "1" or "2" tag, and the paste option reads it back to
 * copy with pastefile or move with renameTo. The delete action moves items into a Recycle folder
 * rather than removing them.
 */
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
import android.widget.AbsListView;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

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

/**
 * The fields below are shared state: getDir writes the listing, the adapter and the click and
 * selection listeners read it by position, and the selection callbacks write allSelectedItems.
 */
public class Movies extends AppCompatActivity {

    TextView copy, cut;
    LinearLayout btm;
    TextView sl;
    GridView myList;
    /**
     * Icon resource for each listed entry, indexed like path; getDir allocates it to the listing's
     * length and the adapter shows arr[position].
     */
    int[] arr;
    /**
     * Sized to the listing by getDir, which sets every slot to null; the adapter draws its icons
     * from arr instead.
     */
    Bitmap[] bitmap;
    /**
     * Holds the string read from mydb2.getData() at the start of each action-menu click.
     */
    String heav = null;
    private PackageManager packageManager = null;
    private TextView myPath;
    /**
     * Movies folder under external storage, ending in a separator. getDir compares its argument to
     * this string with equals, so only this exact spelling counts as the root; the same folder
     * written without the trailing separator takes the parent branch there.
     */
    private String root = String.valueOf(Environment.getExternalStorageDirectory()
            + File.separator + "Movies" + File.separator);
    /**
     * These icon fields are drawable or mipmap resource ids that getDir stores into arr according
     * to a file's extension.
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
     * Display names for the current listing; item, path and sdsize are filled in the same loop, so
     * index i in each refers to the same entry.
     */
    private List<String> item = null;
    /**
     * Entry count of the latest listing; the adapter's getCount returns it, so it has to match the
     * list sizes, which getDir guarantees by adding one element to each list per entry.
     */
    private int count = 0;
    /**
     * Full paths of the listed entries. Clicks, selection and the adapter all look entries up here
     * by position, so getDir replaces the whole list on every relisting instead of editing it.
     */
    private List<String> path = null;
    /**
     * Readable size per entry, such as "1.5 Mb", built by getDir from getFolderSize.
     */
    private List<String> sdsize = null;
    /**
     * Set by getDir to the listed folder's parent plus "/", or to root while the root itself is
     * shown.
     */
    String parentpath = null;
    CustomAdapter customAdapter;
    String[] items;
    /**
     * Folder currently listed; delete and rename relist it with getDir(p) after changing the disk.
     */
    String p = null;
    /**
     * Checked paths, each followed by '>', rebuilt on every check change; with two rows checked it
     * reads "/x/a.mp4>/x/b.mp4>". Splitting on '>' drops the trailing empty piece and gives two
     * paths, while an empty string splits into one empty path.
     */
    String allSelectedItems = "";
    List<String> itemList = new ArrayList<String>();
    /**
     * Select-all toggle: 1 means the next press checks every row, 0 means it unchecks them.
     * onItemCheckedStateChanged sets it back to 1 whenever any row is checked.
     */
    int all = 1;
    /**
     * Pattern with no required integer digit and at most two fraction digits, so 1.5 prints as
     * "1.5" and 0.5 as ".5". It is static, so every instance shares it.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");
    /**
     * Paths parsed from the clipboard during paste, the leading tag excluded.
     */
    String[] cutcopypath;
    /**
     * Tag parsed from the clipboard: "1" from the copy action and "2" from the cut action; paste
     * copies on "1" and moves on "2".
     */
    String cutcopy;
    /**
     * Files for the current selection, rebuilt each time a bottom-bar item is pressed.
     */
    File[] file;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton pickcamera, pickgallery;
    /**
     * Created in onCreate; onActionItemClicked calls getData on it at every menu press.
     */
    myDbAdapter mydb2;
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Entry-by-entry copy of cutcopypath made during paste, sized from the same clip.
     */
    String[] pp;
    FrameLayout frameLayout;


    /**
     * Looks up the views, hides the selection bar and lists root. The lookups must come before
     * getDir, which writes to myPath and myList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone);
        setTitle("Movies");
        LayoutInflater.from(this);
        TextView view = (TextView) findViewById(R.id.text);
        MainActivity.gul = 0;

        mydb2 = new myDbAdapter(this);
        myPath = (TextView) findViewById(R.id.pathfav);
        myList = (GridView) findViewById(R.id.listfav);
        // The empty view replaces the grid whenever the adapter reports zero entries, which
        // includes an unreadable root.
        myList.setEmptyView(findViewById(R.id.empty_list_view));
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // The bar stays hidden until a selection starts; onCreateActionMode shows it and
        // onDestroyActionMode hides it again.
        btm.setVisibility(View.GONE);

        getDir(root);

    }

    /**
     * For each entry of dirPath it records name, path, size string and icon, then attaches a fresh
     * adapter and fresh click and selection listeners. Every relisting in the class goes through
     * here, with the folder to show after a disk change. A NullPointerException anywhere inside is
     * only logged, and the method then returns with whatever it had built so far.
     */
    private void getDir(String dirPath) {
        try {
            myPath.setText(dirPath);
            p = dirPath;
            // New lists are made rather than clearing the old ones; the adapter and listeners read
            // these fields when they run, so they see the new lists.
            item = new ArrayList<String>();
            sdsize = new ArrayList<String>();
            path = new ArrayList<String>();

            File f = new File(dirPath);
            // listFiles returns null when the path is not a readable directory, which then lists
            // as empty.
            File[] files = f.listFiles();
            if (files == null) {
                files = new File[0];
            }

            // The parent is taken only below the root, so at root parentpath is root itself rather
            // than the storage folder above it.
            if (!dirPath.equals(root)) {
                parentpath = f.getParent() + "/";
            } else {
                parentpath = root;
            }
            // count is set before the loop; the loop adds exactly one element to path, sdsize and
            // item per entry, so afterwards all three sizes equal count.
            count = files.length;
            arr = new int[files.length];
            bitmap = new Bitmap[files.length];
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                String sizing;
                // getFolderSize returns bytes as a long; dividing by 1024 truncates to whole
                // kilobytes before the value becomes a float, so 1,536 bytes becomes 1 and shows
                // as "1 Kb", and a file under 1,024 bytes shows zero kilobytes.
                float setsize = (getFolderSize(file) / 1024);
                // Units step by 1024 from kilobytes: 3,145,728 KB is at least 1024*1024 and shows
                // "3 Gb", 1,536 KB shows "1.5 Mb", and 900 KB stays "900 Kb".
                if (setsize >= 1024 * 1024) {
                    sizing = (df2.format(setsize / (1024 * 1024))) + " Gb";
                } else if (setsize >= 1024) {
                    sizing = (df2.format(setsize / 1024)) + " Mb";
                } else {
                    sizing = (df2.format(setsize)) + " Kb";
                }
                // path and sdsize are filled for folders and files alike, before the branch, which
                // keeps them aligned with item.
                path.add(file.getPath());
                sdsize.add(sizing);

                // Folders get the folder icon whatever their name, so a folder called "x.mp4"
                // still shows as a folder.
                if (file.isDirectory()) {
                    item.add(file.getName());
                    arr[i] = foldericon;
                    bitmap[i] = null;
                } else {
                    item.add(file.getName());


                    // The chains are tested in order and the first match sets the icon. endsWith
                    // is case-sensitive, so "CLIP.MP3" matches nothing here and takes the default
                    // file icon; a few upper-case forms such as ".PDF" and ".JPG" are listed
                    // separately.
                    if (file.getName().endsWith(".opus") || file.getName().endsWith(".aac")
                            || file.getName().endsWith(".m4a")
                            ||
                            file.getName().endsWith(".mp3")
                            || file.getName().endsWith(".aif")
                            || file.getName().endsWith(".cda")
                            || file.getName().endsWith(".mid")
                            || file.getName().endsWith(".midi")
                            || file.getName().endsWith(".mpa")
                            || file.getName().endsWith(".ogg")
                            || file.getName().endsWith(".wav")
                            || file.getName().endsWith(".wma")
                            || file.getName().endsWith(".wpl")) {
                        arr[i] = mp3icon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".mp4")
                            || file.getName().endsWith(".3g2")
                            || file.getName().endsWith(".3gp")
                            || file.getName().endsWith(".avi")
                            || file.getName().endsWith(".flv")
                            || file.getName().endsWith(".h264")
                            || file.getName().endsWith(".m4v")
                            || file.getName().endsWith(".mkv")
                            || file.getName().endsWith(".mov")
                            || file.getName().endsWith(".mp4")
                            || file.getName().endsWith(".mpg")
                            || file.getName().endsWith(".mpeg")
                            || file.getName().endsWith(".rm")
                            || file.getName().endsWith(".swf")
                            || file.getName().endsWith(".vob")
                            || file.getName().endsWith(".wmv")) {
                        arr[i] = mp4icon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".odt")
                            || file.getName().endsWith(".pdf")
                            || file.getName().endsWith(".PDF")
                            || file.getName().endsWith(".rtf")
                            || file.getName().endsWith(".tex")
                            || file.getName().endsWith(".txt")
                            || file.getName().endsWith(".wks")
                            || file.getName().endsWith(".wpd")
                            || file.getName().endsWith(".wps")) {
                        arr[i] = pdficon;
                        bitmap[i] = null;

                    } else if (file.getName().endsWith(".bak")
                            || file.getName().endsWith(".cab")
                            || file.getName().endsWith(".cfg")
                            || file.getName().endsWith(".cpl")
                            || file.getName().endsWith(".cur")
                            || file.getName().endsWith(".dll")
                            || file.getName().endsWith(".dmp")
                            || file.getName().endsWith(".drv")
                            || file.getName().endsWith(".icns")
                            || file.getName().endsWith(".ico")
                            || file.getName().endsWith(".ini")
                            || file.getName().endsWith(".lnk")
                            || file.getName().endsWith(".msi")
                            || file.getName().endsWith(".sys")
                            || file.getName().endsWith(".tmp")) {
                        arr[i] = fileicon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".ods")
                            || file.getName().endsWith(".xls")
                            || file.getName().endsWith(".xlsx")) {
                        arr[i] = excelicon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".doc")
                            || file.getName().endsWith(".docx")
                            || file.getName().endsWith(".c")
                            || file.getName().endsWith(".class")
                            || file.getName().endsWith(".cpp")
                            || file.getName().endsWith(".cs")
                            || file.getName().endsWith(".h")
                            || file.getName().endsWith(".java")
                            || file.getName().endsWith(".sh")
                            || file.getName().endsWith(".swift")
                            || file.getName().endsWith(".vb")) {
                        arr[i] = wordicon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".key")
                            || file.getName().endsWith(".odp")
                            || file.getName().endsWith(".pps")
                            || file.getName().endsWith(".ppt")
                            || file.getName().endsWith(".pptx")
                            || file.getName().endsWith(".java")
                            || file.getName().endsWith(".sh")
                            || file.getName().endsWith(".swift")
                            || file.getName().endsWith(".vb")) {
                        arr[i] = wordicon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".asp")
                            || file.getName().endsWith(".aspx")
                            || file.getName().endsWith(".cer")
                            || file.getName().endsWith(".cfm")
                            || file.getName().endsWith(".cgi")
                            || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".css")
                            || file.getName().endsWith(".htm")
                            || file.getName().endsWith(".HTML")
                            || file.getName().endsWith(".js")
                            || file.getName().endsWith(".jsp")
                            || file.getName().endsWith(".part")
                            || file.getName().endsWith(".php")
                            || file.getName().endsWith(".py")
                            || file.getName().endsWith(".rss")
                            || file.getName().endsWith(".xhtml")) {
                        arr[i] = browsericon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".ai")
                            || file.getName().endsWith(".bmp")
                            || file.getName().endsWith(".gif")
                            || file.getName().endsWith(".ico")
                            || file.getName().endsWith(".jpeg")
                            || file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".png")
                            || file.getName().endsWith(".ps")
                            || file.getName().endsWith(".psd")
                            || file.getName().endsWith(".svg")
                            || file.getName().endsWith(".tif")
                            || file.getName().endsWith(".tiff")
                            || file.getName().endsWith(".JPG")) {
                        bitmap[i] = null;
                        arr[i] = picicon;
                    } else if (file.getName().endsWith(".7z")
                            || file.getName().endsWith(".arj")
                            || file.getName().endsWith(".deb")
                            || file.getName().endsWith(".pkg")
                            || file.getName().endsWith(".rar")
                            || file.getName().endsWith(".rpm")
                            || file.getName().endsWith(".tar.gz")
                            || file.getName().endsWith(".z")) {
                        arr[i] = raricon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".zip")
                            || file.getName().endsWith(".ziip")) {
                        arr[i] = zipicon;
                        bitmap[i] = null;
                    } else if (file.getName().endsWith(".apk")
                            || file.getName().endsWith(".exe")
                            || file.getName().endsWith(".bin")
                            || file.getName().endsWith(".bat")
                            || file.getName().endsWith(".cgi")
                            || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".com")
                            || file.getName().endsWith(".gadget")
                            || file.getName().endsWith(".py")
                            || file.getName().endsWith(".wsf")
                            || file.getName().endsWith(".jar")) {
                        arr[i] = apkicon;
                        bitmap[i] = null;
                    } else {
                        arr[i] = fileicon;
                        bitmap[i] = null;
                    }

                }
            }
               // A new adapter is attached on every listing and reads the fresh lists through the
               // outer fields; notifyDataSetChanged then redraws the grid.
               customAdapter = new CustomAdapter();
            myList.setAdapter(customAdapter);
            customAdapter.notifyDataSetChanged();
            // Modal multiple choice: a long press starts the ModeCallback action mode, and every
            // later check change goes to its onItemCheckedStateChanged.
            myList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
            myList.setMultiChoiceModeListener(new ModeCallback());
            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // position indexes the path field as it stands when the click arrives, which is
                // the current listing because getDir replaces the field before the grid is
                // redrawn.
                public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

                    File file = new File(path.get(position));

                    // A readable folder is listed in place; an unreadable one gets a dialog whose
                    // OK button only closes it, leaving the listing as it was.
                    if (file.isDirectory()) {
                        if (file.canRead()) {
                            getDir(path.get(position));
                        } else {
                            new AlertDialog.Builder(Movies.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle(
                                            "[" + file.getName()
                                                    + "] folder can't be read!")
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                }
                                            }).show();
                        }
                    } else {
                        try {
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            // ext is everything after the last dot, so "clip.final.mp4" gives
                            // "mp4"; with no dot lastIndexOf gives -1 and the whole name is looked
                            // up instead.
                            String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(ext);
                            if (type == null)
                                type = "*/*";

                            // The file is exposed as a content Uri under the app's FileProvider
                            // authority; getUriForFile throws IllegalArgumentException for a path
                            // outside the provider's configured roots, which the catch below logs.
                            Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps",file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(data, type);
                            // Without the read grant the receiving app could not open the content
                            // Uri.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            startActivity(intent);

                        } catch (ActivityNotFoundException ea) {
                            ThrowableExtension.printStackTrace(ea);
                        } catch (IllegalArgumentException ea) {
                            ThrowableExtension.printStackTrace(ea);
                        } catch (NullPointerException en) {
                            ThrowableExtension.printStackTrace(en);
                        }

                    }
                }
            });

        } catch (NullPointerException e) {
           ThrowableExtension.printStackTrace(e);
        }


    }


    /**
     * Caches one row's views in the row's tag so a recycled row skips the findViewById lookups; id
     * records the position the row was last bound to.
     */
    class ViewHolder {
        TextView imagename;
        TextView imagesize;
        ImageView imageview;
        int id;
    }

    /**
     * Adapter over the outer listing fields: getCount uses count and getView reads item, sdsize
     * and arr by position. It keeps no data of its own, so it is consistent only while those
     * fields all come from the same getDir call.
     */
    public class CustomAdapter extends BaseAdapter {

        /**
         * Fetched once per adapter from the application context's layout inflater service.
         */
        private LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // Uses count rather than a list size; getDir makes the two equal.
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, rather than the entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            // convertView is non-null when the grid recycles a row that scrolled away; its saved
            // holder is reused then.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the row layout's own root layout attributes are
                // not applied and the grid supplies the row's layout parameters.
                convertView = mInflater.inflate(
                        R.layout.rowsdcard1, null);

                holder.imageview = (ImageView) convertView.findViewById(
                        R.id.rowimagesd);
                holder.imagename = (TextView) convertView.findViewById(
                        R.id.rowtextsd);
                holder.imagesize = (TextView) convertView.findViewById(
                        R.id.rowsizesd);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The image view's id is set to the position on each bind, so it changes as rows are
            // recycled.
            holder.imageview.setId(position);
            // Both lists are copied to arrays on every bind only to read one element; the result
            // equals item.get(position) and sdsize.get(position).
            String[] name = new String[item.size()];
            String[] getSize = new String[sdsize.size()];
            String[] name1 = item.toArray(name);
            String[] getSize1 = sdsize.toArray(getSize);
            holder.imagesize.setText(getSize1[position]);
            holder.imagename.setText("" + name1[position]);

            // This test lower-cases the name, unlike getDir, but both branches show arr[position],
            // the icon getDir picked, so "A.PNG" still shows the generic file icon chosen there.
            if (item.get(position).toLowerCase().endsWith(".ai")
                    || item.get(position).toLowerCase().endsWith(".bmp")
                    || item.get(position).toLowerCase().endsWith(".gif")
                    || item.get(position).toLowerCase().endsWith(".ico")
                    || item.get(position).toLowerCase().endsWith(".jpeg")
                    || item.get(position).toLowerCase().endsWith(".jpg")
                    || item.get(position).toLowerCase().endsWith(".png")
                    || item.get(position).toLowerCase().endsWith(".ps")
                    || item.get(position).toLowerCase().endsWith(".psd")
                    || item.get(position).toLowerCase().endsWith(".svg")
                    || item.get(position).toLowerCase().endsWith(".tif")
                    || item.get(position).toLowerCase().endsWith(".tiff")) {
                holder.imageview.setImageResource(arr[position]);
            } else {
                holder.imageview.setImageResource(arr[position]);
            }


            holder.id = position;
            return convertView;

        }

    }

    /**
     * Runs the selection action mode: it shows the bottom bar with favourites, copy, cut, delete
     * and share actions, keeps allSelectedItems in step with the checked rows, and handles the top
     * action menu. Both menus split allSelectedItems at the moment of the press, so they act on
     * the rows checked then.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {


        /**
         * Called when a long press starts selection; it inflates the action menu, reveals the
         * bottom bar and installs its listener. Returning true lets the mode start.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate our menu from a resource file
            getMenuInflater().inflate(R.menu.topmenu1, menu);

            mode.setTitle("Select Items");

            btm.setVisibility(View.VISIBLE);


            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();


            // The listener is set anew each time a selection starts, replacing the previous one on
            // the same view.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Split at press time, so the paths are the ones checked now;
                    // "/x/a.mp4>/x/b.mp4>" yields two paths.
                    String[] itemArray = allSelectedItems.split("\\>");
                    file = new File[itemArray.length];
                    for (int i = 0; i < itemArray.length; i++) {
                       file[i] = new File(itemArray[i]);
                    }

                    switch (item.getItemId()) {

                        // On confirm, each selected item that still exists is copied with
                        // pastefile into a Favourites folder under external storage; an item whose
                        // name is already there is skipped with a toast.
                        case R.id.addtofvrt: {

                            AlertDialog.Builder fav = new AlertDialog.Builder(Movies.this);
                            LayoutInflater inflater2 = getLayoutInflater();
                            View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                            fav.setView(dialogView2);
                            final AlertDialog dialog2 = fav.create();
                            dialog2.getWindow().getAttributes().windowAnimations =
                                    R.style.DialogAnimation;
                            Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav),
                                    favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
                            favyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog2.dismiss();
                                    // Only the first selected item is compared with the name
                                    // "Favourites"; if it matches, nothing is copied at all.
                                    if(file[0].getName().equals("Favourites")){
                                        Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                    }else {


                                        Random r = new Random();
                                        for (String aSItem : itemArray) {

                                            final File songfile = new File(aSItem);

                                            Uri path = Uri.parse("" + songfile);
                                            // Paths that no longer exist are skipped without any
                                            // message.
                                            if (songfile.exists()) {
                                                File sourceLocation = new File("" + songfile.getPath());

                                                // The target keeps the source's name. pastefile
                                                // opens a plain file's target directly, so if the
                                                // Favourites folder does not exist the open throws
                                                // an IOException, which the catch below logs.
                                                File targetLocation = new File(Environment.getExternalStorageDirectory()

                                                        + File.separator + "Favourites" + File.separator, "" + songfile.getName());
                                                // A match by name counts as already added, even if
                                                // that file's content differs.
                                                if (targetLocation.exists()) {
                                                    Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    try {
                                                        // A folder is copied with its whole tree through
                                                        // pastefile's recursion.
                                                        pastefile(sourceLocation, targetLocation);
                                                        Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
                                                    } catch (IOException e) {
                                                        ThrowableExtension.printStackTrace(e);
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
                            // The ad view is hidden if its ad fails to load and shown once one
                            // arrives.
                            final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
                            AdRequest adRequest1 = new AdRequest.Builder().build();
                            ad2.loadAd(adRequest1);
                            ad2.setAdListener(new AdListener() {
                                public void onAdFailedToLoad(int i) {
                                    ad2.setVisibility(View.GONE);
                                }

                                public void onAdLoaded() {
                                    ad2.setVisibility(View.VISIBLE);
                                }
                            });
                            dialog2.show();
                            // The mode finishes while the dialog is still open; the dialog's
                            // handler works from itemArray captured above, so clearing the checks
                            // does not change what it copies.
                            mode.finish();
                            break;
                        }
                        // Copy writes "1>" followed by the selection to the clipboard, e.g.
                        // "1>/x/a.mp4>", then opens SdcardStorage; paste reads the tag and copies
                        // on "1".
                        case R.id.copy: {

                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                            ClipData clip = ClipData.newPlainText("bestapps", "1" + ">" + allSelectedItems);

                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(Movies.this, "Marked for duplication", Toast.LENGTH_SHORT).show();

                            startActivity(new Intent(Movies.this, SdcardStorage.class));

                            mode.finish();
                            break;
                        }
                        // Cut writes the tag "2", which paste turns into a move with renameTo;
                        // unlike copy it stays on this screen.
                        case R.id.cut: {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                            ClipData clip = ClipData.newPlainText("Marisol", "2" + ">" + allSelectedItems);

                            // Set the clipboard's primary clip.
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                            mode.finish();
                            break;
                        }
                        // A confirmed delete moves each item into the Recycle folder and relists
                        // the current folder; nothing is erased from the disk here.
                        case R.id.delete: {
                            AlertDialog.Builder del = new AlertDialog.Builder(Movies.this);
                            LayoutInflater inflater1 = getLayoutInflater();
                            View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                            del.setView(dialogView1);
                            final AlertDialog dialog1 = del.create();
                            dialog1.getWindow().getAttributes().windowAnimations =
                                    R.style.DialogAnimation;
                            Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete),
                                    delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);
                            delyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();


                                    Random r = new Random();

                                    // Each selected item that still exists is moved with renameTo
                                    // into the Recycle folder under external storage, which is made
                                    // first if it is missing. A failed move is reported by a toast.
                                    for (String aSItem : itemArray) {

                                        final File songfile = new File(aSItem);

                                        Uri path = Uri.parse("" + songfile);
                                        if (songfile.exists()) {
                                            File sourceLocation = new File("" + songfile.getPath());

                                            File targetLocation = new File(Environment.getExternalStorageDirectory()

                                                    + File.separator + "Recycle" + File.separator, "" + songfile.getName());

                                            // getParentFile is the Recycle folder; mkdirs makes it
                                            // if missing and just returns false when it already
                                            // exists.
                                            targetLocation.getParentFile().mkdirs();
                                            // Move into the recycle folder, adding a number suffix if the name is taken
                                            if (targetLocation.exists()) {
                                                // The number is appended after the whole name, extension
                                                // included: a random one, 0 to 99, counted up until no file
                                                // of that name exists, so none is overwritten. Example:
                                                // "clip.mp4" with 37 becomes "clip.mp437".
                                                int n = r.nextInt(100);
                                                File targetLocation1 = new File(Environment.getExternalStorageDirectory()
                                                        + File.separator + "Recycle" + File.separator, "" + songfile.getName() + n);
                                                // n can pass 99 here; with "clip.mp4" drawing 37 and
                                                // "clip.mp437" and "clip.mp438" both taken, the loop
                                                // stops at "clip.mp439".
                                                while (targetLocation1.exists()) {
                                                    targetLocation1 = new File(targetLocation.getParentFile(), songfile.getName() + (++n));
                                                }
                                                // renameTo reports failure only through its false
                                                // result, so the toast is the only sign that an item
                                                // stayed where it was.
                                                if (!sourceLocation.renameTo(targetLocation1)) {
                                                    Toast.makeText(Movies.this, "Deleting failed " + songfile.getName(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                if (!sourceLocation.renameTo(targetLocation)) {
                                                    Toast.makeText(Movies.this, "Deleting failed " + songfile.getName(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                    }

                      // p is the folder on screen; it is listed again without the moved items.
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
                            AdRequest adRequest = new AdRequest.Builder().build();
                            ad.loadAd(adRequest);
                            ad.setAdListener(new AdListener() {
                                public void onAdFailedToLoad(int i) {
                                    ad.setVisibility(View.GONE);
                                }

                                public void onAdLoaded() {
                                    ad.setVisibility(View.VISIBLE);
                                }
                            });
                            dialog1.show();
                            mode.finish();
                            break;
                        }
                        // Shares all selected paths at once as content Uris from the FileProvider,
                        // with a wildcard type so any app that accepts several streams can be
                        // offered.
                        case R.id.share: {

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            shareIntent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<Uri>();

                            for (String path : itemArray) {
                                File file = new File(path);
                                Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                files.add(data);
                            }
                            // The read grant covers the Uris in EXTRA_STREAM so the receiving app
                            // can open them.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(shareIntent);
                            mode.finish();
                            break;

                        }
                    }
                    // Returning false leaves the pressed bottom-bar item unmarked as selected, so
                    // the same action can be pressed again.
                    return false;
                }

            });
            return true;

        }



        /**
         * Returning true reports the menu as updated; nothing is changed here.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Here you can perform updates to the CAB due to
            // an invalidate() request

            return true;
        }

        /**
         * Rebuilds allSelectedItems from scratch out of the list's checked positions, without
         * using position or checked; the paths therefore come in list order, not click order.
         * Example: checking row 3 and then row 1 puts row 1's path first.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode,
                                              int position, long id, boolean checked) {


            final int cntChoice = myList.getCount();
            SparseBooleanArray sparseBooleanArray = myList.getCheckedItemPositions();
            allSelectedItems = "";

            // Every row is visited on each check change, so the work grows with the size of the
            // listing.
            for (int i = 0; i < cntChoice; i++) {

                if (sparseBooleanArray.get(i)) {

                    // Any checked row resets the select-all toggle to 1, so the next select-all
                    // press checks everything again.
                    all = 1;
                    // Each path is followed by '>', so the string ends with one; the split on '>'
                    // drops that trailing empty piece.
                    allSelectedItems = allSelectedItems + path.get(i) + ">";


                }
            }
            final int checkedCount = myList.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                // With two or more checked, the subtitle shows checked over total rows, e.g. "3 /
                // 10".
                default:

                    mode.setSubtitle(checkedCount + " / "
                            + myList.getAdapter().getCount());

                    break;
            }
        }

        /**
         * Handles the top action menu. The selection is split into the items field and a local
         * file array, which hides the file field; most cases use only the first path.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuitem) {

            items = allSelectedItems.split("\\>");
            File[] file = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }

            heav = mydb2.getData();


            switch (menuitem.getItemId()) {

                // Open acts on the first selected path only, as a click would: a readable folder
                // is listed, an unreadable one gets a dialog, a file goes to a viewer.
                case R.id.open: {


                    // When every row is checked, open does nothing but show a toast.
                    if (myList.getAdapter().getCount() == myList.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();

                    } else {
                            // file[0] is the first checked row in list order, not the first one
                            // clicked.
                            if (file[0].isDirectory()) {
                                if (file[0].canRead()) {
                                    getDir(items[0]);

                                } else {
                                    new AlertDialog.Builder(Movies.this)
                                            .setIcon(R.drawable.folder)
                                            .setTitle(
                                                    "[" + file[0].getName()
                                                            + "] folder can't be read!")
                                            .setPositiveButton("OK",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                        }
                                                    }).show();
                                }
                            } else {


                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                                String type = mime.getMimeTypeFromExtension(ext);
                                if (type == null)
                                    type = "*/*";

                                Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(data, type);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                startActivity(intent);


                            }


                    }
                    break;
                }
                // Sends all selected paths to one app by setting its package on the intent; if
                // that app is not installed startActivity throws, and the catch shows a not-found
                // toast and leaves the mode open.
                case R.id.facebook: {
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        shareIntent.setType("*/*");
                        shareIntent.setPackage("com.facebook.katana");

                        ArrayList<Uri> files = new ArrayList<Uri>();

                        for (String path : items) {
                            File file0 = new File(path);

                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files.add(uri);
                        }

                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        startActivity(shareIntent);
                        mode.finish();
                    } catch (Exception a) {
                       ThrowableExtension.printStackTrace(a);
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();

                    }


                    break;
                }
                // Sends one stream with an image type through a chooser whose wrapped intent is
                // limited to one package; after the loop uri holds only the last selected path,
                // and that is what goes into EXTRA_STREAM. These Uris come from Uri.fromFile, so
                // they are file Uris, not FileProvider ones.
                case R.id.Twitter: {
                    Uri uri = null;
                    try {
                        String type = "image/*";
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.twitter.android");

                        ArrayList<Uri> files = new ArrayList<Uri>();

                        for (String path : items) {
                            uri = Uri.fromFile(new File(path));
                            files.add(uri);
                        }

                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception c) {
                       // On any failure a view intent to the service's web page is started,
                       // carrying the same uri extra, and a not-found toast is shown.
                       ThrowableExtension.printStackTrace(c);

                        Intent tweetIntent = new Intent();
                        tweetIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        tweetIntent.setAction(Intent.ACTION_VIEW);
                        tweetIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(tweetIntent);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                // Same pattern as the earlier package share: all selected paths as content Uris
                // sent to one package, with a not-found toast if the send throws.
                case R.id.WhatsApp: {
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        shareIntent.setType("*/*");
                        shareIntent.setPackage("com.whatsapp");

                        ArrayList<Uri> files = new ArrayList<Uri>();

                        for (String path : items) {
                            File file3 = new File(path);

                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files.add(uri);
                        }

                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                        startActivity(shareIntent);
                        mode.finish();
                    } catch (Exception a) {
                       ThrowableExtension.printStackTrace(a);
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                // Like the earlier single-stream case: one image-typed stream, the last selected
                // path as a file Uri, sent through a chooser restricted to one package.
                case R.id.instagram: {
                    try {

                        Uri uri = null;
                        String type = "image/*";
                        String filename = "/lorena.jpg";
                        String mediaPath = Environment.getExternalStorageDirectory() + filename;
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> files = new ArrayList<Uri>();

                        for (String path : items) {
                            uri = Uri.fromFile(new File(path));
                            files.add(uri);
                        }

                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception b) {
                       // On failure a toast is shown and the store page for that package is opened
                       // in a new task.
                       ThrowableExtension.printStackTrace(b);
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();

                        Intent intentInsta = new Intent(Intent.ACTION_VIEW);
                        intentInsta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentInsta.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intentInsta);

                    }

                    break;
                }
                // Shows name, type, path, size and date for the first selected item only.
                case R.id.properties: {

                    String value;
                    // Whole kilobytes, then whole megabytes by integer division: 5,000,000 bytes
                    // gives 4,882 KB, which is at least 1,024 and becomes "4 Mb". There is no
                    // gigabyte step, so a 3 GB file shows "3072 Mb".
                    long Filesize = (getFolderSize(file[0]) / 1024); //call function and convert bytes into Kb
                    if (Filesize >= 1024)
                        value = Filesize / 1024 + " Mb";
                    else
                        value = Filesize + " Kb";

                    // The date is the last-modified time, formatted as a date alone in the default
                    // locale's style.
                    Date lastDate = new Date(file[0].lastModified());
                     String createddate  = DateFormat.getDateInstance().format(lastDate);
                    Dialog properties = new Dialog(Movies.this);
                properties.setContentView(R.layout.custom_dialogue_box);
                TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                filename.setText(file[0].getName().toString());
                TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);
                // Anything that is not a directory is labelled "File", including a path that no
                // longer exists.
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
                Button propok = (Button) properties.findViewById(R.id.okinproperties),
                        propcancel = (Button) properties.findViewById(R.id.cancelinproperties);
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
            // Rename works on the first selected item: the dialog shows its current name as a
            // hint, and OK renames it within its own folder, keeping a known extension, then
            // relists.
            case R.id.renamefile: {
                Toast.makeText(Movies.this, "yesrename", Toast.LENGTH_SHORT).show();
                //Rename Functionality

                AlertDialog.Builder renamedialog = new AlertDialog.Builder(Movies.this);
                LayoutInflater inflater1 = getLayoutInflater();
                View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                renamedialog.setView(dialogView1);
                final AlertDialog dialog1 = renamedialog.create();
                dialog1.getWindow().getAttributes().windowAnimations =
                        R.style.DialogAnimation;
                Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename),
                        renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                // Only a hint, so the field starts empty; confirming with nothing typed on
                // "clip.mp4" produces a name that is just ".mp4".
                edt.setHint(file[0].getName());
                renameok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        String fname = null;
                        // The new name takes the listed extension the old name ends with. The
                        // spreadsheet and document chains below begin new if statements; a name
                        // ends with at most one listed extension, so only one chain matches.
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

                        //For video
                        else if (file[0].getName().endsWith(".mp4")) {
                            // Example: "clip.mp4" with "holiday" typed stops at this branch and
                            // gives "holiday.mp4".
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


                        //For documents

                        else if (file[0].getName().endsWith(".odt")) {
                            fname = String.valueOf(edt.getText() + ".odt");
                        }

                        //For audio

                        else if (file[0].getName().endsWith(".mp3")) {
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
                        }
                        //Dll
                        else if (file[0].getName().endsWith(".bak")) {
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

                        //For Spread Sheet
                        if (file[0].getName().endsWith(".ods")) {
                            fname = String.valueOf(edt.getText() + ".ods");
                        } else if (file[0].getName().endsWith(".xls")) {
                            fname = String.valueOf(edt.getText() + ".xls");
                        } else if (file[0].getName().endsWith(".xlsx")) {
                            fname = String.valueOf(edt.getText() + ".xlsx");
                        }


                        //For word Document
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

                        //For Publishing File
                        else if (file[0].getName().endsWith(".asp")) {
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

                        //For Archlived File
                        else if (file[0].getName().endsWith(".7z")) {
                            fname = String.valueOf(edt.getText() + ".7z");
                        } else if (file[0].getName().endsWith(".pkg")) {
                            fname = String.valueOf(edt.getText() + ".pkg");
                        } else if (file[0].getName().endsWith(".tar")) {
                            // ".tar" here differs from the icon logic's ".tar.gz": "a.tar" keeps
                            // ".tar", while "a.tar.gz" matches no branch and keeps ".gz" through
                            // the fallback below.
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

                        // No known extension: a folder takes the typed name as is, a file keeps its own
                        if (fname == null) {
                            // Example: a file "notes.xyz" with "draft" typed becomes "draft.xyz",
                            // a folder "Trips" with "Holiday" typed becomes "Holiday", and a file
                            // whose only dot comes first, like ".nomedia", gets no suffix because
                            // lastIndexOf returns 0.
                            fname = String.valueOf(edt.getText());
                            if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                            }
                        }

                        File from = new File(file[0].getPath(), "");
                        // The new File sits in the same parent as the old one, so renaming never
                        // moves the item to another folder by itself.
                        File to = new File(file[0].getParent(), fname);
                        // A name already taken, the item's own included, is never replaced.
                        if (to.exists()) {
                            Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // No message is given if renameTo returns false; the relisting that
                        // follows shows the result either way.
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
                // The rename layout's ad view has its own id, larbanr, unlike the other dialogs.
                final AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
                AdRequest adRequest1 = new AdRequest.Builder().build();
                ad1.loadAd(adRequest1);
                ad1.setAdListener(new AdListener() {
                    public void onAdFailedToLoad(int i) {
                        ad1.setVisibility(View.GONE);
                    }

                    public void onAdLoaded() {
                        ad1.setVisibility(View.VISIBLE);
                    }
                });
                dialog1.show();

                break;
            }
            // The first press checks every row, the next unchecks them. Each setItemChecked call
            // runs onItemCheckedStateChanged, which rebuilds allSelectedItems and sets all to 1,
            // so all is set to 0 only after the loop ends.
            case R.id.selectAll: {
                if (all == 1) {
                    menuitem.setIcon(ContextCompat.getDrawable(Movies.this, R.drawable.selectall));
                    // setItemChecked below rebuilds allSelectedItems through
                    // onItemCheckedStateChanged.
                    allSelectedItems = "";
                    for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                        myList.setItemChecked(i, true);
                    }
                    menuitem.setIcon(ContextCompat.getDrawable(Movies.this, R.drawable.deselect));
                    all = 0;
                } else if (all == 0) {
                    menuitem.setIcon(ContextCompat.getDrawable(Movies.this, R.drawable.deselect));
                    for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                        myList.setItemChecked(i, false);
                    }
                    all = 1;
                    menuitem.setIcon(ContextCompat.getDrawable(Movies.this, R.drawable.selectall));
                }
                break;
            }
            // Same as the bottom-bar share: all selected paths as content Uris with a read grant,
            // then the mode ends.
            case R.id.sharingfile: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                shareIntent.setType("*/*");
                ArrayList<Uri> files = new ArrayList<Uri>();

                for (String path : items) {
                    File file1 = new File(path);
                    Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
                    files.add(data);
                }
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                startActivity(shareIntent);
                mode.finish();
                break;
            }

        }

        // Returning true marks every press as handled, including an id that has no case here.
        return true;
    }


    /**
     * Hides the bottom bar whenever selection ends, whether by back, by mode.finish or by
     * unchecking every row.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        btm.setVisibility(View.GONE);

    }
}
/**
 * Deletes dir and everything below it, depth first: each child folder is emptied by recursion
 * before its own delete, because File.delete removes only empty directories. The boolean results
 * of delete are ignored.
 */
public void DeleteRecursive(File dir) throws IOException {

        if (dir.isDirectory()) {
        String[] children = dir.list();
        for (int i = 0; i < children.length; i++) {
        File temp = new File(dir, children[i]);
        if (temp.isDirectory()) {
        DeleteRecursive(temp);
        } else {
        temp.delete();
        }
        }
        }
        // Reached for a plain file as well, which is then deleted directly.
        dir.delete();
        }

/**
 * Copies spath to tpath: a folder is recreated and each child copied by recursion, while a plain
 * file is copied byte for byte. Both the favourites action and paste with the copy tag use it.
 */
public void pastefile(File spath, File tpath) throws IOException {

        if (spath.isDirectory()) {
        // An existing target folder is reused, so pasting a folder merges into it; mkdir makes
        // only the last level, which suffices because each recursion creates its own parent first.
        if (!tpath.exists()) {
        tpath.mkdir();
        }
        String[] folder_contents = spath.list();
        // Each child keeps its name in the target, so "/a/Trip/x.mp4" copied into "/b/Trip"
        // becomes "/b/Trip/x.mp4".
        for (String file : folder_contents) {
        File srcFile = new File(spath, file);
        File destFile = new File(tpath, file);
        pastefile(srcFile, destFile);
        }
        } else {
        // Copies in 1 KB chunks until read returns -1. A zero-length source produces an empty
        // target. Both streams are closed even when a read or write fails.
        try (InputStream in = new FileInputStream(spath);
             OutputStream out = new FileOutputStream(tpath)) {
        byte[] buf = new byte[1024];
        int len;
        // Opening the output stream truncates an existing target file, so a same-named file
        // already in the target folder is replaced.
        while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
        }
        }
        }
        }

/**
 * Returns a size in bytes: a file's length, or for a directory the sum over its whole tree.
 * Directory entries themselves add nothing. listFiles is null for an unreadable directory, which
 * adds nothing either.
 */
public static long getFolderSize(File f) {
        // Example: a folder holding a 100-byte file and a subfolder with a 50-byte file returns
        // 150; the recursion goes as deep as the tree does.
        long size = 0;
        if (f.isDirectory()) {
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

/**
 * Adds the options menu whose grid, list, new-folder and paste items are handled in
 * onOptionsItemSelected.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
        }

@Override
public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        final String newp = (String) myPath.getText();
        switch (item.getItemId()) {


        // Two columns give a grid and one column a list; the adapter and data stay the same.
        case R.id.gviewpics: {

        myList.setNumColumns(2);

        break;
        }

        case R.id.lviewpics: {
        myList.setNumColumns(1);
        break;
        }

    // The new folder is always made under root, not under the folder on screen, and then root is
    // listed. Example: typing "Trips" builds root + "/Trips"; root already ends with a separator,
    // and java.io.File collapses the doubled one.
    case R.id.newf: {
        final Dialog newfolder = new Dialog(this);
        newfolder.setContentView(R.layout.new_folder_dialog);
        Button newfyes = (Button) newfolder.findViewById(R.id.yesinnewfolder),
                newfcancel = (Button) newfolder.findViewById(R.id.cancelinnewfolder);
        final EditText edt = (EditText) newfolder.findViewById(R.id.nameinnewfolder);
        newfyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newfolder.dismiss();
                String fname = String.valueOf(edt.getText());
                File directory = new File(root + "/" + fname);
                // mkdirs makes any missing levels, so "a/b" creates both; an empty name points at
                // root itself, which exists, so nothing is made.
                directory.mkdirs();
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
        AdRequest adRequest1 = new AdRequest.Builder().build();
        ad1.loadAd(adRequest1);
        ad1.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int i) {
                ad1.setVisibility(View.GONE);
            }

            public void onAdLoaded() {
                ad1.setVisibility(View.VISIBLE);
            }
        });
        newfolder.show();
        break;
    }

    // On confirm, reads the clipboard text written by copy or cut, splits it into tag and paths,
    // then copies or moves each path into the folder on screen.
    case R.id.pasting: {
        AlertDialog.Builder paste = new AlertDialog.Builder(Movies.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.paste_dialog, null);
        paste.setView(dialogView);
        final AlertDialog dialog = paste.create();
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        Button pastepok = (Button) dialogView.findViewById(R.id.yesinpaste),
                pastecancel = (Button) dialogView.findViewById(R.id.cancelinpaste);
        pastepok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // With no clip the toast is shown and cutcopypath keeps whatever an earlier
                    // paste parsed; if there was none, reading its length throws a
                    // NullPointerException, which the outer catch logs.
                    if (clipboard.getPrimaryClip() == null) {
                        Toast.makeText(Movies.this, "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();
                    }

                    if (clipboard.getPrimaryClip() != null) {

                        ClipData.Item data = clipboard.getPrimaryClip().getItemAt(0);
                        // Example: "2>/s/Movies/a.mp4>/s/Movies/b.mp4>" splits into "2" and two
                        // paths, the trailing empty piece being dropped.
                        String[] a = data.getText().toString().split("\\>");

                        cutcopy = a[0];
                        // Sized one less than the pieces because the first piece is the tag.
                        cutcopypath = new String[a.length - 1];
                        pp=new String[a.length - 1];
                        for (int i = 1; i < a.length; i++) {
                            cutcopypath[i - 1] = a[i];
                        }
                    }


                    for (int i = 0; i < cutcopypath.length; i++) {

                        pp[i]=cutcopypath[i];
                        final File name = new File(pp[i]);
                        File sourceLocation = new File("" + pp[i]);
                        // The target is the label's folder plus the source's name, so a pasted
                        // item keeps its name.
                        File targetLocation = new File(myPath.getText()
                                + File.separator + name.getName());

                        try {
                            // An item pasted into its own folder is left as it is: copying would
                            // truncate it, and a move would delete it.
                            if (sourceLocation.getCanonicalFile().equals(targetLocation.getCanonicalFile())) {
                                Toast.makeText(Movies.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                            }
                            else if (cutcopy.equals("2")) {

                                // A move is a rename; on success the old path's media store row is
                                // removed and the old location is sent to the media scanner.
                                if (sourceLocation.renameTo(targetLocation)) {
                                    deleteFileFromMediaStore(getContentResolver(), sourceLocation);
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("" + sourceLocation))));
                                } else {
                                    Toast.makeText(Movies.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                }
                            } else if (cutcopy.equals("1")) {
                                // A copy replaces a same-named file in the target, since pastefile
                                // opens the target for writing.
                                pastefile(sourceLocation, targetLocation);
                            }
                        } catch (IOException e) {
                            ThrowableExtension.printStackTrace(e);
                        }


                        // After each path the label is cleared and newp relisted; getDir sets the
                        // label back to newp, so the next target is again built in the same
                        // folder.
                        myPath.setText("");
                        getDir(newp);
                    }
                } catch (NullPointerException e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }
        });
        pastecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        break;
    }

        }
        return true;
        }

/**
 * Deletes the file at posn and, on success, its media store row; a toast reports success, failure
 * or a missing file. File.delete removes only plain files or empty folders.
 */
public void deleteFile(Context context, String posn) {
        File file = new File(posn);
        String path = file.getAbsolutePath();
        file = new File(path);
        if (file.exists()) {
        if (file.delete()) {
        deleteFileFromMediaStore(context.getContentResolver(), file);
        Toast.makeText(context, "yes" + posn, Toast.LENGTH_SHORT).show();
        } else {
        Toast.makeText(context, "not" + posn, Toast.LENGTH_SHORT).show();
        }
        } else {
        Toast.makeText(context, "both failed idiot.... :( "+ posn, Toast.LENGTH_SHORT).show();
        }
        }

/**
 * Removes media store rows whose DATA column equals the file's canonical path; if none match, it
 * tries again with the absolute path when that differs, as it can when the path passes through a
 * symbolic link.
 */
public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
        canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
        // If canonicalizing fails the absolute path is used, and the retry below is then skipped
        // because the two strings are equal.
        canonicalPath = file.getAbsolutePath();
        }
final Uri uri = MediaStore.Files.getContentUri("external");
final int result = contentResolver.delete(uri,
        MediaStore.MediaColumns.DATA + "=?", new String[]{canonicalPath});
        // delete returns the number of rows removed; zero means no row held the canonical path.
        if (result == 0) {
final String absolutePath = file.getAbsolutePath();
        if (!absolutePath.equals(canonicalPath)) {
        contentResolver.delete(uri,
        MediaStore.MediaColumns.DATA + "=?", new String[]{absolutePath});
        }
        }
        }

}
