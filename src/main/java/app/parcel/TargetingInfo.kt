package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * The search-ad part of a RequestParcel (field 10): the search query, written under id 15.
 */
class TargetingInfo(@JvmField val query: String?) : AbstractSafeParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        if (query != null) SafeParcelWriter.writeString(parcel, 15, query, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    override fun equals(other: Any?): Boolean = other is TargetingInfo && query == other.query

    override fun hashCode(): Int = query.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetingInfo> = object : Parcelable.Creator<TargetingInfo> {
            override fun createFromParcel(parcel: Parcel): TargetingInfo {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var query: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) == 15) query = SafeParcelReader.createString(parcel, header)
                    else SafeParcelReader.skipUnknownField(parcel, header)
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return TargetingInfo(query)
            }

            override fun newArray(size: Int): Array<TargetingInfo?> = arrayOfNulls(size)
        }
    }
}
