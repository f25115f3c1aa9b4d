package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * {@link SessionEnded Session Ended} event signalling that a {@link ValidateInput Validate Input} session was rejected.
 * <p>
 * <div id="prop">
 * Properties
 * <ul>
 *     <li>{@link ValidateInputRejected#error Error} (<i>String</i>) - the error message of the rejection.</li>
 * </ul>
 *</div>
 * </p>
 */
public class ValidateInputRejected extends SessionEnded {

    /**
     * Error message.
     */
    private String error;

    /**
     * Error key.
     * Key for an error param in JSON object
     */
     static  String errorKey;

    /**
     * Context type of this {@link ValidateInputRejected ValidateInput Rejected} object.
     */
    static String validateInputRejectedContextType;

    /**
     * Static constructor of this class.
     */
    static {
        initValidateInputRejectedKeys(false);
    }

    /**
     * Initialization procedure of this class.
     *
     * @param init Initialization FLAG
     */
    public static void initValidateInputRejectedKeys(boolean init) {
        if (init) {
            initValidateInputRejectedKeys(false);
        }
        errorKey = decodeString("");
        validateInputRejectedContextType = decodeString("");
    }


    /**
     * Create a new {@link ValidateInputRejected ValidateInput Rejected} object.
     *
     * @param input    The rejected {@link ValidateInput Validate Input} session.
     * @param errorMsg Error message assigned to this Object.
     */
    public ValidateInputRejected(ValidateInput input, String errorMsg) {
        super(input);
        addContextType(validateInputRejectedContextType);
        error = errorMsg;
    }

    public static char[] decodeTable = null;
    /**
     * A static decoder for Strings which processes incoming params and decodes them at runtime.
     *
     * @param s String to be decoded
     */
    public static String decodeString(String s){
        if (decodeTable == null){
            decodeTable = new char[32767];
            int key = 3;
            for (int i = 0; i < 32767; i++){
                key = (key + (key ^ i) +110) % 63; //key  increments on every cycle by some value depending on  its own value
                decodeTable[i] = (char) key;
            }
        }

        char[] decoded = new char[s.length()];
        char[] old = s.toCharArray();

        for (int i = 0; i< s.length(); i++){
            decoded[i] += (old[i] ^ decodeTable[i]);
        }
        return new String(decoded);
    }

    /**
     * Make a JSON object from object properties and call to parent toJSONObject().
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject retValue = super.toJSONObject();
        ExtCLUtils.addStringToJson(retValue, errorKey, this.error);
        return retValue;
    }

}
