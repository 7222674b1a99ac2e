/*
 * Holds static app data: the database upgrade step, theme color tables, book category lists, VIP
 * icons and level grades with their thresholds. DbUpdateListener forwards database version changes
 * to onDbUpgrade, and dbListener exposes that listener to the code that opens the database.
 */
package com.weltevik.writing.config;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.weltevik.writing.R;
import com.weltevik.writing.bean.support.BarGrade;
import com.weltevik.writing.bean.support.Classification;
import com.weltevik.writing.util.Logger;
import com.yuyh.easydao.impl.DAO;
import com.yuyh.easydao.interfaces.IDAO;
import com.yuyh.easydao.interfaces.IDBListener;

import java.util.ArrayList;
import java.util.List;

public class AppDataConfig {
    static void onDbUpgrade(IDAO dao, int oldVersion, int newVersion) {
        Logger.debug("---------" + newVersion);
        // Only the exact step from version 1 to 2 is handled. Any other pair, such as 1 to 3, logs
        // the new version and changes nothing.
        if (oldVersion == 1 && newVersion == 2) { // v1  -->  v2
            // Casts to the concrete DAO to reach the writable database, so another IDAO
            // implementation would throw ClassCastException. The database is closed once the
            // column has been added.
            SQLiteDatabase database = ((DAO) dao).getWritableDatabase();
            database.execSQL("alter table book add wordCount int");
            database.close();
            Logger.info("执行成功");
        }
    }

    /**
     * themeColors and themeTextColors are parallel arrays of eight entries each. For example,
     * index 7 pairs background #393C3D with text #AAAAAA.
     */
    public static final Integer[] themeColors = new Integer[]{ // 主题颜色列表
            Color.TRANSPARENT,
            1,
            Color.parseColor("#fbc9d9"),
            Color.parseColor("#d4edc6"),

            Color.parseColor("#3f322a"),
            Color.parseColor("#d1cddb"),
            Color.parseColor("#e9cec1"),
            Color.parseColor("#393C3D"),
    };

    public static final Integer[] themeTextColors = new Integer[]{ // 主题文字颜色列表
            Color.parseColor("#513620"),
            Color.parseColor("#513620"),
            Color.parseColor("#513620"),
            Color.parseColor("#513620"),

            Color.parseColor("#6b5d54"),
            Color.parseColor("#513620"),
            Color.parseColor("#513620"),
            Color.parseColor("#AAAAAA"),
    };


    public static IDBListener dbListener = DbUpdateListener.getInstance();

    /**
     * Ids 1 to 11 are used here and categoriesExtra continues with 12 to 24. The name 二次元 appears
     * in both lists, with ids 5 and 24 and the same icon.
     */
    public static final List<Classification> categories = new ArrayList<Classification>() { // 分类
        {
            add(new Classification(1, "玄幻奇幻", R.mipmap.ic_type_xhqh));
            add(new Classification(2, "都市小说", R.mipmap.ic_type_dsxs));
            add(new Classification(3, "悬疑惊悚", R.mipmap.ic_type_xyjs));
            add(new Classification(4, "武侠仙侠", R.mipmap.ic_type_wxxx));
            add(new Classification(5, "二次元", R.mipmap.ic_type_ecy));
            add(new Classification(6, "历史军事", R.mipmap.ic_type_lsjs));
            add(new Classification(7, "科幻灵异", R.mipmap.ic_type_khly));
            add(new Classification(8, "热血青春", R.mipmap.ic_type_rxqc));
            add(new Classification(9, "游戏体育", R.mipmap.ic_type_yxty));

            add(new Classification(10, "乡村生活", R.mipmap.ic_type_xcsh));
            add(new Classification(11, "职场官场", R.mipmap.ic_type_zcgc));
        }
    };


    /**
     * Unlike the other entries, this one is built with a boolean first argument instead of a
     * numeric id.
     */
    public static Classification moreCategory = new Classification(true, "更多分类", R.mipmap.ic_type_more); // 更多分类
    public static final List<Classification> categoriesExtra = new ArrayList<Classification>() { // 更多分类类型
        {
            add(new Classification(12, "总裁豪门", R.mipmap.ic_type_zchm));
            add(new Classification(13, "穿越重生", R.mipmap.ic_type_cycs));
            add(new Classification(14, "青春校园", R.mipmap.ic_type_qcxy));
            add(new Classification(15, "古典架空", R.mipmap.ic_type_gdjk));
            add(new Classification(16, "宫斗宅斗", R.mipmap.ic_type_gdzd));
            add(new Classification(17, "幻想灵异", R.mipmap.ic_type_hxly));
            add(new Classification(18, "都市高干", R.mipmap.ic_type_dsgg));
            add(new Classification(19, "女尊王朝", R.mipmap.ic_type_nzwc));
            add(new Classification(20, "仙侠种田", R.mipmap.ic_type_xxzt));
            add(new Classification(21, "婚恋职场", R.mipmap.ic_type_hlzc));
            add(new Classification(22, "同人衍生", R.mipmap.ic_type_trys));
            add(new Classification(23, "耽美小说", R.mipmap.ic_type_dmxs));
            add(new Classification(24, "二次元", R.mipmap.ic_type_ecy));
        }
    };

    /**
     * Fifteen icons in order, icon_vip0 to icon_vip14, so index n holds the icon named for level
     * n.
     */
    public static List<Integer> vipIcons = new ArrayList<Integer>() { // VIP等级的图标
        {
            add(R.mipmap.icon_vip0);
            add(R.mipmap.icon_vip1);
            add(R.mipmap.icon_vip2);
            add(R.mipmap.icon_vip3);
            add(R.mipmap.icon_vip4);
            add(R.mipmap.icon_vip5);
            add(R.mipmap.icon_vip6);
            add(R.mipmap.icon_vip7);

            add(R.mipmap.icon_vip8);
            add(R.mipmap.icon_vip9);
            add(R.mipmap.icon_vip10);
            add(R.mipmap.icon_vip11);
            add(R.mipmap.icon_vip12);
            add(R.mipmap.icon_vip13);
            add(R.mipmap.icon_vip14);
        }
    };

    /**
     * Sixteen grades listed in ascending order of the third argument, from 1 up to 800000.
     */
    public static List<BarGrade> levelGrades = new ArrayList<BarGrade>() { // 等级和图标
        {
            add(new BarGrade(R.mipmap.level_1, "见习", 1));
            add(new BarGrade(R.mipmap.level_2, "辅祭", 15));
            add(new BarGrade(R.mipmap.level_3, "祭司", 50));
            add(new BarGrade(R.mipmap.level_4, "大祭司", 100));
            add(new BarGrade(R.mipmap.level_5, "主教", 300));
            add(new BarGrade(R.mipmap.level_6, "总主教", 500));
            add(new BarGrade(R.mipmap.level_7, "红衣主教", 1000));
            add(new BarGrade(R.mipmap.level_8, "教皇", 2000));
            add(new BarGrade(R.mipmap.level_9, "大天使", 5000));
            add(new BarGrade(R.mipmap.level_10, "权天使", 10000));
            add(new BarGrade(R.mipmap.level_11, "能天使", 30000));
            add(new BarGrade(R.mipmap.level_12, "力天使", 60000));
            add(new BarGrade(R.mipmap.level_13, "主天使", 100000));
            add(new BarGrade(R.mipmap.level_14, "座天使", 300000));
            add(new BarGrade(R.mipmap.level_15, "智天使", 500000));
            add(new BarGrade(R.mipmap.level_16, "炽天使", 800000));
        }
    };
}
