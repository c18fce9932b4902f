package app.ui.screen

/** The app's screen base under the name some screens extend */
typealias BaseScreen = Screen
