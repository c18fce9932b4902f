/*
 * Says where content is loaded from: an absolute URL or a relative endpoint.
 */
package article

import app.link.HttpUrl
import app.link.RelativeUrl

sealed interface Source {
  class UrlSource(
    val url: HttpUrl
  ) : Source

  class EndpointSource(
    val endpoint: RelativeUrl
  ) : Source
}
