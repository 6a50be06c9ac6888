/*
 * Maps a trip's current state to the screen the app should show for it, as a navigation event
 * wrapped in ActiveSessionData, or to null when the state has no screen. The public extension
 * switches over every TripState. States that carry a failure reason switch again on that reason,
 * and RecoverFailed goes to a private helper with its own mapping. Many outcomes lead to a
 * contact-staff screen built from the store name, receipt id and pin code, while others go
 * straight to the cart, discounts, payment or confirmation screens. Nothing is stored, so each
 * result depends only on the state it is called on.
 */
package se.valsanix.mss.ui.utils

import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.contactstaff.ContactStaffScreenType
import se.valsanix.mss.ui.navigation.NavRoute

/**
 * The when is used as an expression and has no else branch, so it must cover every TripState
 * subtype, and adding a subtype fails compilation until it is mapped here. The nested reason
 * switches are exhaustive in the same way.
 */
fun TripState.isActiveMssSession(): ActiveSessionData? {
    return when (this) {
        // The states from NotInitialized through InitTripFailed all yield null, so no screen is
        // derived for them.
        TripState.NotInitialized -> null
        TripState.Initializing -> null
        TripState.ResetInProgress -> null
        is TripState.Ready -> null
        is TripState.InitTripInProgress -> null
        is TripState.InitTripFailed -> null
        is TripState.ActiveTrip -> {
            // An ongoing trip maps to the cart screen.
            ActiveSessionData(UiEvent.Navigate(NavRoute.CartScreen))
        }

        is TripState.CheckoutFetchingData -> null

        is TripState.CheckoutFetchedData -> {
            // Once checkout data has been fetched, the event targets the discounts and bonuses
            // screen.
            ActiveSessionData(UiEvent.Navigate(NavRoute.DiscountsAndBonusesScreen))
        }

        is TripState.CheckoutFetchDataFailed -> {
            // Each failure reason picks its own screen. Every reason except Network builds a
            // StaffContact from this state's non-null store and receipt, and receipt.id.toString()
            // becomes the basket id, so an id of 42 gives "42".
            when (this.reason) {
                is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCalculationFailed -> {
                    // A calculation failure shares the StoreStaffCheckFailed screen type with
                    // ControlsDeterminationFailed below.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.ControlsCanceled -> {
                    // A canceled control gets its own screen type, StoreStaffCheckCanceled.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckCanceled,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationFailed -> {
                    // This case is identical to ControlsCalculationFailed above.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode

                            )
                        )
                    )
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.ControlsDeterminationTimeout -> {
                    // A timeout is the only controls reason here that maps to a retry screen type.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.ControlsDeterminationTimeoutRetry,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.EmptyReceipt -> {
                    // An empty receipt maps to StoreStaffCheckEmptyReceipt and still carries the
                    // receipt id and pin code.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckEmptyReceipt,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode,
                            )
                        )
                    )
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.Network -> {
                    // Network is the one checkout reason that goes to the cart instead of staff,
                    // unlike the payment network failure further down.
                    ActiveSessionData(UiEvent.Navigate(NavRoute.CartScreen))
                }

                is TripState.CheckoutFetchDataFailed.FailedReason.System -> {
                    // A system failure while fetching checkout data reuses the PaymentFailed staff
                    // screen.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.PaymentFailed,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }
            }
        }

        is TripState.CheckoutControlPending -> {
            // A pending control goes to the plain StoreStaffCheck screen with the same store and
            // receipt details.
            ActiveSessionData(
                UiEvent.NavigateToContactStoreStaff(
                    StaffContact(
                        screenType = ContactStaffScreenType.StoreStaffCheck,
                        storeName = this.store.storeName,
                        basketId = this.receipt.id.toString(),
                        pinCode = this.receipt.pinCode
                    )
                )
            )
        }

        is TripState.CheckoutAbortInProgress -> null
        is TripState.CheckoutAbortFailed -> ActiveSessionData(UiEvent.Navigate(NavRoute.CartScreen))

        is TripState.CheckoutDiscountOperationInProgress -> null
        is TripState.CheckoutDiscountOperationFailed -> ActiveSessionData(
            UiEvent.Navigate(
                NavRoute.DiscountsAndBonusesScreen
            )
        )

        is TripState.CheckoutUserRejectedScannedItems -> ActiveSessionData(
            UiEvent.NavigateToContactStoreStaff(
                StaffContact(
                    screenType = ContactStaffScreenType.FailedToScanAllItems,
                    storeName = this.store.storeName,
                    basketId = this.receipt.id.toString(),
                    pinCode = this.receipt.pinCode
                )
            )
        )

        is TripState.PaymentFetchingData -> null
        is TripState.PaymentFetchedData -> {
            // Fetched payment data targets the payment screen, while the fetching,
            // abort-in-progress and discount-operation states above give null.
            ActiveSessionData(
                UiEvent.Navigate(
                    NavRoute.PaymentScreen
                )
            )
        }

        is TripState.PaymentFetchDataFailed -> {
            // Every payment fetch failure routes to a contact-staff screen. Network maps to
            // FailedToInitiatePayment rather than to the cart, as the checkout network case does.
            when (this.reason) {
                is TripState.PaymentFetchDataFailed.FailedReason.Network -> {
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.FailedToInitiatePayment,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }

                is TripState.PaymentFetchDataFailed.FailedReason.PaymentNotEnabled -> {
                    // PaymentNotEnabled maps to the screen type of the same name.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.PaymentNotEnabled,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }

                is TripState.PaymentFetchDataFailed.FailedReason.System -> {
                    // System errors here share PaymentFailed with the checkout System reason and
                    // with several recovery reasons.
                    ActiveSessionData(
                        UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.PaymentFailed,
                                storeName = this.store.storeName,
                                basketId = this.receipt.id.toString(),
                                pinCode = this.receipt.pinCode
                            )
                        )
                    )
                }
            }

        }

        is TripState.PaymentConfirmationInProgress -> null
        is TripState.PaymentConfirmed -> {
            // A confirmed payment targets the purchase confirmation screen.
            ActiveSessionData(
                UiEvent.Navigate(
                    NavRoute.PurchaseConfirmationScreen
                )
            )
        }

        is TripState.PaymentConfirmationFailed -> {
            // A failed confirmation routes to staff with the receipt details.
            ActiveSessionData(
                UiEvent.NavigateToContactStoreStaff(
                    StaffContact(
                        screenType = ContactStaffScreenType.PurchaseConfirmationFailed,
                        storeName = this.store.storeName,
                        basketId = this.receipt.id.toString(),
                        pinCode = this.receipt.pinCode,

                        )
                )
            )
        }

        is TripState.PurchaseAborted -> {
            // In PurchaseAborted the store or receipt may be null, so each field uses ?. with an
            // empty-string fallback. With a null receipt, both basketId and pinCode are empty, but
            // the CancelTrip screen is still chosen.
            ActiveSessionData(
                UiEvent.NavigateToContactStoreStaff(
                    StaffContact(
                        screenType = ContactStaffScreenType.CancelTrip,
                        storeName = this.store?.storeName ?: "",
                        basketId = this.receipt?.id?.toString() ?: "",
                        pinCode = this.receipt?.pinCode ?: ""
                    )
                )
            )
        }

        is TripState.RecoverInProgress -> null
        is TripState.RecoverFailed -> {
            // The helper below is declared nullable, yet each of its branches builds an event.
            this.activeSessionData()
        }

        is TripState.SystemStop -> null
        is TripState.VeryBadState -> null
    }
}

/**
 * Maps a recovery failure to a contact-staff event. Store and receipt are nullable here, so each
 * field falls back to an empty string. basketId comes from receiptId while pinCode comes from
 * receipt, so basketId can be filled while pinCode is empty. The else branch sends any
 * RecoverFailed subtype other than RecoverCheckoutFetchedDataFailed to RecoveryFailed.
 */
private fun TripState.RecoverFailed.activeSessionData(): ActiveSessionData? =
    when (val recoverFailed = this) {
        is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed -> {
            // Binding the subject to recoverFailed smart-casts it in this branch, so its reason
            // can be read. This inner when has no else, so every reason must be listed.
            when (recoverFailed.reason) {
                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.ControlsFailed -> {
                    // ControlsFailed maps to StoreStaffCheckFailed, the same screen type used for
                    // the checkout control failures.
                    ActiveSessionData(
                        uiEvent = UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckFailed,
                                storeName = this.store?.storeName ?: "",
                                basketId = this.receiptId?.toString() ?: "",
                                pinCode = this.receipt?.pinCode ?: ""


                            )
                        )
                    )
                }

                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.EmptyReceipt -> {
                    // An empty receipt found during recovery uses the same screen type as the
                    // checkout empty-receipt case.
                    ActiveSessionData(
                        uiEvent = UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.StoreStaffCheckEmptyReceipt,
                                storeName = this.store?.storeName ?: "",
                                basketId = this.receiptId?.toString() ?: "",
                                pinCode = this.receipt?.pinCode ?: ""
                            )
                        )
                    )
                }

                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.Network -> {
                    // Unlike checkout, a network failure during recovery goes to staff on the
                    // RecoveryFailed screen, not to the cart.
                    ActiveSessionData(
                        uiEvent = UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.RecoveryFailed,
                                storeName = this.store?.storeName ?: "",
                                basketId = this.receiptId?.toString() ?: "",
                                pinCode = this.receipt?.pinCode ?: ""
                            )
                        )
                    )
                }

                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.System,
                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.LocalSystem,
                is TripState.RecoverFailed.RecoverCheckoutFetchedDataFailed.FailedReason.TripAbandoned -> {
                    // System, LocalSystem and TripAbandoned share one branch, and all three map to
                    // PaymentFailed.
                    ActiveSessionData(
                        uiEvent = UiEvent.NavigateToContactStoreStaff(
                            StaffContact(
                                screenType = ContactStaffScreenType.PaymentFailed,
                                storeName = this.store?.storeName ?: "",
                                basketId = this.receiptId?.toString() ?: "",
                                pinCode = this.receipt?.pinCode ?: ""
                            )
                        )
                    )
                }
            }
        }

        else -> {
            // Any other recovery failure gets RecoveryFailed, the same screen type as the Network
            // reason above.
            ActiveSessionData(
                uiEvent = UiEvent.NavigateToContactStoreStaff(
                    StaffContact(
                        screenType = ContactStaffScreenType.RecoveryFailed,
                        storeName = this.store?.storeName ?: "",
                        basketId = this.receiptId?.toString() ?: "",
                        pinCode = this.receipt?.pinCode ?: ""
                    )
                )
            )
        }
    }
