/*
 * Sets twelve dependencies on a DiscountsAndBonusesScreenViewModel that has already been
 * constructed. One Provider per dependency is captured at construction, either directly or through
 * one of the create factories. injectMembers then calls each provider once and hands the value to
 * a static setter. Eleven of the setters belong to the injector in ui.common.debug, so those field
 * writes are defined there and shared with other screen injectors. Only soundPlayer is written by
 * this class. Nothing is checked, and a second injectMembers call overwrites every field with
 * fresh provider results.
 */
package se.valsanix.mss.ui.payment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.DebugLogSender;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.init.MssCallback;
import se.valsanix.mss.models.HostApplicationData;
import se.valsanix.mss.onboarding.OnboardingManager;
import se.valsanix.mss.sound.SoundPlayer;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * The only state is the twelve final providers. One instance can therefore inject any number of
 * view models, and it reads the providers anew on each call.
 */
public final class DiscountsAndBonusesScreenViewModel_MembersInjector implements MembersInjector<DiscountsAndBonusesScreenViewModel> {
  /**
   * Each field holds a provider, not the dependency itself, so the actual object is fetched only
   * when injectMembers runs.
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
   * The declared type is a plain Context. Whether it is the application context is decided by
   * whatever binding supplies this provider.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  public DiscountsAndBonusesScreenViewModel_MembersInjector(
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
      Provider<SoundPlayer> soundPlayerProvider) {
    // The argument order matches the field order. Each provider has a distinct type argument, so a
    // swapped pair fails to compile rather than injecting the wrong object.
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
  }

  public static MembersInjector<DiscountsAndBonusesScreenViewModel> create(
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
      Provider<SoundPlayer> soundPlayerProvider) {
    // This factory takes Dagger's own Provider type and passes every argument straight to the
    // constructor in the same order.
    return new DiscountsAndBonusesScreenViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, soundPlayerProvider);
  }

  /**
   * This overload accepts javax.inject providers for callers that hold that interface instead of
   * Dagger's.
   */
  public static MembersInjector<DiscountsAndBonusesScreenViewModel> create(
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
      javax.inject.Provider<SoundPlayer> soundPlayerProvider) {
    // Each javax provider is wrapped by Providers.asDaggerProvider, so the fields only ever hold
    // the Dagger Provider type, and calling get() on the wrapper reaches the original provider.
    return new DiscountsAndBonusesScreenViewModel_MembersInjector(Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(purchaseHistoryManagerProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(urgentMessageManagerProvider), Providers.asDaggerProvider(feedbackManagerProvider), Providers.asDaggerProvider(onboardingManagerProvider), Providers.asDaggerProvider(debugLogSenderProvider), Providers.asDaggerProvider(hostApplicationDataProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mssCallbackProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider), Providers.asDaggerProvider(soundPlayerProvider));
  }

  @Override
  public void injectMembers(DiscountsAndBonusesScreenViewModel instance) {
    // The eleven shared fields are set first, in a fixed order, and soundPlayer is set last. Each
    // get() runs just before its own setter, so a provider that throws leaves the earlier fields
    // set and the later ones unset.
    IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
    // soundPlayer is the one field this view model adds beyond the shared set, which is why only
    // its setter lives in this class.
    injectSoundPlayer(instance, soundPlayerProvider.get());
  }

  /**
   * The annotation names the exact field this method writes. If soundPlayer in
   * DiscountsAndBonusesScreenViewModel is renamed or moved, this string and the assignment below
   * must change together.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel.soundPlayer")
  public static void injectSoundPlayer(DiscountsAndBonusesScreenViewModel instance,
      SoundPlayer soundPlayer) {
    // This is a direct field write, so soundPlayer must stay non-private and in ui.payment. A null
    // returned by the provider is stored as it is.
    instance.soundPlayer = soundPlayer;
  }
}
