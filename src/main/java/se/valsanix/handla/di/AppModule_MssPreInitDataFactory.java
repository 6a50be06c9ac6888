/*
 * Supplies MssPreInitData derived by AppModule from an MssManager, so producing it first requires
 * the MssManager provider to yield a value.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides MssPreInitData from AppModule.mssPreInitData. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_MssPreInitDataFactory implements Factory<se.valsanix.mss.init.MssPreInitData> {
  private final Provider<se.valsanix.handla.mss.MssManager> p0Provider;

  public AppModule_MssPreInitDataFactory(Provider<se.valsanix.handla.mss.MssManager> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // The MssManager is obtained through the provider on every call; whether that is a new or a
  // shared instance depends on the provider passed in.
  @Override
  public se.valsanix.mss.init.MssPreInitData get() {
    return mssPreInitData(p0Provider.get());
  }

  public static AppModule_MssPreInitDataFactory create(Provider<se.valsanix.handla.mss.MssManager> p0Provider) {
    return new AppModule_MssPreInitDataFactory(p0Provider);
  }

  public static se.valsanix.mss.init.MssPreInitData mssPreInitData(se.valsanix.handla.mss.MssManager p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.mssPreInitData(p0));
  }
}
