/*
 * The companion holds one Apollo UnionType, named by StringDecoder.decode, with no member types.
 */
package types

import com.apollographql.apollo3.api.UnionType
import app.graphql.types.StringDecoder

class ContentUnion {
    companion object {
        val `type`: UnionType = UnionType(StringDecoder.decode(""))
    }
}
