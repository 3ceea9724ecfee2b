package com.qualezo.note.bean;

/**
 * The reply to sealing pages.
 */
public class SealedPageDataBean extends BaseBean {
}
