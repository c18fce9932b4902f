package app.topics

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.ProgramStart
import start.assertShows
import start.back
import start.click
import start.clickLast
import start.nodes
import start.type

/** J26, J27, J29–J31: followed topics, tag search, sources and news filters, from one start of the program. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TopicsJobsTest {

    private val email = "reader@example.com"
    private val program = ProgramStart(signInEmail = email, outDir = File("target/topics"), settle = Duration.ofSeconds(1), timeout = Duration.ofSeconds(20), report = ::println)
    private val user get() = program.backend.user(email)
    private val screen get() = program.readScreen()

    @After
    fun stop() = program.stop()

    /** Clicks the switch in the row that shows [title]. */
    private fun toggle(title: String) {
        fun SemanticsNode.switch(): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.ToggleableState) != null) this else children.firstNotNullOfOrNull { it.switch() }
        var row: SemanticsNode? = program.nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
            ?: error("no row \"$title\" on screen:\n$screen")
        while (row != null && row.switch() == null) row = row.parent
        row!!.switch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        program.runUntilSettled()
    }

    @Test
    fun topicsTagsSourcesAndFilters() {
        program.run()

        // J27 tag search: under three characters it doesn't search; the stand-in pages one tag at a time.
        program.click("Shortcuts")
        program.click("Find topics")
        program.type("Cl")
        assertFalse(screen.contains("Climate"))
        program.type("Cli")
        program.assertShows("Climate", "Climbing")
        program.click("Not following")
        assertEquals(setOf("t1"), user.followedTags.toSet())
        program.assertShows("Following")
        // The topics list reloads on each follow change, but its load can overtake the follow's post
        // (the repository changes before posting): a second change, after the first post, makes the list current.
        program.click("Not following")
        program.clickLast("Following")
        assertEquals(setOf("t1"), user.followedTags.toSet())
        program.back()

        // J26 followed topics: the followed tag is listed; it opens its articles, and the checkbox unfollows it.
        program.assertShows("Climate")
        // Followed topics sort by name or by articles read (of Markets, followed on another device, one is read).
        user.followedTags += "t2"
        user.read += "102"
        program.pullToRefresh()
        assertTrue(screen, screen.indexOf("Climate") < screen.indexOf("Markets"))
        program.click("Name")
        program.click("Articles read")
        assertTrue(screen, screen.indexOf("Markets") < screen.indexOf("Climate"))
        program.click("Articles read")
        program.click("Name")
        // The auto-follow switch is kept at the backend.
        toggle("Follow topics automatically")
        assertTrue(user.autoFollowTags)
        program.click("Climate")
        program.assertShows("Coastal towns plan for higher tides")
        program.back()
        program.click("Following")
        assertEquals(setOf("t2"), user.followedTags.toSet())
        // The unfollowed tag stays listed (to follow again) until the list is pulled to refresh.
        program.assertShows("Not following")
        program.pullToRefresh()
        assertFalse(screen.contains("Climate"))

        // J29 sources: search by name, open its articles, switch it off (its articles leave the lists) and on.
        program.click("Shortcuts")
        program.click("Sources")
        program.assertShows("The Harbour Herald", "Northern Ledger", "Science Weekly")
        program.type("led")
        program.assertShows("Northern Ledger")
        assertFalse(screen.contains("Science Weekly"))
        program.click("Northern Ledger")
        program.assertShows("Shares steady ahead of rate decision")
        program.back()
        toggle("Northern Ledger")
        assertEquals(setOf("p2" to "s1", "p2" to "s2", "p2" to "s3"), user.disabledPairs)
        program.click("Northern Ledger")
        assertFalse(screen.contains("Shares steady ahead of rate decision"))
        program.back()
        program.click("For You")
        program.click("Business")
        program.pullToRefresh()
        // Both of the section's articles are the switched-off publisher's.
        assertFalse(screen.contains("Shares steady ahead of rate decision"))
        assertFalse(screen.contains("Energy firms invest in offshore wind"))
        program.click("Shortcuts")
        toggle("Northern Ledger")
        assertTrue(user.disabledPairs.isEmpty())

        // J30 news filters: a section off, the publishers then show as mixed; reset all.
        program.click("Settings")
        program.click("News filters")
        program.assertShows("The Harbour Herald", "Northern Ledger", "Science Weekly")
        program.click("Sections")
        program.assertShows("World", "Business", "Science")
        toggle("Business")
        assertEquals(setOf("p1" to "s2", "p2" to "s2", "p3" to "s2"), user.disabledPairs)
        program.click("Publishers")
        // Each publisher now shows as mixed (the rows' text for mixed is R.string.enabled_for_some_publishers).
        program.assertShows("Enabled for some publishers")
        program.click("Reset")
        program.assertShows("Turn all sections and publishers back on?")
        program.clickLast("Reset")
        assertTrue(user.disabledPairs.isEmpty())

        // J31 filter details: one section's publishers, each switchable.
        program.click("Sections")
        program.click("Business")
        program.assertShows("The Harbour Herald", "Northern Ledger", "Science Weekly")
        toggle("Northern Ledger")
        assertEquals(setOf("p2" to "s2"), user.disabledPairs)
        program.back()
        program.assertShows("Enabled for some sections")
    }
}
