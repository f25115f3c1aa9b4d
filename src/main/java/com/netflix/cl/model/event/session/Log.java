package com.netflix.cl.model.event.session;

import com.netflix.cl.Platform;
import com.netflix.cl.model.Exclusive;

import org.json.JSONObject;

/**
 * Exclusive {@link Session Session} event that reports the logging source, the logging schema name
 * and the platform value.
 * <div id="prop">
 * <ul>
 *   <li>{@link #loggingSourceKey Logging Source} (<i>String</i>) - name of the logging source.</li>
 *   <li>{@link #loggingSchemaKey Logging Schema} (<i>Object</i>) - object holding the following keys.</li>
 *     <li>{@link #loggingSchemaNameKey Logging Schema Name} (<i>String</i>) - name of the logging schema.</li>
 *     <li>{@link #platformKey Platform Key} (<i>String</i>) - platform value.</li>
 * </ul>
 * </div>
 */
public final class Log extends Session implements Exclusive  {

    /**
     * <i>Logging Schema</i> object key.
     */
    static  String loggingSchemaKey;


    /**
     * Key of the logging schema name inside the <i>Logging Schema</i> object.
     */
    static  String loggingSchemaNameKey;

    /**
     * Key of the logging source name.
     */
    static  String loggingSourceKey;

    /**
     * Key of the platform value inside the <i>Logging Schema</i> object.
     */
    static  String platformKey;

    /**
     * Platform value written under {@link #platformKey}.
     */
    static String platformName;


    /**
     * Context type of this {@link com.netflix.cl.model.event.session.Session Session} object.
     */
    static String sessionContextType;


    /**
     * Static constructor of this class.
     */
    static {
        initLogKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initLogKeys(boolean init) {
        if (init) {
            initLogKeys(false);
        }
        loggingSourceKey = ValidateInputRejected.decodeString("");
        loggingSchemaNameKey = ValidateInputRejected.decodeString("");
        platformKey = ValidateInputRejected.decodeString("");
        platformName = ValidateInputRejected.decodeString("");
        sessionContextType = ValidateInputRejected.decodeString("");
        loggingSchemaKey = ValidateInputRejected.decodeString("");
    }


    /**
     * Create new {@link com.netflix.cl.model.event.session.Log Log} object.
     */
    public Log() {
        addContextType(sessionContextType);
    }


    /**
     * Make a JSON object from object properties and call to parent toJSONObject().
     */
    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject retValue = super.toJSONObject();

            String loggingSource = Platform.getLoggingSource().name();
            retValue.put(loggingSourceKey, loggingSource);

            JSONObject loggingSchema = new JSONObject();
            retValue.put(loggingSchemaKey, loggingSchema);

            String loggingSchemaName = Platform.getLoggingSchema().name();
            loggingSchema.put(loggingSchemaNameKey, loggingSchemaName);

            Platform.getPlatform();
            loggingSchema.put(platformKey, platformName);

            return retValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it, so checked exceptions propagate unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
