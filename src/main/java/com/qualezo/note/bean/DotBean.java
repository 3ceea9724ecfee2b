/*
 * Public-field holder for one dot with no methods; callers read and write the fields directly, and
 * unset ints read 0 and strings null.
 */
package com.qualezo.note.bean;

public class DotBean {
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
    public int upload;
    public String pageIdStr;

}
