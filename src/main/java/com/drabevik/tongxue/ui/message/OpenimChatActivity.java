/*
 * Hosts the IM kit's chatting fragment for the user id passed in the USERID extra, inside the
 * fl_appoint container, using the app key from resources.
 */
package com.drabevik.tongxue.ui.message;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.IMManager;

public class OpenimChatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openim_chat);
        String userId=getIntent().getStringExtra("USERID");
        findViewById(R.id.fl_appoint);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second chat fragment.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.fl_appoint, IMManager.getIMKit().getChattingFragment(userId,
                getResources().getString(R.string.wx_outfit_app_key)), "1");
        fragmentTransaction.commit();
    }
}
