/*
 * Pairs a selection key with the string resource shown for it.
 */
package app.ui.composables

import androidx.annotation.StringRes

data class DropdownItemData<T>(
    val key: T,
    @StringRes val textId: Int
)
