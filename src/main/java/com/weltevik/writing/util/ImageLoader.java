package com.weltevik.writing.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.bean.support.BarGrade;
import com.weltevik.writing.config.AppDataConfig;

/**
 * Loads remote images into views through Glide, with a placeholder for each kind of picture, and
 * sets the bundled grade icons. Glide runs on the application context, so a load does not fail
 * when its screen is already gone.
 */
public class ImageLoader {

    private static void load(ImageView view, String url, int placeholderRes) {
        Glide.with(App.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .crossFade()
                .into(view);
    }

    /**
     * User head picture; the default avatar shows while loading and on failure.
     */
    public static void loadAvatar(ImageView view, String url) {
        load(view, url, R.mipmap.ic_default_user_avatar);
    }

    /**
     * Book cover; the default cover shows while loading and on failure.
     */
    public static void loadCover(ImageView view, String url) {
        load(view, url, R.mipmap.ic_default_book_cover);
    }

    /**
     * Bar cover; the default bar cover shows while loading and on failure.
     */
    public static void loadBarCover(ImageView view, String url) {
        load(view, url, R.mipmap.ic_default_bar_cover);
    }

    /**
     * Any other picture (banners, medals, photos), with no placeholder.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(App.getContext())
                .load(url)
                .crossFade()
                .into(view);
    }

    /**
     * Bar grade n shows the n-th level icon of AppDataConfig.levelGrades; grades outside the list
     * leave the view as it is.
     */
    public static void loadBarGrade(ImageView view, int barGrade) {
        if (barGrade >= 1 && barGrade <= AppDataConfig.levelGrades.size()) {
            BarGrade grade = AppDataConfig.levelGrades.get(barGrade - 1);
            view.setImageResource(grade.resId);
        }
    }

    /**
     * User grade n shows AppDataConfig.vipIcons[n]; grades outside the list leave the view as it
     * is.
     */
    public static void loadUserGrade(ImageView view, int grade) {
        if (grade >= 0 && grade < AppDataConfig.vipIcons.size()) {
            view.setImageResource(AppDataConfig.vipIcons.get(grade));
        }
    }
}
