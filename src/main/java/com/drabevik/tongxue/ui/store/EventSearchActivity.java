/*
 * Hosts an event search screen. The activity makes sure the search history table exists, shows the
 * search fragment, and finishes on ToHomeEvent. In the fragment, typing drives the presenter: a
 * non-empty keyword requests suggestions, answered through fetchSearchSucc, and an empty one
 * reloads the saved history, answered through fetchSearchHistorysSucc. Confirming a keyword stores
 * it if it is not already in the last fetched history and runs the event search, whose results
 * arrive through setData. historyBeans and mPreDeleteHistoryView carry state between the
 * fragment's requests and the presenter's callbacks.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.drabevik.tongxue.model.db.SearchEventHistoryTable;
import com.drabevik.tongxue.model.entity.MyEvent;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.presenter.store.EventSearchPresenter;
import com.drabevik.tongxue.presenter.store.EventSearchPresenterImpl;
import com.drabevik.tongxue.ui.adapter.EventNewListAdapter;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.store.EventSearchView;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EventSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the window opens; the fragment shows it explicitly after
        // a delay instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_fragment_container);
        // Runs the history table's creation SQL before the fragment is added, so the fragment's
        // first history fetch has a table to read.
        DatabaseManager.getInstance().openDatabase().execSQL(SearchEventHistoryTable.createTableSql());
        EventBus.getDefault().register(this);
        toFragment(R.id.fragment_container, new EventSearchFragment());
    }

    public void onEvent(ToHomeEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static class EventSearchFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<EventSearchResponse.EventResult.Eventfields>, EventSearchView, EventSearchPresenter,  EventNewListAdapter, EventNewListAdapter.MyViewHodler> implements EventSearchView, SwipeRefreshLayout.OnRefreshListener {
        @Bind(R.id.edtKeyword)
        EditText edtKeyword;
        @Bind(R.id.vgContent)
        View vgContent;
        @Bind(R.id.llSearchHistoryContainer)
        LinearLayout llSearchHistoryContainer;
        @Bind(R.id.llSearchContainer)
        LinearLayout llSearchContainer;
        @Bind(R.id.llHistory)
        View llHistory;
        @Bind(R.id.tvClear)
        TextView tvClear;

        /**
         * The list last delivered by fetchSearchHistorysSucc. It is null until that first callback
         * and is used to avoid storing duplicate keywords.
         */
        List<SearchAddressHistoryBean> historyBeans;
        /**
         * The history row whose delete button was pressed last. It is removed only when the
         * presenter confirms through deleteHistory. If two deletes are pressed before a
         * confirmation, only the later row is remembered.
         */
        View mPreDeleteHistoryView;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setEmptyTitle("搜索不到结果");
            edtKeyword.setHint("请输入活动名称或地址");
            setOneScreenCount(20);
            presenter.fetchSearchHistorys();
            // Fires once after 500 ms to show the keyboard for the keyword field; cancel ends the
            // timer so its thread does not linger.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) edtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtKeyword, 0);
                    timer.cancel();
                }
            }, 500);
            edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword = edtKeyword.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            UIUtils.closeKeyBox(EventSearchFragment.this.getActivity());
                            // isNewKeyword stays true only when no history entry equals the keyword. With
                            // no history fetched yet, the keyword is always inserted.
                            boolean isNewKeyword = true;
                            if (historyBeans != null) {
                                for (SearchAddressHistoryBean history : historyBeans) {
                                    if (keyword.equals(history.getName())) {
                                        isNewKeyword = false;
                                    }
                                }
                            }
                            if (isNewKeyword) {
                                presenter.insertSearchKeyword(keyword);
                            }
                            search();
                        } else {
                            ToastUtils.show(EventSearchFragment.this.getActivity(), "搜索关键字不能为空哦~");
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;
                }
            });
            edtKeyword.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // search() hides the history block; touching the field brings it back.
                    // Returning false lets the normal touch handling (focus, cursor) proceed.
                    llHistory.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            edtKeyword.addTextChangedListener(textWatcher);
            contentView.setOnRefreshListener(this);
        }


        /**
         * Fires on every edit, including setText calls made by the row click handlers. Those calls
         * therefore also send a suggestion request alongside the search.
         */
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("TAG", "beforeTextChanged--------------->");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("TAG", "onTextChanged--------------->");
                String keyword = edtKeyword.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.searchKeyword(keyword);
                } else {
                    presenter.fetchSearchHistorys();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("TAG", "afterTextChanged--------------->");
            }
        };

        @Override
        protected void onItemClick(View v) {
            // getChildPosition maps the tapped row view to its index in the adapter's list. The
            // event id is sent as a string extra, e.g. id 42 becomes "42".
            EventSearchResponse.EventResult.Eventfields eventfields = adapter.getDataList().get(recyclerView.getChildPosition(v));
            MyEvent event = eventfields.getFields();
            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("eventCat", "" + event.getId());
            NavUtils.toActivity(getActivity(), intent);
        }

        private void search() {
            // Puts the cursor at the end of text that may have just been set from a tapped row,
            // then hides history, empties and rewinds the list before loading afresh.
            edtKeyword.setSelection(edtKeyword.length());
            llHistory.setVisibility(View.GONE);
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPosition(0);
            // false marks this as a fresh load rather than a pull-to-refresh.
            loadData(false);
        }

        @Override
        protected void onNextPage(int currentPage) {
            // The base class supplies the page number; fetching it is left to the presenter.
            presenter.onLoadMore(currentPage);
        }

        @Override
        protected EventNewListAdapter createLoadMoreAdapter() {
            return new EventNewListAdapter(new ArrayList<EventSearchResponse.EventResult.Eventfields>());
        }

        @NonNull
        @Override
        public EventSearchPresenter createPresenter() {
            return new EventSearchPresenterImpl(getActivity(), new ArrayList<EventSearchResponse.EventResult.Eventfields>());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.fragment_store_search;
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            String keyword = edtKeyword.getText().toString();
            // With an empty keyword no request is made, so the list stays as it was.
            if (!TextUtils.isEmpty(keyword)) {
                presenter.searchEvents(keyword, pullToRefresh);
            }
        }

        @Override
        public void fetchSearchHistorysSucc(final List<SearchAddressHistoryBean> historyBeans) {
            this.historyBeans = historyBeans;
            llSearchHistoryContainer.setVisibility(View.VISIBLE);
            llSearchContainer.setVisibility(View.GONE);

            llSearchHistoryContainer.removeAllViews();
            if (historyBeans.size() > 0) {
                for (final SearchAddressHistoryBean history : historyBeans) {
                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_search_history, llSearchHistoryContainer, false);
                    final TextView tvHistory = (TextView) ButterKnife.findById(view, R.id.tvHistory);
                    tvHistory.setText(history.getName());
                    tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.closeKeyBox(getActivity());
                            // Setting the text also fires textWatcher, which requests suggestions
                            // for the same keyword.
                            edtKeyword.setText(tvHistory.getText());
                            search();
                        }
                    });
                    ButterKnife.findById(view, R.id.ibDelete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is remembered here and removed only in deleteHistory, after
                            // the presenter reports the deletion.
                            mPreDeleteHistoryView = view;
                            presenter.deleteHistory(history);
                        }
                    });
                    llSearchHistoryContainer.addView(view);
                }
                tvClear.setVisibility(View.VISIBLE);
                // This label text is what clearAllSearchHistory checks before clearing.
                tvClear.setText("清除历史记录");
            }
        }

        @OnClick(R.id.tvClear)
        public void clearAllSearchHistory() {
            // tvClear doubles as the no-results message set in fetchSearchSucc; tapping it in that
            // state does nothing.
            if ("清除历史记录".equals(tvClear.getText().toString())) {
                presenter.clearAllSearchHistory();
            }
        }

        @Override
        public void deleteAllSearchHistory() {
            // Called by the presenter after clearing; only the views are emptied here.
            llSearchHistoryContainer.removeAllViews();
            tvClear.setVisibility(View.GONE);
        }

        @Override
        public void deleteHistory() {
            // The null check covers a confirmation arriving when no row is pending; resetting the
            // field afterwards prevents removing the same view twice.
            if (mPreDeleteHistoryView != null) {
                llSearchHistoryContainer.removeView(mPreDeleteHistoryView);
                mPreDeleteHistoryView = null;
            }
        }

        @Override
        public void fetchSearchSucc(String[] keywords) {
            LogUtils.e("strSUCC:" + String.valueOf(keywords));
            llSearchHistoryContainer.setVisibility(View.GONE);
            llSearchContainer.setVisibility(View.VISIBLE);
            llSearchContainer.removeAllViews();
            if (keywords != null && keywords.length > 0) {
                for (int i = 0; i < keywords.length; i++) {
                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_search_history, llSearchContainer, false);
                    final TextView tvHistory = (TextView) ButterKnife.findById(view, R.id.tvHistory);
                    ImageButton imgBtn = (ImageButton) ButterKnife.findById(view, R.id.ibDelete);
                    tvHistory.setText(keywords[i]);
                    tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtils.closeKeyBox(getActivity());
                            edtKeyword.setText(tvHistory.getText());
                            // Same duplicate check as the keyboard search action: the suggestion
                            // is stored only if no fetched history name equals it.
                            boolean isNewKeyword = true;
                            if (historyBeans != null) {
                                for (SearchAddressHistoryBean history : historyBeans) {
                                    if (tvHistory.getText().toString().equals(history.getName())) {
                                        isNewKeyword = false;
                                    }
                                }
                            }
                            if (isNewKeyword) {
                                presenter.insertSearchKeyword(tvHistory.getText().toString());
                            }
                            search();
                        }
                    });
                    imgBtn.setVisibility(View.GONE);


                    llSearchContainer.addView(view);
                }
                tvClear.setVisibility(View.GONE);
            } else {
                tvClear.setVisibility(View.VISIBLE);
                tvClear.setText("暂无符合要求的结果");
            }


        }

        @Override
        public void setData(List<EventSearchResponse.EventResult.Eventfields> data) {
            // After the base class handles the data, the adapter's list is replaced and redrawn,
            // so results appear even after search() emptied the list.
            super.setData(data);
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }


    }
}
