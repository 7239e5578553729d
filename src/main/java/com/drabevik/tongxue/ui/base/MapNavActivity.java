/*
 * Shows one location on an AMap map, with a marker whose info window offers navigation in an
 * installed external map app. onCreate reads coordinates, title and address from the Intent and
 * converts the coordinates with UIUtils.bd_decrypt. It stores them in fields that the marker, the
 * camera and both launchers read. The navigation button opens a dialog listing the installed apps,
 * and each choice builds a URI intent for that app. The activity's lifecycle calls are forwarded
 * to the map view.
 */
package com.drabevik.tongxue.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;
import com.tubb.common.UIUtils;

import java.net.URISyntaxException;

/**
 * 地图
 *
 */
public class MapNavActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @Bind(R.id.mapView)
    MapView mapView;

    AMap aMap;
    /**
     * Set once in onCreate and read by the info window and both URI builders.
     */
    String address;

    private String title;
    private double latitude;
    private double longitude;
    private static final String GD_PK = "com.autonavi.minimap";
    private static final String BD_PK = "com.baidu.BaiduMap";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_nav);

        // Missing extras default to 0, and that value still goes through the same conversion.
        latitude = getIntent().getDoubleExtra("latitude", 0d);
        longitude = getIntent().getDoubleExtra("longitude", 0d);
        LatLng latLngD = UIUtils.bd_decrypt(latitude, longitude);
        latitude = latLngD.latitude;
        longitude = latLngD.longitude;

        title = getIntent().getStringExtra("title");
        address = getIntent().getStringExtra("address");

        setNavTitle(title);

        // MapView needs its own onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setInfoWindowAdapter(this);

        LogUtils.e("latitude:" + latitude + " longitude:" + longitude);
        final LatLng latLng = new LatLng(latitude, longitude);
        final LatLngBounds bounds = LatLngBounds.builder().include(latLng).build();
        // Posted 100 ms later so the view has a chance to be laid out before a bounds-based move.
        // The bounds hold a single point, so the zoom that follows sets the final scale to 15
        // around it.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        }, 100);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        markerOptions.title("").snippet(address);
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_map_store)));
        markerOptions.anchor(0.5f, 0.5f);

        Marker marker = aMap.addMarker(markerOptions);
        // Opens the window at once, so the navigation button shows without the user tapping the
        // marker.
        marker.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a new view on each call, showing the address and wiring the navigation button
        // to showOuterMap.
        View view = mLayoutInflater.inflate(R.layout.view_amap_infowindow_window, null);
        final TextView tvAddress = ButterKnife.findById(view, R.id.tvAddress);
        tvAddress.setText(address);

        ButterKnife.findById(view,R.id.tvNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOuterMap();
            }
        });

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return mLayoutInflater.inflate(R.layout.view_amap_infowindow_content, null);
    }

    private void showOuterMap() {
        View view = mLayoutInflater.inflate(R.layout.dialog_nav, null);
        View llBd = view.findViewById(R.id.llBd);
        View llGd = view.findViewById(R.id.llGd);

        // Each row is clickable only when UIUtils.checkApkExist finds its package, and is hidden
        // otherwise. If neither package is found, the dialog opens with both rows hidden.
        if (UIUtils.checkApkExist(mContext, BD_PK)) {
            llBd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This app gets the coordinates converted back with UIUtils.bd_encrypt, while
                    // the other launcher uses the stored values.
                    LatLng latLng = UIUtils.bd_encrypt(latitude, longitude);
                    startBdMap(latLng.latitude, latLng.longitude, address);
                }
            });
        } else {
            llBd.setVisibility(View.GONE);
        }

        if (UIUtils.checkApkExist(mContext, GD_PK)) {
            llGd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startGdMap(latitude, longitude, address);
                }
            });
        } else {
            llGd.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(mContext);
        dialog.setTitle("地图选择");
        dialog.setContentView(view);
        dialog.show();
    }

    public void startGdMap(double gg_lat, double gg_lon, String address) {
        // For lat 31.2, lon 121.5 and title "Shop", the URI is geo:31.2,121.5?q=31.2,121.5(Shop);
        // setPackage limits the intent to that one app.
        Uri mUri = Uri.parse("geo:" + gg_lat + "," + gg_lon + "?q=" + gg_lat + "," + gg_lon + "(" + title + ")");
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setPackage("com.autonavi.minimap");
        startActivity(mIntent);
    }

    public void startBdMap(double gg_lat, double gg_lon, String address) {
        String s = "intent://map/marker?location=" + gg_lat + "," + gg_lon + "&title=" + title + "&content=" + address + "&src=爱早教|童学#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        Intent mIntent;
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, which reads the #Intent part for scheme and
            // package. A parse error is only printed, and nothing is started.
            mIntent = Intent.parseUri(s, 1);
            startActivity(mIntent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded; each one follows the activity's
        // own super call.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
