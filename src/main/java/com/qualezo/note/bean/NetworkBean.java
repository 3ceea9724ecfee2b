package com.qualezo.note.bean;

/**
 * Posted on EventBus when the network type changes: 0 none, 1 mobile, 2 Wi-Fi, -1 other.
 */
public class NetworkBean {
    /**
     * 0 until set, the same value as no network.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
