/*
 * Keeps a static list of listeners and delivers each posted Event to all of them on the main
 * thread. Delivery happens at once or through the application's main Handler.
 */
package com.telnelor.event;

import android.os.Looper;

import com.telnelor.event.model.Event;
import com.telnelor.smartti.ApplicationImpl;

import java.util.ArrayList;

public class EventBus {

    private static ArrayList<EventListener> listeners = new ArrayList<>();

    public static void addListener(EventListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public static void removeListener(EventListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public interface EventListener {

        void onEvent(Event event);
    }

    public static void postType(int type) {
        post(Event.create(type));
    }

    public static void post(Event event) {
        // From the main thread, delivery finishes before post returns; from any other thread it
        // happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            // Listeners are always notified on the main thread
            ApplicationImpl.getInstance().getMainHandler().post(new EventDispatchTask(event));
        }
    }

    static void dispatch(Event event) {
        if (event != null)
            // A copy, so a listener may add or remove listeners while it is notified.
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(event);
            }
    }
}
