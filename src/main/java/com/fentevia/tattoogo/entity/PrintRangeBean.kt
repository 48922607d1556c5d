/*
 * Pairs an image path with a selection flag and parcels both by hand, string first, then int.
 */
package com.fentevia.tattoogo.entity

import android.os.Parcel
import android.os.Parcelable

data class PrintRangeBean(
    var path: String,
    var isSelect: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(path)
            // The Boolean is stored as an int, which the read side turns back into true when
            // nonzero.
            writeInt(if (isSelect) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrintRangeBean> {
        override fun createFromParcel(parcel: Parcel): PrintRangeBean {
            return PrintRangeBean(
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PrintRangeBean?> {
            return arrayOfNulls(size)
        }
    }
}
