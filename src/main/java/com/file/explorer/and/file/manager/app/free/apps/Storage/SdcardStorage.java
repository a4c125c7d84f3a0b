/*
 * Browses a storage volume as a grid of names, sizes and type icons, and lets the user open,
 * rename, copy, cut, paste, share, recycle, favourite and inspect entries. onCreate derives root
 * from the app's primary external files directory and starts LoadApplications, whose onPostExecute
 * calls getDir(root) after a one-second pause. getDir fills the parallel lists item, sdsize and
 * path and the icon array arr, which CustomAdapter and the click handler read by grid position.
 * Checking rows in the modal multi-choice mode rebuilds allSelectedItems, a '>'-joined path string
 * that every selection action splits again. Cut and copy put that string on the clipboard behind a
 * "2>" or "1>" code, and the paste menu entry reads it back into the folder shown in myPath.
 */
package com.file.explorer.and.file.manager.app.free.apps.Storage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.os.EnvironmentCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.file.explorer.and.file.manager.app.free.apps.ExitActivity;
import com.file.explorer.and.file.manager.app.free.apps.MainActivity;
import com.file.explorer.and.file.manager.app.free.apps.R;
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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SdcardStorage extends AppCompatActivity {

    /**
     * Static, so one value is shared by every instance of this activity and outlives each of them.
     * onCreate derives it. getDir compares each listed folder with it to choose parentpath, and
     * onBackPressed compares the shown path with it, and with it plus a trailing slash, to decide
     * when to open MainActivity instead of climbing.
     */
    public static String root = null;
    /**
     * Rebuilt from allSelectedItems by the bottom-bar listener each time one of its actions is
     * tapped; the favourites check reads element 0. onActionItemClicked builds its own local array
     * of the same name and does not touch this field.
     */
    File[] file = new File[0];
    /**
     * App-specific directories from ContextCompat.getExternalFilesDirs, one per volume, primary
     * volume first; root is derived from element 0 only.
     */
    public File[] f;
    String heav = null;
    /**
     * Created and shown in LoadApplications.onPreExecute, dismissed in its onPostExecute once the
     * root listing is built, and cancelled in onDestroy if it is still on screen then.
     */
    private ProgressDialog progress = null;
    /**
     * Display names of the listed entries. getDir fills item, sdsize, path and arr together, in
     * the order File.listFiles returned, so index i of each describes the same entry; the adapter,
     * the click handler and the selection code all depend on that alignment.
     */
    private List<String> item = null;
    private TextView myPath;
    GridView myList;
    /**
     * Entry count of the current listing. CustomAdapter.getCount returns it, so it has to equal
     * the lengths of item, sdsize, path and arr from the same getDir call or the adapter will ask
     * for rows those lists do not have.
     */
    private int count = 0;
    /**
     * Full paths of the listed entries. The item click handler and onItemCheckedStateChanged map a
     * grid position to a file through this list, so every selection action ends up reading it.
     */
    private List<String> path = null;
    /**
     * Size text per entry, such as "1.5 Mb", built in getDir from getFolderSize and shown by
     * CustomAdapter.
     */
    private List<String> sdsize = null;
    CustomAdapter customAdapter;
    /**
     * Folder that back navigation relists: the parent of the shown folder with a trailing slash
     * added, or root itself while root is shown.
     */
    String parentpath = null;
    /**
     * Set to each entry in turn by the getDir loop, so after a listing it holds the last entry of
     * that folder; onBackPressed calls isDirectory on it.
     */
    File filepth;
    /**
     * One slot per listed entry. getDir stores null in every slot, and the adapter draws the
     * resource id from arr instead.
     */
    Bitmap[] bitmap;
    /**
     * Drawable ids for the type groups. getDir copies one of them into arr for each entry and
     * CustomAdapter hands it to setImageResource.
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
     * Icon resource id per listed entry, indexed like path.
     */
    int arr[];
    private PackageManager packageManager = null;
    LinearLayout btm;
    TextView copy;
    TextView cut;
    TextView sl;
    /**
     * Folder passed to the most recent getDir call; the rename handler relists it after renaming.
     */
    String p = null;
    /**
     * Selected paths, each followed by '>', e.g. "/a/x.jpg>/a/y>". onItemCheckedStateChanged
     * rebuilds it from scratch on every check change. Cut and copy prefix it with their code; the
     * selection actions split it on '>', and String.split drops the trailing empty piece.
     */
    String allSelectedItems = "";
    List<String> itemList = new ArrayList<String>();
    /**
     * Filled while pasting: cutcopypath holds the clipboard paths that follow the leading code,
     * and pp receives the same paths one at a time as the paste loop runs.
     */
    String[] cutcopypath, pp;
    /**
     * Leading field of the clipboard text read at paste time: "1" was written by copy and "2" by
     * cut.
     */
    String cutcopy;
    /**
     * Select-all toggle: 1 means the next tap checks every row, 0 means it unchecks every row.
     * onItemCheckedStateChanged puts it back to 1 whenever it finds a checked row.
     */
    int all = 1;
    /**
     * Set to 1 by most item-click branches that act on a file and to 0 by the final else that
     * handles names with no listed extension.
     */
    int jin = 0;
    //The adview of the screen
    private AdView adView;
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_phone);

        // Safe to start before the views are found: onPostExecute is delivered on the main thread,
        // so it cannot run until onCreate has returned, and by then myPath, myList and root below
        // are all set. The task also sleeps one second before that.
        new LoadApplications().execute();
        myPath = (TextView) findViewById(R.id.pathfav);
        myList = (GridView) findViewById(R.id.listfav);

        // The bottom bar with the selection actions stays hidden until a long press starts the
        // selection action mode; ModeCallback shows it when that mode starts and hides it when it
        // ends.
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        btm.setVisibility(View.GONE);
        // One File per storage volume the app can use, primary volume first. An entry is null for
        // a volume that is not available, which the loop below allows for.
        f = ContextCompat.getExternalFilesDirs(this, null);
        // Cuts the app's own part off the primary files directory. For
        // "/storage/emulated/0/Android/data/<package>/files" the parent is
        // ".../Android/data/<package>"; removing "/Android/data/" leaves
        // "/storage/emulated/0<package>", and removing the package name leaves
        // "/storage/emulated/0".
        String path = (f[0].getParent().replace("/Android/data/", "")).replace(getPackageName(), "");
        Log.d("DIRS", path);
        for (int i = 0; i < f.length; i++) {

            // An unmounted or ejected volume gives a null entry, which has no root to log.
            if (f[i] != null) {
                // The same reduction for each other volume; the result is only logged and root
                // keeps the primary volume's value.
                String path1 = (f[i].getParent().replace("/Android/data/", "")).replace(getPackageName(), "");

                Log.d("DIRS", path1);
            }
        }


        // root is assigned here, before LoadApplications can deliver onPostExecute, so
        // getDir(root) there always sees it set.
        root = String.valueOf(path);

        // The block below lists the top-level entries of primary storage through
        // FileFilterDateIntervalUtils and prints each name with its modification day, formatted by
        // sdf, to standard output.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        FileFilterDateIntervalUtils filter = new FileFilterDateIntervalUtils("2018-10-12", "2018-10-22");

        File folder = new File(Environment.getExternalStorageDirectory() + File.separator);
        File[] files = folder.listFiles(filter);

        for (File f : files) {
            System.out.println(f.getName() + " " + sdf.format(new Date(f.lastModified())));
        }

        checkSDCardStatus();
        if (checkSDCardStatus()) {

            File sdCardPath = Environment.getExternalStorageDirectory();
        }


    }

    private boolean checkSDCardStatus() {

        String SDCardStatus = Environment.getExternalStorageState();
        switch (SDCardStatus) {
            case Environment.MEDIA_MOUNTED:
                return true;

            case Environment.MEDIA_MOUNTED_READ_ONLY:
                return true;

            case Environment.MEDIA_REMOVED:
                return true;

            default:
                return true;
        }
    }

    /**
     * Reads the platform's volume list from StorageManager through reflection and returns the path
     * of the first volume that is removable, not emulated and mounted and whose path does not
     * contain "USB" in any letter case. An empty string comes back when no volume qualifies or any
     * reflective step throws.
     */
    private String getRemovableSDCardStoragePath() {
        String path = "";
        try {
            StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            // getVolumeList is looked up by name with getDeclaredMethod, so it has to be declared
            // on the runtime class of sm itself; otherwise NoSuchMethodException goes to the catch
            // below.
            Method method = sm.getClass().getDeclaredMethod("getVolumeList");
            method.setAccessible(true);
            Object[] sVols = (Object[]) method.invoke(sm);
            for (final Object volume : sVols) {
                Class<? extends Object> sVolumeClass = volume.getClass();
                // The casts unbox the field values. A missing field gives null from
                // getDeclaredFieldValue, the unboxing then throws, and the outer catch turns that
                // into an empty result.
                boolean removable = (Boolean) getDeclaredFieldValue("mRemovable", sVolumeClass, volume);
                boolean emulated = (Boolean) getDeclaredFieldValue("mEmulated", sVolumeClass, volume);
                boolean mounted = true;
                // A volume whose state field is missing (null) counts as mounted; only a present
                // state other than MEDIA_MOUNTED clears the flag.
                Object state = getDeclaredFieldValue("mState", sVolumeClass, volume);
                if (state != null && !state.equals(Environment.MEDIA_MOUNTED)){
                    mounted = false;
                }
                if (removable && !emulated && mounted) {
                    path = getDeclaredFieldValue("mPath", sVolumeClass, volume).toString();
                    // Locale.US keeps the upper-casing independent of the device language, so the
                    // "USB" test gives the same answer on every locale.
                    if(path.toUpperCase(Locale.US).contains("USB")){
                        // Cleared before continuing so a USB path cannot be returned if no later
                        // volume qualifies.
                        path = "";
                        continue; /* Don't want USB flash or USB HDD*/
                    }
                    // The first qualifying volume wins; later ones are not looked at.
                    break;
                }
            }

        } catch (Exception e) {
            path = "";
        }
        return path;
    }

    /**
     * Reads a field by name from an object through reflection, opening private fields with
     * setAccessible. Every failure, including a missing field or an access error, yields null
     * instead of an exception, so callers have to handle null.
     */
    public static Object getDeclaredFieldValue(String fieldname, Class<?> sVolumeClass, Object volume) {
        Object value = null;
        try {
            // getDeclaredField sees only fields declared by that exact class, not inherited ones,
            // so a field declared on a superclass also yields null here.
            final Field field = sVolumeClass.getDeclaredField(fieldname);
            field.setAccessible(true);
            value = field.get(volume);
        } catch (NoSuchFieldException e) {
            value = null;
        } catch (IllegalAccessException e) {
            value = null;
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    /**
     * Searches the top-level mount directory for a second storage path. The first non-empty
     * segment of the primary path picks that directory, and the first child that differs from the
     * primary path and either contains "sdcard" in lower case or, from API 21, is reported
     * removable is returned. null when none matches or the directory does not exist.
     */
    public String getExternalStoragePath() {
        String check = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] split = check.split("/");
        // Keeps only the first real segment: "/storage/emulated/0" splits into "", "storage",
        // "emulated", "0"; the empty piece is skipped and temp becomes "/storage".
        String temp = "/";
        for (int i = 0; i < split.length; i++) {
            if (split[i].trim().length() > 0){
                temp += split[i];
                break;
            }
        }
        File mount = new File(temp);
        if (mount.exists()) {
            final File[] files = mount.listFiles();
            for (File file : files) {
                final String path = file.getAbsolutePath();
                Log.d("SDCARD", path);
                // The primary path itself is skipped, so "/storage/emulated/0" cannot be returned,
                // but a sibling such as "/storage/emulated" is still tested.
                if (!path.equals(check)) {
                    if (path.toLowerCase().contains("sdcard")){
                        return path;
                    }
                    // isExternalStorageRemovable(File) exists only from API 21 and throws
                    // IllegalArgumentException for a path that is not on a storage device; that is
                    // a RuntimeException, so it is logged and the search goes on with the next
                    // child.
                    if (Build.VERSION.SDK_INT >= 21) {
                        try {
                            if (Environment.isExternalStorageRemovable(file)) {
                                return path;
                            }
                        } catch (RuntimeException e) {
                            Log.e("SDCARD", "RuntimeException: " + e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns candidate removable-card roots. The first method asks the platform per app
     * directory; the second runs only when the first found nothing. The result is then filtered by
     * a name rule that depends on the API level, and the order of discovery is kept.
     */
    public String[] getExternalStorageDirectories() {

        List<String> results = new ArrayList<String>();
        // getExternalFilesDirs needs API 19. Each entry is cut at "/Android", so
        // "/storage/1A2B-3C4D/Android/data/<package>/files" gives "/storage/1A2B-3C4D".
        if (Build.VERSION.SDK_INT >= 19) {//Method 1 for KitKat & above
            File[] externalDirs = getExternalFilesDirs(null);

            for (File file : externalDirs) {
                String path = file.getPath().split("/Android")[0];
                boolean addPath = false;
                // From API 21 only removable volumes are kept; on API 19 and 20 a volume is kept
                // when its state is "mounted", which also keeps the primary volume.
                if (Build.VERSION.SDK_INT >= 21) {
                    addPath = Environment.isExternalStorageRemovable(file);
                } else {
                    addPath = "mounted".equals(EnvironmentCompat.getStorageState(file));
                }
                if (addPath) {
                    results.add(path);
                }
            }
        }
        // Runs only when the first method added nothing. It starts a process with the command
        // string below and reads its combined output in 1024-byte chunks; any exception is
        // printed.
        if (results.isEmpty()) {//Method 2 for all versions
            String output = "";
            try {
                final Process process = new ProcessBuilder().command("mount | grep /dev/block/vold").redirectErrorStream(true).start();
                process.waitFor();
                final InputStream is = process.getInputStream();
                final byte[] buffer = new byte[1024];
                while (is.read(buffer) != -1) {
                    output = output + new String(buffer);
                }
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (!output.trim().isEmpty()) {
                // Each output line contributes its third space-separated field.
                String devicePoints[] = output.split("\n");
                for (String voldPoint: devicePoints) {
                    results.add(voldPoint.split(" ")[2]);
                }
            }
        }    //Below few lines is to remove paths which may not be external memory card, like OTG
        // From API 23 a path survives only when, in lower case, it ends with four hex digits, a
        // hyphen and four more, e.g. "/storage/1a2b-3c4d". matches() tests the whole string, so
        // the leading ".*" admits any prefix and the end is anchored.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                    Log.d("SDCARD", results.get(i) + " might not be extSDcard");
                    // Decrementing i after the removal makes the loop test the element that slid
                    // into slot i; without it, every element after a removed one would be skipped.
                    results.remove(i--);
                }
            }
        } else {
            // Below API 23 the rule is only a substring test: "ext" or "sdcard" anywhere in the
            // lower-cased path.
            for (int i = 0; i < results.size(); i++) {
                if (!results.get(i).toLowerCase().contains("ext") && !results.get(i).toLowerCase().contains("sdcard")) {
                    Log.d("SDCARD1", results.get(i) + " might not be extSDcard");
                    results.remove(i--);
                }
            }
        }


        // Copies the surviving paths into an array in list order; it can be empty.
        String[] storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); ++i) {
            storageDirectories[i] = results.get(i);
        }

        return storageDirectories;
    }


    /**
     * Lists one folder into the grid. It records the folder in myPath and p, rebuilds item,
     * sdsize, path, arr and bitmap in File.listFiles order, chooses parentpath for back
     * navigation, and installs a new CustomAdapter plus the multi-choice and click listeners.
     * Every place that opens or refreshes a folder goes through here.
     */
    private void getDir(String dirPath) {
        myPath.setText(dirPath);
        p = dirPath;
        item = new ArrayList<String>();
        sdsize = new ArrayList<String>();
        path = new ArrayList<String>();
        File f = new File(dirPath);

        // files is used without a null check, so dirPath must name an existing, readable
        // directory; the click and open handlers test canRead before they call this.
        File[] files = f.listFiles();

        // Inside root, parentpath becomes the parent plus "/": showing
        // "/storage/emulated/0/Music/Pop" gives "/storage/emulated/0/Music/". At root it stays
        // root, so back cannot climb above it.
        if (!dirPath.equals(root)) {
            parentpath = f.getParent() + "/";
        } else
            parentpath = root;

        // count, arr and bitmap are all sized from the same listing, which keeps them in step with
        // the lists filled below.
        count = files.length;
        arr = new int[files.length];
        bitmap = new Bitmap[files.length];
        for (int i = 0; i < files.length; i++) {
            float setingsize = 0, setbackup;
            filepth = files[i];
            // getFolderSize returns bytes; dividing a long by 1024 truncates to whole kilobytes
            // before the float is stored, so a file under 1024 bytes counts as 0 KB.
            setingsize = getFolderSize(filepth) / 1024;
            String sizing = "";
            // 1048576 KB is one gigabyte and 1024 KB one megabyte. For 1,572,864 bytes: 1536 KB is
            // at least 1024, 1536 / 1024 = 1.5, and df2 writes "1.5 Mb".
            if (setingsize >= 1048576) {
                setbackup = (setingsize / 1048576);
                sizing = (df2.format(setbackup)) + " Gb";
            } else if (setingsize >= 1024) {
                setbackup = (setingsize / 1024);
                sizing = (df2.format(setbackup)) + " Mb";
            } else {
                setbackup = setingsize;
                sizing = (df2.format(setbackup)) + " Kb";
            }
            // path and sdsize are appended for every entry, directory or file, so their indexes
            // keep matching arr and bitmap.
            path.add(filepth.getPath());
            sdsize.add(sizing);
            // A directory always gets the folder icon, whatever its name.
            if (filepth.isDirectory()) {
                item.add(filepth.getName());
                arr[i] = foldericon;
                bitmap[i] = null;
            } else {
                item.add(filepth.getName());
                // The extension chain is tested top to bottom and the first branch that matches
                // sets the icon. endsWith is case-sensitive, so "SONG.MP3" matches none of the
                // lower-case lists and gets the plain file icon.
                if (filepth.getName().endsWith(".mp3") || filepth.getName().endsWith(".aif")
                        || filepth.getName().endsWith(".cda") || filepth.getName().endsWith(".mid") || filepth.getName().endsWith(".midi")
                        || filepth.getName().endsWith(".mpa") || filepth.getName().endsWith(".ogg") || filepth.getName().endsWith(".wav")
                        || filepth.getName().endsWith(".wma") || filepth.getName().endsWith(".wpl") || filepth.getName().endsWith(".acc")
                        || filepth.getName().endsWith(".m4a")) {
                    arr[i] = mp3icon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".mp4") || filepth.getName().endsWith(".3g2") || filepth.getName().endsWith(".3gp")
                        || filepth.getName().endsWith(".avi") || filepth.getName().endsWith(".flv") || filepth.getName().endsWith(".h264")
                        || filepth.getName().endsWith(".m4v") || filepth.getName().endsWith(".mkv") || filepth.getName().endsWith(".mov")
                        || filepth.getName().endsWith(".mp4") || filepth.getName().endsWith(".mpg") || filepth.getName().endsWith(".mpeg")
                        || filepth.getName().endsWith(".rm") || filepth.getName().endsWith(".swf") || filepth.getName().endsWith(".vob")
                        || filepth.getName().endsWith(".wmv")) {
                    arr[i] = mp4icon;
                    bitmap[i] = null;
                } else if (filepth.getName().endsWith(".odt") || filepth.getName().endsWith(".pdf")
                        || filepth.getName().endsWith(".rtf") || filepth.getName().endsWith(".tex")
                        || filepth.getName().endsWith(".txt") || filepth.getName().endsWith(".wks")
                        || filepth.getName().endsWith(".wpd") || filepth.getName().endsWith(".wps")) {

                    arr[i] = pdficon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".bak") || filepth.getName().endsWith(".cab")
                        || filepth.getName().endsWith(".cfg") || filepth.getName().endsWith(".cpl")
                        || filepth.getName().endsWith(".cur") || filepth.getName().endsWith(".dll")
                        || filepth.getName().endsWith(".dmp") || filepth.getName().endsWith(".drv")
                        || filepth.getName().endsWith(".icns") || filepth.getName().endsWith(".ico")
                        || filepth.getName().endsWith(".ini") || filepth.getName().endsWith(".lnk")
                        || filepth.getName().endsWith(".msi") || filepth.getName().endsWith(".sys")
                        || filepth.getName().endsWith(".tmp")) {

                    // ".ico" appears in this branch and in the image branch; this one is tested
                    // first, so an ".ico" file gets the plain file icon.
                    arr[i] = fileicon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".ods") || filepth.getName().endsWith(".ods")
                        || filepth.getName().endsWith(".xls") || filepth.getName().endsWith(".xlsx")) {

                    arr[i] = excelicon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".doc") || filepth.getName().endsWith(".docx")
                        || filepth.getName().endsWith(".c") || filepth.getName().endsWith(".class")
                        || filepth.getName().endsWith(".cpp") || filepth.getName().endsWith(".cs")
                        || filepth.getName().endsWith(".h") || filepth.getName().endsWith(".java")
                        || filepth.getName().endsWith(".sh") || filepth.getName().endsWith(".swift")
                        || filepth.getName().endsWith(".vb")) {

                    arr[i] = wordicon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".key") || filepth.getName().endsWith(".odp")
                        || filepth.getName().endsWith(".pps") || filepth.getName().endsWith(".ppt")
                        || filepth.getName().endsWith(".pptx") || filepth.getName().endsWith(".java")
                        || filepth.getName().endsWith(".sh") || filepth.getName().endsWith(".swift")
                        || filepth.getName().endsWith(".vb")) {

                    arr[i] = wordicon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".asp") || filepth.getName().endsWith(".aspx")
                        || filepth.getName().endsWith(".cer") || filepth.getName().endsWith(".cfm")
                        || filepth.getName().endsWith(".cgi") || filepth.getName().endsWith(".pl")
                        || filepth.getName().endsWith(".css") || filepth.getName().endsWith(".htm")
                        || filepth.getName().endsWith(".html") || filepth.getName().endsWith(".js")
                        || filepth.getName().endsWith(".jsp") || filepth.getName().endsWith(".part")
                        || filepth.getName().endsWith(".php") || filepth.getName().endsWith(".py")
                        || filepth.getName().endsWith(".rss") || filepth.getName().endsWith(".xhtml")) {

                    // ".py", ".pl" and ".cgi" also appear in the executable branch below, but this
                    // branch is tested first, so they get the browser icon.
                    arr[i] = browsericon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".ai") || filepth.getName().endsWith(".bmp")
                        || filepth.getName().endsWith(".gif") || filepth.getName().endsWith(".ico")
                        || filepth.getName().endsWith(".jpeg") || filepth.getName().endsWith(".jpg")
                        || filepth.getName().endsWith(".png") || filepth.getName().endsWith(".ps")
                        || filepth.getName().endsWith(".psd") || filepth.getName().endsWith(".svg")
                        || filepth.getName().endsWith(".tif") || filepth.getName().endsWith(".tiff")
                        || filepth.getName().endsWith(".JPG")) {

                    // Image files get the picture icon; no thumbnail is stored, since bitmap[i] is
                    // set to null.
                    Uri uri = Uri.fromFile(new File(filepth.getPath()));
                    bitmap[i] = null;

                    arr[i] = picicon;

                } else if (filepth.getName().endsWith(".7z") || filepth.getName().endsWith(".arj")
                        || filepth.getName().endsWith(".deb") || filepth.getName().endsWith(".pkg")
                        || filepth.getName().endsWith(".rar") || filepth.getName().endsWith(".rpm")
                        || filepth.getName().endsWith(".tar.gz") || filepth.getName().endsWith(".z")) {

                    arr[i] = raricon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".zip") || filepth.getName().endsWith(".ziip")) {

                    arr[i] = zipicon;
                    bitmap[i] = null;

                } else if (filepth.getName().endsWith(".apk") || filepth.getName().endsWith(".exe")
                        || filepth.getName().endsWith(".bin") || filepth.getName().endsWith(".bat")
                        || filepth.getName().endsWith(".cgi") || filepth.getName().endsWith(".pl")
                        || filepth.getName().endsWith(".com") || filepth.getName().endsWith(".gadget")
                        || filepth.getName().endsWith(".py") || filepth.getName().endsWith(".wsf")
                        || filepth.getName().endsWith(".jar")) {

                    arr[i] = apkicon;
                    bitmap[i] = null;

                } else {
                    arr[i] = fileicon;
                    bitmap[i] = null;

                }

            }

        }


        // A new adapter per listing; it reads the lists and arrays just rebuilt.
        customAdapter = new CustomAdapter();
        myList.setAdapter(customAdapter);
        customAdapter.notifyDataSetChanged();
        // Modal multiple choice makes a long press start ModeCallback's action mode, while a plain
        // tap still goes to the click listener below.
        myList.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        myList.setMultiChoiceModeListener(new ModeCallback());


        // The listener reads the path field at tap time, not a copy, so it always sees the listing
        // installed by the latest getDir.
        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // Firstly checks whether file is a directory like if it's yes
                // will go to first if loop body and if not go to else loop body
                File file = new File(path.get(position));


                try {
                    // An unreadable folder shows this alert; the check below then sees the same
                    // folder and shows its own alert as well.
                    if (file.isDirectory()) {

                        if (!file.canRead()) {
                            // If cant read any file it will give alert box you can't read

                            new AlertDialog.Builder(
                                    SdcardStorage.this)
                                    .setIcon(R.drawable.folder)
                                    .setTitle(
                                            "["
                                                    + file.getName()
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


                    }

                    // A readable folder is opened in place through getDir; every other entry is
                    // matched by extension and handed to another app as a content URI.
                    if (file.isDirectory()) {
                        if (file.canRead()) {
                            getDir(path.get(position));

                        } else { //if dir can't read any file it will show error directory can't read same as above error
                            new AlertDialog.Builder(SdcardStorage.this).setIcon(R.drawable.folder)
                                    .setTitle("[" + file.getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }

                    } else if (file.getName().endsWith(".mp3") || file.getName().endsWith(".aif")
                            || file.getName().endsWith(".cda") || file.getName().endsWith(".mid") || file.getName().endsWith(".midi")
                            || file.getName().endsWith(".mpa") || file.getName().endsWith(".ogg") || file.getName().endsWith(".wav")
                            || file.getName().endsWith(".wma") || file.getName().endsWith(".wpl")) {

                        // Audio names reach here. ".acc" and ".m4a", which get the music icon in
                        // getDir, are not in this list and fall through to the final else.
                        // getUriForFile needs a provider with this authority whose paths cover the
                        // file; otherwise it throws IllegalArgumentException, which the catch at
                        // the end of the handler prints.
                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "audio/*");
                        jin = 1;
                        // FLAG_GRANT_READ_URI_PERMISSION is the grant the viewer
                        // needs to read the content URI. setFlags replaces any flags already on
                        // the intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // startActivity throws ActivityNotFoundException when no installed app
                        // accepts the data and type; the catch at the end of the handler prints
                        // it, and the toast below is skipped because it comes after the launch.
                        startActivity(intent);
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp")
                            || file.getName().endsWith(".avi") || file.getName().endsWith(".flv") || file.getName().endsWith(".h264")
                            || file.getName().endsWith(".m4v") || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov")
                            || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg")
                            || file.getName().endsWith(".rm") || file.getName().endsWith(".swf") || file.getName().endsWith(".vob")
                            || file.getName().endsWith(".wmv")) {

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "video/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".docx")
                            || file.getName().endsWith(".odt") || file.getName().endsWith(".pdf")
                            || file.getName().endsWith(".rtf") || file.getName().endsWith(".tex")
                            || file.getName().endsWith(".txt") || file.getName().endsWith(".wks")
                            || file.getName().endsWith(".wpd") || file.getName().endsWith(".wps")) {

                        // The MIME type comes from the name's extension, so ".pdf" maps to its own
                        // document type; getFileExtensionFromUrl also handles names that carry
                        // URL-style query or fragment parts.
                        MimeTypeMap defaultMime = MimeTypeMap.getSingleton();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                        String type = defaultMime.getMimeTypeFromExtension(extension);

                        if (type == null) {
                            type = "text/*";
                        }

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, type);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".bak") || file.getName().endsWith(".cab")
                            || file.getName().endsWith(".cfg") || file.getName().endsWith(".cpl")
                            || file.getName().endsWith(".cur") || file.getName().endsWith(".dll")
                            || file.getName().endsWith(".dmp") || file.getName().endsWith(".drv")
                            || file.getName().endsWith(".icns") || file.getName().endsWith(".ico")
                            || file.getName().endsWith(".ini") || file.getName().endsWith(".lnk")
                            || file.getName().endsWith(".msi") || file.getName().endsWith(".sys")
                            || file.getName().endsWith(".tmp")) {

                        // No app is launched for these system-type files; the user only sees the
                        // two toasts.
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".ods") || file.getName().endsWith(".ods")
                            || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
                        // Spreadsheets are not opened either; both toasts are shown and jin
                        // becomes 1.
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();


                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "No Such Extensions Avaiable", Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".c") || file.getName().endsWith(".class")
                            || file.getName().endsWith(".cpp") || file.getName().endsWith(".cs")
                            || file.getName().endsWith(".h") || file.getName().endsWith(".java")
                            || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                            || file.getName().endsWith(".vb")) {

                        MimeTypeMap defaultMime = MimeTypeMap.getSingleton();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                        String type = defaultMime.getMimeTypeFromExtension(extension);

                        if (type == null) {
                            type = "*/*";
                        }

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, type);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".key") || file.getName().endsWith(".odp")
                            || file.getName().endsWith(".pps") || file.getName().endsWith(".ppt")
                            || file.getName().endsWith(".pptx") || file.getName().endsWith(".java")
                            || file.getName().endsWith(".sh") || file.getName().endsWith(".swift")
                            || file.getName().endsWith(".vb")) {

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "*/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".asp") || file.getName().endsWith(".aspx")
                            || file.getName().endsWith(".cer") || file.getName().endsWith(".cfm")
                            || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".css") || file.getName().endsWith(".htm")
                            || file.getName().endsWith(".html") || file.getName().endsWith(".js")
                            || file.getName().endsWith(".jsp") || file.getName().endsWith(".part")
                            || file.getName().endsWith(".php") || file.getName().endsWith(".py")
                            || file.getName().endsWith(".rss") || file.getName().endsWith(".xhtml")) {

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "*/*");

                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".ai") || file.getName().endsWith(".bmp")
                            || file.getName().endsWith(".gif") || file.getName().endsWith(".ico")
                            || file.getName().endsWith(".jpeg") || file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".png") || file.getName().endsWith(".ps")
                            || file.getName().endsWith(".psd") || file.getName().endsWith(".svg")
                            || file.getName().endsWith(".tif") || file.getName().endsWith(".tiff")) {

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        // Image names reach this branch except ".ico", which the system-file
                        // branch above catches first.
                        intent.setDataAndType(socket, "image/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".7z") || file.getName().endsWith(".arj")
                            || file.getName().endsWith(".deb") || file.getName().endsWith(".pkg")
                            || file.getName().endsWith(".rar") || file.getName().endsWith(".rpm")
                            || file.getName().endsWith(".tar.gz") || file.getName().endsWith(".z")
                            || file.getName().endsWith(".zip")) {
                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "*/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else if (file.getName().endsWith(".apk") || file.getName().endsWith(".exe")
                            || file.getName().endsWith(".bin") || file.getName().endsWith(".bat")
                            || file.getName().endsWith(".cgi") || file.getName().endsWith(".pl")
                            || file.getName().endsWith(".com") || file.getName().endsWith(".gadget")
                            || file.getName().endsWith(".py") || file.getName().endsWith(".wsf")
                            || file.getName().endsWith(".jar")) {

                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", (file));

                        Intent intent;
                        intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, "*/*");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        jin = 1;
                        Toast.makeText(SdcardStorage.this, "my path" + path.get(position), Toast.LENGTH_SHORT).show();
                    } else {
                        // Names with no listed extension do nothing beyond resetting jin.
                        jin = 0;
                    }

                } catch (Exception e) {
                    // Any failure in the handler, including a missing viewer app or a path the
                    // provider cannot cover, is only printed, so the tap has no visible effect.
                    e.printStackTrace();
                }

            }


        });


    }


    /**
     * Deletes depth-first: plain files inside a directory go first, each subdirectory is emptied
     * by the recursive call, and the directory itself is deleted last, because File.delete refuses
     * a non-empty directory. Each delete result is ignored, so a failure leaves that item and its
     * parents in place without any report.
     */
    public void DeleteRecursive(File dir) throws IOException {

        if (dir.isDirectory()) {
            // dir.list() gives child names, not paths; each is turned back into a File under dir.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File temp = new File(dir, children[i]);
                if (temp.isDirectory()) {


                    DeleteRecursive(temp);
                } else {

                    boolean b = temp.delete();

                }
            }
        }

        boolean s = dir.delete();
    }

    /**
     * Copies sp to tp. A directory is recreated with mkdir (one level, so tp's parent must already
     * exist) and its children are copied by recursion; a file is streamed byte for byte. An
     * existing target file is truncated and overwritten, and an existing target directory is
     * merged into.
     */
    public void pastefile(File sp, File tp) throws IOException {

        if (sp.isDirectory()) {

            if (!tp.exists()) {

                tp.mkdir();

            }

            String[] folder_contents = sp.list();
            for (String file : folder_contents) {

                File srcFile = new File(sp, file);
                // Each child keeps its name under the target, so copying "/a/Pics" to "/b/Pics"
                // writes "/a/Pics/x.jpg" to "/b/Pics/x.jpg".
                File destFile = new File(tp, file);
                pastefile(srcFile, destFile);
            }


        } else {
            // Both streams are closed when the copy ends, also when it fails.
            try (InputStream in = new FileInputStream(sp);
                 OutputStream out = new FileOutputStream(tp)) {
                // 1024-byte buffer. read() returns -1 at end of file, which ends the loop, and
                // only the len bytes actually read are written.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);

                }
            }

        }


    }

    /**
     * At most two fraction digits and no minimum integer digits, so 1.5 prints "1.5" and 0.25
     * prints ".25". It uses the default locale's symbols, so the separator can be a comma, e.g.
     * "1,5 Mb". Only getDir uses it, on the main thread.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");

    /**
     * Returns bytes: a file's length, or the sum over everything below a directory. listFiles
     * returns null for an unreadable directory, which then counts as empty.
     */
    public static long getFolderSize(File f) {
        // Example: a folder holding files of 100 and 300 bytes and a subfolder with a 600-byte
        // file returns 100 + 300 + 600 = 1000.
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
     * Row views cached in the row's tag, so a recycled row skips the findViewById calls; id holds
     * the position last bound to the row.
     */
    class ViewHolder {
        TextView imagename, imagesize;

        ImageView imageview;
        int id;
    }

    /**
     * Grid adapter over the activity's current listing. It holds no data of its own and reads
     * count, item, sdsize and arr from the outer activity by position; getDir replaces it with a
     * new instance for every folder shown.
     */
    public class CustomAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public CustomAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            // count was set by the getDir that created this adapter, from the same listing as the
            // lists read in getView.
            return count;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the boxed position, not the entry; the activity's code looks entries
            // up through path instead.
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
            // A new row is inflated only when no recycled view is offered; otherwise the cached
            // holder is taken from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.rowsdcard1, null);
                holder.imageview = (ImageView) convertView.findViewById(R.id.rowimagesd);
                holder.imagename = (TextView) convertView.findViewById(R.id.rowtextsd);
                holder.imagesize = (TextView) convertView.findViewById(R.id.rowsizesd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image view's id becomes the row position, so recycled rows get renumbered on
            // every bind.
            holder.imageview.setId(position);
            // The whole name and size lists are copied into arrays on every row bind, so binding
            // one row costs time in proportion to the folder size.
            String names[] = new String[item.size()];
            String getSize[] = new String[sdsize.size()];
            String namess[] = item.toArray(names);
            String getSizes[] = sdsize.toArray(getSize);

            try {


                holder.imagesize.setText(getSizes[position]);
                holder.imagename.setText("" + namess[position]);
                holder.imageview.setImageResource(arr[position]);

                holder.id = position;


            } catch (Exception e) {

                // Any exception while binding, such as a position beyond the arrays, leaves the
                // row with its recycled or blank content and starts MainActivity.
                startActivity(new Intent(SdcardStorage.this, MainActivity.class));
            }


            return convertView;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Makes the R.id.menu entry visible; the other entries keep the visibility given by the
        // menu resource.
        if (menu != null) {
            menu.findItem(R.id.menu).setVisible(true);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The folder shown when the menu item is tapped; new folder and paste create and copy into
        // it and relist it afterwards.
        final String newp = (String) myPath.getText();
        switch (item.getItemId()) {
            // Opens the app's store page with ACTION_VIEW.
            case R.id.ratings:
                startActivity(new Intent(Intent.ACTION_VIEW,

                        Uri.parse("https://play.google.com/store/apps/details?id=com.file.explorer.and.file.manager.app.free.apps")));

                break;

            case R.id.setting:
                // Opens the system Settings screen.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);

                break;

            case R.id.aboutapp:
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this);
                LayoutInflater inflater1 = this.getLayoutInflater();
                View dialogView1 = inflater1.inflate(R.layout.alert, null);
                builder.setView(dialogView1);
                TextView btn_negative = (TextView) dialogView1
                        .findViewById(R.id.cancle);
                TextView about = (TextView) dialogView1.findViewById(R.id.about);
                // Only the about text fades in; the rest of the dialog appears without animation.
                final Animation exitAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                about.startAnimation(exitAnimation2);

                final AlertDialog dialog1 = builder.create();
                btn_negative.setOnClickListener(new OnClickListener() {

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();

                    }
                });

                dialog1.show();
                break;
            // Shows a name prompt and creates the folder inside newp when confirmed.
            case R.id.newf:
                final Dialog newfolder = new Dialog(this);
                newfolder.setContentView(R.layout.new_folder_dialog);
                Button newfyes = (Button) newfolder.findViewById(R.id.yesinnewfolder);
                Button newfcancel = (Button) newfolder.findViewById(R.id.cancelinnewfolder);
                final EditText edt = (EditText) newfolder.findViewById(R.id.nameinnewfolder);

                newfyes.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        newfolder.dismiss();
                        String fname = String.valueOf(edt.getText());

                        // newp, File.separator and "/" together give a double slash, e.g.
                        // "/storage/emulated/0/Music//Pop"; java.io.File drops the duplicate
                        // separator, so "/storage/emulated/0/Music/Pop" is created.
                        File directory = new File(newp + File.separator + "/" + fname);
                        // mkdirs creates missing parents, so a typed name such as "a/b" makes two
                        // nested folders. An empty name points at newp itself, which exists, so
                        // nothing is created. The result is ignored and the listing is refreshed
                        // either way.
                        directory.mkdirs();
                        getDir(newp);
                    }
                });
                newfcancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newfolder.dismiss();

                    }
                });

                // The dialog's own banner is shown once an ad loads and hidden on failure, so a
                // failed request leaves no empty space.
                final AdView ad1 = (AdView) newfolder.findViewById(R.id.larban);

                final AdRequest adRequest1 = new AdRequest.Builder().build();
                ad1.loadAd(adRequest1);
                ad1.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        ad1.setVisibility(View.VISIBLE);
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        ad1.setVisibility(View.GONE);
                    }
                });

                newfolder.show();

                break;
            case R.id.close:
                ExitActivity.exitApplication(getApplicationContext());

                break;

            case R.id.lviewpics:
                // One column makes the grid look like a list; two columns make the grid view.
                myList.setNumColumns(1);

                break;
            case R.id.gviewpics:
                myList.setNumColumns(2);

                break;
            // Paste dialog: on confirmation it reads the clipboard written by cut or copy and
            // moves or copies each listed path into the shown folder.
            case R.id.pasting:
                final AlertDialog.Builder paste = new AlertDialog.Builder(
                        this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.paste_dialog, null);
                paste.setView(dialogView);
                final AlertDialog dialog = paste.create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                Button pastepok = (Button) dialogView.findViewById(R.id.yesinpaste);
                Button pastecancel = (Button) dialogView.findViewById(R.id.cancelinpaste);
                pastepok.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        try {
                            dialog.dismiss();
                            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            // No clip at all: the user is told to copy first. The loop below then
                            // reads cutcopypath as left by any earlier paste, or throws
                            // NullPointerException into the outer catch when none happened.
                            if (clipboard.getPrimaryClip() == null) {
                                Toast.makeText(getApplicationContext(),
                                        "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT)
                                        .show();

                            }
                            if (clipboard.getPrimaryClip() != null) {
                                ClipData.Item data = clipboard.getPrimaryClip().getItemAt(0);
                                String abc = (String) data.getText();
                                // Splits the clip text on '>', and String.split drops trailing
                                // empty strings: "1>/a/x.jpg>/a/y>" gives "1", "/a/x.jpg", "/a/y",
                                // so cutcopy is "1" and two paths follow.
                                String a[] = abc.split("\\>");
                                cutcopy = a[0];
                                // Both arrays have one slot fewer than the split result, because
                                // element 0 is the code.
                                cutcopypath = new String[a.length - 1];
                                pp = new String[a.length - 1];
                                for (int i = 1; i < a.length; i++) {
                                    cutcopypath[i - 1] = a[i];
                                }
                            }

                            for (int i = 0; i < cutcopypath.length; i++) {
                                pp[i] = cutcopypath[i];
                                File name = new File(pp[i]);
                                File SourceL = new File("" + pp[i]);
                                // The target keeps the source's own name inside the folder shown
                                // right now; myPath holds that folder again on each pass, because
                                // getDir rewrites it at the end of the previous one.
                                File targetLocation = new File(myPath.getText()
                                        + File.separator + name.getName());
                                try {

                                    // An item pasted into the folder it came from is skipped: a
                                    // copy would truncate its own source, and a move would
                                    // delete the only copy after renaming it onto itself.
                                    // Otherwise "2" comes from the cut action and moves the item
                                    // with renameTo. "1" comes from copy and duplicates it with
                                    // pastefile. Any other code pastes nothing.
                                    if (targetLocation.getCanonicalPath().equals(SourceL.getCanonicalPath())) {
                                        Toast.makeText(getApplicationContext(),
                                                "pasting failed " + name.getName(),
                                                Toast.LENGTH_SHORT).show();
                                    } else if (cutcopy.equals("2")) {

                                        // renameTo moves only within one filesystem, so a cut from
                                        // a removable card into primary storage returns false and
                                        // the toast below reports it; the item is not copied
                                        // instead.
                                        if (SourceL.renameTo(targetLocation)) {

                                            Toast.makeText(
                                                    getApplicationContext(),
                                                    "File Pasted Here: " + name.getName(),
                                                    Toast.LENGTH_SHORT).show();
                                            deleteFile(SdcardStorage.this, String.valueOf(SourceL));
                                            // Asks the media scanner to rescan the old source path
                                            // now that the item has left it.
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(String.valueOf(SourceL)))));
                                        } else {

                                            Toast.makeText(getApplicationContext(),
                                                    "pasting failed " + name.getName(),
                                                    Toast.LENGTH_SHORT).show();

                                        }

                                    } else if (cutcopy.equals("1")) {
                                        // Copies files or whole folder trees through pastefile;
                                        // the source stays where it is.
                                        pastefile(SourceL, targetLocation);


                                    }

                                } catch (IOException e) {
                                    // A failure on one item is printed and the loop goes on with
                                    // the next path.
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // The label is cleared and the listing of newp rebuilt after every
                                // pasted item, so getDir sets myPath back to newp before the next
                                // pass.
                                myPath.setText("");
                                getDir(newp);

                            }

                        } catch (NullPointerException e) {
                            e.printStackTrace();

                        }


                    }
                });

                pastecancel.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                final AdView ad2 = (AdView) dialogView.findViewById(R.id.larban);

                final AdRequest adRequest2 = new AdRequest.Builder().build();
                ad2.loadAd(adRequest2);
                ad2.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        ad2.setVisibility(View.VISIBLE);
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        ad2.setVisibility(View.GONE);
                    }
                });

                dialog.show();

                break;

        }
        // true is returned for every item id, including ones this switch does not handle.
        return true;

    }


    /**
     * Shows the progress dialog, waits one second off the main thread, then lists root on the main
     * thread and removes the dialog. The work that touches views runs in onPreExecute and
     * onPostExecute, both on the main thread.
     */
    private class LoadApplications extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The only work done in the background is this one-second sleep; an interruption
                // is printed and the task completes normally.
                Thread.sleep(1000);
            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {

            // Lists root before the dialog goes away, so the dialog stays up until the grid is
            // filled; it needs root, which onCreate set before this could run.
            getDir(root);

            progress.dismiss();

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Created here rather than in onCreate so the field is non-null by the time
            // onPostExecute and onDestroy read it.
            progress = new ProgressDialog(SdcardStorage.this, R.style.MyAlertDialogStyle);
            progress.setMessage("Please wait ...");
            progress.show();

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

            super.onProgressUpdate(values);
        }


    }

    /**
     * Moves source into targetDirectory under its own name. The directory must already exist; an
     * entry already under that name is deleted first (File.delete refuses a non-empty directory),
     * then renameTo moves the source. Returns false when the directory is missing or the rename
     * fails; e.g. ("/a/x.jpg", "/b") moves to "/b/x.jpg".
     */
    private boolean moveFileToDirectory(File source, String targetDirectory) {

        File tDir = new File(targetDirectory);
        boolean isOK = false;
        if (tDir.exists()) {
            String target = targetDirectory + File.separator + source.getName();
            File targetFile = new File(target);

            if (targetFile.exists()) {
                targetFile.delete();
            }
            isOK = (source.renameTo(new File(target)));
        }
        return isOK;
    }

    /**
     * Runs the selection action mode: the top menu holds rename, select all, properties, open and
     * the per-app shares, and the bottom bar holds share, delete, cut, copy and favourites. Each
     * action reads allSelectedItems, which onItemCheckedStateChanged keeps current, and ends the
     * mode with finish when done.
     */
    private class ModeCallback implements AbsListView.MultiChoiceModeListener {

        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            // Inflates the top menu into the action mode and makes the bottom bar visible;
            // onDestroyActionMode hides it again.
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

            Menu menunav = bottomNavigationView.getMenu();

            // The listener reads allSelectedItems when an item is tapped, not when the mode
            // starts, so it sees the latest selection.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // An empty selection string splits to one empty element, so arr always has at
                    // least one entry.
                    final String arr[] = allSelectedItems.split("\\>");
                    file = new File[arr.length];
                    for (int a = 0; a < arr.length; a++) {
                        file[a] = new File(arr[a]);
                    }

                    switch (item.getItemId()) {

                        case R.id.share:
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            intent.setType("*/*");
                            ArrayList<Uri> files = new ArrayList<Uri>();
                            for (String path : arr) {

                                File file = new File(path);
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(),
                                        "com.file.explorer.and.file.manager.app.free.apps", file);
                                files.add(uri);
                            }
                            // The read grant covers the URIs in the intent, so the receiving app
                            // can open them without storage permission.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            startActivity(intent);
                            mode.finish();
                            break;

                        // Asks for confirmation, then moves each selected item into the Recycle
                        // folder under primary storage instead of removing it.
                        case R.id.delete:

                            try {
                                AlertDialog.Builder del = new AlertDialog.Builder(
                                        SdcardStorage.this);
                                LayoutInflater inflater1 = getLayoutInflater();
                                View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                                del.setView(dialogView1);
                                final AlertDialog dialog1 = del.create();
                                dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                                Button delyes = (Button) dialogView1.findViewById(R.id.yesindelete);
                                Button delcancel = (Button) dialogView1.findViewById(R.id.cancelindelete);

                                delyes.setOnClickListener(new OnClickListener() {

                                    public void onClick(View v) {

                                        // arr is a final local captured when the bottom-bar item
                                        // was tapped, so the confirmation acts on that selection
                                        // even though the action mode is finished before the user
                                        // answers.
                                        dialog1.dismiss();


                                        Random r = new Random();


                                        // Deleting moves the files into the Recycle folder
                                        for (String path : arr) {
                                            // Paths that no longer exist are skipped without a
                                            // message.
                                            File file = new File(path);
                                            Uri uri = Uri.parse("" + file);
                                            File targetLocation1;
                                            if (file.exists()) {
                                                File name = new File("" + file);
                                                File SourceL = new File("" + name.getPath());

                                                // Moves the item into Recycle under the primary
                                                // storage with renameTo, making the folder if it
                                                // is missing. The item must be on the same
                                                // filesystem; otherwise renameTo returns false,
                                                // the item stays where it is and a toast says so.
                                                File targetLocation = new File(
                                                        "" + Environment.getExternalStorageDirectory()
                                                                + File.separator
                                                                + "Recycle"
                                                                + File.separator,
                                                        "" + name.getName());
                                                // Creates Recycle, with any missing parents, before
                                                // the clash test below; mkdirs returns false when
                                                // the folder already exists, which is fine.
                                                targetLocation.getParentFile().mkdirs();
                                                if (targetLocation.exists()) {
                                                    // On a name clash, a random number from 0 to 99 is
                                                    // appended after the full name, so "a.jpg" can
                                                    // become "a.jpg42". While that name is taken too,
                                                    // the number counts up, so no recycled file is
                                                    // replaced.
                                                    int n = r.nextInt(100);
                                                    targetLocation1 = new File("" + Environment.getExternalStorageDirectory()
                                                            + File.separator
                                                            + "Recycle"
                                                            + File.separator, name.getName() + n);
                                                    while (targetLocation1.exists()) {
                                                        n++;
                                                        targetLocation1 = new File(targetLocation1.getParentFile(), name.getName() + n);
                                                    }

                                                    if (!SourceL.renameTo(targetLocation1)) {
                                                        Toast.makeText(getApplicationContext(),
                                                                "Deleting failed " + name.getName(),
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    if (!SourceL.renameTo(targetLocation)) {
                                                        Toast.makeText(getApplicationContext(),
                                                                "Deleting failed " + name.getName(),
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }


                                    }
                                });

                                delcancel.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }
                                });

                                final AdView ad = (AdView) dialogView1.findViewById(R.id.larban);

                                final AdRequest adRequest = new AdRequest.Builder().build();
                                ad.loadAd(adRequest);
                                ad.setAdListener(new AdListener() {

                                    public void onAdLoaded() {
                                        ad.setVisibility(View.VISIBLE);
                                    }

                                    public void onAdFailedToLoad(int errorCode) {
                                        ad.setVisibility(View.GONE);
                                    }
                                });

                                dialog1.show();
                                // The mode ends right after the dialog is shown, so the rows are
                                // unchecked while the dialog waits for an answer.
                                mode.finish();
                            } catch (NullPointerException npx) {
                                npx.printStackTrace();
                            }
                            break;

                        // Puts "2>" plus the selection on the clipboard, e.g. "2>/a/x.jpg>/a/y>";
                        // paste reads the "2" as a move.
                        case R.id.cut:

                            ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip1 = ClipData.newPlainText("bestapps", "2>" + allSelectedItems);
                            clipboard1.setPrimaryClip(clip1);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(String.valueOf(clip1)))));
                            Toast.makeText(SdcardStorage.this,
                                    "Marked for movement", Toast.LENGTH_SHORT).show();
                            // MainActivity is started after marking, and this activity is not
                            // finished, so it stays on the back stack.
                            startActivity(new Intent(SdcardStorage.this,
                                    MainActivity.class));
                            mode.finish();

                            break;
                        // Same layout as cut with code "1", which paste reads as a copy made with
                        // pastefile.
                        case R.id.copy:
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(SdcardStorage.this,
                                    "Marked for duplication", Toast.LENGTH_SHORT)
                                    .show();
                            startActivity(new Intent(SdcardStorage.this,
                                    MainActivity.class));
                            mode.finish();

                            break;
                        // Copies each selected item into the Favourites folder under primary
                        // storage after a confirmation.
                        case R.id.addtofvrt:

                            final AlertDialog.Builder fav = new AlertDialog.Builder(
                                    SdcardStorage.this);
                            LayoutInflater inflater2 = getLayoutInflater();
                            View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                            fav.setView(dialogView2);

                            final AlertDialog dialog2 = fav.create();

                            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                            Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);

                            favyes.setOnClickListener(new OnClickListener() {

                                public void onClick(View v) {

                                    dialog2.dismiss();

                                    // Only the first selected item's name is checked, through the
                                    // field array filled when the bottom-bar item was tapped; a
                                    // selection whose first item is named "Favourites" adds
                                    // nothing.
                                    if (file[0].getName().equals("Favourites")) {

                                        Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
                                    } else {

                                        Random r = new Random();
                                        for (String path : arr) {
                                            File file = new File(path);
                                            Uri uri = Uri.parse("" + file);

                                            if (file.exists()) {
                                                File name = new File("" + file);
                                                File SourceL = new File("" + name.getPath());

                                                File targetLocation = new File(("" + Environment.getExternalStorageDirectory() + File.separator
                                                        + "Favourites" + File.separator), "" + name.getName());
                                                // An item whose name is already present in
                                                // Favourites is skipped with a toast, so nothing
                                                // there is overwritten.
                                                if (targetLocation.exists()) {
                                                    Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    try {
                                                        // pastefile copies folders recursively, so
                                                        // favouriting a folder copies its whole tree.
                                                        pastefile(SourceL,
                                                                targetLocation);

                                                        Toast.makeText(
                                                                getApplicationContext(),
                                                                "Added Successfully",
                                                                Toast.LENGTH_SHORT).show();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            favcancel.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog2.dismiss();

                                }
                            });
                            final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);

                            final AdRequest adRequest2 = new AdRequest.Builder().build();
                            ad2.loadAd(adRequest2);
                            ad2.setAdListener(new AdListener() {

                                public void onAdLoaded() {
                                    ad2.setVisibility(View.VISIBLE);
                                }

                                public void onAdFailedToLoad(int errorCode) {
                                    ad2.setVisibility(View.GONE);
                                }
                            });


                            dialog2.show();
                            mode.finish();
                            break;

                    }
                    // Returning false keeps the tapped item from being shown as the selected one,
                    // so the bar acts as a row of buttons.
                    return false;
                }
            });
            // true lets the action mode start.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Called for each row whose check state changes, also during select all, since
         * setItemChecked reports every change in this mode. The selection string is rebuilt from
         * every checked position in index order, and the subtitle shows the count.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                              boolean checked) {
            final int cntChoice = myList.getCount();

            SparseBooleanArray sparseBooleanArray = myList.getCheckedItemPositions();
            // Rebuilt from scratch on each call: with rows 0 and 2 checked and path [/a/x, /a/y,
            // /a/z] it becomes "/a/x>/a/z>".
            allSelectedItems = "";
            try {
                for (int i = 0; i < cntChoice; i++) {
                    if (sparseBooleanArray.get(i)) {
                        // Any checked row resets the toggle to "select all"; select all sets 0
                        // only after its loop, so its own callbacks do not undo it.
                        all = 1;

                        // Positions index the path field, so a position beyond the current listing
                        // throws, and that is only printed.
                        allSelectedItems = allSelectedItems + path.get(i) + ">";


                    }
                }
            } catch (IndexOutOfBoundsException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int checkedCount = myList.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    // With nothing checked the subtitle is cleared; otherwise it shows the count,
                    // e.g. "3".
                    mode.setSubtitle(null);
                    break;
                default:
                    mode.setSubtitle("" + checkedCount);
                    break;
            }


        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // A local split of the current selection; file here is a local array and leaves the
            // field of the same name untouched.
            final String arr[] = allSelectedItems.split("\\>");
            final File[] file = new File[arr.length];
            for (int a = 0; a < arr.length; a++) {
                file[a] = new File(arr[a]);
            }

            switch (item.getItemId()) {

                // Renames the first selected item in place, keeping its extension; the typed text
                // becomes the new base name.
                case R.id.renamefile:
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(
                            SdcardStorage.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView);
                    final AlertDialog dialog = renamedialog.create();
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


                    Button renameok = (Button) dialogView.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView.findViewById(R.id.nameinrename);
                    // The hint shows the current name, so an empty field keeps it visible until
                    // the user types.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {

                            // The groups below are separate if-chains, so fname is decided by the
                            // last group that matches; ".ico" is in two groups and gives the same
                            // result in both.
                            dialog.dismiss();

                            // endsWith matches only the end of the old name, so the extension
                            // kept is the name's last one, whole: "a.docx" keeps ".docx", not
                            // ".doc", and "a.mp3.txt" gives "<typed>.txt".
                            String fname = null;


                            // The new name keeps the extension of the old one
                            if (file[0].getName().endsWith(".png")) {
                                fname = String.valueOf(edt.getText()
                                        + ".png");
                            } else if (file[0].getName().endsWith(".ai")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ai");
                            } else if (file[0].getName().endsWith(".bmp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".bmp");
                            } else if (file[0].getName().endsWith(".gif")) {
                                fname = String.valueOf(edt.getText()
                                        + ".gif");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ico");
                            } else if (file[0].getName().endsWith(".jpeg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".jpeg");
                            } else if (file[0].getName().endsWith(".jpg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".jpg");
                            } else if (file[0].getName().endsWith(".ps")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ps");
                            } else if (file[0].getName().endsWith(".psd")) {
                                fname = String.valueOf(edt.getText()
                                        + ".psd");
                            } else if (file[0].getName().endsWith(".svg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".svg");
                            } else if (file[0].getName().endsWith(".tif")) {
                                fname = String.valueOf(edt.getText()
                                        + ".tif");
                            } else if (file[0].getName().endsWith(".tiff")) {
                                fname = String.valueOf(edt.getText()
                                        + ".tiff");
                            } else if (file[0].getName().endsWith(".JPG")) {
                                fname = String.valueOf(edt.getText()
                                        + ".JPG");
                            }

                            if (file[0].getName().endsWith(".mp4")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mp4");
                            } else if (file[0].getName().endsWith(".3g2")) {
                                fname = String.valueOf(edt.getText()
                                        + ".3g2");
                            } else if (file[0].getName().endsWith(".3gp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".3gp");
                            } else if (file[0].getName().endsWith(".avi")) {
                                fname = String.valueOf(edt.getText()
                                        + ".avi");
                            } else if (file[0].getName().endsWith(".flv")) {
                                fname = String.valueOf(edt.getText()
                                        + ".flv");
                            } else if (file[0].getName().endsWith(".h264")) {
                                fname = String.valueOf(edt.getText()
                                        + ".h264");
                            } else if (file[0].getName().endsWith(".m4v")) {
                                fname = String.valueOf(edt.getText()
                                        + ".m4v");
                            } else if (file[0].getName().endsWith(".mkv")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mkv");
                            } else if (file[0].getName().endsWith(".mov")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mov");
                            } else if (file[0].getName().endsWith(".mpg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mpg");
                            } else if (file[0].getName().endsWith(".mpeg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mpeg");
                            } else if (file[0].getName().endsWith(".rm")) {
                                fname = String.valueOf(edt.getText()
                                        + ".rm");
                            } else if (file[0].getName().endsWith(".swf")) {
                                fname = String.valueOf(edt.getText()
                                        + ".swf");
                            } else if (file[0].getName().endsWith(".vob")) {
                                fname = String.valueOf(edt.getText()
                                        + ".vob");
                            } else if (file[0].getName().endsWith(".wmv")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wmv");
                            }
                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf(edt.getText()
                                        + ".odt");
                            }


                            if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mp3");
                            } else if (file[0].getName().endsWith(".aac")) {
                                fname = String.valueOf(edt.getText()
                                        + ".aac");
                            } else if (file[0].getName().endsWith(".m4a")) {
                                fname = String.valueOf(edt.getText()
                                        + ".m4a");
                            } else if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mp3");
                            } else if (file[0].getName().endsWith(".aif")) {
                                fname = String.valueOf(edt.getText()
                                        + ".aif");
                            } else if (file[0].getName().endsWith(".cda")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cda");
                            } else if (file[0].getName().endsWith(".mid")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mid");
                            } else if (file[0].getName().endsWith(".midi")) {
                                fname = String.valueOf(edt.getText()
                                        + ".midi");
                            } else if (file[0].getName().endsWith(".mpa")) {
                                fname = String.valueOf(edt.getText()
                                        + ".mpa");
                            } else if (file[0].getName().endsWith(".ogg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ogg");
                            } else if (file[0].getName().endsWith(".wav")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wav");
                            } else if (file[0].getName().endsWith(".wma")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wma");
                            } else if (file[0].getName().endsWith(".wpl")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wpl");
                            }


                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf(edt.getText()
                                        + ".odt");
                            } else if (file[0].getName().endsWith(".pdf")) {
                                fname = String.valueOf(edt.getText()
                                        + ".pdf");
                            } else if (file[0].getName().endsWith(".PDF")) {
                                fname = String.valueOf(edt.getText()
                                        + ".PDF");
                            } else if (file[0].getName().endsWith(".rtf")) {
                                fname = String.valueOf(edt.getText()
                                        + ".rtf");
                            } else if (file[0].getName().endsWith(".tex")) {
                                fname = String.valueOf(edt.getText()
                                        + ".tex");
                            } else if (file[0].getName().endsWith(".txt")) {
                                fname = String.valueOf(edt.getText()
                                        + ".txt");
                            } else if (file[0].getName().endsWith(".wks")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wks");
                            } else if (file[0].getName().endsWith(".wps")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wps");
                            } else if (file[0].getName().endsWith(".wpd")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wpd");
                            }

                            if (file[0].getName().endsWith(".bak")) {
                                fname = String.valueOf(edt.getText()
                                        + ".bak");
                            } else if (file[0].getName().endsWith(".cab")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cab");
                            } else if (file[0].getName().endsWith(".cfg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cfg");
                            } else if (file[0].getName().endsWith(".cpl")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cpl");
                            } else if (file[0].getName().endsWith(".cur")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cur");
                            } else if (file[0].getName().endsWith(".dll")) {
                                fname = String.valueOf(edt.getText()
                                        + ".dll");
                            } else if (file[0].getName().endsWith(".dmp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".dmp");
                            } else if (file[0].getName().endsWith(".drv")) {
                                fname = String.valueOf(edt.getText()
                                        + ".drv");
                            } else if (file[0].getName().endsWith(".icns")) {
                                fname = String.valueOf(edt.getText()
                                        + ".icns");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ico");
                            } else if (file[0].getName().endsWith(".ini")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ini");
                            } else if (file[0].getName().endsWith(".lnk")) {
                                fname = String.valueOf(edt.getText()
                                        + ".lnk");
                            } else if (file[0].getName().endsWith(".msi")) {
                                fname = String.valueOf(edt.getText()
                                        + ".msi");
                            } else if (file[0].getName().endsWith(".sys")) {
                                fname = String.valueOf(edt.getText()
                                        + ".sys");
                            } else if (file[0].getName().endsWith(".tmp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".tmp");
                            }
                            if (file[0].getName().endsWith(".ods")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ods");
                            } else if (file[0].getName().endsWith(".xls")) {
                                fname = String.valueOf(edt.getText()
                                        + ".xls");
                            } else if (file[0].getName().endsWith(".xlsx")) {
                                fname = String.valueOf(edt.getText()
                                        + ".xlsx");
                            }
                            if (file[0].getName().endsWith(".doc")) {
                                fname = String.valueOf(edt.getText()
                                        + ".doc");
                            } else if (file[0].getName().endsWith(".cs")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cs");
                            } else if (file[0].getName().endsWith(".sh")) {
                                fname = String.valueOf(edt.getText()
                                        + ".sh");
                            } else if (file[0].getName().endsWith(".docx")) {
                                fname = String.valueOf(edt.getText()
                                        + ".docx");
                            } else if (file[0].getName().endsWith(".h")) {
                                fname = String.valueOf(edt.getText()
                                        + ".h");
                            } else if (file[0].getName().endsWith(".swift")) {
                                fname = String.valueOf(edt.getText()
                                        + ".swift");
                            } else if (file[0].getName().endsWith(".c")) {
                                fname = String.valueOf(edt.getText()
                                        + ".c");
                            } else if (file[0].getName().endsWith(".java")) {
                                fname = String.valueOf(edt.getText()
                                        + ".java");
                            } else if (file[0].getName().endsWith(".vb")) {
                                fname = String.valueOf(edt.getText()
                                        + ".vb");
                            } else if (file[0].getName().endsWith(".key")) {
                                fname = String.valueOf(edt.getText()
                                        + ".key");
                            } else if (file[0].getName().endsWith(".ppt")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ppt");
                            } else if (file[0].getName().endsWith(".odp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".odp");
                            } else if (file[0].getName().endsWith(".pptx")) {
                                fname = String.valueOf(edt.getText()
                                        + ".pptx");
                            } else if (file[0].getName().endsWith(".pps")) {
                                fname = String.valueOf(edt.getText()
                                        + ".pps");
                            }
                            if (file[0].getName().endsWith(".asp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".asp");
                            } else if (file[0].getName().endsWith(".cfm")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cfm");
                            } else if (file[0].getName().endsWith(".css")) {
                                fname = String.valueOf(edt.getText()
                                        + ".css");
                            } else if (file[0].getName().endsWith(".js")) {
                                fname = String.valueOf(edt.getText()
                                        + ".js");
                            } else if (file[0].getName().endsWith(".php")) {
                                fname = String.valueOf(edt.getText()
                                        + ".php");
                            } else if (file[0].getName().endsWith(".xhtml")) {
                                fname = String.valueOf(edt.getText()
                                        + ".xhtml");
                            } else if (file[0].getName().endsWith(".aspx")) {
                                fname = String.valueOf(edt.getText()
                                        + ".aspx");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cgi");
                            } else if (file[0].getName().endsWith(".htm")) {
                                fname = String.valueOf(edt.getText()
                                        + ".htm");
                            } else if (file[0].getName().endsWith(".html")) {
                                fname = String.valueOf(edt.getText()
                                        + ".html");
                            } else if (file[0].getName().endsWith(".jsp")) {
                                fname = String.valueOf(edt.getText()
                                        + ".jsp");
                            } else if (file[0].getName().endsWith(".py")) {
                                fname = String.valueOf(edt.getText()
                                        + ".py");
                            } else if (file[0].getName().endsWith(".cer")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cer");
                            } else if (file[0].getName().endsWith(".pl")) {
                                fname = String.valueOf(edt.getText()
                                        + ".pl");
                            } else if (file[0].getName().endsWith(".HTML")) {
                                fname = String.valueOf(edt.getText()
                                        + ".HTML");
                            } else if (file[0].getName().endsWith(".part")) {
                                fname = String.valueOf(edt.getText()
                                        + ".part");
                            } else if (file[0].getName().endsWith(".rss")) {
                                fname = String.valueOf(edt.getText()
                                        + ".rss");
                            }
                            if (file[0].getName().endsWith(".7z")) {
                                fname = String.valueOf(edt.getText()
                                        + ".7z");
                            } else if (file[0].getName().endsWith(".pkg")) {
                                fname = String.valueOf(edt.getText()
                                        + ".pkg");
                            } else if (file[0].getName().endsWith(".tar")) {
                                fname = String.valueOf(edt.getText()
                                        + ".tar");
                            } else if (file[0].getName().endsWith(".arj")) {
                                fname = String.valueOf(edt.getText()
                                        + ".arj");
                            } else if (file[0].getName().endsWith(".rar")) {
                                fname = String.valueOf(edt.getText()
                                        + ".rar");
                            } else if (file[0].getName().endsWith(".z")) {
                                fname = String.valueOf(edt.getText()
                                        + ".z");
                            } else if (file[0].getName().endsWith(".deb")) {
                                fname = String.valueOf(edt.getText()
                                        + ".deb");
                            } else if (file[0].getName().endsWith(".rpm")) {
                                fname = String.valueOf(edt.getText()
                                        + ".rpm");
                            } else if (file[0].getName().endsWith(".zip")) {
                                fname = String.valueOf(edt.getText()
                                        + ".zip");
                            } else if (file[0].getName().endsWith(".ziip")) {
                                fname = String.valueOf(edt.getText()
                                        + ".ziip");
                            } else if (file[0].getName().endsWith(".apk")) {
                                fname = String.valueOf(edt.getText()
                                        + ".apk");
                            } else if (file[0].getName().endsWith(".bat")) {
                                fname = String.valueOf(edt.getText()
                                        + ".bat");
                            } else if (file[0].getName().endsWith(".wsf")) {
                                fname = String.valueOf(edt.getText()
                                        + ".wsf");
                            } else if (file[0].getName().endsWith(".exe")) {
                                fname = String.valueOf(edt.getText()
                                        + ".exe");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf(edt.getText()
                                        + ".cgi");
                            } else if (file[0].getName().endsWith(".gadget")) {
                                fname = String.valueOf(edt.getText()
                                        + ".gadget");
                            } else if (file[0].getName().endsWith(".jar")) {
                                fname = String.valueOf(edt.getText()
                                        + ".jar");
                            } else if (file[0].getName().endsWith(".bin")) {
                                fname = String.valueOf(edt.getText()
                                        + ".bin");
                            }
                            // When no known extension was found, the typed text is used as the
                            // whole name of a folder; a file keeps everything from its last dot.
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                                // Example: renaming "notes.md" to "plan" gives "plan.md". A name
                                // whose only dot is its first character, such as ".bashrc", has
                                // lastIndexOf 0, which is not above 0, so it becomes just "plan".
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }

                            File from = new File(file[0].getPath(), "");
                            // The new name is placed in the same parent folder as the old item.
                            File to = new File(file[0].getParent(), fname);
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The result of renameTo is not checked; the folder in p is relisted
                            // afterwards, so a failed rename shows as an unchanged name.
                            from.renameTo(to);

                            getDir(p);

                        }
                    });

                    renamecancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });

                    // The rename dialog's banner uses its own id, larbanr, unlike the other
                    // dialogs.
                    final AdView ad1 = (AdView) dialogView.findViewById(R.id.larbanr);

                    final AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);
                    ad1.setAdListener(new AdListener() {

                        public void onAdLoaded() {
                            ad1.setVisibility(View.VISIBLE);
                        }

                        public void onAdFailedToLoad(int errorCode) {
                            ad1.setVisibility(View.GONE);
                        }
                    });

                    dialog.show();
                    break;

                // Toggles between checking and unchecking every row, and swaps the menu icon to
                // the action the next tap will take.
                case R.id.selectAll:
                    if (all == 1) {
                        item.setIcon(ContextCompat.getDrawable(SdcardStorage.this, R.drawable.selectall));

                        // Cleared before the loop; each setItemChecked triggers
                        // onItemCheckedStateChanged, which rebuilds the string, so it ends holding
                        // every row.
                        allSelectedItems = "";
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            myList.setItemChecked(i, true);

                        }
                        all = 0;
                        item.setIcon(ContextCompat.getDrawable(SdcardStorage.this, R.drawable.deselect));
                    } else if (all == 0) {
                        item.setIcon(ContextCompat.getDrawable(SdcardStorage.this, R.drawable.deselect));
                        // Unchecking every row leaves no checked item, and the platform's modal
                        // wrapper then finishes the action mode, which also hides the bottom bar.
                        for (int i = 0; i < myList.getAdapter().getCount(); i++) {
                            myList.setItemChecked(i, false);
                        }
                        all = 1;
                        item.setIcon(ContextCompat.getDrawable(SdcardStorage.this, R.drawable.selectall));
                    }
                    break;

                case R.id.properties:


                    // Whole kilobytes, then whole megabytes, both truncated: 3,670,016 bytes is
                    // 3584 KB, and 3584 / 1024 gives "3 Mb", where getDir would show "3.5 Mb".
                    long Filesize = getFolderSize(file[0]) / 1024;
                    String value;
                    if (Filesize >= 1024) {

                        value = (Filesize / 1024) + " Mb";
                    } else {

                        value = Filesize + " Kb";
                    }
                    // The date shown is the last-modified time, formatted in the default locale's
                    // date style.
                    Date date = new Date(file[0].lastModified());
                    String createddate = DateFormat.getDateInstance().format(date);

                    final Dialog properties = new Dialog(SdcardStorage.this);
                    properties.setContentView(R.layout.custom_dialogue_box);
                    TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText((file[0].getName()).toString());
                    TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);
                    if (file[0].isDirectory()) {
                        filetype.setText("Directory");
                    } else {
                        filetype.setText("File");
                    }
                    TextView fileloc = (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText((file[0].getPath()).toString());
                    TextView filesize = (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);

                    TextView filedate = (TextView) properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);


                    Button propok = (Button) properties.findViewById(R.id.okinproperties);
                    Button propcancel = (Button) properties.findViewById(R.id.cancelinproperties);
                    propok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            properties.dismiss();
                        }
                    });
                    propcancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            properties.dismiss();
                        }
                    });

                    properties.show();


                    break;

                case R.id.open:
                    // A folder is opened in this activity if readable; a file is offered to other
                    // apps through a chooser.
                    if (file[0].isDirectory()) {
                        if (file[0].canRead()) {

                            getDir(arr[0]);


                        } else { //if dir can't read any file it will show error directory can't read same as above error
                            new AlertDialog.Builder(SdcardStorage.this).setIcon(R.drawable.folder)
                                    .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }

                    } else {
                        MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        String extension = (file[0].getName()).substring(file[0].getName().lastIndexOf(".") + 1);
                        String type = myMime.getMimeTypeFromExtension(extension);
                        if (type == null) {
                            type = "*/*";
                        }
                        Uri socket = FileProvider.getUriForFile(SdcardStorage.this,
                                "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(socket, type);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String chooserTitle = getResources().getString(R.string.chooser_title);
                        // The chooser asks each time instead of using a default app, and the
                        // chooser itself is launched even when no app matches.
                        startActivityForResult(Intent.createChooser(intent, chooserTitle), 0);

                    }

                    break;
                // The shares below each fix the target app with setPackage. If that app is not
                // installed, startActivity throws, and the catch shows a toast or opens a fallback
                // page.
                case R.id.Tumblr:

                    try {
                        Uri uritb = null;
                        Intent intent3 = new Intent();
                        intent3.setAction(android.content.Intent.ACTION_SEND);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("image/*");
                        // With a package set, the intent can only go to that app, so a missing app
                        // makes startActivity throw and lands in the toast below.
                        intent3.setPackage("com.tumblr");

                        ArrayList<Uri> filesb = new ArrayList<Uri>();

                        for (String path : arr) {
                            File filetb = new File(path);
                            uritb = FileProvider.getUriForFile(SdcardStorage.this,
                                    "com.file.explorer.and.file.manager.app.free.apps", filetb);
                            filesb.add(uritb);

                        }
                        intent3.putExtra(Intent.EXTRA_STREAM, uritb);
                        startActivity(intent3);

                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SdcardStorage.this, "Tumblr not found", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.Twitter:

                    Uri urit = null;


                    try {
                        String typet = "image/*";

                        Intent sharet = new Intent(android.content.Intent.ACTION_SEND);
                        sharet.setType(typet);
                        sharet.setPackage("com.twitter.android");


                        ArrayList<Uri> filest = new ArrayList<Uri>();

                        for (String path : arr) {
                            urit = Uri.fromFile(new File(path));
                            filest.add(urit);

                        }
                        sharet.putExtra(Intent.EXTRA_STREAM, urit);
                        // This share is wrapped in a chooser; if an exception is thrown anyway,
                        // the catch opens a web compose page in a browser instead.
                        startActivity(Intent.createChooser(sharet, "Share to"));


                    } catch (Exception e) {
                        e.printStackTrace();

                        Intent i = new Intent();

                        i.putExtra(Intent.EXTRA_STREAM, urit);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(i);
                        Toast.makeText(SdcardStorage.this, "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }

                    break;

                case R.id.Pinterest:

                    Uri urip = null;


                    try {
                        Intent intent3 = new Intent();
                        intent3.setAction(android.content.Intent.ACTION_SEND);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("image/*");
                        intent3.setPackage("com.pinterest");

                        ArrayList<Uri> filesp = new ArrayList<Uri>();

                        for (String path : arr) {
                            File filept = new File(path);
                            urip = FileProvider.getUriForFile(SdcardStorage.this,
                                    "com.file.explorer.and.file.manager.app.free.apps", filept);
                            filesp.add(urip);

                        }
                        intent3.putExtra(Intent.EXTRA_STREAM, urip);
                        startActivity(intent3);


                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SdcardStorage.this, "Pinterest not found", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.instagram:
                    try {


                        Uri uri = null;
                        String type = "image/*";

                        String filename1 = "/sample.jpg";
                        String mediaPath = Environment.getExternalStorageDirectory() + filename1;


                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");

                        ArrayList<Uri> files1 = new ArrayList<Uri>();

                        for (String path : arr) {

                            uri = Uri.fromFile(new File(path));
                            files1.add(uri);


                        }

                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share to"));


                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SdcardStorage.this, "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent2 = new Intent(
                                android.content.Intent.ACTION_VIEW);
                        // NEW_TASK starts the store page in its own task; the page opens only when
                        // a store app handles the market scheme.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setData(Uri
                                .parse("market://details?id=com.instagram.android"));
                        startActivity(intent2);
                    }

                    break;

                // Sends all selected items in one ACTION_SEND_MULTIPLE intent, like the plain
                // share but fixed to one package.
                case R.id.facebook:
                    try {
                        Intent intent1 = new Intent();
                        intent1.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        intent1.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();

                        for (String path : arr) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(SdcardStorage.this,
                                    "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }
                        // A missing target package makes startActivity throw; the toast below
                        // reports it and the mode stays open, since finish is skipped.
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intent1);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SdcardStorage.this, "Facebook app not found", Toast.LENGTH_LONG).show();
                    }

                    break;

                case R.id.Linkedin:
                    Uri uril = null;
                    try {
                        Intent intent3 = new Intent();
                        intent3.setAction(android.content.Intent.ACTION_SEND);
                        intent3.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent3.setType("image/*");
                        intent3.setPackage("com.linkedin.android");

                        ArrayList<Uri> filesli = new ArrayList<Uri>();

                        for (String path : arr) {
                            File filel = new File(path);
                            uril = FileProvider.getUriForFile(SdcardStorage.this,
                                    "com.file.explorer.and.file.manager.app.free.apps", filel);
                            filesli.add(uril);

                        }
                        intent3.putExtra(Intent.EXTRA_STREAM, uril);
                        startActivity(intent3);


                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SdcardStorage.this, "LinkedIn not found", Toast.LENGTH_LONG).show();
                    }

                    break;

            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Hides the bottom bar that onCreateActionMode showed; runs however the mode ends,
            // through finish, the back key or unchecking every row.
            btm.setVisibility(View.GONE);
        }

    }

    /**
     * Deletes one file and, only when File.delete succeeds, removes its row from the media store.
     * A missing path does nothing, and a non-empty directory is refused by File.delete.
     */
    public static void deleteFile(Context context, String path) {
        File file = new File(path);
        // The absolute form resolves a relative path against the process's working directory
        // before the exists test.
        String absPath = file.getAbsolutePath();
        File f = new File(absPath);
        // Only a file that was really deleted is removed from the media store
        if (f.exists()) {
            boolean isDelete = f.delete();
            if (isDelete) {
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }
        }
    }

    /**
     * Removes the media store row for file from the external Files table. The canonical path is
     * tried first; only when that removes nothing and the absolute path is different, e.g. when
     * the path passes through a symbolic link, is the absolute path tried.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {// Falls back to the absolute path
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The path goes in as a selection argument bound to "?", so characters in it are not read
        // as part of the SQL condition.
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

    /**
     * Asks the media scanner to look at primary storage: from API 14 through
     * MediaScannerConnection.scanFile with an empty completion callback, on older versions through
     * an ACTION_MEDIA_MOUNTED broadcast with a file URI of that root.
     */
    public static void callBroadCast(Context c) {
        if (Build.VERSION.SDK_INT >= 14) {
            MediaScannerConnection.scanFile(c, new String[]{Environment
                            .getExternalStorageDirectory().toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } else {
            c.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://"
                            + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Loads the activity's banner, shows it once an ad arrives and hides it when the request
     * fails, so no blank space is left.
     */
    public void add() {
        adView = (AdView) findViewById(R.id.larban);
        final AdRequest adrequest = new AdRequest.Builder().build();
        adView.loadAd(adrequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the progress dialog if it is still up, e.g. when the activity is destroyed
        // during the one-second wait, so its window is not left attached after the activity is
        // gone.
        if (progress != null && progress.isShowing())
            progress.cancel();
    }

    /**
     * Going up from a folder directly under root calls getDir with a parentpath of root + "/".
     * That has a trailing slash, so it no longer equals root. The root + "/" check catches this
     * case on every volume, and the next back press opens MainActivity instead of climbing above
     * root.
     */
    @Override
    public void onBackPressed() {

        //BackButton goes back to the MainActivity
        if (myPath.getText().equals(root + "/") || myPath.getText().equals(root)) {
            // MainActivity is started without finishing this activity, so this screen stays on the
            // back stack underneath it.
            startActivity(new Intent(SdcardStorage.this, MainActivity.class));
        } else {
            try {
                if (!myPath.getText().equals(root + "/") && !myPath.getText().equals(root)) {
                    if (filepth.isDirectory()) {
                        // parentpath came from the last getDir, so each press climbs one level:
                        // from "/storage/emulated/0/Music/Pop" it lists
                        // "/storage/emulated/0/Music/".
                        getDir(parentpath);
                        myList.setAdapter(customAdapter);

                    } else {
                        getDir(parentpath);
                        myList.setAdapter(customAdapter);
                    }
                } else {

                    startActivity(new Intent(SdcardStorage.this, MainActivity.class));

                }

            } catch (Exception e) {
                // Failures here, such as filepth still being null, are only printed and leave the
                // listing unchanged.
                e.printStackTrace();

            }
        }

    }

}
