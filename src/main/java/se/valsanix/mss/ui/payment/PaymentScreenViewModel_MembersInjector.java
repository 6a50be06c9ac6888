/*
 * Sets twelve dependencies on a PaymentScreenViewModel that already exists. The providers are
 * fixed at construction, and injectMembers draws one value from each, in order, and stores it
 * through a static setter. Eleven of the writes go through the shared setters of the
 * ui.common.debug injector, which other screens' injectors also call. The soundPlayer field is the
 * only one set by this class. No value is validated, and every injection call replaces all twelve
 * fields.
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
 * The class keeps no mutable state, so a single instance can be reused for many
 * PaymentScreenViewModel objects without cross-talk beyond what the providers themselves share.
 */
public final class PaymentScreenViewModel_MembersInjector implements MembersInjector<PaymentScreenViewModel> {
  private final Provider<TripManager> tripManagerProvider;

  private final Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<UrgentMessageManager> urgentMessageManagerProvider;

  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<DebugLogSender> debugLogSenderProvider;

  private final Provider<HostApplicationData> hostApplicationDataProvider;

  /**
   * This is declared as a plain Context. Which concrete context arrives depends on the binding
   * behind the provider.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  public PaymentScreenViewModel_MembersInjector(Provider<TripManager> tripManagerProvider,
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
    // The assignments copy the parameters in the same order they are declared. Because every
    // provider type argument differs, passing arguments in the wrong order is a compile error, not
    // a silent mix-up.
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

  public static MembersInjector<PaymentScreenViewModel> create(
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
    // This is a direct pass-through to the constructor for callers that already hold Dagger
    // Provider instances.
    return new PaymentScreenViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, soundPlayerProvider);
  }

  /**
   * This overload is for callers that hold javax.inject providers rather than Dagger's.
   */
  public static MembersInjector<PaymentScreenViewModel> create(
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
    // Every javax provider is adapted with Providers.asDaggerProvider before construction, so the
    // stored fields have one provider type regardless of which factory was used.
    return new PaymentScreenViewModel_MembersInjector(Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(purchaseHistoryManagerProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(urgentMessageManagerProvider), Providers.asDaggerProvider(feedbackManagerProvider), Providers.asDaggerProvider(onboardingManagerProvider), Providers.asDaggerProvider(debugLogSenderProvider), Providers.asDaggerProvider(hostApplicationDataProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(mssCallbackProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider), Providers.asDaggerProvider(soundPlayerProvider));
  }

  @Override
  public void injectMembers(PaymentScreenViewModel instance) {
    // Shared fields come first and soundPlayer last. A provider is asked for its value only right
    // before that value is stored, so an exception midway leaves the view model partly injected.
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
    // soundPlayer is set by this class's own setter because it is the only dependency here outside
    // the shared set.
    injectSoundPlayer(instance, soundPlayerProvider.get());
  }

  /**
   * The annotation records which field the setter targets. Renaming
   * PaymentScreenViewModel.soundPlayer requires updating this string and the assignment in step.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.payment.PaymentScreenViewModel.soundPlayer")
  public static void injectSoundPlayer(PaymentScreenViewModel instance, SoundPlayer soundPlayer) {
    // The field must remain non-private and in ui.payment for this write to compile. A null
    // returned by the provider is stored without complaint.
    instance.soundPlayer = soundPlayer;
  }
}
