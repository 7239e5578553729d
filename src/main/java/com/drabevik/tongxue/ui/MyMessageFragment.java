/*
 * Shows a contact list sorted by the first character of each pinyin, filtered live by a text box,
 * with a SectionBar beside the list for jumping. Data comes back from two presenter calls started
 * in onViewCreated: fetchLocalSucc with stored users, and FetchOpenList with a remote response.
 * Both callbacks reorder the held list and re-run the text watcher, which rebuilds the adapter and
 * the click listener from the filtered copy. A DeleteOpenimEvent on EventBus triggers a new remote
 * fetch.
 */
package com.drabevik.tongxue.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.user.OpenimprofileResponse;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.presenter.MyMessagePresenter;
import com.drabevik.tongxue.presenter.MyMessagePresenterImpl;
import com.drabevik.tongxue.ui.adapter.OpenimproAdapter;
import com.drabevik.tongxue.ui.base.SectionBar;
import com.drabevik.tongxue.ui.message.OpenimproDetailsActivity;
import com.drabevik.tongxue.view.MyMessageView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends MvpFragment<MyMessageView, MyMessagePresenter> implements MyMessageView {

    @Bind(R.id.lvOpenimpro) ListView lvOpenimpro;
    @Bind(R.id.sbOpenimpro)SectionBar sbOpenimpro;
    @Bind(R.id.et_message) EditText et_message;

    private OpenimproAdapter adapter;
    private OpenimprofileResponse openimprofileResponse;
    /**
     * Holds the filtered subset currently shown. It is rebuilt on each text change, and the click
     * handler indexes it by list position.
     */
    private List<OpenimproUser> searchOpenimuserList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        searchOpenimuserList=new ArrayList<>();
    }

    /**
     * 隐藏软键盘
     */
    public void hidekeyboard() {
        // peekDecorView returns null when the window has no decor yet, hence the check before
        // asking for a token.
        View v = getActivity().getWindow().peekDecorView();//既拿到当前的View
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local data is requested first. A remote fetch follows only when no response is held;
        // otherwise the held users are shown at once.
        presenter.fetchLoacl();
        if(openimprofileResponse == null){
            presenter.fetchOpenimprofile();
        }else {
            adapter = new OpenimproAdapter(getActivity(), openimprofileResponse.getUsers());
            lvOpenimpro.setAdapter(adapter);
            sbOpenimpro.setListView(lvOpenimpro);
        }
        et_message.addTextChangedListener(textWatcher);
        // This listener indexes the unfiltered list. afterTextChanged replaces it with one on the
        // filtered list as soon as it runs with data.
        lvOpenimpro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),OpenimproDetailsActivity.class);
                intent.putExtra("openimpro",(Serializable) openimprofileResponse.getUsers().get(position));
                startActivity(intent);
            }
        });
        // Any change of scroll state, including the start of a drag, hides the keyboard.
        lvOpenimpro.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hidekeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @NonNull
    @Override
    public MyMessagePresenter createPresenter() {
        return new MyMessagePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mymessage;
    }

    @Override
    public void FetchOpenList(OpenimprofileResponse openimprofileResponse) {
        // The response is handed to the presenter before this method reorders its users.
        presenter.insertUser(openimprofileResponse);
        this.openimprofileResponse = openimprofileResponse;
        /* 整理字母
        *  先将 非正常字母按列表顺序，放入列表结尾
        *  将列表 依次按拼音排列
        * */
        for (int k = 0; k < openimprofileResponse.getUsers().size(); k++) {
            // A pinyin that is null, empty or starts below 'A' (digits, spaces, most punctuation)
            // becomes "~". Because '~' is above both 'Z' and 'z', those users sort last; for
            // example "3ban" becomes "~".
            if (openimprofileResponse.getUsers().get(k).getPinyin() == null||"".equals(openimprofileResponse.getUsers().get(k).getPinyin())||openimprofileResponse.getUsers().get(k).getPinyin().charAt(0)<'A') {
                openimprofileResponse.getUsers().get(k).setPinyin("~");
            }
        }

        // This exchange sort compares first characters only.
        for (int i = 0; i < openimprofileResponse.getUsers().size() - 1; i++) {
            for (int j = i + 1; j < openimprofileResponse.getUsers().size(); j++) {
                if (openimprofileResponse.getUsers().get(i).getPinyin().charAt(0)>openimprofileResponse.getUsers().get(j).getPinyin().charAt(0)) {
                    // The swap uses add and remove. For i=0, j=2 in [A,B,C]: add(0,C) gives
                    // [C,A,B,C], remove(1) gives [C,B,C], add(2,A) gives [C,B,A,C], and remove(3)
                    // gives [C,B,A]. The list size ends unchanged.
                    OpenimproUser temp = openimprofileResponse.getUsers().get(i);
                    openimprofileResponse.getUsers().add(i, openimprofileResponse.getUsers().get(j));
                    openimprofileResponse.getUsers().remove(i + 1);
                    openimprofileResponse.getUsers().add(j, temp);
                    openimprofileResponse.getUsers().remove(j + 1);
                }
            }
        }
        // The current filter (every user while it is empty) builds the shown list and its click
        // listener, so the two stay in step.
        textWatcher.afterTextChanged(et_message.getText());
    }

    @Override
    public void fetchLocalSucc(List<OpenimproUser> openimproUserList) {
        // The response object is created when remote data has not arrived yet, and the local list
        // then replaces any users already held.
        if(openimprofileResponse == null){
            openimprofileResponse = new OpenimprofileResponse();
        }
        openimprofileResponse.setUsers(openimproUserList);
        Log.e("gtt",""+openimproUserList.size());

        for (int i = 0; i < openimprofileResponse.getUsers().size() - 1; i++) {
            for (int j = i + 1; j < openimprofileResponse.getUsers().size(); j++) {
                // Pairs where either pinyin is null stay in place. No "~" mapping is applied here,
                // so symbol and lowercase initials sort by raw character value.
                if (openimprofileResponse.getUsers().get(i).getPinyin()!=null&&openimprofileResponse.getUsers().get(j).getPinyin()!=null&&openimprofileResponse.getUsers().get(i).getPinyin().charAt(0)>openimprofileResponse.getUsers().get(j).getPinyin().charAt(0)) {
                    OpenimproUser temp = openimprofileResponse.getUsers().get(i);
                    openimprofileResponse.getUsers().add(i, openimprofileResponse.getUsers().get(j));
                    openimprofileResponse.getUsers().remove(i + 1);
                    openimprofileResponse.getUsers().add(j, temp);
                    openimprofileResponse.getUsers().remove(j + 1);
                }
            }
        }
        textWatcher.afterTextChanged(et_message.getText());
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Matching is a case-sensitive substring test on the nickname, and empty text matches
            // every user because any string contains "".
            String search = s.toString();
            searchOpenimuserList.clear();
            if(openimprofileResponse != null && openimprofileResponse.getUsers() != null) {
                for (OpenimproUser openimproUser : openimprofileResponse.getUsers()) {
                    if (openimproUser.getNickname().contains(search)) {
                        searchOpenimuserList.add(openimproUser);
                    }
                }
                // Each change builds a new adapter and points the SectionBar at the list again.
                adapter = new OpenimproAdapter(getActivity(), searchOpenimuserList);
                lvOpenimpro.setAdapter(adapter);
                sbOpenimpro.setListView(lvOpenimpro);

                lvOpenimpro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), OpenimproDetailsActivity.class);
                        intent.putExtra("openimpro", (Serializable) searchOpenimuserList.get(position));
                        startActivity(intent);
                    }
                });
            }
        }
    };

    /**
     * After a deletion the remote list is fetched again; FetchOpenList then re-sorts it and
     * reapplies the current filter.
     */
    public void onEvent(UserModelImpl.DeleteOpenimEvent event){
        Log.e("gtt","delete Event");
        presenter.fetchOpenimprofile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
