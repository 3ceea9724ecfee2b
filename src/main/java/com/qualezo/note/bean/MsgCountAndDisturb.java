/*
 * Pairs a message count with a do-not-disturb flag; both are set in the constructor, can be
 * changed later, and are printed by toString.
 */
package com.qualezo.note.bean;

public class MsgCountAndDisturb {
    private int count;
    private boolean isDisturb;

    public MsgCountAndDisturb(int count, boolean isDisturb) {
        this.count = count;
        this.isDisturb = isDisturb;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDisturb() {
        return isDisturb;
    }

    /**
     * The setter name drops the is prefix that the getter keeps.
     */
    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }

    @Override
    public String toString() {
        return "MsgCountAndDisturb{" +
                "count=" + count +
                ", isDisturb=" + isDisturb +
                '}';
    }
}
