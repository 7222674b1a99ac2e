/*
 * Persisted key-value setting for one book, identified by the book_num and setting_key pair. It
 * has a status column holding a BookConfigStatus value and an isModify flag, and both start at 1
 * for a newly built object.
 */
package com.weltevik.writing.dao.bean;

import com.weltevik.writing.dao.annotation.BookConfigStatus;
import com.yuyh.easydao.annotation.Column;
import com.yuyh.easydao.base.BaseEntity;

import java.io.Serializable;

//is_modify :  0(未改变)，1(已改变)
@SuppressWarnings("serial")
public class BookConfig extends BaseEntity implements Serializable{
    @Column
    protected String book_num;
    @Column
    protected String setting_key;
    /**
     * Starts as an empty string rather than null, so a new setting already has a value to read
     * before setSetting_value runs.
     */
    @Column(nullable = true)
    protected String setting_value = "";
    /**
     * The literal 1 equals BookConfigStatus.DEFAULT, so new rows start in the default state.
     */
    @Column
    @BookConfigStatus
    protected int status = 1; //数据库状态
    @Column(nullable = true)
    protected int isModify = 1;//是否已修改 == 0(没修改) , 1(已修改)
    /**
     * Leaves book_num and setting_key null until their setters run, while the other fields keep
     * their declared defaults.
     */
    public BookConfig(){

    }
    /**
     * Sets only the identifying pair; setting_value, status and isModify keep their field defaults
     * of an empty string, 1 and 1.
     */
    public BookConfig(String book_num,String setting_key) {
        this.book_num=book_num;
        this.setting_key=setting_key;
    }

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    public String getSetting_key() {
        return setting_key;
    }

    public void setSetting_key(String setting_key) {
        this.setting_key = setting_key;
    }

    public String getSetting_value() {
        return setting_value;
    }

    public void setSetting_value(String setting_value) {
        this.setting_value = setting_value;
    }

    @BookConfigStatus
    public int getStatus(){
        return this.status;
    }


    public void setStatus( @BookConfigStatus int status) {
        this.status = status;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }
}
