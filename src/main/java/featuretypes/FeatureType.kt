package featuretypes

import com.bravovik.remotefortoshiba.R

/**
 * The capabilities the top bar lists for the current connection, each with a title and a line of
 * detail.
 */
enum class FeatureType(val titleRes: Int, val detail: Int) {
    BLUETOOTH(R.string.capability_bluetooth, R.string.capability_bluetooth_detail),
    IR(R.string.capability_ir, R.string.capability_ir_detail),
    WIFI(R.string.capability_wifi, R.string.capability_wifi_detail),
    IP_CONTROL(R.string.capability_ip_control, R.string.capability_ip_control_detail),
    LIMITED_ACCESS(R.string.capability_limited_access, R.string.capability_limited_access_detail),
    PACKED(R.string.capability_packed, R.string.capability_packed_detail),
}
