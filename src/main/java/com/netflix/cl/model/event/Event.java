package com.netflix.cl.model.event;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;
import com.netflix.cl.util.CLUtils;

import org.json.JSONObject;

/**
 * Base class for events. Also provides a helper for decoding strings and for
 * building the JSON representation of the event.
 */
public abstract class Event extends ContextType { 

    // String keys that will be decoded using initStrings.
    static String handledExceptionPrefix;
    static String debugExceptionPrefix;
    static String timeInMsKey;
    static String sequenceKey;

    /** XOR keys used to decode strings. */
    public static char[] xorKeys;

    static {
        initStrings(false);
    }

    public static String decryptString(String encrypted) {
        if (xorKeys == null)
        {
            // Build the key table once, on first use.
            xorKeys = new char[0x7FFF]; // 32767

            int currSeed = 0x3;
            for (int i = 0; i < xorKeys.length; i++)
            {
                currSeed = (currSeed + (currSeed ^ i) + 0x6F) % 0x3F; // 63

                // Store the seed as the char
                xorKeys[i] = (char)(currSeed);
            }
        }
        char[] clearText = new char[encrypted.length()];
        char[] encryptedText = encrypted.toCharArray();

        for (int i = 0; i < encrypted.length(); i++)
        {
            clearText[i] += (char)(encryptedText[i] ^ xorKeys[i]);
        }

        return new String(clearText);
    }

    /**
     * Utility method for deobfuscating hardcoded strings.
     */
    public static void initStrings(boolean includeEvents)
    {
        if (includeEvents)
        {
            initStrings(false);
        }
        timeInMsKey = decryptString("");
        debugExceptionPrefix = decryptString("");
        handledExceptionPrefix = decryptString("");
        sequenceKey = decryptString("");
    }

    // Non static members

    /** Sequence number of the event. */
    private long sequence;

    /** Time in ms at which the event was prepared for sending. */
    protected long timeInMs;

    public long getSequence() {
        return sequence;
    }

    public long getTimeInMs() {
        return timeInMs;
    }

    public void prepareForSending() {
        // An event must be prepared for sending only once.
        if (this.id != 0 || this.sequence != 0|| timeInMs != 0)
        {
            Platform.getErrorReporter().logHandledException(handledExceptionPrefix + this.getClass().getSimpleName());
            if (Platform.getLocalLogger().isDebug())
            {
                throw new IllegalStateException(debugExceptionPrefix + this.getClass().getSimpleName());
            }
        }

        // Set context info
        this.id = CLUtils.createContextId();
        this.sequence = Platform.getSequence();
        this.timeInMs = Platform.getCurrentTimeInMs();
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject obj = super.toJSONObject();
            obj.put(timeInMsKey, timeInMs);
            obj.put(sequenceKey, sequence);
            return obj;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
