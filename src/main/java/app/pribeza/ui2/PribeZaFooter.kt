/*
 * Draws a full-width, horizontally centered end-of-feed panel on the theme's tertiary background.
 * It stacks, top to bottom, an illustration, a heading, a line of body text and a button whose
 * click goes straight to the caller's onContinueReading callback. It keeps no state of its own;
 * everything shown comes from theme colors, typography and string or drawable resources.
 */
package app.pribeza.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.createIvarTextFamily
import app.ui.theme.getOnTertiaryColor
import app.ui.theme.getTertiaryColor
import com.telridex.app.R

@Composable
fun PribeZaFooter(onContinueReading: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.getTertiaryColor()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(32.dp))
        // contentDescription is null, so accessibility services treat the illustration as
        // decorative; ContentScale.Fit keeps its aspect ratio within the fixed 256dp width.
        Image(
            painter = painterResource(R.drawable.paper_mountain_top),
            contentDescription = null,
            modifier = Modifier.width(256.dp),
            contentScale = ContentScale.Fit,
        )
        Text(
            text = stringResource(R.string.all_caught_up),
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
        // This text sets its color, 14sp size and Ivar font family directly instead of taking a
        // typography style, so changes to the theme's typography do not reach it.
        Text(
            text = stringResource(R.string.morning_edition_all_reviewed),
            modifier = Modifier.padding(vertical = 16.dp),
            color = MaterialTheme.colors.getOnTertiaryColor(),
            fontSize = 14.sp,
            fontFamily = FontFamily.createIvarTextFamily(),
            textAlign = TextAlign.Center,
        )
        // The 32dp bottom padding matches the 32dp spacer at the top, so the panel's content is
        // framed evenly before the inset spacer below.
        Button(
            onClick = onContinueReading,
            modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
        ) {
            Text(
                text = stringResource(R.string.all_caught_up_button),
                style = MaterialTheme.typography.button,
            )
        }
        // This spacer has no size of its own; its height comes only from the navigation bar inset.
        // That lifts the button clear of the system bar while the tertiary background still runs
        // behind the bar.
        Spacer(Modifier.windowInsetsPadding(WindowInsets.navigationBars))
    }
}
