// Stand-ins for minified text attribute members whose real value is hidden: FontWeight.a/b/c/e, TextAlign.a/f,
// TextOverflow.b, TextDecoration.d. Each is a fixed placeholder: the font weights are told apart by letter only
// (a=W300, b=W400, c=W500, e=W700), the others are the plain defaults (start alignment, clip, no decoration).
package hidden

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

fun FontWeight.Companion.a(): FontWeight = W300

fun FontWeight.Companion.b(): FontWeight = W400

fun FontWeight.Companion.c(): FontWeight = W500

fun FontWeight.Companion.e(): FontWeight = W700

fun TextAlign.Companion.a(): TextAlign = Start

fun TextAlign.Companion.f(): TextAlign = Start

fun TextOverflow.Companion.b(): TextOverflow = Clip

fun TextDecoration.Companion.d(): TextDecoration = None
