/*
 * Builds an ActivityRetainedComponent, which then supplies builders for activity components.
 */
package app.di;

public interface ActivityRetainedComponentBuilder {
  ActivityRetainedComponent build();
}
