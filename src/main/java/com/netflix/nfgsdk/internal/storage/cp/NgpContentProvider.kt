/*
 * Implements a ContentProvider over one SharedPreferences file named after this class. Queries
 * return a single row holding the stored strings of the requested keys. Update and insert write
 * each given key as a string, and delete clears every key. The uri, selection and sort arguments
 * are never read, so every call acts on the whole file.
 */
package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * This game's part of the store the games on a device share: the other games' store tasks update one column
 * (one store key) at a time with its serialized value, and read the columns they name in a query's projection.
 * Values are kept in this package's private preferences, one entry per column.
 */
class NgpContentProvider : ContentProvider() {

    /**
     * Fetched from the provider's context at each use; it throws if the provider has no context
     * yet.
     */
    private val prefs: SharedPreferences
        get() = context!!.getSharedPreferences(NgpContentProvider::class.java.name, Context.MODE_PRIVATE)

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val stored = prefs
        // With no projection, every stored key becomes a column.
        val columns = projection ?: stored.all.keys.toTypedArray()
        val cursor = MatrixCursor(columns, 1)
        // A key with nothing stored gives a null cell. Example: stored k1 set to a, projection k1
        // and x, gives the row a, null.
        cursor.addRow(columns.map { stored.getString(it, null) })
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // A null or empty set of values writes nothing and reports 0.
        if (values == null || values.size() == 0) return 0
        val editor = prefs.edit()
        for (key in values.keySet()) {
            editor.putString(key, values.getAsString(key))
        }
        editor.apply()
        // Reports the number of keys written, not rows. Example: two keys give 2.
        return values.size()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The returned uri is the one passed in, whatever was written.
        update(uri, values, null, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val stored = prefs
        val count = stored.all.size
        // Counts the keys before clearing, so the result is how many entries were removed.
        stored.edit().clear().apply()
        return count
    }

    override fun getType(uri: Uri): String? = null
}
