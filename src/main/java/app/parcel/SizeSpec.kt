package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * The parcelable part of a RequestParcel under field 19: one value, written under id 1.
 */
class SizeSpec(@JvmField val value: String?) : AbstractSafeParcelable() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        if (value != null) SafeParcelWriter.writeString(parcel, 1, value, false)
        SafeParcelWriter.finishObjectHeader(parcel, start)
    }

    override fun equals(other: Any?): Boolean = other is SizeSpec && value == other.value

    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeSpec> = object : Parcelable.Creator<SizeSpec> {
            override fun createFromParcel(parcel: Parcel): SizeSpec {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var value: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(header) == 1) value = SafeParcelReader.createString(parcel, header)
                    else SafeParcelReader.skipUnknownField(parcel, header)
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return SizeSpec(value)
            }

            override fun newArray(size: Int): Array<SizeSpec?> = arrayOfNulls(size)
        }
    }
}
