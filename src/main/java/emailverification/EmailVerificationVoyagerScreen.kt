/*
 * Shows a screen where the user types a four-digit code for the given email address, and submits
 * it without a button. Content gets a presenter built from the screen's args and keeps the typed
 * text in remembered state. A LaunchedEffect keyed on the text length calls verifyCode once the
 * length reaches 4. verifyCode runs in the composition's coroutine scope, raising a flag that
 * shows a loading dialog while the presenter handles the code, then clears the input.
 */
package emailverification

import android.os.Parcelable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation6.AnalyticsContext
import app.ui.dialogs.LoadingDialog
import app.ui.screen.Screen
import androidx.compose.material.Text
import app.ui.theme.InklBlue
import auth2.AuthTextField
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import cafe.adriel.voyager.hilt.getScreenModel
import com.telridex.app.R

data class EmailVerificationVoyagerScreen(
  private val args: Args,
) : Screen() {

  override val config =
    ScreenConfig(
      forceInklBlueTheme = true,
    )

  @Composable
  override fun Content() {
    // presenter
    val presenter = getScreenModel<EmailVerificationPresenter, EmailVerificationPresenter.EmailVerificationPresenterFactory> {
      // The factory builds the presenter from this screen's args, so the presenter sees the same
      // email and analytics context.
      it.create(args)
    }

    // email
    val email = args.email

    // input
    val input = remember {
      // AuthTextField writes into this state, and verifyCode reads and clears it, so both work on
      // one value.
      mutableStateOf("")
    }

    // verification
    val scope = rememberCoroutineScope()
    // Drives LoadingDialog below; true only between the start and the end of one verifyCode run.
    val isVerifying = remember {
      mutableStateOf(false)
    }
    val inputLength = input.value.length
    // Keyed on the length, the effect restarts only when the length changes, so reaching 4 starts
    // a single check rather than one per recomposition.
    LaunchedEffect(inputLength) {
      if (inputLength == 4) {
        // The check is launched in the remembered scope, not the effect's own, so editing the text
        // during a check does not cancel it; it ends only when Content leaves composition.
        verifyCode(scope, presenter, email, input, isVerifying)
      }
    }

    // dialog
    LoadingDialog(
      show = isVerifying.value,
      text = stringResource(R.string.verifying),
    )

    // content
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = EmailVerificationSingletons.emailVerificationTitle,
      backgroundColor = Color.InklBlue,
    ) { padding ->
      Box(
        modifier = Modifier.padding(padding),
      ) {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        ) {
          Spacer(modifier = Modifier.height(16.dp))

          Text(
            text = stringResource(R.string.email_verify_header, email),
            color = Color.White,
            style = MaterialTheme.typography.body1,
          )

          AuthTextField(
            state = input,
            hint = "* * * *",
            keyboardType = KeyboardType.Number,
            fontSize = 24.sp,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
          )

          Spacer(modifier = Modifier.height(16.dp))
        }
      }
    }
  }

  companion object {

    private fun verifyCode(
      scope: CoroutineScope,
      presenter: EmailVerificationPresenter,
      email: String,
      input: MutableState<String>,
      isVerifying: MutableState<Boolean>,
    ) {
      scope.launch {
        // show progress
        isVerifying.value = true

        // verify email
        val code = input.value.toIntOrNull() ?: -1
        presenter.verifyCode(email, code)

        // reset
        isVerifying.value = false
        // Clearing the input drops the length to 0, so the next four digits start a new check.
        input.value = ""
      }
    }
  }

  /**
   * Parcelable and Serializable, so these args can be stored with the screen and restored later.
   */
  @Parcelize
  data class Args(
    val email: String,
    val analyticsContext: AnalyticsContext,
  ) : Parcelable, Serializable
}
