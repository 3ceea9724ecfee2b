/*
 * Carries one shared page record; getData returns null when none was set, with no empty default.
 */
package com.qualezo.note.bean;

public class ShareDataBean extends BaseBean {

    private NoteCloudBookBean.DataBean data;

    public NoteCloudBookBean.DataBean getData() {
        return data;
    }

    public void setData(NoteCloudBookBean.DataBean data) {
        this.data = data;
    }
}
