package menu

import featuretypes.FeatureType

/**
 * The options of the top bar's actions menu, one per capability; key is the capability's detail
 * text resource, which the menu rows carry as their value.
 */
enum class MenuOption(val key: Int) {
    BLUETOOTH(FeatureType.BLUETOOTH.detail),
    IR(FeatureType.IR.detail),
    WIFI(FeatureType.WIFI.detail),
    IP_CONTROL(FeatureType.IP_CONTROL.detail),
    LIMITED_ACCESS(FeatureType.LIMITED_ACCESS.detail),
    PACKED(FeatureType.PACKED.detail),
}
