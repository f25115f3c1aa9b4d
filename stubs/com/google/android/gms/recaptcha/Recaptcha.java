// Stand-in for Google Play services' reCAPTCHA entry point (com.google.android.gms.recaptcha.Recaptcha,
// from play-services-recaptcha, which Maven Central does not serve): only what the sign-in screen calls.
// It checks nothing: its client never gets a handle, so the sign-in goes on without a token.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient();
    }
}
