/*
 * Immutable snapshot of followed author IDs; withFollowedAuthorIds returns a copy with the set
 * replaced.
 */
package app.authors

data class AuthorRepositoryState(
    val followedAuthorIds: Set<String> = emptySet(),
) {
    fun withFollowedAuthorIds(
        followedAuthorIds: Set<String>
    ): AuthorRepositoryState {
        return copy(
            followedAuthorIds = followedAuthorIds
        )
    }
}
