package app.session.state;

import java.util.HashMap;
import java.util.Map;

import app.action.ActionSpec;
import app.cache.CacheEntry;
import app.drm.session.AndroidMslContext;
import app.msl.core.MslSessionBase;
import app.msl.entity.MslCredentials;
import app.msl.store.MslStore;
import app.time.Clock;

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
	public SessionStateLogAction(final ActionSpec action, final MslSessionBase session) {
		super(action, session);
	}

	@Override
	public final int getTypeId() {
		return 204055;
	}

	@Override
	public final void execute() {
		final MslCredentials entity = session.mslStore.getEntity();
		final boolean hasSession = (entity != null);
		
		// If there is an entity, check to see if there is cached data bound to
		// it.
		boolean hasCache = false;
		if (hasSession) {
			final MslStore store = session.mslStore;
			final CacheEntry entry;
			synchronized (store) {
				entry = (CacheEntry) store.cacheEntries.get(entity);
			}
			hasCache = (entry != null);
		}
		
		// Write log message.
		final long timestamp = Clock.now();
		final Map<String,String> attrs = new HashMap<String,String>();
		attrs.put(hasSessionKey, String.valueOf(hasSession));
		attrs.put(hasCacheKey, String.valueOf(hasCache));
		attrs.put(timestampKey, String.valueOf(timestamp));
		((AndroidMslContext) session.stateMachine).logEvent(stateEventName, null, attrs);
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
