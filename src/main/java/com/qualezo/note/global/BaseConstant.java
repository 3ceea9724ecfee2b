package com.qualezo.note.global;

/**
 * Values shared by the chat screens.
 */
public class BaseConstant {

    /** A one-to-one conversation. */
    public static final String TYPE_PRIVATE = "private";

    /** A group conversation. */
    public static final String TYPE_GROUP = "group";
}
