/*
 * Drives the app's main activity. onCreate sends a first or unregistered launch to a terms screen,
 * wires the category tiles to their screens, measures the system, data, primary and secondary
 * storage volumes, writes the results into labels and two progress bars, then asks for storage
 * permissions and creates standard folders at the storage root. The many float fields carry
 * figures from the measurement blocks to the display code at the end of onCreate, so measurement
 * must stay ahead of display. Most tile taps go through callingIntent, which shows a loaded
 * interstitial first and starts the target screen when the ad closes. The static gul picks what
 * Back does. Two nested static helpers compute data-partition sizes in GB and build a properties
 * dialog that counts size and hashes on a three-thread pool and, for storage, draws a used/free
 * pie chart.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.file.explorer.and.file.manager.app.free.apps.Storage.PhoneStorage;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.Vid.Videosalbum;
import com.file.explorer.and.file.manager.app.free.apps.document.Documents;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.drawer.NavigationDrawerFragment;
import com.file.explorer.and.file.manager.app.free.apps.gallery.GalleryFragmentA;
import com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer.CountItemsOrAndSizeTask1;
import com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer.GenerateHashesTask1;
import com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer.HybridFileParcelable;
import com.file.explorer.and.file.manager.app.free.apps.spaceAnalyzer.Utils;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers as the number progress bar listener and as the drawer's callback. The drawer callback
 * has an empty body, so drawer selections change nothing here; the category screens open from the
 * click listeners set in onCreate.
 */
public class MainActivity extends AppCompatActivity implements OnProgressBarListener,NavigationDrawerFragment.NavigationDrawerCallbacks
{
    /**
     * Request code shared by checkPermissionREAD_EXTERNAL_STORAGE and the rationale dialog in
     * showDialog. onRequestPermissionsResult handles only this code itself and passes every other
     * code to the superclass.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE=123;
    /**
     * Static, so its value outlives one activity instance and is visible to any class. onCreate
     * sets 1, and onBackPressed reads it: 1 opens the exit dialog, 0 and 2 start a fresh
     * MainActivity, 3 does the default Back, and any other value makes Back do nothing.
     */
    public static int gul;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence mTitle;
    private DrawerLayout mDrawerLayout;
    /**
     * Result of ContextCompat.getExternalFilesDirs: one app-specific directory per shared storage
     * volume, primary volume first. An entry is null when its volume is not available, and index 1
     * exists only with a second volume.
     */
    public File f[];
    private static boolean mBusy = false;
    LinearLayout btnsdcrd;
    LinearLayout phonestorage;
    LinearLayout sdcardstorage;
    LinearLayout sdcardlayout;
    LinearLayout bapps;
    LinearLayout home;
    LinearLayout diskClean;
    RelativeLayout progresscrd;
    LinearLayout rapps;
    int layoutforeground = R.drawable.sdcard;

    int pStatus = 0;
    private Handler handler = new Handler();
    private int sortCriterion = 0;
    private boolean sortDesc = false;
    private boolean listFoldersFirst = true;
    private boolean storeRecentItems = true;
    private boolean showHiddenFiles = true;
    private SharedPreferences prefs;
    private static boolean recentsView = false;
    private static boolean favouritesView = false;
    private static boolean homeView = true;
    private ArrayList<String> mTitles = new ArrayList<String>();
    /**
     * Three parallel lists filled by InstalledApps. Index i of each describes the same
     * user-installed app, with its size in whole KB, its label and its package name. Entries are
     * appended, so a second call would list every app twice.
     */
    ArrayList<Integer> App_Size = new ArrayList<>();
    ArrayList<String> App_Name  = new ArrayList<>();
    ArrayList<String> App_Pack  = new ArrayList<>();
    ImageView vid,musics,pic,lostphone;
    ImageView syst,downld,docm,ins,fvrt,vpn1,recycle,gps;
    public String authority,rootId;
    /**
     * Formats up to two decimal places and drops trailing zeros, so 3.456 prints as 3.46 and 2.0
     * as 2.
     */
    final DecimalFormat outputFormat = new DecimalFormat("#.##");
    TextView totaluser,freeuser,freephone,phoneprcnt;
    TextView totalapps,freeapps,tv,totalcard,totalphone,sdcrdprcnt;
    TextView freecard,filefound;
    float freememoryme,usedmemoryme,totalmemoryme;
    ProgressBar phoneprogress,sdcardprogress;
    ArcProgress arcProgress;
    private ArcProgress arc_progress;
    float used,totalSpacephone,occupiedSpacephone,freeSpacephone;
    float Occupied,availableSize,freeSize,totalsize,totalsize2;
    float totalSize,TotalOsMemory,FreeOsMemory,UsedOsMemory,blockSize;
    float FreeSdcardMemory,UsedSdcardMemory,TotalSdcardMemory,totalSpacecrd,usedSpacecrd,freeSpacecrd;
    float TotalInternalMemory,FreeInternalMemory,UsedInternalMemory;
    Button b,noAds;
    GridView listView;
    EditText txt;
    myDbAdapter mydb;
    myDbAdapter mydb2;

    ScrollView show;
    /**
     * Eleven row titles, two of them empty. The row-building loop at the end of onCreate reads
     * exactly indexes 0 to 10, so its bound must change with this array.
     */
    String[] items = {"Favourites", "Pictures", "Videos", "Music", "Downloads", "Documents", "Apps", "Computer", "", "Recycle Bin", ""};
    private ProgressDialog progress = null;
    String heav = null;
    Musics1 f2 = new Musics1();
    Videosalbum f3 = new Videosalbum();
    Downloads f4 = new Downloads();
    MainActivity1 f5 = new MainActivity1();
    InstallApps f6 = new InstallApps();
    Recycle f10 = new Recycle();
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    /**
     * Static path of the primary storage root, derived in onCreate from the first external files
     * directory and readable by other classes without an activity reference.
     */
    public static String root;
    Context context;
    private static final long KILOBYTE = 1024;
    InterstitialAd interstitial;
    public static Context contextOfApplication;
    private ArrayList<File> favourites;
    private File[] files;
    private File[] origFiles;
    private File file;
    /**
     * Read and write storage, asked for together by verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code for verifyStoragePermissions. onRequestPermissionsResult has no case for it, so
     * its results go to the superclass.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 4010;

        /**
         * Runs the whole start-up in a fixed order: terms gate, view lookup, drawer set-up,
         * permission and ad requests, tile listeners, storage probing and measurement, label and
         * bar updates, permission checks, folder creation and row building. The views must be
         * found before any listener or label uses them, and every size field must be filled before
         * the display block reads it.
         */
        @Override
        @SuppressLint("SetTextI18n")
        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maindrawer1);
        getOverFlowMenu();
            setTitle("File Explorer");

            // First launch shows the terms screen, clears isfirstrun, then carries on with set-up.
            // Any later launch where the reg flag in the same preferences is not true shows the
            // terms screen and finishes this activity; nothing here writes reg.
            final String PREFS_NAME = "Prefrences", FIRST_TIME = "isfirstrun";
            SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);

            Boolean isFirstRun = getSharedPreferences(PREFS_NAME, 0).getBoolean(FIRST_TIME, true);
            if(isFirstRun){
                Intent intpage = new Intent(getApplicationContext(),TermsAndConditionActivity.class);
                startActivity(intpage);
                // apply() saves in the background, but the in-memory value changes at once, so a
                // relaunch in the same process already takes the second branch.
                getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(FIRST_TIME, false).apply();
            }else if (!settings.getBoolean("reg", false)){
            Intent intpage = new Intent(getApplicationContext(),TermsAndConditionActivity.class);
            startActivity(intpage);
            // finish() only asks for the activity to close; the rest of onCreate still runs to its
            // end.
            finish();
        }
        // Marks the main screen so Back opens the exit dialog instead of leaving at once.
        gul=1;
        home=(LinearLayout)findViewById(R.id.mainlayout);
        fvrt=(ImageView)findViewById(R.id.fvrt);
        pic=(ImageView)findViewById(R.id.picture);
        vid=(ImageView)findViewById(R.id.video);
        musics=(ImageView)findViewById(R.id.music);
        downld=(ImageView)findViewById(R.id.download);
        docm=(ImageView)findViewById(R.id.documents);
        ins=(ImageView)findViewById(R.id.install);
        recycle=(ImageView)findViewById(R.id.recyclebin);
        sdcardlayout=(LinearLayout)findViewById(R.id.sdcard);
        btnsdcrd=(LinearLayout)findViewById(R.id.btnsdcard);
        progresscrd=(RelativeLayout)findViewById(R.id.progresscrd);
        Resources res = getResources(); //resource handle
        res.getDrawable(R.drawable.circular);
        arc_progress= (ArcProgress) findViewById(R.id.arc_progress);

        phoneprogress=(ProgressBar)findViewById(R.id.pbinternal);
        phoneprcnt=(TextView)findViewById(R.id.phoneprcnt);
        sdcardprogress=(ProgressBar)findViewById(R.id.pbexternal);
        sdcrdprcnt=(TextView)findViewById(R.id.sdcrdprcnt);
        // The drawer fragment comes from the layout set above. setUp needs its container id and
        // the DrawerLayout, so this must follow setContentView.
        mNavigationDrawerFragment =
                (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer1);
        mTitle = getTitle();
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer1, (DrawerLayout) findViewById(R.id.main_layout1));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_layout1);

            // Asks for many permissions at once with request code 1, which
            // onRequestPermissionsResult hands to the superclass. Some entries repeat, and
            // install-time permissions such as INTERNET and ACCESS_NETWORK_STATE raise no prompt.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_SECURE_SETTINGS,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK,
                    Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.WRITE_SETTINGS, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK}, 1);

            // The interstitial is made once per activity. This listener loads a new ad whenever
            // one is closed, until callingIntent replaces it with a listener that also starts the
            // chosen screen.
            interstitial = new InterstitialAd(MainActivity.this);
            interstitial.setAdUnitId(getResources().getString(R.string.intertitial));

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial();

                }

            });
            // Starts the first load so an ad may be ready by the time a tile is tapped; if none is
            // ready, callingIntent opens the screen without one.
            requestNewInterstitial();
        // Each tile passes a throwaway instance to callingIntent, which uses only its runtime
        // class. The video and document tiles below start their screens directly and never show an
        // ad.
        fvrt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingIntent(new Favourites());

            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingIntent(new GalleryFragmentA());

            }
        });
        vid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Videosalbum.class));

            }
        });
        musics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingIntent(new Musics1());

            }
        });
        downld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingIntent(new Downloads());

            }
        });
        docm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Documents.class));

            }
        });
        ins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // document.ApkFile is the "Install Apps" screen, not the class of field f6.
                callingIntent(new ApkFile());
            }
        });
        recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callingIntent(new Recycle());

            }
        });
        f = ContextCompat.getExternalFilesDirs(this, null);
            // Strips the app-specific tail to get the volume root. For
            // /storage/emulated/0/Android/data/<package>/files the parent is
            // /storage/emulated/0/Android/data/<package>. Removing /Android/data/ leaves
            // /storage/emulated/0<package>, and removing the package name leaves
            // /storage/emulated/0. f[0] must not be null here.
            String path = f[0].getParent().replace("/Android/data/", "").replace(getPackageName(), "");
            Log.d("DIRS", path);

            // Logs every volume root derived the same way; only the one from f[0] becomes root. An
            // unmounted or ejected volume gives a null entry, which has no root to log.
            for (int i = 0; i < f.length; i++) {
              if (f[i] != null) {
              String  path1 = f[i].getParent().replace("/Android/data/", "").replace(getPackageName(), "");
                Log.d("DIRS", path1);
              }
            }
            // path is already a non-null String, so root gets the same text.
            root = String.valueOf(path);


            favourites = new ArrayList<File>();
                // Replaces the empty list from the field initializer with a mutable copy of the
                // menuOptions string array.
                mTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));

            phonestorage=(LinearLayout)findViewById(R.id.btnphone);
            sdcardstorage=(LinearLayout)findViewById(R.id.btnsdcard);
            // The card tile (btnsdcard, the same view as btnsdcrd) starts PhoneStorage, and the
            // phone tile below starts SdcardStorage.
            sdcardstorage.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this,PhoneStorage.class));
          }
             });
            phonestorage.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, SdcardStorage.class));

          }
      });
            f = ContextCompat.getExternalFilesDirs(this, null);
            try
            {
                // Reading f[1] throws when there is no second entry (index out of bounds) or when
                // it is null (null pointer); both land in the catch. When the directory exists,
                // the card area and its children are enabled. Otherwise the children are disabled
                // and the tile gets the sdcard background, while the card progress area is left as
                // is.
                if(f[1].exists()){
                    sdcardlayout.setEnabled(true);
                    for (int i = 0; i <  sdcardlayout.getChildCount(); i++) {
                        View view = sdcardlayout.getChildAt(i);
                        view.setEnabled(true);
                    }
                }
                 else {
                    for (int i = 0; i <  sdcardlayout.getChildCount(); i++) {
                        View view =  sdcardlayout.getChildAt(i);
                        view.setEnabled(false);
                        btnsdcrd.setBackground(getResources().getDrawable(R.drawable.sdcard));
                    }
                }
            }
            catch (Exception e){
                for (int i = 0; i <  sdcardlayout.getChildCount(); i++) {
                    View view =  sdcardlayout.getChildAt(i);
                    view.setEnabled(false);
                    btnsdcrd.setBackground(getResources().getDrawable(R.drawable.sdcard));
                    progresscrd.setVisibility(View.GONE);
                }

            }
            // Index 1 of getExternalFilesDirs exists only when a second volume is mounted. When
            // reading it throws, because there is no second entry or it is null, the catch below
            // runs and the card figures keep what was read so far. The storage figures, progress
            // bars, permission checks and folder creation after the catch run on every device.
            try {
                String s1 = getExternalFilesDirs(null)[1].getAbsolutePath();
                long TotalMemory_1 = (StatUtils.totalMemory(s1));
                long AvailableMemory_1 = (StatUtils.freeMemory(s1));
                long Sd_used = TotalMemory_1 - AvailableMemory_1;

              // Each step is a long division that drops its remainder, so the float gets a whole
              // number: 31,914,983,424 becomes 31,168,929, then 30,438, then 29. A value below
              // 1,073,741,824 gives 0.
              totalmemoryme = ((TotalMemory_1 / 1024) / 1024) / 1024;
               usedmemoryme = ((Sd_used / 1024) / 1024) / 1024;
               freememoryme = ((AvailableMemory_1 / 1024) / 1024) / 1024;

                // The three fields are assigned one by one. A parse failure on the second line
                // leaves totalSpacecrd set and the later two at their previous values.
                totalSpacecrd=Float.parseFloat(StatUtils.humanize(TotalMemory_1,true));
                freeSpacecrd=Float.parseFloat(StatUtils.humanize(AvailableMemory_1,true));
                usedSpacecrd =Float.parseFloat(StatUtils.humanize(Sd_used,true));

       }catch (Exception e) {
                // No secondary storage, or its sizes came with a unit: the card figures stay as read
       }
                // The built-in volumes, then the home screen set-up
                File pathOS = Environment.getRootDirectory();
                // Three volumes are measured with StatFs: the system partition, the data partition
                // and primary shared storage. Each figure is blocks times block size, in bytes.
                StatFs statOS = new StatFs(pathOS.getPath());
                File pathInternal = Environment.getDataDirectory();
                StatFs statInternal = new StatFs(pathInternal.getPath());
                File pathSdcard = Environment.getExternalStorageDirectory();
                StatFs statSdcard = new StatFs(pathSdcard.getPath());
                // Below API 18 StatFs has only int getters; from 18 on, the long getters are used.
                // The else-if test is always true when it is reached.
                if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    int TotalBlocksOS = statOS.getBlockCount();
                    int BlockSizeOS = statOS.getBlockSize();
                    int AvaliableBlocksOS = statOS.getAvailableBlocks();
                    // Both factors are widened to long before multiplying. 7,000,000 blocks of
                    // 4,096 bytes is 28,672,000,000, which would overflow an int product.
                    long Total_OS_Memory = (long) TotalBlocksOS * (long) BlockSizeOS;
                    long free_OS_memory = (long) AvaliableBlocksOS * (long) BlockSizeOS;
                    long Used_OS_memory = Total_OS_Memory - free_OS_memory;
                    // The long byte counts are stored in float fields, which keep about seven
                    // significant digits, so large sizes are rounded.
                    TotalOsMemory = Total_OS_Memory;
                    FreeOsMemory = free_OS_memory;
                    UsedOsMemory = Used_OS_memory;

                    int TotalBlocksInternal = statInternal.getBlockCount();
                    int BlockSizeInternal = statInternal.getBlockSize();
                    int AvaliableBlocksInternal = statInternal.getAvailableBlocks();
                    long Total_Internal_Memory = (long) TotalBlocksInternal * (long) BlockSizeInternal;
                    long free_Internal_memory = (long) AvaliableBlocksInternal * (long) BlockSizeInternal;
                    long Used_Intenal_memory = Total_Internal_Memory - free_Internal_memory;
                    TotalInternalMemory = Total_Internal_Memory;
                    FreeInternalMemory = free_Internal_memory;
                    UsedInternalMemory = Used_Intenal_memory;


                    int TotalBlocksSdcard = statSdcard.getBlockCount();
                    int BlockSizeSdcard = statSdcard.getBlockSize();
                    int AvaliableBlocksSdcard = statSdcard.getAvailableBlocks();
                    long Total_Sdcard_Memory = (long) TotalBlocksSdcard * (long) BlockSizeSdcard;
                    long free_Sdcard_memory = (long) AvaliableBlocksSdcard * (long) BlockSizeSdcard;
                    long Used_Sdcard_memory = Total_Sdcard_Memory - free_Sdcard_memory;
                    TotalSdcardMemory = Total_Sdcard_Memory;
                    FreeSdcardMemory = free_Sdcard_memory;
                    UsedSdcardMemory = Used_Sdcard_memory;

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    long Total_OS_Memory = (long) statOS.getBlockCountLong() * (long) statOS.getBlockSizeLong();
                    long free_OS_memory = (long) statOS.getAvailableBlocksLong() * (long) statOS.getBlockSizeLong();
                    long Used_OS_memory = Total_OS_Memory - free_OS_memory;
                    TotalOsMemory = Total_OS_Memory;
                    FreeOsMemory = free_OS_memory;
                    UsedOsMemory = Used_OS_memory;

                    long Total_Internal_Memory = (long) statInternal.getBlockCountLong() * (long) statInternal.getBlockSizeLong();
                    long free_Internal_memory = (long) statInternal.getAvailableBlocksLong() * (long) statInternal.getBlockSizeLong();
                    long Used_Intenal_memory = Total_Internal_Memory - free_Internal_memory;
                    TotalInternalMemory = Total_Internal_Memory;
                    FreeInternalMemory = free_Internal_memory;
                    UsedInternalMemory = Used_Intenal_memory;

                    long Total_Sdcard_Memory = (long) statSdcard.getBlockCountLong() * (long) statSdcard.getBlockSizeLong();
                    long free_Sdcard_memory = (long) statSdcard.getAvailableBlocksLong() * (long) statSdcard.getBlockSizeLong();
                    long Used_Sdcard_memory = Total_Sdcard_Memory - free_Sdcard_memory;
                    TotalSdcardMemory = Total_Sdcard_Memory;
                    FreeSdcardMemory = free_Sdcard_memory;
                    UsedSdcardMemory = Used_Sdcard_memory;

                }
                freephone=(TextView)findViewById(R.id.freephone);
                totalphone=(TextView)findViewById(R.id.totalphone);

                // DeviceMemory returns GB as a float. The int cast drops the fraction, so 54.9
                // becomes 54, and every phone label and bar value below is in whole GB.
                totalSpacephone=(int) DeviceMemory.getInternalStorageSpace();
                occupiedSpacephone=(int) DeviceMemory.getInternalUsedSpace();
                freeSpacephone=(int) DeviceMemory.getInternalFreeSpace();


                // A second pass in MiB. stat_1 reads the system partition and stat_2 primary
                // shared storage, and dividing by 1,048,576 turns bytes into whole MiB, so
                // 16,777,216 bytes becomes 16.
                final StatFs stat_1 = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                final StatFs stat_2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                long internalTotal,internalFree,externalTotal,externalFree;
                // Check android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    internalTotal=(stat_1.getBlockCountLong() * stat_1.getBlockSizeLong()) / 1048576;
                    internalFree=(stat_1.getAvailableBlocksLong() * stat_1.getBlockSizeLong()) / 1048576;
                    externalTotal=(stat_2.getBlockCountLong() * stat_2.getBlockSizeLong()) / 1048576;
                    externalFree=(stat_2.getAvailableBlocksLong() * stat_2.getBlockSizeLong()) / 1048576;
                } else {
                    internalTotal =((long) stat_1.getBlockCount() * stat_1.getBlockSize()) / 1048576;
                    internalFree =((long) stat_1.getAvailableBlocks() * stat_1.getBlockSize()) / 1048576;
                    externalTotal=((long) stat_2.getBlockCount() * stat_2.getBlockSize()) / 1048576;
                    externalFree=((long) stat_2.getAvailableBlocks() * stat_2.getBlockSize()) / 1048576;
                }
                // Sums the two volumes in MiB, with used as total minus free. Totals of 3,000 and
                // 50,000 with free 500 and 20,000 give 53,000 total, 20,500 free and 32,500 used.
                long total = internalTotal + externalTotal;
                long free1 = internalFree + externalFree;
                long usedTotal = total - free1;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Measures primary shared storage again, as float GB through three divisions by 1024f.
            // availableSize counts blocks open to apps, freeSize counts every free block including
            // reserved ones, and Occupied is total minus available.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            blockSize = stat.getBlockSizeLong();
            totalSize = ((stat.getBlockCountLong() * blockSize) / 1024f) / 1024f / 1024f;
            availableSize = ((stat.getAvailableBlocksLong() * blockSize) / 1024f) / 1024f / 1024f;
            freeSize = ((stat.getFreeBlocksLong() * blockSize) / 1024f) / 1024f / 1024f;

            long blockSizeBytes = stat.getBlockSizeLong();
            float totalBytes = stat.getBlockCountLong() * blockSizeBytes;
            float availableBytes = stat.getAvailableBlocksLong() * blockSizeBytes;
            Occupied =(totalSize)-(availableSize);
        } else {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            blockSize = stat.getBlockSize();
            // blockSize is a float field, so the int block count is promoted and the product is
            // computed in float, not int, and cannot overflow.
            totalSize = ((stat.getBlockCount() * blockSize) / 1024f) / 1024f / 1024f;
            availableSize = ((stat.getAvailableBlocks() * blockSize) / 1024f) / 1024f / 1024f;
            freeSize = ((stat.getFreeBlocks() * blockSize) / 1024f) / 1024f / 1024f;

            long blockSizeBytes = stat.getBlockSize();
            float totalBytes = stat.getBlockCount() * blockSizeBytes;
            float availableBytes = stat.getAvailableBlocks() * blockSizeBytes;
            Occupied =(totalSize)-(availableSize);
            float occupiedBytes = totalBytes - availableBytes;

        }

        DeviceMemory.getInternalStorageSpace();
        DeviceMemory.getInternalUsedSpace();
        long freeMb = Environment.getExternalStorageDirectory().getFreeSpace() / 1024 / 1024;
        float freeMbValue = freeMb;
        // Fills App_Size first, because the loop below sums it.
        InstalledApps();
        // Each KB size becomes whole MB before summing, so apps of 1,500 KB and 800 KB add 1 and 0
        // to give 1 MB.
        for (int i=0; i< App_Size.size(); i++)
        {
             final int j = App_Size.get(i) / 1024;
            totalsize += j;
        }
        if (freeuser != null) {

            // More than 1,024 MB is shown in GB, so 1,536 MB becomes 1.5 GB. Exactly 1,024 stays
            // 1024 MB.
            if(totalsize>1024){
                float totalsize2=totalsize/1024;
                freeuser.setText(String.valueOf(outputFormat.format(totalsize2))+" GB");

            }
            else
                freeuser.setText(String.valueOf(outputFormat.format(totalsize))+" MB");

        }

        if (freephone != null) {
            // occupiedSpacephone holds whole GB after the int cast above, so the label reads like
            // 20 GB.
            freephone.setText(String.valueOf(outputFormat.format(occupiedSpacephone))+" GB");

        }
        if (freecard != null) {
            freecard.setText(String.valueOf((int)(usedSpacecrd)));

        }
        if (totalphone != null) {
            totalphone.setText(String.valueOf(outputFormat.format(totalSpacephone))+" GB");

        }
        if (totalcard != null) {
            totalcard.setText(String.valueOf((int)(totalSpacecrd)));
        }
        // The phone bar's maximum is the whole-GB total and its fill is the whole-GB free space,
        // while the label shows the occupied share: 20 of 54 gives 37%.
        phoneprogress.setMax((int)totalSpacephone );
        phoneprogress.setProgress((int)freeSpacephone);
        int new_per_value = (int) (occupiedSpacephone / totalSpacephone * 100);
        phoneprcnt.setText(new_per_value+"%");
        // The card bar uses the truncated GB figures from the secondary volume. Without one, both
        // stay 0; 0f / 0f is NaN, and casting NaN to int gives 0, so the label reads 0%. With a
        // card it shows the free share: 12 of 29 gives 41%.
        sdcardprogress.setMax((int)totalmemoryme);
        sdcardprogress.setProgress((int)freememoryme);
        int new_per_value_1 = (int) (freememoryme / totalmemoryme * 100);
        sdcrdprcnt.setText(new_per_value_1+"%");
            // Three overlapping storage permission checks follow. The read check may show a
            // rationale dialog or request with code 123, verifyStoragePermissions requests both
            // with code 4010, and on API 23 and up write is requested again with code 1.
            checkPermissionREAD_EXTERNAL_STORAGE(MainActivity.this);
        verifyStoragePermissions(this);
            isExternalStorageReadable();
            isExternalStorageWritable();
            if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M )
            {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                }
            }
                // Creates standard folders at the root of primary shared storage. mkdirs returns
                // false when a folder already exists or cannot be made, and the result is ignored.
                // Before write access is granted the calls can fail, and the next onCreate tries
                // again.
                File Music = new File(Environment.getExternalStorageDirectory() + File.separator + "Music");
                Music.mkdirs();
                File Movie = new File(Environment.getExternalStorageDirectory() + File.separator + "Movie");
                Movie.mkdirs();

                File Favourites = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites");
                Favourites.mkdirs();
                File Download = new File(Environment.getExternalStorageDirectory() + File.separator + "Download");
                Download.mkdirs();
                File Documents = new File(Environment.getExternalStorageDirectory() + File.separator + "Documents");
                Documents.mkdirs();
            File CreateRecycle = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle");
            CreateRecycle.mkdirs();

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        // Builds one map per title, under the key listview_title.
        for(int i=0;i<11;i++){
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("listview_title","" + items[i]);
            aList.add(hm);
        }


        // SimpleAdapter binds from[i] to to[i]. With two view ids only listview_image and
        // listview_title are mapped, and the maps hold only listview_title.
        String[] from = {"listview_image", "listview_title", "listview_discription"};
        int[] to = {R.id.rowimage, R.id.rowtext};

        new SimpleAdapter(getBaseContext(), aList, R.layout.row, from, to);
}
    public void isExternalStorageWritable() {

        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

        }
    }

    public void isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private static void storagePermitted(Activity activity) {
        Boolean readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        Boolean writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (readPermission && writePermission) {
        }
    }

    /**
     * Asks for read and write storage together when write is not yet granted, and the result
     * arrives with code 4010. It takes the activity as a parameter, so it can be static.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns true when no prompt is needed: below API 23, or when read access is already granted.
     * Otherwise it starts a prompt and returns false; when the system says a rationale should be
     * shown, the rationale dialog asks first. The context must be an Activity, since it is cast
     * for both calls.
     */
    @SuppressLint("Override")
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(
            final Context context)
    {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if(currentAPIVersion>=android.os.Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) context,
                                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }
    /**
     * Shows a cancelable dialog whose message is msg followed by "permission is necessary". Its
     * positive button requests the given permission with code 123, and cancelling asks for
     * nothing. context must be an Activity.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(msg + " permission is necessary");
        alertBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[] { permission },
                                MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }


    /**
     * Only code 123 is handled here. grantResults is empty when the request was interrupted, so
     * reading index 0 throws and the catch prints it; otherwise a denied first result shows a
     * short toast.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                try{
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(MainActivity.this,"GET_ACCOUNTS Denied",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){e.printStackTrace();}
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Hides the new-folder, paste and view items so only the remaining ones appear. Returning true
     * shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main,menu);
        if (menu != null) {
            menu.findItem(R.id.newf).setVisible(false);
            menu.findItem(R.id.pasting).setVisible(false);
            menu.findItem(R.id.view).setVisible(false);

        }

        return true;
    }

    /**
     * Handled items end with true, ratings returns at once, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case R.id.aboutapp:
                // The about dialog uses the alert layout and fades in its text. It sets no dialog
                // buttons, so it closes from the layout's own cancel view.
                android.app.AlertDialog.Builder builder= new android.app.AlertDialog.Builder(MainActivity.this);
                View dialogView=(getLayoutInflater()).inflate(R.layout.alert,null);
                builder.setView(dialogView);

                final TextView btn_negative = (TextView) dialogView.findViewById(R.id.cancle);
                final TextView about = (TextView) dialogView.findViewById(R.id.about);
                Animation exitAnimation2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fade_in);
                about.startAnimation(exitAnimation2);

                final android.app.AlertDialog dialog = builder.create();
                btn_negative.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(View v) {

                        dialog.dismiss();

                    }


                });


                dialog.show();
            break;
            case R.id.close:
                ExitActivity.exitApplication(getApplicationContext());
                break;
            case R.id.ratings :
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.file.explorer.and.file.manager.app.free.apps")));
                return true;

            // Opens the system Settings app with request code 0.
            case R.id.setting:
                Intent i = new Intent(android.provider.Settings.ACTION_SETTINGS);
          startActivityForResult(i, 0);
          break;
          default:
              return super.onOptionsItemSelected(item);

        }
        return true;

    }

    /**
     * These are independent checks on the static gul. No branch changes it, so at most one of them
     * runs.
     */
    @Override
    public void onBackPressed() {
        if(gul == 1)
        {
            exitt();
        }
        if(gul == 0)
        {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
        if(gul == 2)
        {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
        if(gul == 3)
        {
            super.onBackPressed();
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's non-public sHasPermanentMenuKey to false, so the
     * action bar shows its overflow button even on devices with a hardware menu key. It runs
     * before the menu is created. If the field does not exist on a platform version, the exception
     * is printed and the default stays.
     */
    private void getOverFlowMenu() {

        try {
            ViewConfiguration config = ViewConfiguration.get(getApplicationContext());
            Field sHasPermanentMenuKey = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if (sHasPermanentMenuKey != null) {
                sHasPermanentMenuKey.setAccessible(true);
                sHasPermanentMenuKey.setBoolean(config, false);
            }
        } catch (NoSuchFieldException e) {
           e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the exit dialog from the alertd layout with three actions and a banner ad. The layout
     * ids cancel_btn, ok_btn and no are wired to exit, rate and feedback, in that order.
     */
    public void exitt() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.alert_dialog);


        View dialogView =(getLayoutInflater()).inflate(R.layout.alertd,null);
        builder.setView(dialogView);

        final TextView exit = (TextView) dialogView.findViewById(R.id.cancel_btn);
        final TextView rate = (TextView) dialogView.findViewById(R.id.ok_btn);
        final TextView feedback = (TextView) dialogView.findViewById(R.id.no);
        final android.app.AlertDialog dialog = builder.create();
        // The window background is made transparent so only the layout's own background shows.
        // This needs the dialog to be created first.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exit.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                Animation exitAnimatione = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in);
                exit.startAnimation(exitAnimatione);
                ExitActivity.exitApplication(getApplicationContext());
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a mailto URI with the address and subject from string resources. When no
                // app can handle it, startActivity throws ActivityNotFoundException and the
                // no_email toast is shown.
                Intent in = new Intent(Intent.ACTION_SENDTO);
                in.setData(Uri.parse(String.format("mailto:%s?subject=%s",getString(R.string.email), getString(R.string.app_name1))));

                try {
                    startActivity(in);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, R.string.no_email, Toast.LENGTH_SHORT).show();
                }
            }

        });
        rate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.file.explorer.and.file.manager.app.free.apps")));
            }
        });

        // The banner lives inside the dialog layout. It is hidden when loading fails and shown
        // when an ad arrives.
        final AdView ad = (AdView) dialogView.findViewById(R.id.larban);

        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorcode) {
                ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                ad.setVisibility(View.VISIBLE);

            }
        });
        dialog.show();

    }





    /**
     * Walks every installed package and keeps the ones without FLAG_SYSTEM, adding each one's
     * size, label and package name to the three parallel lists. The size is that of the base APK
     * file at sourceDir, so split APKs and app data are not counted.
     */
    public void InstalledApps() {
        List<PackageInfo> PackList = getPackageManager().getInstalledPackages(0);
        for (int i=0; i < PackList.size(); i++)
        {
            PackageInfo PackInfo = PackList.get(i);
            // System apps, including updated ones, keep FLAG_SYSTEM and are skipped.
            if (  (PackInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                String AppName = PackInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                String Path=PackInfo.applicationInfo.sourceDir;
                String Package=PackInfo.packageName;

                File file = new File(Path);
                // Integer division drops the remainder, so a 1,536,999-byte APK counts as 1,500 KB
                // and a file under 1,024 bytes counts as 0. File.length() gives 0 when the file
                // cannot be read.
                long sizeinKb=file.length()/1024;
                int kbSize=(int)sizeinKb;
                App_Size.add(kbSize);
                App_Name.add(AppName);
                App_Pack.add(Package);
                // The log tag uses the index over all packages, so the logged numbers skip the
                // system apps.
                Log.e("App path "+Integer.toString(i),String.valueOf(Package));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Deletes the app's cache directory together with everything in it, and swallows any
     * exception.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Deletes depth-first: children go first, then the directory itself. The first child that
     * cannot be deleted stops the walk with false and leaves the rest in place. For cache/a/b.txt
     * the order is b.txt, a, cache.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    private Timer timer;

    /**
     * Called by the number progress bar. When occupied whole GB equals total whole GB, the phone
     * bar is reset to 0.
     */
    @Override
    public void onProgressChange(int current, int max) {

        int p = (int)totalSpacephone;

        if ((int)occupiedSpacephone == p) {
            phoneprogress.setProgress(0);
        }
    }
    private void updateList() {
        homeView = false;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

    }
    /**
     * Each ad can be shown once, so a new request is made at start and after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }
    /**
     * Loads the banner with id larban from the activity layout. It is shown once an ad arrives and
     * hidden if loading fails.
     */
    public void add() {
        adView = (AdView)findViewById(R.id.larban);
        AdRequest adrequest = new AdRequest.Builder().build();
        adView.loadAd(adrequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int error) {
                adView.setVisibility(View.GONE);
            }
        });
    }
    private AdView adView;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";



    /**
     * Opens the screen whose class matches the given instance, with an ad first when one is ready.
     * With a loaded ad it only shows the ad, and the listener set below starts the screen when the
     * ad closes and asks for the next ad. Without a loaded ad it starts the screen at once.
     */
    private void callingIntent(final Activity activity)
    {
        try {
            if(interstitial != null){
                if (interstitial.isLoaded()) {
                    interstitial.show();

                } else {
                    startActivity(new Intent(MainActivity.this, activity.getClass()));
                }

            }else{
                startActivity(new Intent(MainActivity.this, activity.getClass()));
            }
            // Replaces whatever listener was set before, so a closed ad always opens the screen
            // from the latest call.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                    startActivity(new Intent(MainActivity.this, activity.getClass()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
   /**
    * Static helpers for a basic dialog, a file or storage properties dialog and clipboard copying,
    * plus a formatter that turns pie-chart values into file sizes.
    */
   public static class GeneralDialogCreation {

       /**
        * Only builds the dialog; the caller shows it.
        */
       public static MaterialDialog showBasicDialog(MainActivity activity,
                                                    @StringRes int content, @StringRes int title, @StringRes int postiveText,
                                                    @StringRes int negativeText) {

           MaterialDialog.Builder a = new MaterialDialog.Builder(activity)
                   .content(content)
                   .title(title)
                   .positiveText(postiveText)
                   .negativeText(negativeText);
           return a.build();
       }


       /**
        * The three public entry points fix the flags. The permissions variant passes isRoot
        * through and sets showPermissions to true. The other two pass no permissions and false,
        * and the storage variant turns on the pie chart.
        */
       public static void showPropertiesDialogWithPermissions(HybridFileParcelable baseFile,
                                                               String permissions, MainActivity activity,
                                                               boolean isRoot) {
           showPropertiesDialog(baseFile, permissions, activity, isRoot, true, false);
       }

       public static void showPropertiesDialogWithoutPermissions(HybridFileParcelable f,
                                                                  MainActivity activity) {
           showPropertiesDialog(f, null, activity, false, false, false);
       }

       public static void showPropertiesDialogForStorage(HybridFileParcelable f, MainActivity activity) {
           showPropertiesDialog(f, null, activity, false, false, true);
       }
       /**
        * Fills the properties layout with name, location, size and date, starts the counting and
        * hash tasks, sets up the pie chart, then builds and shows the dialog.
        */
       @SuppressLint("ResourceAsColor")
       private static void showPropertiesDialog(HybridFileParcelable baseFile,
                                                 String permissions, MainActivity base, boolean isRoot,
                                                 boolean showPermissions, boolean forStorage) {
    // A pool of three threads runs the two background tasks below at the same time. It is shut
    // down when the dialog is dismissed.
    ExecutorService executor = Executors.newFixedThreadPool(3);

    Context c = base.getApplicationContext();
    long last = baseFile.getDate();
    String date = Utils.getDate(last);

    // The size line first shows the calculating text; the counting task below receives the same
    // TextView.
    String items = c.getString(R.string.calculating);
    String name = baseFile.getName();
    // parent holds the readable form of the file's parent path, which is also the text the
    // location long press copies.
    String parent = baseFile.getReadablePath(baseFile.getParent(c));

    MaterialDialog.Builder builder = new MaterialDialog.Builder(base);
    builder.title(c.getString(R.string.properties));

    View v = base.getLayoutInflater().inflate(R.layout.properties_dialog, null);

    TextView itemsText = (TextView) v.findViewById(R.id.t7);
    TextView mNameTitle = (TextView) v.findViewById(R.id.title_name);
    mNameTitle.setTextColor(Utils.getColor(c, R.color.colorAccent));

    TextView mDateTitle = (TextView) v.findViewById(R.id.title_date);
    mDateTitle.setTextColor(Utils.getColor(c, R.color.colorAccent));
    TextView mSizeTitle = (TextView) v.findViewById(R.id.title_size);
    mSizeTitle.setTextColor(Utils.getColor(c, R.color.colorAccent));
    TextView mLocationTitle = (TextView) v.findViewById(R.id.title_location);
    mLocationTitle.setTextColor(Utils.getColor(c, R.color.colorAccent));
    TextView md5Title = (TextView) v.findViewById(R.id.title_md5);
    md5Title.setTextColor(Utils.getColor(c, R.color.colorAccent));
    TextView sha256Title = (TextView) v.findViewById(R.id.title_sha256);
    sha256Title.setTextColor(Utils.getColor(c, R.color.colorAccent));
    ((TextView) v.findViewById(R.id.t5)).setText(name);
    ((TextView) v.findViewById(R.id.t6)).setText(parent);
    itemsText.setText(items);
    ((TextView) v.findViewById(R.id.t8)).setText(date);
    LinearLayout mNameLinearLayout = (LinearLayout) v.findViewById(R.id.properties_dialog_name);
    LinearLayout mLocationLinearLayout = (LinearLayout) v.findViewById(R.id.properties_dialog_location);
    LinearLayout mSizeLinearLayout = (LinearLayout) v.findViewById(R.id.properties_dialog_size);
    LinearLayout mDateLinearLayout = (LinearLayout) v.findViewById(R.id.properties_dialog_date);
    // Each long press copies one value and shows a toast. Returning false leaves the event
    // unconsumed.
    mNameLinearLayout.setOnLongClickListener((nameView) -> {
        copyToClipboard(c, name);
        Toast.makeText(c, c.getString(R.string.name) + " " + c.getString(R.string.properties_copied_clipboard), Toast.LENGTH_SHORT).show();
        return false;
    });
    mLocationLinearLayout.setOnLongClickListener((locationView) -> {
        copyToClipboard(c, parent);
        Toast.makeText(c, c.getString(R.string.location) + " " + c.getString(R.string.properties_copied_clipboard), Toast.LENGTH_SHORT).show();
        return false;
    });
    mSizeLinearLayout.setOnLongClickListener((sizeView) -> {
        // Reads the size text at press time, so it copies whatever the size line shows at that
        // moment.
        copyToClipboard(c, itemsText.getText().toString());
        Toast.makeText(c, c.getString(R.string.size) + " " + c.getString(R.string.properties_copied_clipboard), Toast.LENGTH_SHORT).show();
        return false;
    });
    mDateLinearLayout.setOnLongClickListener((dateView) -> {
        copyToClipboard(c, date);
        Toast.makeText(c, c.getString(R.string.date) + " " + c.getString(R.string.properties_copied_clipboard), Toast.LENGTH_SHORT).show();
        return false;
    });

    // executeOnExecutor runs both tasks on the three-thread pool in parallel. Plain execute()
    // would queue them one after the other on the shared serial executor.
    CountItemsOrAndSizeTask1 countItemsOrAndSizeTask = new CountItemsOrAndSizeTask1(c, itemsText, baseFile, forStorage);
    countItemsOrAndSizeTask.executeOnExecutor(executor);

    GenerateHashesTask1 hashGen = new GenerateHashesTask1(
            baseFile,
            c,
            v);
    hashGen.executeOnExecutor(executor);
    boolean isRightToLeft = c.getResources().getBoolean(R.bool.is_right_to_left);

        PieChart chart = (PieChart) v.findViewById(R.id.chart);
        chart.setTouchEnabled(false);
        chart.setDrawEntryLabels(false);
        chart.setDescription(null);
        chart.setNoDataText(c.getString(R.string.loading));
        // Rotates the chart by 180 degrees for right-to-left layouts.
        chart.setRotationAngle((!isRightToLeft) ? 0f : 180f);
        chart.setHoleColor(Color.TRANSPARENT);
        chart.getLegend().setEnabled(true);
        chart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        chart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        chart.getLegend().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        chart.animateY(1000);

        // Only the storage variant gets data. File dialogs keep an empty chart that shows the
        // loading text.
        if (forStorage) {
            final String[] LEGENDS = new String[]{c.getString(R.string.used), c.getString(R.string.free)};
            final int[] COLORS = new int[]{Utils.getColor(c, R.color.piechart_red), Utils.getColor(c,
                    R.color.piechart_green)};
            MainActivity.DeviceMemory.getInternalStorageSpace();
            MainActivity.DeviceMemory.getInternalUsedSpace();
            MainActivity.DeviceMemory.getInternalFreeSpace();

            // Used space is total minus usable space. A 64,000,000,000-byte volume with
            // 20,000,000,000 usable gives 44,000,000,000 used, drawn as the red slice beside the
            // green free slice.
            long totalSpace = baseFile.getTotal(c);
            long freeSpace = baseFile.getUsableSpace();
            long usedSpace = totalSpace - freeSpace;

            final List<PieEntry> entries = new ArrayList<>();

            entries.add(new PieEntry(usedSpace, LEGENDS[0]));
            entries.add(new PieEntry(freeSpace, LEGENDS[1]));


            final PieDataSet set = new PieDataSet(entries, null);
            set.setColors(COLORS);
            set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            set.setSliceSpace(5f);
            set.setAutomaticallyDisableSliceSpacing(true);
            set.setValueLinePart2Length(1.05f);
            set.setSelectionShift(0f);
            final PieData pieData = new PieData(set);
            // Slice labels become file sizes through SizeFormatter, and the center shows Total
            // above the formatted total.
            pieData.setValueFormatter(new GeneralDialogCreation.SizeFormatter(c));
            String totalSpaceFormatted = Formatter.formatFileSize(c, totalSpace);
            chart.setCenterText(new SpannableString(c.getString(R.string.total)
                    + '\n' + totalSpaceFormatted));
            chart.setData(pieData);
        }
        chart.invalidate();

        builder.customView(v, true);

        builder.positiveText(base.getString(R.string.ok));
        // shutdown() lets running tasks finish but starts no new ones, so the threads end once
        // both tasks are done.
        builder.dismissListener(dialog -> executor.shutdown());

        MaterialDialog materialDialog = builder.build();
        materialDialog.show();
        materialDialog.getActionButton(DialogAction.NEGATIVE).setEnabled(false);
       }



        /**
         * Puts the text on the clipboard as plain text, labelled with the clipboard_path_copy
         * string. Returns false on any exception, for example when the clipboard service is
         * unavailable.
         */
        public static boolean copyToClipboard(Context context, String text) {
            try {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getString(R.string.clipboard_path_copy), text);
                clipboard.setPrimaryClip(clip);

                return true;
            } catch (Exception e) {
                return false;
            }
        }
        private long size;
        public static long getDate() { return date;}
        private static long date;

        /**
         * Turns a chart value into a file size string for display.
         */
        public static class SizeFormatter implements IValueFormatter
        {
            private Context context;
            public SizeFormatter(Context c) {
                this.context = c;
            }
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                // Uses the entry's data as a prefix only when it is a String. The entries made
                // above carry no data, so the prefix is empty. The cast to long drops fractions of
                // a byte.
                String prefix = entry.getData() != null && entry.getData() instanceof String ? (String) entry.getData() : "";
                return prefix+Formatter.formatFileSize(context,(long)value);
            }
        }
    }
    /**
     * Gives data-partition sizes in GB as floats, each from a fresh StatFs over
     * Environment.getDataDirectory().
     */
    public static class DeviceMemory {/**
     * @return total internal memory
     */
        public static float getInternalStorageSpace()
        {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());

            float Total_Blocks = statFs.getBlockCount();
            float Block_Size = statFs.getBlockSize();

            // The int constant 1024 * 1024 * 1024 is 1,073,741,824, still within int range, and
            // the division is done in float. 15,000,000 blocks of 4,096 bytes give 61,440,000,000
            // bytes, or about 57.22 GB.
            float Total = Total_Blocks * Block_Size;
            float total_space = Total  / (1024 * 1024 * 1024) ;
            return total_space;
        }/**
     * @return free internal memory
     */
        public static float getInternalFreeSpace()
        {

            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());

            // Counts only the blocks open to apps, not all free blocks, so reserved space is left
            // out.
            float Available_Blocks = statFs.getAvailableBlocks();
            float Block_Size = statFs.getBlockSize();

            float free = Available_Blocks * Block_Size;
            float free_space = free / (1024 * 1024 * 1024);
            return free_space;
        }/**
     * @return used internal memory
     */
        public static float getInternalUsedSpace()
        {

            StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());

            float Total_Blocks = statFs.getBlockCount();
            float Block_Size = statFs.getBlockSize();

            // The returned figure is total minus available, so
            // blocks reserved for the system count as used.
            float total = Total_Blocks * Block_Size;
            float total_space = total/(1024*1024*1024);

            float Available_Blocks = statFs.getAvailableBlocks();

            float free = Available_Blocks * Block_Size;
            float free_space = free / (1024 * 1024 * 1024);

            // A data partition of 57.22 GB with 20 GB available gives 37.22 GB used.
            float busy = total_space-free_space;

            return busy;
        }


    }
}
