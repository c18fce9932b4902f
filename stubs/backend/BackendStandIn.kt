// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine's
// loopback address that answers the calls the app makes. Like the real one it publishes an API index
// whose links name every endpoint; every answer is computed from the seeded catalogue in
// catalogue.json beside this file and from per-user state that each call really changes.
// Sign-in codes and magic-link tokens are "e-mailed" to `outbox` (and printed).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class BackendStandIn(
    catalogueFile: File = File(System.getProperty("backend.catalogue", "stubs/backend/catalogue.json")),
    port: Int = 0,
) {
    data class Mail(val email: String, val code: String, val token: String)

    private val catalogue = Json.parseToJsonElement(catalogueFile.readText()).jsonObject
    private val publishers = catalogue.list("publishers")
    private val sections = catalogue.list("sections")
    private val tags = catalogue.list("tags")
    private val authors = catalogue.list("authors")
    private val articles = catalogue.list("articles").sortedByDescending { it.str("publishedAt") }
    private val plans = catalogue.list("plans")
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val random = SecureRandom()
    private val lock = Any()

    private val users = mutableListOf<UserState>()
    private val tokens = HashMap<String, UserState>()
    private val pendingCodes = HashMap<String, Mail>()
    private val socialLogins = HashMap<String, UserState>()

    /** Sign-in mails, newest last. */
    val outbox = mutableListOf<Mail>()
    /** Analytics events, push events, ad views and clicks and feedback, as received. */
    val events = mutableListOf<JsonElement>()
    /** Every call received, as "METHOD path", oldest first (read by tests). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server.address.port
    /** The index URL that the app's environment setting is pointed at. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:$port/"

    fun start(): BackendStandIn = apply {
        server.createContext("/") { exchange -> synchronized(lock) { handle(exchange) } }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Ends every session, as the backend does when tokens expire: each stored token then gets 401. */
    fun expireSessions() = synchronized(lock) { tokens.clear() }

    fun user(email: String): UserState = synchronized(lock) { users.first { it.email == email.lowercase() } }

    /** A user's state at the stand-in; tests read it through [user]. */
    class UserState(val id: Int, var email: String?, val admin: Boolean, hotel: JsonObject?) {
        var country = "AU"
        var countryName = "Australia"
        var termsAccepted = false
        var autoFollowTags = false
        var planId = "basic"
        var subscriptionSerial = 0
        var purchaseMethod = "none"
        var hotelPass = hotel
        var hotelAcknowledged = false
        val saved = LinkedHashSet<String>()
        val read = LinkedHashSet<String>()
        val reactions = HashMap<String, String>()
        val followedTags = LinkedHashSet<String>()
        val followedAuthors = LinkedHashSet<String>()
        var sectionOrder: List<String>? = null
        var disabledPairs = setOf<Pair<String, String>>()
        val pushPlayers = LinkedHashSet<String>()
        val invites = mutableListOf<JsonElement>()
        var invitesLeft = 3
        var extensionProcessing = false
        var lastPing = 0L
        val speechPolls = HashMap<String, Int>()
    }

    private class Call(
        val method: String,
        val params: Map<String, String>,
        val query: Map<String, String>,
        val body: JsonObject,
        val user: UserState?,
        val root: String,
    )

    private class Reply(val status: Int, val json: JsonElement? = null, val bytes: ByteArray? = null, val type: String = "application/json")

    private class HttpError(val status: Int) : Exception()

    private class Route(val rel: String?, val path: String, val methods: Set<String>, val auth: Boolean, val handler: (Call) -> Reply)

    private val writes = setOf("POST", "PUT", "PATCH")
    private val routes = mutableListOf<Route>()

    private fun route(rel: String?, path: String, methods: Set<String>, auth: Boolean = true, handler: (Call) -> Reply) {
        routes += Route(rel, path, methods, auth, handler)
    }

    init {
        route(null, "", setOf("GET"), auth = false) { index(it) }
        route("authDevice", "auth/device", writes, auth = false) { login(newUser(null)) }
        route("authEmailRegister", "auth/email", writes, auth = false) { call ->
            val email = call.body.str("email")?.trim()?.lowercase()
            if (email.isNullOrEmpty() || !email.contains('@')) throw HttpError(422)
            val mail = Mail(email, (1000 + random.nextInt(9000)).toString(), newSecret())
            pendingCodes[email] = mail
            outbox += mail
            println("backend: sign-in mail to $email: code ${mail.code}, magic link token ${mail.token}")
            Reply(204)
        }
        route("authEmailVerifyCode", "auth/email/code", writes, auth = false) { call ->
            val email = call.body.str("email")?.trim()?.lowercase()
            // A wrong code is bad input (422), not an expired session: the app signs out on any 401.
            val mail = pendingCodes[email] ?: throw HttpError(422)
            if (call.body.str("code") != mail.code) throw HttpError(422)
            pendingCodes.remove(email)
            login(userByEmail(mail.email))
        }
        route("authEmailVerifyToken", "auth/email/token", writes, auth = false) { call ->
            val token = call.body.str("token") ?: call.body.str("platformData")
            val mail = pendingCodes.values.firstOrNull { it.token == token } ?: throw HttpError(422)
            pendingCodes.remove(mail.email)
            login(userByEmail(mail.email))
        }
        for ((rel, path, keys) in listOf(
            Triple("authFacebook", "auth/facebook", listOf("access_token", "code")),
            Triple("authGoogle", "auth/google", listOf("code")),
            Triple("authTwitter", "auth/twitter", listOf("oauth_token", "oauth_verifier")),
        )) {
            route(rel, path, writes, auth = false) { call ->
                val id = keys.mapNotNull { call.body.str(it) }.firstOrNull() ?: throw HttpError(422)
                login(socialLogins.getOrPut("$rel:$id") { newUser(null) })
            }
        }
        route("user", "user", setOf("GET")) { Reply(200, userJson(it.user!!, it.root)) }
        route(null, "user", writes) { call ->
            val user = call.user!!
            call.body.str("email")?.trim()?.lowercase()?.let { email ->
                if (users.any { it !== user && it.email == email }) throw HttpError(409)
                user.email = email
            }
            call.body.str("country")?.let { code -> user.country = code; user.countryName = java.util.Locale("", code).displayCountry }
            Reply(200, userJson(user, call.root))
        }
        route("userAutoFollowTags", "user/auto-follow-tags", writes) { it.user!!.autoFollowTags = true; Reply(204) }
        route(null, "user/auto-follow-tags", setOf("DELETE")) { it.user!!.autoFollowTags = false; Reply(204) }
        route("userTermsAccepted", "user/terms-accepted", writes) { it.user!!.termsAccepted = true; Reply(204) }
        route("acknowledgeZenroViaStart", "user/hotel-pass/{id}/ack", writes) { call ->
            val user = call.user!!
            if (user.hotelPass?.int("id")?.toString() != call.params["id"]) throw HttpError(404)
            user.hotelAcknowledged = true
            Reply(204)
        }
        route("articles", "articles/{id}", setOf("GET")) { Reply(200, articleJson(article(it), it.user!!, it.root, full = true)) }
        route("articleSummary", "articles/{id}/summary", setOf("GET")) { Reply(200, articleJson(article(it), it.user!!, it.root, full = false)) }
        route("articleRead", "articles/{id}/read", writes) { call ->
            val article = article(call)
            val user = call.user!!
            user.read.remove(article.str("id")); user.read += article.str("id")!!
            if (user.autoFollowTags) user.followedTags += article.strings("tagIds")
            Reply(204)
        }
        route("articleSave", "articles/{id}/save", writes) { call -> call.user!!.saved += article(call).str("id")!!; Reply(204) }
        route(null, "articles/{id}/save", setOf("DELETE")) { call -> call.user!!.saved -= article(call).str("id")!!; Reply(204) }
        route("articleReact", "articles/{id}/reaction", writes) { call ->
            val reaction = call.body.str("reaction")
            if (reaction != "like" && reaction != "dislike") throw HttpError(422)
            call.user!!.reactions[article(call).str("id")!!] = reaction
            Reply(204)
        }
        route(null, "articles/{id}/reaction", setOf("DELETE")) { call -> call.user!!.reactions -= article(call).str("id")!!; Reply(204) }
        route("sendArticleTestNotification", "articles/{id}/test-notification", writes) { call ->
            if (!call.user!!.admin) throw HttpError(403)
            events += JsonObject(mapOf("testNotification" to JsonPrimitive(article(call).str("id"))))
            Reply(204)
        }
        route("speech", "articles/{id}/speech", setOf("GET")) { call ->
            val id = article(call).str("id")!!
            val polls = call.user!!.speechPolls.merge(id, 1, Int::plus)!!
            // The first poll starts the (pretend) synthesis; the audio is ready from the next one on.
            val links = if (polls > 1) obj("content" to link("${call.root}audio/$id.wav")) else obj()
            Reply(200, obj("_links" to links))
        }
        route(null, "audio/{id}", setOf("GET"), auth = false) { Reply(200, bytes = silentWav(), type = "audio/wav") }
        route(null, "images/{id}", setOf("GET"), auth = false) { Reply(200, bytes = image(it.params["id"]!!), type = "image/png") }
        route("similarArticles", "lists/similar/{id}", setOf("GET")) { call ->
            val article = article(call)
            val similar = visible(call.user!!).filter {
                it.str("id") != article.str("id") &&
                    (it.str("sectionId") == article.str("sectionId") || it.strings("tagIds").any { t -> t in article.strings("tagIds") })
            }
            articleList(call, similar)
        }
        route("searchArticles", "lists/search", setOf("GET")) { call ->
            val q = call.query["q"].orEmpty().trim().lowercase()
            articleList(call, visible(call.user!!).filter { a -> q.isNotEmpty() && listOf("title", "excerpt", "content").any { a.str(it).orEmpty().lowercase().contains(q) } })
        }
        route("savedArticles", "lists/saved", setOf("GET")) { call -> articleList(call, call.user!!.saved.reversed().map { byId(articles, it) }) }
        route("readArticles", "lists/history", setOf("GET")) { call -> articleList(call, call.user!!.read.reversed().map { byId(articles, it) }) }
        for ((rel, key) in listOf("publisherArticles" to "publisherId", "sectionArticles" to "sectionId")) {
            route(rel, "lists/${key.removeSuffix("Id")}/{id}", setOf("GET")) { call -> articleList(call, visible(call.user!!).filter { it.str(key) == call.params["id"] }) }
        }
        for ((rel, key) in listOf("tagArticles" to "tagIds", "authorArticles" to "authorIds")) {
            route(rel, "lists/${key.removeSuffix("Ids")}/{id}", setOf("GET")) { call -> articleList(call, visible(call.user!!).filter { call.params["id"] in it.strings(key) }) }
        }
        route("sections", "sections", setOf("GET")) { call ->
            val user = call.user!!
            Reply(200, obj(
                "_embedded" to obj("sections" to JsonArray(orderedSections(user).map { sectionJson(it, user, call) })),
                "_links" to obj("self" to link("${call.root}sections"), "articlesContent" to link("${call.root}lists/section/${orderedSections(user).first().str("id")}?content=1")),
            ))
        }
        route("sectionSequence", "user/section-sequence", setOf("GET")) { call ->
            val summaries = orderedSections(call.user!!).map { s ->
                obj("id" to JsonPrimitive(s.str("id")), "name" to JsonPrimitive(s.str("name")), "icon" to image(call, s.str("id")!!),
                    "showInMenu" to JsonPrimitive(s.bool("showInMenu")), "defaultOrderIndex" to JsonPrimitive(sections.indexOf(s)),
                    "_links" to obj("self" to link("${call.root}lists/section/${s.str("id")}")))
            }
            Reply(200, obj("_embedded" to obj("sections" to JsonArray(summaries)), "_links" to obj("self" to link("${call.root}user/section-sequence"))))
        }
        route(null, "user/section-sequence", writes) { call ->
            val ids = (call.body["sectionIds"] ?: call.body["section_ids"])?.jsonArray?.map { it.jsonPrimitive.content } ?: throw HttpError(422)
            if (ids.any { id -> sections.none { it.str("id") == id } }) throw HttpError(422)
            call.user!!.sectionOrder = ids
            Reply(204)
        }
        route("sectionSettings", "user/section-settings", setOf("GET")) { call ->
            val user = call.user!!
            val settings = publishers.flatMap { p -> sections.map { s -> p.str("id")!! to s.str("id")!! } }.map { (p, s) ->
                obj("publisherId" to JsonPrimitive(p), "sectionId" to JsonPrimitive(s), "enabled" to JsonPrimitive((p to s) !in user.disabledPairs))
            }
            val sectionDtos = sections.map { s ->
                obj("_links" to obj("self" to link("${call.root}lists/section/${s.str("id")}")), "defaultOrderIndex" to JsonPrimitive(sections.indexOf(s)),
                    "icon" to image(call, s.str("id")!!), "id" to JsonPrimitive(s.str("id")), "name" to JsonPrimitive(s.str("name")), "showInMenu" to JsonPrimitive(s.bool("showInMenu")))
            }
            Reply(200, obj(
                "_links" to obj("self" to link("${call.root}user/section-settings")),
                "_embedded" to obj("publishers" to JsonArray(publishers.map { publisherJson(it, call.root) }), "sections" to JsonArray(sectionDtos)),
                "settings" to JsonArray(settings),
            ))
        }
        route(null, "user/section-settings", writes) { call ->
            val pairs = call.body["settings"]?.jsonArray?.map { it.jsonObject } ?: throw HttpError(422)
            call.user!!.disabledPairs = pairs.map { (it.str("publisherId") ?: it.str("publisher"))!! to (it.str("sectionId") ?: it.str("section"))!! }.toSet()
            Reply(204)
        }
        route("pribeZa", "morning-edition", setOf("GET")) { call ->
            val edition = catalogue["morningEdition"]!!.jsonObject
            val editionSections = edition.strings("sectionIds").map { byId(sections, it) }
            Reply(200, obj(
                "id" to JsonPrimitive(edition.str("id")), "title" to JsonPrimitive(edition.str("title")), "bigrams" to JsonNull,
                "bigPictureUrl" to JsonPrimitive("${call.root}images/${edition.str("id")}.png"),
                "editorsMessageHtml" to JsonPrimitive(edition.str("editorsMessageHtml")), "editorsMessageHighlighted" to JsonPrimitive(false),
                "_embedded" to obj("sections" to JsonArray(editionSections.map { sectionJson(it, call.user!!, call) })),
                "_links" to obj("self" to link("${call.root}morning-edition"), "articlesContent" to link("${call.root}lists/section/${editionSections.first().str("id")}?content=1")),
            ))
        }
        route("explore", "explore", setOf("GET"), auth = false) { explore(it) }
        route("followTag", "tags/{id}/follow", writes) { call -> call.user!!.followedTags += tag(call).str("id")!!; Reply(204) }
        route(null, "tags/{id}/follow", setOf("DELETE")) { call -> call.user!!.followedTags -= tag(call).str("id")!!; Reply(204) }
        route("followedTagIds", "user/followed-tag-ids", setOf("GET")) { call -> idsReply(call.user!!.followedTags, "${call.root}user/followed-tag-ids") }
        route("pelroTec", "user/followed-tags", setOf("GET")) { call ->
            Reply(200, obj("_embedded" to obj("tags" to JsonArray(call.user!!.followedTags.map { id ->
                val readCount = call.user.read.count { byId(articles, it).strings("tagIds").contains(id) }
                JsonObject(tagJson(byId(tags, id), call.root) + ("readCount" to JsonPrimitive(readCount)))
            })),
                "_links" to obj("self" to link("${call.root}user/followed-tags"))))
        }
        route("searchTags", "tags/search", setOf("GET")) { call ->
            val q = call.query["q"].orEmpty().trim().lowercase()
            val found = if (q.isEmpty()) emptyList() else tags.filter { it.str("name")!!.lowercase().contains(q) }
            val (page, next) = page(call, found, 1)
            Reply(200, obj("_embedded" to obj("tags" to JsonArray(page.map { tagJson(it, call.root) })),
                "_links" to linksWithNext(call, "tags/search", next)))
        }
        route("followAuthor", "authors/{id}/follow", writes) { call -> call.user!!.followedAuthors += author(call).str("id")!!; Reply(204) }
        route(null, "authors/{id}/follow", setOf("DELETE")) { call -> call.user!!.followedAuthors -= author(call).str("id")!!; Reply(204) }
        route("followedAuthorIds", "user/followed-author-ids", setOf("GET")) { call -> idsReply(call.user!!.followedAuthors, "${call.root}user/followed-author-ids") }
        route("advertisements", "ads", setOf("GET")) { call ->
            val ads = catalogue.list("advertisements").map { ad ->
                val id = ad.int("id")!!
                obj("id" to JsonPrimitive(id), "headline" to JsonPrimitive(ad.str("headline")), "tagline" to JsonPrimitive(ad.str("tagline")),
                    "text" to JsonPrimitive(ad.str("text")), "webUrl" to JsonPrimitive("${call.root}web/ads/$id"), "appUrl" to (ad.str("appUrl")?.let(::JsonPrimitive) ?: JsonNull),
                    "external" to JsonPrimitive(ad.bool("external") ?: true), "ctaText" to JsonPrimitive(ad.str("ctaText")), "image" to image(call, "ad$id"),
                    "showImageAsLead" to JsonPrimitive(false),
                    "_embedded" to obj("advertiser" to obj("id" to JsonPrimitive("adv$id"), "name" to JsonPrimitive(ad.str("advertiser")),
                        "icon" to image(call, "adv$id"), "_links" to obj("self" to link("${call.root}ads/$id")))),
                    "_links" to obj("self" to link("${call.root}ads/$id")))
            }
            Reply(200, obj("_embedded" to obj("advertisements" to JsonArray(ads)), "_links" to obj("self" to link("${call.root}ads"))))
        }
        for ((rel, action) in listOf("advertisementClicked" to "click", "advertisementViewed" to "view")) {
            route(rel, "ads/{id}/$action", writes) { call ->
                if (catalogue.list("advertisements").none { it.int("id").toString() == call.params["id"] }) throw HttpError(404)
                events += obj("ad" to JsonPrimitive(call.params["id"]), "action" to JsonPrimitive(action), "user" to JsonPrimitive(call.user!!.id))
                Reply(204)
            }
        }
        route("feedback", "feedback", writes) { call ->
            val text = call.body.str("text") ?: call.body.str("message")
            if (text.isNullOrBlank()) throw HttpError(422)
            events += obj("feedback" to JsonPrimitive(text), "email" to (call.body["email"] ?: JsonNull), "user" to JsonPrimitive(call.user!!.id))
            Reply(204)
        }
        route("androidPlans", "plans/android", setOf("GET")) { call ->
            val additional = call.query["additional"].orEmpty().split(',', '[', ']', ' ').filter { it.isNotEmpty() }
            val offered = plans.filter { it.bool("additional") != true || it.str("id") in additional }
            Reply(200, obj("_embedded" to obj("plans" to JsonArray(offered.map { planJson(it, call.root) })), "_links" to obj("self" to link("${call.root}plans/android"))))
        }
        route("purchases", "purchases", writes) { call ->
            val productId = call.body.str("product_name") ?: call.body.str("productId")
            val token = call.body.str("token") ?: call.body.str("purchaseToken")
            val plan = plans.firstOrNull { it.str("androidProductId") != null && it.str("androidProductId") == productId }
            if (plan == null || token.isNullOrEmpty()) throw HttpError(422)
            val user = call.user!!
            user.planId = plan.str("id")!!
            user.purchaseMethod = call.body.str("store") ?: call.body.str("source") ?: "google-play"
            user.subscriptionSerial++
            Reply(200, obj("redirectTo" to JsonNull))
        }
        route("referralInvites", "referrals", setOf("GET")) { call -> Reply(200, referralJson(call.user!!, call.root)) }
        route(null, "referrals", writes) { call ->
            val user = call.user!!
            if (user.invitesLeft <= 0) throw HttpError(409)
            if (call.body.str("email") == null && call.body.str("tel") == null) throw HttpError(422)
            user.invites += call.body
            user.invitesLeft--
            Reply(204)
        }
        route("referralInvitesExtend", "referrals/extend", writes) { call -> call.user!!.extensionProcessing = true; Reply(204) }
        route("registerForPushNotifications", "push/register", writes) { call ->
            call.user!!.pushPlayers += call.body.str("one_signal_player_id") ?: throw HttpError(422)
            Reply(204)
        }
        for ((rel, action) in listOf("pushNotificationShown" to "shown", "pushNotificationOpened" to "opened")) {
            route(rel, "push/{id}/$action", writes) { call ->
                events += obj("notification" to JsonPrimitive(call.params["id"]), "action" to JsonPrimitive(action), "player" to (call.body["one_signal_player_id"] ?: JsonNull))
                Reply(204)
            }
        }
        route("analytics", "analytics", writes, auth = false) { call -> events += call.body; Reply(204) }
        route("ping", "ping", setOf("GET", "POST", "PUT"), auth = true) { call -> call.user!!.lastPing = System.currentTimeMillis(); Reply(204) }
    }

    // ---- index and sign-in ---------------------------------------------------------------------

    private fun index(call: Call): Reply {
        val links = LinkedHashMap<String, JsonElement>()
        for (r in routes) {
            val rel = r.rel ?: continue
            val query = when (rel) {
                "searchArticles", "searchTags" -> "?q={query}"
                "androidPlans" -> "?additional={additionalPlans}"
                else -> ""
            }
            links[rel] = obj("href" to JsonPrimitive(call.root + r.path + query), "templated" to JsonPrimitive('{' in r.path + query))
        }
        links["article"] = links.getValue("articles")
        val user = call.user?.let { userJson(it, call.root) } ?: JsonNull
        return Reply(200, obj("_links" to JsonObject(links), "_embedded" to obj("user" to user)))
    }

    private fun newSecret(): String = (1..32).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")

    private fun newUser(email: String?): UserState {
        val admins = catalogue["admins"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val hotel = catalogue["hotelPasses"]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("email") == email }
        return UserState(users.size + 1, email, email in admins, hotel).also { users += it }
    }

    private fun userByEmail(email: String) = users.firstOrNull { it.email == email } ?: newUser(email)

    private fun login(user: UserState): Reply {
        val token = newSecret()
        tokens[token] = user
        return Reply(200, obj("token" to JsonPrimitive(token), "userId" to JsonPrimitive(user.id)))
    }

    // ---- JSON of the catalogue, seen by one user -----------------------------------------------

    private fun link(href: String) = obj("href" to JsonPrimitive(href))

    private fun image(call: Call, key: String) = imageJson(call.root, key)

    private fun imageJson(root: String, key: String) =
        obj("url" to JsonPrimitive("${root}images/$key.png"), "width" to JsonPrimitive(640), "height" to JsonPrimitive(360))

    private fun premium(user: UserState) = byId(plans, user.planId).bool("premium") == true

    private fun planJson(plan: JsonObject, root: String) = obj(
        "id" to JsonPrimitive(plan.str("id")), "name" to JsonPrimitive(plan.str("name")),
        "details" to (plan["details"] ?: JsonArray(emptyList())), "description" to (plan["description"] ?: JsonNull),
        "displayPrice" to (plan["displayPrice"] ?: JsonNull), "type" to JsonPrimitive(plan.str("type")),
        "paid" to JsonPrimitive(plan.bool("paid")), "premium" to JsonPrimitive(plan.bool("premium")),
        "trial" to JsonPrimitive(plan.bool("trial")), "basic" to JsonPrimitive(plan.bool("basic")),
        "renewalPolicy" to JsonNull, "autoRenew" to JsonPrimitive(plan.bool("paid")),
        "androidProductId" to (plan["androidProductId"] ?: JsonNull),
        "androidPaymentMethods" to JsonArray(if (plan.str("androidProductId") != null) listOf(JsonPrimitive("google-play")) else emptyList()),
        "webPurchaseUrl" to JsonPrimitive("${root}web/plans/${plan.str("id")}"),
    )

    private fun userJson(user: UserState, root: String): JsonObject {
        val plan = byId(plans, user.planId)
        val hotel = user.hotelPass?.let {
            obj("id" to JsonPrimitive(it.int("id")), "hotelName" to JsonPrimitive(it.str("hotelName")),
                "accessPeriodFormatted" to JsonPrimitive(it.str("accessPeriodFormatted")), "startAcknowledged" to JsonPrimitive(user.hotelAcknowledged))
        }
        return obj(
            "id" to JsonPrimitive(user.id), "admin" to JsonPrimitive(user.admin), "email" to JsonPrimitive(user.email),
            "etok" to JsonPrimitive("etok${user.id}"), "country" to JsonPrimitive(user.country), "countryName" to JsonPrimitive(user.countryName),
            "termsAccepted" to JsonPrimitive(user.termsAccepted), "autoFollowTags" to JsonPrimitive(user.autoFollowTags),
            "appBottomBannerMessage" to (if (premium(user)) JsonNull else JsonPrimitive("Read every article with Premium")),
            "referralsCount" to JsonPrimitive(user.invites.size), "referralUrl" to JsonPrimitive("${root}web/refer/${user.id}"),
            "giftUrl" to JsonPrimitive("${root}web/gift"),
            "subscription" to obj(
                "id" to JsonPrimitive("sub-${user.id}-${user.subscriptionSerial}"), "tier" to JsonPrimitive(plan.str("type")),
                "expired" to JsonPrimitive(false), "premium" to JsonPrimitive(premium(user)),
                "bonusDays" to obj("total" to JsonPrimitive(0), "remaining" to JsonPrimitive(0)),
                "purchaseMethod" to JsonPrimitive(user.purchaseMethod), "plan" to planJson(plan, root), "renewsAfterText" to JsonNull,
            ),
            "zenroVia" to (hotel ?: JsonNull), "showRepeatedAds" to JsonPrimitive(false), "defaultInitialView" to JsonNull,
        )
    }

    private fun publisherJson(p: JsonObject, root: String) = obj(
        "_links" to obj("sections" to link("${root}sections"), "sectionsSummary" to link("${root}user/section-sequence"), "self" to link("${root}lists/publisher/${p.str("id")}")),
        "icon" to imageJson(root, "${p.str("id")}-icon"), "iconRounded" to imageJson(root, "${p.str("id")}-icon"),
        "logo" to imageJson(root, "${p.str("id")}-logo"), "logoNight" to imageJson(root, "${p.str("id")}-logo"),
        "id" to JsonPrimitive(p.str("id")), "locked" to JsonPrimitive(false),
        "logoBackgroundColor" to JsonPrimitive(p.str("color")), "logoBackgroundColorNight" to JsonPrimitive(p.str("colorNight")),
        "name" to JsonPrimitive(p.str("name")), "shareName" to JsonPrimitive(p.str("shareName")), "showInMenu" to JsonPrimitive(true),
    )

    private fun tagJson(t: JsonObject, root: String) = obj(
        "id" to JsonPrimitive(t.str("id")), "name" to JsonPrimitive(t.str("name")), "subtitle" to (t["subtitle"] ?: JsonNull),
        "adminUrl" to JsonPrimitive("${root}web/admin/tags/${t.str("id")}"),
        "_links" to obj("self" to link("${root}lists/tag/${t.str("id")}"), "articles" to link("${root}lists/tag/${t.str("id")}"), "follow" to link("${root}tags/${t.str("id")}/follow")),
    )

    private fun authorJson(a: JsonObject, root: String) = obj(
        "id" to JsonPrimitive(a.str("id")), "name" to JsonPrimitive(a.str("name")),
        "_links" to obj("self" to link("${root}lists/author/${a.str("id")}"), "articles" to link("${root}lists/author/${a.str("id")}"), "follow" to link("${root}authors/${a.str("id")}/follow")),
    )

    /** A locked article's content goes only to premium users; the others get the paywall. */
    private fun articleJson(a: JsonObject, user: UserState, root: String, full: Boolean): JsonObject {
        val id = a.str("id")!!
        val publisher = byId(publishers, a.str("publisherId")!!)
        val walled = a.bool("locked") == true && !premium(user)
        val shareUrl = "${root}web/articles/$id"
        val fields = linkedMapOf<String, JsonElement>(
            "_embedded" to obj("publisher" to publisherJson(publisher, root),
                "tags" to JsonArray(a.strings("tagIds").map { tagJson(byId(tags, it), root) }),
                "authors" to JsonArray(a.strings("authorIds").map { authorJson(byId(authors, it), root) })),
            "_links" to obj(),
            "adminArticleUrl" to (if (user.admin) JsonPrimitive("${root}web/admin/articles/$id") else JsonNull),
            "audioCoverImage" to imageJson(root, "$id-cover"),
            "byline" to JsonPrimitive(a.strings("authorIds").joinToString(" and ") { byId(authors, it).str("name")!! }),
            "content" to (if (full && !walled) JsonPrimitive(a.str("content")) else JsonNull),
            "diveDeeperTitle" to JsonPrimitive(a.str("title")),
            "excerpt" to JsonPrimitive(a.str("excerpt")), "id" to JsonPrimitive(id), "isSaved" to JsonPrimitive(id in user.saved),
            "languageDirection" to JsonPrimitive("ltr"), "leadImage" to imageJson(root, id), "locked" to JsonPrimitive(walled),
            "paywallHeader" to (if (walled) JsonPrimitive("This article is for Premium members") else JsonNull),
            "paywallMessage" to (if (walled) JsonPrimitive("Become a member to read it in full.") else JsonNull),
            "paywallType" to (if (walled) JsonPrimitive("premium") else JsonNull),
            "publishedAt" to JsonPrimitive(a.str("publishedAt")), "publisherId" to JsonPrimitive(publisher.str("id")),
            "sectionId" to JsonPrimitive(a.str("sectionId")),
            "shareMessages" to obj("default" to JsonPrimitive("${a.str("title")} $shareUrl"), "twitter" to JsonPrimitive("${a.str("title")} via ${publisher.str("shareName")} $shareUrl")),
            "shareUrl" to JsonPrimitive(shareUrl), "thumbnail" to imageJson(root, "$id-thumb"), "title" to JsonPrimitive(a.str("title")),
            "reaction" to JsonPrimitive(user.reactions[id]),
        )
        return JsonObject(fields)
    }

    private fun contentJson(a: JsonObject, user: UserState, root: String): JsonObject {
        val dto = articleJson(a, user, root, full = true)
        return obj("_embedded" to obj("tags" to dto["_embedded"]!!.jsonObject["tags"]!!, "authors" to dto["_embedded"]!!.jsonObject["authors"]!!),
            "author" to JsonNull, "content" to dto["content"]!!, "id" to dto["id"]!!, "publishedAt" to dto["publishedAt"]!!, "shareUrl" to dto["shareUrl"]!!)
    }

    // ---- lists ---------------------------------------------------------------------------------

    /** Articles the user hasn't filtered out (publisher x section pairs switched off), newest first. */
    private fun visible(user: UserState) = articles.filter { (it.str("publisherId")!! to it.str("sectionId")!!) !in user.disabledPairs }

    private fun <T> page(call: Call, items: List<T>, size: Int): Pair<List<T>, Int?> {
        val page = call.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val from = ((page - 1) * size).coerceAtMost(items.size)
        val to = (from + size).coerceAtMost(items.size)
        return items.subList(from, to) to (page + 1).takeIf { to < items.size }
    }

    private fun pageUrl(call: Call, path: String, page: Int, extra: Map<String, String> = emptyMap()): String {
        val query = (call.query - "page" - "content" + extra + ("page" to page.toString())).entries
            .joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
        return "${call.root}$path?$query"
    }

    private fun linksWithNext(call: Call, path: String, next: Int?): JsonObject {
        val current = call.query["page"]?.toIntOrNull() ?: 1
        val links = linkedMapOf<String, JsonElement>("self" to link(pageUrl(call, path, current)))
        if (next != null) links["next"] = link(pageUrl(call, path, next))
        return JsonObject(links)
    }

    private fun articleList(call: Call, items: List<JsonObject>): Reply = Reply(200, listJson(call, currentPath(call), items))

    private fun currentPath(call: Call) = call.params["_path"]!!

    private fun listJson(call: Call, path: String, items: List<JsonObject>): JsonObject {
        val user = call.user!!
        val (page, next) = page(call, items, 5)
        val current = call.query["page"]?.toIntOrNull() ?: 1
        val contents = JsonArray(page.map { contentJson(it, user, call.root) })
        if (call.query["content"] != null) return obj("articlesContent" to contents)
        val links = linksWithNext(call, path, next).toMutableMap()
        links["articlesContent"] = link(pageUrl(call, path, current, mapOf("content" to "1")))
        return obj("_embedded" to obj("articles" to JsonArray(page.map { articleJson(it, user, call.root, full = false) })),
            "_links" to JsonObject(links), "articlesContent" to contents)
    }

    private fun orderedSections(user: UserState): List<JsonObject> {
        val order = user.sectionOrder ?: return sections
        return order.map { byId(sections, it) } + sections.filter { it.str("id") !in order }
    }

    private fun sectionJson(s: JsonObject, user: UserState, call: Call): JsonObject {
        val id = s.str("id")!!
        val path = "lists/section/$id"
        val first = Call("GET", mapOf("_path" to path), emptyMap(), obj(), user, call.root)
        return obj("id" to JsonPrimitive(id), "name" to JsonPrimitive(s.str("name")), "icon" to image(call, id),
            "showInMenu" to JsonPrimitive(s.bool("showInMenu")), "defaultOrderIndex" to JsonPrimitive(sections.indexOf(s)),
            "_embedded" to obj("articles" to listJson(first, path, visible(user).filter { it.str("sectionId") == id })),
            "_links" to obj("self" to link(call.root + path), "articles" to link(call.root + path), "articlesContent" to link("${call.root}$path?content=1")))
    }

    private fun explore(call: Call): Reply {
        val root = call.root
        val color = { light: String, dark: String -> obj("light" to JsonPrimitive(light), "dark" to JsonPrimitive(dark)) }
        val exploreImage = { key: String -> obj("light" to imageJson(root, key), "dark" to imageJson(root, key)) }
        val display = { treatment: String ->
            obj("treatment" to JsonPrimitive(treatment), "itemSize" to JsonPrimitive("regular"), "showHeading" to JsonPrimitive(true),
                "showItemTitle" to JsonPrimitive(true), "textColor" to color("#1A1A1A", "#F2F2F2"), "backgroundColor" to color("#FFFFFF", "#121212"),
                "itemTextColor" to color("#1A1A1A", "#F2F2F2"), "itemBackgroundColor" to color("#F0F0F0", "#2A2A2A"))
        }
        val edition = catalogue["morningEdition"]!!.jsonObject
        val shelves = mutableListOf<JsonElement>(obj("type" to JsonPrimitive("morning-edition"), "data" to obj(
            "editorialMessageHTML" to JsonPrimitive(edition.str("editorsMessageHtml")), "editionDate" to JsonPrimitive(articles.first().str("publishedAt")!!.take(10)),
            "cta" to JsonPrimitive("Read the morning edition"), "image" to imageJson(root, edition.str("id")!!), "analyticsData" to obj())))
        val user = call.user
        val visible = if (user != null) visible(user) else articles
        for (s in if (user != null) orderedSections(user) else sections) {
            val items = visible.filter { it.str("sectionId") == s.str("id") }
            if (items.isEmpty()) continue
            shelves += obj("type" to JsonPrimitive("article-carousel"), "data" to obj(
                "heading" to JsonPrimitive(s.str("name")), "displaySettings" to display("covers"),
                "items" to JsonArray(items.map { a ->
                    val p = byId(publishers, a.str("publisherId")!!)
                    obj("title" to JsonPrimitive(a.str("title")), "image" to exploreImage(a.str("id")!!),
                        "publisher" to obj("name" to JsonPrimitive(p.str("name")), "icon" to exploreImage("${p.str("id")}-icon")),
                        "pill" to obj("text" to JsonPrimitive(s.str("name")), "displaySettings" to obj("textColor" to color("#FFFFFF", "#000000"), "backgroundColor" to color(p.str("color")!!, p.str("colorNight")!!))),
                        "time" to JsonPrimitive(a.str("publishedAt")), "analyticsData" to obj())
                }),
                "_articlesURL" to JsonPrimitive("${root}lists/section/${s.str("id")}")))
        }
        shelves += obj("type" to JsonPrimitive("article-list-carousel"), "data" to obj(
            "heading" to JsonPrimitive("Topics"), "displaySettings" to display("icon-cards"),
            "items" to JsonArray(tags.map { t ->
                obj("title" to JsonPrimitive(t.str("name")), "image" to exploreImage(t.str("id")!!), "analyticsData" to obj(),
                    "_articlesURL" to JsonPrimitive("${root}lists/tag/${t.str("id")}"))
            })))
        if (user == null || !premium(user)) {
            shelves += obj("type" to JsonPrimitive("membership-options"), "data" to obj(
                "heading" to JsonPrimitive("Premium"), "message" to JsonPrimitive("Every article, and listening too."),
                "cta" to JsonPrimitive("See plans"), "analyticsData" to obj()))
        }
        return Reply(200, obj("data" to JsonArray(shelves)))
    }

    private fun referralJson(user: UserState, root: String) = obj(
        "promotionId" to JsonPrimitive("invite-friends"), "promotionHeader" to JsonPrimitive("Invite your friends"),
        "promotionSubheader" to JsonPrimitive("They read free for a month"),
        "promotionDescription" to JsonPrimitive("Each friend who joins gives you a free week."),
        "referralBonusActive" to JsonPrimitive(user.invites.isNotEmpty()),
        "referralBonusStatus" to JsonPrimitive("${user.invites.size} invited"),
        "statusHeader" to JsonPrimitive("${user.invitesLeft} invites left"),
        "statusDescription" to JsonPrimitive(if (user.invitesLeft > 0) "Send an invite to a friend." else "You have used all your invites."),
        "incentiveHeader" to JsonPrimitive("A free week"), "incentiveDescription" to JsonPrimitive("For every friend who joins."),
        "referralsInvitable" to JsonPrimitive(user.invitesLeft > 0), "inviteExtensionProcessing" to JsonPrimitive(user.extensionProcessing),
        "extensionProcessingMessage" to JsonPrimitive("We're reviewing your request for more invites."),
        "referralUrl" to JsonPrimitive("${root}web/refer/${user.id}"), "shareHeading" to JsonPrimitive("Share your link"),
        "shareMessage" to JsonPrimitive("Read the news with me: ${root}web/refer/${user.id}"),
    )

    private fun idsReply(ids: Collection<String>, self: String) =
        Reply(200, obj("ids" to JsonArray(ids.map { JsonPrimitive(it) }), "_links" to obj("self" to link(self))))

    private fun byId(list: List<JsonObject>, id: String) = list.firstOrNull { it.str("id") == id } ?: throw HttpError(404)
    private fun article(call: Call) = byId(articles, call.params["id"]!!)
    private fun tag(call: Call) = byId(tags, call.params["id"]!!)
    private fun author(call: Call) = byId(authors, call.params["id"]!!)

    // ---- HTTP ----------------------------------------------------------------------------------

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: HttpError) {
            Reply(e.status, obj("status" to JsonPrimitive(e.status)))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, obj("error" to JsonPrimitive(e.toString())))
        }
        val bytes = reply.bytes ?: reply.json?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.status == 204) -1 else bytes.size.toLong())
        if (reply.status != 204) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath.trim('/')
        val segments = if (path.isEmpty()) emptyList() else path.split('/').map { URLDecoder.decode(it, "UTF-8") }
        val method = exchange.requestMethod.uppercase()
        requests += "$method $path"
        var pathMatched = false
        for (r in routes) {
            val pattern = if (r.path.isEmpty()) emptyList() else r.path.split('/')
            if (pattern.size != segments.size) continue
            val params = HashMap<String, String>()
            val matches = pattern.indices.all { i ->
                val p = pattern[i]
                if (p.startsWith('{')) { params[p.trim('{', '}')] = segments[i].removeSuffix(".wav").removeSuffix(".png"); true } else p == segments[i]
            }
            if (!matches) continue
            pathMatched = true
            if (method !in r.methods) continue
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
            val user = token?.let { tokens[it] }
            if (r.auth && user == null) throw HttpError(401)
            params["_path"] = segments.joinToString("/")
            val host = exchange.requestHeaders.getFirst("Host") ?: "${server.address.address.hostAddress}:$port"
            val text = exchange.requestBody.readBytes().decodeToString().trim()
            val body = if (text.isEmpty() || text == "null") obj() else (Json.parseToJsonElement(text) as? JsonObject ?: obj())
            return r.handler(Call(method, params, query(exchange.requestURI.rawQuery), body, user, "http://$host/"))
        }
        throw HttpError(if (pathMatched) 405 else 404)
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun silentWav(): ByteArray {
        val samples = 8000 * 30
        val out = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(samples)
        repeat(samples) { out.put(128.toByte()) }
        return out.array()
    }

    /** A plain solid placeholder picture, its colour taken from the key so pictures tell apart. */
    private fun image(key: String): ByteArray {
        val picture = BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB)
        val rgb = 0x404040 or (key.hashCode() and 0x7F7F7F)
        for (x in 0 until 64) for (y in 0 until 36) picture.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }
}

private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(linkedMapOf(*pairs))
private fun JsonObject.list(key: String) = this[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull
private fun JsonObject.strings(key: String) = this[key]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
