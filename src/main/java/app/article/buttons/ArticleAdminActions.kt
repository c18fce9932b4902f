/*
 * Renders an icon button that, for admin users only, opens a dropdown with two admin actions for
 * an article. One remembered Boolean state drives the menu. The button sets it true. Dismissing
 * the menu or choosing an item sets it false. The private isEnabled and setEnabled extensions read
 * and write that state. Each item closes the menu first and then calls the ArticleDelegate; the
 * admin-page item also passes the position and initiator.
 */
package app.article.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.article.delegate.ArticleDelegate
import article.Article
import com.telridex.app.R
import user.compose.LocalUser
import hidden.*

@Composable
fun ArticleAdminActions(
    article: Article,
    delegate: ArticleDelegate,
    position: Int,
    initiator: String
)
{
    // Remembered so the open or closed flag survives recomposition; it starts false, so the menu
    // is hidden on first composition.
    val showDropdown: MutableState<Boolean> =  remember { mutableStateOf(false) }

    // The admin menu is only shown to admin users
    LocalUser.current?.takeIf { it.isAdmin }?.let {

        IconButton(onClick = { showDropdown.setEnabled(true)}){

            Icon(imageVector = k0.q_2.a(Icons.Default), contentDescription = null)

            // Placed inside the IconButton content so it is anchored to the icon; expanded reads
            // the shared state, so every write to it recomposes the menu.
            DropdownMenu(
                expanded = showDropdown.isEnabled(),
                onDismissRequest = { showDropdown.setEnabled(false) },
                modifier = Modifier.background(MaterialTheme.colors.n()),
            ){

                AdminDropDownItem(showDropdown, l0.a_2.a(Icons.Filled), stringResource(R.string.admin_page),{
                    delegate.onOpenArticleAdminPage(article,position,initiator)
                })

                AdminDropDownItem(showDropdown, l0.v_2.a(Icons.Filled), stringResource(R.string.test_notification),{
                    delegate.onSendTestNotification(article)
                })
            }
        }

    }

}
private fun MutableState<Boolean>.isEnabled() : Boolean = this.value


/**
 * Writing value notifies Compose, so readers such as the menu's expanded flag recompose with the
 * new state.
 */
private fun MutableState<Boolean>.setEnabled(enabled: Boolean){ this.value = enabled }

@Composable
private fun AdminDropDownItem(mutableState: MutableState<Boolean>, icon: ImageVector, label: String, onClick: () -> Unit)
{
    // Closes the menu before running the action, so every item dismisses the menu the same way and
    // callers of AdminDropDownItem never have to do it themselves.
    DropdownMenuItem(onClick = { mutableState.setEnabled(false); onClick() }){

        Icon(imageVector = icon, contentDescription = null, tint = MaterialTheme.colors.j())

        Spacer(modifier = Modifier.width(16.dp))

        Text(label)
    }
}
