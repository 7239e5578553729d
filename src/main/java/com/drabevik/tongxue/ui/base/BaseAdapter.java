/*
 * Base RecyclerView adapter that leaves holder creation and binding to subclasses and adds shared
 * behaviour around them. onCreateViewHolder attaches the item click listener to each new holder.
 * onBindViewHolder runs the subclass binding and then the optional OnBindViewHolder callback. The
 * item count comes from the data collection, and judgeEmptyView shows or hides the empty view
 * based on that count minus the header and footer sizes.
 */
package com.drabevik.tongxue.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * 基础Adapter，结合{@link com.drabevik.tongxue.ui.base.BaseViewHolder}
 */
public abstract class BaseAdapter<VH extends BaseViewHolder, M extends Collection> extends RecyclerView.Adapter<BaseViewHolder> {

    protected View.OnClickListener mOnClickListener; //需要点击事件的item在ViewHolder#getItemView添加OnClick
    protected OnBindViewHolder<VH> mOnBindViewHolder; //绑定数据后对ViewHolder进一步处理
    private M dataList;
    private View emptyView;

    public BaseAdapter(M dataList) {
        this.dataList = dataList;
    }

    /**
     * Subclasses build the holder here; its item view receives mOnClickListener in
     * onCreateViewHolder.
     */
    public abstract BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onWrapBindViewHolder(VH holder, int position);


    /**
     * The listener is attached only when a holder is created, so setOnItemClickListener must be
     * called before the RecyclerView creates holders. Holders created earlier keep no listener.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh = onWrapCreateViewHolder(parent, viewType);
        if (mOnClickListener != null) {
            vh.getItemView().setOnClickListener(mOnClickListener);
        }
        return vh;
    }

    /**
     * Only replaces the collection and updates the empty view. No notify method is called here, so
     * the caller must notify the adapter of the change.
     */
    public void setDataList(M dataList) {
        setDataList(dataList, true);
    }

    public void setDataList(M dataList, boolean isJudge) {
        this.dataList = dataList;
        if (isJudge) {
            judgeEmptyView();
        }
    }

    public M getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 对后继承的ViewHolder进一步处理
     * @param listener
     */
    public void setOnCreateViewHolder(OnBindViewHolder<VH> listener) {
        this.mOnBindViewHolder = listener;
    }


    /**
     * The holder is cast to VH unchecked. The extra callback runs after the subclass has bound the
     * data, so it can override what the subclass set.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onWrapBindViewHolder((VH) holder, position);
        if (mOnBindViewHolder != null) {
            mOnBindViewHolder.onBindViewHolder((VH) holder);
        }
    }

    /**
     * The count is the raw collection size, header and footer included if a subclass stores them
     * there. A null collection throws NullPointerException.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnBindViewHolder<VH>{

        void onBindViewHolder(VH holder);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 判断空白视图是否显示
     */
    protected void judgeEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() - getHeaderSize() - getFooterSize() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * default为0
     * @return
     */
    public int getHeaderSize() {
        return 0;
    }

    protected int getFooterSize() {
        return 0;
    }
}
