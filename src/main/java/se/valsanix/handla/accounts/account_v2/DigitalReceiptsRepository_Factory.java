/*
 * Builds DigitalReceiptsRepository objects for Dagger, fetching the CustomerApi dependency from a
 * provider only when get is called. Both create overloads lead to the same constructor. The
 * javax.inject overload first wraps its provider with Providers.asDaggerProvider.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.api.CustomerApi;

public final class DigitalReceiptsRepository_Factory implements Factory<DigitalReceiptsRepository> {
  private final Provider<CustomerApi> customerApiProvider;

  public DigitalReceiptsRepository_Factory(Provider<CustomerApi> customerApiProvider) {
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public DigitalReceiptsRepository get() {
    // Each call fetches a CustomerApi and builds a new repository, because this factory caches no
    // instance.
    return newInstance(customerApiProvider.get());
  }

  public static DigitalReceiptsRepository_Factory create(
      javax.inject.Provider<CustomerApi> customerApiProvider) {
    return new DigitalReceiptsRepository_Factory(Providers.asDaggerProvider(customerApiProvider));
  }

  public static DigitalReceiptsRepository_Factory create(
      Provider<CustomerApi> customerApiProvider) {
    return new DigitalReceiptsRepository_Factory(customerApiProvider);
  }

  public static DigitalReceiptsRepository newInstance(CustomerApi customerApi) {
    return new DigitalReceiptsRepository(customerApi);
  }
}
