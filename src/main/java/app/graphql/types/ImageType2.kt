/*
 * Exposes ObjectTypeOneInterfaceAlt.schemaType; instances are built through the marker-taking
 * constructor only.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ImageType2 private constructor() {
    constructor(marker: Any?) : this()

  val type: ObjectType
    get() = ObjectTypeOneInterfaceAlt.schemaType
}
