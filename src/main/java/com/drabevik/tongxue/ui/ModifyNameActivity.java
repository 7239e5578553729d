/*
 * Lets the signed-in user edit a nickname and sends it through ModifyNamePresenter, which answers
 * through the ModifyNameView callbacks. The stored User from SPUtil supplies the id, and the
 * launching Intent supplies the "CLASSID" extra. On success the new name goes back to the caller
 * as the "NAME" result extra.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.ModifyNamePresenter;
import com.drabevik.tongxue.presenter.ModifyNamePresenterImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.ModifyNameView;
import com.tubb.common.ToastUtils;

public class ModifyNameActivity extends MvpActivity<ModifyNameView,ModifyNamePresenter>
implements View.OnClickListener, ModifyNameView {

    public ImageView backicon;
    public EditText name_ed;
    public TextView save_nickname;

    /**
     * Read once in onCreate (the activity has no base context while it is constructed).
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        user = SPUtil.getUser(this);
        backicon = (ImageView) findViewById(R.id.backicon);
        name_ed = (EditText) findViewById(R.id.name_ed);
        save_nickname = (TextView) findViewById(R.id.save_nickname);
        backicon.setOnClickListener(this);
        save_nickname.setOnClickListener(this);
    }

    @NonNull
    @Override
    public ModifyNamePresenter createPresenter() {
        return new ModifyNamePresenterImpl(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_nickname:
                // CLASSID defaults to 1 when the caller sent none. The text is sent exactly as
                // typed, including empty text, and the 2 is passed unchanged.
                presenter.modifyname(getIntent().getLongExtra("CLASSID",1L),2,user.getId(),name_ed.getText().toString());
                break;
            case R.id.backicon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void modifySucc() {
        ToastUtils.show(mContext, "修改昵称成功!");
        Intent intent=new Intent();
        intent.putExtra("NAME",name_ed.getText().toString());
        // A caller that started this screen for a result gets code 200 with the edited text under
        // "NAME".
        setResult(200,intent);
        finish();
    }

    @Override
    public void modifyFail() {
        // On failure the screen stays open with the text intact, so the user can try again.
        ToastUtils.show(mContext, "修改昵称失败!");
    }
}
