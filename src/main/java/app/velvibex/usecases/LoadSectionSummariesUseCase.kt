/*
 * Fetches the section summaries from the repository and wraps the outcome in a Resource: on
 * success the list itself, and on any thrown error a logged failure returned as an Error with the
 * generic API error text, never a thrown exception.
 */
package app.velvibex.usecases

import app.section.SectionSummary
import app.sections.SectionsRepository
import com.telridex.app.R
import logging.Logger
import core.resource.Resource
import models.TextResource

class LoadSectionSummariesUseCase(
    private val repository: SectionsRepository,
) {
    suspend operator fun invoke(): Resource<List<SectionSummary>> = try {
        val sections = repository.getSectionSequences()
        Logger.info("Successfully fetched ${sections.size} sections")
        Resource.Success(data = sections)
    } catch (error: Throwable) {
        Logger.error(error, "Error fetching section sequences")
        Resource.Error(
            TextResource.fromResId(R.string.api_error)
        )
    }
}
