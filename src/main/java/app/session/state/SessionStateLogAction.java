package app.session.state;

import java.util.HashMap;
import java.util.Map;

import app.msl.response.MslErrorMessage;
import app.msl.core.MslSessionBase;
import app.activity.ElapsedClock;
import app.cache2.BaseCache;
import app.msl.MasterToken;
import crypto.CryptoContext;

/**
 * Logs the MSL session state.
 * 
 */
public final class SessionStateLogAction extends SessionAction {
	/**
	 * Create a new state log action.
	 * 
	 * @param action action.
	 * @param session MSL session.
	 */
	public SessionStateLogAction(final MslErrorMessage action, final MslSessionBase session) {
		super(action, session);
	}

	@Override
	public final int getTypeId() {
		return 204055;
	}

	@Override
	public final void execute() {
		final MasterToken entity = session.mslStore.getMasterToken();
		final boolean hasSession = (entity != null);
		
		// If there is an entity, check to see if there is cached data bound to
		// it.
		boolean hasCache = false;
		if (hasSession) {
			final BaseCache store = session.mslStore;
			final CryptoContext entry;
			synchronized (store) {
				entry = store.sessions.get(entity);
			}
			hasCache = (entry != null);
		}
		
		// Write log message.
		final long timestamp = ElapsedClock.now();
		final Map<String,String> attrs = new HashMap<String,String>();
		attrs.put(hasSessionKey, String.valueOf(hasSession));
		attrs.put(hasCacheKey, String.valueOf(hasCache));
		attrs.put(timestampKey, String.valueOf(timestamp));
		session.stateMachine.logError(stateEventName, null, attrs);
	}
    static String timestampKey;
    static String hasSessionKey;
    static String stateEventName;
    static String hasCacheKey;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        timestampKey = LogoutAction.xorDecode("");
        stateEventName = LogoutAction.xorDecode("");
        hasCacheKey = LogoutAction.xorDecode("");
        hasSessionKey = LogoutAction.xorDecode("");
    }

static {
        initStrings(false);
    }
}
