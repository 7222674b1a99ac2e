/*
 * Persisted book record. Fields marked @Column go through the easydao BaseEntity mapping, and the
 * fields below them carry no such mark and are set by callers. Getters and setters pass values
 * straight through with no checks. The IntDef marks on status, gender and isrelease only let lint
 * flag values outside their constant sets; at runtime any int is stored.
 */
package com.weltevik.writing.dao.bean;

import com.weltevik.writing.dao.annotation.BookGender;
import com.weltevik.writing.dao.annotation.BookRelease;
import com.weltevik.writing.dao.annotation.BookStatus;
import com.yuyh.easydao.annotation.Column;
import com.yuyh.easydao.base.BaseEntity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Book extends BaseEntity implements Serializable {
    /**
     * BookConfig and Chapter rows carry the same book_num field, so this value ties those rows to
     * this book.
     */
    @Column
    protected String book_num; //短号（书籍唯一标识）
    @Column
    protected long uid; //uid
    @Column
    protected String name; //书籍名称
    /**
     * Defaults to SERIAL rather than the zero value, which would read as END.
     */
    @Column
    @BookStatus
    protected int status = BookStatus.SERIAL; // 状态 0 已完结 1.连载中 2.删除
    @Column
    @BookGender
    protected int gender = 0; // 性别0男 1女
    /**
     * Marked nullable, but as a primitive int it reads 0 whenever it is left unset.
     */
    @Column(nullable = true)
    protected int type;
    @Column(nullable = true)
    protected String introduction; //简介
    @Column(nullable = true)
    protected String labels;
    @Column(nullable = true)
    protected String cover; //封面
    /**
     * Left at 0 unless set, which matches REFUSE.
     */
    @Column(nullable = true)
    @BookRelease
    protected int isrelease; //是否上线发布(0:否,1:通过,2:审核中)
    @Column(nullable = true)
    protected int isopen;
    @Column(nullable = true)
    protected String author;
    /**
     * Starts at 1, so a newly built book counts as changed until something sets it to 0.
     */
    @Column(nullable = true)
    protected int isModify=1; //是否发生变化(0:没改变,1:改变)
    @Column(nullable = true)
    protected long create_time; //书籍创建时间
    /**
     * The -1 default lies outside any real word count, so an unset value stays distinct from a
     * book with zero words.
     */
    protected int wordCount=-1;//书籍字数（保存在本地）
    protected boolean isFollow=false;//是否关注
    protected String barNum;//吧话题号
    protected String userAvatar;//用户头像

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The annotation only drives lint checks; any int, DELETE included, is stored as given.
     */
    public void setStatus(@BookStatus int status) {
        this.status = status;
    }

    @BookGender
    public int getGender() {
        return gender;
    }

    public void setGender(@BookGender int gender) {
        this.gender = gender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    /**
     * Carries the BookRelease mark so lint can check callers that compare the result against the
     * constants.
     */
    @BookRelease
    public int getIsrelease() {
        return isrelease;
    }

    public void setIsrelease(@BookRelease int isrelease) {
        this.isrelease = isrelease;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * The accessors use the is/set bean form, so the property is named follow even though the
     * field is isFollow.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getBarNum() {
        return barNum;
    }

    public void setBarNum(String barNum) {
        this.barNum = barNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
