/*
 * Shows a list of Syllabus entries as colored course cards, each sliding down into place when
 * drawn. The constructor fills a six-color palette and getCount reports the list size. getView
 * inflates a row and fills class time, course name, teacher and store name from the entry at that
 * position. It then picks the card color by position and starts the slide-in animation.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Syllabus;

import java.util.ArrayList;
import java.util.List;

public class CourseMeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty but is replaced by whatever list the constructor or setSyllabusList receives;
     * getCount treats a null list as zero rows.
     */
    private List<Syllabus> syllabusList = new ArrayList<>();
    private Syllabus syllabus;
    private List<Integer> color;

    public List<Syllabus> getSyllabusList() {
        return syllabusList;
    }

    public void setSyllabusList(List<Syllabus> syllabusList) {
        this.syllabusList = syllabusList;
    }

    public CourseMeListAdapter(Context context, List<Syllabus> syllabusList) {
        this.context = context;
        this.syllabusList = syllabusList;
        // Six ARGB card colors in a fixed order; getView cycles through them by position, so the
        // palette must keep exactly six entries to match the modulus there.
        color = new ArrayList<>();
        color.add(0xff13ca9a);
        color.add(0xff37adff);
        color.add(0xffff4f91);
        color.add(0xffffcc1c);
        color.add(0xffd57aff);
        color.add(0xff28cfff);
    }

    @Override
    public int getCount() {
        return syllabusList == null ? 0 : syllabusList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return syllabusList.size();
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.item_courselist, null);
        syllabus = syllabusList.get(position);
        TextView tv_item_course_classtime = (TextView) view.findViewById(R.id.tv_item_course_classtime);
        TextView tv_item_course_coursename = (TextView) view.findViewById(R.id.tv_item_course_coursename);
        TextView tv_item_course_teachername = (TextView) view.findViewById(R.id.tv_item_course_teachername);
        TextView tv_item_course_storeName = (TextView) view.findViewById(R.id.tv_item_course_storeName);
        RelativeLayout rv_item_course_bg = (RelativeLayout) view.findViewById(R.id.rv_item_course_bg);

        tv_item_course_classtime.setText(syllabus.getClassTime());
        tv_item_course_coursename.setText(syllabus.getCourseName());
        tv_item_course_teachername.setText(syllabus.getTeacherName());
        tv_item_course_storeName.setText(syllabus.getStoreName());
        // Position selects the color by remainder, e.g. position 8 gives 8 % 6 = 2, the third
        // color, and rows 0 and 6 share the first.
        rv_item_course_bg.setBackgroundColor(color.get(position%6));

        // The Y start offset is relative to the row's own height and scales with the list size:
        // with 4 entries the row starts four row-heights above its place and slides down to offset
        // 0 over 200 ms.
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0F *syllabusList.size(), Animation.RELATIVE_TO_SELF,
                0.0f);
        mShowAction.setDuration(200);
        view.startAnimation(mShowAction);

        return view;
    }
}
