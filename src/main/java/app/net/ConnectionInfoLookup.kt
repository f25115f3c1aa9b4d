/*
 * lookup queries the active network once and maps it to a ConnectionType, so the result does not
 * change when the network does.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager

/** The device's current connection: its [ConnectionType] and that type's index. */
class ConnectionInfoLookup private constructor(val type: ConnectionType) {
    /**
     * This is the enum ordinal: WIFI 0, MOBILE 1, WIRED 2, NONE 3.
     */
    val typeIndex: Int
        get() = type.ordinal

    companion object {
        @JvmStatic
        fun lookup(context: Context): ConnectionInfoLookup {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            val info = manager?.activeNetworkInfo
            @Suppress("DEPRECATION")
            val type = when {
                // A missing service, no active network, or a network that is not connected all
                // give NONE; any other connected type counts as MOBILE.
                info == null || !info.isConnected -> ConnectionType.NONE
                info.type == ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                info.type == ConnectivityManager.TYPE_ETHERNET -> ConnectionType.WIRED
                else -> ConnectionType.MOBILE
            }
            return ConnectionInfoLookup(type)
        }
    }
}
