/*
 * Immutable snapshot of followed tag IDs, which TagRepository replaces via copy on each change.
 */
package feature.tags.data

data class TagRepositoryState(
    val followedTagIds: Set<String> = emptySet(),
)
