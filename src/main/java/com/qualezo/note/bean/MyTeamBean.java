/*
 * Wraps a list of UserGroupBean entries; unlike similar beans, getData may return null.
 */
package com.qualezo.note.bean;

import java.util.List;

public class MyTeamBean extends BaseBean{
    private List<UserGroupBean> data;

    public List<UserGroupBean> getData() {
        return data;
    }

    public void setData(List<UserGroupBean> data) {
        this.data = data;
    }

}
