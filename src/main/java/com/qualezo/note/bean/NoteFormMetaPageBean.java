package com.qualezo.note.bean;

/**
 * One page entry of a notebook's form meta: its page id ("start.end" or a single page), value,
 * frame and type.
 */
public class NoteFormMetaPageBean {

    /**
     * The getters return raw fields: the strings and frame may be null when absent, and type is
     * then 0.
     */
    private String pageId;
    private String value;
    private NoteFormMetaPageFrameBean frame;
    private int type;

    public String getPageId() {
        return pageId;
    }

    public String getValue() {
        return value;
    }

    public NoteFormMetaPageFrameBean getFrame() {
        return frame;
    }

    public int getType() {
        return type;
    }
}
