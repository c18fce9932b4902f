/*
 * Carries the optional fields of one analytics event and derives new contexts from it. Every
 * builder returns a copy, so a context handed to a screen is not changed by later calls. toDto
 * renames the fields to the event-data keys, and toQueryString turns the non-null ones into URL
 * parameters. writeToParcel and CREATOR move the same fields across a Parcel in one fixed order
 * that both sides must keep.
 */
package app.navigation6

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.advertisement.Advertisement
import app.analytics.remote.AnalyticsEventDataDto
import app.section.Section
import article.Article
import java.io.Serializable
import tagmodel.Tag

/**
 * Where an event happened: the screen, list and item the user acted on. Screens keep one in their
 * state and hand narrowed copies to the use cases that log analytics; every field is optional and
 * travels as the event data (see toDto).
 */
data class AnalyticsContext(
    val initiator: String? = null,
    val page: String? = null,
    val publisherId: String? = null,
    val sectionId: String? = null,
    val sectionIndex: Int? = null,
    val articleId: String? = null,
    val articleIndex: Int? = null,
    val viewType: String? = null,
    val parentArticleId: String? = null,
    val advertisementId: String? = null,
    val advertisementIndex: Int? = null,
    val tagId: String? = null,
    val authorId: String? = null,
    val planId: String? = null,
    val query: String? = null,
    val textSize: Int? = null,
    val referralsInvitable: Boolean? = null,
    val promotionId: String? = null,
    val contactsPermissionGranted: Boolean? = null,
) : Parcelable, Serializable {

    /** Only where the user came from: the initiator and the page, without item details. */
    val origin: AnalyticsContext
        get() = AnalyticsContext(initiator = initiator, page = page)

    /**
     * Overwrites all three article fields, even ones already set; withArticle below keeps them
     * instead.
     */
    fun forArticle(article: Article, position: Int, viewType: String) =
        copy(articleId = article.articleId, articleIndex = position, viewType = viewType)

    /**
     * Each argument left null keeps the current value, so this can set but never clear a field:
     * with articleIndex 3 set, withArticle(viewType = "x") still has articleIndex 3.
     */
    fun withArticle(article: Article? = null, articleIndex: Int? = null, viewType: String? = null) =
        copy(
            articleId = article?.articleId ?: articleId,
            articleIndex = articleIndex ?: this.articleIndex,
            viewType = viewType ?: this.viewType,
        )

    /**
     * Unlike the other article builders, this replaces initiator, and a null initiator clears it;
     * viewType is left as it is.
     */
    fun articleViewData(article: Article, articlePosition: Int, initiator: String?) =
        copy(articleId = article.articleId, articleIndex = articlePosition, initiator = initiator)

    /** Items shown in a list under this context, e.g. "article-summary" rows. */
    fun child(viewType: String) = copy(viewType = viewType)

    /**
     * Stores the section's id and the index exactly as the caller gives it.
     */
    fun withPosition(section: Section, index: Int) = copy(sectionId = section.id, sectionIndex = index)

    /**
     * Records which advertisement was shown and at which position, replacing any earlier
     * advertisement fields.
     */
    fun forAdvertisement(advertisement: Advertisement, position: Int) =
        copy(advertisementId = advertisement.id, advertisementIndex = position)

    /** The tags shown under an article. */
    fun forTags(articleId: String) = copy(articleId = articleId)

    /** Articles opened from the dive-deeper list under another article. */
    fun forDiveDeeper(articleId: String) = copy(parentArticleId = articleId, articleId = null, articleIndex = null)

    /**
     * Sets planId only; withPlanId below is the same call under another name.
     */
    fun forPlan(planId: String) = copy(planId = planId)

    fun withPlanId(planId: String) = forPlan(planId)

    /**
     * Delegates to withTagId, so both store only the tag's id.
     */
    fun withTag(tag: Tag) = withTagId(tag.id)

    fun withTagId(tagId: String) = copy(tagId = tagId)

    fun withPublisher(publisherId: String) = copy(publisherId = publisherId)

    /**
     * Replaces page, so the previous list source is lost in the copy.
     */
    fun forSavedArticles() = copy(page = "saved-articles")

    /**
     * forOpenUrl through build all return copy() with nothing changed: a new instance equal to
     * this one.
     */
    fun forOpenUrl() = copy()

    fun forPaywall() = copy()

    fun withSource() = copy()

    fun childContext() = copy()

    fun derive() = copy()

    fun toContext() = copy()

    fun toAnalyticsContext() = copy()

    fun build() = copy()

    fun toAnalyticsArgs() = AnalyticsArgs(this)

    /** Blank texts count as absent. */
    fun normalized() = copy(
        initiator = initiator?.ifBlank { null },
        page = page?.ifBlank { null },
        publisherId = publisherId?.ifBlank { null },
        sectionId = sectionId?.ifBlank { null },
        articleId = articleId?.ifBlank { null },
        viewType = viewType?.ifBlank { null },
        parentArticleId = parentArticleId?.ifBlank { null },
        advertisementId = advertisementId?.ifBlank { null },
        tagId = tagId?.ifBlank { null },
        authorId = authorId?.ifBlank { null },
        planId = planId?.ifBlank { null },
        query = query?.ifBlank { null },
        promotionId = promotionId?.ifBlank { null },
    )

    /**
     * Maps each field to its event-data name, such as page to list_source and textSize to size;
     * values pass through as they are, so blank texts stay unless normalized ran first.
     */
    fun toDto() = AnalyticsEventDataDto(
        initiator = initiator,
        list_source = page,
        publisher = publisherId,
        section = sectionId,
        section_index = sectionIndex,
        article = articleId,
        article_index = articleIndex,
        view_type = viewType,
        parent_article = parentArticleId,
        ad_id = advertisementId,
        ad_index = advertisementIndex,
        tag = tagId,
        author = authorId,
        plan = planId,
        query = query,
        size = textSize,
        invitable = referralsInvitable,
        promotion = promotionId,
        granted = contactsPermissionGranted,
    )

    /** The set fields as URL query parameters, named as in the event data. */
    fun toQueryString(): String {
        // Builds on toDto so the parameter names match the event data exactly.
        val dto = toDto()
        val builder = Uri.Builder()
        // Keys are appended in this list order and only for non-null values, each through toString
        // and encoded by Uri.Builder; initiator "home" and articleIndex 2 with everything else
        // null give initiator=home&article_index=2.
        listOf(
            "initiator" to dto.initiator, "list_source" to dto.list_source, "publisher" to dto.publisher,
            "section" to dto.section, "section_index" to dto.section_index, "article" to dto.article,
            "article_index" to dto.article_index, "view_type" to dto.view_type,
            "parent_article" to dto.parent_article, "ad_id" to dto.ad_id, "ad_index" to dto.ad_index,
            "tag" to dto.tag, "author" to dto.author, "plan" to dto.plan, "query" to dto.query,
            "size" to dto.size, "invitable" to dto.invitable, "promotion" to dto.promotion,
            "granted" to dto.granted,
        ).forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value.toString()) }
        // encodedQuery is null when nothing was appended, so an all-null context yields an empty
        // string.
        return builder.build().encodedQuery.orEmpty()
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Strings go through writeString, and nullable numbers and flags go through writeValue, which
     * tags the type so that null comes back as null. This order must match createFromParcel field
     * for field, and a new field goes at the same place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(initiator)
        out.writeString(page)
        out.writeString(publisherId)
        out.writeString(sectionId)
        out.writeValue(sectionIndex)
        out.writeString(articleId)
        out.writeValue(articleIndex)
        out.writeString(viewType)
        out.writeString(parentArticleId)
        out.writeString(advertisementId)
        out.writeValue(advertisementIndex)
        out.writeString(tagId)
        out.writeString(authorId)
        out.writeString(planId)
        out.writeString(query)
        out.writeValue(textSize)
        out.writeValue(referralsInvitable)
        out.writeString(promotionId)
        out.writeValue(contactsPermissionGranted)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AnalyticsContext> {
        /**
         * Class loader handed to readValue for the boxed values below.
         */
        private val loader: ClassLoader? = AnalyticsContext::class.java.classLoader

        /**
         * Reads in the exact order writeToParcel wrote; if the two drift apart, values land in the
         * wrong fields or a cast such as as Int? fails.
         */
        override fun createFromParcel(parcel: Parcel) = AnalyticsContext(
            initiator = parcel.readString(),
            page = parcel.readString(),
            publisherId = parcel.readString(),
            sectionId = parcel.readString(),
            sectionIndex = parcel.readValue(loader) as Int?,
            articleId = parcel.readString(),
            articleIndex = parcel.readValue(loader) as Int?,
            viewType = parcel.readString(),
            parentArticleId = parcel.readString(),
            advertisementId = parcel.readString(),
            advertisementIndex = parcel.readValue(loader) as Int?,
            tagId = parcel.readString(),
            authorId = parcel.readString(),
            planId = parcel.readString(),
            query = parcel.readString(),
            textSize = parcel.readValue(loader) as Int?,
            referralsInvitable = parcel.readValue(loader) as Boolean?,
            promotionId = parcel.readString(),
            contactsPermissionGranted = parcel.readValue(loader) as Boolean?,
        )

        /**
         * Used by Parcel to size arrays of this type; entries start as null.
         */
        override fun newArray(size: Int): Array<AnalyticsContext?> = arrayOfNulls(size)
    }
}
