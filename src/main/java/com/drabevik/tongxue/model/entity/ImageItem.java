/*
 * Serializable image entry; isSelected starts false until a caller sets it.
 */
package com.drabevik.tongxue.model.entity;

import java.io.Serializable;

public class ImageItem implements Serializable{

    public String imageId;
    public String thumbnailPath; // 截图
    public String imagePath; // 原图
    public boolean  isSelected = false;
}
