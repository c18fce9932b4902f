/*
 * Saves a reordered section list to the repository. If the save fails, the error is logged and a
 * generic API error snackbar is shown instead of throwing, so callers need no error handling of
 * their own.
 */
package app.velvibex.usecases

import app.main.usecases.SnackbarUseCase
import app.section.SectionSummary
import app.sections.SectionsRepository
import com.telridex.app.R
import logging.Logger
import models.TextResource
import java.util.concurrent.CancellationException

class SaveSectionOrderUseCase(
    private val showSnackbar: SnackbarUseCase,
    private val repository: SectionsRepository,
) {
    suspend operator fun invoke(newList: List<SectionSummary>) {
        try {
            repository.saveSections(newList)
            Logger.info("New section order saved: $newList")
        } catch (e: Exception) {
            // A cancelled save rethrows so its coroutine stops, rather than showing an error
            // snackbar for work the caller abandoned.
            if (e is CancellationException) {
                throw e
            }
            Logger.error(e, "Failed to save section order")
            showSnackbar(TextResource.fromResId(R.string.api_error))
        }
    }
}
