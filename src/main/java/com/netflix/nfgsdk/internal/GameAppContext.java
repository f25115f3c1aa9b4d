/*
 * Process-wide single instance that gathers what the SDK needs about the host app: the application
 * Context, a Gson instance, a start timestamp, and a client id and name taken from
 * CredentialsProvider. It also builds a UI helper around itself. getInstance creates the instance
 * on the first call, and building it also writes the client id to preferences. The class also
 * provides the string decoder that ClientCredentialsImpl and CredentialsProvider call to fill
 * their static strings.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.AgentConfig;
import com.netflix.mediaclient.util.ArgumentChecks;
import com.netflix.mediaclient.util.PrefsStore;

import app.activity.ElapsedClock;
import app.session.SessionTracker;

public final class GameAppContext implements PlatformClientContext {
    /**
     * Built on the first decryptString call and then shared by every caller, including the other
     * classes that decode their strings here.
     */
    public static char[] decodeTable;
    public static GameAppContext instance;
    static String packageKeyName;
    static String sharedPrefsName;
    public final Context context;
    public final Gson gson;
    public final long startTime;
    public SessionTracker listener;
    public Integer clientVersion;
    public final String clientId;
    public final String clientName;
    public final SdkUiImpl sdkUi;

    static {
        initStrings(false);
    }

    // Fills the static strings from their obfuscated form.
    public static void initStrings(boolean unusedForNow) {
        if (unusedForNow) {
            initStrings(false);
        }
        packageKeyName = decryptString("");
        sharedPrefsName = decryptString("");
    }

    // Decodes an obfuscated string by XOR-ing it with a generated table.
    public static String decryptString(String encrypted) {
        int i = 0;
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // Same scheme as the binding's decoder but with a different added constant, so the
                // two tables differ. A string meant for one decoder does not come out the same
                // through the other.
                prev = (prev + (i2 ^ prev) + 120) % 63;
                decodeTable[i2] = (char) prev;
            }
        }
        char[] result = new char[encrypted.length()];
        char[] charArray = encrypted.toCharArray();
        while (i < encrypted.length()) {
            // result starts as zeros, so each character is the input character XORed with the
            // table entry at the same position.
            result[i] = (char) (result[i] + (charArray[i] ^ decodeTable[i]));
            i++;
        }
        return new String(result);
    }

    public GameAppContext(Context context2, Gson gson2) {
        this.context = context2;
        // Fails early on a null Context, before any credentials are read through it.
        ArgumentChecks.checkNotNull(this.context, packageKeyName);
        // Taken once, at construction. Since only one instance is made, this marks the first
        // getInstance call.
        this.startTime = ElapsedClock.INSTANCE.now();
        // getCredentials is called twice, but the second call returns the cached credentials, so
        // the asset file is read at most once.
        this.clientId = CredentialsProvider.getCredentials(this.context).getAppId();
        this.clientName = CredentialsProvider.getCredentials(this.context).getToken();
        // Stores the client id in preferences under a fixed key each time an instance is built.
        PrefsStore.putString(this.context, sharedPrefsName, this.clientId);
        this.gson = gson2;
        // Passes this before the constructor finishes. sdkUi is the last field assigned, so every
        // other field is already set when SdkUiImpl receives it.
        this.sdkUi = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
    }

    public static synchronized GameAppContext getInstance(Context context2) {
        GameAppContext gameAppContext;
        synchronized (GameAppContext.class) {
            if (instance == null) {
                // Uses the application context so the single instance does not keep an Activity
                // alive. Later calls ignore their argument.
                instance = new GameAppContext(context2.getApplicationContext(), AgentConfig.GSON);
            }
            gameAppContext = instance;
        }
        return gameAppContext;
    }

    @Override
    public SdkUiImpl getSdkUi() {
        return this.sdkUi;
    }

    public void setListener(SessionTracker listener2) {
        this.listener = listener2;
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    @Override
    public long getStartTime() {
        return this.startTime;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public String getPackageName() {
        return this.context.getPackageName();
    }

    @Override
    public Integer getClientVersion() {
        return this.clientVersion;
    }

    public String getClientName() {
        return this.clientName;
    }
}
