/*
 * Shows four order-category rows, and each row opens the same CourseOrderActivity. Each row
 * differs only in the integer "tag" extra and the "title" string extra it passes. The four rows
 * map as courses 1, vouchers 2, events 3 and group buys 4. The views are looked up and their
 * listeners attached in onCreateView; the lifecycle overrides only call through to the superclass.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabevik.tongxue.R;
import com.tubb.common.NavUtils;

public class AllOrderFragment extends Fragment {
  private RelativeLayout rlOrder;
  private RelativeLayout rlEvent;
  private RelativeLayout rl_voucher;
  private RelativeLayout rl_tuangou;
  private View layoutView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent means the layout root's own layout_ attributes are not applied
    // from the container; the returned view is attached by the fragment machinery.
    layoutView = inflater.inflate(R.layout.fragment_allorder, null);
    rlOrder = (RelativeLayout) layoutView.findViewById(R.id.rlOrder);
    rlEvent = (RelativeLayout) layoutView.findViewById(R.id.rlEvent);
    rl_tuangou = (RelativeLayout) layoutView.findViewById(R.id.rl_tuangou);
    rl_voucher = (RelativeLayout) layoutView.findViewById(R.id.rl_voucher);
    // Each listener builds a fresh Intent at click time, so getActivity() is read when tapped
    // rather than when the view is created.
    rlOrder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent=new Intent(getActivity(),CourseOrderActivity.class);
        // The tag values (1 to 4) and title strings are the only thing that tells
        // CourseOrderActivity which category was chosen; keep each row's pair consistent.
        intent.putExtra("tag",1);
        intent.putExtra("title","课程");
        NavUtils.toActivity(getActivity(),intent);
      }
    });
    rlEvent.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent=new Intent(getActivity(),CourseOrderActivity.class);
        intent.putExtra("tag",3);
        intent.putExtra("title","活动");
        NavUtils.toActivity(getActivity(),intent);
      }
    });
    rl_tuangou.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent=new Intent(getActivity(),CourseOrderActivity.class);
        intent.putExtra("tag",4);
        intent.putExtra("title","团购");
        NavUtils.toActivity(getActivity(),intent);
      }
    });
    rl_voucher.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent=new Intent(getActivity(),CourseOrderActivity.class);
        intent.putExtra("tag",2);
        intent.putExtra("title","抵用券");
        NavUtils.toActivity(getActivity(),intent);
      }
    });
    // The same inflated view is kept in layoutView and returned.
    return layoutView;
  }
}
