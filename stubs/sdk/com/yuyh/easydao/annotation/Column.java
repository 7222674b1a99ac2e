/* Stand-in for the easyDAO library (com.yuyh.easydao): marks an entity field as a table column. */
package com.yuyh.easydao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    // false gives the column NOT NULL
    boolean nullable() default false;
}
