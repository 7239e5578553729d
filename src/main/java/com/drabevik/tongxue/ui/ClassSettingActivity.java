/*
 * Settings screen for one class: it shows a name loaded through the presenter, opens a rename
 * screen, and asks for confirmation before leaving the class. onCreate reads the class id and the
 * signed-in user, then requests the member record whose nickname fills the class name label
 * through getSingleMemberSucc. The rename screen is started for result with request code 200, and
 * a result code of 200 with a NAME extra replaces the label. Confirming the exit calls the
 * presenter, whose success callback closes this screen.
 */
package com.drabevik.tongxue.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.ClassMemberInfo;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.news.ClassSettingPresenter;
import com.drabevik.tongxue.presenter.news.ClassSettingPresenterImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.ExitClassView;
import com.tubb.common.ToastUtils;

public class ClassSettingActivity extends MvpActivity<ExitClassView,ClassSettingPresenter> implements View.OnClickListener,ExitClassView{
    public ImageView backicon;
    public RelativeLayout name_info;
    public RelativeLayout exit_class;
    public TextView classname;
    /**
     * Read from the intent once in onCreate and reused for the member lookup, the rename screen
     * and the exit request; -1 when the extra is missing.
     */
    private long classId;
    private ClassMemberInfo classMember;
    /**
     * Read in onCreate: the activity has no base context while it is constructed.
     */
    User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_setting);
        user = SPUtil.getUser(this);

        classId=getIntent().getLongExtra("CLASSID",-1);

        // The same three values, class id, 2 and the user id, are passed to exitClass when the
        // exit is confirmed.
        presenter.getSingleMember(classId,2,user.getId());

        backicon=(ImageView)findViewById(R.id.backicon);
        name_info=(RelativeLayout)findViewById(R.id.name_info);
        exit_class=(RelativeLayout)findViewById(R.id.exit_class);
        classname=(TextView)findViewById(R.id.class_name);
        backicon.setOnClickListener(this);
        name_info.setOnClickListener(this);
        exit_class.setOnClickListener(this);

    }

    @NonNull
    @Override
    public ClassSettingPresenter createPresenter() {
        return new ClassSettingPresenterImpl(mContext);
    }

    @Override
    public void onClick(View v) {
    switch (v.getId())
    {
        case R.id.name_info:
            Intent intent=new Intent(this,ModifyNameActivity.class);
            intent.putExtra("CLASSID",classId);
            // Request code 200 must match the check in onActivityResult, or the new name is never
            // shown.
            startActivityForResult(intent,200);
            break;

        case R.id.exit_class:
            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
            // The dialog is shown before its window content is replaced, so the custom
            // dialog_main_info layout is what appears on screen.
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.dialog_main_info);
            TextView title= (TextView) window.findViewById(R.id.tv_dialog_title);
            title.setText("提示");
            TextView message= (TextView) window.findViewById(R.id.tv_dialog_message);
            message.setText("您确定要退出班级吗？");
            TextView tv_dialog_queding= (TextView) window.findViewById(R.id.tv_dialog_queding);
            tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the exit request starts, and the result comes back
                    // through exitClassSucc or exitClassFail.
                    alertDialog.dismiss();
                    presenter.exitClass(classId,2,user.getId());

                }
            });
            TextView tv_dialog_quxiao= (TextView) window.findViewById(R.id.tv_dialog_quxiao);
            tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            break;

        case R.id.backicon:
            finish();
            break;
    }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 200; any other result leaves the label unchanged, and data is only
        // read in the matching case.
        if (requestCode==200&&resultCode==200)
        {
            classname.setText(data.getStringExtra("NAME"));
        }
    }

    @Override
    public void exitClassSucc() {
        ToastUtils.show(mContext,"成功退出班级!");
        // The screen closes only on success; on failure it stays open so the exit can be tried
        // again.
        finish();

    }

    @Override
    public void exitClassFail() {
        ToastUtils.show(mContext,"退出班级失败!");

    }

    @Override
    public void getSingleMemberSucc(ClassMemberInfo classMember) {
       classname.setText(classMember.getNickname().toString());
    }
}
