/*
 * Supplies the MutableSharedFlow of MainEvent values by delegating to the MainEvents object's
 * mainEventFlow function.
 */
package mainmodule;

public final class ProvideMainEventsFactory {
  private ProvideMainEventsFactory() {
  }

  public static kotlinx.coroutines.flow.MutableSharedFlow<com.telridex.app.feature_main.domain.model.MainEvent> provideMainEvents() {
    return mainevent.MainEvents.INSTANCE.mainEventFlow();
  }
}
