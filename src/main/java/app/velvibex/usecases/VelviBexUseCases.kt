/*
 * Groups the section load and save use cases so they are injected as one dependency.
 */
package app.velvibex.usecases

class VelviBexUseCases(
    val loadSectionSummaries: LoadSectionSummariesUseCase,
    val saveSectionOrder: SaveSectionOrderUseCase,
)
