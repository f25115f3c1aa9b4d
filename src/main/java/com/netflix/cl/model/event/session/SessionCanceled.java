package com.netflix.cl.model.event.session;

/**
 * {@link SessionEnded Session Ended} event signalling that a {@link Session Session} was canceled.
 */
public class SessionCanceled extends SessionEnded {

    /**
     * Context type of this {@link SessionCanceled Session Canceled} object.
     */
    static String sessionCanceledContextType;

    /**
     * Static constructor of this class.
     */
    static {
        initSessionCanceledKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initSessionCanceledKeys(boolean init) {
        if (init) {
            initSessionCanceledKeys(false);
        }
        sessionCanceledContextType = ValidateInputRejected.decodeString("");
    }


    /**
     * Create a {@link SessionCanceled Session Ended Canceled} object.
     *
     * @param sessionData The {@link Session Session} that is ended.
     * @see com.netflix.cl.model.event.session.Session Session
     */
    public SessionCanceled(Session sessionData) {
        super(sessionData);
        addContextType(sessionCanceledContextType);
    }

}
