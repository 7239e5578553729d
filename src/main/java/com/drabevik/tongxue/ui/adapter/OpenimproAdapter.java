/*
 * Adapter for a ListView of users grouped by the first letter of their pinyin, with fast-scroll
 * section support. The constructor and setmUsers both build indexMap, which maps each uppercased
 * first character's code to the first row where it occurs, and sections, which holds those
 * characters sorted as one-letter strings. getView reuses row views through a tagged ViewHolder.
 * setHeader shows the letter header only on the row that indexMap records as that letter's first.
 * Headers therefore fall on group boundaries only when the list is already ordered by pinyin.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OpenimproAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;
	private final LayoutInflater mInflate;


	private List<OpenimproUser> mUsers;

	public OpenimproAdapter(Context context,List<OpenimproUser> data) {
		mContext = context;
		mUsers = data;

		mInflate = LayoutInflater.from(mContext);
		// Only the first row per character is kept. Pinyin "an","bo","ben" gives {'A'→0, 'B'→1}
		// and sections ["A","B"].
		for (int i = 0; i < data.size(); i++) {
			OpenimproUser user = data.get(i);
			//拼音首个字符用来分类
			String key = user.getPinyin();
			if (!TextUtils.isEmpty(key)) {
				char[] chars = key.toUpperCase().toCharArray();
				if (!indexMap.containsKey((int)chars[0])) {
					System.out.println("char " + chars[0]);
					indexMap.put((int) chars[0], i);
				}
			}
		}
		ArrayList<String> array = new ArrayList<String>();
		int[] needSort = new int[indexMap.size()];
		int i = 0;
		for (Integer element : indexMap.keySet()) {
			needSort[i] = element;
			i++;
		}
		Arrays.sort(needSort);

		for (int element : needSort) {
			char c = (char) element;
			String s = String.valueOf(c);
			array.add(s);
		}
		sections = new String[array.size()];
		array.toArray(sections);

		for (String str : array) {
			System.out.println(str);
		}
		System.out.println(sections.toString() + " end");
	}

	/**
	 * Replaces the rows and recomputes indexMap and sections from the new list.
	 */
	public void setmUsers(List<OpenimproUser> mUsers) {
		this.mUsers = mUsers;
		rebuildSections(mUsers);
		System.out.println(mUsers.size() + "!!");
	}

	private void rebuildSections(List<OpenimproUser> data) {
		indexMap.clear();
		for (int i = 0; i < data.size(); i++) {
			String key = data.get(i).getPinyin();
			if (!TextUtils.isEmpty(key)) {
				int c = key.toUpperCase().charAt(0);
				if (!indexMap.containsKey(c)) {
					indexMap.put(c, i);
				}
			}
		}
		int[] needSort = new int[indexMap.size()];
		int i = 0;
		for (Integer element : indexMap.keySet()) {
			needSort[i++] = element;
		}
		Arrays.sort(needSort);
		sections = new String[needSort.length];
		for (int j = 0; j < needSort.length; j++) {
			sections[j] = String.valueOf((char) needSort[j]);
		}
	}

	@Override
	public int getCount() {

		return mUsers.size();
	}

	@Override
	public Object getItem(int position) {

		return mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row view is inflated only when no recycled view is offered. Otherwise the holder
		// stored in the view's tag is reused, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = mInflate.inflate(R.layout.item_openimpro, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			holder.tvSection = (TextView)convertView.findViewById(R.id.tvSection);
			holder.ivUser = (ImageView)convertView.findViewById(R.id.ivUser);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		OpenimproUser openimproUser = mUsers.get(position);
		holder.tvName.setText(openimproUser.getNickname());
		ImageLoader.getInstance().displayImage(openimproUser.getAvatar(), holder.ivUser, ImageDisplayOptUtils.getUserDisplayOpt());
		setHeader(position, holder, openimproUser);
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvSection;
		ImageView ivUser;
	}

	private void setHeader(int position, ViewHolder holder, OpenimproUser openimproUser) {
		char id;
		// Empty pinyin and "~" both map to '~'. Empty pinyin never enters indexMap, so its row
		// gets -1 and no header. A "~" pinyin does enter it, so its first row shows "~".
		if (TextUtils.isEmpty(openimproUser.getPinyin()) || openimproUser.getPinyin().equals("~")) {
			id = '~';
		} else {
			id=openimproUser.getPinyin().toUpperCase().charAt(0);
		}
		int header = getPositionForSection(id);
		// The header is visible only when this row is the recorded first row for its character.
		// Otherwise it is hidden, which also clears a header left on a recycled view.
		if (position == header) {
			setIndex(holder.tvSection, String.valueOf(id));
		} else {
			holder.tvSection.setVisibility(View.GONE);
		}
	}

	private void setIndex(TextView section, String index) {
		section.setVisibility(View.VISIBLE);
		section.setText(index);
	}

	private String sections[];
	/**
	 * Initialised at declaration, so the map already exists when the constructor body fills it.
	 */
	private HashMap<Integer, Integer> indexMap =  new HashMap<Integer, Integer>() ;/*key为拼音首字母，value为好友在数组中的位置*/

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (indexMap.containsKey(sectionIndex))
			return indexMap.get(sectionIndex);
		else
			return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int value : indexMap.values()) {
			if (position == value) {
				return value;
			}
		}
		return -1;
	}
}
