/*
 * Profile editor built on Mosby MVP. The activity fills the avatar, nickname and child fields from
 * the user stored in SPUtil and forwards each save to UserInfoEditorPresenter. The gender picker
 * and the child save button both change one Child object, mChild, before it is sent. An avatar
 * goes through the system picker, then a copy in the cache directory, then the presenter's upload.
 * The presenter reports back through the UserInfoEditorView methods, whose success handlers reread
 * the user from SPUtil rather than using the typed values.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.user.UserInfoEditorPresenter;
import com.drabevik.tongxue.presenter.user.UserInfoEditorPresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.UserInfoEditorView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the avatar (a picked photo, uploaded as a file), the nickname and the first child's name,
 * birthday and gender of the logged-in user.
 */
public class UserInfoEditorActivity extends MvpActivity<UserInfoEditorView, UserInfoEditorPresenter> implements UserInfoEditorView {
    /**
     * Request code that ties the gallery pick to the check in onActivityResult.
     */
    public static final int PICK_AVATAR_REQ_CODE = 1;
    CircleImageView ivUserHeader;
    EditText edtNickname;
    EditText edtChildName;
    TextView tvChildBirthday;
    TextView tvChildGender;
    /**
     * The first stored child, or a fresh Child when the user has none; the gender picker and the
     * child save button both write to it.
     */
    private Child mChild;
    /**
     * Created on first use, then reused by both pickers; their item handlers dismiss it.
     */
    private PickerDialog mPickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_editor);
        setNavTitle("个人资料");
        ivUserHeader = (CircleImageView) findViewById(R.id.ivUserHeader);
        edtNickname = (EditText) findViewById(R.id.edtNickname);
        edtChildName = (EditText) findViewById(R.id.edtChildName);
        tvChildBirthday = (TextView) findViewById(R.id.tvChildBirthday);
        tvChildGender = (TextView) findViewById(R.id.tvChildGender);
        User user = SPUtil.getUser(mContext);
        ImageLoader.getInstance().displayImage(user.getAvatar(), ivUserHeader, ImageDisplayOptUtils.getUserDisplayOpt());
        edtNickname.setText(user.getNickname());
        // Only the first child is edited; a null or empty list yields a new Child, so a save then
        // sends a child built from scratch.
        mChild = user.getChilds() == null || user.getChilds().isEmpty() ? new Child() : user.getChilds().get(0);
        edtChildName.setText(mChild.getName());
        tvChildBirthday.setText(mChild.getBirthday());
        tvChildGender.setText(genderText(mChild.getGender()));

        ivUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_AVATAR_REQ_CODE);
            }
        });
        findViewById(R.id.tvSaveNickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nickname is trimmed before sending; the field is refreshed from storage only
                // in updateNickNameSucc.
                presenter.updateNickName(edtNickname.getText().toString().trim());
            }
        });
        tvChildBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthday();
            }
        });
        tvChildGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickGender();
            }
        });
        findViewById(R.id.tvSaveChild).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and birthday are copied from the views at save time, while gender is
                // already on mChild from the picker. A birthday that was never set goes back as an
                // empty string, because the label's text is what is read.
                mChild.setName(edtChildName.getText().toString().trim());
                mChild.setBirthday(tvChildBirthday.getText().toString());
                presenter.updateChild(mChild);
            }
        });
    }

    /**
     * Maps stored codes to labels: "m" to 男, "f" to 女, and anything else, including null, to an
     * empty label.
     */
    private static String genderText(String gender) {
        return "m".equals(gender) ? "男" : "f".equals(gender) ? "女" : "";
    }

    private void pickBirthday() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
        final DatePicker datePicker = new DatePicker((PickerView) view.findViewById(R.id.pvYear),
                (PickerView) view.findViewById(R.id.pvMonth), (PickerView) view.findViewById(R.id.pvDay));
        // The offered years run from 2000 through the device's current year.
        datePicker.start(2000, Calendar.getInstance().get(Calendar.YEAR));
        view.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label changes here; mChild gets this birthday when the child is saved.
                tvChildBirthday.setText(DateUtils.formatDate(datePicker.getSelectedYear(),
                        datePicker.getSelectedMonth(), datePicker.getSelectedDay()));
                mPickerDialog.dismiss();
            }
        });
        showPicker(view);
    }

    private void pickGender() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_sex, null);
        view.findViewById(R.id.item_pop_boy).setOnClickListener(genderListener("m"));
        view.findViewById(R.id.item_pop_girl).setOnClickListener(genderListener("f"));
        // Cancel passes null, which dismisses the dialog without touching mChild or the label.
        view.findViewById(R.id.item_pop_cancel).setOnClickListener(genderListener(null));
        showPicker(view);
    }

    private View.OnClickListener genderListener(final String gender) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gender != null) {
                    mChild.setGender(gender);
                    tvChildGender.setText(genderText(gender));
                }
                mPickerDialog.dismiss();
            }
        };
    }

    private void showPicker(View view) {
        // Built lazily, so both pickers share one dialog instance.
        if (mPickerDialog == null) mPickerDialog = new PickerDialog(this);
        mPickerDialog.showBottom(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for this request code, an accepted result and a non-null content URI, so
        // cancelling the picker does nothing.
        if (requestCode == PICK_AVATAR_REQ_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The file name is fixed, so each pick overwrites the previous copy in the cache
            // directory.
            File file = new File(getCacheDir(), "avatar.jpg");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // The nested try/finally closes the output before the input, and closes both even
                // when a read or a write throws.
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        // Copies in 8192-byte chunks until read returns -1 at the end of the
                        // stream.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                // The upload starts only after both streams are closed, so the presenter gets the
                // complete file.
                presenter.updateAvatar(file);
            } catch (IOException e) {
                // An unreadable URI or a failed write ends here with a toast, and the presenter is
                // not called.
                ToastUtils.show(mContext, "读取图片失败");
            }
        }
    }

    @NonNull
    @Override
    public UserInfoEditorPresenter createPresenter() {
        // Mosby asks for the presenter through this method and attaches this activity as its view.
        return new UserInfoEditorPresenterImpl(mContext);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog and its view are built on first use and reused, so later calls only change
        // the message text.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
        }
        ((TextView) mDialogView.findViewById(R.id.tvLoadingInfo)).setText(msg);
        mDialog.showCenter(mDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void updateNickNameSucc() {
        // Rereads the nickname from SPUtil, so the field shows what is now stored rather than what
        // was typed.
        edtNickname.setText(SPUtil.getUser(mContext).getNickname());
    }

    @Override
    public void updateAvatarSucc() {
        // Reloads the avatar URL from the stored user, so the header shows the uploaded image
        // rather than the local file.
        ImageLoader.getInstance().displayImage(SPUtil.getUser(mContext).getAvatar(), ivUserHeader, ImageDisplayOptUtils.getUserDisplayOpt());
    }

    @Override
    public void updateChildSucc() {
    }
}
