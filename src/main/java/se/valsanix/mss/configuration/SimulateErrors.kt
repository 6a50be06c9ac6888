/*
 * Builds the debug screen's error-simulation toggles from the sealed Configuration hierarchy and
 * updates or checks them. Each object subclass that carries a section marker becomes a
 * SimulateError holding its title, its key and its current provider value. The items are then
 * grouped into a fixed, ordered list of titled sections. Two companion functions switch every
 * SimulateErrorItem at once or report whether all are on. All three functions do nothing beyond
 * their disabled result unless MSS_DEBUG is set.
 */
package se.valsanix.mss.configuration

import se.valsanix.mss.init.MSS_DEBUG

/**
 * Reads the item's current value from the provider and pairs it with the item's title and key. The
 * cast assumes the stored value is a Boolean, which the Boolean-typed getter relies on.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun simulateError(item: SimulateErrorItem, provider: ConfigurationProvider): SimulateError {
    // Every simulate-error item is a boolean configuration
    val configuration = item as Configuration<Boolean>
    return SimulateError(item.titleText, configuration, provider[configuration])
}

/**
 * Builds a SimulateErrorSection from a title and its collected items. The list is passed as it is,
 * so it may be empty.
 */
private fun simulateErrorSection(title: String, items: List<SimulateError>) =
    SimulateErrorSection(title, items)

/**
 * Returns an empty list when MSS_DEBUG is off. Otherwise it returns exactly 19 sections in the
 * order listed below. A section with no matching configuration is still returned, with an empty
 * item list.
 */
suspend fun simulateErrorSections(provider: ConfigurationProvider): List<SimulateErrorSection> =
    if (!MSS_DEBUG) {
        emptyList()
    } else {
        // Every sealed subclass of Configuration must be an object declaration. If one is not,
        // objectInstance is null and the non-null cast throws.
        Configuration::class.sealedSubclasses.map { it.objectInstance as Configuration<*> }
            .let { configurations ->
                val getPurchaseReceipts = mutableListOf<SimulateError>()
                val getPurchaseReceiptDetails = mutableListOf<SimulateError>()
                val initTrip = mutableListOf<SimulateError>()
                val refreshTrip = mutableListOf<SimulateError>()
                val addEntity = mutableListOf<SimulateError>()
                val deleteEntity = mutableListOf<SimulateError>()
                val initCheckout = mutableListOf<SimulateError>()
                val abortCheckout = mutableListOf<SimulateError>()
                val getCheckoutControlsDetermination = mutableListOf<SimulateError>()
                val getCheckoutControlsCalculation = mutableListOf<SimulateError>()
                val getOptionalDiscounts = mutableListOf<SimulateError>()
                val activateOptionalDiscount = mutableListOf<SimulateError>()
                val deactivateOptionalDiscount = mutableListOf<SimulateError>()
                val initPayment = mutableListOf<SimulateError>()
                val confirmPayment = mutableListOf<SimulateError>()
                val recover = mutableListOf<SimulateError>()
                val urgentMessage = mutableListOf<SimulateError>()
                val getConfiguration = mutableListOf<SimulateError>()
                val getMessages = mutableListOf<SimulateError>()

                // These are independent checks rather than an else-if chain. A configuration that
                // implements two section markers therefore appears in both sections, and the
                // provider is read once for each of them. For example, an object implementing both
                // SimulateErrorSectionInitTrip and SimulateErrorSectionRefreshTrip is added to
                // initTrip and to refreshTrip. Because simulateError takes a SimulateErrorItem,
                // every section marker is a subtype of it.
                configurations.forEach { configuration ->
                    if (configuration is SimulateErrorSectionPurchaseReceipts) {
                        getPurchaseReceipts.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionPurchaseReceiptDetails) {
                        getPurchaseReceiptDetails.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionInitTrip) {
                        initTrip.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionRefreshTrip) {
                        refreshTrip.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionAddEntity) {
                        addEntity.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionDeleteEntity) {
                        deleteEntity.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionInitCheckout) {
                        initCheckout.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionAbortCheckout) {
                        abortCheckout.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionGetCheckoutControlsDetermination) {
                        getCheckoutControlsDetermination.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionGetCheckoutControlsCalculation) {
                        getCheckoutControlsCalculation.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionGetOptionalDiscounts) {
                        getOptionalDiscounts.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionActivateOptionalDiscount) {
                        activateOptionalDiscount.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionDeactivateOptionalDiscount) {
                        deactivateOptionalDiscount.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionInitPayment) {
                        initPayment.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionConfirmPayment) {
                        confirmPayment.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionRecover) {
                        recover.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionUrgentMessage) {
                        urgentMessage.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionGetConfiguration) {
                        getConfiguration.add(simulateError(configuration, provider))
                    }
                    if (configuration is SimulateErrorSectionGetMessages) {
                        getMessages.add(simulateError(configuration, provider))
                    }
                }

                // The outer one-element list is flattened straight away, so the result is just the
                // inner list of 19 sections. The titles and their order here decide what the
                // screen shows.
                listOf(
                    listOf(
                        simulateErrorSection("Köphistorik, kvitton", getPurchaseReceipts),
                        simulateErrorSection("Köphistorik, kvittodetaljer", getPurchaseReceiptDetails),
                        simulateErrorSection("Starta köprunda", initTrip),
                        simulateErrorSection("Uppdatera köprunda", refreshTrip),
                        simulateErrorSection("Lägg till vara", addEntity),
                        simulateErrorSection("Ta bort vara", deleteEntity),
                        simulateErrorSection("Påbörja checkout", initCheckout),
                        simulateErrorSection("Avbryt checkout", abortCheckout),
                        simulateErrorSection("Kontrollflöde steg 1", getCheckoutControlsDetermination),
                        simulateErrorSection("Kontrollflöde steg 2", getCheckoutControlsCalculation),
                        simulateErrorSection("Lojalitet: storköpsrabatter/bonusar", getOptionalDiscounts),
                        simulateErrorSection(
                            "Aktivera storköpsrabatter/bonusar",
                            activateOptionalDiscount
                        ),
                        simulateErrorSection(
                            "Inaktivera storköpsrabatter/bonusar",
                            deactivateOptionalDiscount
                        ),
                        simulateErrorSection("Påbörja betalning", initPayment),
                        simulateErrorSection("Betalningsbekräftelse", confirmPayment),
                        simulateErrorSection("Återhämtning", recover),
                        simulateErrorSection("Brådskande meddelande", urgentMessage),
                        simulateErrorSection("Konfiguration", getConfiguration),
                        simulateErrorSection("Texter/meddelanden", getMessages)
                    )
                )
            }.flatten()
    }

/**
 * Does nothing when MSS_DEBUG is off. Otherwise it pairs every SimulateErrorItem with shouldEnable
 * and writes all the pairs in one provider.set call. This covers items that match no section
 * marker, so it can change toggles that never appear in simulateErrorSections.
 */
suspend fun simulateErrorUpdateAll(provider: ConfigurationProvider, shouldEnable: Boolean) {
    if (!MSS_DEBUG) {
        return
    }

    // The same object-only precondition applies here: a non-object sealed subclass makes this cast
    // throw. The filter uses SimulateErrorItem itself, not the section markers.
    Configuration::class.sealedSubclasses.map { it.objectInstance as Configuration<*> }
        .mapNotNull { configuration ->
            if (configuration is SimulateErrorItem) (configuration as Configuration<Boolean>) to shouldEnable else null
        }
        .let { configurations ->
            provider.set(configurations)
        }
}

/**
 * Returns false when MSS_DEBUG is off. Otherwise it returns true only if every SimulateErrorItem
 * currently reads true. If there are no items at all, the result stays true.
 */
suspend fun simulateErrorIsAllActivated(provider: ConfigurationProvider) =
    if (!MSS_DEBUG) {
        false
    } else {
        // Starts at true and only ever drops to false. For example, items reading true, false,
        // true end with false.
        var isAllActive = true

        Configuration::class.sealedSubclasses.map { it.objectInstance as Configuration<*> }
            .forEach { configuration ->
                if (configuration is SimulateErrorItem) {
                    // Every item is read, even after a false has been found, because the loop
                    // never stops early. A stored value that is not a Boolean makes this cast
                    // throw.
                    if (!(provider[configuration] as Boolean)) {
                        isAllActive = false
                    }
                }
            }

        // This is the value of the else branch and so the function's result in debug mode.
        isAllActive
    }
