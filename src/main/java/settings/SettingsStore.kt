/*
 * Opens the named private SharedPreferences file and reads gameId once, at construction, from the
 * entry whose key is the file name. Later writes to that entry are not seen.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

/** Settings of one store file of the game; names its local databases after the game. */
class SettingsStore(context: Context, name: String) {
    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** The game's id, as the settings keep it; the game's own package until set. */
    val gameId: String = prefs.getString(name, null) ?: context.packageName
}
