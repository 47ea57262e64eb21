/*
 * A message with an integer type and an optional payload, passed to EventBus listeners.
 */
package com.telnelor.event.model;

public class Event {

    public int type;
    public Object data;

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * The event's data is null.
     */
    public static Event create(int type) {
        return create(type, null);
    }

    public static Event create(int type, Object data) {
        return new Event(type, data);
    }
}
