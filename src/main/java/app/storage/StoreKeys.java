/*
 * Public static string slots with no initializer, so each is null until assigned elsewhere.
 */
package app.storage;

public abstract class StoreKeys {
    public static String primaryKey;
    public static String quaternaryKey;
    public static String quinaryKey;
    public static String secondaryKey;
    public static String tertiaryKey;
    public static String cachedDeviceId;
}
