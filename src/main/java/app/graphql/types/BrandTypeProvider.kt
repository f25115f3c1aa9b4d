package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BrandTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_ENTITY_FIFTH
}
