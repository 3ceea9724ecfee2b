package com.qualezo.note.bean;

import android.text.TextUtils;

/**
 * One row of the tutor CV: an education entry (school, major, time) or an internship entry
 * (company, post, time).
 */
public class CVBean {
    public String school;
    public String major;
    public String company;
    public String post;
    public String time;

    /**
     * True only when school, major and time are all non-empty; the internship fields are ignored.
     */
    public boolean isCompleteEdu() {
        return !TextUtils.isEmpty(school) && !TextUtils.isEmpty(major) && !TextUtils.isEmpty(time);
    }

    /**
     * The education fields are ignored here; time counts for both kinds.
     */
    public boolean isCompleteInternship() {
        return !TextUtils.isEmpty(company) && !TextUtils.isEmpty(post) && !TextUtils.isEmpty(time);
    }
}
