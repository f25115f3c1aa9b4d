/*
 * Event that points back to the Session it closes and, when serialized, adds that session's id to
 * the JSON that Event builds.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Closes a {@link Session}: names the session it ends by its id.
 */
public class SessionEnded extends Event {

    static String sessionEndedContextType;
    static String sessionIdKey;

    static {
        initSessionEndedKeys(false);
    }

    /**
     * True only repeats the assignments; both values leave the same keys.
     */
    public static void initSessionEndedKeys(boolean init) {
        if (init) {
            initSessionEndedKeys(false);
        }
        sessionEndedContextType = ValidateInputRejected.decodeString("");
        sessionIdKey = ValidateInputRejected.decodeString("");
    }

    private final Session session;

    public SessionEnded(Session session) {
        addContextType(sessionEndedContextType);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        // A null session writes a null id instead of calling getId, so SessionEnded can be built
        // without one.
        ExtCLUtils.addObjectToJson(obj, sessionIdKey, session == null ? null : session.getId());
        return obj;
    }
}
