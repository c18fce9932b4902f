/*
 * Shows a Resource as three stacked layers inside one Box: a blank-or-error layer, a loading layer
 * and a data layer, each fading in and out on its own. Because the layers are independent, a
 * Loading resource that still carries data shows the progress bar over the content. The loading
 * text appears only while data is null. The two functions after the composable only forward their
 * arguments, with onTryAgain renamed onRetry.
 */
package app.ui.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.telridex.app.R
import core.resource.Resource
import app.ui.theme.onTertiary as secondaryText
import z.n
import hidden.*

@Composable
fun <T> ResourceContainer(
    resource: Resource<T>,
    modifier: Modifier = Modifier,
    onTryAgain: (() -> Unit)? = null,
    blankContent: (@Composable () -> Unit) = {},
    content: @Composable (T) -> Unit,
) {
    Box(modifier = modifier) {
        AnimatedVisibility(
            visible = resource is Resource.Blank || resource is Resource.Error,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // When this layer fades out, for example from Error to Loading, the outgoing frame
            // holds the old Error but the outer resource is now Loading, so neither branch matches
            // and the layer is empty while it fades.
            AnimatedContent(targetState = resource) {
                // The error state is read from the outer resource, the blank state from the animated one
                if (it is Resource.Blank) {
                    blankContent()
                } else if (resource is Resource.Error) {
                    // onTryAgain may be null and is passed on unchanged as tryAgainFunc.
                    TryAgainBox(
                        text = resource.message.resolve(),
                        modifier = Modifier.n(),
                        tryAgainFunc = onTryAgain
                    )
                }
            }
        }
        AnimatedVisibility(
            visible = resource is Resource.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // zIndex 10 draws the bar above the loading text, which is its sibling in the same
            // layer.
            LinearProgressIndicator(
                modifier = Modifier
                    .n()
                    .zIndex(10f)
            )
            // On a reload with data already present, only the bar shows over the existing content.
            if (resource.data == null) {
                Text(
                    text = stringResource(R.string.loading),
                    modifier = Modifier
                        .padding(32.dp)
                        .n(),
                    color = MaterialTheme.colors.secondaryText,
                    fontWeight = FontWeight.c(),
                    textAlign = TextAlign.a(),
                    style = MaterialTheme.typography.a()
                )
            }
        }
        // Visibility follows the data, not the state, so the content stays shown in any state
        // whose data is non-null.
        AnimatedVisibility(
            visible = resource.data != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // During the exit fade, data may already be null, so content is not called and the
            // layer is empty rather than fading the old content.
            resource.data
                ?.let {
                    content(it)
                }
        }
    }
}

/**
 * [ResourceContainer] called on the resource itself.
 */
@Composable
fun <T> Resource<T>.resourceContainer(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    blankContent: (@Composable () -> Unit) = {},
    content: @Composable (T) -> Unit,
) = ResourceContainer(this, modifier, onRetry, blankContent, content)

/**
 * [ResourceContainer] under the name the list screens call, with the resource first.
 */
@JvmName("resourceContainerOf")
@Composable
fun <T> resourceContainer(
    resource: Resource<T>,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    blankContent: (@Composable () -> Unit) = {},
    content: @Composable (T) -> Unit,
) = ResourceContainer(resource, modifier, onRetry, blankContent, content)
