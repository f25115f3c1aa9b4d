package requestcontext

import android.content.Context

/** What each request is sent with: the application and the device's authentication data. */
class RequestContext(val context: Context, val deviceAuthData: Any?)
