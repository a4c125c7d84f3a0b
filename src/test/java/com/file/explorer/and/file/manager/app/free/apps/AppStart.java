/*
 * Runs the app under Robolectric without asserting anything: it readies storage, permissions,
 * volume figures and a media provider, then launches the launcher screen. follow and launch chain
 * the screens: each screen that one starts is built through setup and given time for background
 * work, and the last one becomes the top. Taps named in a system property are replayed on the top
 * screen and followed the same way before the output is written.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.file.explorer.and.file.manager.app.free.apps.stubs.MediaProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app as a phone would, with Robolectric as its host: external storage mounted at the
 * folder the app takes as its root, with the standard public folders (DCIM, Pictures, Movies, ...),
 * storage permissions granted, StatFs figures for that volume, the media provider stand-in registered.
 * It launches the manifest's MAIN/LAUNCHER activity, follows the screens it opens, prints the top
 * screen's title and texts and writes its picture to target/start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (add -Dstart.taps=id,id,... to tap views by their id names on the way).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getExternalFilesDir creates its folder, so the parent used as the storage root already
        // exists on disk.
        File root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A phone's shared storage always holds the standard public folders.
        for (String folder : new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS,
                Environment.DIRECTORY_DOCUMENTS}) {
            // mkdirs leaves existing folders as they are, so repeated runs in the same folder
            // work.
            new File(root, folder).mkdirs();
        }
        // Total, free and available block counts: 8,000,000 total and 3,000,000 available make the
        // used share five eighths of the volume.
        ShadowStatFs.registerStats(root, 8_000_000, 3_000_000, 3_000_000);
        // The data directory gets the same figures, so StatFs on it also returns numbers.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_000_000, 3_000_000, 3_000_000);
        // Granted before launch, so screens that check storage permission as they are created read
        // storage instead of asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Registers the provider class under the authority media, the one MediaStore queries go
        // to.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");

        // The launcher intent names the MAIN/LAUNCHER activity as its component, which launch
        // needs to find the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = follow(launch(launch));
        // -Dstart.taps=id,id,... taps those views in turn, as the user would, following each screen opened.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.isEmpty()) {
                // Ids are looked up by their names in the app's own package, so taps use layout id
                // names such as picturelibrary.
                top.findViewById(top.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
                // Idling runs the work the click posted before follow looks for started screens.
                shadowOf(Looper.getMainLooper()).idle();
                top = follow(top);
            }
        }

        System.out.println("Screen: " + top.getClass().getName() + " \"" + top.getTitle() + "\"");
        printTexts(top.getWindow().getDecorView());
        View decor = top.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture matches what the screen
        // shows.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Launches the app's own screens that the opener started, in turn; answers the last one. */
    private static Activity follow(Activity opener) throws Exception {
        // top stays the opener when it started nothing, or only screens of other packages.
        Activity top = opener;
        Intent next;
        // getNextStartedActivity removes each intent it returns, so the loop ends once every
        // started intent has been read.
        while ((next = shadowOf(opener).getNextStartedActivity()) != null) {
            // Intents with no component, or for another package, are skipped, since launch can
            // only build a class from this app.
            if (next.getComponent() != null && opener.getPackageName().equals(next.getComponent().getPackageName())) {
                top = launch(next);
            }
        }
        return top;
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup carries the activity through create, start, resume and becoming visible, with this
        // intent as its getIntent.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The first idle runs work posted during creation; the sleep lets background threads
        // finish, and the second idle delivers what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens that list in the background (a progress dialog, a second's wait) show their
        // lists once that work is back on the main thread, as a user waiting would see them.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth first, so texts print in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
