/*
 * Reports a failed save-player-handle call as an ApiError whose only addition is its own context
 * type, which class loading sets before the constructor attaches it.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class SavePlayerHandleError extends ApiError {
    static String contextType;

    static {
        SavePlayerHandleError.initStrings(false);
    }

    /**
     * All six arguments go straight to ApiError in the same order, and no field is kept here.
     */
    public SavePlayerHandleError(Long n, Long n2, String s, ErrorType errorType, ErrorDetails errorDetails, String s2) {
        super(n, n2, s, errorType, errorDetails, s2);
        this.addContextType(SavePlayerHandleError.contextType);
    }

    public static void initStrings(boolean b) {
        if (b) {
            SavePlayerHandleError.initStrings(false);
        }
        SavePlayerHandleError.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
