/*
 * fragmentData returns data by default, so implementers need only supply data.
 */
package sytatec

import com.apollographql.apollo3.api.Fragment

/** A server-driven element (page, section or entity) with the GraphQL fragment it was built from. */
interface SectionBase {
    val data: Fragment.Data

    fun fragmentData(): Fragment.Data = data
}
