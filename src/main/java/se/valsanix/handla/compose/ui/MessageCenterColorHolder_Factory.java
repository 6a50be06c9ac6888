/*
 * Supplies MessageCenterColorHolder instances to Dagger: get delegates to newInstance, which
 * constructs a new holder on every call, while create returns one shared factory.
 */
package se.valsanix.handla.compose.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageCenterColorHolder_Factory implements Factory<MessageCenterColorHolder> {
  @Override
  public MessageCenterColorHolder get() {
    return newInstance();
  }

  public static MessageCenterColorHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageCenterColorHolder newInstance() {
    return new MessageCenterColorHolder();
  }

  // The holder class builds INSTANCE on first use, and class initialization ensures only one is
  // created across threads.
  private static final class InstanceHolder {
    static final MessageCenterColorHolder_Factory INSTANCE = new MessageCenterColorHolder_Factory();
  }
}
