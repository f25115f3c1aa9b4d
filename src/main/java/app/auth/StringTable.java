package app.auth;

public abstract class StringTable {

    /**
     * Returns the string for table ID 1; any other ID throws a NullPointerException.
     */
    public static String getString(final int tableId) {
        switch (tableId) {
            case 1:
                return message;
            default:
                throw null;
        }
    }
    static String message;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        message = WidevineDeviceInfo.decodeString("");
    }

    static {
        initStrings(false);
    }
}
