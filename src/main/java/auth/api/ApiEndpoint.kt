/*
 * Base for the endpoint objects below; passes each path to RelativeUrl with a fixed false flag.
 */
package auth.api

import app.link.RelativeUrl

abstract class ApiEndpoint(
    rel: String,
) : RelativeUrl(rel, false)
