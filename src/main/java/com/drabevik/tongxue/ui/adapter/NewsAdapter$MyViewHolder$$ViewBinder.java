/*
 * Generated ButterKnife binder that fills the view fields of NewsAdapter.MyViewHolder from a row
 * layout and clears them again. bind looks up each resource id with findRequiredView, which fails
 * if the view is absent, then castView converts it to the field's declared type. unbind nulls the
 * same sixteen fields. ButterKnife.bind in the holder's constructor reaches this class by its
 * name, so the class name and the field names must match the holder.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.NoScrollGridView_copy;

public class NewsAdapter$MyViewHolder$$ViewBinder<T extends NewsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument to each lookup is the text used in the error message when a view is missing
   * or has the wrong type. It names the field, not the id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_pic, "field 'user_pic'");
    target.user_pic = finder.castView(view, R.id.user_pic, "field 'user_pic'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.commit_time, "field 'commit_time'");
    target.commit_time = finder.castView(view, R.id.commit_time, "field 'commit_time'");
    // The id is content but the field is news_content, so renaming either side means editing both
    // the lookup and the message text.
    view = finder.findRequiredView(source, R.id.content, "field 'news_content'");
    target.news_content = finder.castView(view, R.id.content, "field 'news_content'");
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
    // line_item is stored as a plain View, so no cast is needed and any view type is accepted
    // under that id.
    view = finder.findRequiredView(source, R.id.line_item, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.ll_thumb_up, "field 'll_thumb_up'");
    target.ll_thumb_up = finder.castView(view, R.id.ll_thumb_up, "field 'll_thumb_up'");
  }

  /**
   * Every field set in bind is set back to null here, so the holder keeps no view references after
   * unbinding. A field added to bind needs a matching line here.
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
    target.ll_thumb_up = null;
  }
}
