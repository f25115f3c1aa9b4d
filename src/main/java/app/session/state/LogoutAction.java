package app.session.state;

import app.msl.response.MslErrorMessage;
import app.msl.core.MslSessionBase;

/**
 * Logout.
 * 
 */
public final class LogoutAction extends SessionAction {
	/**
	 * Create a new logout action.
	 * 
	 * @param action original action object.
	 * @param session MSL session.
	 */
	public LogoutAction(final MslErrorMessage action, final MslSessionBase session) {
		super(action, session);
	}

	@Override
	public final int getTypeId() {
		return 106030;
	}

	@Override
	public final void execute() {
		final MslSessionBase session = this.session;
		// Mark the session as logged out; only the first call goes on.
		synchronized (session.loggedOut) {
			if (session.loggedOut.get())
				return;
			session.loggedOut.set(true);
		}
		// Flush the caches.
		session.clearCaches();
		
		// Logout from the MSL requestor.
		session.stateMachine.userAgent.requestMslLogout();
		
		// Log logout event.
		session.stateMachine.logError(logoutEventName, null, null);
	}
    
    public static char[] lift;

    public static String xorDecode(String str) {
        if(lift == null){
            lift = new char[0x7fff];
            int seed = 0x3;
            for (int i = 0;i < 0x7fff ;i++) {
                seed = (seed + (seed ^ i) + 0x3a) % 0x3f;
                lift[i] = (char) seed;
            }
        }
        char[] chars = new char[str.length()];
        char[] strChar = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            chars[i] += strChar[i] ^ lift[i];
        }
        return new String(chars);
    }
    static String logoutEventName;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        logoutEventName = xorDecode("");
    }

	static {
        initStrings(false);
    }
}
