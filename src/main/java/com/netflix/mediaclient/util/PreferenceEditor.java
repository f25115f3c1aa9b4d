/*
 * Collects removals on one SharedPreferences.Editor over the SDK's preferences file and writes
 * them together when save is called.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A batch of changes to the SDK's shared preferences (the file {@link PrefsStore} keeps), written by {@link #save()}.
 */
public final class PreferenceEditor {
    public final SharedPreferences.Editor editor;

    /** The preferences the changes go to, to read from. */
    public final SharedPreferences preferences;

    public PreferenceEditor(Context context) {
        this.preferences = context.getSharedPreferences(PrefsStore.prefsName, 0);
        this.editor = preferences.edit();
    }

    public PreferenceEditor removeKey(String key) {
        // A null key is skipped, and the editor is returned either way so calls can be chained.
        if (key != null) {
            editor.remove(key);
        }
        return this;
    }

    /** Writes the changes; false if they could not be written. */
    public boolean save() {
        // commit writes synchronously on the calling thread and returns false if the write failed.
        return editor.commit();
    }
}
