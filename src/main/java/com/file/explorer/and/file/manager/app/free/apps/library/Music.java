/*
 * Browses the Music folder on external storage as a grid of entries, each shown with an icon
 * chosen from the name's ending and a formatted size. getDir rebuilds the parallel lists item,
 * path and sdsize and the array arr for one directory, then attaches a fresh CustomAdapter that
 * reads those fields by position; tapping an entry either lists a folder or opens a file through a
 * FileProvider view intent. A long press starts a multi-choice action mode in ModeCallback, which
 * keeps the checked paths as one ">"-joined string in allSelectedItems and splits it again for
 * each action: share, copy or cut to the clipboard, move to a Recycle folder, copy to Favourites,
 * rename, properties and select all. The options menu changes the column count, makes folders
 * under root and pastes clipboard entries. Copy and cut talk to paste only through the clipboard
 * text, a "1" or "2" followed by ">"-separated paths.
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

public class Music extends AppCompatActivity {
    private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Replaced by a new instance on every getDir call; it has no data of its own and reads count,
     * item, sdsize and arr from the activity.
     */
    CustomAdapter customAdapter;
    FloatingActionMenu materialDesignFAM;
    FloatingActionButton pickcamera, pickgallery;
    FrameLayout frameLayout;
    LinearLayout btm;
    TextView sl,copy,cut;
    GridView myList;
    /**
     * Drawable resource id for each listed entry, at the same index as item, path and sdsize;
     * getView draws it.
     */
    int []arr;
    /**
     * Same length as arr; getDir sets every slot to null.
     */
    Bitmap[]bitmap;
    /**
     * Holds whatever mydb2.getData returned at the last action-item click.
     */
    String heav=null;
    /**
     * Selected paths split from allSelectedItems each time a top action-mode item is clicked;
     * index 0 is the entry that open, rename and properties act on.
     */
    String []items ;
    myDbAdapter mydb2;
    /**
     * pp, cutcopypath and cutcopy are filled by paste from the clipboard text: the prefix goes to
     * cutcopy and the paths to the two arrays.
     */
    String []pp;
    String []cutcopypath;
    String cutcopy;
    /**
     * Selected files rebuilt by the bottom-bar listener on every tap; the Favourites check reads
     * only file[0].
     */
    File []file;
    private List<String>item=null;
    /**
     * Number of entries in the current listing, equal to the size of item, path and sdsize; the
     * adapter's getCount returns it.
     */
    private int count=0;
    private List<String>path=null;
    private List<String>sdsize=null;
    /**
     * Ends with a separator, so getDir's equals test against root matches only this exact string,
     * not the same folder written without the trailing slash.
     */
    private String root = String.valueOf(Environment.getExternalStorageDirectory() + File.separator +"Music"+File.separator);
    /**
     * Parent of the listed folder plus "/", or root itself when root is listed.
     */
    String parentpath=null;
    private TextView myPath;
    /**
     * Directory of the latest getDir call; delete and rename call getDir(p) to refresh the same
     * folder afterwards.
     */
    String p=null;
    int fileicon=R.drawable.fileicon;
    int foldericon=R.drawable.folder;
    int mp3icon=R.drawable.musiclist2;
    int mp4icon=R.drawable.videolist3;
    int picicon=R.drawable.piclist1;
    int apkicon=R.mipmap.icon;
    int browsericon=R.drawable.browser;
    int excelicon=R.drawable.excel;
    int wordicon=R.drawable.word;
    int raricon=R.drawable.rar;
    int zipicon=R.drawable.zip;
    int pdficon=R.drawable.pdf;
    private PackageManager packageManager = null;
    /**
     * Each checked path followed by ">", in grid order, for example "/m/a.mp3>/m/b.mp3>".
     * Splitting on ">" drops the trailing empty piece and gives two paths; an empty string splits
     * into one empty path.
     */
    String allSelectedItems="";
    List<String> itemList = new ArrayList<String>();
    /**
     * Select-all toggle: 1 means the next press checks every entry, 0 means it unchecks them; any
     * check change resets it to 1.
     */
    int all=1;
    /**
     * Up to two decimals and no forced integer digit, so 1.5 prints as "1.5", 3.0 as "3" and 0.25
     * as ".25".
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");
    /**
     * Sets up the grid screen and lists root; the bottom bar stays hidden until ModeCallback
     * starts selection mode.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone);
        setTitle("Music");
        LayoutInflater inflater = LayoutInflater.from(this);

        TextView view = (TextView) this.findViewById(R.id.text);

        MainActivity.gul=0;
        // mydb2 is read only in onActionItemClicked, through getData.
        mydb2= new myDbAdapter(this);

        // myPath's text is the folder now shown; paste builds its targets from this text.
        myPath = (TextView) findViewById(R.id.pathfav);
        myList = (GridView) findViewById(R.id.listfav);
        // With a count of 0 the grid hides itself and shows this view, which covers an empty or
        // unreadable folder.
        myList.setEmptyView(findViewById(R.id.empty_list_view));
        btm = (LinearLayout) findViewById(R.id.bottomBar);

        // Shown again in onCreateActionMode and hidden in onDestroyActionMode, so it is visible
        // only while entries are being selected.
        btm.setVisibility(View.GONE);
        getDir(root);
    }
    /**
     * Replaces the listing state with the contents of dirPath and reattaches the adapter and the
     * click, choice and selection listeners. New lists are created, not cleared, and every entry
     * adds exactly one element to item, path and sdsize and fills one slot of arr, so all four
     * stay aligned with count. Sizes are computed by walking each folder's whole subtree on the
     * calling thread.
     */
    private void getDir(String dirPath) {

        // Also the target directory for paste, which reads it back from this view.
        myPath.setText(dirPath);

        p=dirPath;
        item = new ArrayList<String>();
        sdsize= new ArrayList<String>();
        path = new ArrayList<String>();

        File f = new File(dirPath);
        // File.listFiles returns null for a missing or unreadable directory (for example without
        // storage permission). That is listed as an empty folder.
        File[] files = f.listFiles();
        if (files == null) {
            files = new File[0];
        }

        // The string test means root and its parent are handled separately: at root the parent
        // path stays root.
        if(!dirPath.equals(root))
        {
            parentpath = f.getParent()+"/";
        }
        else{
            parentpath = root;
        }
        // count, arr and bitmap are sized from files before the loop, so getCount and arr agree
        // with the number of entries appended below.
        count=files.length;
        arr=new int [files.length];
        bitmap=new Bitmap[files.length];
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            // getFolderSize returns bytes as a long; the integer division to KiB happens before
            // the conversion to float, so fractions of a KiB are dropped. A 3,145,728-byte file
            // gives 3072 KiB, which passes the 1024 test and prints as "3 Mb".
            float setingsize = getFolderSize(file) / 1024;
            String sizing;

            // 1024 * 1024 KiB is one GiB, so a folder of 2,097,152 KiB prints as "2 Gb".
            if (setingsize >= 1024 * 1024) {
                sizing = (df2.format(setingsize / (1024 * 1024)) + " Gb");
            } else if (setingsize >= 1024) {
                sizing = (df2.format(setingsize / 1024) + " Mb");
            } else {
                sizing = (df2.format(setingsize) + " Kb");
            }
            // path holds full paths and item only names, at the same index; clicks and selections
            // use path, the grid text uses item.
            path.add(file.getPath());
            sdsize.add(sizing);

            // set icon based on file extension

            if (file.isDirectory()) {
                item.add(file.getName());
                arr[i] = foldericon;
                bitmap[i] = null;
            } else {
                item.add(file.getName());

                // Groups are tested top to bottom and the first match wins. endsWith is
                // case-sensitive, so "SONG.MP3" matches none of these lower-case endings and gets
                // fileicon unless a later group lists the upper-case form.
                if (file.getName().endsWith(".opus")||file.getName().endsWith(".aac")||
                        file.getName().endsWith(".m4a")||file.getName().endsWith(".mp3")||
                        file.getName().endsWith(".aif")||file.getName().endsWith(".cda")||
                        file.getName().endsWith(".mid")||file.getName().endsWith(".midi")||
                        file.getName().endsWith(".mpa")||file.getName().endsWith(".ogg")||
                        file.getName().endsWith(".wav")||file.getName().endsWith(".wma")||
                        file.getName().endsWith(".wpl")) {

                    arr[i] = mp3icon;
                    bitmap[i] = null;
                }
                else if(file.getName().endsWith(".mp4")||file.getName().endsWith(".3g2")||
                        file.getName().endsWith(".3gp")||file.getName().endsWith(".avi")||
                        file.getName().endsWith(".flv")||file.getName().endsWith(".h264")||
                        file.getName().endsWith(".m4v")||file.getName().endsWith(".mkv")||
                        file.getName().endsWith(".mov")||file.getName().endsWith(".mp4")||
                        file.getName().endsWith(".mpg")||file.getName().endsWith(".mpeg")||
                        file.getName().endsWith(".rm")||file.getName().endsWith(".swf")||
                        file.getName().endsWith(".vob")||file.getName().endsWith(".wmv"))
                {
                    arr[i]=mp4icon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".odt")||file.getName().endsWith(".pdf")||
                        file.getName().endsWith(".PDF")||file.getName().endsWith(".rtf")||
                        file.getName().endsWith(".tex")||file.getName().endsWith(".txt")||
                        file.getName().endsWith(".wks")||file.getName().endsWith(".wpd")||
                        file.getName().endsWith(".wps"))
                {
                    arr[i]=pdficon;
                    bitmap[i]=null;
                }

                else if(file.getName().endsWith(".bak")||file.getName().endsWith(".cab")||
                        file.getName().endsWith(".cfg")||file.getName().endsWith(".cpl")||
                        file.getName().endsWith(".cur")||file.getName().endsWith(".dll")||
                        file.getName().endsWith(".dmp")||file.getName().endsWith(".drv")||
                        file.getName().endsWith(".icns")||file.getName().endsWith(".ico")||
                        file.getName().endsWith(".ini")||file.getName().endsWith(".lnk")||
                        file.getName().endsWith(".msi")||file.getName().endsWith(".sys")||
                        file.getName().endsWith(".tmp"))
                {
                    arr[i]=fileicon;
                    bitmap[i]=null;
                }

                else if(file.getName().endsWith(".ods")||file.getName().endsWith(".xls")||
                        file.getName().endsWith(".xlsx"))
                {
                    arr[i]=excelicon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".doc")||file.getName().endsWith(".docx")||
                        file.getName().endsWith(".c")||file.getName().endsWith(".class")||
                        file.getName().endsWith(".cpp")||file.getName().endsWith(".cs")||
                        file.getName().endsWith(".h")||file.getName().endsWith(".java")||
                        file.getName().endsWith(".sh")||file.getName().endsWith(".swift")||
                        file.getName().endsWith(".vb"))
                {
                    arr[i]=wordicon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".key")||file.getName().endsWith(".odp")||
                        file.getName().endsWith(".pps")||file.getName().endsWith(".ppt")||
                        file.getName().endsWith(".pptx")||file.getName().endsWith(".java")||
                        file.getName().endsWith(".sh")||file.getName().endsWith(".swift")||
                        file.getName().endsWith(".vb"))

                {
                    arr[i]=wordicon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".asp")||file.getName().endsWith(".aspx")||
                        file.getName().endsWith(".cer")||file.getName().endsWith(".cfm")||
                        file.getName().endsWith(".cgi")||file.getName().endsWith(".pl")||
                        file.getName().endsWith(".css")||file.getName().endsWith(".htm")||
                        file.getName().endsWith(".HTML")||file.getName().endsWith(".js")||
                        file.getName().endsWith(".jsp")||file.getName().endsWith(".part")||
                        file.getName().endsWith(".php")||file.getName().endsWith(".py")||
                        file.getName().endsWith(".rss")||file.getName().endsWith(".xhtml"))

                {
                    arr[i]=browsericon;
                    bitmap[i]=null;
                }


                else if(file.getName().endsWith(".ai")||file.getName().endsWith(".bmp")||
                        file.getName().endsWith(".gif")||file.getName().endsWith(".ico")||
                        file.getName().endsWith(".jpeg")||file.getName().endsWith(".jpg")||
                        file.getName().endsWith(".png")||file.getName().endsWith(".ps")||
                        file.getName().endsWith(".psd")||file.getName().endsWith(".svg")||
                        file.getName().endsWith(".tif")||file.getName().endsWith(".tiff")
                        ||file.getName().endsWith(".JPG"))
                {
                    bitmap[i]=null;
                    arr[i]=picicon;

                }
                else if(file.getName().endsWith(".7z")||file.getName().endsWith(".arj")||
                        file.getName().endsWith(".deb")||file.getName().endsWith(".pkg")||
                        file.getName().endsWith(".rar")||file.getName().endsWith(".rpm")||
                        file.getName().endsWith(".tar.gz")||file.getName().endsWith(".z"))
                {
                    arr[i]=raricon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".zip")||file.getName().endsWith(".ziip")){
                    arr[i]=zipicon;
                    bitmap[i]=null;
                }
                else if(file.getName().endsWith(".apk")||file.getName().endsWith(".exe")||
                        file.getName().endsWith(".bin")||file.getName().endsWith(".bat")||
                        file.getName().endsWith(".cgi")||file.getName().endsWith(".pl")||
                        file.getName().endsWith(".com")||file.getName().endsWith(".gadget")||
                        file.getName().endsWith(".py")||file.getName().endsWith(".wsf")||
                        file.getName().endsWith(".jar")
                        )
                {

                    arr[i]=apkicon;
                    bitmap[i]=null;
                }
                else {
                    arr[i]=fileicon;
                    bitmap[i]=null;
                }
            }
        }
        // attach the adapter to the grid
        customAdapter = new CustomAdapter();
        myList.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();
        // Modal multiple choice: a long press checks an entry and starts the action mode that
        // ModeCallback drives.
        myList.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        myList.setMultiChoiceModeListener(new ModeCallback());
        // Reattached on every getDir; path.get(i) is read at click time and matches the adapter
        // attached together with it.
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                File file = new File(path.get(i));
                if (file.isDirectory()) {
                    // A folder that can't be read is not listed; only a dialog naming it is shown.
                    if (file.canRead())
                        getDir(path.get(i));
                    else {
                        new AlertDialog.Builder(Music.this)
                                .setIcon(R.drawable.folder)
                                .setTitle(
                                        "[" + file.getName()
                                                + "] folder can't be read!")
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            // Left empty: the button only closes the dialog.
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).show();

                    }
                } else
                {
                    try {

                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String ext=file.getName().substring(file.getName().lastIndexOf(".")+1);
                        String type = mime.getMimeTypeFromExtension(ext);
                        if (type == null) {
                            type = "*/*";
                        }
                        // The authority must match a FileProvider declared for the app;
                        // getUriForFile throws IllegalArgumentException for a file outside that
                        // provider's configured paths, caught below.
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);

                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setDataAndType(uri, type);
                        // Lets the receiving app read the content URI for this one intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {

                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {

                        e.printStackTrace();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Caches a row's views in the row's tag so a recycled row skips findViewById; id records the
     * position last bound to the row.
     */
    class ViewHolder{
        ImageView imageview;
        TextView imagename,imagesize;
        int id;
    }


    /**
     * Grid adapter over the activity's listing fields. Positions index item, sdsize and arr
     * directly, so it is valid only while those fields come from the same getDir call as count.
     */
    public class CustomAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public CustomAdapter() {
            // Inflater from the application context, held for the adapter's life.
            mInflater = (LayoutInflater)getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            // The position stands in as the item; nothing reads entries through getItem in the
            // shown code.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if(convertView==null)
            {
                holder=new ViewHolder();


                // Inflated with a null parent, so the row's root layout parameters from the XML
                // are not applied against the grid.
                convertView=mInflater.inflate(R.layout.rowsdcard1, null);
                holder.imageview=(ImageView)convertView.findViewById(R.id.rowimagesd);
                holder.imagename=(TextView)convertView.findViewById(R.id.rowtextsd);
                holder.imagesize=(TextView)convertView.findViewById(R.id.rowsizesd);
                convertView.setTag(holder);

            }
            else
            {
                holder=(ViewHolder)convertView.getTag();
            }
            // The ImageView's id is changed to the position, so a later lookup by R.id.rowimagesd
            // on a bound row no longer finds it.
            holder.imageview.setId(position);

            // Copies both lists into arrays on every call; the arrays share the list order, so
            // getSize[position] and name[position] equal sdsize.get(position) and
            // item.get(position).
            String[] name=new String[item.size()];
            String[] getSize=new String[sdsize.size()];

            name = item.toArray(name);
            getSize = sdsize.toArray(getSize);
            holder.imagesize.setText(getSize[position]);
            holder.imagename.setText((name[position]) + "");

            if(!item.get(position).toLowerCase().endsWith(".ai")&&!item.get(position).toLowerCase().endsWith(".bmp")&&
                    !item.get(position).toLowerCase().endsWith(".gif")&&!item.get(position).toLowerCase().endsWith(".ico")&&
                    !item.get(position).toLowerCase().endsWith(".jpeg")&&!item.get(position).toLowerCase().endsWith(".jpg")&&
                    !item.get(position).toLowerCase().endsWith(".png")&&!item.get(position).toLowerCase().endsWith(".ps")&&
                    !item.get(position).toLowerCase().endsWith(".psd")&&!item.get(position).toLowerCase().endsWith(".svg")&&
                    !item.get(position).toLowerCase().endsWith(".tif")&&!item.get(position).toLowerCase().endsWith(".tiff")
            )
            {

                holder.imageview.setImageResource(arr[position]);

            }
            else {

                holder.imageview.setImageResource(arr[position]);
            }


            holder.id=position;
            return convertView;

        }}

    /**
     * Handles the long-press action mode: creating it inflates the top menu, shows the bottom bar
     * and wires its actions; each check change rebuilds allSelectedItems; top menu clicks are
     * handled in onActionItemClicked; ending it hides the bar. Every action reads the selection by
     * splitting allSelectedItems, not by asking the grid.
     */
    private class ModeCallback implements AbsListView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate our menu from the corresponding resource file.
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            // The subtitle set in onItemCheckedStateChanged carries the selection count.
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();
            // Set again each time a mode is created, replacing the previous listener.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Split at tap time so it reflects the selection as it is now. This local
                    // array is the one the delete and Favourites dialogs capture, so finishing the
                    // mode right after showing them leaves their paths intact.
                    String[] items=allSelectedItems.split("\\>");
                    file  = new File[items.length];

                    for(int i=0;i<items.length;i++){
                        file[i] = new File(items[i]);
                    }
                    switch (item.getItemId()) {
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
                            intent.addFlags(
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(intent);
                            // Ending the mode clears the grid's checks and runs
                            // onDestroyActionMode, which hides the bottom bar.
                            mode.finish();
                            break;
                        case R.id.copy:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The "1>" prefix marks a copy for paste: "1>/m/a.mp3>" splits into
                            // "1" and "/m/a.mp3".
                            ClipData clip = ClipData.newPlainText("bestapps", "1>"+allSelectedItems);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(Music.this,"Marked for duplication", Toast.LENGTH_SHORT).show();
                            // Starts the SdcardStorage activity once the clip is set.
                            startActivity(new Intent(Music.this, SdcardStorage.class));
                            mode.finish();
                            break;
                        // Delete moves each selected entry into a Recycle folder at the storage
                        // root with renameTo instead of removing it.
                        case R.id.delete:
                            AlertDialog.Builder del=new AlertDialog.Builder(Music.this);
                            LayoutInflater inflater1= getLayoutInflater();
                            View dialogView1= inflater1.inflate(R.layout.delete_dialog,null);
                            del.setView(dialogView1);
                            final AlertDialog dialog1=del.create();
                            // Set on the created dialog before show so the window uses this
                            // animation style.
                            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            Button delyes= (Button) dialogView1.findViewById(R.id.yesindelete);
                            Button delcancel= (Button) dialogView1.findViewById(R.id.cancelindelete);
                            delyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Dismissed before the moves, so the dialog is gone whatever
                                    // the moves do.
                                    dialog1.dismiss();

                                    Random r = new Random();
                                    for (String path : items) {
                                        File file = new File(path);

                                        Uri path1 = Uri.parse("" + file);
                                        if (file.exists()) {

                                            File name = new File("" + file);
                                            File sourceL = new File("" + name.getPath());
                                            // Target keeps the entry's own name inside the Recycle
                                            // folder.
                                            File targetLocation = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), "" + name.getName());
                                            // If the Recycle folder already holds that name, a
                                            // random number from 0 to 99 is added after the full
                                            // name, counting upwards while that name is taken too.
                                            // For example, "song.mp3" can become "song.mp342".
                                            if (targetLocation.exists()) {

                                                int n = r.nextInt(100);
                                                File targetLocation1 = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), "" + name.getName() + n);
                                                while (targetLocation1.exists()) {
                                                    targetLocation1 = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator), "" + name.getName() + (++n));
                                                }
                                                // renameTo returns false when the move can't be
                                                // made, for example when the Recycle folder does not
                                                // exist or lies on another filesystem; the entry
                                                // then stays where it was and shows again after the
                                                // refresh.
                                                if (sourceL.renameTo(targetLocation1)) {

                                                }
                                            } else if (sourceL.renameTo(targetLocation)) {

                                            }
                                        }
                                    }
                                    // Relists the folder shown before the dialog, so moved entries
                                    // drop out of the grid.
                                    getDir(p);
                                }

                            });
                            delcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                            // A banner inside the dialog: hidden when loading fails, shown once an
                            // ad arrives.
                            AdView ad= (AdView) dialogView1.findViewById(R.id.larban);
                            final AdRequest adRequest= new AdRequest.Builder().build();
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
                            // Shown before the mode ends; the dialog's handlers use the captured
                            // items array, not the mode's state.
                            dialog1.show();
                            mode.finish();
                            break;
                        case R.id.cut:
                            ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The "2>" prefix marks a move, which paste carries out with renameTo.
                            ClipData clip2 = ClipData.newPlainText("cutfiles", "2>"+allSelectedItems);
                            clipboard2.setPrimaryClip(clip2);
                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();

                            mode.finish();
                            break;
                        // Copies the selected entries into a Favourites folder at the storage root
                        // with pastefile, leaving the originals in place.
                        case R.id.addtofvrt:
                            AlertDialog.Builder fav=new AlertDialog.Builder(Music.this);
                            LayoutInflater inflater2= getLayoutInflater();
                            View dialogView2= inflater2.inflate(R.layout.add_to_fav,null);
                            fav.setView(dialogView2);
                            final AlertDialog dialog2=fav.create();
                            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            Button favyes= (Button) dialogView2.findViewById(R.id.yesinfav);
                            Button favcancel= (Button) dialogView2.findViewById(R.id.cancelinfav);
                            favyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog2.dismiss();
                                    // Only the first selected entry is checked; a folder named
                                    // Favourites stops the whole copy.
                                    if (file[0].getName().equals("Favourites")) {
                                        Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Random r = new Random();
                                        for (String path : items) {
                                            File file = new File(path);

                                            Uri path1 = Uri.parse("" + file);
                                            if (file.exists()) {

                                                File name = new File("" + file);
                                                File sourceL = new File("" + name.getPath());
                                                File targetLocation = new File(String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator), "" + name.getName());
                                                // An existing name is skipped with a notice and
                                                // never overwritten; the other selected entries
                                                // still go ahead.
                                                if (targetLocation.exists()) {

                                                    Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();


                                                } else {
                                                    try {
                                                        // A folder is copied with its whole subtree. If the
                                                        // Favourites folder does not exist, opening the
                                                        // output stream throws, which lands in the catch and
                                                        // is only logged.
                                                        pastefile(sourceL, targetLocation);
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
                            AdView ad2= (AdView) dialogView2.findViewById(R.id.larban);
                            final AdRequest adRequest2= new AdRequest.Builder().build();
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
                            dialog2.show();
                            mode.finish();
                            break;

                    }
                    // Returning false leaves the tapped bottom item unmarked as selected.
                    return false;
                }
            });
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Rebuilds allSelectedItems from scratch on every change, walking positions in grid order.
         * With entries a, b and c and positions 0 and 2 checked, it becomes "pa>pc>" for their
         * paths, whatever order they were checked in.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {
            int cntChoice = myList.getCount();

            SparseBooleanArray sparseBooleanArray = myList.getCheckedItemPositions();

            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked entry sets the select-all toggle back to 1; select all relies on
                    // this, see below.
                    all=1;
                    allSelectedItems += path.get(i) + ">";

                }
            }
            final int checkedCount = myList.getCheckedItemCount();
            // Set the CAB subtitle according to total checked items
            switch (checkedCount) {
                case 0:
                    // Modal mode ends itself when the last check is removed, so this branch is
                    // seldom seen.
                    mode.setSubtitle("Selected");
                    break;
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // For example 3 of 10 entries checked shows "3 / 10".
                    mode.setSubtitle(checkedCount + " / " + myList.getAdapter().getCount());

                    break;
            }
        }

        /**
         * Splits the selection into the items field and a local File array once per click; open,
         * rename and properties act on element 0 only. Returning true marks the click as handled
         * whatever the case.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            items = allSelectedItems.split("\\>");
            final File[] file  = new File[items.length];

            for(int i=0;i<items.length;i++){
                file[i] = new File(items[i]);
            }
            heav=mydb2.getData();
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.open:

                    // With every entry checked, open refuses and only shows a notice.
                    if(myList.getAdapter().getCount()==myList.getCheckedItemCount())
                    {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // A readable folder is listed in place, with the action mode still
                        // running.
                        if (file[0].isDirectory()) {
                            if (file[0].canRead())
                                getDir(items[0]);
                            else {
                                new AlertDialog.Builder(Music.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle(
                                                "[" + file[0].getName()
                                                        + "] folder can't be read!")
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                    }
                                                }).show();

                            }
                        } else
                        {
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String ext=file[0].getName().substring(file[0].getName().lastIndexOf(".")+1);
                            String type = mime.getMimeTypeFromExtension(ext);
                            if (type == null) {
                                type = "*/*";
                            }

                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }

                    }
                    break;
                case R.id.instagram:
                    try {
                        String type = "image/*";
                        String filename = "/sample.jpg";
                        String media = Environment.getExternalStorageDirectory() + filename;
                        Uri urit = null;
                        Intent share = new Intent(Intent.ACTION_SEND);

                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        ArrayList<Uri> filest = new ArrayList<Uri>();
                        for (String path : items) {
                            // Uri.fromFile gives a file: URI, not a FileProvider content URI as
                            // the share and open actions use.
                            urit = Uri.fromFile(new File(path));
                            filest.add(urit);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, urit);
                        startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent);
                    }
                    break;
                // Same single-Uri share as the previous case; urit is declared outside the try so
                // the fallback can attach it.
                case R.id.Twitter: {
                    Uri urit = null;
                    try {

                        String type = "image/*";
                        Intent sharet = new Intent(android.content.Intent.ACTION_SEND);
                        sharet.setType(type);
                        sharet.setPackage("com.twitter.android");
                        ArrayList<Uri> filest = new ArrayList<Uri>();
                        for (String path : items) {
                            urit = Uri.fromFile(new File(path));
                            filest.add(urit);
                        }
                        sharet.putExtra(Intent.EXTRA_STREAM, urit);
                        startActivity(Intent.createChooser(sharet, "Share to"));

                    } catch (final Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        // Fallback opens a web compose page through ACTION_VIEW.
                        Intent i = new Intent();
                        i.putExtra(Intent.EXTRA_STREAM, urit);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                // Sends all selected files as content URIs to one named app package; a failure to
                // start shows a notice and leaves the mode running.
                case R.id.facebook:
                    try {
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
                        // Reached only when startActivity did not throw, so a failed share keeps
                        // the selection.
                        mode.finish();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same multi-file share, to another named app package.
                case R.id.WhatsApp:
                    try {
                        Intent intent5 = new Intent();
                        intent5.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent5.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent5.setType("*/*");
                        intent5.setPackage("com.whatsapp");
                        ArrayList<Uri> files3 = new ArrayList<Uri>();
                        for (String path : items) {
                            File file3 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file3);
                            files3.add(uri);
                        }

                        intent5.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files3);
                        startActivity(intent5);
                        mode.finish();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Renames the first selected entry inside its own folder; the typed text is the
                // base name and the extension comes from the old name.
                case R.id.renamefile:
                    Toast.makeText(Music.this, "yesrename", Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder renamedialog=new AlertDialog.Builder(Music.this);
                    LayoutInflater inflater1= getLayoutInflater();
                    View dialogView1= inflater1.inflate(R.layout.rename_dialog,null);
                    renamedialog.setView(dialogView1);
                    final AlertDialog dialog1=renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok= (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel= (Button) dialogView1.findViewById(R.id.cancelinrename);
                    EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The hint shows the current full name; the field itself starts empty.
                    edt.setHint(file[0].getName());
                    // An empty field still renames: "song.mp3" becomes ".mp3".
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog1.dismiss();
                            String fname = null;
                            // The extension kept is the one the old name ends with. For example,
                            // "clip.mp4" renamed to "holiday" becomes "holiday.mp4".
                            if(file[0].getName().endsWith(".png")){
                                fname = String.valueOf(edt.getText()+".png");
                            }
                            else if(file[0].getName().endsWith(".ai")){
                                fname = String.valueOf(edt.getText()+".ai");
                            }else if(file[0].getName().endsWith(".bmp")){
                                fname = String.valueOf(edt.getText()+".bmp");
                            }else if(file[0].getName().endsWith(".gif")){
                                fname = String.valueOf(edt.getText()+".gif");
                            }else if(file[0].getName().endsWith(".ico")){
                                fname = String.valueOf(edt.getText()+".ico");
                            }else if(file[0].getName().endsWith(".jpeg")){
                                fname = String.valueOf(edt.getText()+".jpeg");
                            }else if(file[0].getName().endsWith(".jpg")){
                                fname = String.valueOf(edt.getText()+".jpg");
                            }else if(file[0].getName().endsWith(".ps")){
                                fname = String.valueOf(edt.getText()+".ps");
                            }else if(file[0].getName().endsWith(".psd")){
                                fname = String.valueOf(edt.getText()+".psd");
                            }else if(file[0].getName().endsWith(".svg")){
                                fname = String.valueOf(edt.getText()+".svg");
                            }else if(file[0].getName().endsWith(".tif")){
                                fname = String.valueOf(edt.getText()+".tif");
                            }else if(file[0].getName().endsWith(".tiff")){
                                fname = String.valueOf(edt.getText()+".tiff");
                            }else if(file[0].getName().endsWith(".JPG")){
                                fname = String.valueOf(edt.getText()+".JPG");
                            }
                            else if(file[0].getName().endsWith(".mp4")){
                                fname = String.valueOf(edt.getText()+".mp4");
                            }else if(file[0].getName().endsWith(".3g2")){
                                fname = String.valueOf(edt.getText()+".3g2");
                            }else if(file[0].getName().endsWith(".3gp")){
                                fname = String.valueOf(edt.getText()+".3gp");
                            }else if(file[0].getName().endsWith(".avi")){
                                fname = String.valueOf(edt.getText()+".avi");
                            }else if(file[0].getName().endsWith(".flv")){
                                fname = String.valueOf(edt.getText()+".flv");
                            }else if(file[0].getName().endsWith(".h264")){
                                fname = String.valueOf(edt.getText()+".h264");
                            }else if(file[0].getName().endsWith(".m4v")){
                                fname = String.valueOf(edt.getText()+".m4v");
                            }else if(file[0].getName().endsWith(".mkv")){
                                fname = String.valueOf(edt.getText()+".mkv");
                            }else if(file[0].getName().endsWith(".mov")){
                                fname = String.valueOf(edt.getText()+".mov");
                            }else if(file[0].getName().endsWith(".mpg")){
                                fname = String.valueOf(edt.getText()+".mpg");
                            }else if(file[0].getName().endsWith(".mpeg")){
                                fname = String.valueOf(edt.getText()+".mpeg");
                            }else if(file[0].getName().endsWith(".rm")){
                                fname = String.valueOf(edt.getText()+".rm");
                            }else if(file[0].getName().endsWith(".swf")){
                                fname = String.valueOf(edt.getText()+".swf");
                            }else if(file[0].getName().endsWith(".vob")){
                                fname = String.valueOf(edt.getText()+".vob");
                            }else if(file[0].getName().endsWith(".wmv")){
                                fname = String.valueOf(edt.getText()+".wmv");
                            }
                            else if(file[0].getName().endsWith(".odt")){
                                fname = String.valueOf(edt.getText()+".odt");
                            }else if(file[0].getName().endsWith(".mp3")){
                                fname = String.valueOf(edt.getText()+".mp3");
                            }else if(file[0].getName().endsWith(".aac")){
                                fname = String.valueOf(edt.getText()+".aac");
                            }else if(file[0].getName().endsWith(".m4a")){
                                fname = String.valueOf(edt.getText()+".m4a");
                            }else if(file[0].getName().endsWith(".mp3")){
                                fname = String.valueOf(edt.getText()+".mp3");
                            }else if(file[0].getName().endsWith(".aif")){
                                fname = String.valueOf(edt.getText()+".aif");
                            }else if(file[0].getName().endsWith(".cda")){
                                fname = String.valueOf(edt.getText()+".cda");
                            }else if(file[0].getName().endsWith(".mid")){
                                fname = String.valueOf(edt.getText()+".mid");
                            }else if(file[0].getName().endsWith(".midi")){
                                fname = String.valueOf(edt.getText()+".midi");
                            }else if(file[0].getName().endsWith(".mpa")){
                                fname = String.valueOf(edt.getText()+".mpa");
                            }else if(file[0].getName().endsWith(".ogg")){
                                fname = String.valueOf(edt.getText()+".ogg");
                            }else if(file[0].getName().endsWith(".wav")){
                                fname = String.valueOf(edt.getText()+".wav");
                            }else if(file[0].getName().endsWith(".wma")){
                                fname = String.valueOf(edt.getText()+".wma");
                            }else if(file[0].getName().endsWith(".wpl")){
                                fname = String.valueOf(edt.getText()+".wpl");
                            }else if(file[0].getName().endsWith(".odt")){
                                fname = String.valueOf(edt.getText()+".odt");
                            }else if(file[0].getName().endsWith(".pdf")){
                                fname = String.valueOf(edt.getText()+".pdf");
                            }else if(file[0].getName().endsWith(".PDF")){
                                fname = String.valueOf(edt.getText()+".PDF");
                            }else if(file[0].getName().endsWith(".rtf")){
                                fname = String.valueOf(edt.getText()+".rtf");
                            }else if(file[0].getName().endsWith(".tex")){
                                fname = String.valueOf(edt.getText()+".tex");
                            }else if(file[0].getName().endsWith(".txt")){
                                fname = String.valueOf(edt.getText()+".txt");
                            }else if(file[0].getName().endsWith(".wks")){
                                fname = String.valueOf(edt.getText()+".wks");
                            }else if(file[0].getName().endsWith(".wps")){
                                fname = String.valueOf(edt.getText()+".wps");
                            }else if(file[0].getName().endsWith(".wpd")){
                                fname = String.valueOf(edt.getText()+".wpd");
                            }else if(file[0].getName().endsWith(".bak")){
                                fname = String.valueOf(edt.getText()+".bak");
                            }else if(file[0].getName().endsWith(".cab")){
                                fname = String.valueOf(edt.getText()+".cab");
                            }else if(file[0].getName().endsWith(".cfg")){
                                fname = String.valueOf(edt.getText()+".cfg");
                            }else if(file[0].getName().endsWith(".cpl")){
                                fname = String.valueOf(edt.getText()+".cpl");
                            }else if(file[0].getName().endsWith(".cur")){
                                fname = String.valueOf(edt.getText()+".cur");
                            }else if(file[0].getName().endsWith(".dll")){
                                fname = String.valueOf(edt.getText()+".dll");
                            }else if(file[0].getName().endsWith(".dmp")){
                                fname = String.valueOf(edt.getText()+".dmp");
                            }else if(file[0].getName().endsWith(".drv")){
                                fname = String.valueOf(edt.getText()+".drv");
                            }else if(file[0].getName().endsWith(".icns")){
                                fname = String.valueOf(edt.getText()+".icns");
                            }else if(file[0].getName().endsWith(".ico")){
                                fname = String.valueOf(edt.getText()+".ico");
                            }else if(file[0].getName().endsWith(".ini")){
                                fname = String.valueOf(edt.getText()+".ini");
                            }else if(file[0].getName().endsWith(".lnk")){
                                fname = String.valueOf(edt.getText()+".lnk");
                            }else if(file[0].getName().endsWith(".msi")){
                                fname = String.valueOf(edt.getText()+".msi");
                            }else if(file[0].getName().endsWith(".sys")){
                                fname = String.valueOf(edt.getText()+".sys");
                            }else if(file[0].getName().endsWith(".tmp")){
                                fname = String.valueOf(edt.getText()+".tmp");
                            }
                            // This starts a new if-chain. No name ends with an extension of both
                            // chains, so at most one of them sets fname.
                            if(file[0].getName().endsWith(".ods")){
                                fname = String.valueOf(edt.getText()+".ods");
                            }else if(file[0].getName().endsWith(".xls")){
                                fname = String.valueOf(edt.getText()+".xls");
                            }else if(file[0].getName().endsWith(".xlsx")){
                                fname = String.valueOf(edt.getText()+".xlsx");
                            }
                            // This starts another chain, again matched on the name's ending.
                            if(file[0].getName().endsWith(".doc")){
                                fname = String.valueOf(edt.getText()+".doc");
                            }else if(file[0].getName().endsWith(".cs")){
                                fname = String.valueOf(edt.getText()+".cs");
                            }else if(file[0].getName().endsWith(".sh")){
                                fname = String.valueOf(edt.getText()+".sh");
                            }else if(file[0].getName().endsWith(".docx")){
                                fname = String.valueOf(edt.getText()+".docx");
                            }else if(file[0].getName().endsWith(".h")){
                                fname = String.valueOf(edt.getText()+".h");
                            }else if(file[0].getName().endsWith(".swift")){
                                fname = String.valueOf(edt.getText()+".swift");
                            }else if(file[0].getName().endsWith(".c")){
                                fname = String.valueOf(edt.getText()+".c");
                            }else if(file[0].getName().endsWith(".java")){
                                fname = String.valueOf(edt.getText()+".java");
                            }else if(file[0].getName().endsWith(".vb")){
                                fname = String.valueOf(edt.getText()+".vb");
                            }
                            else if(file[0].getName().endsWith(".key")){
                                fname = String.valueOf(edt.getText()+".key");
                            }else if(file[0].getName().endsWith(".ppt")){
                                fname = String.valueOf(edt.getText()+".ppt");
                            }else if(file[0].getName().endsWith(".odp")){
                                fname = String.valueOf(edt.getText()+".odp");
                            }else if(file[0].getName().endsWith(".pptx")){
                                fname = String.valueOf(edt.getText()+".pptx");
                            }else if(file[0].getName().endsWith(".pps")){
                                fname = String.valueOf(edt.getText()+".pps");
                            }
                            else if(file[0].getName().endsWith(".asp")){
                                fname = String.valueOf(edt.getText()+".asp");
                            }else if(file[0].getName().endsWith(".cfm")){
                                fname = String.valueOf(edt.getText()+".cfm");
                            }else if(file[0].getName().endsWith(".css")){
                                fname = String.valueOf(edt.getText()+".css");
                            }else if(file[0].getName().endsWith(".js")){
                                fname = String.valueOf(edt.getText()+".js");
                            }else if(file[0].getName().endsWith(".php")){
                                fname = String.valueOf(edt.getText()+".php");
                            }else if(file[0].getName().endsWith(".xhtml")){
                                fname = String.valueOf(edt.getText()+".xhtml");
                            }else if(file[0].getName().endsWith(".aspx")){
                                fname = String.valueOf(edt.getText()+".aspx");
                            }else if(file[0].getName().endsWith(".cgi")){
                                fname = String.valueOf(edt.getText()+".cgi");
                            }else if(file[0].getName().endsWith(".htm")){
                                fname = String.valueOf(edt.getText()+".htm");
                            }else if(file[0].getName().endsWith(".jsp")){
                                fname = String.valueOf(edt.getText()+".jsp");
                            }else if(file[0].getName().endsWith(".py")){
                                fname = String.valueOf(edt.getText()+".py");
                            }else if(file[0].getName().endsWith(".cer")){
                                fname = String.valueOf(edt.getText()+".cer");
                            }else if(file[0].getName().endsWith(".pl")){
                                fname = String.valueOf(edt.getText()+".pl");
                            }else if(file[0].getName().endsWith(".HTML")){
                                fname = String.valueOf(edt.getText()+".HTML");
                            }else if(file[0].getName().endsWith(".part")){
                                fname = String.valueOf(edt.getText()+".part");
                            }else if(file[0].getName().endsWith(".rss")){
                                fname = String.valueOf(edt.getText()+".rss");
                            }
                            else if(file[0].getName().endsWith(".7z")){
                                fname = String.valueOf(edt.getText()+".7z");
                            }else if(file[0].getName().endsWith(".pkg")){
                                fname = String.valueOf(edt.getText()+".pkg");
                            }else if(file[0].getName().endsWith(".tar")){
                                fname = String.valueOf(edt.getText()+".tar");
                            }else if(file[0].getName().endsWith(".arj")){
                                fname = String.valueOf(edt.getText()+".arj");
                            }else if(file[0].getName().endsWith(".rar")){
                                fname = String.valueOf(edt.getText()+".rar");
                            }else if(file[0].getName().endsWith(".z")){
                                fname = String.valueOf(edt.getText()+".z");
                            }else if(file[0].getName().endsWith(".deb")){
                                fname = String.valueOf(edt.getText()+".deb");
                            }else if(file[0].getName().endsWith(".rpm")){
                                fname = String.valueOf(edt.getText()+".rpm");
                            }else if(file[0].getName().endsWith(".zip")){
                                fname = String.valueOf(edt.getText()+".zip");
                            }else if(file[0].getName().endsWith(".ziip")){
                                fname = String.valueOf(edt.getText()+".ziip");
                            }
                            else if(file[0].getName().endsWith(".apk")){
                                fname = String.valueOf(edt.getText()+".apk");
                            }else if(file[0].getName().endsWith(".bat")){
                                fname = String.valueOf(edt.getText()+".bat");
                            }else if(file[0].getName().endsWith(".wsf")){
                                fname = String.valueOf(edt.getText()+".wsf");
                            }else if(file[0].getName().endsWith(".exe")){
                                fname = String.valueOf(edt.getText()+".exe");
                            }else if(file[0].getName().endsWith(".cgi")){
                                fname = String.valueOf(edt.getText()+".cgi");
                            }else if(file[0].getName().endsWith(".gadget")){
                                fname = String.valueOf(edt.getText()+".gadget");
                            }else if(file[0].getName().endsWith(".jar")){
                                fname = String.valueOf(edt.getText()+".jar");
                            }else if(file[0].getName().endsWith(".bin")){
                                fname = String.valueOf(edt.getText()+".bin");
                            }
                            // no known extension: a folder takes the typed name as is, a file keeps its own
                            if (fname == null) {
                                // The kept suffix starts at the last dot, so "backup.tar.gz"
                                // renamed to "old" becomes "old.gz". A dot at index 0, as in
                                // ".nomedia", keeps no suffix because the index must be above 0.
                                fname = String.valueOf(edt.getText());
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }
                            // An empty child name resolves to the parent path itself, so from
                            // names the same entry as file[0].
                            File from      = new File(file[0].getPath(), "");
                            // The new name is placed in the same folder as the old one.
                            File to        = new File(file[0].getParent(), fname);
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo's boolean result is not read here; the refresh below shows
                            // whichever name the entry has afterwards.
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
                    // Same load-and-toggle banner as the other dialogs, using the rename layout's
                    // own id.
                    AdView ad1= (AdView) dialogView1.findViewById(R.id.larbanr);
                    final AdRequest adRequest1= new AdRequest.Builder().build();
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

                // Size is shown in whole KiB or whole MiB, each step an integer division.
                // 5,500,000 bytes gives 5371 KiB, which is at least 1024, so it shows "5 Mb".
                // There is no GiB step, so 3 GiB shows "3072 Mb".
                case R.id.properties:
                    long Filesize = getFolderSize(file[0])/1024;
                    String value;
                    if (Filesize >=1024) {

                        value = (Filesize / 1024) + " Mb";

                    } else {

                        value = Filesize + " Kb";
                    }

                    // The date is the entry's last-modified time; a missing path gives 0, the
                    // start of the epoch.
                    Date date = new Date(file[0].lastModified());
                    // Date only, in the device's default locale style.
                    String createddate = DateFormat.getDateInstance().format(date);

                    // A plain Dialog with a custom layout; both buttons only dismiss it.
                    final Dialog properties = new Dialog(Music.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename= (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());

                    TextView filetype= (TextView) properties.findViewById(R.id.typeinproperties);
                    if(file[0].isDirectory()){
                        filetype.setText("Directory");
                    }
                    else {
                        filetype.setText("File");
                    }

                    TextView fileloc= (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());

                    TextView  filesize= (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);

                    TextView filedate= (TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);

                    Button propok= (Button) properties.findViewById(R.id.okinproperties);
                    Button propcancel= (Button) properties.findViewById(R.id.cancelinproperties);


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
                // Toggles between checking and unchecking every entry, driven by all and not by
                // the grid's current state.
                case R.id.selectAll:

                    if (all==1) {
                        item.setIcon(ContextCompat.getDrawable(Music.this,R.drawable.selectall));

                        // Cleared here and refilled by onItemCheckedStateChanged, which runs for
                        // each setItemChecked call.
                        allSelectedItems = "";
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            myList.setItemChecked(i, true);
                        }

                        item.setIcon(ContextCompat.getDrawable(Music.this,R.drawable.deselect));

                        // Must come after the loop: each check fires onItemCheckedStateChanged,
                        // which sets all back to 1.
                        all=0;
                    }
                    else if(all==0) {
                        item.setIcon(ContextCompat.getDrawable(Music.this,R.drawable.deselect));
                        // Unchecking the last entry ends the modal mode, which hides the bottom
                        // bar.
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            myList.setItemChecked(i, false);
                        }
                        item.setIcon(ContextCompat.getDrawable(Music.this,R.drawable.selectall));
                        all=1;
                    }
                    break;

                // Same multi-file share as the bottom bar's share action.
                case R.id.sharingfile:
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent2.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent2.setType("*/*");
                    ArrayList<Uri> files = new ArrayList<Uri>();
                    for (String path : items) {
                        File file1 = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
                        files.add(uri);

                    }
                    intent2.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(intent2);
                    mode.finish();
                    break;

                default:
                    break;
            }
            //return true in order to tell Android we’ve handled action items by ourselves.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Undoes the visibility change made in onCreateActionMode.
            btm.setVisibility(View.GONE);

        }

    }

    /**
     * Removes dir and everything under it depth-first: files inside are deleted, subfolders
     * recurse, and the folder itself is deleted last, once empty. For a plain file only the final
     * delete runs. The boolean results of delete are not read, so a failure deletes less without
     * any report.
     */
    public void DeleteRecursive(File dir) throws IOException {
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                File temp = new File(dir, children[i]);
                if (temp.isDirectory()) {
                    DeleteRecursive(temp);
                }
                else {
                    temp.delete();
                }
            }
        }

        dir.delete();
    }

    /**
     * Copies spath to tpath. A folder is recreated with mkdir, which makes one level only, so
     * tpath's parent must already exist; each child is then copied into it by recursion. An
     * existing target folder is merged into, and existing files are overwritten.
     */
    public void pastefile(File spath, File tpath) throws IOException
    {
        if(spath.isDirectory())
        {
            if(!tpath.exists())
            {
                tpath.mkdir();
            }

            String[] folder_contents=spath.list();
            for(String file:folder_contents)
            {
                File srcFile = new File(spath, file);
                File destFile = new File(tpath, file);
                pastefile(srcFile, destFile);
            }
        }

        else
        {
            // FileOutputStream truncates an existing tpath and fails with FileNotFoundException
            // when its directory is missing. Both streams are closed on every path.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream; the loop stops at the first result that is not
                // positive.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        }
    }
    /**
     * Returns the total length in bytes of every file under f. A directory's own entry adds
     * nothing. File.length gives 0 for a missing path. An unreadable directory makes listFiles
     * return null, and then counts as empty.
     */
    public static long getFolderSize(File f) {
        // For example a folder holding a 100-byte file and a subfolder with a 50-byte file totals
        // 150.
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
     * Inflates the top-bar menu handled by onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return true;
    }

    /**
     * Handles the top-bar menu: column count, new folder and paste. Returns true for every item,
     * unknown ones included.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Read before any dialog opens; paste clears myPath inside its loop, and newp lets it
        // relist the same folder.
        final String newp=(String)myPath.getText();
        switch (item.getItemId())
        {
            case R.id.gviewpics:
                // Two columns for a grid look, one column for a list look; the adapter is
                // unchanged.
                myList.setNumColumns(2);
                break;
            case R.id.lviewpics:
                myList.setNumColumns(1);
                break;
            case R.id.newf:
                final Dialog newfolder=new Dialog(Music.this);
                newfolder.setContentView(R.layout.new_folder_dialog);

                Button newfyes= (Button) newfolder.findViewById(R.id.yesinnewfolder);
                Button newfcancel= (Button) newfolder.findViewById(R.id.cancelinnewfolder);
                final EditText edt= (EditText) newfolder.findViewById(R.id.nameinnewfolder);
                newfyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newfolder.dismiss();
                        String fname = String.valueOf(edt.getText());
                        // The new folder always goes under root, not the folder now shown. mkdirs
                        // also creates missing parents, so "a/b" makes two levels; an empty name
                        // points at root, which already exists.
                        File directory = new File(root  +"/"+ fname);

                        directory.mkdirs();
                        // Lists root afterwards, even when another folder was shown.
                        getDir(root);
                    }
                });
                newfcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newfolder.dismiss();
                    }
                });
                AdView ad1= (AdView) newfolder.findViewById(R.id.larban);
                final AdRequest adRequest1= new AdRequest.Builder().build();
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
                newfolder.show();

                break;
            // Pastes the paths on the clipboard into the folder now shown, copying or moving by
            // the clip's prefix.
            case R.id.pasting:
                AlertDialog.Builder paste=new AlertDialog.Builder(this);
                LayoutInflater inflater= getLayoutInflater();
                View dialogView= inflater.inflate(R.layout.paste_dialog,null);
                paste.setView(dialogView);
                final AlertDialog dialog=paste.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                Button pastepok= (Button) dialogView.findViewById(R.id.yesinpaste);
                Button pastecancel= (Button) dialogView.findViewById(R.id.cancelinpaste);
                pastepok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try
                        {
                            dialog.dismiss();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Only shows a notice; the code below still runs and relies on the
                            // catch when no earlier paste has filled cutcopypath.
                            if(clipboard.getPrimaryClip()==null)
                            {
                                Toast.makeText(Music.this,"Please First Copy any file and then perform Paste",Toast.LENGTH_SHORT).show();
                            }
                            if(clipboard.getPrimaryClip()!=null){
                                ClipData.Item data = clipboard.getPrimaryClip().getItemAt(0);

                                // clip text is "<1 copy | 2 cut>" followed by ">"-separated paths
                                String []parts = data.getText().toString().split("\\>");

                                cutcopy=parts[0];
                                // One fewer than the parts, since parts[0] is the prefix.
                                cutcopypath= new String[parts.length-1];
                                pp=new String[parts.length-1];
                                for(int i=1;i<parts.length;i++){
                                    cutcopypath[i-1]=parts[i];

                                }
                            }

                            // When cutcopypath is still null, this loop throws the
                            // NullPointerException caught at the end.
                            for(int i=0;i<cutcopypath.length;i++){
                                pp[i]=cutcopypath[i];
                                File name = new File(pp[i]);

                                File sourceL = new File("" + pp[i]);
                                // The target keeps the source's name inside the directory now
                                // shown. A copy onto another existing file of that name truncates
                                // and overwrites it.
                                File targetLocation = new File(myPath.getText()+File.separator+name.getName());
                                try {
                                    // An entry pasted into its own folder is skipped: copying it
                                    // would truncate it, and a cut would delete it. "2" moves the
                                    // entry with renameTo, which works only inside one filesystem.
                                    // "1" copies it recursively with pastefile. Any other prefix
                                    // leaves the entry untouched.
                                    if (targetLocation.getCanonicalFile().equals(sourceL.getCanonicalFile())) {
                                        Toast.makeText(Music.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                    } else if (cutcopy.equals("2")) {

                                        if (sourceL.renameTo(targetLocation)) {

                                            // After a move, the old path's MediaStore row is
                                            // removed and a scan of the old path is requested, so
                                            // media listings don't keep the stale entry.
                                            deleteFileFromMediaStore(getContentResolver(), sourceL);
                                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(sourceL)))));

                                        } else {
                                            Toast.makeText(Music.this, "pasting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                        }

                                    } else if (cutcopy.equals("1")) {

                                        // A copy of a folder recreates its whole subtree in the
                                        // target.
                                        pastefile(sourceL, targetLocation);
                                    }
                                } catch (IOException e) {
                                    // A failed copy is only logged; the loop goes on with the next
                                    // path.
                                    ThrowableExtension.printStackTrace(e);
                                }

                                // getDir writes newp back into myPath, so the next iteration again
                                // builds its target inside the same folder; the listing is
                                // refreshed once per pasted entry.
                                myPath.setText("");
                                getDir(newp);
                            }


                        }
                        catch(NullPointerException e){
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

            default:
                break;
        }
        return true;
    }
    /**
     * Deletes a single file, not a folder tree; on success its MediaStore row is removed too, and
     * a notice reports success, failure or a missing path.
     */
    public void deleteFile(Context context, String path) {

        File file2 = new File(path);
        // Made absolute so a relative path resolves against the process's working directory before
        // exists and delete.
        String absolutePath = file2.getAbsolutePath();
        File f = new File(absolutePath);
        if (f.exists()) {
            if (f.delete()) {

                deleteFileFromMediaStore(context.getContentResolver(), f);
                Toast.makeText(context, "yes" + path, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "not" + path, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "both failed idiot.... :( "+ path, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Deletes the MediaStore rows whose DATA column equals the file's canonical path, and tries
     * the absolute path when that removes nothing and differs, as it does when the path goes
     * through a symbolic link.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If resolving the canonical path fails, the absolute path is used, and the second
            // query below is then skipped because both strings are equal.
            canonicalPath = file.getAbsolutePath();
        }
        // The files table of the external volume, which covers media and non-media entries alike.
        final Uri uri = MediaStore.Files.getContentUri("external");
        // delete returns the number of rows removed; 0 means no row held this path.
        final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }
    }

}
