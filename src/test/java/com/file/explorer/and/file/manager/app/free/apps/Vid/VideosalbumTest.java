/*
 * Robolectric tests of the video album screens, run against files written to a scratch external
 * storage, which MediaProviderStandIn, registered as the "media" provider, turns into media rows.
 * Each test grants or withholds storage permission and builds Videosalbum through its lifecycle.
 * It then waits for loadAlbumTask and idles the main looper so the results reach galleryGridView.
 * Finally it checks the albums, item clicks, menu actions or the permission path. The album tap
 * test goes on to build AlbumActivity from the intent it produced, then checks its video list and
 * the play intent.
 */
package com.file.explorer.and.file.manager.app.free.apps.Vid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.file.explorer.and.file.manager.app.free.apps.R;
import com.file.explorer.and.file.manager.app.free.apps.stubs.MediaProviderStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosalbumTest {
    /**
     * These are the two storage permissions the activity needs. Most tests grant them before
     * building it, and the last test passes them back as denied.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    private File root;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // This is the parent of the app's external files directory. getExternalFilesDir creates
        // that child, so the parent exists, and it becomes the external storage root for both the
        // activity and the provider.
        root = app.getExternalFilesDir(null).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The provider is registered before any activity is built, so it exists when the album
        // load runs.
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        // The file ages decide the grid order. Camera's newest video (3000 s) beats Movies' newest
        // (1000 s), so Camera comes first. Inside Movies, old.mp4 (1000 s) comes before older.mp4
        // (500 s).
        video("Movies", "old.mp4", 1000);
        video("Movies", "older.mp4", 500);
        video("Camera", "new.mp4", 3000);
    }

    private void video(String folder, String name, long seconds) throws IOException {
        File file = new File(new File(root, folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The time is stored in milliseconds. The provider divides by 1000, so date_modified comes
        // back as the given seconds, for example 3000 for new.mp4.
        file.setLastModified(seconds * 1000);
    }

    private Videosalbum openAlbums() throws Exception {
        Videosalbum activity = Robolectric.buildActivity(Videosalbum.class).setup().get();
        // This blocks until the background load finishes. Its result is applied on the main
        // thread, so the looper must be idled after this call, not before it.
        activity.loadAlbumTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(GridView grid, int position, int id) {
        // The cell is built with no view to reuse, so its text comes straight from the adapter's
        // data for that position.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOneAlbumPerFolderNewestFirstWithNameAndCount() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        GridView grid = openAlbums().galleryGridView;

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Camera", text(grid, 0, R.id.gallery_title));
        assertEquals("1", text(grid, 0, R.id.gallery_count));
        assertEquals("Movies", text(grid, 1, R.id.gallery_title));
        assertEquals("2", text(grid, 1, R.id.gallery_count));
    }

    @Test
    public void tappingAnAlbumListsItsVideosAndTappingOnePlaysIt() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Videosalbum albums = openAlbums();
        // Position 1 is Movies. The view is null because only the grid's item click listener is
        // exercised.
        albums.galleryGridView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Movies", opened.getStringExtra("name"));

        // Building from the captured intent gives AlbumActivity the "name" extra just as a real
        // start would.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, opened).setup().get();
        album.loadAlbumTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = album.galleryGridView;
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("old.mp4", text(grid, 0, R.id.galleryNames));
        assertEquals("older.mp4", text(grid, 1, R.id.galleryNames));

        grid.performItemClick(null, 0, 0);
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("old.mp4", play.getData().getLastPathSegment());
    }

    @Test
    public void menuListAndGridViewSetTheColumns() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Videosalbum albums = openAlbums();
        // The activity's toolbar sits under appcompat's action_bar id, and its menu holds the
        // options the activity inflated.
        Toolbar actionBar = albums.findViewById(android.support.v7.appcompat.R.id.action_bar);
        Menu menu = actionBar.getMenu();

        // Each item is run as if chosen from the menu, and the column count is read only after the
        // looper is idled.
        menu.performIdentifierAction(R.id.lviewpics, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, albums.galleryGridView.getNumColumns());
        menu.performIdentifierAction(R.id.gviewpics, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, albums.galleryGridView.getNumColumns());
    }

    @Test
    public void resumeDuringALoadListsEachAlbumOnce() {
        shadowOf(app).grantPermissions(STORAGE);
        List<Runnable> loads = new ArrayList<>();
        // Loads are queued instead of run. This keeps the load started by setup and any load
        // started by the second resume pending at the same time.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<Videosalbum> albums = Robolectric.buildActivity(Videosalbum.class).setup();
        // The case under test is a resume that comes while the first load has not yet finished.
        albums.pause().resume();
        // Running every queued load in order and then idling must still leave two albums, not one
        // copy of each album per load.
        for (Runnable load : loads) {
            load.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, albums.get().galleryGridView.getAdapter().getCount());
    }

    @Test
    public void withoutPermissionNoAlbumsAndToastAsksForIt() {
        // No permission is granted, so setup ends with a runtime permission request under
        // REQUEST_PERMISSION_KEY.
        Videosalbum albums = Robolectric.buildActivity(Videosalbum.class).setup().get();
        assertEquals(Videosalbum.REQUEST_PERMISSION_KEY, shadowOf(albums).getLastRequestedPermission().requestCode);

        // Denying both permissions must start no load, set no adapter and show the toast.
        albums.onRequestPermissionsResult(Videosalbum.REQUEST_PERMISSION_KEY, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(albums.loadAlbumTask);
        assertNull(albums.galleryGridView.getAdapter());
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());
    }
}
