// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment (not served): switches between the loadingView, contentView and errorView of the layout.
package com.hannesdorfmann.mosby.mvp.lce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public abstract class MvpLceFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements MvpLceView<M> {
    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadingView = view.findViewById(viewId("loadingView"));
        contentView = view.findViewById(viewId("contentView"));
        errorView = view.findViewById(viewId("errorView"));
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClicked();
                }
            });
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected void onErrorViewClicked() {
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) show(loadingView);
    }

    @Override
    public void showContent() {
        show(contentView);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String msg = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            if (errorView != null) errorView.setText(msg);
            show(errorView);
        }
    }

    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e == null || e.getMessage() == null ? "" : e.getMessage();
    }

    /** Shows the given one of the three views and hides the other two. */
    private void show(View target) {
        for (View v : new View[]{loadingView, contentView, errorView}) {
            if (v != null) v.setVisibility(v == target ? View.VISIBLE : View.GONE);
        }
    }
}
