/*
 * balanceCode for the stammis group, while any other code counts as extra bonus.
 */
@file:JvmName("BalanceGroupKt")

package se.valsanix.handla.bonus.models

const val ICA_STAMMIS = 1
