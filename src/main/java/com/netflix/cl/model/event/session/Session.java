/*
 * Abstract event base that adds the session context type in its constructor; SessionEnded refers
 * to a Session and writes its id.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

/**
 * An event that lasts: it is started, stays open while later events are logged, and is closed by a
 * {@link SessionEnded}. Its id is the session id that the logger hands out.
 */
public abstract class Session extends Event {

    static String sessionContextType;

    static {
        initSessionKeys(false);
    }

    /**
     * Either argument leaves the same context type; true only repeats the assignment.
     */
    public static void initSessionKeys(boolean init) {
        if (init) {
            initSessionKeys(false);
        }
        sessionContextType = ValidateInputRejected.decodeString("");
    }

    public Session() {
        addContextType(sessionContextType);
    }
}
