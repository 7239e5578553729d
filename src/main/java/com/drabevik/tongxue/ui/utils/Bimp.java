package com.drabevik.tongxue.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.entity.Media;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the photo pickers: picked paths (drr), their decoded bitmaps (bmp), how many
 * paths are decoded so far (max), the growth records being edited (list) and the kept uploaded
 * media of the record being edited (medias).
 */
public class Bimp {

    public static int max = 0;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    public static List<String> drr = new ArrayList<String>();

    public static List<GrowthAlbum> list = new ArrayList<GrowthAlbum>();

    public static List<Media> medias = new ArrayList<Media>();

    /**
     * Decodes the image scaled down by powers of two until both sides are at most 1000 px.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        while ((options.outWidth / sample) > 1000 || (options.outHeight / sample) > 1000) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = new BufferedInputStream(new FileInputStream(path));
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
