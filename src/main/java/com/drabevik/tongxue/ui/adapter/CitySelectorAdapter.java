/*
 * Backs a list of Area entries grouped by the first letter of each city's pinyin, and serves as a
 * SectionIndexer. The constructor scans the list once and records, for each uppercase initial, the
 * position of the first city that has it. getView uses that map to show a section header only on
 * that first row. Cities that share an initial must sit next to each other in the list for their
 * header to group them.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Area;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelectorAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private final LayoutInflater mInflate;
    /**
     * Keyed by the character code of the uppercase initial, for example 'B' as 66. Each key maps
     * to the first list position that has that initial.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
    /**
     * Holds one string per distinct initial, built from the map's keys in the map's iteration
     * order.
     */
    private String[] sections;
    private List<Area> mCitys;

    public CitySelectorAdapter(Context context, List<Area> citys) {
        this.mCitys = citys;
        this.mContext = context;
        mInflate = LayoutInflater.from(mContext);

        // first position of each pinyin initial
        for (int i = 0; i < mCitys.size(); i++) {
            Area city = mCitys.get(i);
            String id = city.getPinyin();
            // A city with a null or empty pinyin is skipped and never starts a section.
            if (!TextUtils.isEmpty(id)) {
                char c = id.toUpperCase().charAt(0);
                // Only the first occurrence of an initial is stored. For example, with "beijing"
                // at position 3 and "baoding" at 7, 'B' maps to 3.
                if (!indexMap.containsKey((int) c)) {
                    indexMap.put((int) c, i);
                }
            }
        }
        List<String> sectionList = new ArrayList<String>();
        for (int ret : indexMap.keySet()) {
            sectionList.add(String.valueOf((char) ret));
        }
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag instead of looking up its views
        // again.
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_city, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Area city = mCitys.get(position);
        holder.tvName.setText(city.getName());
        // This runs on every bind because a recycled row may still show a header from another
        // position.
        setHeader(position, holder, city);

        return convertView;
    }

    private void setHeader(int position, ViewHolder holder, Area city) {
        String id = city.getPinyin();
        if (TextUtils.isEmpty(id)) {
            holder.tvSection.setVisibility(View.GONE);
            return;
        }
        // The char is widened to its int code when it is passed on, which matches the map's keys.
        char idFirstChar = id.toUpperCase().charAt(0);
        int headerPosition = getPositionForSection(idFirstChar);
        // Only the first row of each initial shows the header. With 'B' mapped to 3, the row at
        // position 7 hides it.
        if (position == headerPosition) {
            setIndex(holder.tvSection, String.valueOf(idFirstChar));
        } else {
            holder.tvSection.setVisibility(View.GONE);
        }
    }

    private void setIndex(TextView section, String str) {
        section.setVisibility(View.VISIBLE);
        // The "#" initial is labeled "当前城市" instead of showing the character itself.
        if ("#".equals(str)) {
            section.setText("当前城市");
        } else {
            section.setText(str);
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns -1 when no city has that initial.
        return indexMap.containsKey(sectionIndex) ? indexMap.get(sectionIndex) : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = -1;
        for (int ret : indexMap.values()) {
            if (position == ret) {
                section = ret;
                break;
            }
        }
        return section;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvSection;
    }
}
