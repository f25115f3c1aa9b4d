package com.netflix.mediaclient.service.user

/**
 * What a sign-in with e-mail or phone and password is sent with: the login id and password, the phone
 * number's country, the reCAPTCHA outcome, and the screen or receiver the sign-in came from.
 */
data class LoginParams(
    val loginId: String,
    val password: String,
    val formattedPhoneNumber: String?,
    val countryCode: String?,
    val rememberCredentials: Boolean,
    val recaptchaResponseTimeMs: Int,
    val recaptchaToken: String?,
    val recaptchaError: String?,
    val loginSource: Int,
)
