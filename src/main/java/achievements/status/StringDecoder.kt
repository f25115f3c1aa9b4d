package achievements.status

import app.achievements.logging.ErrorReporter
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class StringDecoder(@JvmField val reporter: ErrorReporter) : AchievementStore {

    lateinit var repository: GraphQLRepository

    companion object {
        @JvmStatic
        fun decode(str: String): String {
            var table = decodeTable
            if (table == null) {
                // The key table is built once and shared by all later calls.
                decodeTable = CharArray(32767)
                table = decodeTable
                var prev = 3
                repeat(32767) { ix ->
                    prev = (prev + (prev xor ix) + 57) % 63
                    table!![ix] = prev.toChar()
                }
            }
            val result = CharArray(str.length)
            val encoded = str.toCharArray()
            for (ix in result.indices) {
                result[ix] = result[ix] + (encoded[ix].code xor table!![ix].code)
            }
            return String(result)
        }

        @JvmField
        var decodeTable: CharArray? = null
    }
}
