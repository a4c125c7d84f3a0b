/*
 * Lists every audio recording found anywhere under external storage in a grid and runs file
 * actions on the ones the user selects. Once read permission is held, a recursive scan fills the
 * static fileList; the adapter draws from it, and the click and selection handlers index into it
 * by grid position. A long press starts a multi-select action mode. Each check change rebuilds
 * allSelectedItems as '>'-joined paths, which the top menu and a bottom navigation bar split back
 * into files to open, share, rename, inspect, copy or cut to the clipboard, copy into Favourites,
 * or move into Recycle. After a rename or delete the activity is recreated, so a fresh scan
 * rebuilds the list.
 */
package com.file.explorer.and.file.manager.app.free.apps.RecordingAudio;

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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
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

public class RecordingMusic extends AppCompatActivity {
    /**
     * The grid of scanned files. Its positions match fileList indexes, because the adapter is
     * built over that same list.
     */
    GridView lv_pdf;

    /**
     * This list is static and shared by every instance of this activity. getfile only appends to
     * it, so it is cleared right before each scan. Grid positions index straight into it.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Set to true once read permission is known to be held, either at start or after the user
     * grants it.
     */
    boolean boolean_permission;
    /**
     * Request code passed with the storage permission request; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    public static int REQUEST_PERMISSIONS = 1;
    /**
     * The checked paths in grid order, each one followed by '>', for example "/s/a.wav>/s/b.3gp>".
     * It is static, so it lives past the activity. onItemCheckedStateChanged rebuilds it from
     * scratch on every check change, and the menu handlers split it on '>'. Java's split drops the
     * trailing empty piece, so that example gives two paths.
     */
    public static String allSelectedItems = "";

    /**
     * The adapter bound to the grid. It is replaced with a new instance after every scan.
     */
    PDFAdapter obj_adapter;
    /**
     * The bottom action bar. It is shown only while the multi-select action mode is active.
     */
    LinearLayout btm;
    /**
     * A single retriever shared by every row that getView binds. Each setDataSource call replaces
     * the previous source.
     */
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();

    /**
     * The last cover image decoded in getView. Each row overwrites it.
     */
    Bitmap art;
    byte[] rawArt;
    /**
     * Default decode options, passed unchanged to every cover decode.
     */
    BitmapFactory.Options bfo = new BitmapFactory.Options();
    /**
     * Written by the bottom-bar handler on each tap, from allSelectedItems. The Favourites confirm
     * click reads file[0] later, so it sees the selection as of the latest tap.
     */
    File[] file = {};
    /**
     * The select-all toggle. A value of 1 means the next select-all press checks every row; 0
     * means it unchecks them. Any check change that leaves at least one row checked sets it back
     * to 1.
     */
    int all = 1;
    Button selectBtn;
    String cutcopy;
    String[] cutcopypath, pp, files,  items;
    /**
     * The scan root, set in onCreate to the external storage directory.
     */
    File dir;
    /**
     * Drawable ids that getView picks by file extension. Several of them name the same drawable,
     * and documenticon holds the music file drawable.
     */
    int fileicon=R.drawable.fileicon,foldericon=R.drawable.folder,
            texticon=R.drawable.texticon,ppticon=R.drawable.powerpoint,
            documenticon=R.drawable.musicfile,
            excel=R.drawable.excel,javaicon= R.drawable.java,
            browsericon=R.drawable.browser,excelicon= R.drawable.excel,
            wordicon=R.drawable.word,raricon=R.drawable.rar,
            zipicon=R.drawable.zip,pdficon=R.drawable.pdf;
    LinearLayout fvrtdoc,dwlddoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below; otherwise every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentsdownload);

        lv_pdf = findViewById(R.id.files_names);
        // While the adapter is missing or empty, the grid shows this view in place of the rows.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));
        // The trailing separator does not change which folder this File names, because
        // java.io.File strips it when it normalizes the path.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator);

        // Called before the choice mode and listeners are set. None of them needs the adapter yet,
        // because they only read fileList when the user touches the grid.
        fn_permission();

        //when long click on list view item
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // ModeCallback receives every check change and action bar event while rows are selected.
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // The bar stays hidden until onCreateActionMode shows it, and onDestroyActionMode hides it
        // again.
        btm.setVisibility(View.GONE);

        // A short tap opens the tapped file in another app; a long press goes to the multi-select
        // mode instead.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try
                {
                    // Position i indexes the static list directly, so this depends on the grid
                    // still showing the list as scanned.
                    File myFile = new File(String.valueOf(fileList.get(i)));
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // The extension is everything after the last dot: "memo.take.3gp" gives "3gp".
                    // A name with no dot has lastIndexOf -1, so substring(0) returns the whole
                    // name as the extension.
                    String extension=myFile.getName().substring(myFile.getName().lastIndexOf(".")+1);
                    // MimeTypeMap looks up lowercase extensions, so an unknown or uppercase one
                    // returns null here.
                    String type = mime.getMimeTypeFromExtension(extension);
                    if (type == null)
                        type = "*/*";
                    // The file is shared as a content URI from the app's FileProvider instead of a
                    // file path. getUriForFile throws IllegalArgumentException for a file outside
                    // the provider's configured roots, and the catch below takes that case.
                    Uri data = FileProvider.getUriForFile(getApplicationContext()
                            , "com.file.explorer.and.file.manager.app.free.apps", myFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(data, type);
                    // Grants the receiving app read access to this one URI for as long as its
                    // activity lives.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    // A missing viewer makes startActivity throw ActivityNotFoundException. It is
                    // only printed, and the tap then does nothing visible.
                    e.printStackTrace();
                }
            }
        });
    }

    private void init() {
    }

    /**
     * Walks the tree depth-first and adds each file ending in ".opus", ".wav" or ".3gp" to the
     * static fileList. Suffix matching is case-sensitive, so "A.WAV" is skipped. A file whose name
     * equals one already listed is skipped even when it sits in another folder: if "/a/x.wav" and
     * "/b/x.wav" both exist, only the one reached first is kept, and that depends on the order
     * listFiles returns. The method only appends, so callers clear the list first. It returns the
     * same shared list object.
     */
    public ArrayList<File> getfile(File dir) {
        // listFiles returns null for a folder that cannot be read and an empty array for an empty
        // folder; both are passed over.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // The result of the recursive call is ignored, because the call appends to the
                    // same shared list.
                    getfile(listFile[i]);

                } else {
                    boolean booleanpdf = false;

                    if (listFile[i].getName().endsWith(".opus")
                            || listFile[i].getName().endsWith(".wav")
                            || listFile[i].getName().endsWith(".3gp")) {
                        // A linear check against every file listed so far, so the scan's cost
                        // grows with the square of the number of matches.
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
     * When the permission is already granted, this scans and binds the grid at once. Otherwise it
     * asks for it, also after an earlier denial, when a rationale is due; the scan then follows
     * in onRequestPermissionsResult.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(RecordingMusic.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(RecordingMusic.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(RecordingMusic.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            boolean_permission = true;
            // The list is cleared before the scan because getfile only appends. Without this, a
            // second pass such as after recreate() would add nothing new but would keep entries
            // for files that have since been moved away.
            fileList.clear();
            getfile(dir);
            // The adapter wraps the very list the scan filled, so fileList and the adapter's
            // al_pdf are one object.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to super keeps the support library's fragment dispatch working.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean_permission = true;
                fileList.clear();
                getfile(dir);
                obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                lv_pdf.setAdapter(obj_adapter);

            } else {
                // On denial the grid keeps its empty view, and nothing asks again until the
                // activity is created again.
                Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * The grid adapter. getView takes names from fileList and icons and cover art from al_pdf;
     * both refer to the same list when the adapter is built in fn_permission.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        Context context;
        ArrayList<File> al_pdf ;
        private List<String> item = null;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so the grid only hands back a recycled row that
            // was last used for the same position, and rows never trade icons or cover art.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The framework requires at least one view type, so an empty list still reports 1.
            // With 40 files there are 40 types, matching getItemViewType.
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated only when no recycled row for this view type exists; the holder then
                // caches the two child views so later binds skip findViewById.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                // viewHolder is an adapter field that each call overwrites, so it is valid only
                // during the current getView call.
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = convertView.findViewById(R.id.iv_image);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_filename.setText(fileList.get(position).getName());

            item = new ArrayList<String>();

            item.add(fileList.get(position).getName());

            String s[] = new String[fileList.size()];
            s = item.toArray(s);

            // The branches are tried in order and the first suffix match sets the icon. None of
            // the suffixes in this chain matches ".opus", ".wav" or ".3gp", so every file the scan
            // lists reaches the final else and gets the music icon.
            if (al_pdf.get(position).getName().endsWith(".pdf") ||
                    al_pdf.get(position).getName().endsWith(".PDF")) {
                viewHolder.tv_image.setImageResource(pdficon);
            // for word files
            } else if (al_pdf.get(position).getName().endsWith(".doc") ||
                    al_pdf.get(position).getName().endsWith(".docx")) {
                viewHolder.tv_image.setImageResource(wordicon);
            // for archive files
            } else if (
                    al_pdf.get(position).getName().endsWith(".ziip")||
                            al_pdf.get(position).getName().endsWith(".7z") ||
                            al_pdf.get(position).getName().endsWith(".arj")||
                            al_pdf.get(position).getName().endsWith(".deb")||
                            al_pdf.get(position).getName().endsWith(".pkg")||
                            al_pdf.get(position).getName().endsWith(".rar") ||
                            al_pdf.get(position).getName().endsWith(".rpm")|| al_pdf.get(position).getName().endsWith(".tar.gz")|| al_pdf.get(position).getName().endsWith(".z") ||
                            al_pdf.get(position).getName().endsWith(".zip")
            ) {
                viewHolder.tv_image.setImageResource(raricon);
            // for zip files
            } else if (
                    al_pdf.get(position).getName().endsWith(".ziip")||
                            al_pdf.get(position).getName().endsWith(".zip")
            ) {
                viewHolder.tv_image.setImageResource(zipicon);
            // for Text Documents files
            } else if (al_pdf.get(position).getName().endsWith(".txt") ||
                   al_pdf.get(position).getName().endsWith(".tex")) {
                viewHolder.tv_image.setImageResource(texticon);
            // for MicroSoft Excel Documents files
            } else if (al_pdf.get(position).getName().endsWith(".xls") ||
                   al_pdf.get(position).getName().endsWith(".xlsx")) {
                viewHolder.tv_image.setImageResource(excelicon);
            // for java Documents files
            } else if (al_pdf.get(position).getName().endsWith(".java")) {
                viewHolder.tv_image.setImageResource(javaicon);
            // for PowerPoint files
            } else if (al_pdf.get(position).getName().endsWith(".pps") ||
                   al_pdf.get(position).getName().endsWith(".ppt")
                    ||al_pdf.get(position).getName().endsWith(".pptx")) {
                viewHolder.tv_image.setImageResource(ppticon);
            // for web browser app files
            } else if (al_pdf.get(position).getName().endsWith(".asp") ||
                    al_pdf.get(position).getName().endsWith(".aspx")
                    ||al_pdf.get(position).getName().endsWith(".cer")
                    ||al_pdf.get(position).getName().endsWith(".cfm")
                    ||al_pdf.get(position).getName().endsWith(".cgi")
                    ||al_pdf.get(position).getName().endsWith(".pl")
                    ||al_pdf.get(position).getName().endsWith(".css")
                    ||al_pdf.get(position).getName().endsWith(".htm")
                    ||al_pdf.get(position).getName().endsWith(".html")
                    ||al_pdf.get(position).getName().endsWith(".js")
                    ||al_pdf.get(position).getName().endsWith(".jsp")
                    ||al_pdf.get(position).getName().endsWith(".part")
                    ||al_pdf.get(position).getName().endsWith(".php")
                    ||al_pdf.get(position).getName().endsWith(".py")
                    ||al_pdf.get(position).getName().endsWith(".rss")
                    ||al_pdf.get(position).getName().endsWith(".xhtml")) {
                viewHolder.tv_image.setImageResource(browsericon);
            // for system files
            } else if (al_pdf.get(position).getName().endsWith(".bak") ||
                    al_pdf.get(position).getName().endsWith(".cab")
                    ||al_pdf.get(position).getName().endsWith(".cfg")
                    ||al_pdf.get(position).getName().endsWith(".cpl")
                    ||al_pdf.get(position).getName().endsWith(".cur")
                    ||al_pdf.get(position).getName().endsWith(".dll")
                    ||al_pdf.get(position).getName().endsWith(".dmp")
                    ||al_pdf.get(position).getName().endsWith(".drv")
                    ||al_pdf.get(position).getName().endsWith(".icns")
                    ||al_pdf.get(position).getName().endsWith(".ico")
                    ||al_pdf.get(position).getName().endsWith(".ini")
                    ||al_pdf.get(position).getName().endsWith(".lnk")
                    ||al_pdf.get(position).getName().endsWith(".msi")
                    ||al_pdf.get(position).getName().endsWith(".sys")
                    ||al_pdf.get(position).getName().endsWith(".tmp")){
                viewHolder.tv_image.setImageResource(fileicon);
            // for music
            } else {
                viewHolder.tv_image.setImageResource(R.drawable.musicfile);
            }
            // for music
            try {
                // Embedded cover art, when present, replaces the icon chosen above.
                mmr.setDataSource(getApplicationContext(), Uri.parse(String.valueOf(al_pdf.get(position))));

                // Returns the raw bytes of the embedded picture, or null.
                rawArt = mmr.getEmbeddedPicture();
                // if rawArt is null then no cover art is embedded in the file or is not recognized as such.
                if (rawArt != null) {
                    // decodeByteArray returns null for bytes it cannot decode.
                    // setImageBitmap(null) then leaves the row with no image.
                    art = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length, bfo);
                    viewHolder.tv_image.setImageBitmap(art);
                } else {
                    viewHolder.tv_image.setImageResource(R.drawable.musicfile);
                }
            } catch(RuntimeException ex) {
                ex.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches a row's name label and icon, and is stored as the row view's tag.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;

        }
        ViewHolder viewHolder;
    }

    /**
     * Returns the size in bytes of a plain file, or the summed sizes of all files below a folder,
     * found by recursion. A folder's own entry adds nothing.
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
     * Drives the multi-select action mode. It keeps allSelectedItems in step with the checked
     * rows, shows the bottom bar with copy, cut, Favourites, share and delete, and handles the top
     * menu actions, which mostly work on every selected path but open, properties and rename use
     * only the first one.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The top menu with select-all, share targets, open, properties and rename is inflated
            // each time the mode starts.
            getMenuInflater().inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            // Shows the bottom bar; onDestroyActionMode hides it again.
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            Menu menuNav = bottomNavigationView.getMenu();

            // The listener is set again on every mode start; the new one replaces the old.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // The selection is read at tap time, so a bottom-bar action covers exactly the
                    // rows checked at that moment. With nothing checked the string is empty, and
                    // split returns one empty path.
                    String arr[] = allSelectedItems.split("\\>");
                    file = new File[arr.length];
                    for (int i = 0; i < arr.length; i++) {
                        file[i] = new File(arr[i]);
                    }

                    switch (item.getItemId()) {
                        // Puts the paths on the clipboard behind a "1>" prefix, which uses the
                        // same separator as the paths, so "1>/s/a.wav>" marks one file for
                        // copying. Then it opens the SdcardStorage screen.
                        case R.id.copy:
                            ClipboardManager clipboard = (ClipboardManager)
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("copyfiles", "1>" +
                                    allSelectedItems);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(RecordingMusic.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(RecordingMusic.this, SdcardStorage.class));
                            mode.finish();
                            break;
                        // Like copy, but behind a "2>" prefix, and it stays on this screen.
                        case R.id.cut:
                            ClipboardManager clipboard2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip2 = ClipData.newPlainText("movefiles",
                                    "2>" + allSelectedItems);
                            clipboard2.setPrimaryClip(clip2);
                            Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
                            mode.finish();
                            break;
                        // Asks for confirmation, then copies each selected file into the
                        // Favourites folder under the storage root. Only the copy is made; the
                        // originals stay in place.
                        case R.id.addtofvrt:
                            AlertDialog.Builder fav =new AlertDialog.Builder(RecordingMusic.this);
                            LayoutInflater inflater2 = getLayoutInflater();
                            View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                            fav.setView(dialogView2);
                            final AlertDialog dialog2=fav.create();
                            // The animation style must be set on the window's attributes after
                            // create() and before show() for it to apply.
                            dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            Button favyes = dialogView2.findViewById(R.id.yesinfav);
                            Button favcancel= dialogView2.findViewById(R.id.cancelinfav);
                            favyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog2.dismiss();
                                    // Only the first selected name is checked. A selection of a
                                    // folder named "Favourites" is refused as a whole.
                                    if (file[0].getName().equals("Favourites")){
                                        Toast.makeText(getApplicationContext(),"Can't Add Favourites into Favourites",Toast.LENGTH_SHORT).show();
                                    } else {  Random r = new Random ();
                                        // arr is captured from the enclosing tap, so the paths
                                        // copied are the ones selected when the bar item was
                                        // pressed.
                                        for (String path : arr) {
                                            File file = new File(path);
                                            // Paths that no longer exist are passed over without a
                                            // message.
                                            if (file.exists()) {
                                                File name = new File("" + file);
                                                File sourceL = new File("" +
                                                        name.getPath());
                                                // The copy keeps the file's own name. "/s/rec/a.wav"
                                                // goes to "Favourites/a.wav" under the storage root.
                                                File targetLocation = new File(
                                                        String.valueOf(Environment.getExternalStorageDirectory()
                                                                + File.separator + "Favourites" + File.separator), "" +
                                                                name.getName());
                                                // An entry with the same name is never overwritten;
                                                // a toast shows for it and the loop moves on.
                                                if (targetLocation.exists()) {
                                                    Toast.makeText(getApplicationContext(),"Already in Favourites",Toast.LENGTH_SHORT).show();
                                                } else {
                                                    try {
                                                        // The Favourites folder is made if it is missing.
                                                        targetLocation.getParentFile().mkdirs();
                                                        // pastefile copies a folder recursively, so a
                                                        // selected folder is copied with all it contains.
                                                        pastefile(sourceL, targetLocation);
                                                        Toast.makeText(getApplicationContext(),"Added Successfully",Toast.LENGTH_SHORT).show();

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
                            // The dialog's ad view is hidden if the ad fails to load and shown
                            // once one arrives.
                            AdView ad2 = (AdView)dialogView2. findViewById(R.id.larban);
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
                            // The dialog outlives the action mode, which finish() ends right after
                            // show().
                            dialog2.show();
                            mode.finish();

                            break;
                        // Shares every selected path through the system share sheet as content
                        // URIs, all under one read grant.
                        case R.id.share:
                            Intent share1 = new Intent();
                            share1.setAction(Intent.ACTION_SEND_MULTIPLE);
                            share1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                            share1.setType("*/*");
                            ArrayList<Uri> files1 = new ArrayList<Uri>();
                            for (String path : arr) {
                                File file = new File(path);
                                // An exception from getUriForFile here is not caught, so a path
                                // outside the provider roots ends this handler with that
                                // exception.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext()
                                        , "com.file.explorer.and.file.manager.app.free.apps", file);
                                files1.add(uri);
                            }
                            share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            share1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                            startActivity(share1);
                            mode.finish();
                            break;
                        // Asks for confirmation, then moves each selected file into the Recycle
                        // folder under the storage root by renaming it, so nothing is erased here.
                        case R.id.delete:
                            AlertDialog.Builder del =new AlertDialog.Builder(RecordingMusic.this);
                            LayoutInflater inflater1 = getLayoutInflater();
                            View dialogView1 = inflater1.inflate(R.layout.delete_dialog, null);
                            del.setView(dialogView1);
                            // The dialog is created before the buttons are wired so the click
                            // handlers can dismiss it.
                            final AlertDialog dialog1=del.create();
                            dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                            Button   delyes = dialogView1.findViewById(R.id.yesindelete);
                            Button  delcancel= dialogView1.findViewById(R.id.cancelindelete);
                            delyes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                    // Used only to pick the starting suffix when a name clash
                                    // happens in Recycle.
                                    Random r = new Random ();
                                    for (String path : arr) {
                                        File file = new File(path);
                                        // Paths that no longer exist are skipped silently.
                                        if (file.exists()) {
                                            File name = new File("" + file);
                                            File sourceL = new File("" +
                                                    name.getPath());
                                            // The first choice of target keeps the plain name:
                                            // "/s/a.wav" goes to "Recycle/a.wav".
                                            File targetLocation = new File(
                                                    String.valueOf(Environment.getExternalStorageDirectory()
                                                            + File.separator + "Recycle" + File.separator), "" +
                                                            name.getName());
                                            // The Recycle folder is made if it is missing.
                                            targetLocation.getParentFile().mkdirs();
                                            if (targetLocation.exists()) {

                                                // On a name clash a random number from 0 to 99 is
                                                // appended after the full name, so "a.wav" becomes
                                                // for example "a.wav42". While that name is taken
                                                // too, the number counts up, so no recycled file
                                                // is replaced.
                                                int n = r.nextInt(100);
                                                File targetLocationnew = new File(
                                                        String.valueOf(Environment.getExternalStorageDirectory() +
                                                                File.separator + "Recycle" + File.separator), name.getName() + n);
                                                while (targetLocationnew.exists()) {
                                                    n++;
                                                    targetLocationnew = new File(targetLocationnew.getParentFile(), name.getName() + n);
                                                }

                                                // A move into Recycle is a plain rename. When
                                                // File.renameTo returns false the file stays in
                                                // place and a toast names it.
                                                if (!sourceL.renameTo(targetLocationnew)) {
                                                    Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                }

                                            }else {
                                                // renameTo returns false instead of throwing, for
                                                // example when the target is on a different file
                                                // system.
                                                if (!sourceL.renameTo(targetLocation)) {
                                                    Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                    }
                                    // The screen is rebuilt, and its scan lists what is on
                                    // storage now.
                                    recreate();
                                }
                            });
                            delcancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog1.dismiss();
                                }
                            });
                            AdView ad = (AdView)dialogView1. findViewById(R.id.larban);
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
                            dialog1.show();
                            mode.finish();
                            break;
                    }
                    // Returning false tells BottomNavigationView not to show the tapped item as
                    // selected.
                    return false;
                }
            });
            return true;
        }

        public boolean onPrepareActionMode(ActionMode mod, Menu menu) {
            // Returning true asks the framework to refresh the menu; nothing in it changes here.
            return true;
        }

        // rebuilds the selected paths and updates the subtitle whenever an item is checked or unchecked
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {
            // Every grid position is checked against the sparse array, so the paths come out in
            // grid order, not in the order they were tapped.
            int cntChoice = lv_pdf.getCount();

            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            // The string is built from scratch each time, so unchecking a row drops its path.
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked row resets the toggle, so the next select-all press checks
                    // everything again.
                    all = 1;
                    // With rows 0 and 2 checked over "/s/a.wav", "/s/b.wav" and "/s/c.3gp", the
                    // string becomes "/s/a.wav>/s/c.3gp>".
                    allSelectedItems = allSelectedItems + String.valueOf(fileList.get(i)) + ">";
                }
            }

            final int checkedCount = lv_pdf.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // With 3 of 10 rows checked, the subtitle reads "3 / 10".
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem menuitem) {
            // items is a field, but only this method's share cases read it.
            items = allSelectedItems.split("\\>");
            // This local array hides the field of the same name. The cases below read the local
            // one.
            File file[] = new File[items.length];
            for (int i = 0; i < items.length; i++) {
                file[i] = new File(items[i]);
            }

            switch (menuitem.getItemId()) {
                // Checks or unchecks every row according to the all flag and swaps the icon to
                // match.
                case R.id.selectAll:
                    if (all == 1) {
                        menuitem.setIcon(ContextCompat.getDrawable(RecordingMusic.this, R.drawable.selectall));
                        allSelectedItems = "";
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            // Each setItemChecked call fires onItemCheckedStateChanged, which
                            // rebuilds allSelectedItems and sets all to 1 while any row is
                            // checked.
                            lv_pdf.setItemChecked(i, true);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(RecordingMusic.this, R.drawable.deselect));
                        // Set only after the loop, because the callbacks fired inside it keep
                        // setting all back to 1. Setting it any earlier would be overwritten.
                        all = 0;
                    } else if (all == 0) {
                        menuitem.setIcon(ContextCompat.getDrawable(RecordingMusic.this, R.drawable.deselect));
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            lv_pdf.setItemChecked(i, false);
                        }
                        menuitem.setIcon(ContextCompat.getDrawable(RecordingMusic.this, R.drawable.selectall));
                        all = 1;
                    }
                    break;

                // Shares the selected files to one app, fixed by setPackage, through a chooser.
                // Any exception from building the URIs or starting the activity goes to the catch,
                // which opens a web page instead and shows a toast.
                case R.id.Twitter: {
                    Uri uri = null;
                    try {
                        String type = "image/*";
                        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        share.setType(type);
                        share.setPackage("com.twitter.android");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        for (String path : items) {
                            uri = FileProvider.getUriForFile(getApplicationContext()
                                    , "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            files1.add(uri);
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent i = new Intent();
                        // The extra carries the last URI built before the failure, or null if none
                        // was built.
                        i.putExtra(Intent.EXTRA_STREAM, uri);
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));

                        startActivity(i);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                // Shares the selected files to one app, fixed by setPackage. On any exception it
                // shows a toast and opens that app's store page.
                case R.id.instagram:
                    try {
                        Uri uri = null;
                        String type = "image/*";
                        String filename = "/sample.jpg";
                        String mediaPath = Environment.getExternalStorageDirectory() + filename;
                        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        share.setType(type);
                        share.setPackage("com.instagram.android");

                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        for (String path : items) {
                            uri = FileProvider.getUriForFile(getApplicationContext()
                                    , "com.file.explorer.and.file.manager.app.free.apps", new File(path));
                            files1.add(uri);
                        }
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(Intent.createChooser(share, "Share to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK starts the store page as a separate task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent);
                    }
                    break;
                // Sends the selected files straight to one app, fixed by setPackage, with no
                // chooser. The action mode ends only if startActivity succeeds, so after a failure
                // the selection stays.
                case R.id.facebook:
                    try {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        share.setType("*/*");
                        share.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        for (String path : items) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext()
                                    , "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(share);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
                    }
                    break;

                // Same flow as the case above, aimed at another app's package; a failure shows a
                // toast and keeps the selection.
                case R.id.WhatsApp:
                    try {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        share.setType("*/*");
                        share.setPackage("com.whatsapp");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        for (String path : items) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext()
                                    , "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(share);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Shares all selected files through the system share sheet, with a read grant on
                // the URIs. This case has no try block.
                case R.id.sharingfile:
                    Intent share1 = new Intent();
                    share1.setAction(Intent.ACTION_SEND_MULTIPLE);
                    share1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    share1.setType("*/*");
                    ArrayList<Uri> files1 = new ArrayList<Uri>();
                    for (String path : items) {
                        File file0 = new File(path);
                        Uri uri = FileProvider.getUriForFile(getApplicationContext()
                                , "com.file.explorer.and.file.manager.app.free.apps", file0);
                        files1.add(uri);
                    }
                    share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                    startActivity(share1);
                    mode.finish();
                    break;

                case R.id.open:
                    // Opening is allowed only when some rows are left unchecked. With every row
                    // checked, a toast shows and nothing opens.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first selected path is used. An unreadable folder gets an
                        // alert; a readable folder leads to no action here.
                        if (file[0].isDirectory()) {
                            if (!file[0].canRead()) {
                                new AlertDialog.Builder(RecordingMusic.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).show();
                            }
                        } else {
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String extension = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(extension);
                            if (type == null)
                                type = "*/*";
                            Uri data = FileProvider.getUriForFile(getApplicationContext()
                                    , "com.file.explorer.and.file.manager.app.free.apps", file[0]);

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(data, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }
                    }
                    break;

                // Shows the name, kind, path, size and last-modified date of the first selected
                // item in a dialog.
                case R.id.properties:
                    // Integer division rounds down at each step. 5,300,000 bytes gives 5175 Kb,
                    // which is at least 1024, so the dialog shows 5175 / 1024 = "5 Mb". 800 bytes
                    // shows "0 Kb".
                    long Filesize = getFolderSize(file[0]) / 1024; //call function and convert bytes into Kb
                    String value;
                    if (Filesize >= 1024)
                        value = Filesize / 1024 + " Mb";
                    else
                        value = Filesize + " Kb";

                    // lastModified returns 0 for a path that does not exist. DateFormat then
                    // formats that value in the device's locale.
                    Date date = new Date(file[0].lastModified());
                    String createddate = DateFormat.getDateInstance().format(date);

                    // A plain Dialog here, not an AlertDialog, so the layout supplies all of the
                    // content, buttons included.
                    final Dialog properties = new Dialog(RecordingMusic.this);
                    properties.setContentView(R.layout.custom_dialogue_box);

                    TextView filename = properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());

                    TextView filetype = properties.findViewById(R.id.typeinproperties);
                    if (file[0].isDirectory())
                        filetype.setText("Directory");
                    else
                        filetype.setText("File");

                    TextView fileloc = properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());

                    TextView filesize = properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(value);

                    TextView filedate = properties.findViewById(R.id.dateinproperties);
                    filedate.setText(createddate);

                    Button propok = properties.findViewById(R.id.okinproperties);
                    Button propcancel = properties.findViewById(R.id.cancelinproperties);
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

                // Renames the first selected item to the typed text plus its old extension, in the
                // same folder.
                case R.id.renamefile:
                    AlertDialog.Builder renamedialog =new AlertDialog.Builder(RecordingMusic.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView);
                    final AlertDialog dialog=renamedialog.create();
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = dialogView.findViewById(R.id.yesinrename);
                    Button renamecancel = dialogView.findViewById(R.id.cancelinrename);
                    // The current name is shown as a hint, so the field starts empty and the user
                    // types only the new base name.
                    final EditText edt = dialogView.findViewById(R.id.nameinrename);
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before any checks, so a name clash is reported
                            // only by the toast below.
                            dialog.dismiss();
                            String fname = null;
                            // Each extension group below is its own if-chain. endsWith matches only
                            // the end of the name, so the extension kept is the name's last one,
                            // whole: "take.c.wav" keeps ".wav", and "a.docx" ".docx".
                            if (file[0].getName().endsWith(".png") ) {
                                fname = String.valueOf(edt.getText()+".png");
                            } else if (file[0].getName().endsWith(".ai")) {
                                fname = String.valueOf(edt.getText()+".ai");
                            } else if (file[0].getName().endsWith(".bmp")) {
                                fname = String.valueOf(edt.getText()+".bmp");
                            } else if (file[0].getName().endsWith(".gif")) {
                                fname = String.valueOf(edt.getText()+".gif");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf(edt.getText()+".ico");
                            } else if (file[0].getName().endsWith(".jpeg")) {
                                fname = String.valueOf(edt.getText()+".jpeg");
                            } else if (file[0].getName().endsWith(".jpg")) {
                                fname = String.valueOf(edt.getText()+".jpg");
                            } else if (file[0].getName().endsWith(".ps")) {
                                fname = String.valueOf(edt.getText()+".ps");
                            } else if (file[0].getName().endsWith(".psd")) {
                                fname = String.valueOf(edt.getText()+".psd");
                            } else if (file[0].getName().endsWith(".svg")) {
                                fname = String.valueOf(edt.getText()+".svg");
                            } else if (file[0].getName().endsWith(".tif")) {
                                fname = String.valueOf(edt.getText()+".tif");
                            } else if (file[0].getName().endsWith(".tiff")) {
                                fname = String.valueOf(edt.getText()+".tiff");
                            } else if (file[0].getName().endsWith(".JPG")) {
                                fname = String.valueOf(edt.getText()+".JPG");
                            }
                            //Video
                            if (file[0].getName().endsWith(".mp4")) {
                                fname = String.valueOf(edt.getText()+".mp4");
                            } else if (file[0].getName().endsWith(".3g2")) {
                                fname = String.valueOf(edt.getText()+".3g2");
                            } else if (file[0].getName().endsWith(".3gp")) {
                                fname = String.valueOf(edt.getText()+".3gp");
                            } else if (file[0].getName().endsWith(".avi")) {
                                fname = String.valueOf(edt.getText()+".avi");
                            } else if (file[0].getName().endsWith(".flv")) {
                                fname = String.valueOf(edt.getText()+".flv");
                            } else if (file[0].getName().endsWith(".h264")) {
                                fname = String.valueOf(edt.getText()+".h264");
                            } else if (file[0].getName().endsWith(".m4v")) {
                                fname = String.valueOf(edt.getText()+".m4v");
                            } else if (file[0].getName().endsWith(".mkv")) {
                                fname = String.valueOf(edt.getText()+".mkv");
                            } else if (file[0].getName().endsWith(".mov")) {
                                fname = String.valueOf(edt.getText()+".mov");
                            } else if (file[0].getName().endsWith(".mpg")) {
                                fname = String.valueOf(edt.getText()+".mpg");
                            } else if (file[0].getName().endsWith(".mpeg")) {
                                fname = String.valueOf(edt.getText()+".mpeg");
                            } else if (file[0].getName().endsWith(".rm")) {
                                fname = String.valueOf(edt.getText()+".rm");
                            } else if (file[0].getName().endsWith(".swf")) {
                                fname = String.valueOf(edt.getText()+".swf");
                            } else if (file[0].getName().endsWith(".vob")) {
                                fname = String.valueOf(edt.getText()+".vob");
                            } else if (file[0].getName().endsWith(".wmv")) {
                                fname = String.valueOf(edt.getText()+".wmv");
                            }
                            //Text
                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf(edt.getText()+".odt");
                            }
                            //Sound
                            if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf(edt.getText()+".mp3");
                            } else if (file[0].getName().endsWith(".aac")) {
                                fname = String.valueOf(edt.getText()+".aac");
                            } else if (file[0].getName().endsWith(".m4a")) {
                                fname = String.valueOf(edt.getText()+".m4a");
                            } else if (file[0].getName().endsWith(".mp3")) {
                                fname = String.valueOf(edt.getText()+".mp3");
                            } else if (file[0].getName().endsWith(".aif")) {
                                fname = String.valueOf(edt.getText()+".aif");
                            } else if (file[0].getName().endsWith(".cda")) {
                                fname = String.valueOf(edt.getText()+".cda");
                            } else if (file[0].getName().endsWith(".mid")) {
                                fname = String.valueOf(edt.getText()+".mid");
                            } else if (file[0].getName().endsWith(".midi")) {
                                fname = String.valueOf(edt.getText()+".midi");
                            } else if (file[0].getName().endsWith(".mpa")) {
                                fname = String.valueOf(edt.getText()+".mpa");
                            } else if (file[0].getName().endsWith(".ogg")) {
                                fname = String.valueOf(edt.getText()+".ogg");
                            } else if (file[0].getName().endsWith(".wav")) {
                                fname = String.valueOf(edt.getText()+".wav");
                            } else if (file[0].getName().endsWith(".wma")) {
                                fname = String.valueOf(edt.getText()+".wma");
                            } else if (file[0].getName().endsWith(".wpl")) {
                                fname = String.valueOf(edt.getText()+".wpl");
                            }
                            //Document
                            if (file[0].getName().endsWith(".odt")) {
                                fname = String.valueOf(edt.getText()+".odt");
                            } else if (file[0].getName().endsWith(".pdf")) {
                                fname = String.valueOf(edt.getText()+".pdf");
                            } else if (file[0].getName().endsWith(".PDF")) {
                                fname = String.valueOf(edt.getText()+".PDF");
                            } else if (file[0].getName().endsWith(".rtf")) {
                                fname = String.valueOf(edt.getText()+".rtf");
                            } else if (file[0].getName().endsWith(".tex")) {
                                fname = String.valueOf(edt.getText()+".tex");
                            } else if (file[0].getName().endsWith(".txt")) {
                                fname = String.valueOf(edt.getText()+".txt");
                            } else if (file[0].getName().endsWith(".wks")) {
                                fname = String.valueOf(edt.getText()+".wks");
                            } else if (file[0].getName().endsWith(".wps")) {
                                fname = String.valueOf(edt.getText()+".wps");
                            } else if (file[0].getName().endsWith(".wpd")) {
                                fname = String.valueOf(edt.getText()+".wpd");
                            }

                            //Apps
                            if (file[0].getName().endsWith(".bak")) {
                                fname = String.valueOf(edt.getText()+".bak");
                            } else if (file[0].getName().endsWith(".cab")) {
                                fname = String.valueOf(edt.getText()+".cab");
                            } else if (file[0].getName().endsWith(".cfg")) {
                                fname = String.valueOf(edt.getText()+".cfg");
                            } else if (file[0].getName().endsWith(".cpl")) {
                                fname = String.valueOf(edt.getText()+".cpl");
                            } else if (file[0].getName().endsWith(".cur")) {
                                fname = String.valueOf(edt.getText()+".cur");
                            } else if (file[0].getName().endsWith(".dll")) {
                                fname = String.valueOf(edt.getText()+".dll");
                            } else if (file[0].getName().endsWith(".dmp")) {
                                fname = String.valueOf(edt.getText()+".dmp");
                            } else if (file[0].getName().endsWith(".drv")) {
                                fname = String.valueOf(edt.getText()+".drv");
                            } else if (file[0].getName().endsWith(".icns")) {
                                fname = String.valueOf(edt.getText()+".icns");
                            } else if (file[0].getName().endsWith(".ico")) {
                                fname = String.valueOf(edt.getText()+".ico");
                            } else if (file[0].getName().endsWith(".ini")) {
                                fname = String.valueOf(edt.getText()+".ini");
                            } else if (file[0].getName().endsWith(".lnk")) {
                                fname = String.valueOf(edt.getText()+".lnk");
                            } else if (file[0].getName().endsWith(".msi")) {
                                fname = String.valueOf(edt.getText()+".msi");
                            } else if (file[0].getName().endsWith(".sys")) {
                                fname = String.valueOf(edt.getText()+".sys");
                            } else if (file[0].getName().endsWith(".tmp")) {
                                fname = String.valueOf(edt.getText()+".tmp");
                            }

                            // Spreadsheet
                            if (file[0].getName().endsWith(".ods")) {
                                fname = String.valueOf(edt.getText()+".ods");
                            } else if (file[0].getName().endsWith(".xls")) {
                                fname = String.valueOf(edt.getText()+".xls");
                            } else if (file[0].getName().endsWith(".xlsx")) {
                                fname = String.valueOf(edt.getText()+".xlsx");
                            }
                            //Programming
                            if (file[0].getName().endsWith(".doc")) {
                                fname = String.valueOf(edt.getText()+".doc");
                            } else if (file[0].getName().endsWith(".cs")) {
                                fname = String.valueOf(edt.getText()+".cs");
                            } else if (file[0].getName().endsWith(".sh")) {
                                fname = String.valueOf(edt.getText()+".sh");
                            } else if (file[0].getName().endsWith(".docx")) {
                                fname = String.valueOf(edt.getText()+".docx");
                            } else if (file[0].getName().endsWith(".h")) {
                                fname = String.valueOf(edt.getText()+".h");
                            } else if (file[0].getName().endsWith(".swift")) {
                                fname = String.valueOf(edt.getText()+".swift");
                            } else if (file[0].getName().endsWith(".c")) {
                                fname = String.valueOf(edt.getText()+".c");
                            } else if (file[0].getName().endsWith(".java")) {
                                fname = String.valueOf(edt.getText()+".java");
                            } else if (file[0].getName().endsWith(".vb")) {
                                fname = String.valueOf(edt.getText()+".vb");
                            } else if (file[0].getName().endsWith(".key")) {
                                fname = String.valueOf(edt.getText()+".key");
                            } else if (file[0].getName().endsWith(".ppt")) {
                                fname = String.valueOf(edt.getText()+".ppt");
                            } else if (file[0].getName().endsWith(".odp")) {
                                fname = String.valueOf(edt.getText()+".odp");
                            } else if (file[0].getName().endsWith(".pptx")) {
                                fname = String.valueOf(edt.getText()+".pptx");
                            } else if (file[0].getName().endsWith(".pps")) {
                                fname = String.valueOf(edt.getText()+".pps");
                            }
                            //Web
                            if (file[0].getName().endsWith(".asp")) {
                                fname = String.valueOf(edt.getText()+".asp");
                            } else if (file[0].getName().endsWith(".cfm")) {
                                fname = String.valueOf(edt.getText()+".cfm");
                            } else if (file[0].getName().endsWith(".css")) {
                                fname = String.valueOf(edt.getText()+".css");
                            } else if (file[0].getName().endsWith(".js")) {
                                fname = String.valueOf(edt.getText()+".js");
                            } else if (file[0].getName().endsWith(".php")) {
                                fname = String.valueOf(edt.getText()+".php");
                            } else if (file[0].getName().endsWith(".xhtml")) {
                                fname = String.valueOf(edt.getText()+".xhtml");
                            } else if (file[0].getName().endsWith(".aspx")) {
                                fname = String.valueOf(edt.getText()+".aspx");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf(edt.getText()+".cgi");
                            } else if (file[0].getName().endsWith(".htm")) {
                                fname = String.valueOf(edt.getText()+".htm");
                            } else if (file[0].getName().endsWith(".jsp")) {
                                fname = String.valueOf(edt.getText()+".jsp");
                            } else if (file[0].getName().endsWith(".py")) {
                                fname = String.valueOf(edt.getText()+".py");
                            } else if (file[0].getName().endsWith(".cer")) {
                                fname = String.valueOf(edt.getText()+".cer");
                            } else if (file[0].getName().endsWith(".pl")) {
                                fname = String.valueOf(edt.getText()+".pl");
                            } else if (file[0].getName().endsWith(".HTML")) {
                                fname = String.valueOf(edt.getText()+".HTML");
                            } else if (file[0].getName().endsWith(".part")) {
                                fname = String.valueOf(edt.getText()+".part");
                            } else if (file[0].getName().endsWith(".rss")) {
                                fname = String.valueOf(edt.getText()+".rss");
                            } else if (file[0].getName().endsWith(".3gp")) {
                                fname = String.valueOf(edt.getText()+".3gp");
                            }
                            //Archive
                            if (file[0].getName().endsWith(".7z")) {
                                fname = String.valueOf(edt.getText()+".7z");
                            } else if (file[0].getName().endsWith(".pkg")) {
                                fname = String.valueOf(edt.getText()+".pkg");
                            } else if (file[0].getName().endsWith(".tar")) {
                                fname = String.valueOf(edt.getText()+".tar");
                            } else if (file[0].getName().endsWith(".arj")) {
                                fname = String.valueOf(edt.getText()+".arj");
                            } else if (file[0].getName().endsWith(".rar")) {
                                fname = String.valueOf(edt.getText()+".rar");
                            } else if (file[0].getName().endsWith(".z")) {
                                fname = String.valueOf(edt.getText()+".z");
                            } else if (file[0].getName().endsWith(".deb")) {
                                fname = String.valueOf(edt.getText()+".deb");
                            } else if (file[0].getName().endsWith(".rpm")) {
                                fname = String.valueOf(edt.getText()+".rpm");
                            } else if (file[0].getName().endsWith(".zip")) {
                                fname = String.valueOf(edt.getText()+".zip");
                            } else if (file[0].getName().endsWith(".ziip")) {
                                fname = String.valueOf(edt.getText()+".ziip");
                            } else if (file[0].getName().endsWith(".apk")) {
                                fname = String.valueOf(edt.getText()+".apk");
                            } else if (file[0].getName().endsWith(".bat")) {
                                fname = String.valueOf(edt.getText()+".bat");
                            } else if (file[0].getName().endsWith(".wsf")) {
                                fname = String.valueOf(edt.getText()+".wsf");
                            } else if (file[0].getName().endsWith(".exe")) {
                                fname = String.valueOf(edt.getText()+".exe");
                            } else if (file[0].getName().endsWith(".cgi")) {
                                fname = String.valueOf(edt.getText()+".cgi");
                            } else if (file[0].getName().endsWith(".gadget")) {
                                fname = String.valueOf(edt.getText()+".gadget");
                            } else if (file[0].getName().endsWith(".jar")) {
                                fname = String.valueOf(edt.getText()+".jar");
                            } else if (file[0].getName().endsWith(".bin")) {
                                fname = String.valueOf(edt.getText()+".bin");
                            }
                            // keep the original extension when none of the known ones matched
                            if (fname == null) {
                                String oldName = file[0].getName();
                                int dot = oldName.lastIndexOf(".");
                                // "take.flac" renamed to "song" becomes "song.flac". A name with
                                // no dot gets no extension: "notes" renamed to "memo" becomes
                                // "memo".
                                fname = dot >= 0 ? edt.getText() + oldName.substring(dot) : String.valueOf(edt.getText());
                            }
                            // Joining with an empty child name gives a File for the same path as
                            // file[0].
                            File from = new File(file[0].getPath(), "");
                            // The target stays in the same folder; only the last path part
                            // changes.
                            File to = new File(file[0].getParent(), fname );
                            // A name already taken, the item's own included, is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo reports failure by returning false, not by throwing.
                            if (from.renameTo(to)) {
                                // After a successful rename nothing is left at the old path, so
                                // deleteFile shows that path in a toast, its exists check fails,
                                // and it deletes nothing.
                                deleteFile(RecordingMusic.this,String.valueOf( from));
                                // One scan request covers each path, so the media index can drop
                                // the old name and pick up the new one.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                                // The screen is rebuilt, and its scan lists the new name instead
                                // of the old one. When the rename fails, nothing is shown.
                                mode.finish();
                                recreate();
                            }
                        }
                    });

                    renamecancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // This dialog's ad view has its own id. It is hidden on a failed load and
                    // shown on a successful one.
                    AdView ad1 = (AdView)dialogView. findViewById(R.id.larbanr);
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
                    // The action mode stays open while this dialog is up; only a successful rename
                    // finishes it.
                    dialog.show();
                    break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the mode ends, whether by finish() or by the user backing out, so the
            // bottom bar never stays visible without a selection mode.
            btm.setVisibility(View.GONE);
        }
    }


    /**
     * Copies a file byte for byte, or a folder recursively with the same layout. Existing
     * destination files are overwritten, because FileOutputStream truncates them. IOException goes
     * to the caller.
     */
    public void pastefile(File srcFile, File destFile) throws IOException {
        if (srcFile.isDirectory() == false) {
            // Both streams are closed when the copy ends, also when it fails.
            try (InputStream in = new FileInputStream(srcFile);
                 OutputStream out = new FileOutputStream(destFile)) {

                // A 1 KB buffer. read returns -1 at end of stream, which ends the loop; each pass
                // writes only the len bytes actually read.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } else {
            if (!destFile.exists()) {
                // mkdir creates one level only, so the destination's parent must already exist.
                // For Favourites, the caller makes that folder first.
                destFile.mkdir();
            }
            String[] folder_contents = null;
            folder_contents = srcFile.list();

            for (String file : folder_contents) {
                File srcFile1 = new File(srcFile, file);
                File destFile1 = new File(destFile, file);
                // Each entry is copied into the matching path under the destination, so
                // "src/x/y.wav" lands at "dest/x/y.wav".
                pastefile(srcFile1, destFile1);
            }
        }
    }

    /**
     * Shows the path, deletes the file if it exists, and on success removes its media index row.
     */
    public void deleteFile(Context context, String path) {
        File file = new File(path);
        String abspath = file.getAbsolutePath();

        File f = new File(abspath);
        // The path is shown before any check, so a toast appears even when nothing is deleted.
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();

        if (f.exists()) {
            if (f.delete()) {
                Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();

                // Only after a successful delete is the media index row removed, so a failed
                // delete leaves the index unchanged.
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }
        }
    }
    /**
     * Removes the row for this file from the media index's external Files table, matching on the
     * stored data path. It tries the canonical path first, and the absolute path only when no row
     * matched.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            // If canonicalizing fails, the absolute path is used for the first attempt, and the
            // retry below is then skipped because both paths are equal.
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // delete returns the number of rows removed. A result of 0 means no row carried the
        // canonical path.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            // The retry runs only when the two forms differ, for instance when the path passes
            // through a symbolic link, so the same query is never sent twice.
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});

            }
        }
    }
}
