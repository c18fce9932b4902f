/*
 * Text direction; kotlinx serialization writes these constants under their names, ltr and rtl.
 */
package app.article.dto

enum class TextDirection {
    ltr,
    rtl,
}
