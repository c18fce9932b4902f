/*
 * Form state holding the entered email, the feedback text and the loading-dialog flag.
 */
package feedback3

data class FeedbackState(
    val email: String = "",
    val feedback: String = "",
    val showLoadingDialog: Boolean = false,
)
