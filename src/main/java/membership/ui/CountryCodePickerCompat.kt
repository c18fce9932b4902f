/*
 * Bridges a Compose flag to the country picker's selection dialog. The picker view stays hidden,
 * and the update block opens its dialog whenever show is true. The dialog's open, dismiss and
 * cancel events write back into show, which keeps the flag and the dialog in step. A chosen
 * country is reported by its name code.
 */
package membership.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.android.getColorCompat
import com.hbb20.CountryCodePicker
import com.telridex.app.R

@Composable
fun CountryCodePickerCompat(
    show: MutableState<Boolean>,
    onCountrySelected: (String) -> Unit,
) {
    val ctx = LocalContext.current

    AndroidView(
        factory = {
            CountryCodePicker(ctx).apply {
                // Kept GONE so that only its dialog is seen and the inline picker takes no layout
                // space.
                visibility = View.GONE
                setCcpDialogShowNameCode(false)
                setShowPhoneCode(false)
                setDialogTextColor(ctx.getColorCompat(R.color.text_color_primary))
                setDialogBackgroundColor(ctx.getColorCompat(R.color.color_background_floating))

                setOnCountryChangeListener {
                    // Passes the name code of the new selection, not its phone code.
                    onCountrySelected(selectedCountryNameCode)
                }
                setDialogEventsListener(object : CountryCodePicker.DialogEventsListener {
                    override fun onCcpDialogDismiss(di: DialogInterface) {
                        // Dismiss and cancel both clear the flag, so setting it to true again
                        // reopens the dialog on the next update.
                        show.value = false
                    }

                    override fun onCcpDialogOpen(dialog: Dialog) {
                        show.value = true
                    }

                    override fun onCcpDialogCancel(di: DialogInterface) {
                        show.value = false
                    }
                })
            }
        },
        // The hidden picker only serves to open its selection dialog on request.
        update = { theView -> if (show.value && !theView.isShown) theView.launchCountrySelectionDialog() },
    )
}
