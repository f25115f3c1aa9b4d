/*
 * findRenderer returns a renderer that takes any fragment data and element, or null when none
 * fits.
 */
package sytatec

import com.apollographql.apollo3.api.Fragment

/** Finds the renderer of a server-driven element by the fragment it was built from. */
interface RendererLookup {
    fun <T : Fragment.Data, U : SectionBase> findRenderer(element: SectionBase): SectionRenderer<Fragment.Data, in SectionBase>?
}
