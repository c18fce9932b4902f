/*
 * Defines the one-shot events the main screen reacts to: snackbar text, navigation, starting an
 * activity, Facebook login and deep link handling. Every subtype is marked @Keep so shrinking
 * leaves it in place.
 */
package com.telridex.app.feature_main.domain.model

import android.content.Intent
import androidx.annotation.Keep
import app.analytics.event.AnalyticsEvent
import com.facebook.CallbackManager
import cafe.adriel.voyager.core.screen.Screen

@Keep
sealed interface MainEvent {
    @Keep
    data class ShowSnackbar(val text: String): MainEvent

    /**
     * Screens are pushed onto the existing stack unless replaceCurrentStack is set.
     */
    @Keep
    data class Navigate(val screens: List<Screen>, val replaceCurrentStack: Boolean = false) : MainEvent

    @Keep
    data class StartActivity(val intent: android.content.Intent) : MainEvent

    /**
     * A plain class, so two instances are equal only if they are the same object.
     */
    @Keep
    class FacebookLogin(val callbackManager: CallbackManager, val permissions: List<String>): MainEvent

    /**
     * Equality compares the lambda reference, because the only field is a suspend callback.
     */
    @Keep
    data class ProcessDeepLink(
        val callback: suspend (AnalyticsEvent) -> Unit
    ): MainEvent

    @Keep
    data class ProcessDeepLinkWithAction(val intent: android.content.Intent?): MainEvent
}
