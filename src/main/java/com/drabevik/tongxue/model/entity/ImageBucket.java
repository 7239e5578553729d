/*
 * Names a group of images; count is not derived from imageList.
 */
package com.drabevik.tongxue.model.entity;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
