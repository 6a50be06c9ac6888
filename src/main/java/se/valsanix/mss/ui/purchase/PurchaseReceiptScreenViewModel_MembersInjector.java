/*
 * Fills the injectable fields of an existing PurchaseReceiptScreenViewModel from twelve providers
 * held by one injector object. A caller obtains the injector through either create overload, then
 * calls injectMembers once per view model instance; that method pulls one value from each provider
 * and hands it to a static setter. Eleven values go through static setters of the dev-settings
 * panel view model's injector, which also accept this view model, and only the user settings value
 * is written by the setter declared here. Beyond its final provider references the injector keeps
 * no state, so one injector can serve many instances.
 */
package se.valsanix.mss.ui.purchase;

import static dagger.internal.Providers.asDaggerProvider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.DebugLogSender;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.init.MssCallback;
import se.valsanix.mss.models.HostApplicationData;
import se.valsanix.mss.onboarding.OnboardingManager;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.user.UserSettingsProvider;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * Holds only provider references fixed at construction; nothing is cached between injectMembers
 * calls, so each call asks all twelve providers anew.
 */
public final class PurchaseReceiptScreenViewModel_MembersInjector implements MembersInjector<PurchaseReceiptScreenViewModel> {
  /**
   * Providers are read only inside injectMembers, so a binding that cannot be resolved fails
   * during injection, not when the injector is built.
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
   * Feeds the application-context setter; what kind of Context arrives is decided by the binding
   * behind this provider, not by this class.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  /**
   * The single provider whose value this class writes itself, through injectUserSettingsProvider
   * below.
   */
  private final Provider<UserSettingsProvider> userSettingsProvider;

  /**
   * Stores the providers exactly as given; each has a distinct type argument, so passing two in
   * the wrong order fails to compile instead of silently crossing fields.
   */
  public PurchaseReceiptScreenViewModel_MembersInjector(
      Provider<TripManager> tripManagerProvider,
      Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UrgentMessageManager> urgentMessageManagerProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<DebugLogSender> debugLogSenderProvider,
      Provider<HostApplicationData> hostApplicationDataProvider,
      Provider<Context> applicationContextProvider,
      Provider<MssCallback> mssCallbackProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<UserSettingsProvider> userSettingsProvider) {
    // No null checks are made: a null provider is accepted here and surfaces only as a
    // NullPointerException when injectMembers calls get() on it.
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
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<PurchaseReceiptScreenViewModel> create(
      Provider<TripManager> tripManagerProvider,
      Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UrgentMessageManager> urgentMessageManagerProvider,
      Provider<FeedbackManager> feedbackManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<DebugLogSender> debugLogSenderProvider,
      Provider<HostApplicationData> hostApplicationDataProvider,
      Provider<Context> applicationContextProvider,
      Provider<MssCallback> mssCallbackProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<UserSettingsProvider> userSettingsProvider) {
    // Plain delegation to the constructor, so every call yields a new, independent injector.
    return new PurchaseReceiptScreenViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, userSettingsProvider);
  }

  /**
   * Overload for callers holding javax.inject providers; it adapts each one and then builds the
   * same injector, so both overloads behave alike once constructed.
   */
  public static MembersInjector<PurchaseReceiptScreenViewModel> create(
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
      javax.inject.Provider<UserSettingsProvider> userSettingsProvider) {
    // asDaggerProvider wraps each javax provider so its get() is forwarded, letting the
    // constructor keep a single field type for both entry points.
    return new PurchaseReceiptScreenViewModel_MembersInjector(asDaggerProvider(tripManagerProvider), asDaggerProvider(purchaseHistoryManagerProvider), asDaggerProvider(configurationProvider), asDaggerProvider(urgentMessageManagerProvider), asDaggerProvider(feedbackManagerProvider), asDaggerProvider(onboardingManagerProvider), asDaggerProvider(debugLogSenderProvider), asDaggerProvider(hostApplicationDataProvider), asDaggerProvider(applicationContextProvider), asDaggerProvider(mssCallbackProvider), asDaggerProvider(zeroFrictionConfigurationProvider), asDaggerProvider(userSettingsProvider));
  }

  @Override
  public void injectMembers(PurchaseReceiptScreenViewModel instance) {
    // Each step calls get() once for its field, so two instances receive separate objects unless
    // the binding behind that provider hands out a shared one.
    IcaDevSettingsPanelViewModel_MembersInjector.injectTripManager(instance, tripManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectFeedbackManager(instance, feedbackManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectDebugLogSender(instance, debugLogSenderProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectHostApplicationData(instance, hostApplicationDataProvider.get());
    // The Context goes through the same shared setter path as the managers above, so this screen
    // and the dev-settings panel fill that field the same way.
    IcaDevSettingsPanelViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectMssCallback(instance, mssCallbackProvider.get());
    IcaDevSettingsPanelViewModel_MembersInjector.injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
    // Runs last, after the shared fields; none of these steps reads a field set by another, so the
    // order only groups inherited setters before this class's own.
    injectUserSettingsProvider(instance, userSettingsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes, tying the
   * setter to PurchaseReceiptScreenViewModel.userSettingsProvider.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel.userSettingsProvider")
  public static void injectUserSettingsProvider(PurchaseReceiptScreenViewModel instance,
      UserSettingsProvider userSettingsProvider) {
    // A direct assignment, which requires the field to be visible from this class in the same
    // package; declaring it private would stop this line from compiling.
    instance.userSettingsProvider = userSettingsProvider;
  }
}
