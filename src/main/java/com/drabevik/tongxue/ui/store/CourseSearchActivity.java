/*
 * A search screen for institutions and courses. The activity creates the history table, closes
 * itself on ToHomeEvent and hosts CourseSearchFragment. The fragment switches one layout between
 * three states: with an empty box it shows saved search history, while the user types it shows
 * keyword suggestions, and on submit it hides both panels and loads paged results. Typing, the IME
 * search key, history taps and suggestion taps all go through the presenter, which answers through
 * CourseSearchView callbacks such as fetchSearchHistorysSucc, fetchSearchSucc, setData and
 * deleteHistory. The cached historyBeans decides whether a submitted keyword is saved as new.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.drabevik.tongxue.model.db.SearchCourseHistoryTable;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.presenter.store.CourseSearchPresenter;
import com.drabevik.tongxue.presenter.store.CourseSearchPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CourseNewListAdapter;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.store.CourseSearchView;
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

public class CourseSearchActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the activity starts; the fragment opens it itself after a
        // delay.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_fragment_container);
        // The history table is created before the fragment is attached, so the presenter's first
        // history query has a table to read.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL(SearchCourseHistoryTable.createTableSql());
        // Registered here and unregistered in onDestroy, so onEvent can finish this screen
        // whenever a ToHomeEvent is posted while it exists.
        EventBus.getDefault().register(this);
        toFragment(R.id.fragment_container, new CourseSearchFragment());
    }

    public void onEvent(ToHomeEvent event) {
        finish();
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A paged search list with a keyword box. Its generic arguments bind the swipe container, the
     * item list, the view and presenter types, and the adapter with its holder into the load-more
     * base.
     */
    public static class CourseSearchFragment
            extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<CourseSearchResponse.Result.Item>, CourseSearchView, CourseSearchPresenter, CourseNewListAdapter, CourseNewListAdapter.MyViewHodler>
            implements CourseSearchView,
            SwipeRefreshLayout.OnRefreshListener {

        @Bind(R.id.vgContent)
        View vgContent;
        @Bind(R.id.edtKeyword)
        EditText edtKeyword;
        @Bind(R.id.llSearchHistoryContainer)
        LinearLayout llSearchHistoryContainer;     // 搜索历史记录
        @Bind(R.id.llSearchContainer)
        LinearLayout llSearchContainer;            // 搜索的建议
        @Bind(R.id.tvClear)
        TextView tvClear;
        @Bind(R.id.llHistory)
        View llHistory;
        /**
         * The last history list returned by the presenter, or null until the first fetch succeeds.
         * Submit and suggestion taps check it so that a saved keyword is not inserted again.
         */
        List<SearchAddressHistoryBean> historyBeans;

        @Override public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setEmptyTitle("搜索不到结果");
            edtKeyword.setHint("请输入机构或课程名称");
            setOneScreenCount(20);
            // History is requested first, so the box opens with past searches and historyBeans
            // gets filled.
            presenter.fetchSearchHistorys();
            // The keyboard is shown after 500 ms, once the view has been laid out. The task
            // cancels its own timer, so it runs only once.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) edtKeyword.getContext().getSystemService(Context
                                    .INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtKeyword, 0);
                    timer.cancel();
                }

            }, 500);
            edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is handled. Returning false lets the editor still
                    // apply its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keyword = edtKeyword.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            UIUtils.closeKeyBox(getActivity());
                            // "isNewKeyword" stays true while the keyword is absent from the last fetched
                            // history (an exact, case-sensitive match). A null cache means nothing
                            // has been fetched yet, so the keyword is inserted.
                            boolean isNewKeyword = true;
                            if (historyBeans != null) {
                                for (SearchAddressHistoryBean history : historyBeans
                                        ) {
                                    if (keyword.equals(history.getName())) {
                                        isNewKeyword = false;
                                    }
                                }
                            }

                            if (isNewKeyword) {
                                presenter.insertSearchKeyword(keyword);
                            }
                            // search runs whether or not the keyword was new.
                            search();
                        } else {
                            ToastUtils.show(getActivity(), "搜索关键字不能为空哦~");
                        }
                    }
                    return false;
                }
            });
            // Any touch on the box brings back the panel that search() hid. Returning false keeps
            // normal focus and cursor handling.
            edtKeyword.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    llHistory.setVisibility(View.VISIBLE);
                    return false;
                }
            });
            edtKeyword.addTextChangedListener(textWatcher);
            // Pull-to-refresh on the content view reports to this fragment, which is the
            // OnRefreshListener.
            contentView.setOnRefreshListener(this);
        }

        @Override protected void onItemClick(View v) {
            // getChildPosition maps the tapped row view back to its adapter index, which selects
            // the item in the data list. The course id is passed to the detail screen as a string.
            CourseSearchResponse.Result.Item item = adapter
                    .getDataList().get(recyclerView.getChildPosition(v));
            CourseSearchResponse.Result.Item.Field course = item.getFields();
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("courseId", course.getId() + "");
            NavUtils.toActivity(getActivity(), intent);
        }

        /**
         * 搜索操作
         */
        private void search() {
            // The old results are cleared and the list is scrolled to the top before loading, so a
            // new keyword's results do not appear after those of the previous one.
            edtKeyword.setSelection(edtKeyword.length());
            llHistory.setVisibility(View.GONE);
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPosition(0);
            loadData(false);
        }

        @Override
        protected void onNextPage(int currentPage) {
            // The base class supplies the page number, and the presenter fetches that page for the
            // current search.
            presenter.onLoadMore(currentPage);
        }

        @Override protected CourseNewListAdapter createLoadMoreAdapter() {
            return new CourseNewListAdapter(new ArrayList<CourseSearchResponse.Result.Item>());
        }

        @NonNull
        @Override
        public CourseSearchPresenter createPresenter() {
            return new CourseSearchPresenterImpl(getActivity(),
                    new ArrayList<CourseSearchResponse.Result.Item>());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.fragment_store_search;
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            String keyword = edtKeyword.getText().toString();
            // An empty box loads nothing, so a pull-to-refresh with no keyword makes no request.
            if (!TextUtils.isEmpty(keyword)) {
                presenter.searchCourses(keyword, pullToRefresh);
            }
        }

        @Override
        public void fetchSearchHistorysSucc(List<SearchAddressHistoryBean> historyBeans) {
            // The list is cached for the duplicate check. The history panel is shown and the
            // suggestion panel is hidden.
            this.historyBeans = historyBeans;
            llSearchHistoryContainer.setVisibility(View.VISIBLE);
            llSearchContainer.setVisibility(View.GONE);
            // Rows are rebuilt from scratch on every fetch. With an empty list the panel ends up
            // empty and tvClear keeps its previous state.
            llSearchHistoryContainer.removeAllViews();
            if (historyBeans.size() > 0) {
                for (final SearchAddressHistoryBean history : historyBeans) {
                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout
                            .item_store_search_history, llSearchHistoryContainer, false);
                    final TextView tvHistory = ButterKnife.findById(view, R.id.tvHistory);
                    tvHistory.setText(history.getName());
                    tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            UIUtils.closeKeyBox(getActivity());
                            // Setting the text fires the TextWatcher, so a suggestion request for
                            // this keyword is sent as well. History taps never insert, because the
                            // keyword is already saved.
                            edtKeyword.setText(tvHistory.getText());
                            search();
                        }
                    });

                    ButterKnife.findById(view, R.id.ibDelete).setOnClickListener(new View
                            .OnClickListener() {
                        @Override public void onClick(View v) {
                            // The row is remembered so deleteHistory can remove it once the
                            // presenter confirms. Only one pending row is held, so a second delete
                            // tap before the reply replaces it.
                            mPreDeleteHistoryView = view;
                            presenter.deleteHistory(history);
                        }
                    });

                    llSearchHistoryContainer.addView(view);
                }
                tvClear.setVisibility(View.VISIBLE);
                tvClear.setText("清除历史记录");
            }
        }

        View mPreDeleteHistoryView;

        @Override public void deleteAllSearchHistory() {
            // Only the views are cleared here. historyBeans changes only on the next history
            // fetch.
            llSearchHistoryContainer.removeAllViews();
            tvClear.setVisibility(View.GONE);
        }

        @Override public void deleteHistory() {
            // Nothing happens when no delete is pending.
            if (mPreDeleteHistoryView != null) {
                llSearchHistoryContainer.removeView(mPreDeleteHistoryView);
                mPreDeleteHistoryView = null;
            }
        }

        @Override
        public void fetchSearchSucc(String[] keywords) {
            LogUtils.e("strSUCC:" + keywords);
            llSearchHistoryContainer.setVisibility(View.GONE);
            llSearchContainer.setVisibility(View.VISIBLE);
            llSearchContainer.removeAllViews();
            // Null or empty suggestions show a no-results notice in tvClear. That label also makes
            // clearAllSearchHistory do nothing, because it acts only on the clear-history text.
            if (keywords != null && keywords.length > 0) {
                for (int i = 0; i < keywords.length; i++) {
                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout
                            .item_store_search_history, llSearchContainer, false);
                    final TextView tvHistory = ButterKnife.findById(view, R.id.tvHistory);
                    ImageButton imgBtn = ButterKnife.findById(view, R.id.ibDelete);
                    tvHistory.setText(keywords[i]);
                    tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            UIUtils.closeKeyBox(getActivity());
                            edtKeyword.setText(tvHistory.getText());
                            // This is the same duplicate check as the IME search path, run against
                            // the cached history.
                            boolean isNewKeyword = true;
                            if (historyBeans != null) {
                                for (SearchAddressHistoryBean history : historyBeans
                                        ) {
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
                    // Suggestion rows reuse the history row layout with the delete button hidden.
                    imgBtn.setVisibility(View.GONE);
                    llSearchContainer.addView(view);
                }
                tvClear.setVisibility(View.GONE);
            } else {
                tvClear.setVisibility(View.VISIBLE);
                tvClear.setText("暂无符合要求的结果");
            }
        }

        @Override public void setData(List<CourseSearchResponse.Result.Item> data) {
            super.setData(data);
            // The base setData runs first, then the adapter takes the new list and redraws.
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }

        // --------------搜索框监听------------------------------------
        private TextWatcher textWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
                LogUtils.d("TAG", "beforeTextChanged--------------->");
            }

            // Every change sends a request. Non-empty text asks for suggestions, and empty text
            // reloads history, which switches back to the history panel.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("TAG", "onTextChanged--------------->");
                String keyword = edtKeyword.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    presenter.searchKeyword(keyword);
                } else {
                    presenter.fetchSearchHistorys();
                }
            }

            @Override public void afterTextChanged(Editable s) {
                LogUtils.d("TAG", "afterTextChanged--------------->");
            }

        };


        @OnClick(R.id.tvClear)
        public void clearAllSearchHistory() {
            // tvClear also serves as the no-results label, so its current text decides whether a
            // click clears the history.
            if ("清除历史记录".equals(tvClear.getText().toString())) {
                presenter.clearAllSearchHistory();
            }
        }
    }
}
