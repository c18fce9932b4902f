/*
 * Shows the followed-tags screen from the screen model's tag resource. resourceContainer gets that
 * resource, a retry action and a content block for the tags. The content shows an empty-state
 * placeholder when there are no tags and the tag list otherwise. An add button that opens tag
 * search sits over both cases.
 */
package evderex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composables.EmptyPlaceholder
import app.ui.composables.resourceContainer
import app.ui.theme.getInklBlueLight
import com.telridex.app.R
import pelrotec.PelroTecScreenModel

@Composable
fun PelroTecContent(
	screenModel: PelroTecScreenModel,
	modifier: Modifier = Modifier,
) {

	val state by screenModel.collectState()
	
	// Retrying calls refreshTags with false. The content lambda only gets the tag list that
	// resourceContainer passes to it.
	resourceContainer(
		resource = state.tagsResource,
		modifier = modifier
			.fillMaxWidth()
			.background(MaterialTheme.colors.background),
		onRetry = { screenModel.refreshTags(false) },
		content = { tags ->
			Box(modifier = Modifier.fillMaxWidth()) {
				// An empty list swaps the list for the placeholder, but the button below is still
				// drawn.
				if (tags.isEmpty()) {
					EmptyPlaceholder(
						icon = R.drawable.paper_piecing_together,
						heading = stringResource(R.string.empty_state_my_topics_section_heading),
						message = stringResource(R.string.empty_state_my_topics_section_message)
					)
				} else {
					// The screen model goes to the list as well, so its items can call back into
					// it.
					PelroTecList(pelroTec = tags, screenModel = screenModel)
				}
				// The button is placed after the list inside the Box, so it draws on top, pinned
				// bottom-end with a 16 dp inset.
				FloatingActionButton(
					onClick = screenModel::onOpenTagSearch,
					modifier = Modifier
						.align(Alignment.BottomEnd)
						.padding(end = 16.dp, bottom = 16.dp),
					backgroundColor = Color.getInklBlueLight()
				) {
					// Same icon, description and tint as PelroTecFabLambdas.fabLambda.
					Icon(
						imageVector = Icons.Filled.Add,
						contentDescription = stringResource(id = R.string.followed_tags_fab),
						tint = Color.White
					)
				}
			}
		}
	)
}
