/*
 * Holds one page of articles plus the link to the following page, built either from a list
 * response dto or from a single article. It can travel through Android parcels and Java
 * serialization. The parcel form writes the article count, then each article, then a presence
 * flag, then the next link. ArticlesPageCreator reads back the same sequence, so both sides must
 * change together.
 */
package article

import android.os.Parcel
import android.os.Parcelable
import app.article.dto.ArticleListResponseDto
import app.article2.ArticleRepository
import app.link.HttpUrl
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

class ArticlesPage(
  val articles: List<Article>,
  val nextUrl: HttpUrl?
) : Parcelable, Serializable {

  /**
   * Each dto article is wrapped together with the repository. nextUrl is null when the response
   * has no next link or the link has no href.
   */
  constructor(dto: ArticleListResponseDto, articleRepository: ArticleRepository) : this(
    articles = dto.embedded.articles.map { Article(it, articleRepository) },
    nextUrl = dto.links.next?.href?.let { HttpUrl(it) }
  )

  constructor(article: Article) : this(
    articles = listOf(article),
    nextUrl = null
  )

  /**
   * Allows destructuring as val (articles, nextUrl) = page.
   */
  operator fun component1() = articles

  operator fun component2() = nextUrl

  override fun describeContents() = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArticlesPage) return false
    if (articles != other.articles) return false
    if (nextUrl != other.nextUrl) return false
    return true
  }

  override fun hashCode(): Int {
    var result = articles.hashCode()
    // A null nextUrl hashes as 0, which stays consistent with equals comparing both fields.
    result = 31 * result + (nextUrl?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ArticlesPage(" +
    "list=${articles}, " +
    "nextUrl=$nextUrl" +
    ")"
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Example: a page with two articles and no next link writes 2, then two article records, then
    // 0.
    out.writeInt(articles.size)
    for(article in articles) {
      article.writeToParcel(out, flags)
    }

    if(nextUrl == null) {
      out.writeInt(0)
    }
    else {
      out.writeInt(1)
      nextUrl.writeToParcel(out, flags)
    }
  }

  class ArticlesPageCreator : Parcelable.Creator<ArticlesPage> {
    override fun createFromParcel(parcel: Parcel): ArticlesPage {
      val nArticles = parcel.readInt()
      val articles = MutableList(nArticles) { parcelableCreator<Article>().createFromParcel(parcel) }

      val nextUrl: HttpUrl?
      if(parcel.readInt() == 0) {
        nextUrl = null
      }
      else {
        nextUrl = parcelableCreator<HttpUrl>().createFromParcel(parcel)
      }

      return ArticlesPage(articles, nextUrl)
    }
    override fun newArray(size: Int): Array<ArticlesPage?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ArticlesPage> = ArticlesPageCreator()
  }
}
