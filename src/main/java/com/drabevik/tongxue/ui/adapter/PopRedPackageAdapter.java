/*
 * Lists red packets so that one can be chosen for an order. Each row shows the packet's title and
 * balance, or the fixed label when the id is -1. The mark follows each Redpacket's own isSelect
 * flag, so the caller changes the selection by updating those flags and notifying the adapter.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Redpacket;

import java.util.List;

/**
 * Red packets offered for an order; the entry with id -1 reads "不使用红包". The selected entry is marked.
 */
public class PopRedPackageAdapter extends BaseAdapter {

    Context context;
    List<Redpacket> redpackets;

    public PopRedPackageAdapter(Context context, List<Redpacket> redpackets) {
        this.context = context;
        this.redpackets = redpackets;
    }

    @Override
    public int getCount() {
        return redpackets.size();
    }

    @Override
    public Object getItem(int position) {
        return redpackets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_pop_red_package, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_pop_red_title);
            viewHolder.tv_balance = (TextView) view.findViewById(R.id.tv_pop_red_balance);
            viewHolder.iv_select = (ImageView) view.findViewById(R.id.iv_pop_red_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Redpacket redpacket = redpackets.get(position);
        // Id -1 is the "use no red packet" entry. Its balance text is cleared explicitly so that a
        // recycled row does not keep a previous packet's balance.
        if (redpacket.getId() == -1) {
            viewHolder.tv_title.setText("不使用红包");
            viewHolder.tv_balance.setText("");
        } else {
            viewHolder.tv_title.setText(redpacket.getTitle());
            // The balance is appended by string concatenation after the ￥ sign, in whatever text
            // form its type gives.
            viewHolder.tv_balance.setText("余额￥" + redpacket.getBalance());
        }
        // The mark is set on every bind, so a reused row never keeps the selection of the packet
        // it showed before.
        viewHolder.iv_select.setSelected(redpacket.isSelect());
        return view;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_balance;
        ImageView iv_select;
    }
}
