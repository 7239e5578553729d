/*
 * Shows either a login prompt or two tab buttons, and swaps the child fragment in
 * R.id.realtabcontent between the IM kit's conversation list (tag "0") and a MyMessageFragment
 * (tag "1"). onCreateView picks the mode from User.isLogined, attaches tab 0 through init on a
 * fresh start, and wires the buttons to placeView. A User event posted on EventBus switches the
 * screen to tab mode after login; the fragment registers in onCreate and unregisters in onDestroy.
 * Both child fragments are kept in fields, so switching back reuses the same instances.
 */
package com.drabevik.tongxue.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.tubb.common.NavUtils;

import de.greenrobot.event.EventBus;

public class MessageFragment extends Fragment {
    private MyMessageFragment myMessageFragment;
    private Fragment IMMFragment;
    private Boolean conversationTabShown;
    private TextView bt_message,bt_contacts,tv_login;
    private View layoutView;
    private LinearLayout ll_noLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // conversationTabShown is true while tab "0" is the chosen tab. The bt_contacts click sets it to false.
        conversationTabShown=true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted User. It needs onCreateView to have run so the views
     * exist. It only changes visibility and refreshes IMMFragment, and leaves the child fragment
     * that is showing in place.
     */
    public void onEvent(User user){
       ll_noLogin.setVisibility(View.GONE);
       bt_message.setVisibility(View.VISIBLE);
       bt_contacts.setVisibility(View.VISIBLE);
       // A fresh conversation fragment from the IM kit; placeView(0) uses it only when no fragment
       // tagged "0" is attached.
       IMMFragment=IMManager.getIMKit().getConversationFragment();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.fragment_message, null);
        tv_login=(TextView)layoutView.findViewById(R.id.tv_login);
        ll_noLogin=(LinearLayout)layoutView.findViewById(R.id.ll_noLogin);
        bt_message=(TextView)layoutView.findViewById(R.id.bt_message);
        // The conversation tab starts selected, and the click handlers below move the selection
        // between the two buttons.
        layoutView.findViewById(R.id.bt_message).setSelected(true);
        bt_contacts=(TextView)layoutView.findViewById(R.id.bt_contacts);
        // When logged out, only the login prompt shows, and tapping its text opens LoginActivity.
        // When logged in, the prompt hides and both tab buttons show.
        if(!User.isLogined(getActivity())){
            tv_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            });
            ll_noLogin.setVisibility(View.VISIBLE);
            bt_message.setVisibility(View.GONE);
            bt_contacts.setVisibility(View.GONE);
        }else{
            ll_noLogin.setVisibility(View.GONE);
            bt_message.setVisibility(View.VISIBLE);
            bt_contacts.setVisibility(View.VISIBLE);
        }
        // Runs only on a fresh creation. If no fragment is tagged "0", nothing has been attached
        // yet, so init adds the conversation list. If one exists and conversationTabShown is false, the contacts
        // tab was last chosen, so its button is styled as selected.
        if (savedInstanceState == null) {
            Fragment fragment=getChildFragmentManager().findFragmentByTag("0");
            if(fragment == null){
                init(0);
            }else if(!conversationTabShown){
                bt_message.setSelected(false);
                bt_message.setTextSize(14);
                bt_message.setTextColor(0xFFF9CFD0);
                bt_contacts.setSelected(true);
                bt_contacts.setTextSize(20);
                bt_contacts.setTextColor(0xffffffff);
            }
        }
        // The selected style is 20sp white text and the unselected style is 14sp dimmed text.
        // placeView runs between restyling the old button and the new one.
        bt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_contacts.setSelected(false);
                bt_contacts.setTextSize(14);
                bt_contacts.setTextColor(0xFFF9CFD0);
                placeView(0);
                bt_message.setSelected(true);
                bt_message.setTextSize(20);
                bt_message.setTextColor(0xffffffff);
                conversationTabShown=true;
                hidekeyboard();//切换画面的时候关闭输入法
            }
        });
        bt_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_message.setSelected(false);
                bt_message.setTextSize(14);
                bt_message.setTextColor(0xFFF9CFD0);
                placeView(1);
                bt_contacts.setSelected(true);
                bt_contacts.setTextSize(20);
                bt_contacts.setTextColor(0xffffffff);
                conversationTabShown=false;
            }
        });
        return layoutView;
    }

    /**
     * The index becomes the tag, so 0 gives "0", which onCreateView and placeView look up. This
     * uses add with no back-stack entry, so Back never removes the first tab. myMessageFragment is
     * created here but not attached; placeView(1) reuses it later.
     */
    private void init(int i){
        myMessageFragment = new MyMessageFragment();
        IMMFragment=IMManager.getIMKit().getConversationFragment();
        FragmentTransaction ft=getChildFragmentManager().beginTransaction();
        ft.add(R.id.realtabcontent, IMMFragment,""+i);
        ft.commit();
    }

    /**
     * An attached fragment with tag ""+i is reused; otherwise the kept instance is used, and a
     * missing MyMessageFragment is created first. Indexes other than 0 and 1 do nothing. Each
     * switch goes onto the back stack, so Back returns through earlier tabs.
     */
    public void placeView(int i) {
        Fragment fragment=getChildFragmentManager().findFragmentByTag(""+i);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if(fragment == null){
            switch (i) {
                case 0:
                    fragment =IMMFragment;
                    break;
                case 1:
                    if (myMessageFragment == null) {
                        myMessageFragment = new MyMessageFragment();
                    }
                    fragment = myMessageFragment;
                    break;
                default:
                    return;
            }
        }
        // replace takes the other tab's fragment out of the container, and the tag keeps the index
        // so the next findFragmentByTag finds this one.
        ft.replace(R.id.realtabcontent, fragment,""+i);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * 隐藏软键盘
     */
    public void hidekeyboard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly; the decor view
        // supplies the window token the call needs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        //隐藏键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
