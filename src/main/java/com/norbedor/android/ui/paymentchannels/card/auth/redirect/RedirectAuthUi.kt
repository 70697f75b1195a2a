/*
 * Shows the redirect authentication screen for a card payment and keeps it in step with a
 * `RedirectStep`. `RedirectAuth` collects the step's state and runs three side effects from it. It
 * opens the auth tab when a launch is pending and reports the outcome to the step. It notifies the
 * step on every resume, and brings the host forward once a result exists. A crossfade on the
 * state's phase switches between a prompt view and an in-progress view, and both views share the
 * cancel callback.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.redirect

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.paymentchannels.card.RedirectStep
import com.norbedor.android.ui.theme.PaystackTheme
import com.norbedor.android.ui.theme.titleTopPadding

@Composable
internal fun RedirectAuth(
  step: RedirectStep,
  onCancel: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Each emission from the step's flow recomposes here, and every effect key below is read from
  // this one snapshot.
  val state by step.state.collectAsState()
  val context = LocalContext.current
  // Read once as a plain Int: `PaystackTheme.colors` is a composable accessor, so snapshot it
  // before entering the effect block.
  val toolbarColor = PaystackTheme.colors.neutralColors.white.toArgb()

  // Launch the auth tab when a launch is pending and report whether it could be opened.
  LaunchedEffect(state.pendingTabLaunch) {
    // The effect restarts only when the flag changes value, so a second launch needs the flag to
    // go false and then true again; the guard skips the false case, including a first composition
    // with nothing pending.
    if (state.pendingTabLaunch) {
      val launched = launchAuthTab(context, state.authUrl, toolbarColor)
      // Exactly one of the two step callbacks runs per attempt, chosen by the launch's boolean
      // result.
      if (launched) step.onTabLaunched() else step.onTabLaunchFailed()
    }
  }

  // The host resumes when the user comes back from the auth tab.
  LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
    // The observer also catches up on the first resume while this screen is shown, so this call
    // can happen before any tab has been opened.
    step.onReturnedFromAuthTab()
  }

  // Bring the host back to the foreground once a result has arrived.
  LaunchedEffect(state.result) {
    // Keyed on the result itself, so each new non-null result brings the host forward again, while
    // a change back to null does nothing.
    if (state.result != null) reforegroundHost(context)
  }

  Crossfade(
    targetState = state.phase,
    label = "RedirectAuthPhaseCrossfade",
  ) { phase ->
    when (phase) {
      // Both phases receive the same modifier, so the crossfade swaps content inside the same
      // outer layout.
      RedirectAuthState.Phase.Prompt -> AuthPrompt(step::startWebAuth, onCancel, modifier)

      RedirectAuthState.Phase.Authenticating -> AuthInProgress(onCancel, modifier)
    }
  }
}

/**
 * Prompt phase view; its authenticate button is always enabled and only it starts web
 * authentication.
 */
@Composable
private fun AuthPrompt(
  onAuthenticate: () -> Unit,
  onCancel: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(R.drawable.pstk_ic_payment_3ds),
      contentDescription = stringResource(R.string.pstk_card_payment_3ds_content_description),
    )
    PaymentTitleText(
      text = stringResource(R.string.pstk_card_payment_3ds_auth_start_title),
      modifier = Modifier.padding(top = PaystackTheme.titleTopPadding),
    )
    // The padding applies on both sides of an empty spacer, so the gap is twice the double
    // spacing.
    Spacer(modifier = Modifier.padding(PaystackTheme.dimensions.spacing.double))
    PrimaryButton(
      text = stringResource(R.string.pstk_card_payment_3ds_btn_authenticate),
      onClick = onAuthenticate,
      enabled = true,
    )
    StackTextButton(
      modifier = Modifier.fillMaxWidth().padding(PaystackTheme.dimensions.spacing.double),
      text = stringResource(R.string.pstk_card_payment_cancel_transaction),
      onClick = onCancel,
    )
  }
}

/**
 * Authenticating phase view; it offers no way to restart authentication, so cancel is the only
 * action while waiting.
 */
@Composable
private fun AuthInProgress(
  onCancel: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(R.drawable.pstk_ic_payment_3ds),
      contentDescription = stringResource(R.string.pstk_card_payment_3ds_content_description),
    )
    PaymentTitleText(
      text = stringResource(R.string.pstk_card_payment_3ds_auth_loading_title),
      modifier = Modifier.padding(top = PaystackTheme.titleTopPadding),
    )
    LoadingIndicator(
      color = PaystackTheme.colors.neutralColors.gray01,
      modifier = Modifier
        .padding(top = PaystackTheme.dimensions.spacing.double)
        .size(PaystackTheme.dimensions.spacing.triple),
    )
    Spacer(modifier = Modifier.padding(PaystackTheme.dimensions.spacing.double))
    StackTextButton(
      modifier = Modifier.fillMaxWidth().padding(PaystackTheme.dimensions.spacing.double),
      text = stringResource(R.string.pstk_card_payment_cancel_transaction),
      onClick = onCancel,
    )
  }
}
