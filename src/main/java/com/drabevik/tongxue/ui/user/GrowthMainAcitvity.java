/*
 * Lists the user's growth records and lets the user open, delete or add one. setData stores the
 * records in the static Bimp.list, which the adapter shows and which edit and delete read by list
 * position. Loading goes through the MVP presenter. Deletion goes through a second presenter that
 * is attached by hand in onCreate and detached in onDestroy. Coming back from the editor or the
 * add screen with any result other than canceled reloads the list.
 */
package com.drabevik.tongxue.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.user.GrowthMainResponse;
import com.drabevik.tongxue.presenter.user.GrowthMainDetailsPresenter;
import com.drabevik.tongxue.presenter.user.GrowthMainDetailsPresenterImpl;
import com.drabevik.tongxue.presenter.user.GrowthMainPresenter;
import com.drabevik.tongxue.presenter.user.GrowthMainPresenterImpl;
import com.drabevik.tongxue.ui.adapter.GrowthMainNineAdapter;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.view.user.GrowthMainDetailsView;
import com.drabevik.tongxue.view.user.GrowthMainView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.tubb.common.ToastUtils;

import java.util.ArrayList;

/**
 * The child's growth album: the user's records, newest first. A row opens EditGrowthActivity on
 * Bimp.list, a long press deletes the record, the add button opens GrowthAlbumActivity.
 */
public class GrowthMainAcitvity extends MvpLceActivity<ListView, GrowthMainResponse, GrowthMainView, GrowthMainPresenter>
        implements GrowthMainView, GrowthMainDetailsView {

    private static final int REQ_CHANGE = 1;
    private GrowthMainNineAdapter adapter;
    private GrowthMainDetailsPresenter detailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_main);
        setNavTitle("成长相册");
        // This presenter is not managed by MvpActivity, so it is attached here and detached in
        // onDestroy.
        detailsPresenter = new GrowthMainDetailsPresenterImpl(this);
        detailsPresenter.attachView(this);
        adapter = new GrowthMainNineAdapter(this);
        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GrowthMainAcitvity.this, EditGrowthActivity.class);
                // Only the position is sent. It indexes Bimp.list, which setData keeps in step
                // with the adapter.
                intent.putExtra("position", position);
                startActivityForResult(intent, REQ_CHANGE);
            }
        });
        contentView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(GrowthMainAcitvity.this).setMessage("确定删除这条记录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The record id is read from Bimp.list at the long-pressed
                                // position when "删除" is tapped, and the position is passed along
                                // with it.
                                detailsPresenter.delete(Bimp.list.get(position).getId(), position);
                            }
                        }).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        findViewById(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GrowthMainAcitvity.this, GrowthAlbumActivity.class), REQ_CHANGE);
            }
        });
        loadData(false);
    }

    @NonNull
    @Override
    public GrowthMainPresenter createPresenter() {
        return new GrowthMainPresenterImpl(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every load passes 1, and the pullToRefresh flag is not used.
        presenter.fetchGrowthMainList(1);
    }

    @Override
    public void setData(GrowthMainResponse data) {
        // A null response or a null record list becomes an empty list, so Bimp.list is never null
        // after a load and the list view clears.
        if (data != null && data.getGrowthrecords() != null) {
            Bimp.list = data.getGrowthrecords();
        } else {
            Bimp.list = new ArrayList<>();
        }
        adapter.setList(Bimp.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(String msg) {
        ToastUtils.show(this, msg);
        // After a delete the presenter's message is shown and the list is fetched again.
        loadData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the editor and the add screen use REQ_CHANGE, so either one returning with a result
        // other than RESULT_CANCELED, for example RESULT_OK, triggers a reload.
        if (requestCode == REQ_CHANGE && resultCode != RESULT_CANCELED) {
            loadData(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The manual presenter is detached before super.onDestroy.
        detailsPresenter.detachView(false);
        super.onDestroy();
    }
}
