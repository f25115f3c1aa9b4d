/*
 * Wraps access to ObjectTypeThreeInterfacesAlt.schemaType; construction needs an ignored marker
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class AuthorType2 private constructor() {
    constructor(marker: Any?) : this()

  val type: ObjectType
    get() = ObjectTypeThreeInterfacesAlt.schemaType
}
