/*
 * Fills the injectable fields of an existing StoreSelectionScreenViewModel from fourteen providers
 * kept by one injector. Either create overload builds the injector, the javax.inject one first
 * adapting its arguments, and injectMembers is then called per instance. That method takes one
 * value from each provider in turn: the first eleven go to static setters of the dev-settings
 * panel view model's injector, which this view model also satisfies, and the last three (store
 * selection manager, external-screen navigation manager and sound player) go to setters declared
 * here. Only final provider fields are shared state, so repeated injections never see each other's
 * values.
 */
package se.valsanix.mss.ui.storeselection;

import static dagger.internal.Providers.asDaggerProvider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.DebugLogSender;
import se.valsanix.mss.external.NavigateToExternalScreenManager;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.init.MssCallback;
import se.valsanix.mss.models.HostApplicationData;
import se.valsanix.mss.onboarding.OnboardingManager;
import se.valsanix.mss.sound.SoundPlayer;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.trip.store.StoreSelectionManager;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * Carries the same eleven shared dependencies as the purchase receipt injector plus three
 * screen-specific ones, which are the only fields this class assigns directly.
 */
public final class StoreSelectionScreenViewModel_MembersInjector implements MembersInjector<StoreSelectionScreenViewModel> {
  /**
   * Like the other providers, this one is only asked for a value during injectMembers;
   * constructing the injector resolves nothing.
   */
  private final Provider<TripManager> tripManagerProvider;

  private final Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<UrgentMessageManager> urgentMessageManagerProvider;

  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<DebugLogSender> debugLogSenderProvider;

  private final Provider<HostApplicationData> hostApplicationDataProvider;

  /**
   * Supplies the Context for the shared application-context setter; the kind of Context is fixed
   * by its binding, not here.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  /**
   * First of the three providers used by this class's own setters; its value lands in
   * storeSelectionManager.
   */
  private final Provider<StoreSelectionManager> storeSelectionManagerProvider;

  /**
   * Feeds injectNavigateToExternalScreenManager; kept separate from the shared group because that
   * field belongs to this view model only.
   */
  private final Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider;

  /**
   * Last provider read during injection, so a failure in its binding occurs after all other fields
   * have already been set on the instance.
   */
  private final Provider<SoundPlayer> soundPlayerProvider;

  /**
   * Assigns all fourteen providers unchanged; distinct type arguments mean a misordered argument
   * is a compile error, not a wrong field at run time.
   */
  public StoreSelectionScreenViewModel_MembersInjector(Provider<TripManager> tripManagerProvider,
      Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UrgentMessageManager> urgentMessageManagerProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<DebugLogSender> debugLogSenderProvider,
      Provider<HostApplicationData> hostApplicationDataProvider,
      Provider<Context> applicationContextProvider, Provider<MssCallback> mssCallbackProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<StoreSelectionManager> storeSelectionManagerProvider,
      Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    // No null checks: a null provider is stored as is and only throws a NullPointerException once
    // injectMembers calls get() on it, possibly after earlier fields are set.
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
    // The three screen-specific providers are stored after the shared ones, mirroring the order in
    // which injectMembers later uses them.
    this.storeSelectionManagerProvider = storeSelectionManagerProvider;
    this.navigateToExternalScreenManagerProvider = navigateToExternalScreenManagerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static MembersInjector<StoreSelectionScreenViewModel> create(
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
      Provider<StoreSelectionManager> storeSelectionManagerProvider,
      Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    // Creates a fresh injector on each call; nothing is shared between injectors made by separate
    // calls.
    return new StoreSelectionScreenViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, storeSelectionManagerProvider, navigateToExternalScreenManagerProvider, soundPlayerProvider);
  }

  /**
   * Entry point for javax.inject providers, differing from the overload above only in the wrapping
   * applied before construction.
   */
  public static MembersInjector<StoreSelectionScreenViewModel> create(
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
      javax.inject.Provider<StoreSelectionManager> storeSelectionManagerProvider,
      javax.inject.Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      javax.inject.Provider<SoundPlayer> soundPlayerProvider) {
    // Each asDaggerProvider call wraps one javax provider and forwards get() to it, so the
    // resulting injector reads values the same way whichever overload built it.
    return new StoreSelectionScreenViewModel_MembersInjector(asDaggerProvider(tripManagerProvider), asDaggerProvider(purchaseHistoryManagerProvider), asDaggerProvider(configurationProvider), asDaggerProvider(urgentMessageManagerProvider), asDaggerProvider(feedbackManagerProvider), asDaggerProvider(onboardingManagerProvider), asDaggerProvider(debugLogSenderProvider), asDaggerProvider(hostApplicationDataProvider), asDaggerProvider(applicationContextProvider), asDaggerProvider(mssCallbackProvider), asDaggerProvider(zeroFrictionConfigurationProvider), asDaggerProvider(storeSelectionManagerProvider), asDaggerProvider(navigateToExternalScreenManagerProvider), asDaggerProvider(soundPlayerProvider));
  }

  @Override
  public void injectMembers(StoreSelectionScreenViewModel instance) {
    // One get() per field per call: injecting two instances asks each provider twice, and whether
    // they get the same object depends on that provider's binding.
    IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    // The shared setters end here; everything from this point on touches fields declared by
    // StoreSelectionScreenViewModel itself.
    IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
    // The screen-specific fields are set after the shared ones; no step reads another's result, so
    // this order carries no dependency between fields.
    injectStoreSelectionManager(instance, storeSelectionManagerProvider.get());
    injectNavigateToExternalScreenManager(instance, navigateToExternalScreenManagerProvider.get());
    // Final step; if injection stops early on an exception, the fields set by the lines above stay
    // assigned on the instance.
    injectSoundPlayer(instance, soundPlayerProvider.get());
  }

  /**
   * The annotation names the exact field this setter targets,
   * StoreSelectionScreenViewModel.storeSelectionManager.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel.storeSelectionManager")
  public static void injectStoreSelectionManager(StoreSelectionScreenViewModel instance,
      StoreSelectionManager storeSelectionManager) {
    // Plain field write with no checks, so a null from the provider is stored as null; the field
    // must stay non-private for this to compile.
    instance.storeSelectionManager = storeSelectionManager;
  }

  /**
   * Names the field it writes by its full path, matching the assignment below.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel.navigateToExternalScreenManager")
  public static void injectNavigateToExternalScreenManager(StoreSelectionScreenViewModel instance,
      NavigateToExternalScreenManager navigateToExternalScreenManager) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces the
    // earlier manager with a newly provided one.
    instance.navigateToExternalScreenManager = navigateToExternalScreenManager;
  }

  /**
   * Marks StoreSelectionScreenViewModel.soundPlayer as the field written by this setter.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel.soundPlayer")
  public static void injectSoundPlayer(StoreSelectionScreenViewModel instance,
      SoundPlayer soundPlayer) {
    // Direct assignment like the two setters above; it can also be called on its own, outside
    // injectMembers, to set just this field.
    instance.soundPlayer = soundPlayer;
  }
}
