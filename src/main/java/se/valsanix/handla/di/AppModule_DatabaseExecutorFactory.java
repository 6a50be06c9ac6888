/*
 * Dagger factory for the database ExecutorService that needs no inputs, so a single factory
 * instance held in a lazy holder serves every caller. create always returns that instance, and get
 * calls AppModule.INSTANCE.databaseExecutor with a not-null check.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class AppModule_DatabaseExecutorFactory implements Factory<ExecutorService> {
  @Override
  public ExecutorService get() {
    return databaseExecutor();
  }

  public static AppModule_DatabaseExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExecutorService databaseExecutor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.databaseExecutor());
  }

  /**
   * The holder class is initialized on first use, and Java class initialization guarantees that
   * exactly one factory instance is created.
   */
  private static final class InstanceHolder {
    static final AppModule_DatabaseExecutorFactory INSTANCE = new AppModule_DatabaseExecutorFactory();
  }
}
