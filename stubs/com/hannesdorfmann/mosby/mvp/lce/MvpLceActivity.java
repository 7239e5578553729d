// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity (not served): switches between the loadingView, contentView and errorView of the layout.
package com.hannesdorfmann.mosby.mvp.lce;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public abstract class MvpLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> implements MvpLceView<M> {
    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onContentSet() {
        loadingView = findViewById(viewId("loadingView"));
        contentView = (CV) findViewById(viewId("contentView"));
        errorView = (TextView) findViewById(viewId("errorView"));
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClicked();
                }
            });
        }
        super.onContentSet();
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
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
