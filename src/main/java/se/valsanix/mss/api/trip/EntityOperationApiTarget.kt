/*
 * Closed set of exactly two singleton targets: ScanNGo and MssBE.
 */
package se.valsanix.mss.api.trip

sealed class EntityOperationApiTarget {

    data object ScanNGo : EntityOperationApiTarget()

    data object MssBE : EntityOperationApiTarget()
}
