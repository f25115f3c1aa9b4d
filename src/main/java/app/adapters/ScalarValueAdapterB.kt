/*
 * Holds ColorKindAdapter in one shared instance property typed as Adapter<ColorKind>.
 */
package app.adapters

import app.graphql.types.ColorKind
import com.apollographql.apollo3.api.Adapter

// The ColorKind enum's adapter under the name app.graphql.adapters.PageWrapperAdapter reads it by.
object ScalarValueAdapterB {
  val instance: Adapter<ColorKind> = ColorKindAdapter
}
