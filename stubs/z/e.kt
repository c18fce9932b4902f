// Stand-in for the minified Compose window insets z.e (WindowInsets.e; which insets it names stays hidden): a fixed
// placeholder of no insets, so the padded content still lays out.
package z

import androidx.compose.foundation.layout.WindowInsets

val WindowInsets.Companion.e: WindowInsets get() = WindowInsets(0, 0, 0, 0)
