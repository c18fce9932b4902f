/*
 * Renders one editorial shelf in a vertical stack: a decorative logo, the edition date, then an
 * elevated card holding a full-width cropped image, the editorial HTML message and a full-width
 * call-to-action button. The composable holds no state; every text and image comes from the shelf
 * passed in.
 */
package app.explore.shelf

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.explore3.ExploreShelf
import app.pribeza.ui2.PribeZaEditorsMessage
import app.ui.composables.CoilImage
import com.telridex.app.R
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun PribeZaShelfComponent(shelf: ExploreShelf.PribeZaShelf, onClick: () -> Unit) {
    // The 16dp horizontal padding applies to the logo, the date and the card alike, which keeps
    // their left edges aligned.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.morning_edition_logo_v1),
            modifier = Modifier.height(32.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = shelf.editionDate,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Card(elevation = 4.dp) {
            Column {
                // Crop scales the image to fill the full width and cuts off any overflow instead
                // of letterboxing it.
                CoilImage(
                    shelf.image.url,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
                Box(modifier = Modifier.padding(16.dp)) {
                    Column {
                        // The HTML string is passed through unchanged, and its rendering is left
                        // to PribeZaEditorsMessage.
                        PribeZaEditorsMessage(shelf.editorialMessageHTML, false)

                        // RoundedCornerShape(50) means 50 percent, so on this 40dp-high button
                        // each corner radius is 20dp, which gives a pill shape.
                        Button(
                            onClick = onClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp),
                            shape = RoundedCornerShape(50),
                            content = {
                                Text(
                                    shelf.callToAction,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.button
                                )
                            },
                        )
                    }
                }
            }
        }

        // This bottom spacer separates the shelf from whatever content follows it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
