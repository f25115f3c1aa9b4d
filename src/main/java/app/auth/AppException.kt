/*
 * Defines a Throwable subclass built from a message alone or a message plus a cause; its companion
 * fills two message strings once, when it is first initialised.
 */
package app.auth

class AppException : Throwable {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable)
            : super(message, cause)

    companion object {
        private lateinit var messageParamMessage: String
        private lateinit var causeParamMessage: String

        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            messageParamMessage = AuthStrings.decode("")
            causeParamMessage = AuthStrings.decode("")
        }
    }
}
