/*
 * Maps four team options to an integer code and a display label, read back through getNum and
 * getName.
 */
package com.qualezo.note.global;

public enum TeamTypeEnum {
    PERSONAL(2, "个人版"),
    NORMAL(1, "普通团队"),
    ADD_ITEM(-1, "创建/加入"),
    SUB_ITEM(-2, "退出团队");

    private int num;
    private String name;

    TeamTypeEnum(int num, String name){
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
