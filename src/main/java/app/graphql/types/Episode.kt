/*
 * Holds twenty-three Apollo Optional slots, each Absent unless given, and renders them through a
 * custom toString. The text labels live in mutable companion fields that initStrings fills. The
 * companion's init block runs that fill the first time the companion is touched, so toString never
 * reads an unset lateinit field. Data class equality, hashCode and copy cover only the constructor
 * properties, so the labels affect the printed form and nothing else.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Star-projected Optional lets each slot hold any payload type; a slot left out of the call stays
 * Optional.Absent, which differs from Present(null).
 */
data class Episode(
    val option1: Optional<*> = Optional.Absent,
    val option2: Optional<*> = Optional.Absent,
    val option3: Optional<*> = Optional.Absent,
    val option4: Optional<*> = Optional.Absent,
    val option5: Optional<*> = Optional.Absent,
    val option6: Optional<*> = Optional.Absent,
    val option7: Optional<*> = Optional.Absent,
    val option8: Optional<*> = Optional.Absent,
    val option9: Optional<*> = Optional.Absent,
    val option10: Optional<*> = Optional.Absent,
    val option11: Optional<*> = Optional.Absent,
    val option12: Optional<*> = Optional.Absent,
    val option13: Optional<*> = Optional.Absent,
    val option14: Optional<*> = Optional.Absent,
    val option15: Optional<*> = Optional.Absent,
    val option16: Optional<*> = Optional.Absent,
    val option17: Optional<*> = Optional.Absent,
    val option18: Optional<*> = Optional.Absent,
    val option19: Optional<*> = Optional.Absent,
    val option20: Optional<*> = Optional.Absent,
    val option21: Optional<*> = Optional.Absent,
    val option22: Optional<*> = Optional.Absent,
    val option23: Optional<*> = Optional.Absent,
) {
    // Labels come from the decoded string table, not from the property names.
    override fun toString(): String {
        // Output starts with text27 as its prefix; reading it initializes the companion first if
        // no earlier access has done so.
        val builder = StringBuilder(text27)
        // Slots go in declaration order, option1 to option23, with one separator after each but
        // the last. The separator fields are picked out of numeric order, so changing a label
        // means finding which field follows that slot here, for example text13 after option1 and
        // text38 after option2.
        builder.append(option1).append(text13).append(option2).append(text38).append(option3).append(text45)
            .append(option4).append(text24).append(option5).append(text5).append(option6).append(text15)
            .append(option7).append(text32).append(option8).append(text43).append(option9).append(text16)
            .append(option10).append(text8).append(option11).append(text23)
        // The chain is split only for length; this second run continues from option12 and ends on
        // option23 with no separator after it.
        builder.append(option12).append(text34).append(option13).append(text12).append(option14).append(text46)
            .append(option15).append(text44).append(option16).append(text42).append(option17).append(text1)
            .append(option18).append(text2).append(option19).append(text6).append(option20).append(text41)
            .append(option21).append(text39).append(option22).append(text18).append(option23)
        // A literal closing parenthesis ends the text, so a result reads text27 + option1 + text13
        // + ... + option23 + ')'.
        return builder.append(')').toString()
    }

    /**
     * Forty-six public mutable labels; toString reads twenty-three of them, text27 plus twenty-two
     * separators, and any reassignment changes every later toString output.
     */
    companion object {
        lateinit var text22: String
        lateinit var text46: String
        lateinit var text1: String
        lateinit var text11: String
        lateinit var text28: String
        lateinit var text9: String
        lateinit var text23: String
        lateinit var text3: String
        lateinit var text30: String
        lateinit var text17: String
        lateinit var text29: String
        lateinit var text19: String
        lateinit var text2: String
        lateinit var text26: String
        lateinit var text32: String
        lateinit var text43: String
        lateinit var text44: String
        lateinit var text18: String
        lateinit var text37: String
        lateinit var text10: String
        lateinit var text20: String
        lateinit var text12: String
        lateinit var text6: String
        lateinit var text14: String
        lateinit var text39: String
        lateinit var text15: String
        lateinit var text41: String
        lateinit var text7: String
        lateinit var text5: String
        lateinit var text45: String
        lateinit var text42: String
        lateinit var text25: String
        lateinit var text31: String
        lateinit var text24: String
        lateinit var text35: String
        lateinit var text27: String
        lateinit var text33: String
        lateinit var text8: String
        lateinit var text21: String
        lateinit var text36: String
        lateinit var text13: String
        lateinit var text40: String
        lateinit var text38: String
        lateinit var text16: String
        lateinit var text34: String
        lateinit var text4: String

        /**
         * Assigns every label from StringDecoder.decode in a fixed order; with reset true the
         * nested call runs the full assignment once and the code below runs it again, while with
         * false it runs once.
         */
        fun initStrings(reset: Boolean = false) {
            if(reset) {
                initStrings(false)
            }
            text22 = StringDecoder.decode("")
            text46 = StringDecoder.decode("")
            text1 = StringDecoder.decode("")
            text11 = StringDecoder.decode("")
            text28 = StringDecoder.decode("")
            text9 = StringDecoder.decode("")
            text23 = StringDecoder.decode("")
            text3 = StringDecoder.decode("")
            text30 = StringDecoder.decode("")
            text17 = StringDecoder.decode("")
            text29 = StringDecoder.decode("")
            text19 = StringDecoder.decode("")
            text2 = StringDecoder.decode("")
            text26 = StringDecoder.decode("")
            text32 = StringDecoder.decode("")
            text43 = StringDecoder.decode("")
            text44 = StringDecoder.decode("")
            text18 = StringDecoder.decode("")
            text37 = StringDecoder.decode("")
            text10 = StringDecoder.decode("")
            text20 = StringDecoder.decode("")
            text12 = StringDecoder.decode("")
            text6 = StringDecoder.decode("")
            text14 = StringDecoder.decode("")
            text39 = StringDecoder.decode("")
            text15 = StringDecoder.decode("")
            text41 = StringDecoder.decode("")
            text7 = StringDecoder.decode("")
            text5 = StringDecoder.decode("")
            text45 = StringDecoder.decode("")
            text42 = StringDecoder.decode("")
            text25 = StringDecoder.decode("")
            text31 = StringDecoder.decode("")
            text24 = StringDecoder.decode("")
            text35 = StringDecoder.decode("")
            text27 = StringDecoder.decode("")
            text33 = StringDecoder.decode("")
            text8 = StringDecoder.decode("")
            text21 = StringDecoder.decode("")
            text36 = StringDecoder.decode("")
            text13 = StringDecoder.decode("")
            text40 = StringDecoder.decode("")
            text38 = StringDecoder.decode("")
            text16 = StringDecoder.decode("")
            text34 = StringDecoder.decode("")
            text4 = StringDecoder.decode("")
        }

        /**
         * Runs once when the class is loaded, before any companion field is read, so toString can
         * be called without calling initStrings first.
         */
        init {
            initStrings()
        }
    }
}
