/*
 * Builds StoreEventChannelHolder objects, which need no dependencies. get() makes a new one on
 * each call, and create() returns one shared factory.
 */
package se.valsanix.handla.stores.ui;

import dagger.internal.Factory;

public final class StoreEventChannelHolder_Factory implements Factory<StoreEventChannelHolder> {
  @Override
  public StoreEventChannelHolder get() {
    return newInstance();
  }

  public static StoreEventChannelHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StoreEventChannelHolder newInstance() {
    return new StoreEventChannelHolder();
  }

  private static final class InstanceHolder {
    /**
     * The JVM sets this once, on the first access to InstanceHolder.
     */
    static final StoreEventChannelHolder_Factory INSTANCE = new StoreEventChannelHolder_Factory();
  }
}
