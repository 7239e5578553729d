/*
 * Confirms that an appointment was submitted and offers two exits. Each exit posts an EventBus
 * event for other screens to act on and then closes this screen.
 */
package com.drabevik.tongxue.ui.appoint;

import android.os.Bundle;

import butterknife.OnClick;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

import de.greenrobot.event.EventBus;

public class SubmitAppointSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_appoint_succ);
        setNavTitle("提交成功");
    }


    @OnClick(R.id.tvMyAppoint)
    public  void myAppointClick(){
        // Posted as sticky so that a subscriber registering after this screen closes still
        // receives the request to show the user's appointments.
        EventBus.getDefault().postSticky(new ToMyAppointEvent());
        finish();
    }

    @OnClick(R.id.tvHome)
    public  void homeClick(){
        // A plain post reaches only subscribers that are registered at the moment it is sent.
        EventBus.getDefault().post(new ToHomeEvent());
        finish();
    }
}
