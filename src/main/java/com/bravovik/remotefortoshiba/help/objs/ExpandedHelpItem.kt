package com.bravovik.remotefortoshiba.help.objs

import android.os.Parcel
import android.os.Parcelable
import app.help2.ExpandedHelpItemCreator

/**
 * The answer under a help question: its text, and the title of the line under it (null for none).
 */
class ExpandedHelpItem(
    private val description: String?,
    private val readMoreTitle: String?,
    private val flags: Int,
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readInt())

    fun getDescription(): String? = description

    fun getReadMoreTitle(): String? = readMoreTitle

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(readMoreTitle)
        dest.writeInt(this.flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ExpandedHelpItemCreator()
    }
}
