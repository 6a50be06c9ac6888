/*
 * Fills five dependency fields of a MainActivityViewModel that already exists, rather than
 * building one. A caller gets an injector through either create overload, and the injector keeps
 * the five providers it was given. Each injectMembers call asks every provider for a value and
 * hands it to the matching static inject method, which writes straight into the field. The static
 * inject methods can also be called one at a time to set a single field without any providers.
 */
package se.valsanix.mss;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.assistance.AssistanceManager;
import se.valsanix.mss.external.NavigateToExternalScreenCallback;
import se.valsanix.mss.foreground.MssForegroundLifecycleObserver;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.user.UserSettingsProvider;

public final class MainActivityViewModel_MembersInjector implements MembersInjector<MainActivityViewModel> {
  /**
   * The providers are stored instead of their values, so each injectMembers call asks them again;
   * whether the same object comes back each time depends on the provider.
   */
  private final Provider<MssForegroundLifecycleObserver> mssForegroundLifecycleObserverProvider;

  private final Provider<TripManager> tripManagerProvider;

  private final Provider<AssistanceManager> assistanceManagerProvider;

  private final Provider<NavigateToExternalScreenCallback> navigateToExternalScreenCallbackProvider;

  private final Provider<UserSettingsProvider> userSettingsProvider;

  public MainActivityViewModel_MembersInjector(
      Provider<MssForegroundLifecycleObserver> mssForegroundLifecycleObserverProvider,
      Provider<TripManager> tripManagerProvider,
      Provider<AssistanceManager> assistanceManagerProvider,
      Provider<NavigateToExternalScreenCallback> navigateToExternalScreenCallbackProvider,
      Provider<UserSettingsProvider> userSettingsProvider) {
    this.mssForegroundLifecycleObserverProvider = mssForegroundLifecycleObserverProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.assistanceManagerProvider = assistanceManagerProvider;
    this.navigateToExternalScreenCallbackProvider = navigateToExternalScreenCallbackProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static MembersInjector<MainActivityViewModel> create(
      Provider<MssForegroundLifecycleObserver> mssForegroundLifecycleObserverProvider,
      Provider<TripManager> tripManagerProvider,
      Provider<AssistanceManager> assistanceManagerProvider,
      Provider<NavigateToExternalScreenCallback> navigateToExternalScreenCallbackProvider,
      Provider<UserSettingsProvider> userSettingsProvider) {
    return new MainActivityViewModel_MembersInjector(mssForegroundLifecycleObserverProvider, tripManagerProvider, assistanceManagerProvider, navigateToExternalScreenCallbackProvider, userSettingsProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so the
   * constructor only ever holds dagger.internal.Provider instances; the other overload passes its
   * arguments through unchanged.
   */
  public static MembersInjector<MainActivityViewModel> create(
      javax.inject.Provider<MssForegroundLifecycleObserver> mssForegroundLifecycleObserverProvider,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<AssistanceManager> assistanceManagerProvider,
      javax.inject.Provider<NavigateToExternalScreenCallback> navigateToExternalScreenCallbackProvider,
      javax.inject.Provider<UserSettingsProvider> userSettingsProvider) {
    return new MainActivityViewModel_MembersInjector(Providers.asDaggerProvider(mssForegroundLifecycleObserverProvider), Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(assistanceManagerProvider), Providers.asDaggerProvider(navigateToExternalScreenCallbackProvider), Providers.asDaggerProvider(userSettingsProvider));
  }

  /**
   * Calls get() on each of the five providers exactly once per call, in a fixed order from the
   * foreground observer to the settings provider. If a get() throws, the fields set before it keep
   * their new values and the later fields are left as they were.
   */
  @Override
  public void injectMembers(MainActivityViewModel instance) {
    injectMssForegroundLifecycleObserver(instance, mssForegroundLifecycleObserverProvider.get());
    injectTripManager(instance, tripManagerProvider.get());
    injectAssistanceManager(instance, assistanceManagerProvider.get());
    injectNavigateToExternalScreenCallback(instance, navigateToExternalScreenCallbackProvider.get());
    injectUserSettingsProvider(instance, userSettingsProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because that field of MainActivityViewModel is
   * not private and this class is in the same package; the annotation records which field the
   * method targets. There is no null check here, so a null argument leaves the field null.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.MainActivityViewModel.mssForegroundLifecycleObserver")
  public static void injectMssForegroundLifecycleObserver(MainActivityViewModel instance,
      MssForegroundLifecycleObserver mssForegroundLifecycleObserver) {
    instance.mssForegroundLifecycleObserver = mssForegroundLifecycleObserver;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.MainActivityViewModel.tripManager")
  public static void injectTripManager(MainActivityViewModel instance, TripManager tripManager) {
    instance.tripManager = tripManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.MainActivityViewModel.assistanceManager")
  public static void injectAssistanceManager(MainActivityViewModel instance,
      AssistanceManager assistanceManager) {
    instance.assistanceManager = assistanceManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.MainActivityViewModel.navigateToExternalScreenCallback")
  public static void injectNavigateToExternalScreenCallback(MainActivityViewModel instance,
      NavigateToExternalScreenCallback navigateToExternalScreenCallback) {
    instance.navigateToExternalScreenCallback = navigateToExternalScreenCallback;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.MainActivityViewModel.userSettingsProvider")
  public static void injectUserSettingsProvider(MainActivityViewModel instance,
      UserSettingsProvider userSettingsProvider) {
    instance.userSettingsProvider = userSettingsProvider;
  }
}
