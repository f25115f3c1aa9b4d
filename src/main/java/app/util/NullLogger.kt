/*
 * Implements Logger by discarding everything; no block is ever invoked, so message strings are
 * never built.
 */
package app.util

import com.netflix.games.util.Logger

class NullLogger: Logger
{
    override fun info(tag: String, block: () -> String)
    {

    }

    override fun debug(tag: String, block: () -> String)
    {

    }

    override fun warning(tag: String, block: () -> String)
    {

    }

    override fun error(tag: String, block: () -> String)
    {

    }

    override fun verbose(tag: String, block: () -> String)
    {

    }
}
