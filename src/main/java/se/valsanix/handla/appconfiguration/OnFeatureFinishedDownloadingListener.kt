/*
 * Single callback with no arguments or result, for signalling that a download has finished.
 */
package se.valsanix.handla.appconfiguration

interface OnFeatureFinishedDownloadingListener {
    fun onFinishedDownloading()
}
