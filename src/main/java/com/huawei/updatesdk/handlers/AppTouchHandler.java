package com.huawei.updatesdk.handlers;

/**
 * The handler of the "apptouch" page type.
 */
public class AppTouchHandler implements UpdateHandler {
}
