/*
 * The companion holds one InterfaceType, built once with both of its lists empty.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class Comment {
    companion object {
        val `type`: InterfaceType = InterfaceType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
