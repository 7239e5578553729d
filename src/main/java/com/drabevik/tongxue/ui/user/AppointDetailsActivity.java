/*
 * Shows the details of one appointment and offers contact, comment and coupon actions for it.
 * onCreate reads the "id" extra and asks the presenter for the details. The presenter answers
 * through fenchAppointDetails, which reveals the content, fills each row or hides it when its
 * response field is null, and attaches the click handlers. A phone click leads to phone(), which
 * asks for the user's own number and sends it, with the store id and the chosen contact number, to
 * presenter.freePhone. phoneSwitchSucc and phoneSwitchFail then report the outcome. The
 * pickerDialog and selectView fields last across clicks, so the number picker is built only once.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.AppointDetailsResponse;
import com.drabevik.tongxue.presenter.user.AppointDetailsPresenter;
import com.drabevik.tongxue.presenter.user.AppointDetailsPresenterImpl;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.store.BillCouponActivity;
import com.drabevik.tongxue.ui.store.CommentStoreActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.AppointDetailsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

/**
 * Through MvpActivity, the view interface and the presenter type are tied together; the presenter
 * used below comes from createPresenter.
 */
public class AppointDetailsActivity extends MvpActivity<AppointDetailsView, AppointDetailsPresenter> implements AppointDetailsView {

    /**
     * These fields are package-private so the binder class in the same package can assign them and
     * clear them directly.
     */
    @Bind(R.id.iv_appoint_detail)
    ImageView iv_appoint_detail;
    @Bind(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @Bind(R.id.iv_teacher)
    ImageView iv_teacher;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.tv_babyname)
    TextView tv_babyname;
    @Bind(R.id.rl_babyname)
    RelativeLayout rl_babyname;
    @Bind(R.id.v_babyname)
    View v_babyname;
    @Bind(R.id.dutime)
    TextView dutime;
    @Bind(R.id.rl_dutime)
    RelativeLayout rl_dutime;
    @Bind(R.id.v_dutime)
    View v_dutime;
    @Bind(R.id.tv_type)
    TextView tv_type;
    /**
     * The id rl_type is bound to a field named type, while the id tv_type keeps its own name.
     */
    @Bind(R.id.rl_type)
    RelativeLayout type;
    @Bind(R.id.v_type)
    View v_type;
    @Bind(R.id.tv_storename)
    TextView tv_storename;
    @Bind(R.id.rl_storename)
    RelativeLayout rl_storename;
    @Bind(R.id.v_storename)
    View v_storename;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.rl_course_name)
    RelativeLayout rl_course_name;
    @Bind(R.id.v_course_name)
    View v_course_name;
    @Bind(R.id.tv_buyPric)
    TextView tv_buyPric;
    @Bind(R.id.rl_buyPric)
    RelativeLayout rl_buyPric;
    @Bind(R.id.v_buyPric)
    View v_buyPric;
    @Bind(R.id.tv_cancelCause)
    TextView tv_cancelCause;
    @Bind(R.id.tv_cancelCauseTitle)
    TextView tv_cancelCauseTitle;
    @Bind(R.id.ll_gif_commit)
    LinearLayout ll_gif_commit;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.tv_gif)
    TextView tv_gif;
    @Bind(R.id.content)
    RelativeLayout content;
    @Bind(R.id.loadingView)
    TextView loadingView;
    @Bind(R.id.tv_contact)
    TextView tv_contact;

    /**
     * This is the screen's only entry point; it starts the single details request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_details);
        setNavTitle("预约详情");
        Intent intent = getIntent();
        // The starting Intent must carry extras. With no extras bundle, getExtras() returns null
        // and this line throws. A missing "id" key passes null on to the presenter.
        String id = intent.getExtras().getString("id");
        presenter.fetchAppointDetails(id);
    }

    @NonNull
    @Override
    public AppointDetailsPresenter createPresenter() {
        return new AppointDetailsPresenterImpl(mContext);
    }

    /**
     * Created on the first click that finds more than one store number, then reused on every later
     * click.
     */
    private PickerDialog pickerDialog;
    /**
     * Holds the inflated picker content. Because the phone list is fixed when the response
     * arrives, one build stays correct for every later show.
     */
    private View selectView;

    @Override
    public void fenchAppointDetails(final AppointDetailsResponse appointDetailsResponse) {
        content.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // The status string is parsed to an int. Values 1 to 6 pick appointflag_0 to
        // appointflag_5. Values 4 to 6 also show the comment and coupon row, and 6 then hides the
        // coupon entry. Any other number leaves the image and row as the layout defines them. A
        // non-numeric status throws NumberFormatException.
        switch (Integer.parseInt(appointDetailsResponse.getAppoint().getAdviserStatus())) {
            case 1:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_0);
                break;
            case 2:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_1);
                break;
            case 3:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_2);
                break;
            case 4:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_3);
                ll_gif_commit.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_4);
                ll_gif_commit.setVisibility(View.VISIBLE);
                break;
            case 6:
                iv_appoint_detail.setImageResource(R.drawable.appointflag_5);
                ll_gif_commit.setVisibility(View.VISIBLE);
                tv_gif.setVisibility(View.GONE);
                break;
        }

        // A null chat user id hides the teacher row and relabels the contact text. Otherwise the
        // avatar is loaded only when its URL is non-null, and the name is always set.
        if (appointDetailsResponse.getAppoint().getEntOpenimUserid() == null) {
            rl_teacher.setVisibility(View.GONE);
            tv_contact.setText("联系机构");
        } else {
            if (appointDetailsResponse.getAppoint().getEntAvatar() != null) {
                ImageLoader.getInstance().displayImage(appointDetailsResponse.getAppoint().getEntAvatar(), iv_teacher, ImageDisplayOptUtils.getUserDisplayOpt());
            }
            tv_teacher_name.setText(appointDetailsResponse.getAppoint().getEntRealname());
        }
        // The same null check decides whether the chat entry opens a conversation with that user
        // id or is hidden.
        if (appointDetailsResponse.getAppoint().getEntOpenimUserid() != null) {
            ll_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMManager.startChatting(mContext, appointDetailsResponse.getAppoint().getEntOpenimUserid());
                }
            });
        } else {
            ll_chat.setVisibility(View.GONE);
        }
        // The phone string is read once, here, and captured by the click listener below.
        final String phones = appointDetailsResponse.getAppoint().getStore().getPhone();
        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no EntUsername, the store's comma-separated phone field is used. For
                // example, "111,222" splits into two parts and opens a picker with two rows. A
                // single part passes that part to phone().
                if (appointDetailsResponse.getAppoint().getEntUsername() == null) {
                    final String[] phonesArray = phones.split(",");
                    if (phonesArray.length > 1) {
                        // The dialog is shared by both the number rows and the cancel button, so
                        // it is created before either listener needs to dismiss it.
                        if (pickerDialog == null) {
                            pickerDialog = new PickerDialog(mContext);
                        }
                        // One row is inflated per number, in split order. For "111,222", two rows
                        // are added to ll_popup, and each row's listener holds its own index.
                        if (selectView == null) {
                            selectView = LayoutInflater.from(mContext).inflate(R.layout.pop_appointdetails, null);
                            Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                            LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                            for (int i = 0; i < phonesArray.length; i++) {
                                View view2 = View.inflate(mContext, R.layout.pop_appointdetails_add, null);
                                ll_popup.addView(view2);
                                // Each listener needs a final copy of the loop index, so every row
                                // sends its own number.
                                final int finalI = i;
                                TextView tv_phone = (TextView) view2.findViewById(R.id.tv_phone);
                                tv_phone.setText(phonesArray[finalI]);
                                view2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        phone(appointDetailsResponse.getAppoint(), phonesArray[finalI]);
                                        // phone() opens a separate dialog, so the picker is
                                        // dismissed after handing off the chosen number.
                                        pickerDialog.dismiss();
                                    }
                                });
                            }
                            item_pop_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerDialog.dismiss();
                                }
                            });
                        }
                        pickerDialog.showBottom(selectView);
                    } else {
                        // A string with no comma gives one part. For example, "111" gives ["111"],
                        // and an empty string gives [""], which phone() then receives as the
                        // target number.
                        phone(appointDetailsResponse.getAppoint(), phonesArray[0]);
                    }

                } else {
                    // A non-null EntUsername is used as the only target, and the store's numbers
                    // are skipped.
                    phone(appointDetailsResponse.getAppoint(), appointDetailsResponse.getAppoint().getEntUsername());
                }

            }
        });
        // Each optional row follows the same rule: a null value hides both the row and the divider
        // view under it, and otherwise fills its text.
        if (appointDetailsResponse.getAppoint().getChildInfo() == null) {
            rl_babyname.setVisibility(View.GONE);
            v_babyname.setVisibility(View.GONE);
        } else {
            tv_babyname.setText(appointDetailsResponse.getAppoint().getChildInfo());
        }
        if (appointDetailsResponse.getAppoint().getTimeBucket() == null) {
            rl_dutime.setVisibility(View.GONE);
            v_dutime.setVisibility(View.GONE);
        } else {
            dutime.setText(appointDetailsResponse.getAppoint().getTimeBucket());
        }
        // The method value "4" selects the first label; any other value selects the second.
        if (appointDetailsResponse.getAppoint().getMethods().equals("4")) {
            tv_type.setText("活动报名");
        } else {
            tv_type.setText("预约试听");
        }
        if (appointDetailsResponse.getAppoint().getStore().getStoreName() == null) {
            rl_storename.setVisibility(View.GONE);
            v_storename.setVisibility(View.GONE);
        } else {
            tv_storename.setText(appointDetailsResponse.getAppoint().getStore().getStoreName());
        }
        if (appointDetailsResponse.getAppoint().getCourseName() == null) {

            rl_course_name.setVisibility(View.GONE);
            v_course_name.setVisibility(View.GONE);
        } else {
            tv_course_name.setText(appointDetailsResponse.getAppoint().getCourseName());
        }
        if (appointDetailsResponse.getAppoint().getBuyPrice() == null) {

            rl_buyPric.setVisibility(View.GONE);
            v_buyPric.setVisibility(View.GONE);
        } else {
            tv_buyPric.setText(appointDetailsResponse.getAppoint().getBuyPrice());
        }
        // The cancel cause comes from the response itself, not from the appointment. When it is
        // null, both the text and its title are hidden.
        if (appointDetailsResponse.getCancelCause() == null) {

            tv_cancelCause.setVisibility(View.GONE);
            tv_cancelCauseTitle.setVisibility(View.GONE);
        } else {
            tv_cancelCause.setText(appointDetailsResponse.getCancelCause());
        }
        //点击评论
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentStoreActivity.class);
                // Concatenating with "" turns the store id into a String extra. The target screen
                // reads storeId as a string.
                intent.putExtra("storeId", "" + appointDetailsResponse.getAppoint().getStore().getId());
                NavUtils.toActivity(mContext, intent);
            }
        });
        //点击优惠券
        tv_gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BillCouponActivity.class);
                // The coupon screen gets the same storeId string plus the appointment id,
                // converted to a string in the same way.
                intent.putExtra("storeId", "" + appointDetailsResponse.getAppoint().getStore().getId());
                intent.putExtra("appointId", "" + appointDetailsResponse.getAppoint().getId());
                NavUtils.toActivity(mContext, intent);
            }
        });
    }

    /**
     * The presenter calls this after freePhone succeeds; phoneSwitchFail below is its counterpart
     * for failure.
     */
    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext, "转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(mContext, "转接失败，请重试一次吧");
    }

    /**
     * Builds a new centered dialog on every call. The phones parameter is the single number to
     * connect to, and the number typed by the user is collected separately.
     */
    public void phone(final Appoint appoint, final String phones) {
        final PickerDialog mDialog = new PickerDialog(mContext);
        ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        // The stored user's username is put in the field when it is non-empty, with the cursor
        // placed after its last character.
        User user = SPUtil.getUser(mContext);
        String username = user.getUsername();
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtPhoneNum.getText().toString();
                // Empty input keeps the dialog open and shows a prompt. Otherwise the request goes
                // out with the typed number, the store id and the target number, and the dialog
                // closes.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入您的手机号哦~");
                } else {
                    presenter.freePhone(mobile, "" + appoint.getStore().getId(), phones);
                    mDialog.dismiss();
                }
            }
        });
        mDialog.showCenter(mDialogView);
    }
}
