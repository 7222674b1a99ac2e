/*
 * Has no fields or constructor of its own, so it carries no data.
 */
package com.weltevik.writing.event.message;

public class UpdateUserInfoEvent {
}
