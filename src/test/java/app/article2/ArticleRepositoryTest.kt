/*
 * Exercises ArticleRepository against a local test backend and a Room database: the test signs in
 * by email code, points the settings at the backend, fetches article 105, stops the backend and
 * reads it again, then round-trips the article through Java serialization.
 */
package app.article2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth.NavigateToTokenUseCase
import app.di2.DatabaseModule
import app.featureflags.StringFlag
import app.launch.ScreenNavigator
import app.main.usecases.SnackbarUseCase
import app.preferences.AppPreferences
import app.settings.AppSettingsModule
import app.settings.model.AppEnvironment
import app.settings.model.AppFeatureFlags
import app.settings.model.AppSettings
import article.Article
import article.remote.ArticleApi
import backend.BackendStandIn
import com.telridex.app.core.api.ApiService
import com.telridex.app.feature_main.domain.model.MainEvent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An opened article's content is stored in the app's Room database and read back from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleRepositoryTest {

    /**
     * POSTs a JSON body and returns the response text; an error status makes reading inputStream
     * throw, which fails the test.
     */
    private fun post(url: String, json: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun contentComesBackFromTheDatabaseOnceCached() = runBlocking {
        val backend = BackendStandIn().start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // SupervisorJob keeps one failed child of this scope from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Sign-in takes two posts: ask for a code, which the backend records in its outbox, then
        // send that latest code back for a token.
        post("${backend.baseUrl}auth/email", """{"email":"reader@example.com"}""")
        val reply = post("${backend.baseUrl}auth/email/code", """{"email":"reader@example.com","code":"${backend.outbox.last().code}"}""")
        val token = Json.parseToJsonElement(reply).jsonObject.getValue("token").jsonPrimitive.content
        val store = AppSettingsModule.provideDataStore(app, AppPreferences(app))
        // The settings carry the token and a development environment whose custom host is the
        // backend's base URL.
        store.updateData {
            AppSettings(environment = AppEnvironment.Development, authToken = token,
                featureFlags = AppFeatureFlags(customDevEnvHost = StringFlag.Enabled(backend.baseUrl)))
        }
        // Nothing collects this flow, so navigation or snackbar events emitted during the test are
        // dropped.
        val events = MutableSharedFlow<MainEvent>(extraBufferCapacity = 8)
        val api = ApiService(store, app, NavigateToTokenUseCase(ScreenNavigator(events)), SnackbarUseCase(app, events), scope)
        val db = DatabaseModule.provideDatabase(app)
        // The repository's own start-up work (it empties the cache) runs on this test's event loop, before the first fetch returns.
        val repository = ArticleRepository(this, ArticleApi(api), DatabaseModule.provideArticleContentDao(db), DatabaseModule.provideTagDao(db),
            DatabaseModule.provideAuthorDao(db), DatabaseModule.provideArticleTagCrossRefDao(db), DatabaseModule.provideArticleAuthorCrossRefDao(db))

        // getArticle must find article 105 once its content is fetched, or the !! throws.
        val fetched = repository.getArticleContent("105")
        val article = repository.getArticle("105")!!
        // Stopping the backend before the second read means matching content can only have come
        // from the database.
        backend.stop()
        val cached = repository.getArticleContent("105")

        assertEquals(fetched.content, cached.content)
        // Tags compare as a set, so their order does not matter.
        assertEquals(setOf("Markets", "Climate"), cached.tags.map { it.name }.toSet())
        assertEquals(listOf("Tom Becker"), cached.authors.map { it.name })

        // Stored as a Serializable extra, an article comes back with its computed date, reaction and image ratio.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(article) } }.toByteArray()
        val restored = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Article
        assertEquals(article.publishedAt, restored.publishedAt)
        assertEquals(article.reaction, restored.reaction)
        // A delta of 0f demands the identical ratio; the !! assumes article 105 has a lead image.
        assertEquals(article.leadImage!!.aspectRatio, restored.leadImage!!.aspectRatio, 0f)
    }
}
