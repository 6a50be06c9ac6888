package se.valsanix.handla.shoppinglists

/**
 * Marks the code that finds and reports shopping-list sync problems (failed pushes, worker
 * errors, pending changes piling up).
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class SyncProblemDiscovery
