// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.MvpFragment (not served): layout from getLayoutRes(), presenter attached while the view exists.
package com.hannesdorfmann.mosby.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.tubb.common.BaseFragment;
import com.tubb.picker.library.PickerDialog;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment implements MvpView {
    protected P presenter;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected PickerDialog mDialog;
    protected View mDialogView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) presenter = createPresenter();
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(getRetainInstance());
    }

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public V getMvpView() {
        return (V) this;
    }
}
