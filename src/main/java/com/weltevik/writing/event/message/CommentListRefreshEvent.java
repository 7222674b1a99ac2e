/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.weltevik.writing.event.message;

public class CommentListRefreshEvent {
}
