/*
 * Shows a review prompt only while the caller's showCard flag is true, so the caller owns the
 * visibility and this composable keeps no state of its own. The content is a scrolling column
 * inside CardDialog with an illustration, a title, a message and three full-width buttons. Every
 * button calls onDismiss first and then onReviewAction with ReviewAction.Review, Disable or Later.
 * Only the buttons produce an action.
 */
package review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.dialogs.CardDialog
import app.ui.theme.Spacing
import app.ui.theme.getOnTertiaryColor
import com.telridex.app.R
import feature.review.domain.HandleReviewActionUseCase

/**
 * Review prompt dialog with "Yes", "No" and "Later" options.
 * Each option dismisses the dialog and reports the chosen action.
 */
@Composable
fun ReviewDialog(
    showCard: Boolean,
    onDismiss: () -> Unit,
    onReviewAction: (HandleReviewActionUseCase.ReviewAction) -> Unit,
) {
    // An early return composes nothing. The caller must set showCard to false inside onDismiss, or
    // the dialog stays on screen after a button is pressed.
    if (!showCard) return

    // CardDialog gets the same onDismiss. Closing through the dialog itself therefore never calls
    // onReviewAction, and the caller sees no ReviewAction in that case.
    CardDialog(
        onDismiss = onDismiss,
    ) {
        // Vertical scrolling keeps the 192 dp image, the text and all three buttons reachable when
        // the window is too short to fit them.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Illustration
            Image(
                painter = painterResource(id = R.drawable.paper_judge),
                contentDescription = null,
                modifier = Modifier.size(192.dp),
            )

            // Title
            Text(
                text = stringResource(R.string.review_dialog_title),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(Spacing.large))

            // Message
            Text(
                text = stringResource(R.string.review_dialog_message),
                style = MaterialTheme.typography.bodyMedium,
                color = getOnTertiaryColor(MaterialTheme.colorScheme),
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(Spacing.large))

            // Button: Yes
            Button(
                onClick = {
                    onDismiss()
                    onReviewAction(HandleReviewActionUseCase.ReviewAction.Review)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Spacing.large * 2),
                shape = RoundedCornerShape(Spacing.large),
            ) {
                // The Yes button is Spacing.large * 2 tall with a corner radius of Spacing.large.
                // The radius is half the height, so its ends are fully rounded. uppercase() uses
                // invariant rules, so the label looks the same under any device locale.
                Text(text = stringResource(R.string.review_yes).uppercase())
            }

            // The medium gap sets the primary action apart, while the small gap further down
            // groups No and Later.
            Spacer(Modifier.height(Spacing.medium))

            // Button: No
            TextButton(
                onClick = {
                    onDismiss()
                    onReviewAction(HandleReviewActionUseCase.ReviewAction.Disable)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Spacing.large * 2),
            ) {
                // No maps to ReviewAction.Disable. It shares the message's onTertiary color so it
                // reads as secondary next to the filled Yes button.
                Text(
                    text = stringResource(R.string.review_no).uppercase(),
                    color = getOnTertiaryColor(MaterialTheme.colorScheme),
                )
            }

            Spacer(Modifier.height(Spacing.small))

            // Button: Later
            TextButton(
                onClick = {
                    onDismiss()
                    onReviewAction(HandleReviewActionUseCase.ReviewAction.Later)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Spacing.large * 2),
            ) {
                // Later sends ReviewAction.Later with the same dismiss-then-report order as the
                // other two buttons.
                Text(
                    text = stringResource(R.string.review_later).uppercase(),
                    color = getOnTertiaryColor(MaterialTheme.colorScheme),
                )
            }
        }
    }
}
