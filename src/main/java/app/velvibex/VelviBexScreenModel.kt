/*
 * Holds state for a screen where the user can reorder or reset sections. On creation it stores the
 * analytics context, starts loading section summaries and logs a view. Reorder and reset both go
 * through saveSectionOrder, which shows the new list, persists it and logs the reason. All state
 * changes pass through one MutableStateHolder.
 */
package app.velvibex

import analytics.AnalyticsRepository
import app.section.SectionSummary
import app.sections.SectionsRepository
import app.velvibex.usecases.VelviBexUseCases
import app.state.MutableStateHolder
import app.state.StateSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.hilt.ScreenModelFactory
import core.resource.Resource
import kotlinx.coroutines.launch

internal class VelviBexScreenModel(
    args: VelviBexVoyagerScreen.Args,
    private val analyticsRepository: AnalyticsRepository,
    private val repository: SectionsRepository,
    private val useCases: VelviBexUseCases
) : ScreenModel, StateSource<VelviBexState> {

    private val stateHolder = MutableStateHolder(VelviBexState())
    override val flow get() = stateHolder.flow

    init {
        // The analytics context is set before the view is logged below, because the log reads it
        // back from currentState.
        updateState {
            it.copy(analyticsContext = args.analyticsContext)
        }

        refreshData()

        analyticsRepository.logVelviBexView(currentState.analyticsContext)
    }

    override fun onDispose() {
        super.onDispose()
        // isReordered is set true by every save and never cleared, so leaving after any reorder or
        // reset makes the repository refetch sections.
        if (flow.value.isReordered) {
            repository.refreshSections(refetch = true)
        }
    }

    @Composable
    override fun collectState(): State<VelviBexState> {
        return stateHolder.collectState()
    }

    override val currentState: VelviBexState
        get() = stateHolder.value

    fun reorderSections(newList: List<SectionSummary>) {
        saveSectionOrder(newList, "reorder")
    }

    fun resetSectionOrder() {
        // Does nothing unless sections have loaded; the order is restored from each section's
        // defaultOrderIndex.
        val reorderedList = (currentState.sectionsResource as? Resource.Success)?.data
            ?.sortedBy { it.defaultOrderIndex }
            ?: return

        saveSectionOrder(reorderedList, "reset")
    }

    private fun saveSectionOrder(list: List<SectionSummary>, reason: String) {
        // The list goes into state before useCases.saveSectionOrder suspends, so the screen shows
        // it at once. The update is logged only after the save call returns.
        screenModelScope.launch {
            updateState {
                it.copy(
                    sectionsResource = Resource.Success(list),
                    isReordered = true
                )
            }

            useCases.saveSectionOrder(list)

            analyticsRepository.logVelviBexUpdate(currentState.analyticsContext, reason)
        }
    }

    fun refreshData() {
        screenModelScope.launch {
            val sectionsResource = useCases.loadSectionSummaries()
            // Only sectionsResource changes here, so isReordered and the analytics context survive
            // a refresh.
            updateState {
                it.copy(sectionsResource = sectionsResource)
            }
        }
    }

    // Applies the update through the holder, with this source as the receiver
    override fun StateSource<VelviBexState>.updateState(function: (VelviBexState) -> VelviBexState) {
        with(stateHolder) {
            this@updateState.updateState(function)
        }
    }

    interface Factory : ScreenModelFactory {
        fun create(args: VelviBexVoyagerScreen.Args): VelviBexScreenModel
    }
}
