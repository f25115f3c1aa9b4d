/*
 * Exposes ObjectTypeNoInterfacesAlt.schemaType through a getter; constructing it requires an
 * unused marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class CommentType2 private constructor() {
    constructor(marker: Any?) : this()

  val type: ObjectType
    get() = ObjectTypeNoInterfacesAlt.schemaType
}
