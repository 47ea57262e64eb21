/*
 * Carries one event onto the main Handler and dispatches it to EventBus listeners when run.
 */
package com.telnelor.event;

import com.telnelor.event.model.Event;

final class EventDispatchTask implements Runnable {

    final Event event;

    EventDispatchTask(Event event) {
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.dispatch(event);
    }

}
