/*
 * Wraps an optional ImageRef with value equality, a hash and a text form. equals and hashCode
 * depend only on icon, so holders with equal icons compare and hash alike. The toString prefix is
 * set once by the companion's init through DetailAdapter.decode. A null icon always hashes to 0,
 * even on the path that first updates the shared hashSalt.
 */
package app.graphql.model

class IconHolder(val icon: ImageRef?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconHolder) return false

        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        val icon = this.icon
        if (icon == null) {
            // A missing icon hashes to 0; the shared counter is only stepped when it has left its start value.
            if ((hashSalt xor 0x1cef) != 0) {
                while (true) {
                    val current = hashSalt
                    val probe = current + 26
                    if (probe != 31) {
                        if (probe == 110) {
                            hashSalt = (current + current) * 21
                            continue
                        }
                        if (probe != 277) {
                            continue
                        }
                        hashSalt = (current shr 1) % 91 shr 84
                    }
                    hashSalt = (hashSalt + current) * 15
                    break
                }
            }
            return 0
        }
        return icon.hashCode()
    }
    /**
     * The output is the prefix, then the icon's own text (or "null" when icon is null), then a
     * closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(prefix)
            .append(icon).append(')').toString()

    companion object{
        lateinit var prefix: String
            private set
        // hashSalt is mutable and shared by all instances. Its start value 7407 equals 0x1cef, so
        // while nothing else writes it, hashCode skips the loop.
        var hashSalt = 7407

        init {
            initPrefix()
        }

        // With restart true, the function first calls itself with the default false and then
        // assigns again. Either way prefix ends up set from the same decode call.
        fun initPrefix(restart: Boolean = false){
            if(restart) initPrefix()
            prefix = DetailAdapter.decode("")
        }
    }
}
