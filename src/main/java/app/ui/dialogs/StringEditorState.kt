/*
 * Holds the dialog's visibility, title, initial value and callbacks; hidden by default.
 */
package app.ui.dialogs

data class StringEditorState(
    val shown: Boolean = false,
    val title: String = "",
    val value: String? = null,
    val onDismiss: () -> Unit = {},
    val onSave: (String?) -> Unit = {},
)
