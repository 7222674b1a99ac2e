/*
 * Saves a named book to the database through BookDao, then creates a folder named after the book
 * under the FileUtils root. If any step fails, it shows a toast for that step and returns false.
 */
package com.weltevik.writing.local;

import android.text.TextUtils;

import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;

import java.io.File;

public class BookSaver{

    public boolean saveBook(Book book) {
        boolean isSuccess = true;
        // A null book or an empty name fails before anything is written.
        if (null != book && !TextUtils.isEmpty(book.getName())) { //存在
            //存数据库
            if (BookDao.saveBook(book)) {
                //存sd卡
                String rootPath = FileUtils.getDirectory();
                if (!TextUtils.isEmpty(rootPath)) {
                    // The folder is named by the book name, not book_num; for example, a book
                    // named Tide gives root + "/Tide".
                    String path = rootPath + "/" + book.getName();
                    File bookDir = new File(path);
                    bookDir.setExecutable(false, true);
                    if (!bookDir.exists()) {
                    }
                    FileUtils.createDir(path);
                } else {
                    ToastUtils.showShort("SD卡不可用");
                    isSuccess = false;
                }
            } else {
                // When the database write fails, the folder step is skipped entirely.
                ToastUtils.showShort("书籍保存失败");
                isSuccess = false;
            }
        } else {
            ToastUtils.showShort("书名不能为空");
            isSuccess = false;
        }
        return isSuccess;
    }

}
