@file:JvmName("TypeAliasesKt")

package se.valsanix.mss.models

import se.valsanix.mss.BuildConfig

/**
 * Points at the BuildConfig of se.valsanix.mss. Being internal keeps the alias out of other modules.
 */
internal typealias MssBuildConfig = BuildConfig

typealias ReceiptId = Long

typealias EntityId = Long
