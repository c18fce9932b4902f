/*
 * Holds fixed composable lambdas for the email editor dialog: a label and the cancel and save
 * button contents. The button lambdas use a RowScope receiver to match Material button content
 * slots. Keeping them in an object lets callers reuse the same lambda instances.
 */
package membership.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.telridex.app.R
import hidden.*

object EmailEditorDialogSingletons {

    val lambdaYourEmailLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.your_email),
            textAlign = TextAlign.f(),
        )
    }

    val lambdaCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    val lambdaSaveButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save))
    }
}
