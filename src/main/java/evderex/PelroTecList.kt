/*
 * Renders a pull-to-refresh list of tags under a header that picks the sort order and toggles
 * auto-following of tags. The sort choice and the sorted copy live only in local Compose state,
 * and a launched effect rebuilds that copy from the incoming list. Refresh status, tag clicks and
 * the auto-follow setting all go through the screen model.
 */
package evderex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.ui.composables.PullRefreshScaffold
import app.ui.theme.createDmSansFamily
import tagmodel.Tag
import pelrotec.PelroTecScreenModel
import user.compose.LocalUser

@Composable
fun PelroTecList(
    pelroTec: List<Tag>,
    screenModel: PelroTecScreenModel
) {
    var selectedSortOption by remember { mutableStateOf(PelroTecSortOption.Name) }
    // Until the effect below first runs, this holds the list in its incoming order, so the first
    // frame is unsorted.
    var tags by remember { mutableStateOf(pelroTec) }
    // Re-sort the incoming list whenever the sort option or the list itself changes
    LaunchedEffect(selectedSortOption, pelroTec) {
        tags = when (selectedSortOption) {
            PelroTecSortOption.Name -> pelroTec.sortedBy { it.name }
            // Highest read count comes first, e.g. counts 3, 10, 7 become 10, 7, 3.
            PelroTecSortOption.ArticlesRead -> pelroTec.sortedByDescending { it.readCount }
        }
    }

    // Only the refreshing flag of this state is read, to drive the pull-to-refresh indicator.
    val state by screenModel.collectState()

    val user = LocalUser.current

    val style = TextStyle.Default.copy(
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.createDmSansFamily()
    )
    androidx.compose.material3.ProvideTextStyle(style) {
        PullRefreshScaffold(
            refreshing = state.isRefreshing,
            onRefresh = { screenModel.refreshTags(true) }
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item {
                        OptionsHeader(
                            sortOption = selectedSortOption,
                            onSortOptionChange = { selectedSortOption = it },
                            autoFollowingTags = user?.autoFollowTags ?: false,
                            onAutoFollowingTagsChange = { screenModel.setIsAutoFollowingTags(it) }
                        )
                    }
                    // Rows come from the sorted copy, not from the parameter.
                    items(tags) { tag ->
                        TagRow(
                            tag = tag,
                            delegate = screenModel.tagDelegate,
                            onTagClick = screenModel::onTagClick
                        )
                    }
                    // Appended once, after every tag row.
                    item(content = PelroTecListLambdas.listItemLambda)
                }
            }
        }
    }
}
