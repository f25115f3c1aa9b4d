/*
 * One shared holder. The volatile field makes a context set on one thread visible to others, and
 * the field stays null until set.
 */
package requestcontext

/** Holds the [RequestContext] the user agent sets when it starts. */
class RequestContextHolder private constructor() {
    @Volatile
    var requestContext: RequestContext? = null

    companion object {
        @JvmStatic
        val instance = RequestContextHolder()
    }
}
