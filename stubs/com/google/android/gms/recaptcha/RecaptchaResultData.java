// Stand-in for Google Play services' reCAPTCHA result (com.google.android.gms.recaptcha.RecaptchaResultData):
// the token the sign-in request carries. The stand-in client never produces one.
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {
    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
