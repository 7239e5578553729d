/*
 * RecyclerView adapter that places header holders before the data items of BaseAdapter and footer
 * holders after them. Every position falls into one of three ranges: header count, data count,
 * then footer count. Data positions are shifted by the header count before they reach the base
 * class. Headers and footers are prebuilt holders paired with a view type, returned as they are
 * from onCreateViewHolder and never bound. Footer helpers switch between a loading view and an
 * error view, and the empty check hides the extras when there is no data.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Desc: 可加载更多的Adapter,支持添加头部和底部View
 */
abstract public class LoadMoreAdapter<VH extends BaseViewHolder, VHH extends HeaderViewHolder, VHF extends FooterViewHolder, M extends Collection>
        extends
        BaseAdapter<VH, M> {

    /**
     * Types used for headers and footers added without an explicit type. Data item types from the
     * base class must differ from these, or onCreateViewHolder returns a header or footer holder
     * instead.
     */
    private static final int DEFAULT_HEADER_TYPE = 100;
    private static final int DEFAULT_FOOTER_TYPE = 101;

    private final List<HeaderItem> headers;
    private final List<FooterItem> footers;
    /**
     * Applied only to footers added after it is set; footers already added keep their old
     * listener.
     */
    private View.OnClickListener mFooterErrorViewOnClickListener;

    public LoadMoreAdapter(M dataList) {
        super(dataList);
        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds headers and footers to the data count, so 2 headers, 5 items and 1 footer give 8.
        return super.getItemCount() + getHeaderSize() + getFooterSize();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 5 items and 1 footer, positions 0–1 take header types, positions 2–6 ask
        // the base class for items 0–4, and position 7 takes footers.get(0).type.
        return position < getHeaderSize() ? headers.get(position).type
                : position >= getHeaderSize() + super.getItemCount() ?
                footers.get(position - (getHeaderSize() + super.getItemCount())).type :
                super.getItemViewType(position - getHeaderSize());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are matched by type only, and the first header or footer with that type wins.
        // The same holder instance is returned each time.
        for (HeaderItem headerView : headers) {
            if (viewType == headerView.type) return headerView.view;
        }
        for (FooterItem footerView : footers) {
            if (viewType == footerView.type) return footerView.view;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // 只绑定数据项，头部和底部View不绑定
        if (position >= getHeaderSize() && position < super.getItemCount() + getHeaderSize()) {
            super.onBindViewHolder(viewHolder, position - getHeaderSize());
        }
    }

    public FooterItem addFooter(VHF footerView) {
        FooterItem footerItem = new FooterItem(DEFAULT_FOOTER_TYPE, footerView);
        addFooter(footerItem);
        return footerItem;
    }

    public FooterItem addFooter(int type,VHF footerView) {
        FooterItem footerItem = new FooterItem(type, footerView);
        addFooter(footerItem);
        return footerItem;
    }

    private void addFooter(FooterItem footerView) {
        if (mFooterErrorViewOnClickListener != null)
            footerView.view.errorView.setOnClickListener(mFooterErrorViewOnClickListener);

        footers.add(footerView);
        // The footer was just appended, so its position is the last one in the new count.
        notifyItemInserted(getItemCount() - 1);
    }

    public void showFooterErrorView() {
        for (FooterItem item : footers) {
            item.view.errorView.setVisibility(View.VISIBLE);
            item.view.loadingView.setVisibility(View.GONE);
        }
    }

    public void showFooterLoadingView() {
        for (FooterItem item : footers) {
            item.view.loadingView.setVisibility(View.VISIBLE);
            item.view.errorView.setVisibility(View.GONE);
        }
    }

    public void hideFooter() {
        for (FooterItem item : footers)
            item.view.getItemView().setVisibility(View.GONE);
    }

    public void showFooter() {
        for (FooterItem item : footers)
            item.view.getItemView().setVisibility(View.VISIBLE);
    }

    public void setFooterMoreErrorViewOnClickListener(View.OnClickListener onClickListener) {
        mFooterErrorViewOnClickListener = onClickListener;
    }

    /**
     * 添加头部View
     */
    public HeaderItem addHeaderView(VHH headerView) {
        HeaderItem item = new HeaderItem(DEFAULT_HEADER_TYPE, headerView);
        addHeaderView(item);
        return item;
    }

    public HeaderItem addHeaderView(int type,VHH headerView) {
        HeaderItem item = new HeaderItem(type, headerView);
        addHeaderView(item);
        return item;
    }

    private void addHeaderView(HeaderItem headerView) {
        headers.add(headerView);
        // Headers occupy the first positions, so the new one sits at the end of the header range.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeaderView(int type) {
        List<HeaderItem> indexesToRemove = new ArrayList<>();

        for (int i = 0; i < headers.size(); i++) {
            HeaderItem header = headers.get(i);
            if (header.type == type) {
                indexesToRemove.add(header);
            }
        }

        // Matches are collected first so the list is not changed while it is scanned. Each index
        // is looked up again because earlier removals shift the remaining headers up, which keeps
        // each notifyItemRemoved position current.
        for (HeaderItem header : indexesToRemove) {
            int index = headers.indexOf(header);
            headers.remove(header);
            notifyItemRemoved(index);
        }
    }

    public void removeHeaderView(HeaderItem headerView) {
        int indexToRemove = headers.indexOf(headerView);
        if (indexToRemove >= 0) {
            headers.remove(indexToRemove);
            notifyItemRemoved(indexToRemove);
        }
    }

    /**
     * Showing and hiding only change visibility; the item keeps its position and still counts in
     * getItemCount.
     */
    public void hideHeader(int type) {
        for (HeaderItem header : headers) {
            if (header.type == type) {
                header.view.getItemView().setVisibility(View.GONE);
            }
        }
    }

    public void showHeader(int type) {
        for (HeaderItem header : headers) {
            if (header.type == type) {
                header.view.getItemView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getHeaderSize() {
        return headers.size();
    }

    @Override
    public int getFooterSize() {
        return footers.size();
    }

    public class HeaderItem {
        public final int type;
        public final VHH view;

        public HeaderItem(int type, VHH view) {
            this.type = type;
            this.view = view;
        }
    }

    public class FooterItem {
        public final int type;
        public final VHF view;

        public FooterItem(int type, VHF view) {
            this.type = type;
            this.view = view;
        }
    }

    @Override
    protected void judgeEmptyView() {
        super.judgeEmptyView();

        // Uses the base count rather than getItemCount, so only the data decides. When data
        // returns, headers are shown again, but footers stay hidden until showFooter is called.
        if (super.getItemCount() == 0) {
            //如果为空，隐藏头部和底部View
            for (HeaderItem headerItem : headers)
                headerItem.view.getItemView().setVisibility(View.GONE);
            for (FooterItem footerItem : footers)
                footerItem.view.getItemView().setVisibility(View.GONE);
        } else {
            //不为空时显示头部View
            for (HeaderItem headerItem : headers)
                headerItem.view.getItemView().setVisibility(View.VISIBLE);
        }
    }

}
