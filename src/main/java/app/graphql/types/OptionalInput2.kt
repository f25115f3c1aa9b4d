/*
 * Holds forty-one separately optional input values, each defaulting to Apollo's Optional.Absent,
 * and gives them value semantics through hand-written equality, hashing and a text form. equals
 * and hashCode walk the same fields in the same order, so two instances that compare equal also
 * hash alike, which lets them serve as keys in hash-based maps and sets. toString interleaves the
 * field values with labels held in the companion object, which all instances share. Every field is
 * a val, so an instance never changes after construction, and callers set only the fields they
 * need by named arguments.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each constructor parameter becomes a read-only property of type Optional<*>, so it may wrap a
 * value of any type. A parameter that is left out stays Optional.Absent, which is a different
 * value from Optional.Present wrapping null, and equals and hashCode keep that difference. Because
 * this is a plain class rather than a data class, it has no generated copy or componentN
 * functions, so changing a value means building a new instance through this constructor.
 */
class OptionalInput2(
  val optionalFieldA: Optional<*> = Optional.Absent,
  val optionalFieldB: Optional<*> = Optional.Absent,
  val optionalFieldC: Optional<*> = Optional.Absent,
  val optionalFieldD: Optional<*> = Optional.Absent,
  val optionalFieldE: Optional<*> = Optional.Absent,
  val optionalFieldF: Optional<*> = Optional.Absent,
  val optionalFieldG: Optional<*> = Optional.Absent,
  val optionalFieldH: Optional<*> = Optional.Absent,
  val optionalFieldI: Optional<*> = Optional.Absent,
  val optionalFieldJ: Optional<*> = Optional.Absent,
  val optionalFieldK: Optional<*> = Optional.Absent,
  val optionalFieldL: Optional<*> = Optional.Absent,
  val optionalFieldM: Optional<*> = Optional.Absent,
  val optionalFieldN: Optional<*> = Optional.Absent,
  val optionalFieldO: Optional<*> = Optional.Absent,
  val optionalFieldP: Optional<*> = Optional.Absent,
  val optionalFieldQ: Optional<*> = Optional.Absent,
  val optionalFieldR: Optional<*> = Optional.Absent,
  val optionalFieldS: Optional<*> = Optional.Absent,
  val optionalFieldT: Optional<*> = Optional.Absent,
  val optionalFieldU: Optional<*> = Optional.Absent,
  val optionalFieldV: Optional<*> = Optional.Absent,
  val optionalFieldW: Optional<*> = Optional.Absent,
  val optionalFieldX: Optional<*> = Optional.Absent,
  val optionalFieldY: Optional<*> = Optional.Absent,
  val optionalFieldZ: Optional<*> = Optional.Absent,
  val optionalFieldUpperA: Optional<*> = Optional.Absent,
  val optionalFieldUpperB: Optional<*> = Optional.Absent,
  val optionalFieldUpperC: Optional<*> = Optional.Absent,
  val optionalFieldUpperD: Optional<*> = Optional.Absent,
  val optionalFieldUpperE: Optional<*> = Optional.Absent,
  val optionalFieldUpperF: Optional<*> = Optional.Absent,
  val optionalFieldUpperG: Optional<*> = Optional.Absent,
  val optionalFieldUpperH: Optional<*> = Optional.Absent,
  val optionalFieldUpperI: Optional<*> = Optional.Absent,
  val optionalFieldUpperJ: Optional<*> = Optional.Absent,
  val optionalFieldUpperK: Optional<*> = Optional.Absent,
  val optionalFieldUpperL: Optional<*> = Optional.Absent,
  val optionalFieldUpperM: Optional<*> = Optional.Absent,
  val optionalFieldUpperN: Optional<*> = Optional.Absent,
  val optionalFieldUpperO: Optional<*> = Optional.Absent,
) {
  // Combines the field hashes with the usual multiply-by-31-and-add scheme, from optionalFieldA
  // through optionalFieldUpperO. Position matters: with A hashing to 1 and B to 2, the first two
  // steps give 31*1+2 = 33, while swapping those values gives 31*2+1 = 63. Int arithmetic wraps
  // silently on overflow, which is expected after a few dozen multiplications and raises no error.
  override fun hashCode(): Int {
    // The first field seeds the result directly instead of being added to zero. Each later step
    // multiplies the running value by 31 before adding, so optionalFieldA's hash ends up scaled by
    // 31 forty times, modulo 2^32.
    var result = optionalFieldA.hashCode()
    result = 31 * result + optionalFieldB.hashCode()
    result = 31 * result + optionalFieldC.hashCode()
    result = 31 * result + optionalFieldD.hashCode()
    result = 31 * result + optionalFieldE.hashCode()
    result = 31 * result + optionalFieldF.hashCode()
    result = 31 * result + optionalFieldG.hashCode()
    result = 31 * result + optionalFieldH.hashCode()
    result = 31 * result + optionalFieldI.hashCode()
    result = 31 * result + optionalFieldJ.hashCode()
    result = 31 * result + optionalFieldK.hashCode()
    result = 31 * result + optionalFieldL.hashCode()
    result = 31 * result + optionalFieldM.hashCode()
    result = 31 * result + optionalFieldN.hashCode()
    result = 31 * result + optionalFieldO.hashCode()
    result = 31 * result + optionalFieldP.hashCode()
    result = 31 * result + optionalFieldQ.hashCode()
    result = 31 * result + optionalFieldR.hashCode()
    result = 31 * result + optionalFieldS.hashCode()
    result = 31 * result + optionalFieldT.hashCode()
    result = 31 * result + optionalFieldU.hashCode()
    result = 31 * result + optionalFieldV.hashCode()
    result = 31 * result + optionalFieldW.hashCode()
    result = 31 * result + optionalFieldX.hashCode()
    result = 31 * result + optionalFieldY.hashCode()
    result = 31 * result + optionalFieldZ.hashCode()
    result = 31 * result + optionalFieldUpperA.hashCode()
    result = 31 * result + optionalFieldUpperB.hashCode()
    result = 31 * result + optionalFieldUpperC.hashCode()
    result = 31 * result + optionalFieldUpperD.hashCode()
    result = 31 * result + optionalFieldUpperE.hashCode()
    result = 31 * result + optionalFieldUpperF.hashCode()
    result = 31 * result + optionalFieldUpperG.hashCode()
    result = 31 * result + optionalFieldUpperH.hashCode()
    result = 31 * result + optionalFieldUpperI.hashCode()
    result = 31 * result + optionalFieldUpperJ.hashCode()
    result = 31 * result + optionalFieldUpperK.hashCode()
    result = 31 * result + optionalFieldUpperL.hashCode()
    result = 31 * result + optionalFieldUpperM.hashCode()
    result = 31 * result + optionalFieldUpperN.hashCode()
    // A new property needs a step here and a matching comparison in equals. Adding it only to
    // hashCode would let instances that compare equal hash differently.
    result = 31 * result + optionalFieldUpperO.hashCode()
    return result
  }

  // The identity check returns at once for the same reference. Otherwise the is-check rejects null
  // and other types and smart-casts other so its fields can be read. The && chain stops at the
  // first unequal field, in declaration order. Each == uses Optional's own equals, so Absent
  // matches only Absent, and Present values match when their wrapped values are equal. The class
  // is final by default, so the is-check cannot admit a subclass, and that keeps equals symmetric.
  override fun equals(other: Any?) = other === this || other is OptionalInput2 && this.optionalFieldA == other.optionalFieldA && this.optionalFieldB == other.optionalFieldB && this.optionalFieldC == other.optionalFieldC && this.optionalFieldD == other.optionalFieldD && this.optionalFieldE == other.optionalFieldE && this.optionalFieldF == other.optionalFieldF && this.optionalFieldG == other.optionalFieldG && this.optionalFieldH == other.optionalFieldH && this.optionalFieldI == other.optionalFieldI && this.optionalFieldJ == other.optionalFieldJ && this.optionalFieldK == other.optionalFieldK && this.optionalFieldL == other.optionalFieldL && this.optionalFieldM == other.optionalFieldM && this.optionalFieldN == other.optionalFieldN && this.optionalFieldO == other.optionalFieldO && this.optionalFieldP == other.optionalFieldP && this.optionalFieldQ == other.optionalFieldQ && this.optionalFieldR == other.optionalFieldR && this.optionalFieldS == other.optionalFieldS && this.optionalFieldT == other.optionalFieldT && this.optionalFieldU == other.optionalFieldU && this.optionalFieldV == other.optionalFieldV && this.optionalFieldW == other.optionalFieldW && this.optionalFieldX == other.optionalFieldX && this.optionalFieldY == other.optionalFieldY && this.optionalFieldZ == other.optionalFieldZ && this.optionalFieldUpperA == other.optionalFieldUpperA && this.optionalFieldUpperB == other.optionalFieldUpperB && this.optionalFieldUpperC == other.optionalFieldUpperC && this.optionalFieldUpperD == other.optionalFieldUpperD && this.optionalFieldUpperE == other.optionalFieldUpperE && this.optionalFieldUpperF == other.optionalFieldUpperF && this.optionalFieldUpperG == other.optionalFieldUpperG && this.optionalFieldUpperH == other.optionalFieldUpperH && this.optionalFieldUpperI == other.optionalFieldUpperI && this.optionalFieldUpperJ == other.optionalFieldUpperJ && this.optionalFieldUpperK == other.optionalFieldUpperK && this.optionalFieldUpperL == other.optionalFieldUpperL && this.optionalFieldUpperM == other.optionalFieldUpperM && this.optionalFieldUpperN == other.optionalFieldUpperN && this.optionalFieldUpperO == other.optionalFieldUpperO

  // Builds the text by alternating a label with a field's own toString, in declaration order, and
  // ends with a closing parenthesis. The labels are fixed for the life of the class, so the output
  // changes only with the field values. What each label contributes depends on what
  // StringDecoder.decode returned for it.
  override fun toString() = buildString {
    // optionalFieldA has no label of its own. toStringPrefix stands in front of it, so each of the
    // forty other fields gets exactly one label.
    append(toStringPrefix).append(optionalFieldA)
    append(optionalFieldBLabel).append(optionalFieldB)
    append(optionalFieldCLabel).append(optionalFieldC)
    append(optionalFieldDLabel).append(optionalFieldD)
    append(optionalFieldELabel).append(optionalFieldE)
    append(optionalFieldFLabel).append(optionalFieldF)
    append(optionalFieldGLabel).append(optionalFieldG)
    append(optionalFieldHLabel).append(optionalFieldH)
    append(optionalFieldILabel).append(optionalFieldI)
    append(optionalFieldJLabel).append(optionalFieldJ)
    append(optionalFieldKLabel).append(optionalFieldK)
    append(optionalFieldLLabel).append(optionalFieldL)
    append(optionalFieldMLabel).append(optionalFieldM)
    append(optionalFieldNLabel).append(optionalFieldN)
    append(optionalFieldOLabel).append(optionalFieldO)
    append(optionalFieldPLabel).append(optionalFieldP)
    append(optionalFieldQLabel).append(optionalFieldQ)
    append(optionalFieldRLabel).append(optionalFieldR)
    append(optionalFieldSLabel).append(optionalFieldS)
    append(optionalFieldTLabel).append(optionalFieldT)
    append(optionalFieldULabel).append(optionalFieldU)
    append(optionalFieldVLabel).append(optionalFieldV)
    append(optionalFieldWLabel).append(optionalFieldW)
    append(optionalFieldXLabel).append(optionalFieldX)
    append(optionalFieldYLabel).append(optionalFieldY)
    append(optionalFieldZLabel).append(optionalFieldZ)
    append(optionalFieldUpperALabel).append(optionalFieldUpperA)
    append(optionalFieldUpperBLabel).append(optionalFieldUpperB)
    append(optionalFieldUpperCLabel).append(optionalFieldUpperC)
    append(optionalFieldUpperDLabel).append(optionalFieldUpperD)
    append(optionalFieldUpperELabel).append(optionalFieldUpperE)
    append(optionalFieldUpperFLabel).append(optionalFieldUpperF)
    append(optionalFieldUpperGLabel).append(optionalFieldUpperG)
    append(optionalFieldUpperHLabel).append(optionalFieldUpperH)
    append(optionalFieldUpperILabel).append(optionalFieldUpperI)
    append(optionalFieldUpperJLabel).append(optionalFieldUpperJ)
    append(optionalFieldUpperKLabel).append(optionalFieldUpperK)
    append(optionalFieldUpperLLabel).append(optionalFieldUpperL)
    append(optionalFieldUpperMLabel).append(optionalFieldUpperM)
    append(optionalFieldUpperNLabel).append(optionalFieldUpperN)
    append(optionalFieldUpperOLabel).append(optionalFieldUpperO)
    append(')')
  }

  /*
   * Labels used by toString, decoded once when the class is loaded
   */
  companion object {
    /**
     * These vals are declared in a different order from the one toString uses. None of them refers
     * to another, so the order only decides which decode call runs first. Every label is private
     * and read only by toString. If any decode call throws, the error escapes while the class is
     * being initialized, and on the JVM the class then stays unusable for the rest of the run.
     */
    private val optionalFieldWLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperGLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperLLabel: String = StringDecoder.decode("")
    private val optionalFieldHLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperDLabel: String = StringDecoder.decode("")
    private val optionalFieldVLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperMLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperFLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperCLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperKLabel: String = StringDecoder.decode("")
    private val optionalFieldTLabel: String = StringDecoder.decode("")
    private val optionalFieldCLabel: String = StringDecoder.decode("")
    private val optionalFieldFLabel: String = StringDecoder.decode("")
    private val optionalFieldULabel: String = StringDecoder.decode("")
    private val optionalFieldUpperHLabel: String = StringDecoder.decode("")
    private val optionalFieldJLabel: String = StringDecoder.decode("")
    private val optionalFieldKLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperNLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperOLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperJLabel: String = StringDecoder.decode("")
    private val optionalFieldYLabel: String = StringDecoder.decode("")
    private val optionalFieldSLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperILabel: String = StringDecoder.decode("")
    private val toStringPrefix: String = StringDecoder.decode("")
    private val optionalFieldDLabel: String = StringDecoder.decode("")
    private val optionalFieldNLabel: String = StringDecoder.decode("")
    private val optionalFieldLLabel: String = StringDecoder.decode("")
    private val optionalFieldRLabel: String = StringDecoder.decode("")
    private val optionalFieldILabel: String = StringDecoder.decode("")
    private val optionalFieldUpperALabel: String = StringDecoder.decode("")
    private val optionalFieldQLabel: String = StringDecoder.decode("")
    private val optionalFieldXLabel: String = StringDecoder.decode("")
    private val optionalFieldELabel: String = StringDecoder.decode("")
    private val optionalFieldOLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperBLabel: String = StringDecoder.decode("")
    private val optionalFieldMLabel: String = StringDecoder.decode("")
    private val optionalFieldZLabel: String = StringDecoder.decode("")
    private val optionalFieldGLabel: String = StringDecoder.decode("")
    private val optionalFieldPLabel: String = StringDecoder.decode("")
    private val optionalFieldBLabel: String = StringDecoder.decode("")
    private val optionalFieldUpperELabel: String = StringDecoder.decode("")
  }
}
