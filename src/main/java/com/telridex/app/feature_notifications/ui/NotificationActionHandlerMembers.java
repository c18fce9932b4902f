/*
 * Hands NotificationActionHandlerActivity its article repository and its activity-args reader
 * through setters, one static method each, with no checks or ordering between them.
 */
package com.telridex.app.feature_notifications.ui;

/** Sets NotificationActionHandlerActivity's injected properties. */
public final class NotificationActionHandlerMembers {
  private NotificationActionHandlerMembers() {
  }

  public static void injectArticleRepository(NotificationActionHandlerActivity instance, app.article2.ArticleRepository articleRepository) {
    instance.setArticleRepository(articleRepository);
  }

  public static void injectArgsDeserializer(NotificationActionHandlerActivity instance, app.args.ActivityArgsReader argsDeserializer) {
    instance.setArgsDeserializer(argsDeserializer);
  }
}
