/*
 * Room entity for one pen dot on paper, stored as a PaperDot row. Unlike DrawDot it keeps a page
 * text column, and every field except id and uploaded carries @Expose.
 */
package com.qualezo.note.room;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * One pen dot written on school paper; page is "SectionID.OwnerID.BookID.PageID". The exposed
 * fields are the ones uploaded.
 */
@Entity
public class PaperDot {
    /**
     * An id of 0 on insert lets SQLite assign it; rows loaded by Room carry the stored id, which
     * getId returns.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @Expose
    public int counter;
    @Expose
    public int sectionID;
    @Expose
    public int ownerID;
    @Expose
    public String page;
    @Expose
    public int bookId;
    @Expose
    public int pageId;
    @Expose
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
    @Expose
    public int angle;
    public boolean uploaded;

    public PaperDot() {
    }

    @Ignore
    public PaperDot(int counter, int sectionID, int ownerID, String page, int bookId, int pageId, long time, int x, int y, int fx, int fy, int force, int type, int alpha, String color, int angle, boolean uploaded) {
        this.counter = counter;
        this.sectionID = sectionID;
        this.ownerID = ownerID;
        this.page = page;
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

    public int getId() {
        return id;
    }
}
