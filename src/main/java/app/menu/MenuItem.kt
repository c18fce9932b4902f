/*
 * Defines a closed set of menu entries, each a singleton that pairs an icon with a string resource
 * for its title. Because the class is sealed, a `when` over MenuItem can cover every entry without
 * an else branch. Each icon is built once, when its object is first used.
 */
package app.menu

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.telridex.app.R
import k0.b0_2
import k0.o_2
import k0.r_2
import k0.v_2
import k0.w_2

/**
 * A menu entry with its icon and title.
 */
sealed class MenuItem(val icon: ImageVector, @StringRes val titleResId: Int) {

    object FollowedTopics :
        MenuItem(
            w_2.a(j0.a_2.a_3.a),
            R.string.followed_topics
        )

    object Sources : MenuItem(
        r_2.a(j0.a_2.a_3.a),
        R.string.sources
    )

    object SavedArticles :
        MenuItem(
            k0.f_2.a(j0.a_2.a_3.a),
            R.string.saved_articles
        )

    object FollowedAuthors :
        MenuItem(
            v_2.a(j0.a_2.a_3.a),
            R.string.followed_authors_wip
        )

    /**
     * Its title comes from R.string.settings_morning_edition, so the object name and the shown
     * title differ.
     */
    object PribeZaSettings :
        MenuItem(
            b0_2.a(j0.a_2.a_3.a),
            R.string.settings_morning_edition
        )

    object ReadingHistory :
        MenuItem(
            o_2.a(j0.a_2.a_3.a),
            R.string.reading_history
        )
}
