/*
 * Holds the text size use case so other code can reach it.
 */
package app.textsize

class TextSizeHolder(val changeTextSize: ChangeTextSizeUseCase)
