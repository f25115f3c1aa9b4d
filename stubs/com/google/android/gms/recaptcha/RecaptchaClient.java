// Stand-in for Google Play services' reCAPTCHA client (com.google.android.gms.recaptcha.RecaptchaClient):
// only what the sign-in screen calls. No reCAPTCHA service here: init fails, so no token is ever issued.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecaptchaClient {
    /** Fails: there is no reCAPTCHA service to set up a handle with. */
    public Task<RecaptchaHandle> init(String siteKey) {
        return Tasks.forException(new UnsupportedOperationException());
    }

    /** Fails: there is no reCAPTCHA service to get a token from. */
    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forException(new UnsupportedOperationException());
    }

    /** Nothing to release. */
    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}
