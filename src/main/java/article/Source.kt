package article

import app.link.HttpUrl
import app.link.RelativeUrl

/**
 * Sealed, so a when over Source covers both kinds without an else branch.
 */
sealed interface Source {
  class UrlSource(
    val value: HttpUrl
  ) : Source

  class ImageSource(
    val value: RelativeUrl
  ) : Source
}
