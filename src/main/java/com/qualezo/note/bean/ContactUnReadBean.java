package com.qualezo.note.bean;

/**
 * Reply carrying a count of unread items (new contact requests, new class-circle prompts).
 */
public class ContactUnReadBean extends BaseBean {

    private Integer data;

    /**
     * A boxed Integer: null when the reply has no count, and unboxing that throws.
     */
    public Integer getData() {
        return data;
    }
}
