/*
 * Holds toolbar state for data binding: an observable title string resource that starts at the
 * news label, and a live flag, starting true, for fitting system windows.
 */
package se.valsanix.handla

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

class ToolbarViewModel @Inject constructor(
    configStorage: ConfigStorage,
) : IcaDevSettingsViewModel(configStorage) {

    val titleResource = ObservableInt(R.string.label_news)
    val fitsSystemWindows = MutableLiveData(true)
}
