/*
 * Concrete sign-in failure event that adds ErrorDetails to the AuthType kept by SignInFailed.
 * Construction tags the event twice: first with SignInFailed's context type in the parent
 * constructor, then with this class's. toJSONObject likewise writes the auth type through the
 * parent before adding the error details.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedInFailedWithErrors extends SignInFailed {
    static String contextType;
    static String errorDetailsKey;
    private ErrorDetails errorDetails;

    static {
        SignedInFailedWithErrors.initStrings(false);
    }

    /**
     * The arguments run in reverse order of the parent's: errorDetails first, then the AuthType
     * handed to SignInFailed.
     */
    public SignedInFailedWithErrors(ErrorDetails errorDetails, AuthType authType) {
        super(authType);
        this.addContextType(SignedInFailedWithErrors.contextType);
        this.errorDetails = errorDetails;
    }

    public static void initStrings(boolean b) {
        if (b) {
            SignedInFailedWithErrors.initStrings(false);
        }
        SignedInFailedWithErrors.errorDetailsKey = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
        SignedInFailedWithErrors.contextType = com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jSONObject = super.toJSONObject();
        ErrorDetails errorDetails = this.errorDetails;
        ExtCLUtils.addObjectToJson(jSONObject, SignedInFailedWithErrors.errorDetailsKey, errorDetails);
        return jSONObject;
    }
}
