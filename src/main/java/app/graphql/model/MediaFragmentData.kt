/*
 * Holds one section of a page: three required strings, an optional subtitle, rating and summary,
 * and the optional poster and treatment fragments. Equality and hashing run over all twelve fields
 * in the declared order, so two sections match only when every fragment matches. toString lists
 * the fields after a prefix and labels that the companion fills from StringDecoder2 when the class
 * is initialized, before the first instance is built.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

// A section of a server-driven page (read and written by DetailsAdapter2): its fields, and the
// fragment of its treatment, one of video, banner, pages, links or extras by its type name.
class MediaFragmentData(
    val typename: String,
    val entityId: String,
    val name: String,
    val subtitle: String?,
    val rating: NumberedLabel?,
    val summary: String?,
    val poster: SectionTreatments?,
    val video: NameData?,
    val banner: ItemHolder?,
    val pages: ContentData?,
    val links: WrapperData?,
    val extras: ItemFragmentData?
) : Fragment.Data {
    /**
     * Returns false at the first field that differs; the three required strings come first, so
     * most mismatches stop before any nested fragment is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFragmentData) return false
        if (typename != other.typename) return false
        if (entityId != other.entityId) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (rating != other.rating) return false
        if (summary != other.summary) return false
        if (poster != other.poster) return false
        if (video != other.video) return false
        if (banner != other.banner) return false
        if (pages != other.pages) return false
        if (links != other.links) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, or 0 for null. With only the
     * required fields set (hashes t, e, n), the result is (31*t+e)*31+n multiplied by 31 nine more
     * times, with Int overflow wrapping as hashCode allows.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (poster?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    /**
     * Each label comes before its own value, so adding a field needs both an append here and a
     * matching label in the companion; null fields print as null.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(typename)
        .append(entityIdLabel).append(entityId)
        .append(nameLabel).append(name)
        .append(subtitleLabel).append(subtitle)
        .append(ratingLabel).append(rating)
        .append(summaryLabel).append(summary)
        .append(posterLabel).append(poster)
        .append(videoLabel).append(video)
        .append(bannerLabel).append(banner)
        .append(pagesLabel).append(pages)
        .append(linksLabel).append(links)
        .append(extrasLabel).append(extras)
        .append(')').toString()

    companion object {
        // Public lateinit labels: the companion's init sets them all, and anything that reassigns
        // one changes later toString output.
        lateinit var toStringPrefix: String
        lateinit var entityIdLabel: String
        lateinit var nameLabel: String
        lateinit var subtitleLabel: String
        lateinit var ratingLabel: String
        lateinit var summaryLabel: String
        lateinit var posterLabel: String
        lateinit var videoLabel: String
        lateinit var bannerLabel: String
        lateinit var pagesLabel: String
        lateinit var linksLabel: String
        lateinit var extrasLabel: String

        fun initStrings(_static: Boolean) {
            // With true, the false pass runs first and every label is then assigned again by the
            // same calls, so either flag leaves the same values.
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder2.decode("")
            entityIdLabel = StringDecoder2.decode("")
            nameLabel = StringDecoder2.decode("")
            subtitleLabel = StringDecoder2.decode("")
            ratingLabel = StringDecoder2.decode("")
            summaryLabel = StringDecoder2.decode("")
            posterLabel = StringDecoder2.decode("")
            videoLabel = StringDecoder2.decode("")
            bannerLabel = StringDecoder2.decode("")
            pagesLabel = StringDecoder2.decode("")
            linksLabel = StringDecoder2.decode("")
            extrasLabel = StringDecoder2.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
