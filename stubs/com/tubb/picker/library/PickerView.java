// Stand-in for com.tubb.picker.library.PickerView (tubb picker library): a vertical wheel of strings; dragging changes the centred item.
package com.tubb.picker.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {
    private static final int VISIBLE_ITEMS = 5;

    interface OnSelectListener {
        void onSelect(PickerView view, int index);
    }

    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mLastY, mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        setSelected(mSelected);
    }

    public String getCurrentItem() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    int getSelectedIndex() {
        return mSelected;
    }

    void setSelected(int index) {
        mSelected = Math.max(0, Math.min(index, mData.size() - 1));
        invalidate();
    }

    void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float cy = getHeight() / 2f + mOffset;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int idx = mSelected + i;
            if (idx < 0 || idx >= mData.size()) continue;
            float y = cy + i * itemH;
            float dist = Math.min(1f, Math.abs(y - getHeight() / 2f) / (itemH * (VISIBLE_ITEMS / 2 + 1)));
            mPaint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            mPaint.setAlpha((int) (255 * (1 - dist)));
            canvas.drawText(mData.get(idx), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float itemH = itemHeight();
                int old = mSelected;
                while (mOffset > itemH / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= itemH;
                }
                while (mOffset < -itemH / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += itemH;
                }
                if (old != mSelected && mListener != null) mListener.onSelect(this, mSelected);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
