/*
 * Returns the FileLogManager from AppModule.fileLogManager on each get, with no dependencies to
 * resolve first.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.log.FileLogManager;

public final class AppModule_FileLogManagerFactory implements Factory<FileLogManager> {
  private final AppModule module;

  public AppModule_FileLogManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FileLogManager get() {
    return fileLogManager(module);
  }

  public static AppModule_FileLogManagerFactory create(AppModule module) {
    return new AppModule_FileLogManagerFactory(module);
  }

  public static FileLogManager fileLogManager(AppModule module) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point, so no caller receives a null FileLogManager.
    return Preconditions.checkNotNullFromProvides(module.fileLogManager());
  }
}
