/*
 * Targets the "authorArticles" link relation, filling its "id" template parameter with the author
 * id.
 */
package app.authors.remote

import app.link.RelativeUrl

class AuthorArticlesRequest(id: String) :
        RelativeUrl(rel = "authorArticles", templateParams = mapOf("id" to id))
