/*
 * Holds a requested size in millimetres, an image size in pixels and the layout of a grid of crop
 * cells, and lets Android pass the whole set between components as a Parcelable. writeToParcel
 * writes the ten fields in a fixed order and Creator.createFromParcel reads them back by position
 * in that same order, so the two lists must always change together.
 */
package com.fentevia.tattoogo.entity

import android.os.Parcel
import android.os.Parcelable

data class SizeCutParParamBean(
    var inputWidthMM: Float = 0.0f,
    var inputHeightMM: Float = 0.0f,
    var imgWidth: Int = 0,
    var imgHeight: Int = 0,
    var cropCellsColumns: Int = 0,
    var cropCellsRows: Int = 0,
    var cropCellsWidth: Int = 0,
    var cropCellsHeight: Int = 0,
    var cropCellsCellWidth: Int = 0,
    var cropCellsCellHeight: Int = 0,
): Parcelable {
    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes two floats and then eight ints; a field added or moved here must move identically in
     * createFromParcel, or later values shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(inputWidthMM)
        out.writeFloat(inputHeightMM)
        out.writeInt(imgWidth)
        out.writeInt(imgHeight)
        out.writeInt(cropCellsColumns)
        out.writeInt(cropCellsRows)
        out.writeInt(cropCellsWidth)
        out.writeInt(cropCellsHeight)
        out.writeInt(cropCellsCellWidth)
        out.writeInt(cropCellsCellHeight)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SizeCutParParamBean> = Creator()
    }
    class Creator: Parcelable.Creator<SizeCutParParamBean>{
        override fun createFromParcel(parcel: Parcel): SizeCutParParamBean {
            return SizeCutParParamBean(
                inputWidthMM = parcel.readFloat(),
                inputHeightMM = parcel.readFloat(),
                imgWidth = parcel.readInt(),
                imgHeight = parcel.readInt(),
                cropCellsColumns = parcel.readInt(),
                cropCellsRows = parcel.readInt(),
                cropCellsWidth = parcel.readInt(),
                cropCellsHeight = parcel.readInt(),
                cropCellsCellWidth = parcel.readInt(),
                cropCellsCellHeight = parcel.readInt()
            )
        }

        /**
         * Every slot starts as null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<SizeCutParParamBean?> {
            return arrayOfNulls(size)
        }
    }

}
