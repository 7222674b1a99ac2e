/*
 * Persisted chapter-or-volume row. One class serves both kinds, told apart by type, and pid points
 * to a parent entry. Fields with @Column go through the easydao BaseEntity mapping, but article
 * carries no such mark. Accessors pass values through without checks, and the IntDef marks on type
 * and status only help lint.
 */
package com.weltevik.writing.dao.bean;

import com.weltevik.writing.dao.annotation.ChapterStatus;
import com.weltevik.writing.dao.annotation.ChapterType;
import com.yuyh.easydao.annotation.Column;
import com.yuyh.easydao.base.BaseEntity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Chapter extends BaseEntity implements Serializable {
    @Column
    protected String chapter_num;//章节号
    @Column
    protected String book_num;//书籍号
    @Column
    protected String name;
    /**
     * Defaults to VOLUME, so an entry built without calling setType is a volume, not a chapter.
     */
    @Column
    @ChapterType
    protected int type = 1;// 类型，0章节， 1卷
    @Column(nullable = true)
    protected String pid;//父id
    @Column
    protected long create_time;//创建时间
    protected String article;//文章
    /**
     * Starts at 0, which is DEFAULT.
     */
    @Column
    @ChapterStatus
    protected int status = 0; // 状态 0正在写，1已发布，2已删除，3审核中
    /**
     * Left at 0 unless set, so entries created without an index share the same sort position.
     */
    @Column
    protected int indexes;  // 排序
    /**
     * Marked nullable, but a primitive long reads 0 until it is set, and the same holds for
     * delete_time.
     */
    @Column(nullable = true)
    protected long last_modify_time;
    @Column(nullable = true)
    protected long delete_time;
    /**
     * Starts at 1, so a new chapter counts as changed.
     */
    @Column(nullable = true)
    protected int isModify =1;//是否修改(0:否,1,是)
    /**
     * Starts at 0, unlike Book.wordCount, which starts at -1.
     */
    @Column(nullable = true)
    protected int wordCount =0;//章节字数

    /**
     * Leaves the identifiers and name null; the other fields keep their declared defaults.
     */
    public Chapter() {
    }

    /**
     * Sets identity and parent only; type still defaults to VOLUME, so a real chapter also needs
     * setType with CHAPTER.
     */
    public Chapter(String chapter_num, String book_num, String pid) {
        this.chapter_num = chapter_num;
        this.book_num = book_num;
        this.pid = pid;
    }

    public String getChapter_num() {
        return chapter_num;
    }

    public void setChapter_num(String chapter_num) {
        this.chapter_num = chapter_num;
    }

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ChapterType
    public int getType() {
        return type;
    }

    public void setType(@ChapterType int type) {
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @ChapterStatus
    public int getStatus() {
        return status;
    }

    public void setStatus(@ChapterStatus int status) {
        this.status = status;
    }

    public int getIndexes() {
        return indexes;
    }

    public void setIndexes(int indexes) {
        this.indexes = indexes;
    }

    public long getLast_modify_time() {
        return last_modify_time;
    }

    public void setLast_modify_time(long last_modify_time) {
        this.last_modify_time = last_modify_time;
    }

    public long getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(long delete_time) {
        this.delete_time = delete_time;
    }

    public int getIsModify() {
        return this.isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }
}
