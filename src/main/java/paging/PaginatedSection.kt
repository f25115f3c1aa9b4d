/*
 * What a paged section exposes: the cursor to continue after, its edge id and its row.
 */
package paging

/** A section of a server-driven page whose entities load page by page, after [endCursor]. */
interface PaginatedSection {
    val endCursor: String?
    val sectionEdgeId: String
    val row: Int
}
