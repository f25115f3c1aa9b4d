/*
 * Holds a typename and up to three optional treatments (standard, multi-headline and billboard),
 * compares them by value, and gives them a labelled text form. The labels come from the companion,
 * whose init block runs initStrings so they are set before toString reads them.
 */
package app.graphql.model

class SectionTreatments(
    val typename: String,
    val standardTreatment: ValueData?,
    val multiHeadlineTreatment: ItemSummary?,
    val billboardTreatment: TitleData?,
) {
    companion object {

        init {
            initStrings(false)
        }

        fun initStrings(useObsession: Boolean) {
            // Passing true runs the assignments twice, and the labels end up the same as with
            // false.
            if (useObsession) { initStrings(false) }
            typenameParamName = DetailAdapter.decode("")
            standardLabel = DetailAdapter.decode("")
            prefixLabel = DetailAdapter.decode("")
            billboardLabel = DetailAdapter.decode("")
            multiHeadlineLabel = DetailAdapter.decode("")
        }

        lateinit var typenameParamName: String
        lateinit var standardLabel: String
        lateinit var prefixLabel: String
        lateinit var billboardLabel: String
        lateinit var multiHeadlineLabel: String
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // The hash uses standardTreatment's value and billboardTreatment's title, and a null at
        // either level contributes 0. Example: a typename hash of t with all three treatments null
        // gives ((31*t + 0)*31 + 0)*31 + 0 = 29791*t.
        result = 31 * result + (standardTreatment?.value?.hashCode()?:0)
        result = 31 * result + (multiHeadlineTreatment?.hashCode()?:0)
        result = 31 * result + (billboardTreatment?.title?.hashCode()?:0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTreatments) return false

        if (!(typename == other.typename)) return false
        if (standardTreatment != other.standardTreatment) return false
        if (multiHeadlineTreatment != other.multiHeadlineTreatment) return false
        if (billboardTreatment != other.billboardTreatment) return false

        return true
    }

    override fun toString(): String {
        // The text opens with prefixLabel and the typename, then labels each treatment in turn,
        // printing null for an absent one, and closes with a parenthesis.
        val builder = StringBuilder(prefixLabel)
        builder.append(typename)
        builder.append(standardLabel)
        builder.append(standardTreatment)
        builder.append(multiHeadlineLabel)
        builder.append(multiHeadlineTreatment)
        builder.append(billboardLabel)
        builder.append(billboardTreatment)
        builder.append(')')
        return builder.toString()
    }
}
