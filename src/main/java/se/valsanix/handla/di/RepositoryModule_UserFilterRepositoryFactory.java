/*
 * Supplies the FilterRepository by calling userFilterRepository on the RepositoryModule singleton
 * and rejecting a null result. One shared factory instance with no state serves every caller of
 * create.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.handla.stores.repos.FilterRepository;

public final class RepositoryModule_UserFilterRepositoryFactory implements Factory<FilterRepository> {
  @Override
  public FilterRepository get() {
    return userFilterRepository();
  }

  public static RepositoryModule_UserFilterRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterRepository userFilterRepository() {
    // Throws if the module returns null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.userFilterRepository());
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, so the single factory
   * is built on first use and thread-safely by class initialisation.
   */
  private static final class InstanceHolder {
    static final RepositoryModule_UserFilterRepositoryFactory INSTANCE = new RepositoryModule_UserFilterRepositoryFactory();
  }
}
