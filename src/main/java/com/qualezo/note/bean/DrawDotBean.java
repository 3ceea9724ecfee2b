/*
 * Has DotBean's dot fields except upload and pageIdStr, as public fields, and is Serializable so
 * an instance can pass through Java serialization.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class DrawDotBean implements Serializable {

    public int bookId;
    public int pageId;

    public int x;
    public int y;

    public int alpha;

    public String color;

    public int fx;
    public int fy;
    public int force;

    public int type;
}
