/*
 * Connects each view field of AppointDetailsActivity to the view in its layout that has the
 * matching resource id, and later releases those fields. bind asks the ButterKnife Finder to find
 * each id in the given source. Where the field has a specific widget type, bind casts the view to
 * that type, then stores it on the target. unbind sets the same fields to null so the activity
 * stops holding its views. bind must run only after the layout holding these ids has been
 * inflated, because every lookup is required and fails when an id is absent.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

/**
 * The type parameter lets one binder serve AppointDetailsActivity and any subclass of it, since
 * all the fields are reached through T.
 */
public class AppointDetailsActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.user.AppointDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: findRequiredView searches source for the id, then
   * castView converts it to the field's declared type. The quoted text names the field, so an
   * error message says which field failed. The order of lookups follows the field order in the
   * activity and has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_appoint_detail, "field 'iv_appoint_detail'");
    target.iv_appoint_detail = finder.castView(view, R.id.iv_appoint_detail, "field 'iv_appoint_detail'");
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rl_teacher'");
    target.rl_teacher = finder.castView(view, R.id.rl_teacher, "field 'rl_teacher'");
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'iv_teacher'");
    target.iv_teacher = finder.castView(view, R.id.iv_teacher, "field 'iv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.tv_babyname, "field 'tv_babyname'");
    target.tv_babyname = finder.castView(view, R.id.tv_babyname, "field 'tv_babyname'");
    view = finder.findRequiredView(source, R.id.rl_babyname, "field 'rl_babyname'");
    target.rl_babyname = finder.castView(view, R.id.rl_babyname, "field 'rl_babyname'");
    // Fields typed as plain View, such as this divider and the other v_ fields, take the found
    // view directly with no cast step.
    view = finder.findRequiredView(source, R.id.v_babyname, "field 'v_babyname'");
    target.v_babyname = view;
    view = finder.findRequiredView(source, R.id.dutime, "field 'dutime'");
    target.dutime = finder.castView(view, R.id.dutime, "field 'dutime'");
    view = finder.findRequiredView(source, R.id.rl_dutime, "field 'rl_dutime'");
    target.rl_dutime = finder.castView(view, R.id.rl_dutime, "field 'rl_dutime'");
    view = finder.findRequiredView(source, R.id.v_dutime, "field 'v_dutime'");
    target.v_dutime = view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // The id rl_type is stored in the field named type, so the description names the field rather
    // than the id. Renaming either one means changing this pair of lines to match.
    view = finder.findRequiredView(source, R.id.rl_type, "field 'type'");
    target.type = finder.castView(view, R.id.rl_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.v_type, "field 'v_type'");
    target.v_type = view;
    view = finder.findRequiredView(source, R.id.tv_storename, "field 'tv_storename'");
    target.tv_storename = finder.castView(view, R.id.tv_storename, "field 'tv_storename'");
    view = finder.findRequiredView(source, R.id.rl_storename, "field 'rl_storename'");
    target.rl_storename = finder.castView(view, R.id.rl_storename, "field 'rl_storename'");
    view = finder.findRequiredView(source, R.id.v_storename, "field 'v_storename'");
    target.v_storename = view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.rl_course_name, "field 'rl_course_name'");
    target.rl_course_name = finder.castView(view, R.id.rl_course_name, "field 'rl_course_name'");
    view = finder.findRequiredView(source, R.id.v_course_name, "field 'v_course_name'");
    target.v_course_name = view;
    view = finder.findRequiredView(source, R.id.tv_buyPric, "field 'tv_buyPric'");
    target.tv_buyPric = finder.castView(view, R.id.tv_buyPric, "field 'tv_buyPric'");
    view = finder.findRequiredView(source, R.id.rl_buyPric, "field 'rl_buyPric'");
    target.rl_buyPric = finder.castView(view, R.id.rl_buyPric, "field 'rl_buyPric'");
    view = finder.findRequiredView(source, R.id.v_buyPric, "field 'v_buyPric'");
    target.v_buyPric = view;
    view = finder.findRequiredView(source, R.id.tv_cancelCause, "field 'tv_cancelCause'");
    target.tv_cancelCause = finder.castView(view, R.id.tv_cancelCause, "field 'tv_cancelCause'");
    view = finder.findRequiredView(source, R.id.tv_cancelCauseTitle, "field 'tv_cancelCauseTitle'");
    target.tv_cancelCauseTitle = finder.castView(view, R.id.tv_cancelCauseTitle, "field 'tv_cancelCauseTitle'");
    view = finder.findRequiredView(source, R.id.ll_gif_commit, "field 'll_gif_commit'");
    target.ll_gif_commit = finder.castView(view, R.id.ll_gif_commit, "field 'll_gif_commit'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.tv_gif, "field 'tv_gif'");
    target.tv_gif = finder.castView(view, R.id.tv_gif, "field 'tv_gif'");
    // The activity switches content and loadingView once the details arrive, so both must be bound
    // before any response is handled.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    // The binder does not attach listeners to tv_contact. The activity only sets its text, when
    // there is no teacher row.
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
  }

  /**
   * unbind clears exactly the fields bind assigns, one per line. A field added to or removed from
   * bind must get the same change here, or the activity would keep a stale view reference.
   */
  @Override public void unbind(T target) {
    target.iv_appoint_detail = null;
    target.rl_teacher = null;
    target.iv_teacher = null;
    target.tv_teacher_name = null;
    target.ll_chat = null;
    target.ll_phone = null;
    target.tv_babyname = null;
    target.rl_babyname = null;
    target.v_babyname = null;
    target.dutime = null;
    target.rl_dutime = null;
    target.v_dutime = null;
    target.tv_type = null;
    target.type = null;
    target.v_type = null;
    target.tv_storename = null;
    target.rl_storename = null;
    target.v_storename = null;
    target.tv_course_name = null;
    target.rl_course_name = null;
    target.v_course_name = null;
    target.tv_buyPric = null;
    target.rl_buyPric = null;
    target.v_buyPric = null;
    target.tv_cancelCause = null;
    target.tv_cancelCauseTitle = null;
    target.ll_gif_commit = null;
    target.tv_commit = null;
    target.tv_gif = null;
    target.content = null;
    target.loadingView = null;
    target.tv_contact = null;
  }
}
