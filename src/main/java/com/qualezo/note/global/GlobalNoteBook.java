package com.qualezo.note.global;

import android.os.Environment;

/**
 * 记录批注笔记本使用的 参数
 */
public class GlobalNoteBook {

    //没有对应绑定的笔记本页的状态
    public static String NO_PAGE = "...";

    //默认的书籍封面名称
    public static String DEFAULT_COVER = "addBookCover";

    /**
     * Resolved once, when the class is first loaded; later storage changes are not picked up.
     */
    public static final String STORE_DIRECTORY_DCIM_CAMERA = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * true   =   新用户    =    进入 导览界面
     * false   =  老用户    =    进入首页
     */

    public static boolean LOGIN_NEW_USER = false;
}
