package com.telridex.app.core.api

import app.link.HttpUrl
import user.User

/**
 * What the API index gave: the embedded user (null when signed out or not embedded) and the links
 * by rel. Links stay null until the first index fetch succeeds.
 */
data class IndexState(
    val user: User? = null,
    val links: Map<String, HttpUrl>? = null,
)
