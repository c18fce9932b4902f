package text

import models.TextResource

/** Builds the TextResource for a literal text or for a string resource */
object TextResourceHolder {
    fun of(text: String): TextResource = TextResource.Literal(text)

    fun ofResource(resId: Int): TextResource = TextResource.Resource(resId)
}
