/*
 * Holds the ids, numeric type and subtype carried by a push message. String getters return the
 * stored value, null included, and only type can be changed after creation.
 */
package com.qualezo.note.bean;

public class PushEntity {


    /**
     * msgId : 6a758030-fb9f-11e8-8eb2-f2801f1b9fd1
     * scheduleId : 6a757617-fb9f-11e8-8eb2-f2801f1b9fb2
     * teamId : groun
     * teacherId : user
     * taskId : tak
     * type : 4
     * subType : 1
     */

    private String taskId;
    private String msgId;
    private String teamId;
    private String scheduleId;
    private String teacherId;
    /**
     * Both type and subType read as 0 when absent, because they are plain ints.
     */
    private int type;
    private int subType;


    public String getTeamId() {
        return teamId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }



}
