package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ProductTypeProvider {
    val objectType: ObjectType get() = OBJECT_TYPE_WITH_REVIEW_AND_INTERFACE
}
