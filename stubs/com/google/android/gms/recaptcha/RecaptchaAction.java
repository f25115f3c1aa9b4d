// Stand-in for Google Play services' reCAPTCHA action (com.google.android.gms.recaptcha.RecaptchaAction):
// the action the sign-in screen names, kept as given.
package com.google.android.gms.recaptcha;

public class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
