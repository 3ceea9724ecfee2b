package com.huawei.updatesdk.handlers;

/**
 * The handler of every page type but "apptouch".
 */
public class DefaultHandler implements UpdateHandler {
}
