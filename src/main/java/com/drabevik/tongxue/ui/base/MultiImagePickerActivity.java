/*
 * Lists every image path of the external media store, newest first, in a grid. Tapping a tile
 * toggles it in the selected list, capped at limit, then updates the title count and redraws. The
 * selection starts from the caller's "selectedImgs" if given, and Done returns it in the order
 * entries were added.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseActivity;
import com.tubb.common.ToastUtils;

import java.util.ArrayList;

/**
 * Picks up to extra "limit" photos of the device's media store, starting from extra
 * "selectedImgs"; answers RESULT_OK with the chosen file paths in "images".
 */
public class MultiImagePickerActivity extends BaseActivity {

    /**
     * Filled once in onCreate; afterwards only selected changes on taps.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> selected;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_picker);
        // Defaults to 9 when the caller passes no "limit".
        limit = getIntent().getIntExtra("limit", 9);
        selected = getIntent().getStringArrayListExtra("selectedImgs");
        // A missing extra starts with an empty selection.
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Only the DATA column, the file path, is read, newest DATE_ADDED first; a null cursor
        // leaves the grid empty.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
            // Closed right after reading because the paths have already been copied into the list.
            c.close();
        }
        final GridView gvImages = (GridView) findViewById(R.id.gvImages);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_published_grida, parent, false);
                }
                ImageView iv = (ImageView) convertView.findViewById(R.id.item_grida_image);
                ImageLoader.getInstance().displayImage("file://" + paths.get(position), iv);
                // Selected tiles are dimmed to 40% opacity. Alpha is set on every call because
                // convertView may be a recycled tile that was dimmed.
                iv.setAlpha(selected.contains(paths.get(position)) ? 0.4f : 1f);
                return convertView;
            }
        };
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Deselecting always works, while selecting at the limit only shows a toast; e.g.
                // with limit 9 and 9 chosen, tapping a tenth adds nothing.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= limit) {
                    ToastUtils.show(MultiImagePickerActivity.this, "最多选择" + limit + "张图片");
                } else {
                    selected.add(path);
                }
                showCount();
                // Redraws so each tile's alpha follows the new selection.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tvDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is returned only through Done; leaving any other way keeps the
                // default cancelled result.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", selected));
                finish();
            }
        });
        showCount();
    }

    private void showCount() {
        // E.g. 3 chosen with limit 9 shows "选择图片 3/9".
        setNavTitle("选择图片 " + selected.size() + "/" + limit);
    }
}
