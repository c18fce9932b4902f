package app.ui.composables

/**
 * Enum representing the different states of a LoadingButton
 */
enum class LoadingButtonState {
    /**
     * Default is the only state in which LoadingButton shows a clickable Button.
     */
    Default,
    Loading,
    Success
}
