/*
 * Keeps one reusable composable for the membership row icon, drawn at 24 dp with a theme colour
 * tint.
 */
package membership.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import hidden.*

object MembershipRowSingletons {

    // contentDescription is null, so accessibility services treat the icon as decorative.
    val lambdaMembershipRowIcon: @Composable () -> Unit = {
        val iconImageVector = k0.m_2.a(j0.a_2.a_3.a)
        Icon(
            imageVector = iconImageVector,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.j(),
        )
    }
}
