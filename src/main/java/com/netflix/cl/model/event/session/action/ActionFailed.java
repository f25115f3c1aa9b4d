/*
 * Marks a session that ended because an action failed. It passes an existing session to the
 * SessionEnded constructor, registers the failure context type, and adds the error text to the
 * parent's JSON under a key that is set once at class load.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONObject;

/**
 * Common base for Action related events that failed.
 */
public class ActionFailed extends SessionEnded {

    static String failedContextType;
    static String errorKey;

    private String error;

    public ActionFailed(Session session, String error) {
        super(session);
        addContextType(failedContextType);
        this.error = error;
    }


    static {
        initActionFailedStrings(false);
    }

    public static void initActionFailedStrings(boolean ignore) {
        // Passing true first reruns this method with false, so both assignments happen twice;
        // passing false runs them once.
        if (ignore) {
            initActionFailedStrings(false);
        }

        failedContextType = EditProfile.decryptString("");
        errorKey = EditProfile.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject object = super.toJSONObject();

        addStringToJson(object, errorKey, error);
        return object;
    }
}
