/*
 * Gson model of one page from a question search: its angle, height and width, and a "subject_list"
 * of cut questions. Each cut question has a text id and lists of points for each page. The list
 * getters return a new empty list when the field is null, so callers can loop without null checks;
 * anything added to that fallback list is not kept.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssistSearchQuestionBean implements Serializable {

    private int angle;
    private int height;
    private int width;

    @SerializedName(value = "subject_list")
    private ArrayList<DataBean> list;

    public int getAngle() {
        return angle;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ArrayList<DataBean> getList() {
        if (list == null)
            return new ArrayList<>();
        return list;
    }

    public class DataBean implements Serializable {

        /**
         * The JSON "text" value is stored here as the cut id.
         */
        @SerializedName(value = "text")
        private String cutId;

        @SerializedName(value = "content_list_info")
        private ArrayList<CutPos> posArray;

        public String getCutId() {
            return cutId;
        }

        public ArrayList<CutPos> getPosArray() {
            if (posArray == null)
                return new ArrayList<>();
            return posArray;
        }
    }

    /**
     * One page's share of a cut question: the page id and the points listed for it on that page.
     */
    public class CutPos implements Serializable {

        private String docIndex;
        private int pageId;
        private ArrayList<Pos> pos;

        public String getDocIndex() {
            return docIndex;
        }

        public int getPageId() {
            return pageId;
        }

        public ArrayList<Pos> getPos() {
            if (pos == null)
                return new ArrayList<>();
            return pos;
        }
    }

    public class Pos implements Serializable {

        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
