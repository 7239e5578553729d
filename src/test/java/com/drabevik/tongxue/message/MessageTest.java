/*
 * Robolectric tests drive the messages tab, IM chats, contacts, the system-message list and the
 * opening of push notifications against TestBackend, which is started before each test and closed
 * after it. Each test first calls login, which stores a seeded user through SPUtil and logs the IM
 * kit in, then waits until the IM core reports that user. Messages are put into the IM
 * conversation service with receive, and server state is seeded or read back through call.
 * Assertions walk the view tree with find and first, and they follow navigation through the
 * Intents that Robolectric records as started.
 */
package com.drabevik.tongxue.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.db.ContactsDao;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.CustomMessageFragment;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MessageFragment;
import com.drabevik.tongxue.ui.MyMessageFragment;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.circle.NewPostDetailsActivity;
import com.drabevik.tongxue.ui.message.ListMessageActivity;
import com.drabevik.tongxue.ui.message.ListPraiseActivity;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;
import com.drabevik.tongxue.ui.message.OpenimproDetailsActivity;
import com.drabevik.tongxue.ui.message.SelfUiActivity;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.strategy.NewStaregyDetailActivity;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

import java.util.List;

import static org.junit.Assert.*;
import static com.drabevik.tongxue.TestBackend.open;
import static org.robolectric.Shadows.shadowOf;

/** J69-J74 and J31: the messages tab, IM chats, contacts, system messages and push. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Staff user ids are looked up with this app key and not the app's own key. Both receive and
     * the lookup of sent messages in the store test depend on it, so a staff conversation read
     * without it would be a different conversation.
     */
    private static final String OUTFIT = "23000001"; // wx_outfit_app_key: staff chats

    @Before
    public void setUp() {
        // Each helper below that calls the server or waits on a condition depends on this start.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // Pairs with start, so every test ends by closing through TestBackend.
        TestBackend.closeAll();
    }

    /** J69: tab 2 lists the IM conversations (no SDK title); a received message shows unread; the row opens our chat, which reads it. */
    @Test
    public void messagesTabListsConversationsAndARowOpensTheChat() {
        login(1);
        // Opened with a null Intent. The tab click that follows must start nothing, because the
        // user is already logged in.
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity()); // logged in: no login screen
        // The conversation list is the message fragment's child tagged "0". contactList reads the
        // child tagged "1", which holds the contacts.
        Fragment list = tab(main, MessageFragment.class).getChildFragmentManager().findFragmentByTag("0");
        assertFalse(((ViewGroup) list.getView()).getChildAt(0) instanceof TextView); // ConversationListUICustom's title

        // The message arrives after the list is already shown, so the row must update from the
        // conversation change. The conversation is kept so its unread count can be checked after
        // the chat opens.
        YWConversation c = receive("ent13900000001", OUTFIT, "明天上课记得带画笔");
        TextView row = find(list.getView(), "明天上课记得带画笔");
        // The row text begins with the sender id followed by the unread count in parentheses. Here
        // the count is 1, for the single received message.
        assertTrue(row.getText().toString().startsWith("ent13900000001 (1)"));
        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenimChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("ent13900000001", chat.getStringExtra("USERID"));

        // The chat is built from the recorded Intent, so its USERID extra decides which
        // conversation it loads.
        OpenimChatActivity a = open(OpenimChatActivity.class, chat);
        assertNotNull(find(a.getWindow().getDecorView(), "明天上课记得带画笔"));
        assertEquals("李管家", ((TextView) a.findViewById(R.id.tvNavTitle)).getText().toString()); // named by the IM directory
        // Only opening the chat has happened, and that alone must bring the unread count from 1 to
        // 0.
        assertEquals(0, c.getUnreadCount());
    }

    /** J31: a store's staff "IM" opens the chat with that staff member; what I send goes into that conversation as mine. */
    @Test
    public void storeStaffImOpensTheChatAndSends() {
        login(1);
        Store store = new Store();
        store.setId(1);
        StoreDetailActivity d = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("store", store));
        ViewGroup staff = (ViewGroup) d.findViewById(R.id.llUserContainer);
        // The staff rows are filled asynchronously from the server, so the test waits for exactly
        // one child before it clicks that row's IM view.
        TestBackend.await(() -> staff.getChildCount() == 1);
        staff.getChildAt(0).findViewById(R.id.tvIM).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals("ent13900000001", chat.getStringExtra("USERID"));

        OpenimChatActivity a = open(OpenimChatActivity.class, chat);
        // The chat input and the send button are taken as the first EditText and the first Button
        // in depth-first order. A layout that puts another view of either type earlier would
        // change what gets typed into or clicked.
        EditText input = first(a.getWindow().getDecorView(), EditText.class);
        input.setText("请问周末有课吗");
        first(a.getWindow().getDecorView(), Button.class).performClick();
        // The sent message is read back from the conversation keyed by the staff id and OUTFIT.
        // Its last message must carry the typed text, and its author must be the IM id that login
        // builds for user 1.
        List<YWMessage> sent = IMManager.getIMKit().getConversationService().getConversationByUserId("ent13900000001", OUTFIT).getMessages();
        assertEquals("请问周末有课吗", sent.get(sent.size() - 1).getContent());
        assertEquals("tx13800000001", sent.get(sent.size() - 1).getAuthorUserId());
        assertNotNull(find(a.getWindow().getDecorView(), "请问周末有课吗"));
    }

    /** J73: chatting with a store's staff member (not yet a contact) titles the chat with the name the IM service holds and adds them as a contact through MainActivity. */
    @Test
    public void chatWithANamedPartnerAddsThemAsContact() throws Exception {
        login(3);
        // MainActivity is opened first and stays alive, because the test's contract says the
        // contact is added through it while the chat is open.
        MainActivity main = open(MainActivity.class, null);
        Store store = new Store();
        store.setId(2);
        StoreDetailActivity d = open(StoreDetailActivity.class, new Intent(app(), StoreDetailActivity.class).putExtra("store", store));
        ViewGroup staff = (ViewGroup) d.findViewById(R.id.llUserContainer);
        TestBackend.await(() -> staff.getChildCount() == 1);
        TestBackend.tap(staff.getChildAt(0).findViewById(R.id.tvIM));
        OpenimChatActivity a = open(OpenimChatActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("陈管家", ((TextView) a.findViewById(R.id.tvNavTitle)).getText().toString());
        // The contact is checked on the server and not in the UI, by polling until the nickname
        // appears in the text of the returned JSON array.
        TestBackend.await(() -> contacts(3).toString().contains("陈管家"));

        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(2).performClick();
        tab(main, MessageFragment.class).getView().findViewById(R.id.bt_contacts).performClick();
        ListView lv = contactList(main);
        // The adapter stays null until the contacts load, so the wait checks both that it exists
        // and that it holds one entry.
        TestBackend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals("陈管家", ((OpenimproUser) lv.getAdapter().getItem(0)).getNickname());
    }

    /** J70: contacts come from the server pinyin-sorted, are cached in ContactsDao, filter by nickname; a row opens the detail. */
    @Test
    public void contactsAreSortedCachedFilteredAndOpenTheDetail() throws Exception {
        // A second staff member is related to user 1 before login, so the server returns two
        // contacts for the sort check.
        relate(1, "ent13900000002");
        login(1);
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(2).performClick();
        tab(main, MessageFragment.class).getView().findViewById(R.id.bt_contacts).performClick();
        ListView lv = contactList(main);
        TestBackend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // The order is by the pinyin of the nickname, so the entry whose pinyin sorts first comes
        // first.
        assertEquals("陈管家", ((OpenimproUser) lv.getAdapter().getItem(0)).getNickname()); // chenguanjia < liguanjia
        assertEquals("李管家", ((OpenimproUser) lv.getAdapter().getItem(1)).getNickname());
        // Writing to the local cache happens after display and asynchronously, so the test waits
        // on ContactsDao separately.
        TestBackend.await(() -> new ContactsDao().getLocal().size() == 2);

        ((EditText) ((View) lv.getParent().getParent()).findViewById(R.id.et_message)).setText("李");
        // Typing into the search field filters at once by nickname. Only the contact containing
        // the typed character remains, which makes it position 0.
        assertEquals(1, lv.getAdapter().getCount());
        // A null view with position 0 fires the list's item listener on the filtered first entry.
        lv.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenimproDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole contact object as a Serializable extra under "openimpro",
        // not just an id.
        assertEquals("李管家", ((OpenimproUser) detail.getSerializableExtra("openimpro")).getNickname());
    }

    /** J71: the contact detail chats, asks a call-back and deletes the friend on the second host. */
    @Test
    public void contactDetailChatsCallsBackAndDeletes() throws Exception {
        // The relation is seeded so that user 2's server contact list holds this single staff
        // member. That entry is then parsed as the detail's input.
        relate(2, "ent13900000001");
        login(2);
        OpenimproUser li = new Gson().fromJson(contacts(2).get(0), OpenimproUser.class);
        OpenimproDetailsActivity a = open(OpenimproDetailsActivity.class, new Intent(app(), OpenimproDetailsActivity.class).putExtra("openimpro", li));
        assertEquals("李管家", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        a.findViewById(R.id.bt_sendmessage).performClick();
        assertEquals("ent13900000001", shadowOf(a).getNextStartedActivity().getStringExtra("USERID"));
        a.findViewById(R.id.bt_phone).performClick();
        // The call-back request is answered asynchronously, and success shows only as this toast
        // text.
        TestBackend.await(() -> "转接成功，请留意一下来电哦".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.tv_growthdetail_operation).performClick();
        // The operation view opens one dialog, and its delete item opens a second one to confirm.
        // That is why the latest dialog is read again after each click that shows one.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_delete).performClick();
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(a::isFinishing);
        // Once the activity finishes, the server must hold no contacts for user 2.
        assertEquals(0, contacts(2).size());
    }

    /** J72: the system-message list shows the server's unread counts and conversations; the official account opens its cards, a card its course. */
    @Test
    public void systemMessagesShowUnreadCountsAndCardsOpenTheirTarget() throws Exception {
        // User 3 comments first, so the unread-comment count fetched for user 2 can be above zero,
        // as asserted below.
        call("/v2/posts/comment.json", "userId", "3", "postsId", "1", "content", "我也想知道");
        login(2);
        MainActivity main = open(MainActivity.class, null);
        // The official account's IM id. Rows for this id open SelfUiActivity instead of the normal
        // chat.
        String official = "8ddf47a43b5eda7234fdb5ff7502dc03";
        // The body is JSON whose customize field is itself a JSON string, hence the double
        // escaping. A type 2 card with msgId 1 is what later opens course "1".
        receive(official, null, "{\"customize\":\"{\\\"type\\\":2,\\\"msgId\\\":1,\\\"title\\\":\\\"暑期美术课开课啦\\\",\\\"brief\\\":\\\"报名立减\\\",\\\"coverUrl\\\":\\\"\\\"}\"}");
        CustomMessageFragment f = new CustomMessageFragment();
        // commitNow attaches the fragment and creates its view synchronously, so the presenter and
        // the RecyclerView exist before the fetch below.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.getPresenter().fetchUnReadMsg();
        // The expected counts come from the same endpoint instead of being hard-coded. For
        // example, 2 comments and 0 praises give "评论 2  赞 0", with two spaces before the praise
        // label.
        JsonObject unread = call("/v2/message/listUnread.json", "userId", "2");
        String counts = "评论 " + unread.get("unreadComment").getAsInt() + "  赞 " + unread.get("unreadPraise").getAsInt();
        RecyclerView rv = f.getView().findViewById(R.id.rv_message);
        TestBackend.await(() -> find(rv, counts) != null);
        assertTrue(unread.get("unreadComment").getAsInt() > 0);
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_noLogin).getVisibility());

        ((View) find(rv, official).getParent()).performClick();
        // The click goes to the parent of the view showing the official id. That parent is the row
        // that opens SelfUiActivity.
        Intent self = shadowOf(main).getNextStartedActivity();
        assertEquals(SelfUiActivity.class.getName(), self.getComponent().getClassName());
        SelfUiActivity s = open(SelfUiActivity.class, self);
        TextView card = find(s.getWindow().getDecorView(), "暑期美术课开课啦");
        ((View) card.getParent()).performClick();
        // The card's parent row starts the course screen with the card's msgId, passed as the
        // String "1" under "courseId".
        Intent course = shadowOf(s).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("courseId"));
    }

    /** J72: a plain-text message of the official account shows as an empty card that opens nothing, even after a card was opened. */
    @Test
    public void officialPlainTextRowOpensNothing() {
        login(2);
        String official = "8ddf47a43b5eda7234fdb5ff7502dc03";
        // The plain text is received before the card, so in the list it sits just above the card.
        receive(official, null, "欢迎来到童学部落");
        receive(official, null, "{\"customize\":\"{\\\"type\\\":2,\\\"msgId\\\":1,\\\"title\\\":\\\"暑期美术课开课啦\\\"}\"}");
        SelfUiActivity s = open(SelfUiActivity.class, new Intent(app(), SelfUiActivity.class).putExtra("USERID", official));
        RecyclerView rv = (RecyclerView) s.findViewById(R.id.rv_self_ui);
        TestBackend.await(() -> rv.getAdapter() != null);
        int last = rv.getAdapter().getItemCount() - 1; // the two messages come last
        // The plain message is not card JSON, so its card text is empty.
        assertEquals("", ((TextView) rv.findViewHolderForAdapterPosition(last - 1).itemView.findViewById(R.id.msgText)).getText().toString());
        rv.findViewHolderForAdapterPosition(last).itemView.performClick();
        // Opening the card first shows that cards still open their target. That way the empty
        // result below comes from the plain row and not from a broken list.
        assertEquals("1", shadowOf(s).getNextStartedActivity().getStringExtra("courseId"));
        rv.findViewHolderForAdapterPosition(last - 1).itemView.performClick();
        // getNextStartedActivity removes the recorded Intents it returns, so null here means the
        // plain row started nothing new.
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** J70: after MainActivity is recreated, the messages tab still switches to the contacts. */
    @Test
    public void contactsOpenAfterTheMainScreenIsRecreated() {
        login(1);
        // A controller is needed in order to call recreate. After recreation the live instance
        // must be fetched again with get.
        ActivityController<MainActivity> c = TestBackend.opened(Robolectric.buildActivity(MainActivity.class, null).setup());
        c.recreate();
        MainActivity main = c.get();
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(2).performClick();
        tab(main, MessageFragment.class).getView().findViewById(R.id.bt_contacts).performClick();
        // The check here is the assertion inside contactList that the child tagged "1" is a
        // MyMessageFragment.
        contactList(main);
    }

    /** J74: an opened push notification of type 7 opens that post, which loads it. */
    @Test
    public void openedPushOpensThePost() {
        // Type 7 with value "1" targets post 1. push itself asserts that the Intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        Intent post = push(7, "1");
        assertEquals(NewPostDetailsActivity.class.getName(), post.getComponent().getClassName());
        NewPostDetailsActivity a = open(NewPostDetailsActivity.class, post);
        // The post counts as loaded once its title text appears anywhere in the window.
        TestBackend.await(() -> find(a.getWindow().getDecorView(), "周末带孩子去哪儿玩？") != null);
    }

    /** J74: each push type opens its own screen with the key that screen reads. */
    @Test
    public void pushTypesOpenTheirScreens() {
        // Each type starts a different screen. Types 1 and 2 open the comment and praise lists and
        // need no value. Type 3 passes a Store whose id comes from the value, type 4 a courseId,
        // type 5 an eventCat and type 6 a strategyId, each as a String.
        assertEquals(ListMessageActivity.class.getName(), push(1, "").getComponent().getClassName());
        assertEquals(ListPraiseActivity.class.getName(), push(2, "").getComponent().getClassName());
        Intent store = push(3, "2");
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, ((Store) store.getParcelableExtra("store")).getId());
        assertEquals("3", push(4, "3").getStringExtra("courseId"));
        Intent event = push(5, "4");
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("4", event.getStringExtra("eventCat"));
        Intent strategy = push(6, "5");
        assertEquals(NewStaregyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals("5", strategy.getStringExtra("strategyId"));
    }

    /** J74: a notification opened without its extra data opens no screen. */
    @Test
    public void pushWithoutDataOpensNothing() {
        // Unlike push, this broadcast carries no extraMap extra.
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra("title", "童学").putExtra("summary", "新消息"));
        TestBackend.await(() -> true);
        // A null result means the receiver started no activity at all.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state a login leaves: the stored seed user and the IM account logged in. */
    private static void login(int id) {
        // The user is built from JSON. For id n, the username is "1380000000"+n, the IM id is "tx"
        // plus that username and the password is "pw" plus that username, so login(1) gives the IM
        // id tx13800000001. Only ids 0 to 9 keep this 11-digit username form.
        SPUtil.saveUser(app(), new Gson().fromJson("{\"id\":" + id + ",\"username\":\"1380000000" + id + "\",\"openimUserid\":\"tx1380000000" + id
                + "\",\"openimPassword\":\"pw1380000000" + id + "\",\"childs\":[],\"addresses\":[]}", User.class));
        // wxLogin finishes asynchronously, so the test waits until the IM core reports the
        // expected login id before any message or chat step.
        IMManager.wxLogin(app());
        TestBackend.await(() -> ("tx1380000000" + id).equals(IMManager.getIMKit().getIMCore().getLoginUserId()));
    }

    /** A message from userId arriving in the IM stand-in (appKey null: the app's own key). */
    private static YWConversation receive(String userId, String appKey, String text) {
        // A null appKey uses the one-argument lookup. Any other key, such as OUTFIT, selects the
        // conversation under that key.
        YWConversation c = appKey == null ? IMManager.getIMKit().getConversationService().getConversationByUserId(userId)
                : IMManager.getIMKit().getConversationService().getConversationByUserId(userId, appKey);
        YWMessage m = YWMessageChannel.createTextMessage(text);
        // The author is the sender's id, so the message is attributed to the other party and not
        // to the logged-in user.
        m.setAuthorUserId(userId);
        // The appended message is what the conversation list, the chat and the unread count read.
        c.appendMessage(m);
        return c;
    }

    /** Hands an opened notification to the push receiver; returns the screen it starts. */
    private static Intent push(int type, String value) {
        // extraMap is a JSON string holding the type as "activity" and the value as a string. For
        // example, push(3, "2") sends {"activity":3,"value":"2"}.
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra("title", "童学").putExtra("summary", "新消息").putExtra("extraMap", "{\"activity\":" + type + ",\"value\":\"" + value + "\"}"));
        TestBackend.await(() -> true);
        Intent next = shadowOf(app()).getNextStartedActivity();
        // A receiver has no activity context, and Android requires NEW_TASK to start an activity
        // from one. If nothing was started, next is null and this line throws.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next;
    }

    /**
     * Returns the first fragment of the type that is attached to the activity, or null. Callers
     * dereference the result directly.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static ListView contactList(MainActivity main) {
        TestBackend.await(() -> true); // the switch is committed on the looper
        // Tag "1" is the contacts child of the message fragment, next to the conversation list
        // tagged "0".
        Fragment f = tab(main, MessageFragment.class).getChildFragmentManager().findFragmentByTag("1");
        assertTrue(f instanceof MyMessageFragment);
        return f.getView().findViewById(R.id.lvOpenimpro);
    }

    /** The first TextView under root whose text contains the given text, or null. */
    private static TextView find(View root, String text) {
        // The search is depth-first and checks the view itself before its children. Because it
        // matches with contains, a row whose text only begins with the wanted text is found too.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T extends View> T first(View root, Class<T> type) {
        // This has the same depth-first order as find, but it matches on view type instead of
        // text.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = first(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The user's contacts as the stand-in lists them. */
    private static JsonArray contacts(int userId) throws Exception {
        // Returns the "users" array of the response. contactDetail parses its entries as
        // OpenimproUser.
        return call("/v2/user/listOpenimprofile.json", "userId", "" + userId).getAsJsonArray("users");
    }

    /** Makes the staff member a contact of the user on the stand-in (second host). */
    private static void relate(int userId, String entOpenimUserid) throws Exception {
        // The user side is given by the IM id, built the same way login builds it, so relate and
        // login must use the same id.
        call("/txt/v2/user/createOpenimRelation2.json", "entOpenimUserid", entOpenimUserid, "openimUserid", "tx1380000000" + userId);
    }

    private static JsonObject call(String path, String... kv) throws Exception {
        return TestBackend.call(path, kv);
    }
}
