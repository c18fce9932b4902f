/*
 * Assigns PlaybackService's analytics repository, custom media layout, notification provider and
 * session callback by writing its properties directly. @JvmStatic gives Java callers static
 * methods on this object, like the Java member injectors.
 */
package com.telridex.app.feature_speech.domain.service

import analytics.AnalyticsRepository
import androidx.media3.common.util.UnstableApi

/**
 * Sets PlaybackService's injected fields; the service component calls one method per field.
 */
@UnstableApi
object PlaybackServiceMembers {
  /**
   * Each assignment replaces whatever value the property held before; nothing here guards against
   * a second call.
   */
  @JvmStatic
  fun injectAnalyticsRepository(instance: PlaybackService, analyticsRepository: AnalyticsRepository) {
    instance.analyticsRepository = analyticsRepository
  }

  @JvmStatic
  fun injectCustomMediaLayout(instance: PlaybackService, customMediaLayout: CustomMediaLayout) {
    instance.customMediaLayout = customMediaLayout
  }

  @JvmStatic
  fun injectNotificationProvider(instance: PlaybackService, notificationProvider: MediaNotificationProvider) {
    instance.notificationProvider = notificationProvider
  }

  @JvmStatic
  fun injectSessionCallback(instance: PlaybackService, sessionCallback: MediaSessionCallback) {
    instance.sessionCallback = sessionCallback
  }
}
