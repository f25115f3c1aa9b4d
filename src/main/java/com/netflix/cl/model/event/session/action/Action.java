/*
 * Base for action events: each instance registers the class-wide action context type on
 * construction, and a static initializer sets that value before any instance exists.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;

/**
 * Common base for all Action events.
 */
public abstract class Action extends Session {

    static String actionContextType;

    public Action() {
        addContextType(actionContextType);
    }

    static {
        initActionStrings(false);
    }

    public static void initActionStrings(boolean ignore) {
        if (ignore) {
            initActionStrings(false);
        }

        actionContextType = EditProfile.decryptString("");

    }
}
