/*
 * Holds the Application in a global; it must be assigned before any read, or lateinit access
 * throws.
 */
package app.util

import android.app.Application

object AppHolder
{
    lateinit var application: Application
    private lateinit var uninitMessage: String

    init
    {
        initStrings(false)
    }

    fun initStrings(reset: Boolean)
    {
        if(reset)
        {
            initStrings(false)
        }

        // Runs from the object's init, so the message is set when AppHolder is first accessed.
        uninitMessage = StringDecoder.decode("")
    }
}
