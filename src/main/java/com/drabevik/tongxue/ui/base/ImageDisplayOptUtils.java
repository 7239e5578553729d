/*
 * Provides image-loading option presets and a static map image URL. Each option getter builds a
 * new DisplayImageOptions with memory and disk caching. Most getters use one placeholder for
 * loading, failure and empty URIs, while the banner preset sets no placeholders and the
 * store-comment preset uses separate images. getAmapStaticImgUrl passes the coordinates through
 * UIUtils.bd_decrypt and puts the result into a static map request URL.
 */
package com.drabevik.tongxue.ui.base;

import com.amap.api.maps.model.LatLng;
import com.drabevik.tongxue.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tubb.common.LogUtils;
import com.tubb.common.UIUtils;

public class ImageDisplayOptUtils {

    /**
     * Each call builds a new options object, and the same user image covers loading, failure and
     * an empty URI.
     */
    public static DisplayImageOptions getUserDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_enterprise_user)
                .showImageOnFail(R.mipmap.ic_enterprise_user)
                .showImageForEmptyUri(R.mipmap.ic_enterprise_user)
                .build();
        return opt;
    }
    public static DisplayImageOptions getStoreListImageDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.ic_store_place_holder)
                .showImageOnFail(R.mipmap.ic_store_place_holder)
                .showImageForEmptyUri(R.mipmap.ic_store_place_holder)
                .build();
        return opt;
    }

    public static DisplayImageOptions getUserPicDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.defalutpic)
                .showImageOnFail(R.mipmap.defalutpic)
                .showImageForEmptyUri(R.mipmap.defalutpic)
                .build();
        return opt;
    }

    public static DisplayImageOptions getGrowthImageDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.bgd_img_normel)
                .showImageOnFail(R.drawable.bgd_img_normel)
                .showImageForEmptyUri(R.drawable.bgd_img_normel)
                .build();
        return opt;
    }

    /**
     * No placeholder is set, so nothing is shown while loading, on failure or for an empty URI.
     */
    public static DisplayImageOptions getBannerImageDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        return opt;
    }

    /**
     * An empty URI and a failed load show different images, and nothing is set for the loading
     * state.
     */
    public static DisplayImageOptions getCommentOfStoreImageDisplayOpt(){
        DisplayImageOptions opt = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.bgd_img_normel)
                .showImageOnFail(R.drawable.ic_attend_camera)
                .build();
        return opt;
    }

    public static String getAmapStaticImgUrl(double lng, double lat, int w, int h){
        // bd_decrypt takes latitude first, the reverse of this method's parameter order; the
        // returned longitude is written first in the URL.
        LatLng latLng = UIUtils.bd_decrypt(lat, lng);
        // The URL requests zoom 15, a w*h size (for example 300*200), and one marker labelled A at
        // the converted point.
        String url = "http://restapi.amap.com/v3/staticmap?location="+ latLng.longitude
                +","+latLng.latitude+"&zoom=15&size="+w+"*"+h+"&markers=mid,,A:"+ latLng.longitude
                +","+latLng.latitude+"&key=YOUR_AMAP_API_KEY";
        LogUtils.e("map url:"+url);
        return url;
    }
}
