/*
 * Builds a ServiceComponent; service returns the builder, so calls can chain.
 */
package app.di;

import android.app.Service;

public interface ServiceComponentBuilder {
  ServiceComponentBuilder service(Service service);

  ServiceComponent build();
}
