/*
 * Holds one image's PDF settings: original size and path, an optional line-art path with its
 * tuning values, the display mode, and the puzzle cut mode with its two parameter beans. It is
 * parcelled by hand, so writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * including the nested beans, which serialise themselves.
 */
package com.fentevia.tattoogo.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class PdfInfoBean(
    var position: Int = 0,

    /** 图片原始宽px */
    var originalWidthPx: Int = 0,

    /** 图片原始高px */
    var originalHeightPx: Int = 0,

    /** 原图路径 */
    var originalPath: String = "",

    /** 线稿图路径 */
    var lineArtPath: String = "",

    // region 线稿参数信息参数
    /** 线稿细节度 */
    var lineArtDetail: Int = 1,
    /** 线稿干净度 */
    var lineArtClean: Int = 1,
    /** 线稿宽度 */
    var lineArtWidth: Int = 1,
    // endregion

    /** 使用图片无特殊处理 或 自动背景处理，显示为原图，其他则显示为线稿图 */
    var isOriginalImageMode: Boolean? = null,

    // region 拼图相关
    /** 拼图类型 */
    var type: Int = Type.DEFAULT,
    /** 图片切分参数 */
    var sizeCutParParamBean: SizeCutParParamBean = SizeCutParParamBean(),
    /** 图片等距切分参数 */
    var equalCutParParamBean: EqualCutParParamBean = EqualCutParParamBean(),
    // endregion
) : Parcelable {

    /** 获取pdf使用的图片path，线稿模式且有线稿图时为线稿图，否则为原图 */
    val usePath: String get() =
        if (isOriginalImageMode != null && isOriginalImageMode == false) {
            // Only an explicit false selects line art, and even then an empty lineArtPath falls
            // back to the original; null and true both give originalPath.
            if (lineArtPath.isNotEmpty()) lineArtPath else originalPath
        } else {
            originalPath
        }

    interface Type {
        companion object {
            /** 默认列表 */
            const val DEFAULT = 0

            /** 大小切分模式 */
            const val SIZE_CUT = 1

            /** 等距切分模式 */
            const val EQUAL_CUT = 2
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(originalWidthPx)
        parcel.writeInt(originalHeightPx)
        parcel.writeString(originalPath)
        parcel.writeString(lineArtPath)
        parcel.writeInt(lineArtDetail)
        parcel.writeInt(lineArtClean)
        parcel.writeInt(lineArtWidth)
        // A nullable Boolean takes one or two ints. Null writes just 0. Otherwise the inner
        // writeInt(1) runs first as a presence marker, then 1 is written for true or 0 for false.
        parcel.writeInt(isOriginalImageMode?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        parcel.writeInt(type)
        // Nested beans are appended in place, so createFromParcel must read them back in this same
        // order.
        sizeCutParParamBean.writeToParcel(parcel, flags)
        equalCutParParamBean.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PdfInfoBean> {
        override fun createFromParcel(parcel: Parcel): PdfInfoBean {
            return PdfInfoBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // Reads the second int only when the presence marker was nonzero, so null
                    // round-trips as null.
                    parcel.readInt() != 0
                },
                parcel.readInt(),
                SizeCutParParamBean.CREATOR.createFromParcel(parcel),
                parcelableCreator<EqualCutParParamBean>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PdfInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
