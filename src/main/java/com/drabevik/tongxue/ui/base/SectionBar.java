/*
 * Draws 27 index characters in equal vertical cells and maps each touch's y position to one of
 * them. setListView must be called before touches can scroll anything, and every touch is consumed
 * even without a list.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Vertical letter index beside a ListView. Touching a letter scrolls the list to the first row of
 * that section, asked from the list's SectionIndexer adapter with the letter's char code.
 */
public class SectionBar extends View {
    /**
     * '#' comes first, then A to Z; getPositionForSection receives the char itself as an int, e.g.
     * 'A' as 65.
     */
    private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;

    public SectionBar(Context context) {
        this(context, null);
    }

    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each character gets an equal slice of the height; e.g. a 540-pixel bar gives cells of
        // 20, text size 16, and baselines at 16, 36, 56 and so on.
        float cell = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Turns y into a cell index, clamped so touches above or below the bar land on '#' or 'Z';
        // e.g. y 100 on a 540-pixel bar gives 100/540*27 = 5, the letter E.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        i = Math.max(0, Math.min(LETTERS.length - 1, i));
        if (mListView != null) {
            Adapter adapter = mListView.getAdapter();
            if (adapter instanceof SectionIndexer) {
                int position = ((SectionIndexer) adapter).getPositionForSection(LETTERS[i]);
                // -1 means the adapter has no row for that letter, so the list stays where it is.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        }
        return true;
    }
}
