package app.imagezoom

/**
 * State of [ImageZoomScreenModel].
 */
internal data class ImageZoomState(
    val src:     String = "",
    val caption: String = ""
)
