/*
 * Lists every audio file found anywhere under the Download folder of external storage in a grid,
 * and lets the user open, share, copy, move, favourite, rename or inspect them, or move them to a
 * recycle folder. Once read-storage permission is held, getfile walks the folder tree and fills
 * the static fileList. PDFAdapter draws each cell from that list, using the embedded cover art or
 * a fallback icon. A long press starts a multi-choice action mode run by ModeCallback. Each check
 * change rebuilds the static '>'-joined allSelectedItems string, and every menu or bottom-bar
 * action splits that string back into paths when it runs. Delete and a successful rename end with
 * recreate(), so onCreate rescans the folder, while cut and copy only put the paths on the
 * clipboard and open SdcardStorage.
 */
package com.file.explorer.and.file.manager.app.free.apps.DownloadsFile;

import android.annotation.SuppressLint;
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
import android.view.MenuInflater;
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

/**
 * Most state lives in instance fields, but fileList and allSelectedItems are static. They are
 * shared by every instance of this screen and keep their values across recreate(), so each scan
 * clears fileList before filling it again.
 */
public class DownloadsMusic extends AppCompatActivity {
    GridView lv_pdf;
    File dir;
    /**
     * Shared result of the scan. getfile appends to it, the adapter draws from it, and the tap and
     * selection code index it by grid position, so its order is the order the grid shows.
     */
    public static ArrayList<File> fileList = new ArrayList<>();
    /**
     * Request code sent with the permission request. onRequestPermissionsResult matches it with
     * the literal case 1, so a new value here needs the same change there.
     */
    public static int REQUEST_PERMISSIONS = 1;
    boolean boolean_permission;
    LinearLayout dwlddoc, fvrtdoc, btm;
    PDFAdapter obj_adapter;
    /**
     * Selected file paths, each followed by '>', for example "/x/a.mp3>/x/b.mp3>". It is rebuilt
     * from scratch on every check change, and the action handlers and clipboard entries read it.
     */
    public static String allSelectedItems = "";
    /**
     * items is filled by onActionItemClicked when it splits allSelectedItems; the bottom-bar
     * handler uses its own local array of the same name instead.
     */
    String[] items, pp;
    String[] files;
    Button selectBtn;
    /**
     * Scratch holders for the last cover read in getView: rawArt holds the embedded picture bytes
     * and art the bitmap decoded from them. Neither is kept per cell.
     */
    Bitmap art;
    /**
     * One retriever and one set of decode options are reused for every cell the adapter binds, so
     * cover art is read on the UI thread one file at a time.
     */
    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    BitmapFactory.Options bfo = new BitmapFactory.Options();
    byte[] rawArt;
    /**
     * Starts as an empty array. The bottom-bar handler replaces it with one File per selected path
     * before its dialogs read file[0].
     */
    File[] file = new File[0];

    /**
     * Select-all toggle: 1 means the next selectAll press checks every cell, and 0 means it
     * unchecks them all. The check-change callback also sets it to 1 whenever any cell is checked,
     * so picking cells by hand resets the toggle to select-all.
     */
    int all = 1;

    /**
     * Drawable ids that getView matches to file endings in its icon chain.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the grid, its empty view, and the bottom bar with its navigation
        // view, since all of them are looked up by id here and in ModeCallback.
        setContentView(R.layout.documentsdownload);

        lv_pdf = (GridView) findViewById(R.id.files_names);
        // While no adapter is set or the list is empty, the grid hides itself and shows this view
        // instead. That covers both a denied permission and a folder with no audio.
        lv_pdf.setEmptyView(findViewById(R.id.empty_list_view));

        // Root of the scan is the Download folder at the top of primary external storage; File
        // drops the trailing separator.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator);
        // If permission is already held, the scan and the adapter setup run here and finish before
        // onCreate returns. Otherwise they wait for onRequestPermissionsResult.
        fn_permission();

        setTitle("Download Musics");

        // A long press on a cell starts an action mode run by ModeCallback. While that mode is
        // active, taps toggle checks instead of opening files.
        lv_pdf.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        lv_pdf.setMultiChoiceModeListener(new ModeCallback());
        btm = (LinearLayout) findViewById(R.id.bottomBar);
        // Hidden until onCreateActionMode shows it; onDestroyActionMode hides it again.
        btm.setVisibility(View.GONE);


        // A plain tap outside the action mode opens the tapped file in another app.
        lv_pdf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                          @Override
                                          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                              try {
                                                  // The position indexes the static fileList directly,
                                                  // which matches the grid because the adapter was
                                                  // built on that same list.
                                                  File file = new File(String.valueOf(fileList.get(position)));

                                                  MimeTypeMap mime = MimeTypeMap.getSingleton();
                                                  // The extension is the text after the last dot, so
                                                  // "song.mp3" gives "mp3". A name with no dot gives
                                                  // lastIndexOf -1, so the whole name is looked up.
                                                  String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                                  String type = mime.getMimeTypeFromExtension(ext);
                                                  if (type == null)
                                                      type = "*/*";
                                                  // FileProvider turns the path into a content Uri
                                                  // under the app's provider authority. A file outside
                                                  // the provider's configured roots makes it throw
                                                  // IllegalArgumentException, which the catch below
                                                  // takes.
                                                  Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                                  Intent intent = new Intent(Intent.ACTION_VIEW);
                                                  intent.setDataAndType(uri, type);
                                                  // Lets the receiving app read the content Uri for
                                                  // this one intent; without it the viewer can't open
                                                  // the file.
                                                  intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                  startActivity(intent);
                                              } catch (Exception el) {
                                                  el.printStackTrace();

                                              }
                                          }
                                      }
        );

    }

    private void init() {
    }

    /**
     * Walks dir depth-first, appends matching audio files to the static fileList, and returns that
     * same list. Recursive calls ignore the return value because they all write to the shared
     * list.
     */
    public ArrayList<File> getfile(File dir) {

        boolean booleanpdf = false;
        // listFiles returns null for a missing or unreadable folder, and an empty folder has
        // length 0. Both skip the loop, so such a folder adds nothing.
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // A subfolder is searched to any depth before the rest of its parent's
                    // entries. Grid order therefore follows listFiles order at each level, and the
                    // platform does not sort that order.
                    getfile(listFile[i]);

                } else {
                    // The suffix test is case-sensitive: "song.mp3" matches, but "SONG.MP3"
                    // doesn't and is never listed.
                    if (listFile[i].getName().endsWith(".opus")
                            || listFile[i].getName().endsWith(".aac")
                            || listFile[i].getName().endsWith(".m4a")
                            || listFile[i].getName().endsWith(".mp3")
                            || listFile[i].getName().endsWith(".aif")
                            || listFile[i].getName().endsWith(".cda")
                            || listFile[i].getName().endsWith(".mid")
                            || listFile[i].getName().endsWith(".midi")
                            || listFile[i].getName().endsWith(".mpa")
                            || listFile[i].getName().endsWith(".ogg")
                            || listFile[i].getName().endsWith(".wav")
                            || listFile[i].getName().endsWith(".wma")
                            || listFile[i].getName().endsWith(".wpl")) {

                        // Duplicates are judged by name alone, not by path. An "a.mp3" in one
                        // subfolder is skipped if another "a.mp3" was listed earlier, so only the
                        // first one found appears. Each check scans the whole list.
                        for (int j = 0; j < fileList.size(); j++) {
                            if (fileList.get(j).getName().equals(listFile[i].getName())) {
                                booleanpdf = true;
                            }
                        }

                        // The flag is cleared here so the next matching file starts its own check;
                        // without this, every file after one duplicate would be skipped too.
                        if (booleanpdf) {
                            booleanpdf = false;
                        } else {
                            fileList.add(listFile[i]);

                        }

                    }


                }
            }

        }
        // Returns the shared static list itself. Callers in this class ignore the result and read
        // fileList directly.
        return fileList;


    }


    /**
     * Either asks for read-storage permission or, when it is already held, clears fileList,
     * rescans dir and binds a new adapter. The grant branch of onRequestPermissionsResult repeats
     * the same three steps.
     */
    private void fn_permission() {
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            // Requested again after an earlier denial too.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        } else {
            boolean_permission = true;


            // Cleared first because the static list still holds the previous scan. Without this,
            // entries from an earlier scan, including files since moved away, would stay in the
            // grid.
            fileList.clear();
            getfile(dir);

            // The adapter wraps the same list object, so its al_pdf and fileList are one list.
            obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
            lv_pdf.setAdapter(obj_adapter);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case 1:

                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean_permission = true;


                    // Same clear, scan and bind as the granted branch of fn_permission.
                    fileList.clear();
                    getfile(dir);

                    obj_adapter = new PDFAdapter(getApplicationContext(), fileList);
                    lv_pdf.setAdapter(obj_adapter);


                } else {
                    // On denial no adapter is set, so the grid shows its empty view. The next time
                    // the screen is created, fn_permission asks again.
                    Toast.makeText(getApplicationContext(), "Please allow the permission", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    /**
     * Copies spath to tpath: a file byte for byte, a folder by creating tpath and recursing into
     * each child. An existing target file is overwritten. An IOException from any file stops the
     * copy and propagates, and children already copied stay in place.
     */
    public void pastefile(File spath, File tpath) throws IOException {

        if (spath.isDirectory() == false) {
            // Both streams are closed on success and on error.
            try (InputStream in = new FileInputStream(spath);
                 OutputStream out = new FileOutputStream(tpath)) {
                // Copies in 1 KB chunks. read returns -1 at end of file, which ends the loop, and
                // only the first len bytes of each chunk are written.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);

                }
            }
        } else {
            // mkdir creates only the last level, so tpath's parent must already exist. Its result
            // is not checked; if it fails, the first child file that is opened throws IOException.
            if (tpath.exists() == false) {
                tpath.mkdir();
            }
            // list() gives bare names, and each name is joined to both the source and the target
            // folder so the tree shape is kept.
            String[] folder_contents = spath.list();
            for (String file : folder_contents) {
                File srcFile = new File(spath, file);
                File destFile = new File(tpath, file);
                pastefile(srcFile, destFile);
            }
        }
    }

    /**
     * Returns the total bytes of f: its length if it is a file, otherwise the sum over every child
     * at any depth. Folder entries themselves add nothing.
     */
    public static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                // Recursion depth equals folder nesting depth.
                size += getFolderSize(file);
            }
        } else {
            // length() returns 0 for a path that doesn't exist.
            size = f.length();
        }
        return size;
    }


    /**
     * Deletes the file at path, then removes its MediaStore entry so media lists stop showing it.
     * Both toasts show the raw path; the second appears only when delete() succeeded.
     */
    public void deleteFile(Context context, String path) {

        File file = new File(path);
        // The path is made absolute before the exists check, so a relative path resolves against
        // the process working directory.
        String absPath = file.getAbsolutePath();

        File f = new File(absPath);
        Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();

        // If the file is already gone, nothing happens apart from the first toast.
        if (f.exists()) {
            if (f.delete()) {
                Toast.makeText(context, "" + path, Toast.LENGTH_SHORT).show();
                // MediaStore cleanup runs only after a successful delete.
                deleteFileFromMediaStore(context.getContentResolver(), f);
            }

        }


    }

    /**
     * Removes rows from the external Files table whose DATA column equals the file's path. The
     * canonical path is tried first. Only if that removes no rows and the absolute path differs,
     * for example when the storage path passes through a symbolic link, is the absolute path tried
     * as well.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            // The canonical path resolves links and dot segments; if resolving it fails with
            // IOException, the absolute path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // The selection uses a ? placeholder with the path as its argument, so characters in the
        // path are matched literally and not read as query syntax.
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // result counts the deleted rows; 0 means no row matched the canonical path.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Grid adapter over the scanned files. Each cell shows the file name and an icon chosen by the
     * file's ending; files with none of the listed endings show their embedded cover art when one
     * exists.
     */
    public class PDFAdapter extends ArrayAdapter<File> {
        Context context;
        ArrayList<File> al_pdf;
        ViewHolder viewHolder;

        public PDFAdapter(Context context, ArrayList<File> al_pdf) {
            // Passing the list to ArrayAdapter makes getCount and getItem read that list directly.
            super(context, R.layout.adapter_pdf, al_pdf);
            this.context = context;
            this.al_pdf = al_pdf;
        }

        private List<String> item = null;

        /**
         * Every position is its own view type, so the grid only hands back a recycled cell for the
         * position it last showed.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Must be at least 1 even for an empty list, and must cover every value getItemViewType
         * returns. For positions 0 to size-1 that is size, so 12 files give 12 types.
         */
        @Override
        public int getViewTypeCount() {
            return al_pdf.size() > 0 ? al_pdf.size() : 1;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new cell is inflated and its two child views are looked up once. The holder is
            // stored as the view's tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pdf, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_filename = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_image = (ImageView) convertView.findViewById(R.id.iv_image);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The name comes from the static fileList while the icon tests read al_pdf; both give
            // the same file because they are one list.
            viewHolder.tv_filename.setText(fileList.get(position).getName());


            item = new ArrayList<String>();
            item.add(fileList.get(position).getName());
            String[] pp = new String[fileList.size()];
            String[] ss = item.toArray(pp);
            // The first matching ending picks a drawable. A name that matches none falls through
            // to the cover-art lookup at the end.
            if (al_pdf.get(position).getName().endsWith(".pdf") || al_pdf.get(position).getName().endsWith(".PDF")) {
                viewHolder.tv_image.setImageResource(pdficon);
            } else if (al_pdf.get(position).getName().endsWith(".doc") || al_pdf.get(position).getName().endsWith(".docx")) {
                viewHolder.tv_image.setImageResource(wordicon);
            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".7z") || al_pdf.get(position).getName().endsWith(".arj") || al_pdf.get(position).getName().endsWith(".deb") || al_pdf.get(position).getName().endsWith(".pkg") || al_pdf.get(position).getName().endsWith(".rar") || al_pdf.get(position).getName().endsWith(".rpm") || al_pdf.get(position).getName().endsWith(".tar.gz") || al_pdf.get(position).getName().endsWith(".z") || al_pdf.get(position).getName().endsWith(".zip")) {
                viewHolder.tv_image.setImageResource(raricon);
            } else if (al_pdf.get(position).getName().endsWith(".ziip") || al_pdf.get(position).getName().endsWith(".zip")) {
                viewHolder.tv_image.setImageResource(zipicon);
            } else if (al_pdf.get(position).getName().endsWith(".txt") || al_pdf.get(position).getName().endsWith(".tex")) {
                viewHolder.tv_image.setImageResource(texticon);
            } else if (al_pdf.get(position).getName().endsWith(".xls") || al_pdf.get(position).getName().endsWith(".xlsx")) {
                viewHolder.tv_image.setImageResource(excel);
            } else if (al_pdf.get(position).getName().endsWith(".java")) {
                viewHolder.tv_image.setImageResource(javaicon);
            } else if (al_pdf.get(position).getName().endsWith(".pps") || al_pdf.get(position).getName().endsWith(".ppt") || al_pdf.get(position).getName().endsWith(".pptx")) {
                viewHolder.tv_image.setImageResource(ppticon);
            }

            else if (al_pdf.get(position).getName().endsWith(".asp") || al_pdf.get(position).getName().endsWith(".aspx") || al_pdf.get(position).getName().endsWith(".cer") || al_pdf.get(position).getName().endsWith(".cfm") || al_pdf.get(position).getName().endsWith(".cgi") || al_pdf.get(position).getName().endsWith(".pl") || al_pdf.get(position).getName().endsWith(".css") || al_pdf.get(position).getName().endsWith(".htm") || al_pdf.get(position).getName().endsWith(".html") || al_pdf.get(position).getName().endsWith(".js") || al_pdf.get(position).getName().endsWith(".jsp") || al_pdf.get(position).getName().endsWith(".part") || al_pdf.get(position).getName().endsWith(".php") || al_pdf.get(position).getName().endsWith(".py") || al_pdf.get(position).getName().endsWith(".rss") || al_pdf.get(position).getName().endsWith(".xhtml")) {
                viewHolder.tv_image.setImageResource(browsericon);
            } else if (al_pdf.get(position).getName().endsWith(".bak") || al_pdf.get(position).getName().endsWith(".cab") || al_pdf.get(position).getName().endsWith(".cfg") || al_pdf.get(position).getName().endsWith(".cpl") || al_pdf.get(position).getName().endsWith(".cur") || al_pdf.get(position).getName().endsWith(".dll") || al_pdf.get(position).getName().endsWith(".dmp") || al_pdf.get(position).getName().endsWith(".drv") || al_pdf.get(position).getName().endsWith(".icns") || al_pdf.get(position).getName().endsWith(".ico") || al_pdf.get(position).getName().endsWith(".ini") || al_pdf.get(position).getName().endsWith(".lnk") || al_pdf.get(position).getName().endsWith(".msi") || al_pdf.get(position).getName().endsWith(".sys") || al_pdf.get(position).getName().endsWith(".tmp")) {
                viewHolder.tv_image.setImageResource(fileicon);
            }else {
                try {
                    // The path string is parsed as a Uri with no scheme and handed to the
                    // retriever. A file the retriever can't open makes setDataSource throw, and
                    // the catches below take that.
                    mmr.setDataSource(getApplicationContext(), Uri.parse(String.valueOf(al_pdf.get(position))));
                    // Returns the embedded cover image bytes, or null when the file has none.
                    rawArt = mmr.getEmbeddedPicture();
                    if(null != rawArt) {
                        // Decodes with the shared options. Bytes the decoder can't read give a
                        // null bitmap, and setting a null bitmap clears the image.
                        art = BitmapFactory.decodeByteArray(rawArt, 0, rawArt.length, bfo);
                        viewHolder.tv_image.setImageBitmap(art);
                    }else {
                        // With no embedded art, a generic music icon is shown.
                        viewHolder.tv_image.setImageResource(R.drawable.musicfile);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Holds a cell's name text view and icon view, found once when the cell is inflated.
         */
        public class ViewHolder {
            TextView tv_filename;
            ImageView tv_image;
        }
    }


    /**
     * Runs the multi-choice action mode. When the mode starts it builds the top menu and wires the
     * bottom bar; it tracks the checked cells in allSelectedItems, runs the chosen action, and
     * hides the bottom bar when the mode ends.
     */
    private class ModeCallback implements GridView.MultiChoiceModeListener {

        /**
         * Inflates the top menu, titles the mode and shows the bottom bar; returning true lets the
         * mode start. The bottom-bar listener is set again each time a mode starts, which replaces
         * the previous one.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate the menu for the CAB
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.topmenu1, menu);
            mode.setTitle("Select Items");
            // Visible only while the mode lasts; onDestroyActionMode hides it.
            btm.setVisibility(View.VISIBLE);
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);

            BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
            bottomNavigationView.getMenu();

            // Bottom-bar actions: favourite, recycle, cut, copy and share. Each one reads the
            // current selection at the moment it is tapped.
            bottomNavigationView.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                            // Splitting on '>' drops the trailing empty piece, so
                            // "/x/a.mp3>/x/b.mp3>" gives two paths. The backslash only escapes the
                            // character for the regex.
                            String[] items = allSelectedItems.split("\\>");

                            // Fills the activity field file, which the favourite dialog later
                            // reads as file[0], the first selected path.
                            file = new File[items.length];
                            for (int m = 0; m < items.length; m++) {
                                file[m] = new File(items[m]);
                            }

                            switch (item.getItemId()) {
                                case R.id.addtofvrt:
                                    // Builds a confirm dialog from a custom layout; the copy
                                    // itself runs only when the yes button is tapped.
                                    AlertDialog.Builder fav = new AlertDialog.Builder(DownloadsMusic.this);
                                    LayoutInflater inflater2 = getLayoutInflater();
                                    View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
                                    fav.setView(dialogView2);


                                    final AlertDialog dialog2 = fav.create();
                                    // The window animation style is set before show() so that the
                                    // dialog opens with it.
                                    dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
                                    Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);

                                    favyes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog closes first; the copy then runs
                                            // synchronously on the UI thread.
                                            dialog2.dismiss();

                                            // Only the first selected entry is tested. A selection
                                            // that starts with an entry named "Favourites" is
                                            // refused as a whole.
                                            if (file[0].getName().equals("Favourites")) {
                                                Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", 0).show();
                                            } else {
                                                Random r = new Random();
                                                // Each selected path that still exists is copied
                                                // into the Favourites folder; paths that no longer
                                                // exist are skipped without a message.
                                                for (String path : items) {
                                                    File file = new File(path);
                                                    Uri uri = Uri.parse("" + file);
                                                    if (file.exists()) {
                                                        File name = new File("" + file);
                                                        File sourceL = new File("" + name.getPath());
                                                        // The target is the Favourites folder at the top of
                                                        // external storage plus the source's bare name, so
                                                        // the folders above the file are not kept.
                                                        File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Favourites" + File.separator, "" + name.getName());
                                                        // A same-named entry already in Favourites is left
                                                        // alone and only a toast is shown, so nothing there
                                                        // is overwritten.
                                                        if (targetLocation.exists() == true) {
                                                            Toast.makeText(getApplicationContext(), "Already in Favourites", 0).show();
                                                        } else {
                                                            try {
                                                                // pastefile copies folders recursively. An
                                                                // IOException stops only this path and shows its
                                                                // name, and the loop goes on to the next path.
                                                                pastefile(sourceL, targetLocation);
                                                                Toast.makeText(getApplicationContext(), "Added Successfully", 0).show();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), "Adding failed " + name.getName(), 0).show();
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

                                    // Banner ad inside the dialog: it is requested now, hidden if
                                    // loading fails, and shown once it loads.
                                    final AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
                                    AdRequest adRequest2 = new AdRequest.Builder().build();
                                    ad2.loadAd(adRequest2);
                                    ad2.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // Code to be executed when an ad request fails.
                                            ad2.setVisibility(View.GONE);
                                        }
                                        public void onAdLoaded() {
                                            // Code to be executed when an ad finishes loading.
                                            ad2.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    // mode.finish() right after show() ends the action mode and
                                    // hides the bottom bar. The dialog stays open and keeps the
                                    // selection through the items array it captured.
                                    dialog2.show();
                                    mode.finish();
                                    break;

                                // Delete uses the same dialog pattern as favourites, but
                                // confirming moves the files into the Recycle folder.
                                case R.id.delete:
                                    AlertDialog.Builder del = new AlertDialog.Builder(DownloadsMusic.this);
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
                                            // Creates the Recycle folder, with any missing
                                            // parents, before any rename targets it; an existing
                                            // folder is left as it is.
                                            new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle").mkdirs();
                                            for (String path : items) {
                                                File file = new File(path);
                                                Uri uri = Uri.parse("" + file);
                                                // Paths that no longer exist are skipped without a
                                                // message.
                                                if (file.exists()) {
                                                    File name = new File("" + file);
                                                    File sourceL = new File("" + name.getPath());
                                                    // Delete moves each file into a "Recycle" folder on
                                                    // external storage by renaming; nothing is erased.
                                                    // renameTo fails across mount points, and a failure
                                                    // leaves the file in place and is reported.
                                                    File targetLocation = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, "" + name.getName());
                                                    if (targetLocation.exists() == true) {

                                                        // On a name clash, a random 0–99 is appended to the
                                                        // whole name. For example, "song.mp3" becomes
                                                        // "song.mp347", which changes the extension. While
                                                        // that name is taken too, the number counts upwards.
                                                        int n = r.nextInt(100);
                                                        File targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, name.getName() + n);
                                                        while (targetLocation1.exists()) {
                                                            targetLocation1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Recycle" + File.separator, name.getName() + (++n));
                                                        }
                                                        if (!sourceL.renameTo(targetLocation1)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), 0).show();
                                                        }
                                                    } else {
                                                        if (!sourceL.renameTo(targetLocation)) {
                                                            Toast.makeText(getApplicationContext(), "Deleting failed " + name.getName(), 0).show();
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

                                    final AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
                                    AdRequest adRequest = new AdRequest.Builder().build();
                                    ad.loadAd(adRequest);
                                    ad.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            // Code to be executed when an ad request fails.
                                            ad.setVisibility(View.GONE);
                                        }
                                        public void onAdLoaded() {
                                            // Code to be executed when an ad finishes loading.
                                            ad.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    dialog1.show();
                                    mode.finish();
                                    break;


                                // Cut and copy hand the selection to the storage screen through
                                // the system clipboard; nothing is moved or copied in this screen.
                                case R.id.cut:
                                    ClipboardManager cut = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // The clip text is "2>" for a move, followed by the '>'-joined
                                    // paths, so moving one song gives "2>/x/song.mp3>".
                                    ClipData clip2 = ClipData.newPlainText("Ravenna", "2>" + allSelectedItems);
                                    cut.setPrimaryClip(clip2);
                                    Toast.makeText(getApplicationContext(), "Marked for movement", 0).show();
                                    // Opens SdcardStorage after the clip is written, then ends the
                                    // action mode.
                                    Intent movein = new Intent(DownloadsMusic.this, SdcardStorage.class);
                                    startActivity(movein);
                                    mode.finish();
                                    break;

                                case R.id.copy:
                                    ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // The label only describes the clip; the text carries the "1>"
                                    // copy marker and the paths.
                                    ClipData clip = ClipData.newPlainText("bestapps", "1>" + allSelectedItems);

                                    copy.setPrimaryClip(clip);
                                    Toast.makeText(DownloadsMusic.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
                                    Intent copyin = new Intent(DownloadsMusic.this, SdcardStorage.class);
                                    startActivity(copyin);
                                    mode.finish();
                                    break;

                                // Sends all selected files at once as content Uris in a
                                // multiple-send intent. The wildcard type lets any receiver offer
                                // itself.
                                case R.id.share:
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                                    intent.setType("*/*");
                                    ArrayList<Uri> files = new ArrayList<Uri>();

                                    for (String path : items) {
                                        File file = new File(path);
                                        // Each path becomes a content Uri from the same provider
                                        // that is used to open files.
                                        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
                                        files.add(uri);
                                    }
                                    // The platform copies EXTRA_STREAM into the intent's clip
                                    // data, so this flag covers every listed Uri.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                                    startActivity(intent);
                                    mode.finish();
                                    break;


                                default:
                                    break;
                            }
                            // Returning false leaves the tapped bottom item unselected, so no item
                            // stays highlighted.
                            return false;
                        }
                    });
            // true lets the action mode start.
            return true;
        }

        /**
         * The menu is left as it was inflated in onCreateActionMode.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        /**
         * Called for each check or uncheck, including those made by setItemChecked in selectAll.
         * It rebuilds allSelectedItems from every checked position in grid order, then updates the
         * subtitle.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            // Walks every position rather than only the changed one, so the string always matches
            // the whole current selection.
            int cntChoice = lv_pdf.getCount();
            SparseBooleanArray sparseBooleanArray = lv_pdf.getCheckedItemPositions();
            // Reset first; entries are then appended for checked positions only.
            allSelectedItems = "";
            for (int i = 0; i < cntChoice; i++) {
                if (sparseBooleanArray.get(i)) {
                    // Any checked cell resets the select-all toggle to select-all.
                    all = 1;
                    // Each path is followed by '>', which leaves a trailing '>' that the later
                    // split drops.
                    allSelectedItems = allSelectedItems + fileList.get(i) + ">";
                }
            }

            int checkedCount = lv_pdf.getCheckedItemCount();
            switch (checkedCount) {
                case 0:
                    mode.setSubtitle("Selected");
                case 1:
                    mode.setSubtitle("one item Selected");
                    break;
                default:
                    // Shows checked over total, for example "3 / 12".
                    mode.setSubtitle("" + checkedCount + " / " + lv_pdf.getAdapter().getCount());
                    break;
            }
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            items = allSelectedItems.split("\\>");
            // Within this method, this local array hides the activity field of the same name.
            final File[] file = new File[items.length];
            for (int m = 0; m < items.length; m++) {
                file[m] = new File(items[m]);
            }

            switch (item.getItemId()) {
                case R.id.open:
                    // When every cell is checked, open only shows a toast; otherwise it acts on
                    // the first selected path.
                    if (lv_pdf.getAdapter().getCount() == lv_pdf.getCheckedItemCount()) {
                        Toast.makeText(getApplicationContext(), "All file Selected", 0).show();
                    } else {
                        if (!file[0].isDirectory()) {
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String ext = file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
                            String type = mime.getMimeTypeFromExtension(ext);
                            if (type == null)
                                type = "*/*";

                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, type);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } else {
                            // Folders are not opened here; an unreadable one gets a dialog whose
                            // OK button only closes it.
                            if (!file[0].canRead()) {
                                new AlertDialog.Builder(DownloadsMusic.this)
                                        .setIcon(R.drawable.folder)
                                        .setTitle("[" + file[0].getName() + "] folder can't be read!")
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                    }
                                                }).show();
                            }

                        }
                    }
                    break;

                // Sends the selection to one fixed app package. If that app isn't installed,
                // startActivity throws ActivityNotFoundException, and the catch turns it into a
                // toast.
                case R.id.facebook:
                    try {
                        Intent intent1 = new Intent();
                        intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent1.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                        intent1.setType("*/*");
                        intent1.setPackage("com.facebook.katana");
                        ArrayList<Uri> files1 = new ArrayList<Uri>();

                        for (String path : items) {
                            File file0 = new File(path);
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file0);
                            files1.add(uri);
                        }
                        intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files1);
                        startActivity(intent1);
                        mode.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();

                    }
                    break;
                // Single-send to a fixed app package with an image type. Each loop pass overwrites
                // imageUri, so only the last path's file Uri ends up in EXTRA_STREAM.
                case R.id.Twitter:

                    Uri imageUri = null;
                    try {

                        String type = "image/*";

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.twitter.android");
                        ArrayList<Uri> files2 = new ArrayList<Uri>();
                        for (String path : items) {

                            imageUri = Uri.fromFile(new File(path));
                            files2.add(imageUri);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // Wraps the intent in a chooser titled "Share to".
                        startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception i) {
                        i.printStackTrace();
                        Intent tweet = new Intent();
                        tweet.putExtra(Intent.EXTRA_STREAM, imageUri);
                        tweet.setAction(Intent.ACTION_VIEW);
                        tweet.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
                        startActivity(tweet);
                        Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
                    }


                    break;


                // Same multiple-send as the bottom-bar share, started from the top menu.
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
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(intent2);
                    mode.finish();
                    break;

                // Same fixed-package multiple-send pattern as the case above, with its own app and
                // toast.
                case R.id.WhatsApp:
                    try {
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
                // Fixed-package image share like the single-send case above: EXTRA_STREAM gets the
                // last selected path's file Uri.
                case R.id.instagram:
                    try {

                        String type = "image/*";
                        String filename = "/corvina.jpg";
                        String mediaPath = Environment.getExternalStorageDirectory() + filename;

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType(type);
                        share.setPackage("com.instagram.android");
                        Uri imageUri1 = null;

                        ArrayList<Uri> files1 = new ArrayList<Uri>();
                        for (String path : items) {

                            imageUri1 = Uri.fromFile(new File(path));

                            files1.add(imageUri1);

                        }

                        share.putExtra(Intent.EXTRA_STREAM, imageUri1);
                        startActivity(Intent.createChooser(share, "Share to"));

                    } catch (Exception a) {
                        a.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setData(Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent1);


                    }
                    break;

                // Properties dialog for the first selected entry: name, file or folder type, full
                // path, size and date.
                case R.id.properties:
                    // Size is integer-divided to KB, then to MB once it reaches 1024 KB,
                    // truncating each time. For example, 3,500,000 bytes gives 3417 KB, shown as
                    // "3 Mb", and 500,000 bytes gives "488 Kb".
                    long Filesize = getFolderSize(file[0]) / 1024;
                    String size;
                    if (Filesize >= 1024) {
                        size = (Filesize / 1024) + " Mb";
                    } else {
                        size = (Filesize) + " Kb";
                    }
                    String createddate;
                    // The date shown is the last-modified time.
                    Date date = new Date(file[0].lastModified());

                    // Date only, in the device's default locale and default style.
                    DateFormat formatter = DateFormat.getDateInstance();
                    createddate = formatter.format(date);

                    // A plain Dialog with a custom layout; both of its buttons only dismiss it.
                    final Dialog properties = new Dialog(DownloadsMusic.this);
                    properties.setContentView(R.layout.custom_dialogue_box);

                    TextView filename = (TextView) properties.findViewById(R.id.nameinproperties);
                    filename.setText(file[0].getName().toString());

                    TextView filetype = (TextView) properties.findViewById(R.id.typeinproperties);
                    // The type line only tells a folder from a file.
                    if (file[0].isDirectory()) {
                        filetype.setText("Directory");
                    } else {
                        filetype.setText("File");
                    }

                    TextView fileloc = (TextView) properties.findViewById(R.id.locationinproperties);
                    fileloc.setText(file[0].getPath().toString());

                    TextView filesize = (TextView) properties.findViewById(R.id.sizeinproperties);
                    filesize.setText(size);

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

                // Rename dialog: the typed text becomes the new base name and the extension is
                // chosen from the old name. Confirming renames the entry within the same folder.
                case R.id.renamefile:
                    AlertDialog.Builder renamedialog = new AlertDialog.Builder(DownloadsMusic.this);
                    LayoutInflater inflater1 = getLayoutInflater();
                    View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
                    renamedialog.setView(dialogView1);


                    final AlertDialog dialog1 = renamedialog.create();
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
                    Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
                    final EditText edt = (EditText) dialogView1.findViewById(R.id.nameinrename);
                    // The hint shows the current full name as a guide; the field itself starts
                    // with no text.
                    edt.setHint(file[0].getName());
                    renameok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes first, so the early return below leaves the action
                            // mode open.
                            dialog1.dismiss();
                            String fname = null;
                            // The new name is the typed text plus an extension picked by
                            // endsWith() on the old name, so only its own ending counts. For
                            // example, "track.midi" with "x" typed becomes "x.midi". A name with no
                            // listed ending, such as "a.opus", becomes the typed text alone.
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


                            // These are separate if chains, so a later chain that also matches
                            // overwrites fname set by an earlier one; the last matching chain
                            // wins.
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

                            // When no chain matched, the typed text gets the old name's last
                            // extension, taken from its last dot, if the old entry is a file whose
                            // dot is not its first character. For example, a file "a.opus" renamed
                            // to "x" becomes "x.opus", while a folder or a name like ".nomedia"
                            // takes the typed text alone.
                            if (fname == null) {
                                fname = String.valueOf(edt.getText());
                                if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
                                    fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
                                }
                            }
                            // from is the current path; to keeps the same parent folder with the
                            // new name.
                            File from = new File(file[0].getPath(), "");
                            File to = new File(file[0].getParent(), fname);
                            // An existing file of the new name is never replaced.
                            if (to.exists()) {
                                Toast.makeText(getApplicationContext(), "File already exists", 0).show();
                                return;
                            }
                            // renameTo reports failure by returning false. Nothing else happens
                            // then, and the action mode stays open.
                            if (from.renameTo(to)) {
                                deleteFile(DownloadsMusic.this, String.valueOf(from));
                                // Broadcasts a media scan for both the old and the new path so the
                                // media index can update both names.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(from)))));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(to)))));
                                mode.finish();
                                // recreate() rebuilds the screen and rescans the folder, so the
                                // grid shows the new name.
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
                    // The rename layout names its banner larbanr; its listener toggles visibility
                    // like the others.
                    final AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest1);
                    ad1.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            ad1.setVisibility(View.GONE);
                        }
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            ad1.setVisibility(View.VISIBLE);
                        }
                    });
                    dialog1.show();
                    break;

                // Uses the all flag to switch between checking and unchecking every cell.
                case R.id.selectAll:
                    if (all == 1) {
                        item.setIcon(ContextCompat.getDrawable(DownloadsMusic.this, R.drawable.selectall));
                        allSelectedItems = "";
                        // The per-item callbacks rebuild the '>'-joined string in grid order.
                        for (int i = 0; i < lv_pdf.getAdapter().getCount(); i++) {
                            // Each call fires onItemCheckedStateChanged, which rebuilds
                            // allSelectedItems and sets all to 1; the assignment after the loop
                            // then sets it to 0.
                            lv_pdf.setItemChecked(i, true);

                        }
                        item.setIcon(ContextCompat.getDrawable(DownloadsMusic.this, R.drawable.deselect));

                        all = 0;
                    } else if (all == 0) {
                        item.setIcon(ContextCompat.getDrawable(DownloadsMusic.this, R.drawable.deselect));
                        // Unchecking every cell empties the selection string through the same
                        // callback.
                        for (int j = 0; j < lv_pdf.getAdapter().getCount(); j++) {
                            lv_pdf.setItemChecked(j, false);
                        }
                        // The next press selects all again.
                        all = 1;
                        item.setIcon(ContextCompat.getDrawable(DownloadsMusic.this, R.drawable.selectall));
                    }

                    break;

                default:
                    break;
            }
            return true;
        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {
            btm.setVisibility(View.GONE);
        }

    }
}
