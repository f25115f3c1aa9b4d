// Stand-in for Google Play services' reCAPTCHA handle (com.google.android.gms.recaptcha.RecaptchaHandle):
// the stand-in client never hands one out; the sign-in screen only keeps and closes it.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
}
