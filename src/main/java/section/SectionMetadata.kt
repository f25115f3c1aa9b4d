/*
 * label, count and limit expose the private title, totalCount and pageSize. equals, hashCode and
 * copy still cover all five fields.
 */
package section

/** Where a section sits on its page, as its entities' tracking reports it. */
data class SectionMetadata(
    val id: String,
    val row: Int,
    private val title: String?,
    private val totalCount: Int,
    private val pageSize: Int,
) {
    fun label(): String? = title

    fun count(): Int = totalCount

    fun limit(): Int = pageSize
}
