package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object PhotoTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_BARE_TWELFTH
}
