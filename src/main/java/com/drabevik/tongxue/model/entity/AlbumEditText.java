/*
 * Immutable pairing of text content with an integer position; both are fixed at construction and
 * have no setters.
 */
package com.drabevik.tongxue.model.entity;

public class AlbumEditText {
    private String content;
    private int position;

    public AlbumEditText(String content, int position) {
        this.content = content;
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

}
