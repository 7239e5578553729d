// Stand-in for com.tubb.common.BaseFragment (tubb common library): inflates getLayoutRes() and binds the @Bind fields.
package com.tubb.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /** Sets the nav bar title, looked up in this fragment's view first, then in the activity. */
    public void setNavTitle(String title) {
        if (getActivity() == null) return;
        int id = viewId("tvNavTitle");
        View tv = getView() == null ? null : getView().findViewById(id);
        if (tv == null) tv = getActivity().findViewById(id);
        if (tv instanceof TextView) ((TextView) tv).setText(title);
    }

    /** Id of the app's view named so (a library cannot see the app's R). */
    protected int viewId(String name) {
        return getResources().getIdentifier(name, "id", getActivity().getPackageName());
    }
}
