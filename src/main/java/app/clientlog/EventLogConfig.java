/*
 * Sets up event-log flushing: stopping flushes the shared Logger, and construction registers three
 * retry policies.
 */
package app.clientlog;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.util.BaseEventTracker;
import app.retry.CountingRetryPolicy;
import app.retry.ElapsedTimeRetryPolicy;
import app.retry.GuardedRetryPolicy;
import app.retry.DefaultRetryContext;

public class EventLogConfig extends BaseEventTracker {
    @Override
    public void onStop(boolean flag) {
        Logger.INSTANCE.flush();
    }

    public EventLogConfig() {
        // The policies get a count of 30, an elapsed time of 60000 ms, and a default retry
        // context.
        addListener(new CountingRetryPolicy(this, 30));
        addListener(new ElapsedTimeRetryPolicy(this, 60000L));
        addListener(new GuardedRetryPolicy(this, new DefaultRetryContext()));
    }
}
