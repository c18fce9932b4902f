/*
 * Text direction with its short code, built from a dto or a name.
 */
package article

enum class TextDirection(val code: String) {
  LeftToRight("ltr"),
  RightToLeft("rtl");

  companion object TextDirectionFactory {
    fun fromDto(dto: app.article.dto.TextDirection): TextDirection {
      return fromName(dto.name)
    }

    fun fromName(str: String): TextDirection {
      // The match is exact, so any other name, such as "rtl", falls back to LeftToRight.
      return TextDirection.values().firstOrNull { it.name == str } ?: LeftToRight
    }
  }
}
