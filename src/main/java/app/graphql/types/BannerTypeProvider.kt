package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BannerTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_BARE_THIRTEENTH
}
