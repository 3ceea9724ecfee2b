/*
 * Describes one image through public fields and is Serializable. Equality and hashing both rest on
 * the path, compared ignoring case, plus the creation time.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * 图片item
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long createTime;
    public boolean original;

    @Override
    public boolean equals(Object o) {
        try {
            // A foreign type falls back to identity equality; a null path throws
            // NullPointerException. hashCode follows this rule.
            ImageItem item = (ImageItem) o;
            return this.path.equalsIgnoreCase(item.path) && this.createTime == item.createTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds case so paths equal under equalsIgnoreCase hash alike: "A.JPG" and "a.jpg" both
        // hash as "a.jpg"; Locale.ROOT keeps that independent of the device language.
        return Objects.hash(path == null ? null : path.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT), createTime);
    }
}
