/*
 * create is createFromIndex starting from row 0. Sections with no section data are skipped.
 */
package section

import app.graphql.model.NamedFragment
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Builds a page's sections from its section edges, each ranked by its row on the page. */
object SectionFactory {
    @JvmStatic
    fun create(data: NamedFragment): List<ServerElementSectionData> = createFromIndex(data, 0)

    /** The page's sections, their rows counted on from [startIndex] (sections already loaded). */
    @JvmStatic
    fun createFromIndex(data: NamedFragment, startIndex: Int): List<ServerElementSectionData> =
        data.info?.edges.orEmpty().filterNotNull().mapIndexedNotNull { index, edge ->
            val section = edge.pinotSectionEdge
            section.details?.pinotSectionData?.let {
                ServerElementSectionData.create(it, startIndex + index, section.id)
            }
        }
}
