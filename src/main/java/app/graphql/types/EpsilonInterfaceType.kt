/*
 * The companion holds one InterfaceType, built once from a name with empty lists.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class EpsilonInterfaceType {
    companion object {
        val `type`: InterfaceType = InterfaceType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
