/*
 * The companion holds one ObjectType, created once and shared, with both of its lists empty.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's achievement type, listed by the achievements query.
class EntryObjectType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
