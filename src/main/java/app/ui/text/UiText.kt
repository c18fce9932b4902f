package app.ui.text

import models.TextResource

/** A text given as a literal or as a string resource: the app's TextResource */
typealias UiText = TextResource
