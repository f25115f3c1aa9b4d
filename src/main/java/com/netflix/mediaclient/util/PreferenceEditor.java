package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A batch of changes to the SDK's shared preferences (the file {@link PrefsStore} keeps), written by {@link #save()}.
 */
public final class PreferenceEditor {
    public final SharedPreferences.Editor editor;

    public PreferenceEditor(Context context) {
        this.editor = context.getSharedPreferences(PrefsStore.prefsName, 0).edit();
    }

    public PreferenceEditor removeKey(String key) {
        if (key != null) {
            editor.remove(key);
        }
        return this;
    }

    /** Writes the changes; false if they could not be written. */
    public boolean save() {
        return editor.commit();
    }
}
