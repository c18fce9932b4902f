package settings

import app.settings.model.AppSettings
import java.io.File
import kotlinx.serialization.json.Json
import start.ProgramStart
import start.click
import start.scrollTo

/** The settings as stored in the app's DataStore file. */
internal fun ProgramStart.stored(): AppSettings =
    Json { ignoreUnknownKeys = true }.decodeFromString(AppSettings.serializer(), File(application.filesDir, "datastore/app-settings.json").readText())

/** Scrolls the Settings list to the row showing the string [id] and opens it. */
internal fun ProgramStart.row(id: Int) {
    scrollTo(application.getString(id))
    click(application.getString(id))
}

