/*
 * Returns the MosWalkabout built by AppModule.mosWalkabout, which takes no arguments, and checks
 * it for null on each get.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.debug.MosWalkabout;

public final class AppModule_MosWalkaboutFactory implements Factory<MosWalkabout> {
  private final AppModule module;

  public AppModule_MosWalkaboutFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MosWalkabout get() {
    return mosWalkabout(module);
  }

  public static AppModule_MosWalkaboutFactory create(AppModule module) {
    return new AppModule_MosWalkaboutFactory(module);
  }

  public static MosWalkabout mosWalkabout(AppModule module) {
    // No instance is kept, so each get reaches the module again.
    return Preconditions.checkNotNullFromProvides(module.mosWalkabout());
  }
}
