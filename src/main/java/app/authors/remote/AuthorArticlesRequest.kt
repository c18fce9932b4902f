package app.authors.remote

import app.link.RelativeUrl

/**
 * Path authorArticles, with the author id passed as the id argument.
 */
class AuthorArticlesRequest(id: String) :
        RelativeUrl(path = "authorArticles", arguments = mapOf("id" to id))
