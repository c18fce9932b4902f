/*
 * Lays out authors or tags as a wrapping row of pill buttons, each opening a dropdown menu to
 * follow or unfollow, view articles and, for admins, edit. ArticleAuthorsFlow and ArticleTagsFlow
 * adapt a delegate's callbacks into the generic PillButtonsFlow, which renders one pill per item.
 * Each pill keeps its own expanded state, which PillButtonEndIcon reads to pick its arrow.
 * PillMenuItem writes false to that same state before it runs its action.
 */
package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Article
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.sharp.ArrowDropDown
import androidx.compose.material.icons.sharp.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.telridex.app.R
import user.compose.LocalUser
import app.author2.Author
import authors.delegate.AuthorDelegate
import app.ui.composables.OrangePillButton
import tagmodel.Tag
import tags2.TagDelegate

/**
 * Authors get no edit entry because onEdit is left null.
 */
@Composable
fun ArticleAuthorsFlow(authors: List<Author>, authorDelegate: AuthorDelegate, modifier: Modifier = Modifier) {
    PillButtonsFlow(
        items = authors,
        itemName = AuthorNameMapper,
        getIsFollowed = { authorDelegate.isFollowed(it) },
        toggleFollowed = authorDelegate::toggleFollow,
        onOpenArticles = authorDelegate::openAuthorArticles,
        modifier = modifier
    )
}

/**
 * Only tags pass onEdit, so only tag pills can show the admin Edit entry.
 */
@Composable
fun ArticleTagsFlow(tags: List<Tag>, tagDelegate: TagDelegate, modifier: Modifier = Modifier) {
    PillButtonsFlow(
        items = tags,
        itemName = TagNameMapper,
        getIsFollowed = { tagDelegate.isFollowed(it) },
        toggleFollowed = tagDelegate::toggleFollow,
        onOpenArticles = tagDelegate::openTagArticles,
        modifier = modifier,
        onEdit = tagDelegate::onOpenTagAdminPage
    )
}

/**
 * Trailing part of a pill: a spacer, a 1dp vertical divider and an arrow pointing up while the
 * menu is open.
 */
@Composable
fun PillButtonEndIcon(expanded: Boolean, isFollowed: Boolean) {
    val dropIcon = if (expanded) Icons.Sharp.ArrowDropUp else Icons.Sharp.ArrowDropDown
    // Color.Unspecified makes Icon draw the arrow without a tint filter when the item is followed.
    val dropTint = if (isFollowed) Color.Unspecified else MaterialTheme.colors.primary
    val dividerColor = if (isFollowed) MaterialTheme.colors.onPrimary else MaterialTheme.colors.primary
    Spacer(Modifier.fillMaxHeight().width(8.dp))
    Box(Modifier.fillMaxHeight().width(1.dp).background(dividerColor))
    Icon(dropIcon, null, modifier = Modifier.size(24.dp), tint = dropTint)
}

/**
 * The follow state is read through a composable lambda on every recomposition, while the action
 * lambdas run only from menu clicks.
 */
@Composable
fun <T : Any> PillButtonsFlow(
    items: List<T>,
    itemName: (T) -> String,
    getIsFollowed: @Composable (T) -> Boolean,
    toggleFollowed: (T) -> Unit,
    onOpenArticles: (T) -> Unit,
    modifier: Modifier = Modifier,
    onEdit: ((T) -> Unit)? = null,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        // No key is given, so each item's remembered state is tied to its position in the loop
        // rather than to the item itself.
        items.forEach { item ->
            Box(contentAlignment = Alignment.TopStart) {
                // Tapping the pill only opens the menu; all actions go through the menu entries.
                val expanded = remember { mutableStateOf(false) }
                val isFollowed = getIsFollowed(item)

                OrangePillButton(
                    enabled = isFollowed,
                    text = itemName(item),
                    modifier = Modifier.padding(4.dp).height(28.dp),
                    textStyle = MaterialTheme.typography.button,
                    onClick = { expanded.value = true },
                    contentPadding = PaddingValues(start = 8.dp, end = 4.dp)
                ) { PillButtonEndIcon(expanded.value, isFollowed) }

                // The menu reads this snapshot instead of isFollowed, so its Follow/Unfollow label
                // stays fixed while the menu is shown even if the follow state changes after a
                // toggle.
                val isFollowedCopy = remember { mutableStateOf(isFollowed) }

                // The effect restarts on every change of expanded, but it copies the current state
                // only on the false-to-true change.
                LaunchedEffect(expanded.value) {
                    if (expanded.value) {
                        // refresh the Follow/Unfollow option each time the dropdown opens
                        isFollowedCopy.value = isFollowed
                    }
                }
                // Dismissing by tapping outside closes the menu through the same expanded state
                // that the menu items clear.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier.background(MaterialTheme.colors.surface)
                ) {
                    // For example, if the item is followed when the menu opens, the entry reads
                    // Unfollow with a minus icon, and tapping it calls toggleFollowed and closes
                    // the menu.
                    PillMenuItem(
                        onClick = { toggleFollowed(item) },
                        expanded = expanded,
                        textRes = if (isFollowedCopy.value) R.string.tag_unfollow else R.string.tag_follow,
                        icon = if (isFollowedCopy.value) Icons.Rounded.Remove else Icons.Rounded.Add,
                    )

                    PillMenuItem(
                        onClick = { onOpenArticles(item) },
                        expanded = expanded,
                        textRes = R.string.view_articles,
                        icon = Icons.Rounded.Article,
                    )
                    // The entry is hidden when there is no current user (null) or the user is not
                    // an admin, as well as when no onEdit callback is given.
                    if (onEdit != null && LocalUser.current?.isAdmin == true) {
                        PillMenuItem(
                            onClick = { onEdit(item) },
                            expanded = expanded,
                            textRes = R.string.edit,
                            icon = Icons.Rounded.Edit,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared entry for the pill menu; it receives the pill's expanded state so that any choice also
 * closes the menu.
 */
@Composable
fun PillMenuItem(
    onClick: () -> Unit,
    expanded: MutableState<Boolean>,
    textRes: Int,
    icon: ImageVector
) {
    // The menu is set to closed before the action runs, so the action cannot reopen it by leaving
    // expanded true.
    DropdownMenuItem(
        onClick = {
            expanded.value = false
            onClick()
        }
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.primary
        )
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(8.dp)
        )
    }
}
