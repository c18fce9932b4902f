/*
 * Author actions shared by screens. Follow state is read from the repository, while opening
 * articles and toggling follow are launched on the injected scope; the analytics context lambda is
 * evaluated when navigation runs.
 */
package authors.delegate

import androidx.compose.runtime.Composable
import app.author2.Author
import app.authors.AuthorRepository
import app.authors.usecase.AuthorArticleListUseCase
import app.authors.usecase.ToggleAuthorFollowUseCase
import app.navigation6.AnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthorDelegate(
    private val getAnalyticsContext: () -> AnalyticsContext,
    private val scope: CoroutineScope,
    private val repository: AuthorRepository,
    private val openAuthorArticlesScreen: AuthorArticleListUseCase,
    private val toggleAuthorFollow: ToggleAuthorFollowUseCase
) {
    
    @Composable
    fun isFollowed(author: Author): Boolean {
        // Returns true only when the author's id is among the followed IDs in the repository's
        // current state.
        return repository.collectState().value.followedAuthorIds
            .contains(author.id)
    }
    
    fun openAuthorArticles(author: Author) {
        // The launched job is not returned, so callers can't await or cancel it individually.
        scope.launch {
            openAuthorArticlesScreen.showAuthorArticles(author, getAnalyticsContext())
        }
    }
    
    fun toggleFollow(author: Author) {
        scope.launch {
            toggleAuthorFollow.toggleFollow(author)
        }
    }
}
