package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionContainer(
    state: PermissionState,
    deniedContent: @Composable () -> Unit,
    grantedContent: @Composable () -> Unit,
) {
    // While denied without a rationale nothing is drawn until the request has been launched; after
    // that a denial without a rationale (denied for good, or refused without a dialog) shows
    // deniedContent.
    var requested by rememberSaveable { mutableStateOf(false) }
    when (val status = state.status) {
        is PermissionStatus.Granted -> grantedContent()
        is PermissionStatus.Denied ->
            if (status.shouldShowRationale || requested) {
                // Once a rationale is due, no request is launched here; deniedContent must offer
                // its own retry.
                deniedContent()
            } else {
                // Ask for the permission once when it has not been denied with a rationale yet
                LaunchedEffect(Unit) { state.launchPermissionRequest(); requested = true }
            }
    }
}
