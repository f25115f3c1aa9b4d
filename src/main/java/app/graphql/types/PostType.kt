/*
 * Exposes ObjectTypeNoInterfacesThird.schemaType; the public constructor ignores its marker
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class PostType private constructor() {
    constructor(marker: Any?) : this()

  val type: ObjectType
    get() = ObjectTypeNoInterfacesThird.schemaType
}
