/*
 * Static wrappers around MobclickAgent for page tracking, sign-in and sign-out, process exit and
 * custom events, using the application instance wherever a context is needed.
 */
package com.qualezo.note.util;

import com.qualezo.note.application.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTrack {

    public static void auto(){
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onPageStart(String name){
        //统计自定义界面
        MobclickAgent.onPageStart(name);
    }

    public static void onPageEnd(String name){
        //统计自定义界面
        MobclickAgent.onPageEnd(name);
    }

    public static void signIn(String userId){
        //登录统计
        MobclickAgent.onProfileSignIn("official", userId);
    }

    public static void signOff(){
        //退出登录统计
        MobclickAgent.onProfileSignOff();
    }

    public static void exit(){
        //退出手动埋点统计
        MobclickAgent.onKillProcess(MyApplication.getInstance());
    }

    /**
     * 事件埋点和参数展示（点击）
     * @param event 事件ID
     * @param keyValue 参数
     */
    public static void event(String event, Object... keyValue){
        try {
            // Parameters are read as key, value pairs. None, or an odd count, sends the event with
            // no parameters, so one stray argument drops them all.
            if(keyValue == null || keyValue.length == 0 || keyValue.length % 2 != 0){
                MobclickAgent.onEvent(MyApplication.getInstance(), event);
            }else {
                Map<String, Object> map = new HashMap<>();
                for(int i = 0; i < keyValue.length; i += 2){
                    // Null values are skipped, e.g. event(id, "a", 1, "b", null) sends {a=1}. A
                    // null key throws on toString, and the catch below then drops the whole event.
                    if(keyValue[i + 1] != null){
                        map.put(keyValue[i].toString(), keyValue[i + 1]);
                    }
                }
                MobclickAgent.onEventObject(MyApplication.getInstance(), event, map);
            }
        }catch (Exception ignored){}
    }

    //主功能模块统计事件ID
    public static final String EVENT_ID_MAIN_TAB_MODULE = "main_tab_module";
    public static final String KEY_MODULE_NAME = "module_name";
}
