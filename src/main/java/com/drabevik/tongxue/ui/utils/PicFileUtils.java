/*
 * Writes bitmaps as JPEG files at quality 90 into a tongxue/photo folder on external storage, and
 * clears that folder again. Errors while saving are logged and swallowed, so callers get no signal
 * of failure.
 */
package com.drabevik.tongxue.ui.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.tubb.common.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compressed copies of picked photos, saved as SDPATH + name + ".JPEG" before upload.
 */
public class PicFileUtils {

    /**
     * Evaluated once when the class loads; the value ends in a slash, so SDPATH + name + ".JPEG"
     * also forms a valid path string.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/tongxue/photo/";

    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(SDPATH, picName + ".JPEG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.i(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Deletes the saved copies and the folder itself.
     */
    public static void deleteDir() {
        File dir = new File(SDPATH);
        if (!dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files are removed; File.delete removes a folder only when it is
                // empty.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
