/*
 * Holds two composable lambdas as fixed values, so callers pass the same instance each time. One
 * draws a white share icon labelled from a string resource; the other draws a progress spinner
 * centred in the full available space.
 */
package app.ixdadex

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

object IxdaDexComposables {
	val shareButtonContent: @Composable () -> Unit = { ShareArticleContent() }
	/**
	 * The receiver matches the content type that animated visibility expects; the spinner uses
	 * nothing from it.
	 */
	val fadingVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = { FadingContent() }

	@Composable
	private fun AnimatedVisibilityScope.FadingContent() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
			CircularProgressIndicator()
		}
	}

	@Composable
	private fun ShareArticleContent() {
		Icon(
			imageVector = Icons.Default.Share,
			contentDescription = stringResource(R.string.share_article),
			tint = Color.White
		)
	}

}
