package com.bravovik.remotefortoshiba.ads.interstitial

/**
 * The key (advertiserName) and IV (advertiserOrganization) bytes that decrypt the advertiser
 * properties, parsed from the remote config's advertiser_prop_obj.
 */
class AdvertiserPropObj(
    val advertiserName: ByteArray,
    val advertiserOrganization: ByteArray,
)
