/*
 * Holds a token's header, payload and signature, with equality and hashing over all three fields
 * in that order. toString interleaves the fields with labels produced by StringDecoder and closes
 * with ')'. The companion keeps one shared TokenParser that decodeToken uses to build instances
 * from JSON.
 */
package app.token

class SignedToken(val header: TokenHeader, val payload: String, val signature: String) {
    override fun toString(): String =
        buildString {
                append(StringDecoder.decryptString(""))
                append(header)
                append(StringDecoder.decryptString(""))
                append(payload)
                append(StringDecoder.decryptString(""))
                append(signature)
                append(')')
            }
            .toString()

    companion object {
        // A single parser is created when the companion initializes and is shared by every caller.
        val parser = TokenParser()
    }

    /**
     * This combines the same three fields that equals compares, so equal tokens always hash alike.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignedToken) return false
        if (header != other.header) return false
        if (payload != other.payload) return false
        if (signature != other.signature) return false
        return true
    }
}
