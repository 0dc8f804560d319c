/*
 * Parcelable holder of a list and an index. Equality and hashing use both fields, and
 * writeToParcel writes items and then index between the c.v0 call and the c.A0 call.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.internal.Intrinsics as Checks
import com.bumptech.glide.c
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable as SafeParcelBase
import java.util.Arrays

public class ListHolder(

    items: ArrayList<*>,
    @JvmField public val index: Int,

) : SafeParcelBase() {

    /**
     * Exposed as a read-only List, but it refers to the same ArrayList object that was passed in.
     */
    @JvmField public val items: List<*> = items

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ListHolder)
            return false
        return items == other.items && index == other.index

    }

    override fun hashCode(): Int {
        // Built from the same two fields that equals compares, so equal holders hash alike.
        return Arrays.hashCode(arrayOf(items, index))
    }

    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        Checks.checkNotNull(out)
        val size = c.v0(20293, out)
        c.s0(out, 1, items)
        c.B0(out, 2, 4)
        out.writeInt(index)
        c.A0(size, out)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ListHolder> = com.google.android.gms.common.internal.B_2(23)
    }
}
