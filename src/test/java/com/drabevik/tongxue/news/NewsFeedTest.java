/*
 * Robolectric tests for the class news feed, the post detail screen and post creation, run against
 * TestBackend with the NewsScreens helpers. feedOf opens MainActivity for the logged-in user and
 * waits for the first class's list; for other classes it also calls loadothers and waits for
 * posts. Tests act through views such as like, comment and delete controls. They then wait until
 * the feed's view holders or the detail's views agree with the server record read through post.
 * Photo posting seeds the Photos content provider with JPEGs written by photo and delivers the
 * picker's result back into the editor by hand.
 */
package com.drabevik.tongxue.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.news.NewsDetailModelImpl;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.ui.AddNewsActivity;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.NewsDetailActivity;
import com.drabevik.tongxue.ui.NewsFragment;
import com.drabevik.tongxue.ui.adapter.NewsAdapter;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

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
import java.util.Arrays;
import java.util.List;

import static com.drabevik.tongxue.news.NewsScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J61–J63: the class feed, likes / comments / deletions in the feed and the detail, posting. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The logged-in user's news tab showing a class (the first one is shown at start; its pinned post is in the header). */
    private static NewsFragment feedOf(int classId) {
        NewsFragment news = newsTab(open(MainActivity.class, null));
        // Both the first class's title and a visible content list are required before any row is
        // read.
        TestBackend.await(() -> text(news.getView(), R.id.tvNavTitle).equals("小星星美术班")
                && news.getView().findViewById(R.id.contentView).getVisibility() == View.VISIBLE);
        if (classId != 1) {
            // The ClassInfo carries only an id and a class name, which is all the switch needs
            // here.
            news.loadothers(new Gson().fromJson("{\"id\":" + classId + ",\"className\":\"彩虹英语班\"}", ClassInfo.class));
            // For classes other than 1, the method returns only once at least one post has loaded.
            TestBackend.await(() -> !posts(news).isEmpty());
        }
        return news;
    }

    private static PopupWindow commentBox() {
        // The comment box is the latest PopupWindow the application shows, so it must be read
        // right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void send(View box, String text) {
        ((EditText) box.findViewById(R.id.edit_comment)).setText(text);
        // The text must be set before the send click, because the click reads the field.
        box.findViewById(R.id.fasong).performClick();
    }

    /** J61: logged out the tab asks to log in; logged in it shows the first class, the drawer switches class, pull to refresh. */
    @Test
    public void loggedOutSeesLoginPromptMemberSeesClassFeedAndSwitchesClass() {
        // User 0 is used for the logged-out state, which shows the login prompt and hides the add
        // icon.
        loggedIn(0);
        MainActivity main = open(MainActivity.class, null);
        NewsFragment news = newsTab(main);
        assertEquals(View.VISIBLE, news.newsLogin.getVisibility());
        assertEquals(View.GONE, news.add.getVisibility());

        // what the login screen does on success
        loggedIn(3);
        // Posting the stored user on EventBus stands in for the login screen's success path, which
        // the tab reacts to.
        EventBus.getDefault().post(SPUtil.getUser(main));
        ListView classes = (ListView) main.findViewById(R.id.listView);
        // Waits for both the drawer's class adapter and the pinned-post header before asserting.
        TestBackend.await(() -> classes.getAdapter() != null && list(news).findViewById(R.id.zhiding_content1) != null);
        assertEquals("小星星美术班", text(news.getView(), R.id.tvNavTitle));
        assertEquals(View.GONE, news.newsLogin.getVisibility());
        // User 3 belongs to two classes, so the drawer lists two entries.
        assertEquals(2, classes.getAdapter().getCount());
        // the pinned post sits in the header, not among the rows
        assertEquals("今天大家画了春天的花园，作品贴在教室后墙。", text(list(news), R.id.zhiding_content1));
        // The pinned post is kept out of the rows, so every row's isTop is 0.
        for (Infocenter i : posts(news)) assertEquals(0, i.getIsTop());

        ((DrawerLayout) main.findViewById(R.id.mydraw)).openDrawer(Gravity.LEFT, false);
        // Choosing position 1 switches to the second class. The title changes at once, while its
        // posts load asynchronously.
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
        assertEquals("彩虹英语班", text(news.getView(), R.id.tvNavTitle));
        TestBackend.await(() -> row(news, "这周的单词卡。") != null);
        GridView photos = row(news, "这周的单词卡。").dongtai_picdisplay;
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getCount());

        // publish takes the user, the class and the text. A new post by user 2 in class 2 appears
        // first after onRefresh reloads the feed.
        publish(2, 2, "周五停课一次。");
        news.onRefresh();
        TestBackend.await(() -> "周五停课一次。".equals(posts(news).get(0).getContent()));
    }

    /** J61: the feed comes 20 posts a page; the next page is added below. */
    @Test
    public void feedIsPagedByTwenty() {
        // Class 1 gets 21 extra posts so it has more than one page. The total is read from the
        // server and not assumed.
        for (int i = 0; i < 21; i++) publish(2, 1, "通知 " + i);
        int total = call("/v2/infocenter/list.json", "userId", "2", "classId", "1").get("totalRecord").getAsInt();
        loggedIn(2);
        NewsFragment news = feedOf(1);
        assertEquals(19, posts(news).size()); // 20 minus the pinned one
        list(news).scrollToPosition(posts(news).size()); // reaching the last row loads page 2 below
        // The expected count after page 2 is min(total, 40) minus the pinned post. For example, 25
        // posts give 24 rows and 60 posts give 39.
        TestBackend.await(() -> posts(news).size() == Math.min(total, 40) - 1);
    }

    /** J62 in the feed: like / unlike, comment, reply, delete my comment, delete my post. */
    @Test
    public void feedLikesCommentsRepliesAndDeletesOwnCommentAndPost() {
        publish(3, 2, "我家的画。");
        loggedIn(3);
        NewsFragment news = feedOf(2);
        TestBackend.await(() -> row(news, "这周的单词卡。") != null);
        // The delete control is hidden on a post that user 3 did not write.
        assertEquals(View.GONE, row(news, "这周的单词卡。").delete.getVisibility());

        row(news, "这周的单词卡。").ll_thumb_up.performClick();
        // The server's isPraise must change first, and only then the icon's selected state.
        // Unliking reverses both.
        TestBackend.await(() -> post(3, 2, "这周的单词卡。").get("isPraise").getAsInt() == 1);
        TestBackend.await(() -> row(news, "这周的单词卡。").thumb_up.isSelected());
        row(news, "这周的单词卡。").ll_thumb_up.performClick();
        TestBackend.await(() -> !row(news, "这周的单词卡。").thumb_up.isSelected());
        assertEquals(0, post(3, 2, "这周的单词卡。").get("isPraise").getAsInt());

        // c is the number of comment rows before sending, so the new comment becomes child c.
        int c = row(news, "这周的单词卡。").comment_more.getChildCount();
        row(news, "这周的单词卡。").comment.performClick();
        send(commentBox().getContentView(), "收到，谢谢老师");
        TestBackend.await(() -> row(news, "这周的单词卡。").comment_more.getChildCount() == c + 1);
        // the teacher's seeded comment (child 0) is answered, my new one (child c) is deleted
        row(news, "这周的单词卡。").comment_more.getChildAt(0).performClick();
        send(commentBox().getContentView(), "好的");
        TestBackend.await(() -> row(news, "这周的单词卡。").comment_more.getChildCount() == c + 2);
        // The reply lands at index c+1 of the server's list. Its replyNickname is the teacher
        // whose comment was answered.
        JsonObject reply = post(3, 2, "这周的单词卡。").getAsJsonArray("commentList").get(c + 1).getAsJsonObject();
        assertEquals("好的", reply.get("content").getAsString());
        assertEquals("王老师", reply.get("replyNickname").getAsString());
        row(news, "这周的单词卡。").comment_more.getChildAt(c).performClick();
        // Deleting a comment needs the dialog's delete item. Afterwards both the view and the
        // server drop back to c+1 comments.
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comment_delete));
        TestBackend.await(() -> row(news, "这周的单词卡。").comment_more.getChildCount() == c + 1);
        assertEquals(c + 1, post(3, 2, "这周的单词卡。").getAsJsonArray("commentList").size());

        NewsAdapter.MyViewHolder mine = row(news, "我家的画。");
        // User 3's own post shows the delete control, which opens a confirm dialog.
        assertEquals(View.VISIBLE, mine.delete.getVisibility());
        mine.delete.performClick();
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes));
        TestBackend.await(() -> row(news, "我家的画。") == null);
        // post returns null once the server no longer holds the post.
        assertNull(post(3, 2, "我家的画。"));
    }

    /** J62 in the detail: opened from the feed; like, comment, reply, delete my comment; delete my post closes it. */
    @Test
    public void detailLikesCommentsAndDeletesOwnCommentAndPost() {
        publish(3, 2, "春游照片稍后发。");
        // Post 2 is seeded with a comment by user 3 and a like by user 2, so the detail shows both
        // sections.
        call("/v2/infocenter/comment.json", "userId", "3", "infocenterId", "2", "content", "老师辛苦了");
        call("/v2/infocenter/praise.json", "userId", "2", "infocenterId", "2");
        loggedIn(3);
        NewsFragment news = feedOf(2);
        TestBackend.await(() -> row(news, "这周的单词卡。") != null);
        row(news, "这周的单词卡。").itemView.performClick();
        NewsDetailActivity detail = open(NewsDetailActivity.class, shadowOf(news.getActivity()).getNextStartedActivity());
        assertEquals(View.GONE, detail.delete.getVisibility());
        // the post has likes and comments: the divider between them shows, and so do the comments below it
        assertEquals(View.VISIBLE, detail.line.getVisibility());
        // seek returns whether the text is found anywhere under the window. The message names the
        // missing comment.
        for (String c : new String[]{"请按时完成。", "老师辛苦了"}) assertTrue(c, TestBackend.seek(detail.getWindow().getDecorView(), c));
        int rows = detail.comment_more.getChildCount();

        detail.findViewById(R.id.ll_thumb_up).performClick();
        TestBackend.await(() -> detail.thumb_up.isSelected());
        assertEquals(1, post(3, 2, "这周的单词卡。").get("isPraise").getAsInt());
        detail.findViewById(R.id.ll_thumb_up).performClick();
        TestBackend.await(() -> !detail.thumb_up.isSelected());

        // my earlier comment is deleted, then the teacher's seeded comment (the first row) is answered
        List<Icomment> shown = detail.getIntent().<Infocenter>getParcelableExtra("infocenter").getCommentList();
        int mine = -1;
        for (int i = 0; i < shown.size(); i++) if ("老师辛苦了".equals(shown.get(i).getContent())) mine = i;
        detail.comment_more.getChildAt(mine).performClick();
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comment_delete));
        TestBackend.await(() -> detail.comment_more.getChildCount() == rows - 1);
        detail.comment_more.getChildAt(0).performClick();
        detail.comment_ed.setText("明白");
        detail.commentCommit.performClick();
        TestBackend.await(() -> detail.comment_more.getChildCount() == rows);
        JsonArray saved = post(3, 2, "这周的单词卡。").getAsJsonArray("commentList");
        assertEquals("明白", saved.get(saved.size() - 1).getAsJsonObject().get("content").getAsString());
        assertEquals("王老师", saved.get(saved.size() - 1).getAsJsonObject().get("replyNickname").getAsString());
        for (JsonElement c : saved) assertNotEquals("老师辛苦了", c.getAsJsonObject().get("content").getAsString());
        // the comment button makes the next send a comment again, not a reply
        detail.findViewById(R.id.comment).performClick();
        detail.comment_ed.setText("收到");
        detail.commentCommit.performClick();
        TestBackend.await(() -> detail.comment_more.getChildCount() == rows + 1);
        saved = post(3, 2, "这周的单词卡。").getAsJsonArray("commentList");
        // A plain comment carries no replyNickname key at all.
        assertFalse(saved.get(saved.size() - 1).getAsJsonObject().has("replyNickname"));

        Infocenter own = null;
        // The post is taken from the feed's data. If several posts match, the loop keeps the last
        // match.
        for (Infocenter i : posts(news)) if (i.getContent().equals("春游照片稍后发。")) own = i;
        NewsDetailActivity mineDetail = open(NewsDetailActivity.class, new Intent().putExtra("infocenter", own));
        assertEquals(View.VISIBLE, mineDetail.delete.getVisibility());
        // a post without comments shows the first one once it is sent
        mineDetail.comment_ed.setText("已补上");
        mineDetail.commentCommit.performClick();
        // With no comments yet, the first comment sent must create a row and make the comment
        // container visible.
        TestBackend.await(() -> mineDetail.comment_more.getChildCount() == 1);
        assertEquals(View.VISIBLE, mineDetail.comment_container.getVisibility());
        mineDetail.delete.performClick();
        // On the author's own detail screen, delete finishes the activity without a confirm step.
        TestBackend.await(mineDetail::isFinishing);
        assertNull(post(3, 2, "春游照片稍后发。"));
    }

    /** J63: the add icon opens the editor for the shown class; a text post and a photo post land at the top of the feed. */
    @Test
    public void postsTextAndPhotosToTheShownClass() throws Exception {
        loggedIn(3);
        NewsFragment news = feedOf(1);
        news.add.performClick();
        Intent intent = shadowOf(news.getActivity()).getNextStartedActivity();
        assertEquals(1L, intent.getLongExtra("CLASSID", -1));
        AddNewsActivity add = open(AddNewsActivity.class, intent);
        add.findViewById(R.id.Release).performClick();
        // An empty body only shows this toast and sends nothing.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edt_Comment)).setText("下周二春游。");
        add.findViewById(R.id.Release).performClick();
        TestBackend.await(add::isFinishing);
        assertEquals("下周二春游。", posts(news).get(0).getContent());
        // A text-only post is stored with infoType 3. A photo post is stored with infoType 1.
        assertEquals(3, post(3, 1, "下周二春游。").get("infoType").getAsInt());

        // A controller is used so the editor can be paused and resumed around the manual delivery
        // of the picker result.
        ActivityController<AddNewsActivity> c = controller(AddNewsActivity.class, intent);
        AddNewsActivity pics = c.get();
        pics.findViewById(R.id.rl_growthalbum_camera).performClick();
        TestBackend.tap(TestBackend.shown(ShadowDialog.getLatestDialog(), "从相册选择"));
        Intent pick = shadowOf(pics).getNextStartedActivity();
        assertEquals(MultiImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        // Photos.paths is static, so it is cleared before this test's files are added.
        Photos.paths.clear();
        // the media store still lists a third photo that is gone from the phone: it is left out
        Photos.paths.addAll(Arrays.asList(photo("n1.jpg"), photo("n2.jpg"), new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath()));
        // The provider is registered under the MediaStore authority, so the picker's queries read
        // Photos.paths.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        MultiImagePickerActivity picker = open(MultiImagePickerActivity.class, pick);
        GridView gv = (GridView) picker.findViewById(R.id.gvImages);
        // All three grid items are clicked, but only two files exist, so only two photos arrive.
        gv.performItemClick(null, 0, 0);
        gv.performItemClick(null, 1, 1);
        gv.performItemClick(null, 2, 2);
        picker.findViewById(R.id.tvDone).performClick();
        // Pausing, delivering the result and resuming follow the lifecycle of returning from the
        // picker. The editor picks up the photos on resume.
        c.pause();
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        c.resume();
        // Bimp holds the chosen photos in static fields, and both must show two.
        TestBackend.await(() -> Bimp.max == 2 && Bimp.drr.size() == 2);
        ((TextView) pics.findViewById(R.id.edt_Comment)).setText("春游的照片");
        pics.findViewById(R.id.Release).performClick();
        TestBackend.await(pics::isFinishing);
        assertEquals("春游的照片", posts(news).get(0).getContent());
        JsonObject saved = post(3, 1, "春游的照片");
        assertEquals(1, saved.get("infoType").getAsInt());
        // The server keeps one media entry per photo that was actually sent.
        assertEquals(2, saved.getAsJsonArray("mediaList").size());
    }

    /** Rules: only members get a class's news; a post can be deleted only by its author. */
    @Test
    public void onlyMembersSeeAClassAndOnlyAuthorsDeletePosts() {
        loggedIn(1);
        NewsFragment news = feedOf(1);
        // User 1 is not in class 2. The server refuses, which shows this toast and leaves the feed
        // empty.
        news.loadothers(new Gson().fromJson("{\"id\":2,\"className\":\"彩虹英语班\"}", ClassInfo.class));
        TestBackend.await(() -> "您不是该班级成员".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(posts(news).isEmpty());

        // The post is read as user 3 while user 1 is still logged in. It is then shown to user 3,
        // who is not its author.
        Infocenter others = new Gson().fromJson(post(3, 2, "这周的单词卡。"), Infocenter.class);
        loggedIn(3);
        NewsDetailActivity detail = open(NewsDetailActivity.class, new Intent().putExtra("infocenter", others));
        assertEquals(View.GONE, detail.delete.getVisibility());
        // Answers catches the DeleteNewsEvent that the model posts. It is unregistered in finally
        // so it cannot outlive this test.
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        try {
            // The presenter is called directly, bypassing the hidden button, to show the server
            // rejects deletion by someone who is not the author.
            detail.getPresenter().deleteNews(3, others.getId());
            TestBackend.await(() -> answers.deleteNews != null);
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        assertEquals("只能删除自己发布的动态", answers.deleteNews.getMsg());
        assertFalse(detail.isFinishing());
        assertNotNull(post(3, 2, "这周的单词卡。"));
    }

    /**
     * EventBus calls onEvent by its method name. The field holds the latest delete result, and
     * stays null until one arrives.
     */
    public static class Answers {
        NewsDetailModelImpl.DeleteNewsEvent deleteNews;

        public void onEvent(NewsDetailModelImpl.DeleteNewsEvent e) {
            deleteNews = e;
        }
    }

    private static String photo(String name) throws Exception {
        // Writes an 8 by 8 ARGB image as a JPEG at quality 90 into the cache directory and returns
        // its path, so the picker has a real decodable file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }
}
