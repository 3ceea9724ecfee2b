/*
 * Response listing a book's marked pages, each with page id, exercise page, shrink and write icon
 * strings, submit state and modify time. getData and the string getters give empty values instead
 * of null. Each entry also carries a local selected flag that the JSON example does not include.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class BookMarkBean extends BaseBean {

    /***
     * 	"data": [
     * 		{
     * 			"exercisePage": 0,
     * 			"shrinkIcon": "字符串",
     * 			"pageId": "字符串",
     * 			"isSubmit": "字符串",
     * 			"modifyDate": 0,
     * 			"writeIcon": "字符串"
     *        }
     *    ]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }

    public static class DataBean {

        private int exercisePage;
        private String shrinkIcon;
        private String pageId;
        private String isSubmit;
        /**
         * Held as a long, matching the numeric modifyDate in the example above.
         */
        private long modifyDate;
        private String writeIcon;
        private boolean selected;   //选择的缩略图 此处还是用于云同步删除

        public int getExercisePage() {
            return exercisePage;
        }

        public String getShrinkIcon() {
            if (shrinkIcon == null)
                return "";
            return shrinkIcon;
        }

        public String getPageId() {
            if (pageId == null)
                return "";
            return pageId;
        }

        public String getWriteIcon() {
            if (writeIcon == null)
                return "";
            return writeIcon;
        }

        public String getIsSubmit() {
            if (isSubmit == null)
                return "";
            return isSubmit;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Set by callers to mark the entry as chosen; the flag is not part of the server data.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
