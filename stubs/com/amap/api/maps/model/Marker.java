// Stand-in for AMap Marker: a marker on the stand-in map with its icon, tag object and info window.
package com.amap.api.maps.model;

public final class Marker {
    /** The map that shows this marker. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void toTop(Marker marker);

        void changed();
    }

    private final Host host;
    private final MarkerOptions options;
    private Object object;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        host.changed();
    }

    public void setToTop() {
        host.toTop(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
