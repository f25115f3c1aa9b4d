package d1

import app.logging.BaseLauncher

/** What a class's companion extends to carry its log tag, for classes that name none. */
open class LogTagProvider : BaseLauncher("")
