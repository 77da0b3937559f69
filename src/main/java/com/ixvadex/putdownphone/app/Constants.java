/*
 * Holds app-wide values: the main menu's names and tip string IDs, keys, ambient sound titles, a
 * shared album list and service addresses. Fields declared without final can be reassigned from
 * anywhere at runtime.
 */
package com.ixvadex.putdownphone.app;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.entity.MusicAlbum;

import java.util.LinkedList;
import java.util.List;

public class Constants {

    /*
     * ========================主界面菜单=======================
     * ================
     */
    public static String[] MENU_TITLE = new String[]{"学习", "眼保健操", "午休", "深度睡眠", "健身", "大自然的声音", "读书"};//主界面菜单-名字
    /**
     * Parallel to MENU_TITLE, so entry i is the tip for menu item i. Both arrays hold seven
     * entries, so adding a menu item means extending both.
     */
    public static int[] MENU_SUB_TITLE = new int[]{R.string.menu_study_tip, R.string.menu_eye_tip, R.string.menu_noon_tip, R.string.menu_sleep_tip,//主界面菜单-内含
            R.string.menu_fitness_tip, R.string.menu_nature_tip, R.string.menu_book_tip};

    public static final String KET_SAVE_SELECT = "KET_SAVE_SELECT";
    public static final String KEY_TIME = "KEY_TIME";
    public static final String KEY_HISTORY = "KEY_HISTORY";

    /*============================引用的title==========================================================*/
    public static String[] title = {"雨打芭蕉", "春雷阵阵", "温馨小屋", "车流涌动", "微风徐徐", "林中漫步", "小河淌淌", "雨意漫步", "红泥小灶", "浪花朵朵", "火车远行", "夜深人静", "咖啡屋内", "纯白噪音"};
    /**
     * A single mutable album list shared by the whole process. LinkedList makes appends cheap but
     * makes indexed get calls walk the list.
     */
    public static List<MusicAlbum> albums = new LinkedList<>();
    /*============================跳转的URL==========================================================*/
    public static String APPURL = "https://sj.qq.com/myapp/detail.htm?apkName=com.ixvadex.putdownphone";
    // 个人名称
    public static final String NICKNAME = "nickname";

    public static final String LUCKYWORD="提醒语";

    public static final String UUID="UUID";
    //功能UMeng事件管理sdk:feedback setting
    public static final String UMENG_FEEDBACK = "feedback";
    public static final String UMENG_SHARE = "share";

    public static String UserAgreement = "http://html.example/fangxiaagreement.html";
    public static String PrivateAgreement = "http://html.example/fangxiaprivate.html";
    public static final String FEEDBACKURL = "https://support.qq.com/product/142791";
    // 音乐集与开屏图的服务地址
    public static String MUSICURL = "http://music.example/";
    public static String LAUNCHURL = "http://rap2api.taobao.org/app/mock/data/";
}
