/*
 * Stand-in for the pen SDK's dot (com.midera.tqlpencomm, not served by any registry): one point the
 * pen wrote, with its page address (section, owner, book, page), position and pressure.
 */
package com.midera.tqlpencomm.bean;

public class Dot {

    /** Order matters: the ordinal is stored (0 down, 1 move, 2 up). */
    public enum DotType {PEN_DOWN, PEN_MOVE, PEN_UP}

    public int Counter, SectionID, OwnerID, BookID, PageID, x, y, fx, fy, force, color, angle;
    public long timelong;
    public DotType type;

    @Override
    public String toString() {
        return "Dot{" + SectionID + "." + OwnerID + "." + BookID + "." + PageID + " " + type + " " + x + "." + fx + "," + y + "." + fy + " f" + force + "}";
    }
}
