/*
 * Provides a fixed sample RecallMessages holding one banner. The JvmName annotation keeps the
 * generated Java class named RecallMessagesKt.
 */
@file:JvmName("RecallMessagesKt")

package se.valsanix.handla.urgent

val mockRecallMessages = RecallMessages(
    listOf(
        RecallMessage(
            "recallMessage2",
            "Pga av en produktionsfel har vi återkallat produkten. " +
                    "Vi ber om ursäkt för detta. Det går att läsa mer om detta på exempelbutikens hemsida.",
            "www.shop.example"
        )
    )
)
