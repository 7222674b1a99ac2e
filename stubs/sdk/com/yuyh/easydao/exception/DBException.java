/* Stand-in for the easyDAO library (com.yuyh.easydao): the checked error of every DAO call. */
package com.yuyh.easydao.exception;

public class DBException extends Exception {

    public DBException(String message) {
        super(message);
    }
}
