package evderex

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.telridex.app.R

internal object PelroTecFabLambdas {

    /**
     * One shared lambda that draws the white add icon; it matches the FAB icon in
     * PelroTecContent.
     */
    val fabLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.followed_tags_fab),
            tint = Color.White
        )
    }
}
