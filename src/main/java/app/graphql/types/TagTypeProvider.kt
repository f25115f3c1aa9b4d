package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object TagTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_IDENTIFIABLE_AND_INTERFACE
}
