package config

/** The remote-config keys the app reads. */
object ConfigKeys {
    @JvmField
    val keys = arrayOf(
        "ads_max_power_without_input",
        "inter_online_container_first_ad_force_min_secs",
        "inter_online_container_first_ad_force_max_secs",
        "inter_online_container_first_ad_force_min_secs_input_state",
        "inter_online_container_first_ad_force_max_secs_input_state",
        "advertiser_prop_map",
        "advertiser_prop_obj",
        "advertiser_id_transformation",
        "advertiser_id_algorithm",
        "file_conversion_properties",
    )
}
