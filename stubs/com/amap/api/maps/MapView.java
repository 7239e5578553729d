// Stand-in for AMap MapView: a plain view that draws the markers of its AMap on a blank background and places the info window.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * onCreate, onResume, onPause and onSaveInstanceState do nothing here, whereas AMap's MapView
     * needs them to run the map's lifecycle.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat colour lies beneath the markers; AMap's MapView draws map tiles here.
        canvas.drawColor(Color.rgb(238, 236, 228));
        for (Marker m : map.markers) {
            PointF p = map.toScreen(m.getPosition());
            Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (b != null) {
                canvas.drawBitmap(b, p.x - b.getWidth() * m.getAnchorU(), p.y - b.getHeight() * m.getAnchorV(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map.infoView != null && map.infoMarker != null) {
            PointF p = map.toScreen(map.infoMarker.getPosition());
            Bitmap b = map.infoMarker.getIcon() == null ? null : map.infoMarker.getIcon().getBitmap();
            int above = b == null ? 12 : (int) (b.getHeight() * map.infoMarker.getAnchorV());
            int w = map.infoView.getMeasuredWidth(), h = map.infoView.getMeasuredHeight();
            int x = (int) p.x - w / 2, y = (int) p.y - above - h;
            map.infoView.layout(x, y, x + w, y + h);
        }
    }
}
