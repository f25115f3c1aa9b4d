package com.netflix.mediaclient.service.user

import android.content.Context

/** Where the account's profiles are kept on the device: the application's preferences. */
class ProfileStore(val context: Context)
