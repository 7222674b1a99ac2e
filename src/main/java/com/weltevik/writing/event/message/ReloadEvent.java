/*
 * Declares no fields or methods; an instance holds nothing but its type.
 */
package com.weltevik.writing.event.message;

public class ReloadEvent {
}
