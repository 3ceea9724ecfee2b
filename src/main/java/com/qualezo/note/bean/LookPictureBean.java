/*
 * Describes one picture to view, given by a path, a Drawable, or both.
 */
package com.qualezo.note.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class LookPictureBean implements Serializable {
    private String path;
    private Drawable drawable;

    public String getPath() {
        return path==null?"":path;
    }

    /**
     * Setters return this, so a bean can be built in one chained expression.
     */
    public LookPictureBean setPath(String path) {
        this.path = path;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public LookPictureBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
