/*
 * Holds a fixed set of request values and writes them to a Parcel as 25 numbered fields, ids 1 to
 * 25 in constructor order. At construction a null extras or requestAgent becomes an empty Bundle
 * and a null idfaMapping an empty list, so writeToParcel, equals and hashCode use them without
 * null checks. equals compares Bundles through zzced.zza and other fields with ==, and hashCode
 * combines the fields into one array hash. CREATOR is the object ClickListener(10).
 */
package app.parcel

import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import animation.ClickListener
import com.bumptech.glide.c
import com.google.android.gms.internal.ads.zzced
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as ParcelBase
import java.util.Arrays

class RequestParcel(
    versionCode: Int,
    contentUrl: Long,
    extras: Bundle?,
    testMode: Int,
    childDirected: List<*>?,
    isTestDevice: Boolean,
    nonPersonalized: Int,
    nonPersonalizedAds: Boolean,
    json: String?,
    playStorePurchaseParams: TargetingInfo?,
    location: Location?,
    excludedCategories: String?,
    requestAgent: Bundle?,
    useLocation: Bundle?,
    adUnitId: List<*>?,
    adSizeSpec: String?,
    bootstrapRules: String?,
    autoInterstitial: Boolean,
    appPackage: SizeSpec?,
    uuidMapping: Int,
    requestUuid: String?,
    idfaMapping: List<*>?,
    cacheRequest: Int,
    userId: String?,
    autoClickProtection: Int
) : ParcelBase() {

    @JvmField val versionCode: Int = versionCode
    @JvmField val contentUrl: Long = contentUrl
    /**
     * Never null, so hashCode can call keySet() on it directly.
     */
    @JvmField val extras: Bundle = extras ?: Bundle()
    @JvmField val testMode: Int = testMode
    @JvmField val childDirected: List<*>? = childDirected
    @JvmField val isTestDevice: Boolean = isTestDevice
    @JvmField val nonPersonalized: Int = nonPersonalized
    @JvmField val nonPersonalizedAds: Boolean = nonPersonalizedAds
    @JvmField val json: String? = json
    @JvmField val playStorePurchaseParams: TargetingInfo? = playStorePurchaseParams
    @JvmField val location: Location? = location
    @JvmField val excludedCategories: String? = excludedCategories
    /**
     * Follows the same null-to-empty rule as extras.
     */
    @JvmField val requestAgent: Bundle = requestAgent ?: Bundle()
    /**
     * Stays nullable; hashCode uses ?. on it, and the write passes it as it is.
     */
    @JvmField val useLocation: Bundle? = useLocation
    @JvmField val adUnitId: List<*>? = adUnitId
    @JvmField val adSizeSpec: String? = adSizeSpec
    @JvmField val bootstrapRules: String? = bootstrapRules
    @JvmField val autoInterstitial: Boolean = autoInterstitial
    @JvmField val appPackage: SizeSpec? = appPackage
    @JvmField val uuidMapping: Int = uuidMapping
    @JvmField val requestUuid: String? = requestUuid
    /**
     * A null list becomes an empty ArrayList, so equals treats a null argument and an empty one
     * alike.
     */
    @JvmField val idfaMapping: List<*> = idfaMapping ?: ArrayList<Any?>()
    @JvmField val cacheRequest: Int = cacheRequest
    @JvmField val userId: String? = userId
    @JvmField val autoClickProtection: Int = autoClickProtection

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RequestParcel> = ClickListener(10)
    }

    /**
     * Each primitive is written as c.B0(parcel, id, size) followed by the raw value, with size 4
     * for Int and Boolean and 8 for the Long; booleans go out as 1 or 0. The value from c.v0 is
     * handed to c.A0 after the last field, so every field write must stay between those two calls.
     * Reordering, renumbering or changing a size changes the bytes produced.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = c.v0(20293, parcel)
        c.B0(parcel, 1, 4)
        parcel.writeInt(versionCode)
        c.B0(parcel, 2, 8)
        parcel.writeLong(contentUrl)
        c.h0(parcel, 3, extras)
        c.B0(parcel, 4, 4)
        parcel.writeInt(testMode)
        c.q0(parcel, 5, childDirected)
        // Used for fields 6 and 8; field 18 repeats the same two steps inline.
        val writeBool = { id: Int, value: Boolean ->
            c.B0(parcel, id, 4)
            parcel.writeInt(if (value) 1 else 0)
        }
        writeBool(6, isTestDevice)
        c.B0(parcel, 7, 4)
        parcel.writeInt(nonPersonalized)
        writeBool(8, nonPersonalizedAds)
        c.o0(parcel, 9, json)
        // Parcelable fields receive the caller's flags.
        c.n0(parcel, 10, playStorePurchaseParams, flags)
        c.n0(parcel, 11, location, flags)
        c.o0(parcel, 12, excludedCategories)
        c.h0(parcel, 13, requestAgent)
        c.h0(parcel, 14, useLocation)
        c.q0(parcel, 15, adUnitId)
        c.o0(parcel, 16, adSizeSpec)
        c.o0(parcel, 17, bootstrapRules)
        c.B0(parcel, 18, 4)
        parcel.writeInt(if (autoInterstitial) 1 else 0)
        c.n0(parcel, 19, appPackage, flags)
        c.B0(parcel, 20, 4)
        parcel.writeInt(uuidMapping)
        c.o0(parcel, 21, requestUuid)
        c.q0(parcel, 22, idfaMapping)
        c.B0(parcel, 23, 4)
        parcel.writeInt(cacheRequest)
        c.o0(parcel, 24, userId)
        c.B0(parcel, 25, 4)
        parcel.writeInt(autoClickProtection)
        c.A0(start, parcel)
    }

    // appPackage takes no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        // Any object that is not a RequestParcel, null included, is unequal; Bundles go through
        // zzced.zza, while lists, strings and the Location use their own equals.
        if (other !is RequestParcel) return false
        return versionCode == other.versionCode &&
            contentUrl == other.contentUrl &&
            zzced.zza(extras, other.extras) &&
            testMode == other.testMode &&
            childDirected == other.childDirected &&
            isTestDevice == other.isTestDevice &&
            nonPersonalized == other.nonPersonalized &&
            nonPersonalizedAds == other.nonPersonalizedAds &&
            json == other.json &&
            playStorePurchaseParams == other.playStorePurchaseParams &&
            location == other.location &&
            excludedCategories == other.excludedCategories &&
            zzced.zza(requestAgent, other.requestAgent) &&
            zzced.zza(useLocation, other.useLocation) &&
            adUnitId == other.adUnitId &&
            adSizeSpec == other.adSizeSpec &&
            bootstrapRules == other.bootstrapRules &&
            autoInterstitial == other.autoInterstitial &&
            uuidMapping == other.uuidMapping &&
            requestUuid == other.requestUuid &&
            idfaMapping == other.idfaMapping &&
            cacheRequest == other.cacheRequest &&
            userId == other.userId &&
            autoClickProtection == other.autoClickProtection
    }

    /**
     * Leaves out appPackage as equals does. Bundles add only their key sets, so Bundles with the
     * same keys but different values hash alike; primitives are boxed to fit the array.
     */
    override fun hashCode(): Int {
        return Arrays.hashCode(
            arrayOf<Any?>(
                Integer.valueOf(versionCode),
                java.lang.Long.valueOf(contentUrl),
                extras.keySet(),
                Integer.valueOf(testMode),
                childDirected,
                java.lang.Boolean.valueOf(isTestDevice),
                Integer.valueOf(nonPersonalized),
                java.lang.Boolean.valueOf(nonPersonalizedAds),
                json,
                playStorePurchaseParams,
                location,
                excludedCategories,
                requestAgent.keySet(),
                useLocation?.keySet(),
                adUnitId,
                adSizeSpec,
                bootstrapRules,
                java.lang.Boolean.valueOf(autoInterstitial),
                Integer.valueOf(uuidMapping),
                requestUuid,
                idfaMapping,
                Integer.valueOf(cacheRequest),
                userId,
                Integer.valueOf(autoClickProtection)
            )
        )
    }
}
