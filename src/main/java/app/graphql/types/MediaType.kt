/*
 * Wraps an Apollo object type returning ObjectTypeWithEntityNinth.type on each read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class MediaType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeWithEntityNinth.type
}
