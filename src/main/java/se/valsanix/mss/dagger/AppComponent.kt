/*
 * Defines the app-wide Dagger graph, built from AppModule and singleton-scoped, so @Singleton
 * bindings are shared by every caller of one component instance. It offers two kinds of entry
 * point: inject methods that fill the @Inject members of objects created elsewhere, and provision
 * methods that hand graph objects to code outside injection. Injectable lets an object take the
 * component and pick its own inject overload.
 */
package se.valsanix.mss.dagger

import dagger.Component
import se.valsanix.mss.MainActivityViewModel
import se.valsanix.mss.analytics.Analytics
import se.valsanix.mss.analytics.EventAnalytics
import se.valsanix.mss.analytics.splunk.SplunkAnalytics
import se.valsanix.mss.analytics.trip.TripAnalytics
import se.valsanix.mss.api.trip.ApiSource
import se.valsanix.mss.assistance.AssistanceManager
import se.valsanix.mss.configuration.ConfigurationFetcher
import se.valsanix.mss.feedback.FeedbackManager
import se.valsanix.mss.foreground.AppForegroundLifecycleObserver
import se.valsanix.mss.inappupdate.RemoteConfigInAppUpdateViewModel
import se.valsanix.mss.message.MessageFetcher
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.payment.PaymentLockAndUnlockMonitor
import se.valsanix.mss.trip.service.ActiveTripNotificationManager
import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.cart.CartScreenViewModel
import se.valsanix.mss.ui.common.IcaBsodViewModel
import se.valsanix.mss.ui.common.IcaContactStoreStaffViewModel
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogViewModel
import se.valsanix.mss.ui.payment.DiscountsAndBonusesScreenViewModel
import se.valsanix.mss.ui.payment.PaymentScreenViewModel
import se.valsanix.mss.ui.purchase.PurchaseConfirmationScreenViewModel
import se.valsanix.mss.ui.purchase.PurchaseHistoryScreenViewModel
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel
import se.valsanix.mss.ui.storeselection.StoreSelectionScreenViewModel
import se.valsanix.mss.zerofriction.ZeroFrictionWarmup
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    /**
     * Implementers call the matching inject overload on themselves. Dagger picks the overload by
     * static type, so a subclass passed as its supertype would get only the supertype's members
     * injected.
     */
    interface Injectable {
        fun inject(appComponent: AppComponent)
    }

    fun inject(target: IcaBsodViewModel)

    fun inject(target: IcaContactStoreStaffViewModel)

    fun inject(target: IcaDevSettingsPanelViewModel)

    fun inject(target: RemoteConfigInAppUpdateViewModel)

    fun inject(target: CartScreenViewModel)

    fun inject(target: StoreSelectionScreenViewModel)

    fun inject(target: PurchaseReceiptScreenViewModel)

    fun inject(target: PurchaseHistoryScreenViewModel)

    fun inject(target: PurchaseConfirmationScreenViewModel)

    fun inject(target: PaymentScreenViewModel)

    fun inject(target: DiscountsAndBonusesScreenViewModel)

    fun inject(target: OfferDetailsDialogViewModel)

    fun inject(target: BulkDiscountDialogViewModel)

    fun inject(target: MainActivityViewModel)

    /**
     * Whether each returned object is new or shared is decided by its binding in AppModule or its
     * own scope annotation.
     */
    fun apiSource(): ApiSource

    fun activeTripNotificationManager(): ActiveTripNotificationManager

    fun assistanceManager(): AssistanceManager

    fun feedbackManager(): FeedbackManager

    fun tripManager(): TripManager

    fun tripAnalytics(): TripAnalytics

    /**
     * These return List, so AppModule must bind each List type itself, because Dagger multibinding
     * collects into Set, not List.
     */
    fun analytics(): List<Analytics>

    fun eventAnalytics(): List<EventAnalytics>

    fun splunkAnalytics(): List<SplunkAnalytics>

    fun configurationFetcher(): ConfigurationFetcher

    fun messageFetcher(): MessageFetcher

    fun appForegroundLifecycleObserver(): AppForegroundLifecycleObserver

    fun zeroFrictionWarmup(): ZeroFrictionWarmup

    fun paymentLockAndUnlockMonitor(): PaymentLockAndUnlockMonitor
}
