package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class ObjectTypeUnionMember {
    companion object {
        val `objectType`: UnionType = UnionType(StringDecoder.decode(""))
    }
}
