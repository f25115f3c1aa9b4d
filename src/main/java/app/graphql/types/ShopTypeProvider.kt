package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ShopTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_NODE_IDENTIFIABLE
}
