/*
 * Action session with no fields of its own. Its static decryptString is the helper that
 * RenderNavigationLevel also calls to set its keys.
 */
package com.netflix.cl.model.event.session.action;

/**
 * The player editing a profile.
 */
public class EditProfile extends Action {

    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean resetRequired) {
        if (resetRequired) {
            initKeys(false);
        }
        contextType = EditProfile.decryptString("");
    }

    public EditProfile() {
        super();
        // Added after Action's types, since super runs first.
        addContextType(contextType);
    }

    /** Stands where the blanked key texts of this package are read; recovers no text. */
    public static String decryptString(String str) {
        return str;
    }
}
