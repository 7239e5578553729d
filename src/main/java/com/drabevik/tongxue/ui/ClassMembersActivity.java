/*
 * Shows the members of one class, split into a teacher list and a student list, and lets the user
 * phone or chat with a member from a bottom dialog. onCreate reads the class id from the launching
 * intent and asks the presenter for the members, which come back through fetchClassMemberSucc or
 * fetchClassMemberFail. Each clickable row gets its own listener that rebuilds the operation
 * dialog and stores it and its three action rows in shared fields, so the cancel and phone actions
 * dismiss whichever dialog was opened last. A phone action asks the presenter to connect the
 * signed-in user's number with the member's, and the outcome arrives at phoneSwitchSucc or
 * phoneSwitchFail.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.ClassMemberInfo;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.news.ClassMembersPresenter;
import com.drabevik.tongxue.presenter.news.ClassMembersPresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.ClassMembersView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ClassMembersActivity extends MvpActivity<ClassMembersView,ClassMembersPresenter> implements View.OnClickListener,ClassMembersView {




    public ImageView backicon;
    public LinearLayout mLinearLayout_teacher;
    public LinearLayout mLinearLayout_student;
    /**
     * Rebuilt on every row click; the phone and cancel listeners dismiss whatever dialog this
     * field holds when they run.
     */
    private PickerDialog memberOperationDialog;
    private View memberOperationView;
    public LinearLayout mLinearLayout_phone;
    public LinearLayout mLinearLayout_chat;
    public LinearLayout mLinearLayout_cancle;
    /**
     * Signed-in user; its username is the calling side of each phone request and its id is
     * compared against student rows.
     */
    private User me;




    /**
     * Last list handed to fetchClassMemberSucc; when it is null no rows are added.
     */
    private List<ClassMemberInfo> memberlist;
     /**
      * Reassigned to each new row while the list is built; the row listeners take their member
      * data from final locals, not from this field.
      */
     public View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_members);

        // Must be set before any row can be clicked, since both the phone action and the student
        // self check read it.
        me=SPUtil.getUser(mContext);
        backicon=(ImageView)findViewById(R.id.backicon);
        mLinearLayout_teacher=(LinearLayout)findViewById(R.id.teacher_members);
        mLinearLayout_student=(LinearLayout)findViewById(R.id.student_members);
        backicon.setOnClickListener(this);


        // When the intent carries no CLASSID extra, -1 is passed on to the presenter as the class
        // id.
        final Long classId=getIntent().getLongExtra("CLASSID",-1);

        presenter.fetchClassMembers(classId);

    }

    @NonNull
    @Override
    public ClassMembersPresenter createPresenter() {
        return new ClassMembersPresenterImpl(mContext);
    }

    @Override
    public void onClick(View v) {

     // Only the back icon is registered with this listener; member rows use their own anonymous
     // listeners.
     switch (v.getId())
     {
         case R.id.backicon:
             finish();
             break;
     }
    }

    //转接
    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext,"转接成功，请留意一下来电哦");
    }

    //转接
    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(mContext,"转接失败，请重试一次吧");
    }

    @Override
    public void fetchClassMemberSucc(final ArrayList<ClassMemberInfo> memberList) {

        memberlist=memberList;
        if (memberlist!=null)
        {
            for (int i=0;i<memberlist.size();i++)
            {
                // Identity 1 puts the member in the teacher container and any other value puts it
                // in the student container; for example identities [1, 2, 2] give one teacher row
                // and two student rows.
                if (memberlist.get(i).getIdentity()==1)
                {

                    // Each row inflates a fresh classmemberview; nickname and username are set as
                    // text and the avatar URL is loaded by ImageLoader.
                    view= LayoutInflater.from(this).inflate(R.layout.classmemberview,null);
                    TextView nickname=(TextView) view.findViewById(R.id.nickname) ;
                    nickname.setText(memberlist.get(i).getNickname().toString());
                    TextView username=(TextView)view.findViewById(R.id.username);
                    username.setText(memberlist.get(i).getUsername().toString());
                    ImageView userpic=(ImageView)view.findViewById(R.id.user_pic);
                    ImageLoader.getInstance().displayImage(memberlist.get(i).getAvatar(),
                            userpic, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                    mLinearLayout_teacher.addView(view);
                    // Captured as finals so each row's dialog acts on its own member after the
                    // loop moves on; the username is what freePhone receives as the number to
                    // reach.
                    final String phone=memberlist.get(i).getUsername().toString();
                    final String openimUserid=memberlist.get(i).getOpenimUserid();

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog and view are built on every click, so no listener
                            // carries over from a previously opened row.
                            memberOperationDialog=new PickerDialog(mContext);
                            memberOperationView= LayoutInflater.from(mContext).inflate(R.layout.dialog_memberop, null);
                            mLinearLayout_phone=(LinearLayout) memberOperationView.findViewById(R.id.member_phone);
                            mLinearLayout_chat=(LinearLayout) memberOperationView.findViewById(R.id.member_chat);
                            mLinearLayout_cancle=(LinearLayout) memberOperationView.findViewById(R.id.cancle);
                            // Teacher rows with no OpenIM id hide the chat entry and attach no
                            // chat listener at all.
                            if (openimUserid==null)
                            {
                                mLinearLayout_chat.setVisibility(View.GONE);
                            }else {
                                mLinearLayout_chat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, OpenimChatActivity.class);
                                        intent.putExtra("USERID",openimUserid);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }


                            mLinearLayout_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    memberOperationDialog.dismiss();
                                }
                            });

                            mLinearLayout_phone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e("gtt",phone);
                                    String username=me.getUsername();
                                    // The caller is the signed-in user's username and the callee
                                    // the member's; the dialog closes at once and the result is
                                    // reported later through phoneSwitchSucc or phoneSwitchFail.
                                    presenter.freePhone(username,phone);
                                    memberOperationDialog.dismiss();

                                }
                            });

                            memberOperationDialog.showBottom(memberOperationView);


                        }
                    });



                }else
                {
                    // Student rows are built the same way as teacher rows but go into the student
                    // container, and only rows for other users become clickable.
                    view= LayoutInflater.from(this).inflate(R.layout.classmemberview,null);
                    TextView nickname=(TextView) view.findViewById(R.id.nickname) ;
                    nickname.setText(memberlist.get(i).getNickname().toString());
                    TextView username=(TextView)view.findViewById(R.id.username);
                    username.setText(memberlist.get(i).getUsername().toString());
                    ImageView userpic=(ImageView)view.findViewById(R.id.user_pic);
                    ImageLoader.getInstance().displayImage(memberlist.get(i).getAvatar(),
                            userpic, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                    mLinearLayout_student.addView(view);
                    final String phone=memberlist.get(i).getUsername().toString();
                    final String openimUserid=memberlist.get(i).getOpenimUserid();
                    Log.e("gtt",""+memberlist.get(i).getUserId()+me.getId());
                    // no operations on the current user's own entry
                    if (memberlist.get(i).getUserId()!=me.getId())
                    {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                memberOperationDialog=new PickerDialog(mContext);
                                memberOperationView= LayoutInflater.from(mContext).inflate(R.layout.dialog_memberop, null);
                                mLinearLayout_phone=(LinearLayout) memberOperationView.findViewById(R.id.member_phone);
                                mLinearLayout_chat=(LinearLayout) memberOperationView.findViewById(R.id.member_chat);
                                mLinearLayout_cancle=(LinearLayout) memberOperationView.findViewById(R.id.cancle);

                                // Unlike the teacher branch, the chat listener is always attached
                                // here and the entry is hidden afterwards when the member has no
                                // OpenIM id.
                                mLinearLayout_chat.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, OpenimChatActivity.class);
                                        intent.putExtra("USERID",openimUserid);
                                        mContext.startActivity(intent);
                                    }
                                });

                                mLinearLayout_cancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        memberOperationDialog.dismiss();
                                    }
                                });

                                if (openimUserid==null)
                                {
                                    mLinearLayout_chat.setVisibility(View.GONE);
                                }
                                mLinearLayout_phone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("gtt",phone);
                                        String username=me.getUsername();
                                        presenter.freePhone(username,phone);
                                        memberOperationDialog.dismiss();

                                    }
                                });



                                memberOperationDialog.showBottom(memberOperationView);



                            }
                        });

                    }

                }
            }
        }


    }

    @Override
    public void fetchClassMemberFail() {

        // Any fetch failure shows the same network error toast; the member containers are left as
        // they were.
        ToastUtils.show(mContext,"网络错误");

    }
}
