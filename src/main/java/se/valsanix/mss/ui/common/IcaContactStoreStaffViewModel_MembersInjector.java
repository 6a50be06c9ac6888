/*
 * Sets fifteen fields on an IcaContactStoreStaffViewModel from fifteen providers held by one
 * injector object. Both create overloads end at the same constructor, and the javax.inject form
 * first wraps each provider with Providers.asDaggerProvider. injectMembers draws one value from
 * each provider. It writes the first eleven through the static setters of
 * IcaDevSettingsPanelViewModel_MembersInjector, which reach fields through the
 * IcaDevSettingsPanelViewModel type, and the last four through this class's own static setters.
 * The providers are final and set once in the constructor, so one injector can serve many view
 * model instances.
 */
package se.valsanix.mss.ui.common;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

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
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel_MembersInjector;
import se.valsanix.mss.ui.contactstaff.ContactStaffResourceProvider;
import se.valsanix.mss.urgent.UrgentMessageManager;
import se.valsanix.mss.user.UserDataProvider;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * The only state is the fifteen providers, so running injectMembers twice on one view model simply
 * overwrites every field with new provider results.
 */
public final class IcaContactStoreStaffViewModel_MembersInjector implements MembersInjector<IcaContactStoreStaffViewModel> {
  /**
   * The first eleven provider fields feed fields written through the panel injector; the last four
   * feed the fields whose names appear in this class's InjectedFieldSignature strings.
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

  private final Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<ContactStaffResourceProvider> contactStoreStaffResourceProvider;

  /**
   * Every parameter has a distinct generic type, so a call with arguments in the wrong order fails
   * to compile instead of crossing dependencies. Providers are stored as given with no null check;
   * a null one surfaces only when injectMembers calls get() on it and throws NullPointerException.
   */
  public IcaContactStoreStaffViewModel_MembersInjector(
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
      Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<ContactStaffResourceProvider> contactStoreStaffResourceProvider) {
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
    this.navigateToExternalScreenManagerProvider = navigateToExternalScreenManagerProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.userDataProvider = userDataProvider;
    this.contactStoreStaffResourceProvider = contactStoreStaffResourceProvider;
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider values; they go to the
   * constructor unwrapped.
   */
  public static MembersInjector<IcaContactStoreStaffViewModel> create(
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
      Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<UserDataProvider> userDataProvider,
      Provider<ContactStaffResourceProvider> contactStoreStaffResourceProvider) {
    return new IcaContactStoreStaffViewModel_MembersInjector(tripManagerProvider, purchaseHistoryManagerProvider, configurationProvider, urgentMessageManagerProvider, feedbackManagerProvider, onboardingManagerProvider, debugLogSenderProvider, hostApplicationDataProvider, applicationContextProvider, mssCallbackProvider, zeroFrictionConfigurationProvider, navigateToExternalScreenManagerProvider, soundPlayerProvider, userDataProvider, contactStoreStaffResourceProvider);
  }

  /**
   * Java selects between the two create overloads by the static argument types, so a caller
   * holding javax.inject providers lands here and gets them adapted.
   */
  public static MembersInjector<IcaContactStoreStaffViewModel> create(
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
      javax.inject.Provider<NavigateToExternalScreenManager> navigateToExternalScreenManagerProvider,
      javax.inject.Provider<SoundPlayer> soundPlayerProvider,
      javax.inject.Provider<UserDataProvider> userDataProvider,
      javax.inject.Provider<ContactStaffResourceProvider> contactStoreStaffResourceProvider) {
    // Each provider is adapted separately, in the constructor's parameter order, so the fifteen
    // arguments still line up with the fields they fill.
    return new IcaContactStoreStaffViewModel_MembersInjector(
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
        Providers.asDaggerProvider(zeroFrictionConfigurationProvider),
        Providers.asDaggerProvider(navigateToExternalScreenManagerProvider),
        Providers.asDaggerProvider(soundPlayerProvider),
        Providers.asDaggerProvider(userDataProvider),
        Providers.asDaggerProvider(contactStoreStaffResourceProvider));
  }

  /**
   * Supertype fields are written before this class's own four, one get() per provider per call. If
   * a provider throws, the fields written before it stay set and the rest keep their earlier
   * values, because nothing here rolls back.
   */
  @Override
  public void injectMembers(IcaContactStoreStaffViewModel instance) {
    // Passing this instance to a setter typed for IcaDevSettingsPanelViewModel compiles only
    // because IcaContactStoreStaffViewModel is a subtype of it, so these eleven lines reuse the
    // panel injector's field writes instead of repeating them.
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
    // From here on the setters are this class's own and write the four fields named in their
    // annotation strings.
    injectNavigateToExternalScreenManager(instance, navigateToExternalScreenManagerProvider.get());
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectUserDataProvider(instance, userDataProvider.get());
    injectContactStoreStaffResourceProvider(instance, contactStoreStaffResourceProvider.get());
  }

  /**
   * The annotation string records the fully qualified field this method writes, so it has to
   * change along with that field's name. The method is static and public so code outside this
   * injector can set the field without building an injector.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel.navigateToExternalScreenManager")
  public static void injectNavigateToExternalScreenManager(
      IcaContactStoreStaffViewModel instance,
      NavigateToExternalScreenManager navigateToExternalScreenManager) {
    // Direct assignment requires the target field to stay non-private and visible from this
    // package.
    instance.navigateToExternalScreenManager = navigateToExternalScreenManager;
  }

  /**
   * Same pattern as the navigation setter: one field, one assignment, no check of the value passed
   * in.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel.soundPlayer")
  public static void injectSoundPlayer(IcaContactStoreStaffViewModel instance,
      SoundPlayer soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  /**
   * Stores whatever UserDataProvider is passed, including null, because this method does no
   * validation.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel.userDataProvider")
  public static void injectUserDataProvider(IcaContactStoreStaffViewModel instance,
      UserDataProvider userDataProvider) {
    instance.userDataProvider = userDataProvider;
  }

  /**
   * The field name and the injected type differ (contactStoreStaffResourceProvider holds a
   * ContactStaffResourceProvider), so the annotation string is the reliable link to the field
   * being written.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel.contactStoreStaffResourceProvider")
  public static void injectContactStoreStaffResourceProvider(
      IcaContactStoreStaffViewModel instance,
      ContactStaffResourceProvider contactStoreStaffResourceProvider) {
    // Last write of injectMembers, so by the time it runs all fourteen earlier fields have already
    // been assigned.
    instance.contactStoreStaffResourceProvider = contactStoreStaffResourceProvider;
  }
}
