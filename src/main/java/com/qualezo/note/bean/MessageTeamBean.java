/*
 * Wraps a map from string keys to group-chat DataBean entries; the getter returns the map as set,
 * possibly null.
 */
package com.qualezo.note.bean;

import java.util.Map;

public class MessageTeamBean {
    private Map<String, MessageGroupInfoBean.DataBean> mapBean;

    public Map<String, MessageGroupInfoBean.DataBean> getMapBean() {
        return mapBean;
    }

    public void setMapBean(Map<String, MessageGroupInfoBean.DataBean> mapBean) {
        this.mapBean = mapBean;
    }
}
