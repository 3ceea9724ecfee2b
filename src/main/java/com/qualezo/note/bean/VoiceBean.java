/*
 * Wraps one WindowDetailBean.VoiceCorrectionBean as data. Unlike the other wrappers, getData
 * returns null when that data is missing.
 */
package com.qualezo.note.bean;

public class VoiceBean extends BaseBean {

    private WindowDetailBean.VoiceCorrectionBean data;

    public WindowDetailBean.VoiceCorrectionBean getData() {
        return data;
    }

}
