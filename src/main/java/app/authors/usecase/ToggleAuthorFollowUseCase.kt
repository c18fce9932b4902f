package app.authors.usecase

import app.author2.Author
import app.authors.AuthorRepository

/**
 * Follows an author who is not followed and unfollows one who is; the repository updates its
 * state at once and undoes it if the request fails.
 */
class ToggleAuthorFollowUseCase(
    private val authorRepository: AuthorRepository,
) {
    suspend fun toggleFollow(author: Author) {
        if (authorRepository.isFollowed(author)) {
            authorRepository.removeFollowedAuthor(author.id)
        } else {
            authorRepository.addFollowedAuthor(author.id)
        }
    }
}
