/*
 * An androidx.startup initializer that logs the context it receives, stores the application
 * context in AppHolder, and returns the NetflixGames instance. It lists TestParamsInitializer as a
 * dependency, so that initializer's create runs first. Its log tag and messages come from
 * TestParamsInitializer.decode.
 */
package com.netflix.games.internal

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import app.util.AppHolder

internal class NetflixSdkInitializer : Initializer<NetflixGames> {
    override fun create(context: Context): NetflixGames {
        val TAG_string = "${TestParamsInitializer.decode("")}$context)"
        Log.debug(TestParamsInitializer.decode(""), TAG_string)
        // The cast requires applicationContext to be an Application. It is stored before
        // getInstanceInternal is called.
        AppHolder.application = context.applicationContext as Application

        return NetflixGames.getInstanceInternal()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        Log.debug(TestParamsInitializer.decode(""), TestParamsInitializer.decode(""))
        return listOf(TestParamsInitializer::class.java)
    }

    companion object {
        const val TAG = ""
    }
}
