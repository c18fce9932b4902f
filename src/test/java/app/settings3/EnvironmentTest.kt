/*
 * Checks that Environment.fromValue and Theme.fromValue turn stored integers into enum values,
 * including inputs that fall back to a default.
 */
package app.settings3

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {
    @Test fun storedValuesMapBackAndUnknownOnesFallBack() {
        assertEquals(Environment.Staging, Environment.fromValue(1))
        assertEquals(Environment.Prod, Environment.fromValue(7))
        assertEquals(Theme.System, Theme.fromValue(-1))
    }
}
