/*
 * Robolectric tests for class members, class settings (rename, leave) and syllabus screens, run
 * against TestBackend through the NewsScreens helpers imported statically. header waits until the
 * news tab shows the first class together with the members row of its feed, and only then do the
 * tests tap the header links. Membership and per-class names are then checked on the server
 * through member, alongside what the screens show.
 */
package com.drabevik.tongxue.news;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.ui.ClassMembersActivity;
import com.drabevik.tongxue.ui.ClassSettingActivity;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.ModifyNameActivity;
import com.drabevik.tongxue.ui.NewsFragment;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;
import com.drabevik.tongxue.ui.user.CourseMeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.drabevik.tongxue.news.NewsScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J64–J66: class members, class settings (rename, leave), the syllabus. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // The NewsScreens closeAll is used here instead of TestBackend's directly.
        closeAll();
    }

    /** Waits until the news tab shows the first class and the feed's header on the screen. */
    private static void header(NewsFragment news) {
        // Both the class title and a feed row labelled with the members link must be present,
        // because the test taps that row next.
        TestBackend.await(() -> text(news.getView(), R.id.tvNavTitle).equals("小星星美术班") && TestBackend.row(list(news), "班级成员") != null);
    }

    /** J64: the header opens the class's members, teachers apart; a teacher can be called back or chatted with. */
    @Test
    public void membersListTeachersApartAndOffersCallAndChat() {
        loggedIn(1);
        NewsFragment news = newsTab(open(MainActivity.class, null));
        header(news);
        TestBackend.tap(TestBackend.shown(news.getActivity(), "班级成员"));
        Intent intent = shadowOf(news.getActivity()).getNextStartedActivity();
        // The class id travels as a long extra. The default of -1 would show that the extra is
        // missing.
        assertEquals(1L, intent.getLongExtra("CLASSID", -1));
        ClassMembersActivity members = open(ClassMembersActivity.class, intent);
        LinearLayout teachers = (LinearLayout) members.findViewById(R.id.teacher_members);
        LinearLayout parents = (LinearLayout) members.findViewById(R.id.student_members);
        // The test waits only for the teacher row. The parent rows are checked right after,
        // because they are expected to be filled in the same pass.
        TestBackend.await(() -> teachers.getChildCount() == 1);
        assertEquals("王老师", text(teachers.getChildAt(0), R.id.nickname));
        assertEquals(2, parents.getChildCount());
        assertEquals("小明妈妈", text(parents.getChildAt(0), R.id.nickname));
        assertEquals("小红爸爸", text(parents.getChildAt(1), R.id.nickname));
        // The row for the logged-in user 1 has no click listener, so it offers neither call nor
        // chat.
        assertFalse(parents.getChildAt(0).hasOnClickListeners()); // myself

        teachers.getChildAt(0).performClick();
        // Clicking a teacher row opens a dialog holding the call-back and chat actions.
        Dialog ops = ShadowDialog.getLatestDialog();
        ops.findViewById(R.id.member_phone).performClick();
        TestBackend.await(() -> "转接成功，请留意一下来电哦".equals(ShadowToast.getTextOfLatestToast()));
        // The row is clicked again to get a fresh dialog for the chat action, after the call-back
        // step.
        teachers.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.member_chat).performClick();
        Intent chat = shadowOf(members).getNextStartedActivity();
        assertEquals(OpenimChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat targets the teacher's IM id, which matches the id login-style seeding gives
        // user 2.
        assertEquals("tx13800000002", chat.getStringExtra("USERID"));
    }

    /** J65: settings show my name in the class; renaming changes it in that class only; leaving ends the membership. */
    @Test
    public void settingsRenameInThisClassAndLeaveIt() {
        loggedIn(2);
        // Settings are opened with a bare Intent that carries only the class id as a long.
        ClassSettingActivity settings = open(ClassSettingActivity.class, new Intent().putExtra("CLASSID", 2L));
        // class_name shows the user's own name within the class, not the class title.
        TestBackend.await(() -> text(settings.getWindow().getDecorView(), R.id.class_name).equals("王老师"));
        settings.findViewById(R.id.name_info).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ModifyNameActivity modify = open(ModifyNameActivity.class, intent);
        ((TextView) modify.findViewById(R.id.name_ed)).setText("李老师");
        modify.findViewById(R.id.save_nickname).performClick();
        TestBackend.await(modify::isFinishing);
        // member takes the class id first and the user id second. The new name is stored only for
        // class 2, and class 1 keeps the old one.
        assertEquals("李老师", member(2, 2));
        assertEquals("王老师", member(1, 2));
        // The rename's result code and Intent are handed back to settings manually, and that is
        // what updates the name it shows.
        shadowOf(settings).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("李老师", text(settings.getWindow().getDecorView(), R.id.class_name));

        settings.findViewById(R.id.exit_class).performClick();
        // Leaving asks for confirmation in an AlertDialog before anything is sent.
        TestBackend.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(settings::isFinishing);
        assertEquals("成功退出班级!", ShadowToast.getTextOfLatestToast());
        // After leaving, the server no longer returns a member, so member gives null.
        assertNull(member(2, 2));
    }

    /** J66: Me opens my syllabus; the news header opens the shown class's syllabus. */
    @Test
    public void syllabusOfMeAndOfTheShownClass() {
        loggedIn(1);
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(3).performClick();
        // The tab click is followed by a wait, because the Me fragment and its view may be created
        // later.
        TestBackend.await(() -> me(main) != null && me(main).getView() != null);
        me(main).getView().findViewById(R.id.llCourses).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseMeListActivity.class.getName(), mine.getComponent().getClassName());
        assertSyllabus(open(CourseMeListActivity.class, mine));

        NewsFragment news = newsTab(main);
        header(news);
        TestBackend.tap(TestBackend.shown(news.getActivity(), "班级课程"));
        Intent ofClass = shadowOf(main).getNextStartedActivity();
        // The class syllabus gets the class id under "CourseId", unlike the "CLASSID" key the
        // other screens use.
        assertEquals(1L, ofClass.getLongExtra("CourseId", -1));
        assertSyllabus(open(CourseMeListActivity.class, ofClass));
    }

    /**
     * The syllabus must hold one course with the seeded name and time. The row is built through
     * getView with no convertView, outside the list's layout.
     */
    private static void assertSyllabus(CourseMeListActivity a) {
        ListView lv = (ListView) a.findViewById(R.id.contentView);
        TestBackend.await(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("创意美术春季班", text(row, R.id.tv_item_course_coursename));
        assertEquals("周六 09:00-10:30", text(row, R.id.tv_item_course_classtime));
    }

    /**
     * Returns the attached MeFragment, or null while the tab has not created it yet.
     */
    private static MeFragment me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return (MeFragment) f;
        return null;
    }

    /** A member's name in a class as the stand-in keeps it, or null when not a member. */
    private static String member(int classId, int userId) {
        com.google.gson.JsonObject o = call("/v2/class/getMember.json", "classId", "" + classId, "userId", "" + userId);
        // A missing classMember key and a JSON null both give null, so a user who left reads the
        // same as one who never joined.
        return o.has("classMember") && o.get("classMember").isJsonObject() ? o.getAsJsonObject("classMember").get("nickname").getAsString() : null;
    }
}
