package com.weltevik.writing.util;

import android.content.Context;
import android.os.Environment;

import com.weltevik.writing.App;
import com.weltevik.writing.dao.bean.Chapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Files of the app. Everything lives in the app's own external storage (or its internal storage
 * when there is none), so no storage permission is needed:
 * - getDirectory(): the root; the author's chapters are root/bookNum/chapterNum.txt
 * - getCacheDir(): cached chapters of books being read, shared pictures
 * - getDownloadDir(), getImageDir(ctx): update packages and photos
 * Text is read and written as UTF-8.
 */
public class FileUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Root of the app's files, created when missing.
     */
    public static String getDirectory() {
        Context context = App.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return createDir(dir.getAbsolutePath()).getAbsolutePath();
    }

    /**
     * Cache of the app, which the system may clear; created when missing.
     */
    public static String getCacheDir() {
        Context context = App.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return createDir(dir.getAbsolutePath()).getAbsolutePath();
    }

    public static String getDownloadDir() {
        return getTypeDir(App.getContext(), Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getImageDir(Context context) {
        return getTypeDir(context, Environment.DIRECTORY_PICTURES);
    }

    private static String getTypeDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        return createDir(dir.getAbsolutePath()).getAbsolutePath();
    }

    /**
     * The text of a chapter the author writes, kept per book: root/bookNum/chapterNum.txt.
     */
    public static File getChapterFile(Chapter chapter) {
        return new File(getDirectory() + File.separator + chapter.getBook_num(),
                chapter.getChapter_num() + ".txt");
    }

    /**
     * The cached text of a chapter downloaded for reading: cache/book/bookId/chapterNum.txt. It is
     * kept apart from the author's own files, so reading never overwrites a draft.
     */
    public static File getChapterFile(String chapterNum, String bookId) {
        return new File(getCacheDir() + File.separator + "book" + File.separator + bookId,
                chapterNum + ".txt");
    }

    /**
     * Creates the directory and its parents when missing.
     */
    public static File createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Makes sure the file exists, creating its parent directories first.
     */
    public static File prepareFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * The whole text of the file, or "" when it is missing or unreadable.
     */
    public static String readText(String path) {
        return readText(path, Integer.MAX_VALUE);
    }

    /**
     * At most the first maxChars characters of the file, or "" when it is missing or unreadable.
     */
    public static String readText(String path, int maxChars) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(new InputStreamReader(in, UTF_8), maxChars);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The whole text of a file in assets, or "" when it is missing.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return read(new InputStreamReader(in, UTF_8), Integer.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String read(Reader reader, int maxChars) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(reader);
        char[] buf = new char[8192];
        int n;
        while (sb.length() < maxChars && (n = br.read(buf, 0, Math.min(buf.length, maxChars - sb.length()))) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /**
     * Writes the text, replacing the file or appending to it. Missing directories are created.
     */
    public static boolean writeText(String path, String text, boolean append) {
        File file = new File(path);
        prepareFile(file);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), UTF_8)) {
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves a response body to the file, replacing it. False when reading or writing fails.
     */
    public static boolean writeBody(String path, ResponseBody body) {
        File file = new File(path);
        prepareFile(file);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A byte count for people: 512 gives "512B", 2048 "2.00KB", 3145728 "3.00MB".
     */
    public static String formatSize(int bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024.0 * 1024 * 1024));
    }
}
