package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Where the device is, as GPSTracker finds it: the city and the country. */
class NetworkViewModel : ViewModel() {
    val city = MutableLiveData<String>()
    val country = MutableLiveData<String>()
}
