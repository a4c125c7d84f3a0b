/*
 * Robolectric tests of MainActivity as a user reaches it: the terms gate, storage figures from
 * StatFs, the home tiles, the options menu, the back-press dialog and the navigation drawer. setUp
 * makes the app's external files parent the mounted external storage and grants both storage
 * permissions. home() stores acceptance in the Prefrences file, builds the activity and drops
 * whatever startup launched. nextStarted() pops started intents, skips those with no component and
 * keeps the last one in lastStarted for extras checks. Two shadow classes replace
 * getExternalFilesDirs to give a second volume, either existing or null.
 */
package com.file.explorer.and.file.manager.app.free.apps;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.file.explorer.and.file.manager.app.free.apps.Storage.PhoneStorage;
import com.file.explorer.and.file.manager.app.free.apps.Storage.SdcardStorage;
import com.file.explorer.and.file.manager.app.free.apps.Vid.Videosalbum;
import com.file.explorer.and.file.manager.app.free.apps.document.ApkFile;
import com.file.explorer.and.file.manager.app.free.apps.document.Documents;
import com.file.explorer.and.file.manager.app.free.apps.drawer.ExpandableListDataPump;
import com.file.explorer.and.file.manager.app.free.apps.gallery.GalleryFragmentA;
import com.file.explorer.and.file.manager.app.free.apps.library.DCIM;
import com.file.explorer.and.file.manager.app.free.apps.library.Movies;
import com.file.explorer.and.file.manager.app.free.apps.library.Music;
import com.file.explorer.and.file.manager.app.free.apps.library.Picture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen does, each through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page that both rating paths must open.
     */
    private static final String PLAY = "https://play.google.com/store/apps/details?id=com.file.explorer.and.file.manager.app.free.apps";
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The root the app derives from getExternalFilesDirs, made the device's shared storage.
        storage = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the terms gate reads and writes this same file and its keys.
        return app.getSharedPreferences("Prefrences", 0);
    }

    /** The home screen of a user who accepted the terms earlier, with nothing started yet. */
    private MainActivity home() {
        // isfirstrun false and reg true skip the terms screen, and commit() writes synchronously
        // so the activity built next reads them.
        prefs().edit().putBoolean("isfirstrun", false).putBoolean("reg", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Launches made during startup are dropped so each test sees only what its own clicks
        // start.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** The next screen of the app asked for, passing over the system's permission prompts. */
    private Intent lastStarted;

    private String nextStarted() {
        // Intents without a component are skipped, and the loop ends with null once the queue is
        // empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                // Kept so that a test can read the extras of the screen just returned.
                lastStarted = intent;
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    /** Lets the drawer's slide run to its end: the device drives it from each frame's draw. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock a second lets timed steps pass; computeScroll then moves the drawer
        // on, and idle() runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertExitsApp() {
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Only these two flags are compared, so other flags on the intent don't matter; together
        // they start ExitActivity on a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                exit.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // ExitActivity must finish itself during create.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }

    private void assertAsksForStorePage() {
        Intent rate = shadowOf(app).getNextStartedActivity();
        // Rating is an ACTION_VIEW of the store page.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(PLAY), rate.getData());
    }

    @Test
    public void termsOpenUntilAccepted() {
        // With fresh prefs the first start opens the terms, but the home screen stays.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TermsAndConditionActivity.class.getName(), nextStarted());
        assertFalse(first.isFinishing());

        // Without acceptance a later start opens the terms again and leaves the home screen.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TermsAndConditionActivity.class.getName(), nextStarted());
        assertTrue(second.isFinishing());

        // Declining finishes the terms screen and leaves reg unset.
        TermsAndConditionActivity declined = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        declined.findViewById(R.id.decline).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(prefs().getBoolean("reg", false));

        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        // Accepting stores reg as true, starts MainActivity and finishes the terms screen.
        terms.findViewById(R.id.accept).performClick();
        assertTrue(prefs().getBoolean("reg", false));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(terms.isFinishing());

        // Once reg is stored, a start launches nothing and the home screen stays.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(nextStarted());
        assertFalse(later.isFinishing());
    }

    @Test
    public void phoneFiguresFollowStatFsAndFoldersAreMade() {
        // 7,000,000 blocks of 4096 bytes: 26.70 GiB, 3,000,000 available: 11.44 GiB, so 15 GiB used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 7000000, 3000000, 3000000);
        MainActivity activity = home();

        // Total shows whole GiB rounded down, so 26.70 becomes 26.
        assertEquals("26 GB", ((TextView) activity.findViewById(R.id.totalphone)).getText().toString());
        // freephone shows the used figure, 26.70 − 11.44 = 15.26, as 15.
        assertEquals("15 GB", ((TextView) activity.findViewById(R.id.freephone)).getText().toString());
        // The percentage is the used share: 15.26 / 26.70 ≈ 0.57.
        assertEquals("57%", ((TextView) activity.findViewById(R.id.phoneprcnt)).getText().toString());
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.pbinternal);
        // The bar runs to total GiB and is filled with the available GiB, 11, not with the used
        // amount.
        assertEquals(26, bar.getMax());
        assertEquals(11, bar.getProgress());
        // One volume: the card area is disabled and its bar hidden.
        assertFalse(activity.findViewById(R.id.btnsdcard).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progresscrd).getVisibility());
        // Startup makes these folders under storage.
        for (String folder : new String[]{"Music", "Movie", "Favourites", "Download", "Documents", "Recycle"}) {
            assertTrue(folder, new File(storage, folder).isDirectory());
        }
    }

    /** A device with an SD card: a second, existing volume after the app's own one. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ShadowContextWithCard extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            File[] dirs = super.getExternalFilesDirs(type);
            // The second volume's path is the first one with external-card in place of
            // external-files, and it is created so that it exists.
            File card = new File(dirs[0].getPath().replace("external-files", "external-card"));
            card.mkdirs();
            // Index 0 stays the app's own volume and index 1 is read as the card.
            return new File[]{dirs[0], card};
        }
    }

    @Test
    @Config(shadows = ShadowContextWithCard.class)
    public void cardFiguresFollowStatFs() {
        // 8,000,000 blocks of 4096 bytes: 30 whole GiB, 2,000,000 available: 7 GiB.
        ShadowStatFs.registerStats(app.getExternalFilesDirs(null)[1], 8000000, 2000000, 2000000);
        MainActivity activity = home();

        // With a card present, the button is enabled and its bar shown.
        assertTrue(activity.findViewById(R.id.btnsdcard).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progresscrd).getVisibility());
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.pbexternal);
        assertEquals(30, bar.getMax());
        assertEquals(7, bar.getProgress());
        // The card percentage is the available share in whole GiB: 7 * 100 / 30 = 23.
        assertEquals("23%", ((TextView) activity.findViewById(R.id.sdcrdprcnt)).getText().toString());
    }

    /** A device whose SD card was ejected: getExternalFilesDirs gives null for the card's volume. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ShadowContextCardEjected extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // Startup must cope with a null at index 1.
            return new File[]{super.getExternalFilesDirs(type)[0], null};
        }
    }

    @Test
    @Config(shadows = ShadowContextCardEjected.class)
    public void ejectedCardLeavesHomeAndPhoneStorageOpen() {
        MainActivity activity = home();
        assertFalse(activity.findViewById(R.id.btnsdcard).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progresscrd).getVisibility());
        // SdcardStorage opens and stays open in spite of the null volume.
        assertFalse(Robolectric.buildActivity(SdcardStorage.class).setup().get().isFinishing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = home();
        // Each tile id is paired with the screen its click must start; btnphone starts
        // SdcardStorage and btnsdcard starts PhoneStorage.
        Object[][] tiles = {
                {R.id.fvrt, Favourites.class}, {R.id.picture, GalleryFragmentA.class}, {R.id.video, Videosalbum.class},
                {R.id.music, Musics1.class}, {R.id.download, Downloads.class}, {R.id.documents, Documents.class},
                {R.id.install, ApkFile.class}, {R.id.recyclebin, Recycle.class},
                {R.id.btnphone, SdcardStorage.class}, {R.id.btnsdcard, PhoneStorage.class}};
        for (Object[] tile : tiles) {
            // performClick calls the listener even on a disabled view, so btnsdcard is reached on
            // this one-volume device.
            activity.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), nextStarted());
        }
    }

    @Test
    public void optionsMenuItems() {
        MainActivity activity = home();

        shadowOf(activity).clickMenuItem(R.id.aboutapp);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The about dialog closes through its cancle button.
        about.findViewById(R.id.cancle).performClick();
        assertFalse(about.isShowing());

        shadowOf(activity).clickMenuItem(R.id.close);
        assertExitsApp();

        shadowOf(activity).clickMenuItem(R.id.ratings);
        assertAsksForStorePage();

        shadowOf(activity).clickMenuItem(R.id.setting);
        // Settings is started for a result, so it sits in the for-result queue rather than being
        // read through nextStarted().
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backShowsExitDialog() {
        MainActivity activity = home();
        activity.onBackPressed();
        // Back shows a dialog rather than finishing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // All three buttons are clicked on the same dialog: cancel_btn exits the app, ok_btn rates
        // it, and no writes mail.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertExitsApp();

        dialog.findViewById(R.id.ok_btn).performClick();
        assertAsksForStorePage();

        dialog.findViewById(R.id.no).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail URI is mailto: plus the email string, with the app name as the subject.
        assertEquals("mailto:" + app.getString(R.string.email) + "?subject=" + app.getString(R.string.app_name1),
                mail.getData().toString());

        // No mail app answers.
        shadowOf(app).checkActivities(true);
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, and the screen reports it with a toast.
        dialog.findViewById(R.id.no).performClick();
        assertEquals(app.getString(R.string.no_email), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a group (child < 0) or one of its entries, as a tap on the drawer's list. */
    private static void click(ExpandableListView list, int group, int child) {
        // A child has a flat position only while its group is expanded.
        if (child >= 0) {
            list.expandGroup(group);
        }
        // Packed positions encode group and child; getFlatListPosition maps them to the row index
        // that the list's click handling expects.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        // ExpandableListView.performItemClick dispatches to the group or child click listener for
        // that row.
        list.performItemClick(null, list.getFlatListPosition(packed), 0);
    }

    @Test
    public void drawerEntriesOpenTheirTargets() throws Exception {
        MainActivity activity = home();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_layout1);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.navigation_drawer1);
        HashMap<String, List<String>> data = ExpandableListDataPump.getData();
        // Groups are taken in the HashMap's key order, and the adapter must show them in that same
        // order.
        List<String> groups = new ArrayList<String>(data.keySet());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(groups.size(), adapter.getGroupCount());
        for (int i = 0; i < groups.size(); i++) {
            assertEquals(groups.get(i), ((TextView) adapter.getGroupView(i, false, null, list)).getText().toString());
        }

        // The action bar's home button opens the drawer; Home closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Home closes the drawer and starts nothing.
        click(list, groups.indexOf("Home"), -1);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(nextStarted());

        // Each row holds the group, the child (null for the group itself) and the screen expected.
        Object[][] screens = {
                {"DCIM", null, DCIM.class}, {"Photos", null, GalleryFragmentA.class}, {"Videos", null, Videosalbum.class},
                {"Music", null, Musics1.class}, {"Library", "Favourites", Favourites.class},
                {"Library", "Download", Downloads.class}, {"Library", "Picture", Picture.class},
                {"Library", "Movies", Movies.class}, {"Library", "Music", Music.class},
                {"Applications", "System Apps", InstallApps.class}, {"Applications", "Uninstall Apps", InstallApps.class},
                {"Applications", "Install Apps", ApkFile.class}};
        for (Object[] s : screens) {
            click(list, groups.indexOf(s[0]), s[1] == null ? -1 : data.get(s[0]).indexOf(s[1]));
            assertEquals(s[0] + "/" + s[1], ((Class<?>) s[2]).getName(), nextStarted());
            // Only System Apps carries InstallApps.SYSTEM as true; Uninstall Apps opens the same
            // screen without it.
            assertEquals("System Apps".equals(s[1]), lastStarted.getBooleanExtra(InstallApps.SYSTEM, false));
        }

        click(list, groups.indexOf("Space Analyzer"), -1);
        // Space Analyzer shows a MaterialDialog instead of starting a new screen.
        Dialog properties = ShadowDialog.getLatestDialog();
        assertTrue(properties instanceof MaterialDialog && properties.isShowing());

        // A file in the cache folder that Junk Cleaner must remove and confirm with a toast.
        File junk = new File(app.getCacheDir(), "junk/old.tmp");
        junk.getParentFile().mkdirs();
        assertTrue(junk.createNewFile());
        click(list, groups.indexOf("Junk Cleaner"), -1);
        assertFalse(junk.exists());
        assertEquals(app.getString(R.string.cache_cleaned), ShadowToast.getTextOfLatestToast());
    }
}
