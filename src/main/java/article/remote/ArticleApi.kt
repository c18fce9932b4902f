/*
 * Turns article operations into HTTP calls through one shared ApiService. Each method passes an
 * HTTP method, a URL and a body to setup, then decodes the reply with Ktor's body(), whose type
 * comes from the method's return type. Reads use GET, and writes use POST, PUT or DELETE. The
 * calls keep no state between them, so they can be made in any order.
 */
package article.remote

import app.article.dto.ArticleDto
import app.article.dto.ArticleListResponseDto
import app.article.dto.ArticleReactionRequestDto
import app.article.dto.ArticlesContentResponseDto
import com.telridex.app.core.api.ApiService
import app.link.HttpUrl
import app.request.EmptyBody
import app.request.JsonBody
import article.Source
import io.ktor.client.call.body
import io.ktor.http.HttpMethod

class ArticleApi(
    api: ApiService,
) {

    private val apiService: ApiService = api

    /**
     * The reply is decoded as ArticleDto because that is the function's return type.
     */
    suspend fun fetchArticle(id: String): ArticleDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = ArticlesQuery(id),
            body = EmptyBody,
        ).body()
    }

    suspend fun fetchArticles(listSource: Source): ArticleListResponseDto {
        // The when has no else branch, so the compiler requires a branch for every Source subtype.
        // Both branches send the same GET and differ only in which property supplies the URL.
        val response = when (listSource) {
            is Source.EndpointSource -> apiService.setup(
                method = HttpMethod.Get,
                url = listSource.endpoint,
                body = EmptyBody,
            )

            is Source.UrlSource -> apiService.setup(
                method = HttpMethod.Get,
                url = listSource.url,
                body = EmptyBody,
            )
        }
        // Decoding happens after the when, so both branches share one ArticleListResponseDto
        // conversion.
        return response.body()
    }

    suspend fun fetchSummary(id: String): ArticleDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = ArticleSummaryQuery(id),
            body = EmptyBody,
        ).body()
    }

    /**
     * The return type is Unit, so body() is asked for Unit and no response fields are read.
     */
    suspend fun markArticleAsRead(id: String) {
        return apiService.setup(
            method = HttpMethod.Post,
            url = ArticleReadQuery(id),
            body = EmptyBody,
        ).body()
    }

    /**
     * The caller supplies the full HttpUrl as it is, instead of building a query from an id.
     */
    suspend fun fetchArticlesContent(contentUrl: HttpUrl): ArticlesContentResponseDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = contentUrl,
            body = EmptyBody,
        ).body()
    }

    suspend fun fetchSavedArticles(): ArticleListResponseDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = SavedArticlesQuery,
            body = EmptyBody,
        ).body()
    }

    suspend fun fetchSimilarArticles(id: String): ArticleListResponseDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = SimilarArticlesQuery(id),
            body = EmptyBody,
        ).body()
    }

    suspend fun searchArticles(query: String): ArticleListResponseDto {
        return apiService.setup(
            method = HttpMethod.Get,
            url = SearchArticlesQuery(query),
            body = EmptyBody,
        ).body()
    }

    /**
     * Adding and removing a saved article use the same ArticleSaveQuery, with POST here and DELETE
     * below.
     */
    suspend fun addSavedArticle(id: String) {
        return apiService.setup(
            method = HttpMethod.Post,
            url = ArticleSaveQuery(id),
            body = EmptyBody,
        ).body()
    }

    suspend fun removeSavedArticle(id: String) {
        return apiService.setup(
            method = HttpMethod.Delete,
            url = ArticleSaveQuery(id),
            body = EmptyBody,
        ).body()
    }

    /**
     * This is the only call that sends a payload: dto is wrapped in JsonBody, while the rest send
     * EmptyBody.
     */
    suspend fun sendReaction(id: String, dto: ArticleReactionRequestDto) {
        return apiService.setup(
            method = HttpMethod.Post,
            url = ArticleReactQuery(id),
            body = JsonBody(dto),
        ).body()
    }

    /**
     * Reuses the ArticleReactQuery URL from sendReaction, with DELETE and no body.
     */
    suspend fun clearReaction(id: String) {
        return apiService.setup(
            method = HttpMethod.Delete,
            url = ArticleReactQuery(id),
            body = EmptyBody,
        ).body()
    }

    /**
     * This is the only call that uses PUT.
     */
    suspend fun sendTestNotification(id: String) {
        return apiService.setup(
            method = HttpMethod.Put,
            url = SendArticleTestNotificationQuery(id),
            body = EmptyBody,
        ).body()
    }
}
