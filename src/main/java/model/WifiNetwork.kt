package model

/**
 * One Wi-Fi network as the screens show it. status is 1 for the network the device is connected
 * to and 0 for the others.
 */
data class WifiNetwork(
    var ssid: String?,
    var capabilities: String?,
    var level: Int,
    var frequency: Int,
    var bssid: String?,
    var isConnected: Boolean,
    var status: Int
)
