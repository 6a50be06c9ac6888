/*
 * Supplies a MessageCenterColorHolder from AppModule with no inputs. The factory has no fields, so
 * every instance behaves the same.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides MessageCenterColorHolder from AppModule.messageCenterBackgroundColorHolderProvider. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_MessageCenterBackgroundColorHolderProviderFactory implements Factory<se.valsanix.handla.compose.ui.MessageCenterColorHolder> {
  public AppModule_MessageCenterBackgroundColorHolderProviderFactory() {
  }

  // Delegates to the static method, so get() and direct static calls share the same null check.
  @Override
  public se.valsanix.handla.compose.ui.MessageCenterColorHolder get() {
    return messageCenterBackgroundColorHolderProvider();
  }

  public static AppModule_MessageCenterBackgroundColorHolderProviderFactory create() {
    return new AppModule_MessageCenterBackgroundColorHolderProviderFactory();
  }

  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static se.valsanix.handla.compose.ui.MessageCenterColorHolder messageCenterBackgroundColorHolderProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.messageCenterBackgroundColorHolderProvider());
  }
}
