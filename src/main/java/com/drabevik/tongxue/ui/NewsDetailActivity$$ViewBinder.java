/*
 * Connects the post detail layout to its activity. bind looks up each required view by id, casts
 * it into the matching public field of the target, and attaches debounced click listeners that
 * forward to the target's comment, share, commit_comment, back and praise methods. unbind clears
 * the fields again. bind must run after the target's layout has been set, because findRequiredView
 * fails when an id is absent from it.
 */
package com.drabevik.tongxue.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.NoScrollGridView_copy;

/**
 * The binder writes straight into the target's fields, so every bound field must stay non-private.
 * The type bound lets one binder serve NewsDetailActivity or any subclass.
 */
public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. castView converts each result to the field's
    // declared type, and the quoted string is the description used in the error when the id is
    // missing or the type does not match.
    View view;
    view = finder.findRequiredView(source, R.id.user_pic, "field 'user_pic'");
    target.user_pic = finder.castView(view, R.id.user_pic, "field 'user_pic'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.commit_time, "field 'commit_time'");
    target.commit_time = finder.castView(view, R.id.commit_time, "field 'commit_time'");
    // The id content_detail fills the field news_content, so the layout id and the field name
    // differ; the description string follows the field.
    view = finder.findRequiredView(source, R.id.content_detail, "field 'news_content'");
    target.news_content = finder.castView(view, R.id.content_detail, "field 'news_content'");
    view = finder.findRequiredView(source, R.id.dongtai_picdisplay, "field 'dongtai_picdisplay'");
    target.dongtai_picdisplay = finder.castView(view, R.id.dongtai_picdisplay, "field 'dongtai_picdisplay'");
    view = finder.findRequiredView(source, R.id.video_more, "field 'video_more'");
    target.video_more = finder.castView(view, R.id.video_more, "field 'video_more'");
    view = finder.findRequiredView(source, R.id.praise_container, "field 'praise_container'");
    target.praise_container = finder.castView(view, R.id.praise_container, "field 'praise_container'");
    view = finder.findRequiredView(source, R.id.praise_more, "field 'praise_more'");
    target.praise_more = finder.castView(view, R.id.praise_more, "field 'praise_more'");
    view = finder.findRequiredView(source, R.id.thumb_up, "field 'thumb_up'");
    target.thumb_up = finder.castView(view, R.id.thumb_up, "field 'thumb_up'");
    view = finder.findRequiredView(source, R.id.comment_container, "field 'comment_container'");
    target.comment_container = finder.castView(view, R.id.comment_container, "field 'comment_container'");
    view = finder.findRequiredView(source, R.id.comment_more, "field 'comment_more'");
    target.comment_more = finder.castView(view, R.id.comment_more, "field 'comment_more'");
    // line is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_item, "field 'line'");
    target.line = view;
    // The field and the click method share R.id.comment, so the listener goes on the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, which keeps a double tap from calling target.comment twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.one, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.one, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'comment_ed'");
    target.comment_ed = finder.castView(view, R.id.edit_comment, "field 'comment_ed'");
    // The send button is bound to commit_comment here, but the activity later calls
    // setOnClickListener on the same view, which replaces this debounced listener.
    view = finder.findRequiredView(source, R.id.fasong, "field 'commentCommit' and method 'commit_comment'");
    target.commentCommit = finder.castView(view, R.id.fasong, "field 'commentCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit_comment();
      }
    });
    // backicon_newsdetail and ll_thumb_up have no field; they are looked up only to attach click
    // listeners.
    view = finder.findRequiredView(source, R.id.backicon_newsdetail, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_thumb_up, "method 'praise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.praise();
      }
    });
  }

  /**
   * Only fields are cleared. The click listeners stay on the views and still hold a reference to
   * the target.
   */
  @Override public void unbind(T target) {
    target.user_pic = null;
    target.user_name = null;
    target.commit_time = null;
    target.news_content = null;
    target.dongtai_picdisplay = null;
    target.video_more = null;
    target.praise_container = null;
    target.praise_more = null;
    target.thumb_up = null;
    target.comment_container = null;
    target.comment_more = null;
    target.line = null;
    target.comment = null;
    target.delete = null;
    target.share = null;
    target.scrollView = null;
    target.comment_ed = null;
    target.commentCommit = null;
  }
}
