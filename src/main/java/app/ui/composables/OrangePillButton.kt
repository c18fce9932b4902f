package app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import hidden.*

/**
 * enabled only switches the fill and text colours; onClick and onLongClick are passed through
 * either way. The border, the enabled fill and the disabled text all use one colour, so the
 * outline stays visible in both states.
 */
@Composable
fun OrangePillButton(
    enabled: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textStyle: TextStyle = LocalTextStyle.current,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    leading: @Composable RowScope.() -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
) = CombinedClickableButton(
    modifier = modifier,
    onClick = onClick,
    onLongClick = onLongClick,
    shape = CircleShape,
    border = BorderStroke(1.dp, MaterialTheme.colors.j()),
    colors =
    ButtonDefaults.buttonColors(
        backgroundColor = if (enabled) MaterialTheme.colors.j() else MaterialTheme.colors.c(),
    ),
    contentPadding = contentPadding,
    content = {
        leading()
        Text(
            text,
            color = if (enabled) Color.f() else MaterialTheme.colors.j(),
            fontSize = fontSize,
            style = textStyle,
        )
        trailing()
    },
)
