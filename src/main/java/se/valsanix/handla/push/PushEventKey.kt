package se.valsanix.handla.push

/** The kinds of push, the value of an intent's "pushEvent" extra. */
enum class PushEventKey(val value: String) {
    EXPRESS_PUSH("express"),
    STAMP_CARD_PUSH("stampcard"),
    STAMP_CARD_GIFT_PUSH("stampcardgift"),
    BONUS_PUSH("bonus"),
    DISCOUNT_PUSH("discount"),
}
