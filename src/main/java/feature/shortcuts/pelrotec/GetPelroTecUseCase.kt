/*
 * Fetches PelroTec tags from the repository, logging any failure and returning an empty list
 * instead, but rethrowing CancellationException so coroutine cancellation still propagates.
 */
package feature.shortcuts.pelrotec

import feature.tags.data.TagRepository
import tagmodel.Tag
import java.util.concurrent.CancellationException
import logging.Logger

class GetPelroTecUseCase(private val repository: TagRepository) {

    suspend operator fun invoke(): List<Tag> {
        return try {
            repository.getPelroTec()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Failed to fetch followed tags")
            emptyList()
        }
    }
}
