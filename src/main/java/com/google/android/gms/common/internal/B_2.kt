package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import parcel.ListHolder

/**
 * Parcelable creator of a safe-parcel class, selected by id; 23 reads a ListHolder as its
 * writeToParcel writes it: field 1 the items (a plain parcel list), field 2 the index.
 */
class B_2(private val id: Int) : Parcelable.Creator<ListHolder> {

    override fun createFromParcel(parcel: Parcel): ListHolder {
        val end = SafeParcelReader.validateObjectHeader(parcel)
        val items = ArrayList<Any?>()
        var index = 0
        while (parcel.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(parcel)
            when (SafeParcelReader.getFieldId(header)) {
                1 -> SafeParcelReader.readList(parcel, header, items, ListHolder::class.java.classLoader)
                2 -> index = SafeParcelReader.readInt(parcel, header)
                else -> SafeParcelReader.skipUnknownField(parcel, header)
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end)
        return ListHolder(items, index)
    }

    override fun newArray(size: Int): Array<ListHolder?> = arrayOfNulls(size)
}
