/*
 * Holds no state at all; only the class itself tells instances apart.
 */
package com.weltevik.writing.event.message;

public class ShelfUpdateEvent {
}
