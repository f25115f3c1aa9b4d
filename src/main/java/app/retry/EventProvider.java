/*
 * Supplies the Event that GuardedRetryPolicy checks; that policy treats null as no event.
 */
package app.retry;

import com.netflix.cl.model.event.Event;

public interface EventProvider {
    Event getEvent();
}
