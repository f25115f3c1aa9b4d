package app.session.state;

import app.msl.response.MslErrorMessage;
import app.msl.core.MslSessionBase;

public abstract class SessionAction implements FindEntryQuery {
	/**
	 * The MSL session.
	 */
	public final MslSessionBase session;

	/**
	 * Construct a new action instance.
	 * 
	 * @param action original action object.
	 * @param session MSL session.
	 * @throws IllegalArgumentException if the action type ID does not match the
	 *             {@link #getTypeId()} value.
	 */
	public SessionAction(final MslErrorMessage action, final MslSessionBase session) {
		if (action.getCode() != getTypeId())
			throw new IllegalArgumentException(prefixText + getTypeId() + suffixText + action.getCode());
		// The kind is read here, but its values are not used.
		action.getCategory().name();
		action.getCategory().getCode();
		this.session = session;
	}
    static String prefixText;
    static String suffixText;

    public static void initStrings(final boolean encode) {
        if(encode){
            initStrings(false);
        }
        prefixText = LogoutAction.xorDecode("");
        suffixText = LogoutAction.xorDecode("");
    }

    /**
     * Returns the type ID handled by this action.
     */
    public abstract int getTypeId();

    static {
        initStrings(false);
    }
}
