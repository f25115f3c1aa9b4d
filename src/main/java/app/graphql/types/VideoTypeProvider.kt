package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object VideoTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_ENTITY_THIRD
}
