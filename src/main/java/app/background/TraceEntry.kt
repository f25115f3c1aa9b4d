/*
 * Holds a view type, its list of views, a measurement id and a collector config as read-only
 * properties. Equality and hashing are value-based over those four properties, and the text form
 * places them between decoded labels.
 */
package app.background

import com.netflix.cl.model.AppView
import monitoring.AppViewType
import monitoring.CollectorConfig

class TraceEntry(
    val kind: AppViewType,
    val items: List<AppView>,
    val measurementId: Long,
    val source: CollectorConfig
) {

    companion object {
        private lateinit var text1: String
        private lateinit var text2: String
        private lateinit var text3: String
        init {
            initStrings(false)
        }
        /**
         * Fills every label that toString uses. The companion init calls it once with false, and
         * true only makes it run the same assignments twice.
         */
        private fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            text1 = decodeString("")
            text2 = decodeString("")
            text3 = decodeString("")
            text4 = decodeString("")
            text5 = decodeString("")
            text6 = decodeString("")
            text7 = decodeString("")
        }
        private lateinit var text4: String
        private lateinit var text5: String
        private lateinit var text6: String
        private lateinit var text7: String
    };

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraceEntry) return false

        if (kind != other.kind) return false
        if (items != other.items) return false
        if (measurementId != other.measurementId) return false
        if (source != other.source) return false

        return true
    }
    override fun hashCode(): Int {
        // It combines the same four properties as equals with the multiplier 31, so equal entries
        // always hash alike.
        var result = kind.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + measurementId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
    override fun toString(): String {
        // Labels alternate with kind, items, measurementId and source in that order, and the text
        // ends with a closing parenthesis.
        return "$text3$kind$text7$items$text1" + "$measurementId$text2$source" +
                ')'
    }
}
