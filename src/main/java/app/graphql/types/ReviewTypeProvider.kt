package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ReviewTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_TIMESTAMPED_AND_REVIEW
}
