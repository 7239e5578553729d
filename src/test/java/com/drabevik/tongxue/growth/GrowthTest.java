/*
 * Drives the growth album screens, the photo picker, the photo pagers and the video players under
 * Robolectric, with TestBackend.start before each test and closeAll after it. A login is
 * reproduced by storing a user through SPUtil instead of using the login screen. Records are
 * checked through the static Bimp.list and the adapter views of the album's list. Camera and
 * picker results are handed back by hand with receiveResult, and a small ContentProvider
 * registered on the media store authority serves the photo paths the picker lists.
 */
package com.drabevik.tongxue.growth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.AlbumEditText;
import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.NewsDetailActivity;
import com.drabevik.tongxue.ui.NewsFragment;
import com.drabevik.tongxue.ui.adapter.NewsAdapter;
import com.drabevik.tongxue.ui.base.ImagesDisplayActivity;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.exoplayer.PlayerActivity;
import com.drabevik.tongxue.ui.user.EditGrowthActivity;
import com.drabevik.tongxue.ui.user.EditTextActivity;
import com.drabevik.tongxue.ui.user.GrowthAlbumActivity;
import com.drabevik.tongxue.ui.user.GrowthAlbumPicActivity;
import com.drabevik.tongxue.ui.user.GrowthMainAcitvity;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static com.drabevik.tongxue.TestBackend.open;
import static org.robolectric.Shadows.shadowOf;

/** J67, J68, J84: the growth album, adding / editing / deleting records, the photo and video viewers. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

    @Before
    public void setUp() {
        // The returned server is not kept; these tests reach the server only through
        // TestBackend.call.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.closeAll();
    }

    /** Destroys a finished screen, as the system does. */
    private void close(Activity a) {
        // Runs the controller of that screen through pause, stop and destroy, then drops it from
        // TestBackend's opened list so later lookups no longer find it.
        for (ActivityController<?> c : TestBackend.opened()) if (c.get() == a) c.pause().stop().destroy();
        TestBackend.opened().removeIf(c -> c.get() == a);
    }

    /** The state a login leaves: the stored user. */
    private static void loggedIn(int id) {
        // The username is a fixed prefix with the id appended, so ids above 9 give a longer name.
        String user = "{\"id\":" + id + ",\"username\":\"1380000000" + id + "\"}";
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, User.class));
    }

    private static GrowthAlbum first() {
        // Throws if the list is empty, so callers first wait through album() for loaded rows.
        return Bimp.list.get(0);
    }

    private GrowthMainAcitvity album() {
        GrowthMainAcitvity a = open(GrowthMainAcitvity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.contentView);
        // The list being visible with at least one row marks that the records have loaded.
        TestBackend.await(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() > 0);
        return a;
    }

    /** The device's media store: the photos a test put there. */
    public static class Photos extends ContentProvider {
        /**
         * Static so a test can set the paths before Robolectric creates the provider; it outlives
         * each test, so a test clears it before filling it.
         */
        public static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gives one row per stored path whatever the uri, selection or sort; the
            // projection must have exactly one column, since addRow rejects a row whose length
            // differs.
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes do nothing and report nothing changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String photo(String name) throws IOException {
        // Writes an 8x8 JPEG at quality 90 into the cache directory and returns its path; the same
        // name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** J67: Me → growth album lists the user's records. */
    @Test
    public void meOpensTheAlbumWithTheUsersRecords() {
        loggedIn(1);
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(3).performClick();
        // The Me fragment is attached after the tab tap, so the test waits for its view before
        // tapping the growth entry.
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) f.getView().findViewById(R.id.llGrowth).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GrowthMainAcitvity.class.getName(), intent.getComponent().getClassName());
        GrowthMainAcitvity a = open(GrowthMainAcitvity.class, intent);
        ListView lv = (ListView) a.findViewById(R.id.contentView);
        TestBackend.await(() -> lv.getAdapter().getCount() > 0);
        // Builds the last adapter row directly, so the check does not rely on the list being laid
        // out or scrolled.
        View row = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        assertEquals("第一次自己画了一只小猫。", ((TextView) row.findViewById(R.id.tv_growthmain_content)).getText().toString());
    }

    /** J68: a photo taken while the system recreated the screen (camera in front) still joins the record. */
    @Test
    public void cameraPhotoJoinsAfterTheScreenIsRecreated() throws IOException {
        loggedIn(2);
        // Kept as a controller in TestBackend's list so the screen can be recreated below; the
        // other tests use open.
        ActivityController<GrowthAlbumActivity> c = TestBackend.opened(Robolectric.buildActivity(GrowthAlbumActivity.class).setup());
        c.get().findViewById(R.id.tvCamera).performClick();
        Intent camera = shadowOf(c.get()).getNextStartedActivity();
        // The camera intent carries the output file uri; its path is where the camera would save
        // the photo.
        String shot = camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath();
        // The screen is recreated before the photo exists, as when the system destroys it with the
        // camera in front; c.get() then returns the new instance.
        c.recreate();
        java.nio.file.Files.copy(new File(photo("c.jpg")).toPath(), new File(shot).toPath());
        shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
        // Bimp.drr holds the chosen photo paths; after the recreation it must hold exactly the
        // shot.
        assertEquals(Arrays.asList(shot), Bimp.drr);
    }

    /** A photo that fails to upload lets the record be released again, which goes through once the photo is back. */
    @Test
    public void aFailedUploadCanBeReleasedAgain() throws IOException {
        loggedIn(2);
        GrowthAlbumActivity add = open(GrowthAlbumActivity.class, null);
        add.findViewById(R.id.tvCamera).performClick();
        Intent camera = shadowOf(add).getNextStartedActivity();
        File shot = new File(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        java.nio.file.Files.copy(new File(photo("d.jpg")).toPath(), shot.toPath());
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is removed after being attached, so the first release runs with its file
        // missing.
        assertTrue(shot.delete());
        add.findViewById(R.id.Release).performClick();
        // Runs the queued main looper tasks so the failed release has finished before the photo
        // comes back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.nio.file.Files.copy(new File(photo("d.jpg")).toPath(), shot.toPath());
        add.findViewById(R.id.Release).performClick();
        // With the file restored, the second release goes through and the screen finishes.
        TestBackend.await(add::isFinishing);
    }

    /** J68 + J84: add a record with two picked photos, view them, remove one in the editor, then delete the record. */
    @Test
    public void addEditAndDeleteARecord() throws IOException {
        loggedIn(2);
        GrowthAlbumActivity add = open(GrowthAlbumActivity.class, null);
        add.findViewById(R.id.Release).performClick();
        // Release with no text is refused with a toast and nothing is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tvPhoto).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Photos.paths.clear();
        Photos.paths.addAll(Arrays.asList(photo("a.jpg"), photo("b.jpg")));
        // The paths are filled before the provider is registered for the media store authority, so
        // the picker's query returns both photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        MultiImagePickerActivity picker = open(MultiImagePickerActivity.class, pick);
        GridView gv = (GridView) picker.findViewById(R.id.gvImages);
        // Selects both photos by position, 0 then 1.
        gv.performItemClick(null, 0, 0);
        gv.performItemClick(null, 1, 1);
        picker.findViewById(R.id.tvDone).performClick();
        // The picker's result intent is handed to the add screen as if the picker had returned.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((TextView) add.findViewById(R.id.edt_Comment)).setText("会走路了");
        add.findViewById(R.id.Release).performClick();
        TestBackend.await(add::isFinishing);
        // The finished add screen is destroyed before the album opens.
        close(add);

        GrowthMainAcitvity album = album();
        ListView lv = (ListView) album.findViewById(R.id.contentView);
        GrowthAlbum record = first();
        assertEquals("会走路了", record.getContent());
        // Both picked photos went up with the record.
        assertEquals(2, record.getMediaList().size());

        View row = lv.getAdapter().getView(0, null, lv);
        GridView nine = row.findViewById(R.id.ng_growthmainnine_pic);
        // Tapping the second photo, position 1, of the first row's grid starts the pager at that
        // photo, shown as 2/2.
        nine.performItemClick(null, 1, 1);
        Intent pager = shadowOf(album).getNextStartedActivity();
        GrowthMainPicActivity pics = open(GrowthMainPicActivity.class, pager);
        assertEquals("2/2", ((TextView) pics.findViewById(R.id.tvIndicator)).getText().toString());

        // Tapping the first row starts the editor for that record.
        lv.performItemClick(null, 0, 0);
        Intent toEdit = shadowOf(album).getNextStartedActivity();
        EditGrowthActivity edit = open(EditGrowthActivity.class, toEdit);
        ((AdapterView<?>) edit.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        // Tapping the first photo of the editor's grid opens it alone.
        Intent toPic = shadowOf(edit).getNextStartedActivity();
        GrowthAlbumPicActivity pic = open(GrowthAlbumPicActivity.class, toPic);
        pic.findViewById(R.id.tvDelete).performClick();
        // Delete sets result code 200, which is handed back to the editor so it drops that photo.
        assertEquals(200, shadowOf(pic).getResultCode());
        shadowOf(edit).receiveResult(toPic, 200, null);
        ((TextView) edit.findViewById(R.id.edt_Comment)).setText("会跑了");
        edit.findViewById(R.id.Release).performClick();
        TestBackend.await(edit::isFinishing);
        // The editor's result 202 is handed to the album; the test waits for the first record to
        // show the new text, then checks that one photo is left.
        shadowOf(album).receiveResult(toEdit, 202, null);
        TestBackend.await(() -> "会跑了".equals(first().getContent()));
        assertEquals(1, first().getMediaList().size());

        int before = lv.getAdapter().getCount();
        String id = first().getId();
        // Long-pressing the first row and confirming with the positive button deletes it; the row
        // count drops by one and no record keeps the old id.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> lv.getAdapter().getCount() == before - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        for (GrowthAlbum g : Bimp.list) assertNotEquals(id, g.getId());
    }

    /**
     * Keeps the last AlbumEditText posted on the default EventBus.
     */
    public static class Edited {
        AlbumEditText text;

        public void onEvent(AlbumEditText e) {
            text = e;
        }
    }

    /** EditTextActivity hands the edited text back with the position it was given. */
    @Test
    public void editTextPostsTheTextWithItsPosition() {
        Edited sub = new Edited();
        EventBus.getDefault().register(sub);
        EditTextActivity a = open(EditTextActivity.class, new Intent().putExtra("position", 3).putExtra("content", "旧"));
        ((TextView) a.findViewById(R.id.et_edittext)).setText("新");
        a.findViewById(R.id.tv_edittext_save).performClick();
        // Unregistered before the asserts so a failing check leaves no subscriber on the shared
        // bus.
        EventBus.getDefault().unregister(sub);
        assertEquals("新", sub.text.getContent());
        assertEquals(3, sub.text.getPosition());
        assertTrue(a.isFinishing());
    }

    /** J84: Showvideo plays the URL; from an editor it can remove the video (22), from a class's video post it cannot; PlayerActivity plays the data URI. */
    @Test
    public void videoPlayers() throws IOException {
        Showvideo fromEditor = open(Showvideo.class, new Intent().putExtra("URl", "http://127.0.0.1/v.mp4"));
        VideoView vv = (VideoView) fromEditor.findViewById(R.id.vvVideo);
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(vv).getVideoURIString());
        // Firing the prepared listener by hand marks the video as ready; the cover is then hidden.
        shadowOf(vv).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, fromEditor.findViewById(R.id.ivCover).getVisibility());
        fromEditor.findViewById(R.id.tvDelete).performClick();
        // From an editor, delete returns result code 22 to the caller.
        assertEquals(22, shadowOf(fromEditor).getResultCode());

        // a class's video post shows its cover in the feed; in the post's detail the cover opens Showvideo
        TestBackend.call("/v2/infocenter/publish.json", "userId", "2", "classId", "1", "identity", "2", "infoType", "2", "content", "春游的视频",
                "videoUrl", "http://127.0.0.1/v.mp4", "videoScreenUrl", "http://127.0.0.1/c.jpg");
        loggedIn(3);
        MainActivity main = open(MainActivity.class, null);
        // User 3 opens the news tab, index 1.
        TestBackend.tap(((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(1));
        TestBackend.await(() -> newsRow(main, "春游的视频") != null);
        // video_more is the row's video section; its cover image must be shown in the feed.
        assertTrue(newsRow(main, "春游的视频").video_more.findViewById(R.id.video_homepic).isShown());
        TestBackend.tap(newsRow(main, "春游的视频").itemView);
        NewsDetailActivity detail = open(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // In the post's detail, the cover image starts Showvideo.
        TestBackend.tap(detail.video_more.findViewById(R.id.video_homepic));
        Showvideo fromList = open(Showvideo.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("http://127.0.0.1/v.mp4", shadowOf((VideoView) fromList.findViewById(R.id.vvVideo)).getVideoURIString());
        // Opened from a post, Showvideo hides its delete button.
        assertEquals(View.GONE, fromList.findViewById(R.id.tvDelete).getVisibility());

        // PlayerActivity gets the video from the intent data rather than an extra.
        PlayerActivity player = open(PlayerActivity.class, new Intent().setData(Uri.parse("http://127.0.0.1/p.mp4")).putExtra("URIPIC", "http://127.0.0.1/c.jpg"));
        assertEquals("http://127.0.0.1/p.mp4", shadowOf((VideoView) player.findViewById(R.id.vvVideo)).getVideoURIString());
    }

    /** The news tab's row on the screen that shows a post's text, or null. */
    private static NewsAdapter.MyViewHolder newsRow(MainActivity main, String content) {
        // Only NewsFragments that already have a view are searched; the holder of the first row
        // found for the text is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NewsFragment) || f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
            View row = TestBackend.row(rv, content);
            if (row != null) return (NewsAdapter.MyViewHolder) rv.getChildViewHolder(row);
        }
        return null;
    }

    /** J84: store photos open at the tapped one. */
    @Test
    public void storePhotosOpenAtTheTappedOne() {
        ArrayList<TxImage> photos = new ArrayList<>();
        // Three images with ids 1 to 3; position 1 is the second, so the indicator reads 2/3.
        for (int i = 1; i <= 3; i++) photos.add(new Gson().fromJson("{\"id\":" + i + ",\"imgUrl\":\"http://127.0.0.1/" + i + ".jpg\"}", TxImage.class));
        ImagesDisplayActivity a = open(ImagesDisplayActivity.class, new Intent().putParcelableArrayListExtra("photos", photos).putExtra("position", 1));
        assertEquals("2/3", ((TextView) a.findViewById(R.id.tvIndicator)).getText().toString());
    }
}
