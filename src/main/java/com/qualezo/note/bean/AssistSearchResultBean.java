/*
 * Server response for one searched question, parsed by Gson. It carries the base code and message
 * plus a data object with the question's section, subject, type, difficulty, title, answer, hints,
 * knowledge points, related videos and practice questions. The getters prepare the raw JSON for
 * display: list getters turn null into a new empty list, and title getters turn null into "" and
 * widen every "width:25%" in the HTML to "width:100%". getQuestHint builds its hints from the
 * nested hint_map, and isEmpty combines these getters to tell whether a response carried any
 * content.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssistSearchResultBean extends BaseBean {

    private DataBean data;

    /**
     * May be null when the response had no data object; unlike the list getters, it has no
     * fallback.
     */
    public DataBean getData() {
        return data;
    }

    public class DataBean implements Serializable {

        @SerializedName(value = "quest_id")
        private String questId;

        private String section;             //学段
        private String subject;             //学科
        private String type;                //题型（简答题、填空题、选择题）
        private String diff;                //难度

        @SerializedName(value = "know_map")
        private ArrayList<KnowBean> knowList;       //知识点

        /**
         * No getter reads this field; getQuestHint builds its result from hint instead.
         */
        private ArrayList<String> questHint;       //核心提示

        @SerializedName(value = "hint_map")
        private ArrayList<ArrayList<String>> hint;    //核心提示

        @SerializedName(value = "quest_title")
        private String questTitle;          //题目

        @SerializedName(value = "quest_answer")
        private String questAnswer;         //原题答案

        @SerializedName(value = "quest_rethink")
        private String questRethink;        //推荐原题类型

        @SerializedName(value = "video_map")
        private ArrayList<VideoBean> videoList;      // 相关视频

        @SerializedName(value = "practice_map")
        private ArrayList<PracticeBean> practiceList; //相关题目记录信息

        /**
         * 0 means not done and 1 means done.
         */
        private int status;        //0 未做， 1 已做

        public String getQuestRethink() {
            return questRethink;
        }

        public String getSubject() {
            return subject;
        }

        public String getDiff() {
            return diff;
        }

        public String getSection() {
            return section;
        }

        public String getQuestAnswer() {
            return questAnswer;
        }

        public String getType() {
            return type;
        }

        /**
         * String.replace swaps every occurrence, so <img style='width:25%'> becomes <img
         * style='width:100%'>. A null or empty title gives "".
         */
        public String getQuestTitle() {
            if (TextUtils.isEmpty(questTitle))
                return "";
            return questTitle.replace("width:25%", "width:100%");
        }

        public String getQuestId() {
            return questId;
        }

        //0 未做， 1 已做
        public int getStatus() {
            return status;
        }

        public ArrayList<PracticeBean> getPracticeList() {
            if (practiceList == null)
                return new ArrayList<>();
            return practiceList;
        }

        public ArrayList<KnowBean> getKnowList() {
            if (knowList == null)
                return new ArrayList<>();
            return knowList;
        }

        public ArrayList<VideoBean> getVideoList() {
            if (videoList == null)
                return new ArrayList<>();
            return videoList;
        }

        public ArrayList<ArrayList<String>> getHint() {
            if (hint == null)
                return new ArrayList<>();
            return hint;
        }

        /**
         * Takes the first string of each inner hint list and skips null or empty ones, so
         * [["a","b"],[],["c"]] gives ["a","c"]. getHint never returns null, so a missing hint_map
         * yields an empty list.
         */
        public ArrayList<String> getQuestHint() {
            if (getHint() == null || getHint().isEmpty())
                return new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();
            for (ArrayList<String> strings : getHint()) {
                if (strings == null || strings.isEmpty())
                    continue;
                list.add(strings.get(0));
            }
            return list;
        }

        public boolean isEmpty() {
            // True only when every string field is null or empty and every list getter is empty.
            // status is not checked, so a done question with no content still counts as empty. A
            // hint_map whose inner lists are all empty also counts as having no hints, because
            // getQuestHint drops them.
            return TextUtils.isEmpty(questRethink) && TextUtils.isEmpty(subject) && TextUtils.isEmpty(diff) && TextUtils.isEmpty(section) && TextUtils.isEmpty(questAnswer) && TextUtils.isEmpty(type) && TextUtils.isEmpty(questTitle) && TextUtils.isEmpty(questId) && getPracticeList().isEmpty() && getKnowList().isEmpty() && getQuestHint().isEmpty() && getVideoList().isEmpty();
        }
    }

    /**
     * A related practice question: its id plus a title cleaned the same way as the main title.
     */
    public class PracticeBean implements Serializable {
        private String questId;
        private String questTitle;

        public String getQuestId() {
            return questId;
        }

        public String getQuestTitle() {
            if (TextUtils.isEmpty(questTitle))
                return "";
            return questTitle.replace("width:25%", "width:100%");
        }
    }

    public class KnowBean implements Serializable {
        private int knowId;
        private String knowName;

        public int getKnowId() {
            return knowId;
        }

        public String getKnowName() {
            return knowName;
        }
    }

    public class VideoBean implements Serializable {
        private String videoId;
        private String videoName;
        private String videoTime;
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoTime() {
            return videoTime;
        }

    }
}
