// Stand-in for AMap's map object: records the camera and markers of a plain MapView and calls the listeners the app sets.
package com.amap.api.maps;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 19;
    private static final float TAP_SLOP = 10, MARKER_HIT = 40;

    private final MapView view;
    /**
     * The zoom-controls switch has no effect: the stub draws no zoom buttons, whereas AMap shows
     * them while the switch is enabled.
     */
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera;
    Marker infoMarker;
    View infoView;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    AMap(MapView view) {
        this.view = view;
        String[] f = LocationManagerProxy.DEFAULT_LOCATION.split(",");
        camera = new CameraPosition(new LatLng(Double.parseDouble(f[0]), Double.parseDouble(f[1])), 10);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, view.getWidth(), view.getHeight()), true);
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.requestLayout();
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
        view.invalidate();
    }

    /** The markers whose position lies inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker m : markers) {
            PointF p = toScreen(m.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight()) shown.add(m);
        }
        return shown;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChangeListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        mapTouchListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        View v = null;
        if (infoWindowAdapter != null) {
            v = infoWindowAdapter.getInfoWindow(marker);
            if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        } else if (marker.getTitle() != null || marker.getSnippet() != null) {
            TextView tv = new TextView(view.getContext());
            tv.setText((marker.getTitle() == null ? "" : marker.getTitle() + "\n") + (marker.getSnippet() == null ? "" : marker.getSnippet()));
            v = tv;
        }
        if (v != null) {
            infoMarker = marker;
            infoView = v;
            view.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void hideInfoWindow() {
        if (infoView != null) view.removeView(infoView);
        infoView = null;
        infoMarker = null;
    }

    @Override
    public void toTop(Marker marker) {
        if (markers.remove(marker)) markers.add(marker);
        view.invalidate();
    }

    @Override
    public void changed() {
        view.invalidate();
    }

    /**
     * Both axes use one linear scale in degrees, unlike AMap's Mercator projection, so screen
     * positions and fitted zooms depart from AMap's away from the equator.
     */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, camera.zoom) / 360.0;
    }

    PointF toScreen(LatLng p) {
        double k = pixelsPerDegree();
        return new PointF((float) (view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) * k),
                (float) (view.getHeight() / 2.0 - (p.latitude - camera.target.latitude) * k));
    }

    LatLng fromScreen(float x, float y) {
        double k = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (y - view.getHeight() / 2.0) / k,
                camera.target.longitude + (x - view.getWidth() / 2.0) / k);
    }

    /** Touches on the MapView: a drag pans the camera, a tap clicks a marker or the map. */
    boolean onTouch(MotionEvent e) {
        if (mapTouchListener != null) mapTouchListener.onTouch(e);
        // Only single-finger drags and taps are handled; AMap also zooms on pinch and double tap.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(e.getX() - downX) > TAP_SLOP || Math.abs(e.getY() - downY) > TAP_SLOP) dragged = true;
                if (dragged) {
                    LatLng c = fromScreen(view.getWidth() / 2f - (e.getX() - lastX), view.getHeight() / 2f - (e.getY() - lastY));
                    lastX = e.getX();
                    lastY = e.getY();
                    setCamera(new CameraPosition(c, camera.zoom), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    setCamera(camera, true);
                } else {
                    tap(e.getX(), e.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            PointF p = toScreen(m.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= MARKER_HIT) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
