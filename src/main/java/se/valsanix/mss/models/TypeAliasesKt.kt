@file:JvmName("TypeAliasesKt")

package se.valsanix.mss.models

/**
 * Points at the BuildConfig in this package. Being internal keeps the alias out of other modules.
 */
internal typealias MssBuildConfig = BuildConfig
