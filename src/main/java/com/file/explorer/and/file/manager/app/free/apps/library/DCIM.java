/*
 * Lets the user browse the DCIM folder on external storage in a grid and act on its entries.
 * getDir lists one folder into per-position state (names, paths, size labels, icon ids and a
 * count). CustomAdapter draws that state, and the click and selection listeners read it back by
 * position, so every change of folder goes through getDir. A long press starts a multi-choice
 * action mode in which ModeCallback joins the checked paths into allSelectedItems with '>' after
 * each one. The action-mode menu and the bottom navigation bar both split that string to share,
 * open, rename, show properties, copy, cut, move to a Recycle folder or copy into Favourites. Copy
 * and cut leave a '>'-joined clip on the system clipboard, which the paste menu item later parses
 * and applies to the folder on screen.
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
import android.view.MenuInflater;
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
 * Activity state lives in fields shared by onCreate, getDir, the menus and the listener objects.
 * The per-position fields must all come from the same getDir call, since each is indexed by the
 * same grid position.
 */
public class DCIM extends AppCompatActivity {
	/**
	 * Replaced by a new adapter on every getDir call.
	 */
	CustomAdapter customAdapter;
	FloatingActionButton pickcamera,pickgallery;
	FloatingActionMenu materialDesignFAM;
	GridView myList;
	TextView sl,cut,copy;
	/**
	 * Set during paste to "1" for copy or "2" for move, taken from the first field of the
	 * clipboard text.
	 */
	String cutcopy;
	/**
	 * cutcopypath holds the paths that follow the first clipboard field; pp is filled from it one
	 * entry per pass of the paste loop.
	 */
	String[] cutcopypath,pp;
	/**
	 * Opened in onCreate; its getData result is stored in heav on each action-item click.
	 */
	myDbAdapter mydb2;
	String heav=null;
	/**
	 * File names of the folder on screen, indexed by grid position; path and sdsize use the same
	 * index.
	 */
	private List<String> item=null;
	/**
	 * Row count returned by the adapter's getCount. getDir sets it to the listing length, so it
	 * matches the sizes of the lists.
	 */
	private int count = 0;
	private List<String> path = null;
	private List<String> sdsize = null;
	/**
	 * DCIM under the external storage directory, ending with a separator. getDir compares folders
	 * to it by string equality, so the same folder named without the trailing separator counts as
	 * a different path.
	 */
	private String root=String.valueOf(Environment	.getExternalStorageDirectory()+File.separator +"DCIM"+ File.separator);
	private TextView myPath;
	/**
	 * Set by getDir to the parent of the listed folder plus "/", or to root when root itself is
	 * listed.
	 */
	String parentpath=null;
	/**
	 * Drawable id per position, chosen in getDir from the entry type and read by getView.
	 */
	int[] arr;
	/**
	 * Sized to the listing; getDir sets every entry to null.
	 */
	Bitmap[] bitmap;
	/**
	 * Filled from allSelectedItems on each bottom-bar tap, one File per selected path.
	 */
	File[] file;
	/**
	 * Drawable ids that getDir assigns into arr by entry type.
	 */
	int fileicon=R.drawable.fileicon,foldericon=R.drawable.folder,mp3icon=R.drawable.musiclist2,mp4icon=R.drawable.videolist3,picicon=R.drawable.piclist1,apkicon=R.mipmap.icon,
			browsericon=R.drawable.browser, excelicon=R.drawable.excel,wordicon=R.drawable.word,raricon=R.drawable.rar,zipicon=R.drawable.zip,pdficon=R.drawable.pdf;
	private PackageManager packageManager = null;
	/**
	 * Folder currently listed, set by getDir; delete and rename list it again afterwards.
	 */
	String p = null;
	String []items;
	/**
	 * Checked paths, each followed by '>', rebuilt on every check change. With two items checked
	 * it reads "/x/a.jpg>/x/b.jpg>", and splitting on '>' gives two paths because String.split
	 * drops the trailing empty field; with none checked the split gives one empty string.
	 */
	String allSelectedItems="";
	List<String> itemList = new ArrayList<String>();
	LinearLayout btm;
	/**
	 * Select-all toggle: 1 means the next press checks every position, 0 means it clears them. Any
	 * check change that leaves something checked sets it back to 1.
	 */
	int all=1;
	FrameLayout frameLayout;
	private static final String ADMOB_APP_ID="ca-app-pub-0000000000000000~0000000000";
	private static final String ADMOB_AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";

	/**
	 * Up to two decimals and no forced integer digit: 1.5 formats as "1.5", 0.5 as ".5", and 2.0
	 * as "2".
	 */
	private static DecimalFormat df2 = new DecimalFormat(".##");
	/**
	 * Builds the view before anything is listed. The grid gets its empty view, the bottom bar is
	 * hidden, and root is listed last, after myPath and myList exist, because getDir writes to
	 * both.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_phone);
		setTitle("DCIM");
		LayoutInflater inflate= LayoutInflater.from(this);
		TextView text = (TextView) findViewById(R.id.text);
		MainActivity.gul = 0;
		mydb2 = new myDbAdapter(this);
		myPath = (TextView) findViewById(R.id.pathfav);
		myList = (GridView) findViewById(R.id.listfav);
		// When the adapter reports zero rows, such as for an empty or unreadable folder, the grid
		// shows empty_list_view instead.
		myList.setEmptyView(findViewById(R.id.empty_list_view));
		btm=(LinearLayout) findViewById(R.id.bottomBar);
		// Kept hidden until a selection starts; onCreateActionMode shows it and
		// onDestroyActionMode hides it again.
		btm.setVisibility(View.GONE);

		getDir(root);
	}
	/**
	 * Lists dirPath into fresh lists and arrays, then installs a new adapter, choice mode and
	 * click listener on the grid. It runs at start, on folder taps, on Open, and after paste,
	 * delete, rename and new-folder, so all positional state is rebuilt together. Each entry's
	 * size is the total of its whole subtree.
	 */
	private void getDir(String dirPath) {
		myPath.setText(dirPath);
		p=dirPath;
		// New lists rather than cleared ones, so the adapter built below and the listeners reading
		// these fields see only this listing.
		item = new ArrayList<String>();
		sdsize= new ArrayList<String>();
		path = new ArrayList<String>();
		File f = new File(dirPath);
		File[] files = f.listFiles();
		// A missing or unreadable folder has no listing and shows as empty.
		if (files == null) {
			files = new File[0];
		}
		// Example: listing "/storage/emulated/0/DCIM/Camera" gives parentpath
		// "/storage/emulated/0/DCIM/"; listing the exact root string gives root.
		if (!dirPath.equals(root)) {
			parentpath=f.getParent() + "/";
		} else {
			parentpath=root;
		}
		// Set before the adapter exists, because getCount returns it and it must equal the sizes
		// of the lists filled below.
		count =files.length;
		arr= new int[files.length];
		bitmap = new Bitmap[files.length];
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// getFolderSize returns bytes, and the long division happens before widening to float,
			// so sizes are whole kilobytes. For example, 1,500 bytes gives 1 and "1 Kb", while
			// 2,621,440 bytes gives 2560, which is at least 1024, so 2560/1024 = 2.5 and "2.5 Mb".
			float setingsize=getFolderSize(file)/1024;
			String sizing=null;
			// 1024*1024 KB is one gigabyte; the thresholds pick the largest unit whose value is at
			// least one.
			if(setingsize>=1024*1024){
				sizing=df2.format(setingsize/(1024*1024)) + " Gb";
			}else if(setingsize>=1024){
				sizing=df2.format(setingsize/1024) + " Mb";
			}else{
				sizing=df2.format(setingsize) + " Kb";
			}
			path.add(file.getPath());
			sdsize.add(sizing);
			// Folders get the folder icon whatever their name; only files go through the extension
			// tests.
			if (file.isDirectory()) {
				item.add(file.getName());
				arr[i]= foldericon;
				bitmap[i]=null;
			} else {
				item.add(file.getName());
				// Tests are case-sensitive suffix matches tried in order, and the first matching
				// branch wins. "song.mp3" gets mp3icon, but "SONG.MP3" matches no branch and gets
				// the default fileicon.
				if (file.getName().endsWith(".opus")||file.getName().endsWith(".aac")||file.getName().endsWith(".m4a")||file.getName().endsWith(".mp3")||file.getName().endsWith(".aif")||file.getName().endsWith(".cda")||file.getName().endsWith(".mid")||file.getName().endsWith(".midi")||file.getName().endsWith(".mpa")||file.getName().endsWith(".ogg")||file.getName().endsWith(".wav")||file.getName().endsWith(".wma")||file.getName().endsWith(".wpl")) {
					arr[i]= mp3icon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".mp4")||file.getName().endsWith(".3g2")||file.getName().endsWith(".3gp")||file.getName().endsWith(".avi")||file.getName().endsWith(".flv")||file.getName().endsWith(".h264")||file.getName().endsWith(".m4v")||file.getName().endsWith(".mkv")||file.getName().endsWith(".mov")||file.getName().endsWith(".mp4")||file.getName().endsWith(".mpg")||file.getName().endsWith(".mpeg")||file.getName().endsWith(".rm")||file.getName().endsWith(".swf")||file.getName().endsWith(".vob")||file.getName().endsWith(".wmv")){
					arr[i]=	mp4icon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".odt")||file.getName().endsWith(".pdf")||file.getName().endsWith(".PDF")||file.getName().endsWith(".rtf")||file.getName().endsWith(".tex")||file.getName().endsWith(".txt")||file.getName().endsWith(".wks")||file.getName().endsWith(".wpd")||file.getName().endsWith(".wps")){
					arr[i]=	pdficon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".bak")||file.getName().endsWith(".cab")||file.getName().endsWith(".cfg")||file.getName().endsWith(".cpl")||file.getName().endsWith(".cur")||file.getName().endsWith(".dll")||file.getName().endsWith(".dmp")||file.getName().endsWith(".drv")||file.getName().endsWith(".icns")||file.getName().endsWith(".ico")||file.getName().endsWith(".ini")||file.getName().endsWith(".lnk")||
				         file.getName().endsWith(".msi")||file.getName().endsWith(".sys")||file.getName().endsWith(".tmp")){
					arr[i]=	fileicon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".ods")||file.getName().endsWith(".xls")||file.getName().endsWith(".xlsx")){
					arr[i]=	excelicon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".doc")||file.getName().endsWith(".docx")||file.getName().endsWith(".c")||file.getName().endsWith(".class")||file.getName().endsWith(".cpp")||file.getName().endsWith(".cs")||file.getName().endsWith(".h")||file.getName().endsWith(".java")||file.getName().endsWith(".sh")||file.getName().endsWith(".swift")||file.getName().endsWith(".vb")){
					arr[i]=	wordicon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".key")||file.getName().endsWith(".odp")||file.getName().endsWith(".pps")||file.getName().endsWith(".ppt")||file.getName().endsWith(".pptx")||file.getName().endsWith(".java")||file.getName().endsWith(".sh")||file.getName().endsWith(".swift")||file.getName().endsWith(".vb")){
					arr[i]=	wordicon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".asp")||file.getName().endsWith(".aspx")||file.getName().endsWith(".cer")||file.getName().endsWith(".cfm")||file.getName().endsWith(".cgi")||file.getName().endsWith(".pl")||file.getName().endsWith(".css")||file.getName().endsWith(".htm")||file.getName().endsWith(".HTML")||file.getName().endsWith(".js")||file.getName().endsWith(".jsp")||file.getName().endsWith(".part")||file.getName().endsWith(".php")||file.getName().endsWith(".py")||file.getName().endsWith(".rss")||file.getName().endsWith(".xhtml")){
					arr[i]=	browsericon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".ai")||file.getName().endsWith(".bmp")||file.getName().endsWith(".gif")||file.getName().endsWith(".ico")||file.getName().endsWith(".jpeg")||file.getName().endsWith(".jpg")||file.getName().endsWith(".png")||file.getName().endsWith(".ps")||file.getName().endsWith(".psd")||
						file.getName().endsWith(".svg")||file.getName().endsWith(".tif")||file.getName().endsWith(".tiff")||file.getName().endsWith(".JPG")){
					bitmap[i] =null;
					arr[i]=	picicon;
				}
				else if(file.getName().endsWith(".7z")||file.getName().endsWith(".arj")||file.getName().endsWith(".deb")||file.getName().endsWith(".pkg")||file.getName().endsWith(".rar")||file.getName().endsWith(".rpm")||file.getName().endsWith(".tar.gz")||file.getName().endsWith(".z")){
					arr[i]=	raricon;
					bitmap[i]=null;
				}
				else if(file.getName().endsWith(".zip")||file.getName().endsWith(".ziip")){
					arr[i]=	zipicon;
					bitmap[i]=null;
				}
				else  if(file.getName().endsWith(".apk")||file.getName().endsWith(".exe")||file.getName().endsWith(".bin")||file.getName().endsWith(".bat")||file.getName().endsWith(".cgi")||file.getName().endsWith(".pl")||file.getName().endsWith(".com")||file.getName().endsWith(".gadget")||file.getName().endsWith(".py")||file.getName().endsWith(".wsf")||file.getName().endsWith(".jar")){
					arr[i]=	apkicon;
					bitmap[i]=null;
				} else {
					arr[i]=	fileicon;
					bitmap[i]=null;
				}
			}
		}
		// The adapter reads count, item, sdsize and arr through the outer instance at draw time,
		// so it is built only after the loop has filled them.
		customAdapter = new CustomAdapter();
		myList.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
		// Modal multiple choice makes a long press start the action mode handled by ModeCallback;
		// the grid itself keeps track of which positions are checked.
		myList.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		myList.setMultiChoiceModeListener(new ModeCallback());
		myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// path is read from the field, so the lookup always uses the latest listing.
				File file = new File(path.get(position));
				if (file.isDirectory()) {
					// A readable folder is listed in place; an unreadable one only shows a dialog
					// whose OK button just closes it.
					if (file.canRead())
						getDir(path.get(position));
					else{
						new AlertDialog.Builder(DCIM.this)
								.setIcon(R.drawable.folder)
								.setTitle("["+ file.getName() + "] folder can't be read!")
								.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,	int which) {
									}
								})
								.show();
					}
				} else {
					try {
						MimeTypeMap mime = MimeTypeMap.getSingleton();
						String ext=file.getName().substring(file.getName().lastIndexOf(".") + 1);
						String type = mime.getMimeTypeFromExtension(ext);
						if (type == null) {
							type = "*/*";
						}
						// FileProvider.getUriForFile builds a content Uri under this authority,
						// which must match a provider declared for the app. A file outside that
						// provider's configured paths makes it throw IllegalArgumentException,
						// which is caught below.
						Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(data, type);
						// Gives the receiving app read access to the content Uri for this intent.
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
					}catch (ActivityNotFoundException ea) {
						ea.printStackTrace();
					}catch (IllegalArgumentException ea) {
						ea.printStackTrace();
					} catch (NullPointerException en) {
						en.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Removes a folder tree depth-first: files are deleted, subfolders are recursed into, and the
	 * folder itself is deleted last, because File.delete removes a directory only when it is
	 * empty. A plain file skips the loop and is deleted directly. Delete results land in b and are
	 * not acted on, so one failed entry does not stop the walk.
	 */
	public void DeleteRecursive(File dir) throws IOException {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				File temp = new File(dir, children[i]);
				if (temp.isDirectory()) {
					DeleteRecursive(temp);
				} else {
					boolean b=temp.delete();
				}
			}
		}
		boolean b=dir.delete();
	}
	/**
	 * Copies spath to tpath recursively. A folder becomes a folder at tpath with each child copied
	 * under the same name, and a file is streamed byte for byte. An existing target file is
	 * overwritten, since FileOutputStream truncates it on open.
	 */
	public void pastefile(File spath, File tpath) throws IOException {
		if (spath.isDirectory()) {
			// mkdir makes one level only. The recursion creates each folder before its children,
			// so only the parent of the top-level tpath must already exist.
			if (!tpath.exists()) {
				boolean b=tpath.mkdir();
			}
			String[] folder_contents = spath.list();
			for (String file : folder_contents) {
				File srcFile = new File(spath, file);
				File destFile = new File(tpath, file);
				pastefile(srcFile, destFile);
			}
		} else {
			// Both streams are closed even when a read or write fails.
			try (InputStream in = new FileInputStream(spath);
				 OutputStream out = new FileOutputStream(tpath)) {
				// Copies 1 KB at a time; read returns -1 at end of stream, which ends the loop.
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
	}
	/**
	 * This is the total byte length of all files below f. Directory entries themselves add
	 * nothing, and neither does an unreadable folder.
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			if (files != null) {
				for (File file : files) {
					size += getFolderSize(file);
				}
			}
		} else {
			// File.length gives 0 for a path that does not exist.
			size = f.length();
		}
		return size;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items from menu_main reach onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final Dialog newfolder;
		final EditText edt;
		// The folder shown when the menu item was chosen; paste lists it again after each pasted
		// item.
		final String newp=(String) myPath.getText();
		switch (item.getItemId()) {
		case R.id.gviewpics: {
			// Two columns give a grid look and one column gives a list; the rows and adapter stay
			// the same.
			myList.setNumColumns(2);
			break;
		}
		case R.id.lviewpics: {
			myList.setNumColumns(1);
			break;
		}
		case R.id.newf:{
			newfolder=new Dialog(this);
			newfolder.setContentView(R.layout.new_folder_dialog);
			Button newfyes=(Button)newfolder.findViewById(R.id.yesinnewfolder);
			Button newfcancel=(Button)newfolder.findViewById(R.id.cancelinnewfolder);
			edt=(EditText) newfolder.findViewById(R.id.nameinnewfolder);
			newfyes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					newfolder.dismiss();
					String fname=String.valueOf(edt.getText());
					// The new folder is made under root, not under the folder on screen, and root
					// is then listed. mkdirs also creates missing parents; its result is not
					// checked, so an existing name passes without a message.
					File directory = new File(root + "/"+fname);
					boolean b= directory.mkdirs();
					getDir(root);
				}
			});			
			newfcancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { 
					newfolder.dismiss();
				}
			});
			
			// The banner in the dialog is shown once an ad loads and hidden when loading fails.
			AdView ad1 = (AdView) newfolder.findViewById(R.id.larban);
			AdRequest adRequest1 = new AdRequest.Builder().build();
			ad1.loadAd(adRequest1);
			ad1.setAdListener(new AdListener() {

				public void onAdFailedToLoad(int arg0) {
					ad1.setVisibility(View.GONE);
				}

				public void onAdLoaded() {
					ad1.setVisibility(View.VISIBLE);
				}
			
			});
				newfolder.show();
			break;
		}
		case R.id.pasting: {
			// Paste confirmation dialog; the clipboard is read only when its OK button is pressed.
			AlertDialog.Builder paste = new AlertDialog.Builder(this);
			LayoutInflater inflater1 =getLayoutInflater();
			final View dialogView = inflater1.inflate(R.layout.paste_dialog, null);
			paste.setView(dialogView);
			final AlertDialog dialog = paste.create();			
			dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			Button pastepok = (Button) dialogView.findViewById(R.id.yesinpaste);
			Button pastecancel = (Button) dialogView.findViewById(R.id.cancelinpaste);
			pastepok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						dialog.dismiss();
						ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						// A missing clip only brings a toast. A clip item with no text makes
						// getText return null, and NullPointerExceptions in this handler are
						// caught by the outer catch.
						if(c.getPrimaryClip()==null){
							Toast.makeText(DCIM.this, "Please First Copy any file and then perform Paste", Toast.LENGTH_SHORT).show();
						}
						if (c.getPrimaryClip()!=null) {
							ClipData cd = c.getPrimaryClip();
							ClipData.Item item = cd.getItemAt(0);
							String CopiedText = item.getText().toString();
							// clip text: "1" (copy) or "2" (move), followed by the paths, all separated by '>'
							final String c1[] = CopiedText.split("\\>");
							cutcopy = c1[0];
							// Example: "1>/x/DCIM/a.jpg>/x/DCIM/b.jpg>" splits into "1",
							// "/x/DCIM/a.jpg" and "/x/DCIM/b.jpg", with the trailing empty field
							// dropped, so cutcopy is "1" and two paths follow.
							cutcopypath = new String[c1.length - 1];
							pp=new String [c1.length - 1];
							for (int i = 1; i < c1.length; i++) {
								cutcopypath[i - 1] = c1[i];
							}
						}
						// One pass per pasted path; the folder on screen is listed again at the
						// end of every pass.
						for(int i=0;i<cutcopypath.length;i++){
							pp[i]=  cutcopypath[i];
							File name = new File(pp[i]);
							File sourceL = new File("" + pp[i]);
							// The item keeps its name and lands in the folder on screen, read from
							// myPath at paste time.
							final File targetLocation = new File(myPath
									.getText()
									+ File.separator + name.getName());
							try {
								// An item pasted into its own folder is left as it is: copying
								// would truncate it, and a move would delete it.
								if (sourceL.getCanonicalFile().equals(targetLocation.getCanonicalFile())) {
									Toast.makeText(DCIM.this, "pasting failed "+name.getName(), 0).show();
								}
								else if (cutcopy.equals("2")) {
									// renameTo moves the item in one step. It returns false when
									// that can't be done, such as across storage volumes, and the
									// source then stays in place.
									boolean b = sourceL.renameTo(targetLocation);

									if (b)
									{
										// After a move, the MediaStore row for the old path is
										// removed and a scan of the old path is requested.
										deleteFileFromMediaStore(getContentResolver(), sourceL);
										sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(String.valueOf(sourceL)))));
									}
									else {
										Toast.makeText(DCIM.this, "pasting failed "+name.getName(), 0).show();
									}
								} else if (cutcopy.equals("1")) {
									// In copy mode, existing files of the same name in the target
									// are overwritten. The clip stays on the clipboard, so pasting
									// again repeats the copy or move.
									pastefile(sourceL, targetLocation);
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Clearing myPath is undone at once by getDir(newp), which sets it
							// back to the same folder.
							myPath.setText("");
							getDir(newp);
						}
					}catch(NullPointerException e){
						e.printStackTrace();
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
	 * Row views cached as the row's tag, so a recycled row skips findViewById; id records the
	 * position last drawn into it.
	 */
	class ViewHolder {
		ImageView imageview;
		TextView imagename;
		TextView imagesize;
		int id;
	}
	/**
	 * Draws the current listing from the outer fields; getDir makes a new one for every listing.
	 */
	public class CustomAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public CustomAdapter() {
			mInflater = (LayoutInflater) getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return count;
		}
		/**
		 * Both getItem and getItemId return the position itself; rows are looked up by index in
		 * the outer lists.
		 */
		public Object getItem(int i) {
			return i;
		}
		public long getItemId(int i) {
			return i;
		}
		@SuppressLint("SetTextI18n")
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated only when the grid has none to recycle; otherwise the row's
			// holder comes back from its tag.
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
			// The image view's id is set to the row position each time the row is drawn.
			holder.imageview.setId(position);
			// Copying the lists to arrays and indexing them yields the same values as item.get and
			// sdsize.get at this position.
			String[] name = new String[item.size()];
			String[] getSize = new String[sdsize.size()];

			String[] name1 = item.toArray(name);
			String[] getSize1 = sdsize.toArray(getSize);
			holder.imagesize.setText(getSize1[position]);
			holder.imagename.setText("" + name1[position]);
			// Both branches set the icon from arr, so a picture shows the type icon getDir chose
			// and no thumbnail.
			if (item.get(position).toLowerCase().endsWith(".ai")||item.get(position).toLowerCase().endsWith(".bmp")||item.get(position).toLowerCase().endsWith(".gif")
					||item.get(position).toLowerCase().endsWith(".ico")||item.get(position).toLowerCase().endsWith(".jpeg")||item.get(position).toLowerCase().endsWith(".jpg")
					||item.get(position).toLowerCase().endsWith(".png")||item.get(position).toLowerCase().endsWith(".ps")||item.get(position).toLowerCase().endsWith(".psd")
					||item.get(position).toLowerCase().endsWith(".svg")||item.get(position).toLowerCase().endsWith(".tif")||item.get(position).toLowerCase().endsWith(".tiff")) {					
				holder.imageview.setImageResource(arr[position]);
			} else {
				holder.imageview.setImageResource(arr[position]);
			}
			holder.id = position;
			return convertView;
		}
	}
	/**
	 * Deletes the file at path and, if that worked, its MediaStore row, reporting each outcome in
	 * a toast that includes the path.
	 */
	public void deleteFile(Context context, String path) {
		File file = new File(path);
		String abspath = file.getAbsolutePath();
		File f = new File(abspath);
		if(f.exists())
		{
			if(f.delete())
			{
				deleteFileFromMediaStore(context.getContentResolver(), f);
				Toast.makeText(context, "yes"+path, 0).show();
			}else
			{
				Toast.makeText(context, "not"+path, 0).show();
			}
		}else
		{
			Toast.makeText(context, "both failed idiot.... :( "+path, 0).show();
		}
	}
	/**
	 * Removes MediaStore rows for file from the external files table by matching the DATA column
	 * against its canonical path. If nothing matched and the absolute path differs, it tries the
	 * absolute path. For example, "/sdcard/DCIM/a.jpg" may resolve to
	 * "/storage/emulated/0/DCIM/a.jpg", and a row stored under either form is found.
	 */
	public void deleteFileFromMediaStore(final ContentResolver contentResolver,
			final File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			// If the canonical path can't be resolved, the absolute path is used; the second query
			// is then skipped because the two are equal.
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		// The "=?" selection passes the path as a bound argument, not as part of the query text.
		final int result = contentResolver.delete(uri,
				MediaStore.Files.FileColumns.DATA + "=?",
				new String[] { canonicalPath });
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri,
						MediaStore.Files.FileColumns.DATA + "=?",
						new String[] { absolutePath });
			}
		}
	}
	private class ModeCallback implements AbsListView.MultiChoiceModeListener {
		/**
		 * Runs when the first item is long-pressed. It adds the topmenu1 items to the action bar,
		 * shows the bottom bar and installs its listener, which is set anew each time a selection
		 * starts.
		 */
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.topmenu1, menu);
			mode.setTitle("Select Items");
			btm.setVisibility(View.VISIBLE);
			BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavView_Bar);
			BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
			Menu menuNav = bottomNavigationView.getMenu();
			bottomNavigationView.setOnNavigationItemSelectedListener
					(new BottomNavigationView.OnNavigationItemSelectedListener() {
						@Override
						public boolean onNavigationItemSelected(@NonNull MenuItem menuitem) {
					// Read at the moment of the tap. This local items hides the field of the same
					// name, and the favourites and delete dialogs keep using this copy after the
					// action mode ends.
					final String[] items=allSelectedItems.split("\\>");
					file=new File[items.length];
					for(int i=0;i<items.length;i++){
						file[i]=new File(items[i]);
					}
					switch(menuitem.getItemId()){
					// Asks first; on yes, each selected path that exists is copied into a
					// Favourites folder on external storage under its own name.
					case R.id.addtofvrt:{
						AlertDialog.Builder fav = new AlertDialog.Builder(DCIM.this);
						LayoutInflater inflater2 =getLayoutInflater();
						View dialogView2 = inflater2.inflate(R.layout.add_to_fav, null);
						fav.setView(dialogView2);
						final AlertDialog dialog2 = fav.create();			
						dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						Button favyes = (Button) dialogView2.findViewById(R.id.yesinfav);
						Button favcancel = (Button) dialogView2.findViewById(R.id.cancelinfav);
						favyes.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) { 
								dialog2.dismiss();
									// Only the first selected item's name is compared with
									// "Favourites".
									if(file[0].getName().equals("Favourites")){
										Toast.makeText(getApplicationContext(), "Can't Add Favourites into Favourites", Toast.LENGTH_SHORT).show();
									}else{
									Random r=new Random();
									for(String k:items){
										// Existence is checked when OK is pressed, so a path
										// removed since it was selected is skipped without a
										// message.
										File file = new File(k);
										Uri data = Uri.parse("" + file);
										if(file.exists()){
											File name = new File("" + file);
											File sourceL = new File("" + name.getPath());
											final File targetLocation = new File(String
													.valueOf(Environment
															.getExternalStorageDirectory()
															+ File.separator+"Favourites"+File.separator),
													"" + name.getName());
											// A name already present in Favourites is reported and
											// left alone, not overwritten.
											if(targetLocation.exists()){
												Toast.makeText(getApplicationContext(), "Already in Favourites", Toast.LENGTH_SHORT).show();
											}else{
												try{
													pastefile(sourceL, targetLocation);
													Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_SHORT).show();
												} catch (IOException e) {
													e.printStackTrace();
												}
												
											}
										}
									}}
							}
						});
						favcancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog2.dismiss();
							}
						});
						
						AdView ad2 = (AdView) dialogView2.findViewById(R.id.larban);
						AdRequest adRequest2 = new AdRequest.Builder().build();
						ad2.loadAd(adRequest2);
						ad2.setAdListener(new AdListener() {

							public void onAdFailedToLoad(int arg0) {
								ad2.setVisibility(View.GONE);
							}

							public void onAdLoaded() {
								ad2.setVisibility(View.VISIBLE);
							}
						});
						dialog2.show();
						// The action mode ends right after the dialog opens; the dialog's handlers
						// still hold the paths split above.
						mode.finish();
						
						break;
					}
					case R.id.copy:{
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						// Clip text is "1>" followed by the selected paths, the format the paste
						// handler splits on '>'; for one item it reads "1>/x/a.jpg>".
						// SdcardStorage is then opened.
						ClipData clip = ClipData.newPlainText("bestapps","1>"+ allSelectedItems);
						clipboard.setPrimaryClip(clip);
						Toast.makeText(DCIM.this, "Marked for duplication", Toast.LENGTH_SHORT).show();
						Intent in = new Intent(DCIM.this,
								SdcardStorage.class);
						startActivity(in);
						mode.finish();					
						break;
					}
					case R.id.cut:{
						ClipboardManager clipboard1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						// The same format with "2>" marks a move; no other activity is opened.
						ClipData clip1 = ClipData.newPlainText("Rilona","2>"+ allSelectedItems);
						clipboard1.setPrimaryClip(clip1);
						Toast.makeText(getApplicationContext(), "Marked for movement", Toast.LENGTH_SHORT).show();
						mode.finish();
						break;
					}
					// Asks first; on yes, each selected path that exists is moved to the Recycle
					// folder, as the comments below explain.
					case R.id.delete:{
						AlertDialog.Builder del = new AlertDialog.Builder(DCIM.this);
						LayoutInflater inflater1 =getLayoutInflater();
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
						// r gives the starting suffix when a name clash occurs in Recycle.
						Random r=new Random();
						for(String k:items){
							File file = new File(k);
							Uri data = Uri.parse("" + file);
							// As with favourites, a path that no longer exists when OK is pressed
							// is skipped.
							if(file.exists()){
								File name = new File("" + file);
							File sourceL = new File("" + name.getPath());
								// Delete moves items into the Recycle folder on external storage,
								// which is made first if it is missing. A failed move is reported
								// and the item stays.
								final  File targetLocation = new File(String
										.valueOf(Environment
												.getExternalStorageDirectory()
												+ File.separator+"Recycle"+File.separator),
										"" + name.getName());
								// Ensures Recycle exists before renameTo, which needs the target's
								// folder in place.
								targetLocation.getParentFile().mkdirs();
						
								// On a name clash, a number is appended after the full name, so
								// "a.jpg" can become "a.jpg42": a random one from 0 to 99, counted
								// up until no file of that name exists, so none is overwritten.
								if(targetLocation.exists()){
									int n=r.nextInt(100);
									File targetLocation1 = new File(String
											.valueOf(Environment
													.getExternalStorageDirectory()
													+ File.separator+"Recycle"+File.separator),
											name.getName()+ n);
									while (targetLocation1.exists()) {
										// Counting up from the random start: if "a.jpg42" and
										// "a.jpg43" exist, "a.jpg44" is used.
										targetLocation1 = new File(targetLocation.getParentFile(), name.getName() + (++n));
									}
									boolean b= sourceL.renameTo(targetLocation1);
									if (!b) {
										Toast.makeText(DCIM.this, "Deleting failed "+name.getName(), 0).show();
									}
								}
								else{
									boolean b = sourceL.renameTo(targetLocation);
									if(!b){
										Toast.makeText(DCIM.this, "Deleting failed "+name.getName(), 0).show();
									}
								}
							}
						}
						// p is the folder on screen; it is listed again without the moved items.
						getDir(p);
							}});			
						delcancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});
						AdView ad = (AdView) dialogView1.findViewById(R.id.larban);
						AdRequest adRequest = new AdRequest.Builder().build();
						ad.loadAd(adRequest);
						ad.setAdListener(new AdListener() {

							public void onAdFailedToLoad(int arg0) {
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
					case R.id.share:{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_SEND_MULTIPLE);
						intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
						intent.setType("*/*");
						ArrayList<Uri> files = new ArrayList<Uri>();
						for(String k:items){
							File file1 = new File(k);
							Uri data =FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
							files.add(data);
						}
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
						startActivity(intent);
						mode.finish();
						break;
					}
					}
					// Returning false leaves no bottom-bar item shown as selected.
					return false;
				}
			});
			// Returning true lets the action mode start.
			return true;
		}
					
		/**
		 * Returning true with no change keeps the menu as inflated.
		 */
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return true;
		}

		/**
		 * Splits the selection into the field items and a local File array. Branches that act on
		 * one item use index 0, the first checked position in grid order, because allSelectedItems
		 * is built in that order.
		 */
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			items=allSelectedItems.split("\\>");
			final File[] file=new File[items.length];
			for(int i=0;i<items.length;i++){
				file[i]=new File(items[i]);
			}
			heav = mydb2.getData();
			Uri uri = null;
			switch(item.getItemId()){
			// Sends a single stream to the app named by the package. uri is reassigned on each
			// pass of the loop, so the one attached is the file Uri of the last selected path. If
			// anything throws, a web page opens instead and a toast is shown.
			case R.id.Twitter:{
				try{
					String type = "image/*";
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType(type);
					share.setPackage("com.twitter.android");
					ArrayList<Uri> filest = new ArrayList<Uri>();
					for(String k:items){
						uri =  Uri.fromFile(new File(k));
						filest.add(uri);
					}
					share.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(share, "Share to"));
				}catch(Exception e)
				{
					e.printStackTrace();
					Intent i = new Intent();
					i.putExtra(Intent.EXTRA_STREAM, uri);
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://twitter.com/intent/tweet?text=File Explorer"));
					startActivity(i);
					Toast.makeText(getApplicationContext(), "Twitter app isn't found", Toast.LENGTH_LONG).show();
				}
				break;
			}
			case R.id.properties:{
				// Sizes use whole-unit integer division: 3,500,000 bytes gives 3417 KB, which is
				// at least 1024, so 3417/1024 = 3 and "3 Mb"; below 1024 KB the KB count is shown.
				long s=getFolderSize(file[0]);
				long Filesize=s/1024;
				String value=null;
				if(Filesize>=1024)
					value=""+Filesize/1024+" Mb";
				else
				{
					value=Filesize+" Kb";
				}
				// The date shown is the last-modified time, in the default locale's date format.
				Date date=new Date(file[0].lastModified());
				String createddate=DateFormat.getDateInstance().format(date);			
				final Dialog properties=new Dialog(DCIM.this);
				properties.setContentView(R.layout.custom_dialogue_box);
				TextView filename=(TextView)properties.findViewById(R.id.nameinproperties);
				filename.setText(file[0].getName().toString());
				TextView filetype=(TextView)properties.findViewById(R.id.typeinproperties);
				if(file[0].isDirectory())
				{
					filetype.setText("Directory");
				}
				else
				{
					filetype.setText("File");
				}
				TextView fileloc=(TextView)properties.findViewById(R.id.locationinproperties);
				fileloc.setText(file[0].getPath().toString());
	

				TextView filesize=(TextView)properties.findViewById(R.id.sizeinproperties);
				filesize.setText(value);
				TextView filedate=(TextView) properties.findViewById(R.id.dateinproperties);
				filedate.setText(createddate);
				Button propok=(Button)properties.findViewById(R.id.okinproperties);
				Button propcancel=(Button)properties.findViewById(R.id.cancelinproperties);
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
			// Like Share, but limited to one app by package. If that app is missing, startActivity
			// throws ActivityNotFoundException, a toast says so, and the action mode stays open.
			case R.id.facebook:{
				try{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND_MULTIPLE);
					intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
					intent.setType("*/*");
					intent.setPackage("com.facebook.katana");
					
					ArrayList<Uri> files = new ArrayList<Uri>();
					for(String k:items){
						File file1 = new File(k);
						Uri data =FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
						files.add(data);
					}
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
					startActivity(intent);
					mode.finish();
				}
				catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Facebook app not found", Toast.LENGTH_LONG).show();
				}
				break;
			}
			// Same as the branch above, for another package.
			case R.id.WhatsApp:{
				try{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND_MULTIPLE);
					intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
					intent.setType("*/*");
					intent.setPackage("com.whatsapp");
					
					ArrayList<Uri> files = new ArrayList<Uri>();
					for(String k:items){
						File file1 = new File(k);
						Uri data =FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
						files.add(data);
					}
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
					startActivity(intent);
					mode.finish();
				}
				catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Whatsapp not found", Toast.LENGTH_LONG).show();
				}
				break;
				
			}
			// Like the other single-stream branch, this attaches one file Uri, that of the last
			// selected path. If anything throws, a toast shows and the app's store page is opened
			// through a market Uri.
			case R.id.instagram:{
				try{
					
					String filename = "/tavi.jpg";
					String filelocation = Environment.getExternalStorageDirectory()+ filename;
					String type = "image/*";
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType(type);
					share.setPackage("com.instagram.android");
					ArrayList<Uri> files = new ArrayList<Uri>();
					for(String k:items){
						uri =  Uri.fromFile(new File(k));
						files.add(uri);
					}
					share.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(share, "Share to"));
					
				
				}
				catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Instagram app not found", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse("market://details?id=com.instagram.android"));
					startActivity(intent);
				}
				break;
			}
			// Same as the bottom bar's share: every selected path goes as a content Uri in one
			// ACTION_SEND_MULTIPLE intent, then the action mode ends.
			case R.id.sharingfile:{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND_MULTIPLE);
				intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
				intent.setType("*/*");
				ArrayList<Uri> files = new ArrayList<Uri>();	
				for(String k:items){
					File file1 = new File(k);
					Uri data =FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file1);
					files.add(data);
				}
			
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
				startActivity(intent);
			
				
				mode.finish();
				break;
			}
			// Toggles between checking and clearing every position. Each setItemChecked call fires
			// onItemCheckedStateChanged, which rebuilds allSelectedItems and sets all back to 1
			// while anything is checked, so all becomes 0 only after the loop. Of the two icon
			// calls in each branch, the second is the one that stays.
			case R.id.selectAll:{
				if(all==1){
				item.setIcon(ContextCompat.getDrawable(DCIM.this, R.drawable.selectall));
				allSelectedItems="";
				for (int k = 0; k < myList.getAdapter().getCount(); k++){
					myList.setItemChecked(k, true);
				}
				item.setIcon(ContextCompat.getDrawable(DCIM.this, R.drawable.deselect));
				all=0;
				
			}				
		else if(all==0){
			item.setIcon(ContextCompat.getDrawable(DCIM.this, R.drawable.deselect));
			for (int k = 0; k < myList.getAdapter().getCount(); k++){
				myList.setItemChecked(k, false);
			}
			all=1;
			item.setIcon(ContextCompat.getDrawable(DCIM.this, R.drawable.selectall));
			
		}	
				break;
			}
			case R.id.open:{
			
				if(myList.getAdapter().getCount()==myList.getCheckedItemCount())
				{
					Toast.makeText(getApplicationContext(), "All file Selected",Toast.LENGTH_SHORT).show();
				}
				
				else	if (file[0].isDirectory()) {
					if (file[0].canRead())
						getDir(items[0]);
					else{
						new AlertDialog.Builder(DCIM.this)
								.setIcon(R.drawable.folder)
								.setTitle("["+ file[0].getName() + "] folder can't be read!")
								.setPositiveButton("OK",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,	int which) {
									}
								})
								.show();
					}
				} 
			
				else {
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					String ext=file[0].getName().substring(file[0].getName().lastIndexOf(".") + 1);
					String type = mime.getMimeTypeFromExtension(ext);
					if (type == null) {
						type = "*/*";
					}
					Uri data = FileProvider.getUriForFile(getApplicationContext(), "com.file.explorer.and.file.manager.app.free.apps", file[0]);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(data, type);
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(intent);
				}
				break;
			}
			
			// Asks for a new name, showing the old one as a hint; the item stays in its folder and
			// usually keeps its extension, as below.
			case R.id.renamefile:{
				Toast.makeText(DCIM.this, "yesrename", Toast.LENGTH_SHORT).show();
				AlertDialog.Builder renamedialog = new AlertDialog.Builder(DCIM.this);
				LayoutInflater inflater1 =getLayoutInflater();
				View dialogView1 = inflater1.inflate(R.layout.rename_dialog, null);
				renamedialog.setView(dialogView1);
				final AlertDialog dialog1 = renamedialog.create();			
				dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				Button renameok = (Button) dialogView1.findViewById(R.id.yesinrename);
				Button renamecancel = (Button) dialogView1.findViewById(R.id.cancelinrename);
				final EditText edt;
				edt=(EditText) dialogView1.findViewById(R.id.nameinrename);
				edt.setHint(file[0].getName());
				renameok.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) { 
						dialog1.dismiss();
						String fname=null;
						// The entered text gets the extension the old name ends with, when it
						// is one of those listed below; otherwise a file keeps what follows its last dot and
						// a folder takes the typed text.
						if (file[0].getName().endsWith(".png")) {
							fname=String.valueOf(edt.getText()+".png");
						} else if (file[0].getName().endsWith(".ai")) {
							fname=String.valueOf(edt.getText()+".ai");
						}else if (file[0].getName().endsWith(".bmp")) {
							fname=String.valueOf(edt.getText()+".bmp");
						}else if (file[0].getName().endsWith(".gif")) {
							fname=String.valueOf(edt.getText()+".gif");
						}else if (file[0].getName().endsWith(".ico")) {
						fname=String.valueOf(edt.getText()+".ico");
						}else if (file[0].getName().endsWith(".jpeg")) {
						fname=String.valueOf(edt.getText()+".jpeg");
						}else if (file[0].getName().endsWith(".jpg")) {
						fname=String.valueOf(edt.getText()+".jpg");
						}else if (file[0].getName().endsWith(".ps")) {
						fname=String.valueOf(edt.getText()+".ps");
						}else if (file[0].getName().endsWith(".psd")) {
						fname=String.valueOf(edt.getText()+".psd");
						}else if (file[0].getName().endsWith(".svg")) {
						fname=String.valueOf(edt.getText()+".svg");
						}else if (file[0].getName().endsWith(".tif")) {
						fname=String.valueOf(edt.getText()+".tif");
						}else if (file[0].getName().endsWith(".tiff")) {
						fname=String.valueOf(edt.getText()+".tiff");
						}else if (file[0].getName().endsWith(".JPG")) {
						fname=String.valueOf(edt.getText()+".JPG");
						}else if (file[0].getName().endsWith(".mp4")) {
						fname=String.valueOf(edt.getText()+".mp4");
						}else if (file[0].getName().endsWith(".3g2")) {
						fname=String.valueOf(edt.getText()+".3g2");
						}else if (file[0].getName().endsWith(".3gp")) {
						fname=String.valueOf(edt.getText()+".3gp");
						}else if (file[0].getName().endsWith(".avi")) {
						fname=String.valueOf(edt.getText()+".avi");
						}else if (file[0].getName().endsWith(".flv")) {
						fname=String.valueOf(edt.getText()+".flv");
						}else if (file[0].getName().endsWith(".h264")) {
						fname=String.valueOf(edt.getText()+".h264");
						}else if (file[0].getName().endsWith(".m4v")) {
						fname=String.valueOf(edt.getText()+".m4v");
						}else if (file[0].getName().endsWith(".mkv")) {
						fname=String.valueOf(edt.getText()+".mkv");
						}else if (file[0].getName().endsWith(".mov")) {
						fname=String.valueOf(edt.getText()+".mov");
						}else if (file[0].getName().endsWith(".mpg")) {
						fname=String.valueOf(edt.getText()+".mpg");
						}else if (file[0].getName().endsWith(".mpeg")) {
						fname=String.valueOf(edt.getText()+".mpeg");
						}else if (file[0].getName().endsWith(".rm")) {
						fname=String.valueOf(edt.getText()+".rm");
						}else if (file[0].getName().endsWith(".swf")) {
						fname=String.valueOf(edt.getText()+".swf");
						}else if (file[0].getName().endsWith(".vob")) {
						fname=String.valueOf(edt.getText()+".vob");
						}else if (file[0].getName().endsWith(".wmv")) {
						fname=String.valueOf(edt.getText()+".wmv");
						}else if (file[0].getName().endsWith(".odt")) {
						fname=String.valueOf(edt.getText()+".odt");
						}else if (file[0].getName().endsWith(".mp3")) {
						fname=String.valueOf(edt.getText()+".mp3");
						}else if (file[0].getName().endsWith(".aac")) {
						fname=String.valueOf(edt.getText()+".aac");
						}else if (file[0].getName().endsWith(".m4a")) {
						fname=String.valueOf(edt.getText()+".m4a");
						}else if (file[0].getName().endsWith(".mp3")) {
						fname=String.valueOf(edt.getText()+".mp3");
						}
						else if (file[0].getName().endsWith(".aif")) {
							fname=String.valueOf(edt.getText()+".aif");
						}else if (file[0].getName().endsWith(".cda")) {
							fname=String.valueOf(edt.getText()+".cda");
						}else if (file[0].getName().endsWith(".mid")) {
							fname=String.valueOf(edt.getText()+".mid");
						}else if (file[0].getName().endsWith(".midi")) {
							fname=String.valueOf(edt.getText()+".midi");
						}else if (file[0].getName().endsWith(".mpa")) {
							fname=String.valueOf(edt.getText()+".mpa");
						}else if (file[0].getName().endsWith(".ogg")) {
							fname=String.valueOf(edt.getText()+".ogg");
						}else if (file[0].getName().endsWith(".wav")) {
							fname=String.valueOf(edt.getText()+".wav");
						}else if (file[0].getName().endsWith(".wma")) {
							fname=String.valueOf(edt.getText()+".wma");
						}else if (file[0].getName().endsWith(".wpl")) {
							fname=String.valueOf(edt.getText()+".wpl");
						}else if (file[0].getName().endsWith(".odt")) {
							fname=String.valueOf(edt.getText()+".odt");
						}else if (file[0].getName().endsWith(".pdf")) {
							fname=String.valueOf(edt.getText()+".pdf");
						}else if (file[0].getName().endsWith(".PDF")) {
							fname=String.valueOf(edt.getText()+".PDF");
						}else if (file[0].getName().endsWith(".rtf")) {
							fname=String.valueOf(edt.getText()+".rtf");
						}else if (file[0].getName().endsWith(".tex")) {
							fname=String.valueOf(edt.getText()+".tex");
						}else if (file[0].getName().endsWith(".txt")) {
							fname=String.valueOf(edt.getText()+".txt");
						}else if (file[0].getName().endsWith(".wks")) {
							fname=String.valueOf(edt.getText()+".wks");
						}else if (file[0].getName().endsWith(".wps")) {
							fname=String.valueOf(edt.getText()+".wps");
						}else if (file[0].getName().endsWith(".wpd")) {
							fname=String.valueOf(edt.getText()+".wpd");
						}else if (file[0].getName().endsWith(".bak")) {
							fname=String.valueOf(edt.getText()+".bak");
						}else if (file[0].getName().endsWith(".cab")) {
							fname=String.valueOf(edt.getText()+".cab");
						}else if (file[0].getName().endsWith(".cfg")) {
							fname=String.valueOf(edt.getText()+".cfg");
						}else if (file[0].getName().endsWith(".cpl")) {
							fname=String.valueOf(edt.getText()+".cpl");
						}else if (file[0].getName().endsWith(".cur")) {
							fname=String.valueOf(edt.getText()+".cur");
						}else if (file[0].getName().endsWith(".dll")) {
							fname=String.valueOf(edt.getText()+".dll");
						}else if (file[0].getName().endsWith(".dmp")) {
							fname=String.valueOf(edt.getText()+".dmp");
						}else if (file[0].getName().endsWith(".drv")) {
							fname=String.valueOf(edt.getText()+".drv");
						}else if (file[0].getName().endsWith(".icns")) {
							fname=String.valueOf(edt.getText()+".icns");
						}else if (file[0].getName().endsWith(".ico")) {
							fname=String.valueOf(edt.getText()+".ico");
						}else if (file[0].getName().endsWith(".ini")) {
							fname=String.valueOf(edt.getText()+".ini");
						}else if (file[0].getName().endsWith(".lnk")) {
							fname=String.valueOf(edt.getText()+".lnk");
						}else if (file[0].getName().endsWith(".msi")) {
							fname=String.valueOf(edt.getText()+".msi");
						}else if (file[0].getName().endsWith(".sys")) {
							fname=String.valueOf(edt.getText()+".sys");
						}else if (file[0].getName().endsWith(".tmp")) {
							fname=String.valueOf(edt.getText()+".tmp");
						}
						// This chain and the one at the ".doc" test start with a fresh if. A name
						// ends with at most one listed extension, so only one chain matches.
						if (file[0].getName().endsWith(".ods")) {
							fname=String.valueOf(edt.getText()+".ods");
						}else if (file[0].getName().endsWith(".xls")) {
							fname=String.valueOf(edt.getText()+".xls");
						}else if (file[0].getName().endsWith(".xlsx")) {
							fname=String.valueOf(edt.getText()+".xlsx");
						}
						if (file[0].getName().endsWith(".doc")) {
							fname=String.valueOf(edt.getText()+".doc");
						}else if (file[0].getName().endsWith(".cs")) {
							fname=String.valueOf(edt.getText()+".cs");
						}else if (file[0].getName().endsWith(".sh")) {
							fname=String.valueOf(edt.getText()+".sh");
						}else if (file[0].getName().endsWith(".docx")) {
							fname=String.valueOf(edt.getText()+".docx");
						}else if (file[0].getName().endsWith(".h")) {
							fname=String.valueOf(edt.getText()+".h");
						}else if (file[0].getName().endsWith(".swift")) {
							fname=String.valueOf(edt.getText()+".swift");
						}else if (file[0].getName().endsWith(".c")) {
							fname=String.valueOf(edt.getText()+".c");
						}else if (file[0].getName().endsWith(".java")) {
							fname=String.valueOf(edt.getText()+".java");
						}else if (file[0].getName().endsWith(".vb")) {
							fname=String.valueOf(edt.getText()+".vb");
						}else if (file[0].getName().endsWith(".key")) {
							fname=String.valueOf(edt.getText()+".key");
						}else if (file[0].getName().endsWith(".ppt")) {
							fname=String.valueOf(edt.getText()+".ppt");
						}else if (file[0].getName().endsWith(".odp")) {
							fname=String.valueOf(edt.getText()+".odp");
						}else if (file[0].getName().endsWith(".pptx")) {
							fname=String.valueOf(edt.getText()+".pptx");
						}else if (file[0].getName().endsWith(".pps")) {
							fname=String.valueOf(edt.getText()+".pps");
						}else if (file[0].getName().endsWith(".asp")) {
							fname=String.valueOf(edt.getText()+".asp");
						}else if (file[0].getName().endsWith(".cfm")) {
							fname=String.valueOf(edt.getText()+".cfm");
						}else if (file[0].getName().endsWith(".css")) {
							fname=String.valueOf(edt.getText()+".css");
						}else if (file[0].getName().endsWith(".js")) {
							fname=String.valueOf(edt.getText()+".js");
						}
						else if (file[0].getName().endsWith(".php")) {
							fname=String.valueOf(edt.getText()+".php");
						}else if (file[0].getName().endsWith(".xhtml")) {
							fname=String.valueOf(edt.getText()+".xhtml");
						}else if (file[0].getName().endsWith(".aspx")) {
							fname=String.valueOf(edt.getText()+".aspx");
						}else if (file[0].getName().endsWith(".cgi")) {
							fname=String.valueOf(edt.getText()+".cgi");
						}else if (file[0].getName().endsWith(".htm")) {
							fname=String.valueOf(edt.getText()+".htm");
						}else if (file[0].getName().endsWith(".jsp")) {
							fname=String.valueOf(edt.getText()+".jsp");
						}else if (file[0].getName().endsWith(".py")) {
							fname=String.valueOf(edt.getText()+".py");
						}
						else if (file[0].getName().endsWith(".cer")) {
							fname=String.valueOf(edt.getText()+".cer");
						}else if (file[0].getName().endsWith(".pl")) {
							fname=String.valueOf(edt.getText()+".pl");
						}else if (file[0].getName().endsWith(".HTML")) {
							fname=String.valueOf(edt.getText()+".HTML");
						}else if (file[0].getName().endsWith(".part")) {
							fname=String.valueOf(edt.getText()+".part");
						}else if (file[0].getName().endsWith(".rss")) {
							fname=String.valueOf(edt.getText()+".rss");
						}else if (file[0].getName().endsWith(".7z")) {
							fname=String.valueOf(edt.getText()+".7z");
						}
						else if (file[0].getName().endsWith(".pkg")) {
							fname=String.valueOf(edt.getText()+".pkg");
						}
						else if (file[0].getName().endsWith(".tar")) {
							fname=String.valueOf(edt.getText()+".tar");
						}
						else if (file[0].getName().endsWith(".arj")) {
							fname=String.valueOf(edt.getText()+".arj");
						}
						else if (file[0].getName().endsWith(".rar")) {
							fname=String.valueOf(edt.getText()+".rar");
						}
						else if (file[0].getName().endsWith(".z")) {
							fname=String.valueOf(edt.getText()+".z");
						}
						else if (file[0].getName().endsWith(".deb")) {
							fname=String.valueOf(edt.getText()+".deb");
						}
						else if (file[0].getName().endsWith(".rpm")) {
							fname=String.valueOf(edt.getText()+".rpm");
						}
						else if (file[0].getName().endsWith(".zip")) {
							fname=String.valueOf(edt.getText()+".zip");
						}else if (file[0].getName().endsWith(".ziip")) {
							fname=String.valueOf(edt.getText()+".ziip");
						}else if (file[0].getName().endsWith(".apk")) {
							fname=String.valueOf(edt.getText()+".apk");
						}
						else if (file[0].getName().endsWith(".bat")) {
							fname=String.valueOf(edt.getText()+".bat");
						}
						else if (file[0].getName().endsWith(".wsf")) {
							fname=String.valueOf(edt.getText()+".wsf");
						}
						else if (file[0].getName().endsWith(".exe")) {
							fname=String.valueOf(edt.getText()+".exe");
						}
						else if (file[0].getName().endsWith(".cgi")) {
							fname=String.valueOf(edt.getText()+".cgi");
						}
						else if (file[0].getName().endsWith(".gadget")) {
							fname=String.valueOf(edt.getText()+".gadget");
						}
						else if (file[0].getName().endsWith(".jar")) {
							fname=String.valueOf(edt.getText()+".jar");
						}
						else if (file[0].getName().endsWith(".bin")) {
							fname=String.valueOf(edt.getText()+".bin");
						}
						// Example: "song.flac" matches no listed extension, so typed "x" gives
						// "x.flac". A file named ".nomedia" has its last dot at index 0, so it
						// becomes plain "x".
						if (fname==null) {
							fname=String.valueOf(edt.getText());
							if (file[0].isFile() && file[0].getName().lastIndexOf(".") > 0) {
								fname += file[0].getName().substring(file[0].getName().lastIndexOf("."));
							}
						}
						File from=new File(file[0].getPath(),"");
						// The new name stays in the item's own parent folder.
						File to=new File(file[0].getParent(),fname);
						// A name already taken, the item's own included, is never replaced.
						if (to.exists()) {
							Toast.makeText(getApplicationContext(), "File already exists", Toast.LENGTH_SHORT).show();
							return;
						}
						// The folder is listed again whether or not renameTo succeeded, so a
						// failed rename leaves the old name on screen.
						boolean b = from.renameTo(to);
						getDir(p);					
					}	
				});
				renamecancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog1.dismiss();
					}
				});
				// The rename dialog's banner uses its own view id, larbanr.
				AdView ad1 = (AdView) dialogView1.findViewById(R.id.larbanr);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				ad1.loadAd(adRequest1);
				ad1.setAdListener(new AdListener() {
					public void onAdFailedToLoad(int arg0) {
						ad1.setVisibility(View.GONE);
					}
					public void onAdLoaded() {
						ad1.setVisibility(View.VISIBLE);
					}
				});
				dialog1.show();
				break;
			}
			}
					// Returning true marks each action item as handled.
					return true;		
		}	
		/**
		 * The bottom bar, shown when the mode started, is hidden; the grid clears its own checks
		 * when its modal choice mode ends.
		 */
		public void onDestroyActionMode(ActionMode mode) {
		btm.setVisibility(View.GONE);
		}
		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position,
				long id, boolean checked) {
			// Rescans every position rather than applying just the changed one, so
			// allSelectedItems lists paths in grid order whatever order they were checked in. For
			// example, checking position 3 and then position 1 gives the path at 1 before the path
			// at 3.
			int cntChoice = myList.getCount();
			SparseBooleanArray sparseBooleanArray = myList.getCheckedItemPositions();
			allSelectedItems = "";
			for (int i = 0; i < cntChoice; i++) {
				if (sparseBooleanArray.get(i)) {
					all=1;
					allSelectedItems = allSelectedItems + path.get(i) + ">";				
				}
			}			
			// One checked item shows "one item Selected"; more show the count over the total, such
			// as "3 / 12".
			int checkedCount = myList.getCheckedItemCount();
			switch (checkedCount) {
			case 0:
				mode.setSubtitle("Selected");
			case 1:
				mode.setSubtitle("one item Selected");
				break;
			default:
				mode.setSubtitle("" + checkedCount + " / " + myList.getAdapter().getCount());
				break;
			}
		}
	}

}
