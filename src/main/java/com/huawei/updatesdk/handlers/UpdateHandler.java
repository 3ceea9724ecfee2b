package com.huawei.updatesdk.handlers;

/**
 * Handles the update page of one page type; HandlerRegistry keeps one per type.
 */
public interface UpdateHandler {
}
