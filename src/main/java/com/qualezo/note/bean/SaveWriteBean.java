/*
 * Holds one icon address in a nested DataBean; a null payload yields a new DataBean whose icon
 * reads as empty.
 */
package com.qualezo.note.bean;

/**
 * 连接到写作册返回实体类
 */

public class SaveWriteBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {

        private String writeIcon;

        public String getWriteIcon() {
            return writeIcon == null ? "" : writeIcon;
        }
    }
}
