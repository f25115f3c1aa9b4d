/*
 * Exposes ObjectTypeNoInterfacesFourth.schemaType; the public constructor's marker argument goes
 * unused.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class TagType2 private constructor() {
    constructor(marker: Any?) : this()

  val type: ObjectType
    get() = ObjectTypeNoInterfacesFourth.schemaType
}
