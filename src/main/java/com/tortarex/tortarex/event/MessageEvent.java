/*
 * Immutable carrier for one message string, read through the public final field.
 */
package com.tortarex.tortarex.event;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
