package com.qualezo.note.room;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * One pen dot written in a notebook. The exposed fields are the ones kept in the page cache
 * (MyBookPageInfo.text) and read by the views.
 */
@Entity
public class DrawDot {
    /**
     * An id of 0 on insert lets SQLite assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int counter;
    public int sectionID;
    public int ownerID;
    @Expose
    public int bookId;
    @Expose
    public int pageId;
    public long time;
    @Expose
    public int x;
    @Expose
    public int y;
    @Expose
    public int fx;
    @Expose
    public int fy;
    @Expose
    public int force;
    @Expose
    public int type;
    @Expose
    public int alpha;
    @Expose
    public String color;
    public int angle;
    public boolean uploaded;

    public DrawDot() {
    }

    @Ignore
    public DrawDot(int counter, int sectionID, int ownerID, int bookId, int pageId, long time, int x, int y, int fx, int fy, int force, int type, int alpha, String color, int angle, boolean uploaded) {
        this.counter = counter;
        this.sectionID = sectionID;
        this.ownerID = ownerID;
        this.bookId = bookId;
        this.pageId = pageId;
        this.time = time;
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.force = force;
        this.type = type;
        this.alpha = alpha;
        this.color = color;
        this.angle = angle;
        this.uploaded = uploaded;
    }
}
