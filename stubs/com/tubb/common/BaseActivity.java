// Stand-in for com.tubb.common.BaseActivity (tubb common library): base activity with context, inflater, nav bar title and fragment switching.
package com.tubb.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    protected LayoutInflater mLayoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    /** Wires the nav bar back button, then binds the subclass's @Bind fields (which may override it). */
    protected void onContentSet() {
        View back = findViewById(viewId("ibNavBack"));
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ButterKnife.bind(this);
    }

    public void setNavTitle(String title) {
        TextView tv = (TextView) findViewById(viewId("tvNavTitle"));
        if (tv != null) tv.setText(title);
        setTitle(title);
    }

    /** Id of the app's view named so (a library cannot see the app's R). */
    protected int viewId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    public void toFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
