/*
 * Stores reader and editor options in the app's default SharedPreferences, one key per setting,
 * and each getter supplies its own default when the key is absent. Every call looks up the
 * preferences through App.getContext(), so the App instance must be set before any of these
 * methods run. Setters use apply(), which updates the in-memory values at once and writes them to
 * disk in the background. A getter called right after a setter therefore sees the new value.
 * Per-book reading positions use keys built from the book number.
 */
package com.weltevik.writing.local;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weltevik.writing.App;

/**
 * Reader and editor settings.
 */

public class SettingsPrefs {

    private static SharedPreferences prefs() {
        // The preferences are looked up on every call rather than held in a field.
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /*--------reader-------*/

    // brightness, 0-100
    public static int getBrightness() {
        // The default of 50 is the middle of the 0-100 range. The setter stores whatever it is
        // given and does not clamp it.
        return prefs().getInt("read_brightness", 50);
    }

    public static void setBrightness(int brightness) {
        prefs().edit().putInt("read_brightness", brightness).apply();
    }

    // follow the system brightness
    public static boolean isSystemBrightness() {
        // Defaults to true, so the saved brightness only matters once this is switched off.
        return prefs().getBoolean("system_brightness", true);
    }

    public static void setSystemBrightness(boolean enable) {
        prefs().edit().putBoolean("system_brightness", enable).apply();
    }

    // night mode
    public static boolean isNightMode() {
        return prefs().getBoolean("night_mode", false);
    }

    public static void setNightMode(boolean nightMode) {
        prefs().edit().putBoolean("night_mode", nightMode).apply();
    }

    // landscape reading
    public static boolean isLandscape() {
        return prefs().getBoolean("landscape", false);
    }

    public static void setLandscape(boolean landscape) {
        prefs().edit().putBoolean("landscape", landscape).apply();
    }

    // line spacing: 8, 14 or 20
    public static int getLineSpace() {
        // The default of 14 is the middle of the three allowed values. The setter stores any int.
        return prefs().getInt("line_space", 14);
    }

    public static void setLineSpace(int lineSpace) {
        prefs().edit().putInt("line_space", lineSpace).apply();
    }

    // background, an index into AppDataConfig.themeColors
    public static int getBgColor() {
        return prefs().getInt("read_bg_index", 0);
    }

    public static void setBgColor(int index) {
        prefs().edit().putInt("read_bg_index", index).apply();
    }

    // traditional Chinese: holds the TextConverter type, 0 converts to traditional, 1 leaves the text
    public static boolean isTraditional() {
        // The stored value is the converter type, not a flag. The default of 1 leaves the text
        // unchanged, and any value other than 0 reads as false.
        return prefs().getInt("traditional", 1) == 0;
    }

    /**
     * Takes the raw type instead of a boolean, so the stored int matches what the getter compares
     * against.
     */
    public static void setTraditional(int type) {
        prefs().edit().putInt("traditional", type).apply();
    }

    // page turning with the volume keys
    public static boolean isVolumePage() {
        return prefs().getBoolean("volume_page", false);
    }

    public static void setVolumePageEnabled(boolean enable) {
        prefs().edit().putBoolean("volume_page", enable).apply();
    }

    // font size, shared by the reader and the editor
    public static int getFontSize() {
        // The default is 18, and the same key serves both the reader and the editor.
        return prefs().getInt("font_size", 18);
    }

    public static void saveTextSize(int size) {
        prefs().edit().putInt("font_size", size).apply();
    }

    // per book: the chapter number read last
    public static String getChapterNum(String bookNum) {
        // Book number "42" gives the key "chapter_num_42". An empty string means no chapter has
        // been saved for that book.
        return prefs().getString("chapter_num_" + bookNum, "");
    }

    public static void saveChapterNum(String bookNum, String chapterNum) {
        prefs().edit().putString("chapter_num_" + bookNum, chapterNum).apply();
    }

    // per book: the page reached inside that chapter, from 1
    public static int getChapterIndex(String bookNum) {
        // The default of 1 opens a book with no saved position at its first page.
        return prefs().getInt("chapter_index_" + bookNum, 1);
    }

    public static void saveChapterIndex(String bookNum, int index) {
        prefs().edit().putInt("chapter_index_" + bookNum, index).apply();
    }

    /*--------editor-------*/

    // text colour index, -1 for auto
    public static int getTextColorIndex() {
        // The default is 0, not -1, so a new install does not start with automatic colour.
        return prefs().getInt("text_color_index", 0);
    }

    public static void setTextColorIndex(int index) {
        prefs().edit().putInt("text_color_index", index).apply();
    }

    // underline
    public static boolean isUnderline() {
        return prefs().getBoolean("underline", false);
    }

    public static void setUnderline(boolean enable) {
        prefs().edit().putBoolean("underline", enable).apply();
    }

    // bold
    public static boolean isBoldEnable() {
        return prefs().getBoolean("bold", false);
    }

    public static void setBoldEnable(boolean enable) {
        prefs().edit().putBoolean("bold", enable).apply();
    }

    // italic
    public static boolean isItalicEnable() {
        return prefs().getBoolean("italic", false);
    }

    public static void setItalicEnable(boolean enable) {
        prefs().edit().putBoolean("italic", enable).apply();
    }
}
