/*
 * Sets eleven fields on an IcaDevSettingsPanelViewModel from eleven providers held by one
 * injector. Both create overloads end at the same constructor, the javax.inject one after wrapping
 * each provider with Providers.asDaggerProvider. injectMembers takes one value from each provider
 * in turn and hands it to a public static setter that assigns the field directly.
 * IcaContactStoreStaffViewModel_MembersInjector also calls these setters to fill the same fields
 * on its subtype instances, so their names, parameter types and visibility are relied on by that
 * class.
 */
package se.valsanix.mss.ui.common.debug;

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
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.history.PurchaseHistoryManager;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * Final, with only final fields, so an injector cannot change after construction and the same one
 * can be applied to any number of view models.
 */
public final class IcaDevSettingsPanelViewModel_MembersInjector implements MembersInjector<IcaDevSettingsPanelViewModel> {
  /**
   * No provider is queried at construction; values are resolved only when injectMembers runs.
   */
  private final Provider<TripManager> tripManagerProvider;

  private final Provider<PurchaseHistoryManager> purchaseHistoryManagerProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<UrgentMessageManager> urgentMessageManagerProvider;

  private final Provider<FeedbackManager> feedbackManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<DebugLogSender> debugLogSenderProvider;

  private final Provider<HostApplicationData> hostApplicationDataProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<MssCallback> mssCallbackProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  /**
   * All eleven parameter types differ, so misordered arguments fail to compile. Providers are kept
   * as passed, and a null one throws NullPointerException only later, at its get() call.
   */
  public IcaDevSettingsPanelViewModel_MembersInjector(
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
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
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
  }

  /**
   * Overload for dagger.internal.Provider values, passed straight through to the constructor.
   */
  public static MembersInjector<IcaDevSettingsPanelViewModel> create(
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
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    return new IcaDevSettingsPanelViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider);
  }

  /**
   * Overload for javax.inject.Provider values; overload resolution picks it from the argument
   * types at compile time.
   */
  public static MembersInjector<IcaDevSettingsPanelViewModel> create(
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
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    // Wrapping keeps the constructor's order, from the trip manager first to the zero friction
    // configuration last.
    return new IcaDevSettingsPanelViewModel_MembersInjector(
        Providers.asDaggerProvider(tripManagerProvider),
        Providers.asDaggerProvider(purchaseHistoryManagerProvider),
        Providers.asDaggerProvider(configurationProvider),
        Providers.asDaggerProvider(urgentMessageManagerProvider),
        Providers.asDaggerProvider(feedbackManagerProvider),
        Providers.asDaggerProvider(onboardingManagerProvider),
        Providers.asDaggerProvider(debugLogSenderProvider),
        Providers.asDaggerProvider(hostApplicationDataProvider),
        Providers.asDaggerProvider(applicationContextProvider),
        Providers.asDaggerProvider(mssCallbackProvider),
        Providers.asDaggerProvider(zeroFrictionConfigurationProvider));
  }

  /**
   * Eleven get() calls and assignments run in field order. If a provider throws, earlier fields
   * are already set and later ones keep their previous values.
   */
  @Override
  public void injectMembers(IcaDevSettingsPanelViewModel instance) {
    injectTripManager(instance, tripManagerProvider.get());
    injectPurchaseHistoryManager(instance, purchaseHistoryManagerProvider.get());
    injectConfigurationProvider(instance, configurationProvider.get());
    injectUrgentMessageManager(instance, urgentMessageManagerProvider.get());
    injectFeedbackManager(instance, feedbackManagerProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
    injectDebugLogSender(instance, debugLogSenderProvider.get());
    injectHostApplicationData(instance, hostApplicationDataProvider.get());
    // Whatever Context the provider returns is stored; this method does not itself narrow it to
    // the application context.
    injectApplicationContext(instance, applicationContextProvider.get());
    injectMssCallback(instance, mssCallbackProvider.get());
    injectZeroFrictionConfiguration(instance, zeroFrictionConfigurationProvider.get());
  }

  /**
   * Public and static so the subtype injector can write this field on its own instances; the
   * annotation string names the field written.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.tripManager")
  public static void injectTripManager(IcaDevSettingsPanelViewModel instance,
      TripManager tripManager) {
    // Direct assignment requires tripManager to stay non-private and visible from this package.
    instance.tripManager = tripManager;
  }

  /**
   * One assignment with no null check; the subtype injector calls this same method.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.purchaseHistoryManager")
  public static void injectPurchaseHistoryManager(IcaDevSettingsPanelViewModel instance,
      PurchaseHistoryManager purchaseHistoryManager) {
    instance.purchaseHistoryManager = purchaseHistoryManager;
  }

  /**
   * Shared with the subtype injector, so changing this signature breaks that class's call as well.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.configurationProvider")
  public static void injectConfigurationProvider(IcaDevSettingsPanelViewModel instance,
      ConfigurationProvider configurationProvider) {
    instance.configurationProvider = configurationProvider;
  }

  /**
   * Overwrites any value the field already held, so repeated injection replaces the earlier
   * manager.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.urgentMessageManager")
  public static void injectUrgentMessageManager(IcaDevSettingsPanelViewModel instance,
      UrgentMessageManager urgentMessageManager) {
    instance.urgentMessageManager = urgentMessageManager;
  }

  /**
   * Same single-assignment pattern; the value is stored as passed.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.feedbackManager")
  public static void injectFeedbackManager(IcaDevSettingsPanelViewModel instance,
      FeedbackManager feedbackManager) {
    instance.feedbackManager = feedbackManager;
  }

  /**
   * Called from both injectors, always after the feedback manager in their injectMembers
   * sequences.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.onboardingManager")
  public static void injectOnboardingManager(IcaDevSettingsPanelViewModel instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * Stores the sender as given; no check is made here.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.debugLogSender")
  public static void injectDebugLogSender(IcaDevSettingsPanelViewModel instance,
      DebugLogSender debugLogSender) {
    instance.debugLogSender = debugLogSender;
  }

  /**
   * Annotation string and field name must change together.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.hostApplicationData")
  public static void injectHostApplicationData(IcaDevSettingsPanelViewModel instance,
      HostApplicationData hostApplicationData) {
    instance.hostApplicationData = hostApplicationData;
  }

  /**
   * Receives the value from the Context provider, which in injectMembers is the ninth of the
   * eleven calls.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.applicationContext")
  public static void injectApplicationContext(IcaDevSettingsPanelViewModel instance,
      Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  /**
   * Plain field write shared with the subtype injector.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.mssCallback")
  public static void injectMssCallback(IcaDevSettingsPanelViewModel instance,
      MssCallback mssCallback) {
    instance.mssCallback = mssCallback;
  }

  /**
   * Last setter run by either injector's supertype sequence, so when it returns all eleven panel
   * fields are filled.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel.zeroFrictionConfiguration")
  public static void injectZeroFrictionConfiguration(IcaDevSettingsPanelViewModel instance,
      ZeroFrictionConfiguration zeroFrictionConfiguration) {
    instance.zeroFrictionConfiguration = zeroFrictionConfiguration;
  }
}
