/*
 * Sets nineteen injected fields on a CartScreenViewModel that is already constructed, one value
 * per provider. The constructor and both create overloads take the providers in one fixed order;
 * the javax.inject overload first wraps each one with Providers.asDaggerProvider. injectMembers
 * then fetches each value and writes it: the first eleven go through static setters of the dev
 * settings panel view model's injector, and the last eight through this class's own static
 * setters. Those setters assign fields directly, and being public and static they can be called
 * from elsewhere, just as this class calls the panel injector's.
 */
package se.valsanix.mss.ui.cart;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.barcode.BarcodeManager;
import se.valsanix.mss.bulk.StartupBulkDiscountDialogManager;
import se.valsanix.mss.bulk.StartupBulkDiscountGamificationManager;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.DebugLogSender;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.init.MssCallback;
import se.valsanix.mss.message.MessageManager;
import se.valsanix.mss.models.HostApplicationData;
import se.valsanix.mss.onboarding.OnboardingManager;
import se.valsanix.mss.shoppinglists.ShoppingListsManager;
import se.valsanix.mss.sound.SoundPlayer;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.ui.cart.plusminus.PlusMinusStateHolder;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.ui.persistence.PersistentUIStateStorage;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * Holds no state besides the providers, so one instance can inject any number of view models and
 * fetches fresh values for each.
 */
public final class CartScreenViewModel_MembersInjector implements MembersInjector<CartScreenViewModel> {
  /**
   * The providers from here through zeroFrictionConfigurationProvider serve the eleven fields that
   * injectMembers writes through the panel injector's static setters; this class has no setters of
   * its own for them.
   */
  private final Provider<TripManager> tripManagerProvider;

  private final Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider;

  /**
   * Despite the name, this is a Provider of a ConfigurationProvider, so get() returns the
   * ConfigurationProvider object itself.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<UrgentMessageManager> urgentMessageManagerProvider;

  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<DebugLogSender> debugLogSenderProvider;

  private final Provider<HostApplicationData> hostApplicationDataProvider;

  /**
   * Supplies the Context passed to injectApplicationContext; like every other provider here, its
   * get() runs on each injection.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  /**
   * Its value also goes through the panel injector, so the ZeroFrictionConfiguration lands in a
   * field that this class never names.
   */
  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  /**
   * From here to the end of the list, the providers serve the eight fields declared on
   * CartScreenViewModel itself, each with its own setter below.
   */
  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<PlusMinusStateHolder> plusMinusStateHolderProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<ShoppingListsManager> shoppingListsManagerProvider;

  private final Provider<StartupBulkDiscountDialogManager> startupBulkDiscountDialogManagerProvider;

  private final Provider<StartupBulkDiscountGamificationManager> startupBulkDiscountGamificationManagerProvider;

  private final Provider<PersistentUIStateStorage> persistentUIStateStorageProvider;

  private final Provider<BarcodeManager> barcodeManagerProvider;

  /**
   * Both create overloads pass the nineteen parameters in this same order. Each parameter has a
   * distinct type argument, and generic Provider types are not interchangeable, so a misordered
   * call fails to compile instead of crossing dependencies.
   */
  public CartScreenViewModel_MembersInjector(Provider<TripManager> tripManagerProvider,
      Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UrgentMessageManager> urgentMessageManagerProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<DebugLogSender> debugLogSenderProvider,
      Provider<HostApplicationData> hostApplicationDataProvider,
      Provider<Context> applicationContextProvider, Provider<MssCallback> mssCallbackProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<PlusMinusStateHolder> plusMinusStateHolderProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ShoppingListsManager> shoppingListsManagerProvider,
      Provider<StartupBulkDiscountDialogManager> startupBulkDiscountDialogManagerProvider,
      Provider<StartupBulkDiscountGamificationManager> startupBulkDiscountGamificationManagerProvider,
      Provider<PersistentUIStateStorage> persistentUIStateStorageProvider,
      Provider<BarcodeManager> barcodeManagerProvider) {
    // The constructor only stores the providers; nothing is fetched until injectMembers runs, so
    // building the injector obtains no dependency.
    this.tripManagerProvider = tripManagerProvider;
    this.purchaseHistoryManagerProvider = purchaseHistoryManagerProvider;
    this.configurationProvider = configurationProvider;
    this.urgentMessageManagerProvider = urgentMessageManagerProvider;
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.debugLogSenderProvider = debugLogSenderProvider;
    this.hostApplicationDataProvider = hostApplicationDataProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.mssCallbackProvider = mssCallbackProvider;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.plusMinusStateHolderProvider = plusMinusStateHolderProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.shoppingListsManagerProvider = shoppingListsManagerProvider;
    this.startupBulkDiscountDialogManagerProvider = startupBulkDiscountDialogManagerProvider;
    this.startupBulkDiscountGamificationManagerProvider = startupBulkDiscountGamificationManagerProvider;
    this.persistentUIStateStorageProvider = persistentUIStateStorageProvider;
    this.barcodeManagerProvider = barcodeManagerProvider;
  }

  /**
   * Takes Dagger's own Provider type and hands the providers to the constructor unchanged, in the
   * same order.
   */
  public static MembersInjector<CartScreenViewModel> create(
      Provider<TripManager> tripManagerProvider,
      Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UrgentMessageManager> urgentMessageManagerProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<DebugLogSender> debugLogSenderProvider,
      Provider<HostApplicationData> hostApplicationDataProvider,
      Provider<Context> applicationContextProvider, Provider<MssCallback> mssCallbackProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<PlusMinusStateHolder> plusMinusStateHolderProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ShoppingListsManager> shoppingListsManagerProvider,
      Provider<StartupBulkDiscountDialogManager> startupBulkDiscountDialogManagerProvider,
      Provider<StartupBulkDiscountGamificationManager> startupBulkDiscountGamificationManagerProvider,
      Provider<PersistentUIStateStorage> persistentUIStateStorageProvider,
      Provider<BarcodeManager> barcodeManagerProvider) {
    return new CartScreenViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, soundPlayerProvider, plusMinusStateHolderProvider, messageManagerProvider, shoppingListsManagerProvider, startupBulkDiscountDialogManagerProvider, startupBulkDiscountGamificationManagerProvider, persistentUIStateStorageProvider, barcodeManagerProvider);
  }

  /**
   * Overload for javax.inject providers: each of the nineteen is adapted by
   * Providers.asDaggerProvider before construction, so the stored fields have Dagger's Provider
   * type whichever overload was used.
   */
  public static MembersInjector<CartScreenViewModel> create(
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<UrgentMessageManager> urgentMessageManagerProvider,
      javax.inject.Provider<FeedbackManager> feedbackManagerProvider,
      javax.inject.Provider<OnboardingManager> onboardingManagerProvider,
      javax.inject.Provider<DebugLogSender> debugLogSenderProvider,
      javax.inject.Provider<HostApplicationData> hostApplicationDataProvider,
      javax.inject.Provider<Context> applicationContextProvider,
      javax.inject.Provider<MssCallback> mssCallbackProvider,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      javax.inject.Provider<SoundPlayer> soundPlayerProvider,
      javax.inject.Provider<PlusMinusStateHolder> plusMinusStateHolderProvider,
      javax.inject.Provider<MessageManager> messageManagerProvider,
      javax.inject.Provider<ShoppingListsManager> shoppingListsManagerProvider,
      javax.inject.Provider<StartupBulkDiscountDialogManager> startupBulkDiscountDialogManagerProvider,
      javax.inject.Provider<StartupBulkDiscountGamificationManager> startupBulkDiscountGamificationManagerProvider,
      javax.inject.Provider<PersistentUIStateStorage> persistentUIStateStorageProvider,
      javax.inject.Provider<BarcodeManager> barcodeManagerProvider) {
    return new CartScreenViewModel_MembersInjector(Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(purchaseHistoryManagerProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(urgentMessageManagerProvider), Providers.asDaggerProvider(feedbackManagerProvider), Providers.asDaggerProvider(onboardingManagerProvider), Providers.asDaggerProvider(debugLogSenderProvider), Providers.asDaggerProvider(hostApplicationDataProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mssCallbackProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider), Providers.asDaggerProvider(soundPlayerProvider), Providers.asDaggerProvider(plusMinusStateHolderProvider), Providers.asDaggerProvider(messageManagerProvider), Providers.asDaggerProvider(shoppingListsManagerProvider), Providers.asDaggerProvider(startupBulkDiscountDialogManagerProvider), Providers.asDaggerProvider(startupBulkDiscountGamificationManagerProvider), Providers.asDaggerProvider(persistentUIStateStorageProvider), Providers.asDaggerProvider(barcodeManagerProvider));
  }

  /**
   * Writes all nineteen fields in a fixed order and calls each provider's get() exactly once per
   * call; if a provider throws, the fields already written stay set and the ones after it are left
   * untouched.
   */
  @Override
  public void injectMembers(CartScreenViewModel instance) {
    // The first eleven writes reuse the dev settings panel injector's static setters, passing the
    // cart view model as the instance; this compiles only because those setters' parameter type
    // accepts a CartScreenViewModel.
    IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    // MssCallback is fetched and stored like any other dependency; nothing here calls it.
    IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
    // The remaining eight writes use this class's own setters for fields that CartScreenViewModel
    // declares.
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectPlusMinusStateHolder(instance, plusMinusStateHolderProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectShoppingListsManager(instance, shoppingListsManagerProvider.get());
    injectStartupBulkDiscountDialogManager(instance, startupBulkDiscountDialogManagerProvider.get());
    injectStartupBulkDiscountGamificationManager(instance, startupBulkDiscountGamificationManagerProvider.get());
    injectPersistentUIStateStorage(instance, persistentUIStateStorageProvider.get());
    injectBarcodeManager(instance, barcodeManagerProvider.get());
  }

  /**
   * Each setter below is a public static plain assignment with no null check, so the view model
   * holds exactly the reference the provider returned.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.soundPlayer")
  public static void injectSoundPlayer(CartScreenViewModel instance, SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  /**
   * Like the other setters, a repeated call replaces the earlier holder; nothing stops a view
   * model from being injected twice.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.plusMinusStateHolder")
  public static void injectPlusMinusStateHolder(CartScreenViewModel instance,
      PlusMinusStateHolder plusMinusStateHolder) {
    instance.plusMinusStateHolder = plusMinusStateHolder;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.messageManager")
  public static void injectMessageManager(CartScreenViewModel instance,
      MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.shoppingListsManager")
  public static void injectShoppingListsManager(CartScreenViewModel instance,
      ShoppingListsManager shoppingListsManager) {
    instance.shoppingListsManager = shoppingListsManager;
  }

  /**
   * The dialog and gamification managers get separate setters. The dialog manager type is the same
   * one BulkDiscountDialogViewModel receives, but whether both view models share one instance
   * depends on the provider's scope.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.startupBulkDiscountDialogManager")
  public static void injectStartupBulkDiscountDialogManager(CartScreenViewModel instance,
      StartupBulkDiscountDialogManager startupBulkDiscountDialogManager) {
    instance.startupBulkDiscountDialogManager = startupBulkDiscountDialogManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.startupBulkDiscountGamificationManager")
  public static void injectStartupBulkDiscountGamificationManager(CartScreenViewModel instance,
      StartupBulkDiscountGamificationManager startupBulkDiscountGamificationManager) {
    instance.startupBulkDiscountGamificationManager = startupBulkDiscountGamificationManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.persistentUIStateStorage")
  public static void injectPersistentUIStateStorage(CartScreenViewModel instance,
      PersistentUIStateStorage persistentUIStateStorage) {
    // Only the storage reference is stored; no UI state is read or restored during injection.
    instance.persistentUIStateStorage = persistentUIStateStorage;
  }

  /**
   * injectMembers writes this field last, so a failure in any earlier provider leaves
   * barcodeManager unset.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.cart.CartScreenViewModel.barcodeManager")
  public static void injectBarcodeManager(CartScreenViewModel instance,
      BarcodeManager barcodeManager) {
    instance.barcodeManager = barcodeManager;
  }
}
