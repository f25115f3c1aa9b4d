/*
 * Holds optional text and an evidence key. toString wraps them with two prefixes that the
 * companion's init decodes once.
 */
package app.graphql.model

import app.core.StringDecoder

data class TextEvidence(val text:String?, val evidenceKey:String?) {
    override fun toString(): String {
        // text goes between openPrefix and closePrefix; the builder, evidenceKey and ')' are then
        // passed to StringDecoder.appendChar, whose result is returned.
        return StringDecoder.appendChar(
            StringBuilder(openPrefix).append(text).append(closePrefix),
            evidenceKey, ')'
        )
    }
    companion object{
        lateinit var openPrefix: String
            private set
        lateinit var closePrefix: String
            private set
        init {
            initPrefixes()
        }

        /**
         * A restart first runs the plain call, then assigns both prefixes again from the same
         * decode calls.
         */
        fun initPrefixes(restart:Boolean = false){
            if(restart) initPrefixes()
            openPrefix = DetailAdapter.decode("")
            closePrefix = DetailAdapter.decode(string = "")
        }
    }

}
