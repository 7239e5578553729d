/*
 * Drives the circle screens under Robolectric against TestBackend, and also calls the backend
 * directly through call() to set up posts, memberships and comments and to check what the UI
 * changed on the server. Before each test the backend is started, user 1 is logged in, and the
 * test registers on the default EventBus, so the model events collected in the events list can be
 * polled with TestBackend.await. UI steps find list rows by their text with row(), tap views with
 * click() and answer dialogs through ShadowDialog. post() returns an "id:content" string, which
 * id() and text() split apart. Each test waits for the screen to show the awaited text before it
 * looks up a row.
 */
package com.drabevik.tongxue.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.CircleFragment;
import com.drabevik.tongxue.ui.circle.AddPostActivity;
import com.drabevik.tongxue.ui.circle.CircleCenterActivty;
import com.drabevik.tongxue.ui.circle.CircleDetailsActivity;
import com.drabevik.tongxue.ui.circle.CircleMemberActivity;
import com.drabevik.tongxue.ui.circle.CirclePostDetailsActivity;
import com.drabevik.tongxue.ui.circle.MyCircleFragmentBuilder;
import com.drabevik.tongxue.ui.circle.MyJoinCircleActivity;
import com.drabevik.tongxue.ui.circle.emojiParser;
import com.drabevik.tongxue.ui.message.ListMessageActivity;
import com.drabevik.tongxue.ui.message.ListPraiseActivity;
import com.drabevik.tongxue.ui.store.HousekeeperActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle jobs J75-J83 from their host entries against the backend stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Static, so it keeps counting across the tests in this class; together with System.nanoTime
     * in post() it keeps post contents distinct, so a text lookup matches a single row.
     */
    private static int seq;
    /**
     * Filled by the onEvent handlers; JUnit builds a fresh instance for each test, so each test
     * starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Registering after login means only events raised from here on are collected.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        login(1);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this the default EventBus would keep this finished instance and deliver later
        // tests' events into its list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus of this library finds subscribers by the public onEvent name and the parameter
     * type, so these three methods are the subscriptions; each only records the event for a test
     * to inspect.
     */
    public void onEvent(CircleModelImpl.praisePostEvent e) { events.add(e); }

    public void onEvent(CircleModelImpl.DeletePostEvent e) { events.add(e); }

    public void onEvent(CircleModelImpl.PostInformEvent e) { events.add(e); }

    // ---------------------------------------------------------------- jobs

    @Test
    public void j75_hotList_deletesOwnPost_reportsAnothers() throws Exception {
        // User 1 is the logged-in user, so the menu for the first post offers delete and the menu
        // for the second offers report.
        String mine = post(1, 1), other = post(2, 1);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleFragment()).commitNow();
        TestBackend.awaitTexts(a, text(mine), text(other));
        menu(a, text(mine), "删除");
        // The awaited result is a detail call that answers with code 1 once the deletion lands;
        // deleteOnlyOnesOwnPost expects 0 for a post that survives.
        TestBackend.await(() -> call("/posts/detail.json", "postsId", id(mine)).get("code").getAsInt() == 1);
        menu(a, text(other), "举报");
        // Picks one report category from the dialog the report item opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.type_2));
        TestBackend.await(() -> "举报成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A second report of the same post by user 1 is refused with this message, which proves
        // the report made through the UI reached the server.
        assertEquals("您已举报过该内容", call("/inform/insert.json", "userId", "1", "informType", "1", "contentType", "1", "contentId", id(other)).get("msg").getAsString());
    }

    @Test
    public void j75_reportTheServerRefusesShowsNoSuccess() throws Exception {
        String other = post(2, 1);
        // Reports the post directly first, so the report made through the UI is a duplicate the
        // server refuses.
        call("/inform/insert.json", "userId", "1", "informType", "1", "contentType", "1", "contentId", id(other));
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleFragment()).commitNow();
        TestBackend.awaitTexts(a, text(other));
        menu(a, text(other), "举报");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.type_2));
        // The refused report still raises one PostInformEvent; waiting for it ensures the screen
        // has handled the response before the test asserts that no toast appeared.
        TestBackend.await(() -> events.size() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j76_joinRecommendedCircle() throws Exception {
        // Leaving circle 2 first lets it appear among the recommended circles with a join button.
        call("/circle/exitCircle.json", "circleId", "2", "userId", "1");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyCircleFragmentBuilder(2).build()).commitNow();
        TestBackend.awaitTexts(a, "推荐给你的圈子", "运动宝贝");
        click(row(a, "运动宝贝").findViewById(R.id.rl_join));
        // Polls circle detail until the server lists user 1 as a member of circle 2.
        TestBackend.await(() -> isJoin("2", "1"));
    }

    @Test
    public void j77_circleStream_likeAndUnlike() throws Exception {
        String mine = post(2, 1);
        // The post stream reads its circle from the "CircleId" extra. The details screen uses
        // "Circle" and the member list uses "circleId", so the keys differ from screen to screen.
        Activity a = start(new Intent().setClass(app(), CirclePostDetailsActivity.class).putExtra("CircleId", 1L));
        TestBackend.awaitTexts(a, "宝妈交流圈", text(mine));
        click(row(a, text(mine)).findViewById(R.id.ll_parise));
        // a person taps again once the row shows the like
        TestBackend.await(() -> praiseCount(mine) == 1 && "1".equals(((TextView) row(a, text(mine)).findViewById(R.id.tv_praiseCount)).getText().toString()));
        // A second tap on the same button takes the like back, which brings the count down to 0.
        click(row(a, text(mine)).findViewById(R.id.ll_parise));
        TestBackend.await(() -> praiseCount(mine) == 0);
    }

    @Test
    public void j78_circleDetails_members_leave() throws Exception {
        // Joins first so that the exit button on the details screen has a membership to end.
        call("/circle/joinCircle.json", "circleId", "2", "userId", "1");
        Activity a = start(new Intent().setClass(app(), CircleDetailsActivity.class).putExtra("Circle", 2L));
        TestBackend.awaitTexts(a, "运动宝贝", "孩子运动那些事");
        Activity m = start(new Intent().setClass(app(), CircleMemberActivity.class).putExtra("circleId", 2L));
        TestBackend.awaitTexts(m, "小明妈妈", "王老师");
        click(a.findViewById(R.id.rl_exit));
        TestBackend.await(() -> "退出圈子成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the success toast, the server no longer counts user 1 as a member.
        assertTrue(!isJoin("2", "1"));
    }

    @Test
    public void j79_myJoinedCircles() {
        Activity a = start(new Intent().setClass(app(), MyJoinCircleActivity.class));
        TestBackend.awaitTexts(a, "宝妈交流圈");
    }

    @Test
    public void j80_publishTextPost_andOnlyMembersPost() throws Exception {
        Activity stream = start(new Intent().setClass(app(), CirclePostDetailsActivity.class).putExtra("CircleId", 1L));
        TestBackend.awaitTexts(stream, "宝妈交流圈");
        click(stream.findViewById(R.id.iv_add_post));
        // Tapping the add button only records an intent under Robolectric, so the test builds the
        // started activity itself from that intent.
        Activity a = start(shadowOf(stream).getNextStartedActivity());
        // Ends in a surrogate pair, which makes one emoji, so the text tests the emoji encoding on
        // the way to the server and back; seq keeps it unique.
        String content = "新帖子" + (++seq) + " \uD83D\uDE00";
        ((TextView) a.findViewById(R.id.edt_Comment)).setText(content);
        click(a.findViewById(R.id.Release));
        // Publishing finishes the add-post screen; only then is the stream expected to show the
        // new post.
        TestBackend.await(a::isFinishing);
        TestBackend.awaitTexts(stream, content);
        // Item 0 of page 1 of the newest list is taken to be the post just published. The server
        // holds the encoded content, so demojizedText must restore the exact typed text.
        JsonObject newest = call("/posts/newest.json", "pageNo", "1").getAsJsonArray("postsList").get(0).getAsJsonObject();
        assertEquals(content, emojiParser.demojizedText(newest.get("content").getAsString()));
        assertEquals(1, newest.get("userId").getAsInt());

        // After leaving circle 2, publishing there must be refused with a toast and the screen
        // must stay open.
        call("/circle/exitCircle.json", "circleId", "2", "userId", "1");
        Activity b = start(new Intent().setClass(app(), AddPostActivity.class).putExtra("circleId", 2L).putExtra("circleName", "运动宝贝"));
        ((TextView) b.findViewById(R.id.edt_Comment)).setText("不是成员");
        click(b.findViewById(R.id.Release));
        TestBackend.await(() -> "请先加入该圈子".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!b.isFinishing());
    }

    @Test
    public void j81_postDetail_commentLikeReplyDelete() throws Exception {
        String p = post(2, 1);
        // Opens the post through an intent URI that carries postId as a string extra, as a deep
        // link would.
        Activity a = start(TestBackend.link("intent://postDetails#Intent;scheme=tongxue;S.postId=" + id(p) + ";end"));
        TestBackend.awaitTexts(a, "王老师", text(p));
        click(a.findViewById(R.id.flEdit));
        // The same comment dialog is filled again later for the reply, so it is kept in d.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edt_Comment)).setText("好主意");
        click(d.findViewById(R.id.bt_comment));
        TestBackend.awaitTexts(a, "好主意");
        assertEquals("好主意", comment(p, 0).get("content").getAsString());
        // Commenting on user 2's post must leave a type-1 message for user 2.
        assertTrue(call("/message/list.json", "userId", "2", "messageType", "1").toString().contains("好主意"));
        click(a.findViewById(R.id.flCollect));
        // The flCollect tap is checked by the post's praise count, which rises to 1.
        TestBackend.await(() -> praiseCount(p) == 1);
        click(row(a, "好主意").findViewById(R.id.ll_praise));
        TestBackend.await(() -> comment(p, 0).get("praiseCount").getAsInt() == 1);
        // Tapping iv_talk on the comment row starts a reply; its text goes into the dialog kept in
        // d.
        click(row(a, "好主意").findViewById(R.id.iv_talk));
        ((TextView) d.findViewById(R.id.edt_Comment)).setText("同意");
        click(d.findViewById(R.id.bt_comment));
        TestBackend.awaitTexts(a, "同意");
        // listComment lists the newest comment first, so index 0 is now the reply, and its
        // replyContent carries the text it answers.
        assertEquals("好主意", comment(p, 0).get("replyContent").getAsString());
        click(row(a, "同意").findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        // Once the reply is deleted, the original comment is back at index 0.
        TestBackend.await(() -> "好主意".equals(comment(p, 0).get("content").getAsString()));
    }

    /** A pull to refresh that finds the post's only comment gone takes its row away and keeps the post. */
    @Test
    public void refreshWithNoCommentsLeftClearsTheRows() throws Exception {
        String p = post(2, 1);
        // User 3 comments directly; the new comment's id from the response is kept so the comment
        // can be deleted behind the screen's back.
        String c = call("/posts/comment.json", "postsId", id(p), "userId", "3", "content", "旧评论").getAsJsonObject("comment").get("id").getAsString();
        FragmentActivity a = (FragmentActivity) start(TestBackend.link("intent://postDetails#Intent;scheme=tongxue;S.postId=" + id(p) + ";end"));
        TestBackend.awaitTexts(a, "旧评论");
        call("/posts/deleteComment.json", "commentId", c, "userId", "3");
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentById(R.id.fl_appoint)).onRefresh();
        TestBackend.await(() -> !TestBackend.screenText(a.getWindow().getDecorView()).contains("旧评论"));
        // The post itself must still be shown after its last comment row is gone.
        TestBackend.awaitTexts(a, text(p));
    }

    /** The README's deep links, as a browser hands them to Android, open post 1, post 2 and the steward. */
    @Test
    public void readmeDeepLinksOpenTheirScreens() throws Exception {
        List<String> links = new ArrayList<>();
        // Keeps only lines indented by four spaces that begin with "intent:", which is Markdown's
        // indented code form; trim drops the indent.
        for (String l : Files.readAllLines(Paths.get("README.md"))) if (l.startsWith("    intent:")) links.add(l.trim());
        assertEquals(3, links.size());
        TestBackend.awaitTexts(start(TestBackend.link(links.get(0))), "周末带孩子去哪儿玩？");
        TestBackend.awaitTexts(start(TestBackend.link(links.get(1))), "学游泳要准备什么");
        assertEquals(HousekeeperActivity.class, start(TestBackend.link(links.get(2))).getClass());
    }

    @Test
    public void j82_userHomePage() throws Exception {
        String p = post(2, 1);
        Activity a = start(new Intent().setClass(app(), CircleCenterActivty.class).putExtra("userId", 2L)
                .putExtra("userName", "王老师").putExtra("avatar", ""));
        TestBackend.awaitTexts(a, "王老师", text(p));
    }

    @Test
    public void j83_commentAndLikeNotifications_deleteOne_clearAll() throws Exception {
        String p = post(1, 1);
        call("/posts/comment.json", "postsId", id(p), "userId", "2", "content", "评论一");
        call("/posts/comment.json", "postsId", id(p), "userId", "2", "content", "评论二");
        call("/posts/praise.json", "postsId", id(p), "userId", "2");
        Activity likes = start(new Intent().setClass(app(), ListPraiseActivity.class));
        TestBackend.awaitTexts(likes, "王老师");
        Activity a = start(new Intent().setClass(app(), ListMessageActivity.class));
        TestBackend.awaitTexts(a, "评论一", "评论二");
        // A long press on a message's content opens a confirm dialog; tv_dialog_queding confirms
        // the single delete.
        row(a, "评论一").findViewById(R.id.ll_content).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(() -> !messages(1).contains("评论一"));
        // Release on this screen clears all messages; the wait checks that the remaining comment
        // is gone too.
        click(a.findViewById(R.id.Release));
        TestBackend.await(() -> !messages(1).contains("评论二"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void shareOnACircleThatDoesNotLoadOpensNothing() {
        // No circle with id 999 loads from the backend, so the share button has no circle data to
        // share.
        Activity a = start(new Intent().setClass(app(), CircleDetailsActivity.class).putExtra("Circle", 999L));
        click(a.findViewById(R.id.rl_share));
        // Robolectric resets its shadows between tests, so null here means this test showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void likeCountsOnce() throws Exception {
        String p = post(2, 1);
        CircleModelImpl model = new CircleModelImpl(app());
        model.praisePost(Long.parseLong(id(p)), 1);
        TestBackend.await(() -> events.size() == 1);
        // The second like by the same user produces a second event with status 1 and a message,
        // while the stored count stays at 1.
        model.praisePost(Long.parseLong(id(p)), 1);
        TestBackend.await(() -> events.size() == 2);
        CircleModelImpl.praisePostEvent second = (CircleModelImpl.praisePostEvent) events.get(1);
        assertEquals(1, second.getStatus());
        assertEquals("已经赞过了", second.getMsg());
        assertEquals(1, praiseCount(p));
    }

    @Test
    public void deleteOnlyOnesOwnPost() throws Exception {
        String p = post(2, 1);
        // User 1 asks to delete user 2's post; the event carries the refusal, and detail code 0
        // shows the post is still there.
        new CircleModelImpl(app()).deletePost(Long.parseLong(id(p)), 1);
        TestBackend.await(() -> events.size() == 1);
        assertEquals("只能删除自己的帖子", ((CircleModelImpl.DeletePostEvent) events.get(0)).getMsg());
        assertEquals(0, call("/posts/detail.json", "postsId", id(p)).get("code").getAsInt());
    }

    @Test
    public void emojiTravelsEncodedAndComesBack() {
        String s = "好\uD83D\uDE00☀";
        String sent = emojiParser.emojiText(s);
        // The encoded text passes through SPUtil.stripEmoji unchanged, so the encoding leaves
        // nothing for that strip to remove.
        assertEquals(sent, SPUtil.stripEmoji(sent));
        assertEquals(s, emojiParser.demojizedText(sent));
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login(int id) {
        // Builds the saved User from JSON so that only the id changes; the nickname and username
        // are fixed.
        SPUtil.saveUser(app(), new Gson().fromJson("{\"id\":" + id + ",\"nickname\":\"小明妈妈\",\"username\":\"13800000001\"}", User.class));
    }

    private static Activity start(Intent intent) {
        // The intent must name an explicit component; setup() drives the activity through create,
        // start and resume.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns a component class that cannot be loaded into an unchecked failure, so start()
            // needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a post by the given user through the stand-in; returns "id:content". */
    private static String post(int userId, int circleId) throws Exception {
        // For example, user 2 with seq at 3 gives "帖子2-3-" followed by up to five digits from the
        // clock.
        String content = "帖子" + userId + "-" + (++seq) + "-" + System.nanoTime() % 100000;
        JsonObject r = call("/posts/publish.json", "circleId", "" + circleId, "userId", "" + userId, "content", content, "postsType", "1");
        // For example "17:帖子2-3-4821". Ids are numeric, so the first colon is always the
        // separator.
        return r.getAsJsonObject("posts").get("id").getAsString() + ":" + content;
    }

    private static String id(String post) { return post.substring(0, post.indexOf(':')); }

    /**
     * Everything after the first colon, so the content itself may contain colons.
     */
    private static String text(String post) { return post.substring(post.indexOf(':') + 1); }

    private static int praiseCount(String post) throws Exception {
        return call("/posts/detail.json", "postsId", id(post)).getAsJsonObject("posts").get("praiseCount").getAsInt();
    }

    private static JsonObject comment(String post, int i) throws Exception {
        // Fails with an index error when the post has fewer than i+1 comments.
        return call("/posts/listComment.json", "postsId", id(post)).getAsJsonArray("comments").get(i).getAsJsonObject();
    }

    private static boolean isJoin(String circleId, String userId) throws Exception {
        return call("/circle/detail.json", "circleId", circleId, "userId", userId).getAsJsonObject("circle").get("isJoin").getAsInt() == 1;
    }

    private static String messages(int userId) throws Exception {
        return call("/message/list.json", "userId", "" + userId, "messageType", "1").getAsJsonArray("msgList").toString();
    }

    static JsonObject call(String path, String... kv) throws Exception {
        // Every path is sent under "/v2".
        return TestBackend.call("/v2" + path, kv);
    }

    private static void click(View v) {
        // Turns a missing view into a readable assertion message instead of a NullPointerException
        // inside tap.
        assertTrue("view not shown", v != null);
        TestBackend.tap(v);
    }

    /** Opens a row's menu (iv_more) and taps its first item, checking its label. */
    private static void menu(Activity a, String rowText, String label) {
        // Both the delete entry and the report entry sit in the same item_report view, so the
        // label check tells which one the menu offered.
        click(row(a, rowText).findViewById(R.id.iv_more));
        TextView item = ShadowDialog.getLatestDialog().findViewById(R.id.item_report);
        assertEquals(label, item.getText().toString());
        click(item);
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(Activity a, String text) {
        // let a changed row's animation end, so the row looked up is the one on screen and not the one leaving it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.seek(a.getWindow().getDecorView(), text);
        // Searches the whole window from the decor view, so rows inside fragments and dialogs'
        // hosts are found alike.
        View r = row(a.getWindow().getDecorView(), text);
        assertTrue("no row with " + text, r != null);
        return r;
    }

    /**
     * Depth-first search. A RecyclerView returns the first child whose screen text contains the
     * text; otherwise, and also when none of its children match, the search goes on into children
     * and returns the first match, or null.
     */
    private static View row(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (TestBackend.screenText(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
