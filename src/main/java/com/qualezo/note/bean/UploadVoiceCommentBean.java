/*
 * Builds a voice-comment upload with a task id and a list of maps from keys to string lists. Null
 * fields read as "" and as a new empty list. That list is not stored, so entries must be set with
 * setFile.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadVoiceCommentBean {
    private String taskId;//作业id
    private List<Map<String, List<String>>> file;

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<Map<String, List<String>>> getFile() {
        return file == null ? new ArrayList<>() : file;
    }

    public void setFile(List<Map<String, List<String>>> file) {
        this.file = file;
    }

}
