/*
 * Wraps an Apollo object type, delegating each read to ObjectTypeOneInterface.schemaType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class UserType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeOneInterface.schemaType
}
