/*
 * Narrows data to NamedFragment, so the inherited fragmentData also returns the page fragment.
 */
package section

import app.graphql.model.NamedFragment
import sytatec.SectionBase

/** A server-driven page: the page fragment its sections are built from. */
interface PageModel : SectionBase {
    override val data: NamedFragment
}
