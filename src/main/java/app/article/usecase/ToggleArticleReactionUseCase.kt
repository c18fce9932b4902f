/*
 * Toggles a like or dislike on an article. It reads the current reaction from the repository
 * state, sends the toggled value, and then gives feedback. On success, it optionally shows a
 * tinted toast confirming a newly set like or dislike. On failure, it shows an error snackbar.
 * Clearing a reaction back to neutral shows nothing.
 */
package app.article.usecase

import android.app.Application
import android.widget.Toast
import app.android.getColorCompat
import app.android.getDrawableCompat
import app.article2.ArticleRepository
import app.main.usecases.SnackbarUseCase
import models.TextResource
import article.Article
import article.ReactionButton
import com.telridex.app.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleArticleReactionUseCase(
    private val app: Application,
    private val showSnackbar: SnackbarUseCase,
    private val articleRepository: ArticleRepository,
) {
    suspend operator fun invoke(
        article: Article,
        button: ReactionButton,
        showToast: Boolean,
    ) {
        // Pressing the button that is already active clears it. For example, Like while the state
        // holds Like sends Neutral, while Like when the state holds Dislike or no entry sends
        // Like. Any other button throws.
        val toggledReaction = when (button) {
            ReactionButton.Like -> {
                val isLiked = articleRepository.currentState.articleIdReactions[article.articleId] is ReactionButton.Like
                if (isLiked) ReactionButton.Neutral else ReactionButton.Like
            }
            ReactionButton.Dislike -> {
                val isDisliked = articleRepository.currentState.articleIdReactions[article.articleId] is ReactionButton.Dislike
                if (isDisliked) ReactionButton.Neutral else ReactionButton.Dislike
            }
            else -> {
                throw IllegalArgumentException()
            }
        }

        val success = articleRepository.sendReaction(article = article, reaction = toggledReaction)
        if (success) {
            // Removing a reaction succeeds silently, so only a newly set like or dislike gets a
            // confirmation.
            if (toggledReaction is ReactionButton.Neutral) return

            val (messageRes, iconRes) = when (toggledReaction) {
                ReactionButton.Like -> Pair(R.string.reaction_like_message, R.drawable.ic_baseline_thumb_up)
                ReactionButton.Dislike -> Pair(R.string.reaction_dislike_message, R.drawable.ic_baseline_thumb_down)
                else -> throw IllegalStateException()
            }
            // A missing drawable throws instead of showing a toast without its icon.
            val drawable = app.getDrawableCompat(iconRes) ?: throw IllegalStateException()
            drawable.setTint(app.getColorCompat(R.color.color_accent))
            if (showToast) {
                // The toast is posted on the main dispatcher because this suspend function may be
                // called from a background context.
                withContext(Dispatchers.Main) {
                    Toasty.custom(app, messageRes, drawable, R.color.inkl_blue, Toast.LENGTH_SHORT, true, true).show()
                }
            }
        } else {
            // This path only reports the error and does not change any reaction state itself.
            showSnackbar.showSnackbar(TextResource.Resource(R.string.reaction_submit_error))
        }
    }
}
