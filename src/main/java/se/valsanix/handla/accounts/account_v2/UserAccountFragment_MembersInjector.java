/*
 * Injects a MessageCenterColorHolder into a UserAccountFragment that already exists by writing its
 * messageCenterBackgroundColor field. injectMembers fetches the holder from the provider at call
 * time and passes it to the static injectMessageCenterBackgroundColor. That method performs the
 * plain field assignment and can also be called on its own.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.compose.ui.MessageCenterColorHolder;

public final class UserAccountFragment_MembersInjector implements MembersInjector<UserAccountFragment> {
  private final Provider<MessageCenterColorHolder> messageCenterBackgroundColorProvider;

  public UserAccountFragment_MembersInjector(
      Provider<MessageCenterColorHolder> messageCenterBackgroundColorProvider) {
    this.messageCenterBackgroundColorProvider = messageCenterBackgroundColorProvider;
  }

  public static MembersInjector<UserAccountFragment> create(
      Provider<MessageCenterColorHolder> messageCenterBackgroundColorProvider) {
    return new UserAccountFragment_MembersInjector(messageCenterBackgroundColorProvider);
  }

  public static MembersInjector<UserAccountFragment> create(
      javax.inject.Provider<MessageCenterColorHolder> messageCenterBackgroundColorProvider) {
    return new UserAccountFragment_MembersInjector(Providers.asDaggerProvider(messageCenterBackgroundColorProvider));
  }

  @Override
  public void injectMembers(UserAccountFragment instance) {
    // Fetches the holder on every injection, so injecting two fragments asks the provider twice.
    injectMessageCenterBackgroundColor(instance, messageCenterBackgroundColorProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.accounts.account_v2.UserAccountFragment.messageCenterBackgroundColor")
  public static void injectMessageCenterBackgroundColor(UserAccountFragment instance,
      MessageCenterColorHolder messageCenterBackgroundColor) {
    // This direct assignment needs the field to be visible from this package, so it cannot be
    // private.
    instance.messageCenterBackgroundColor = messageCenterBackgroundColor;
  }
}
