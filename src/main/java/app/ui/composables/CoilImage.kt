/*
 * Displays a remote image through Coil: the URL loses its query, optionally gains pixel size
 * hints, and becomes a request with an Accept header that an async painter loads. The same Dp
 * values set both the size hints and the layout size of the image. The painter's state switches on
 * a shimmer placeholder while loading, and its error slot holds a doubled, tinted vector icon.
 */
package app.ui.composables

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import coil.compose.AsyncImagePainter

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Loads [url] with Coil. The URL's query is dropped and, when given, [width]
 * and [height] are sent as `w` and `h` query parameters in pixels. A shimmer
 * placeholder is shown while loading and a tinted icon when loading fails.
 */
@Composable
fun CoilImage(
    url: String,
    modifier: Modifier = Modifier,
    height: Dp? = null,
    width: Dp? = null,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The request is rebuilt only when url, width or height changes, so recompositions with the
    // same inputs reuse one request object.
    val request = remember(url, width, height) {
        // Size hints are sent in pixels.
        val builder = android.net.Uri.parse(url)
            .buildUpon()
            .clearQuery()
        if (width != null) {
            // toPx followed by toInt truncates toward zero: 10.5 dp at density 1.5 is 15.75 px,
            // sent as w=15.
            builder.appendQueryParameter("w", with(density) { width.toPx() }.toInt().toString())
        }
        if (height != null) {
            builder.appendQueryParameter("h", with(density) { height.toPx() }.toInt().toString())
        }
        // The rewritten Uri, not the original string, is the request data, so any query in url is
        // never part of the fetch.
        coil.request.ImageRequest.Builder(context)
            .addHeader("Accept", "image/webp,image/svg+xml,image/*,*/*;q=0.8")
            .data(builder.build()).build()
    }
    // Icon at double size, tinted with the theme color, shown when loading fails
    val icon = k0.g_2.a(Icons.Default)
    // The default size is doubled but the viewport is kept, so the icon's path data is drawn
    // scaled to twice its size.
    val errorPainter = rememberVectorPainter(
        defaultWidth = icon.defaultWidth * 2,
        defaultHeight = icon.defaultHeight * 2,
        viewportWidth = icon.viewportWidth,
        viewportHeight = icon.viewportHeight,
        name = icon.name,
        tintColor = MaterialTheme.colors.onSurface,
        tintBlendMode = icon.tintBlendMode,
        autoMirror = icon.autoMirror,
    ) { _, _ ->
        RenderVectorGroup(group = icon.root)
    }
    val painter = coil.compose.rememberAsyncImagePainter(request, error = errorPainter, contentScale = contentScale)

    // The caller's modifier comes first, then a fixed height and width only for the dimensions
    // given; a null dimension leaves that axis to the caller's constraints.
    val imageModifier = modifier.then(
        if (height != null) {
            Modifier.height(height)
        } else {
            Modifier
        }
    ).then(
        if (width != null) {
            Modifier.width(width)
        } else {
            Modifier
        }
    )
    // The shimmer covers the image only while the painter reports Loading; once loading succeeds
    // or fails it is removed, showing the image or the error icon.
    androidx.compose.foundation.Image(
        painter = painter, contentDescription = contentDescription,
        modifier = imageModifier.placeholder(
            visible = painter.state is AsyncImagePainter.State.Loading,
            highlight = PlaceholderHighlight.shimmer(),
        ),
        contentScale = contentScale, colorFilter = colorFilter
    )
}
