package app.util

import com.netflix.games.util.Logger

class NullLogger: Logger
{
    override fun info(tag: String, block: () -> Any?)
    {

    }

    override fun debug(tag: String, block: () -> Any?)
    {

    }

    override fun warning(tag: String, block: () -> Any?)
    {

    }

    override fun error(tag: String, block: () -> Any?)
    {

    }

    override fun verbose(tag: String, block: () -> Any?)
    {

    }
}
