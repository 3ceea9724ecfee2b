/*
 * Returns an update handler for a page type and caches one handler per non-empty type in a shared
 * map.
 */
package com.huawei.updatesdk.handlers;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class HandlerRegistry {
  private static final Map<String, UpdateHandler> handlers = new ConcurrentHashMap<>();

  public static UpdateHandler getHandler(String pageType) {
    // A null or empty type gets a new DefaultHandler on each call and is never cached.
    if (TextUtils.isEmpty(pageType)) {
      return new DefaultHandler();
    }

    if (!handlers.containsKey(pageType)) {
      // Only "apptouch" maps to AppTouchHandler; every other type gets a DefaultHandler.
      handlers.put(
          pageType, "apptouch".equals(pageType) ? new AppTouchHandler() : new DefaultHandler());
    }
    return handlers.get(pageType);
  }
}
