package usecases

import feature.tags.data.TagRepository
import java.util.concurrent.CancellationException
import paging.TagsPageResult

/**
 * Searches tags by name; a failure comes back as a failed Result.
 */
class SearchTagsUseCase(private val tagRepository: TagRepository) {

    suspend fun search(query: String): Result<TagsPageResult> =
        try {
            Result.success(tagRepository.searchTags(query))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
}
