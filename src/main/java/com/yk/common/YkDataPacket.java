/*
 * Turns Android bitmaps and printer settings into byte command packets, and hands received bytes
 * back for decoding, through JNI calls into the ykDataPacket native library. Each public image
 * wrapper runs the bitmap through getPrintResultBitmap (a YkUtil scaling step, then an ARGB_8888
 * step) and passes the result to a matching native encoder. It then recycles that intermediate
 * bitmap when its scale or recycle flag is true. The remaining members are native command builders
 * that return byte arrays, unpackers that take raw received bytes, and argument-less getters.
 * Because the class holds no Java fields, any state those getters read lives inside the native
 * library.
 */
package com.yk.common;

import android.graphics.Bitmap;

import com.yk.YKMsgTypeInfoV2;
import com.yk.YKPrinterInfoV2;
import com.yk.YkConstant;
import com.yk.YkMsgTypeInfo;
import com.yk.YkPaperType;
import com.yk.YkPaperTypeA4;
import com.yk.YkPrinterInfo;
import com.yk.YkTcpMsgTypeInfo;
import com.yk.YkTcpPrinterInfo;
import com.yk.YkUtil;
import com.yk.YkWifiInfo;

import java.util.ArrayList;

public class YkDataPacket {
    static {
        // This runs once, when the class is first initialised, so the first call to any member
        // loads the native library, getVersion included. If the library cannot be loaded, the JVM
        // throws UnsatisfiedLinkError and none of the methods can be used.
        System.loadLibrary("ykDataPacket");
    }
    
    public static String getVersion(){
        // The value comes from a Java constant, so it does not depend on init having been called,
        // though reaching it still triggers the library load above.
        return YkConstant.SDK_VERSION;
    }
    /**
     *
     * @param printBitmap
     * @param x
     * @param printQuality 打印质量
     * @param printWidth 打印宽度
     * @param isReverse 图片是否反转
     * @param needScale
     * @param isRecycle 是否缩放bitmap，并在生成指令后释放缩放后的bitmap
     * @return
     */
    public static byte[] getPrintImageCommand(Bitmap printBitmap,int x,int printQuality,int printWidth, boolean isReverse,boolean needScale,boolean isRecycle){
        // isRecycle doubles as the scale flag here, so asking for recycling also asks
        // getPrintResultBitmap to scale to printWidth. needScale is only forwarded to the native
        // encoder below.
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isRecycle);
        // printWidth reaches the native encoder as well as the scaling step, so both see the same
        // width.
        byte[] printImageCommand = printImage(printImage,x,printQuality,printWidth,isReverse,needScale);
        // The isRecycled check skips a bitmap that is already freed. With isRecycle false the
        // bitmap is left for the caller to manage.
        if(isRecycle && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     *
     * @param printBitmap
     * @param reverse 颜色是否反转
     * @param x
     * @param imageWidth
     * @param needScale 是否需要对bitmap进行缩放
     * @return
     */
    public static byte[] getPrintImageTP3Command(Bitmap printBitmap,int reverse, int x, int imageWidth, boolean needScale){
        // needScale both selects scaling to imageWidth and decides recycling at the end. reverse
        // is passed to the encoder as an int rather than a boolean.
        Bitmap printImage = getPrintResultBitmap(printBitmap,imageWidth,needScale);
        byte[] imageData = printImageTP3(printImage,reverse,x);
        if(needScale && !printImage.isRecycled())
            printImage.recycle();
        return imageData;
    }

    /**
     * scaleWidth sets the bitmap width before encoding, while imageWidth is a separate value
     * handed on to the native H702 encoder. The result is a list of byte arrays rather than one
     * command.
     */
    public static ArrayList<byte[]> getPrintImageH702Command(Bitmap printBitmap, int printMode,int scaleWidth, int allRefresh, int imageWidth, int x, boolean needScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,scaleWidth,needScale);
        ArrayList<byte[]> listImgData = printImageH702(printImage,printMode,allRefresh,imageWidth,x);
        if(needScale && !printImage.isRecycled())
            printImage.recycle();
        return listImgData;
    }
    
    /**
     * This follows the same flow as getPrintImageH702Command but has no x or allRefresh, and it
     * passes printDensity on each call, separately from the density given to init.
     */
    public static  ArrayList<byte[]>  getPrintImageH702SegCommand(Bitmap printBitmap, int printMode, int scaleWidth, int imageWidth,int printDensity,boolean needScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,scaleWidth,needScale);
        ArrayList<byte[]> listImgData = printImageH702Seg(printImage,printMode,imageWidth,printDensity);
        if(needScale && !printImage.isRecycled())
            printImage.recycle();
        return listImgData;
    }

    /**
     *
     * @param printBitmap
     * @param x
     * @param printQuality 打印质量
     * @param printWidth 打印宽度
     * @param isRecycle 是否缩放bitmap，并在生成指令后释放缩放后的bitmap
     * @return
     */
    public static byte[] getPrintSlowWholeImageCommand(Bitmap printBitmap,int x,int printQuality, int printWidth, boolean isRecycle){
        // As in getPrintImageCommand, isRecycle selects both scaling to printWidth and the later
        // recycling. Unlike there, printWidth is not passed on to the slow whole-image encoder.
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isRecycle);
        byte[] printImageCommand = printSlowWholeImage(printImage,x,printQuality);
        if(isRecycle && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * x, y and isReverse go straight to the encoder, while isRecycle again controls both scaling
     * and freeing the intermediate bitmap.
     */
    public static byte[] getTcpPrintImageCommand(Bitmap printBitmap,int x, int y, int printWidth,boolean isReverse,boolean isRecycle) {
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isRecycle);
        byte[] imageData = tcpPrintImage(printImage,x,y,isReverse);
        if(isRecycle && !printImage.isRecycled())
            printImage.recycle();
        return imageData;
    }
    /**
     *funtion：打印整张图片
     *
     *@param printBitmap
     *@param yOffset y轴方向偏移的像素
     *@param feedLength 打印完成后的进退纸时的长度，单位是像素，长度为feedLength * 0.125mm
     *@param printWidth 打印宽度
     *@param isReverse false 正常打印，true：反色打印
     *@param needScale 是否需要对bitmap进行缩放
     *@return
     */
    public static byte[] getPrintWholeImageCommand(Bitmap printBitmap,int yOffset,int feedLength,int printWidth,boolean isReverse,boolean needScale){
        // feedLength counts units of 0.125 mm, so a value of 80 feeds 10 mm. yOffset and
        // feedLength reach printWholeImage unchanged.
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,needScale);
        byte[] printImageCommand = printWholeImage(printImage,yOffset,feedLength,isReverse);
        if(needScale && !printImage.isRecycled())
            printImage.recycle();
        return  printImageCommand;
    }

    /**
     * 按需缩放bitmap并转换为ARGB_8888格式的打印图片。
     * @param bitmap
     * @param bitmapWidth
     * @param isScale
     * @return
     */
    private static Bitmap getPrintResultBitmap(Bitmap bitmap,int bitmapWidth,boolean isScale){
        // The same isScale flag is handed to both YkUtil calls. Every public wrapper reuses that
        // flag to decide whether to recycle the returned bitmap, so the flag's meaning must stay
        // in step across all three places.
        Bitmap printImage = YkUtil.scalingBitmap(bitmap,bitmapWidth,isScale);
        return YkUtil.getPrintBitmapWithARGB_8888(printImage,isScale);
    }

    /**
     * This overloads the native method of the same name. Java picks the native one by its
     * parameter list, which has no printWidth or isNeedScale, so those two arguments are used up
     * here before the call.
     */
    public static byte[] getPrintImageBQ1Command(Bitmap printBitmap, int imageWidth, int x, int printWidth,float space_a,float space_b, boolean invert,boolean isReverse,int copyLeft, boolean isFeedToAfter,boolean isNeedScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getPrintImageBQ1Command(printImage,imageWidth,x, space_a,space_b, invert,isReverse,copyLeft, isFeedToAfter);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }
    
    /**
     * Wraps the native overload without printWidth or isNeedScale; the other arguments pass
     * straight through in the same order.
     */
    public static byte[] getTcpLanPrintD82Command(Bitmap printBitmap, int x, int y, int printWidth, boolean isRefresh, boolean isReverse, boolean isFeedToAfter, int copyLeft,boolean isNeedScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getTcpLanPrintD82Command(printImage,x,y,isRefresh,isReverse,isFeedToAfter,copyLeft);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * Cloud counterpart of the LAN wrapper above, with no isFeedToAfter argument; it uses the same
     * scale-then-recycle pattern keyed on isNeedScale.
     */
    public static byte[] getTcpCloudPrintD82Command(Bitmap printBitmap, int x, int y, int printWidth, boolean isRefresh,boolean isReverse, int copyLeft,boolean isNeedScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getTcpCloudPrintD82Command(printImage,x,y,isRefresh,isReverse,copyLeft);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * Despite the general name, this calls the separated-image native encoder
     * getPrintSepImgWithTypeCommand and forwards gainValue. getPrintConImgWithTypeCommand has no
     * wrapper in this class.
     */
    public static byte[] getPrintImgWithTypeCommand(String tip,Bitmap printBitmap,int x,int printQuality,boolean isRefresh, boolean isReverse, boolean isFeedToAfter,float gainValue,float offsetValue,int printWidth,boolean isNeedScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getPrintSepImgWithTypeCommand(tip,printImage,x,printQuality,isRefresh,isReverse,isFeedToAfter,gainValue,offsetValue);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * Arguments reach the native overload by position, so inkPrintingDistance lands in the native
     * parameter named middleGapDistance. Keep the order identical when editing either signature.
     */
    public static byte[] getPrintLabelWithTypeAndPaperCommand(String tip,Bitmap printBitmap,int x, int printQuality, boolean isRefresh, boolean isReverse, boolean isFeedToAfter, float gainValue, float offsetValue, float beforeGapDistance, float afterGapDistance, float inkPrintingDistance, int nType, float maxGapDistance, float labelDistance, int printWidth, boolean isNeedScale){
        Bitmap printImage = getPrintResultBitmap(printBitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getPrintLabelWithTypeAndPaperCommand(tip,printImage,x,printQuality,isRefresh,isReverse,isFeedToAfter,gainValue,offsetValue,beforeGapDistance,afterGapDistance,inkPrintingDistance,nType,maxGapDistance,labelDistance);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * This is the only route to the private native encoder of the same name, which code outside
     * this class cannot call directly.
     */
    public static byte[] getPrintImageP82Command(Bitmap bitmap, int x, int printQuality, int printWidth, float offsetValue, boolean isNeedScale) {
        Bitmap printImage = getPrintResultBitmap(bitmap,printWidth,isNeedScale);
        byte[] printImageCommand = getPrintImageP82Command(printImage,x,printQuality,offsetValue);
        if(isNeedScale && !printImage.isRecycled())
            printImage.recycle();
        return printImageCommand;
    }

    /**
     * init and release take or return no handle, so whatever they set up or free is held inside
     * the native library.
     */
    public static native void    init(int printDensity);
    public static native void    release();
    /**
     * The unpackers return nothing. dataLength is passed apart from the array, so the byte count
     * handed to native code is the caller's value, not data.length.
     */
    public static native void    unPkgMsg(byte[] data, int dataLength);
    public static native void    unPkgMsg2(byte[] data, int dataLength, YkMsgTypeInfo typeInfo);
    public static native void unPkgMsgD82(byte[] data, int dataLength,YKMsgTypeInfoV2 typeInfo);
    public static native void    unPkgTcpMsg(byte[] data, int dataLength, YkTcpMsgTypeInfo typeInfo);
    public static native byte[]  getPrinterStatusCommand();
    public static native byte[]  getPaperTypeCommand();
    /**
     * These getters take no arguments, so the values they return can only come from state kept in
     * the native library.
     */
    public static native YkPaperType getPaperType();
    public static native YkPaperTypeA4 getPaperTypeA4();
    public static native byte[]  getFirmwareVersionCommand();

    public static native byte[]  getFirmwareVersionD82Command();
    public static native byte[]  getWifiConfigCommand();
    public static native byte[]  getSetWifiConfigCommand(String ssid, String password);
    public static native byte[]  getScanWifiCommand();
    public static native byte[]  getBleTokenBytesCommand();
    public static native byte[]  getServerConfigCommand();
    public static native byte[]  getTcpPrinterInfoCommand();
    public static native byte[]  getCutCommand();
    public static native byte[]  getPrintRequestA01Command();
    public static native byte[]  getPrintCancelA01Command();
    public static native byte[]  getPrintRequestNoBlockP82Command();
    public static native byte[]  getTcpLanPrintRequestD82NoBlockCommand();
    public static native byte[]  getPrintRequestEndCommand();
    public static native byte[]  getPrintBlankLineCommand(float p_modifyfRunLength);
    public static native byte[]  getTcpLanPrintRequestD82Command();
    public static native byte[]  getTcpLanPrintCloseD82Command();
    public static native byte[]  getTcpStartOfDataCommand();
    public static native byte[]  getTcpEndOfDataCommand();
    public static native byte[]  setSerialNumberCommand(String serialNumber);
    public static native byte[]  getSnCommand();
    
    public static native byte[]  getSyncTimeCommand(long timestamp);
    public static native byte[]  getAutoSyncTimeCommand();
    public static native byte[] getSetBltNameCommand(String bltName);

    public static native byte[] getLanguageTypeCommand();
    public static native byte[] getSetLanguageTypeCommand(int language);
    public static native byte[] getAlignAfterCancelCommand(String tip);

    public static native byte[]  getSetPaperSizeCommand(int paperSize);
    public static native byte[]  getGetAutoOffTimeCommand();
    public static native byte[]  getSetAutoOffTimeCommand(int timeOut);
    
    public static native byte[]   getLcdSleepTimeCommand();
    public static native byte[]   getSetLcdSleepTimeCommand(int timeOut);
    public static native byte[]   getSetCalibSwitchCommand(boolean isOpenSwitch);
    public static native byte[]  getCalibSwitchCommand();
    public static native byte[]  getGetRtcTimeCommand();
    /**
     * The Wi-Fi list and the printer-info getters likewise take no input and read native state.
     */
    public static native ArrayList<YkWifiInfo> getWifiList();
    public static native YkPrinterInfo   getPrinterInfo();
    public static native YKPrinterInfoV2   getPrinterInfoV2();
    public static native YkTcpPrinterInfo   getTcpPrinterInfo();

    public static native byte[]          getStartUpgradeFirmwareCommand();
    /**
     * This returns a list of byte arrays built from one buffer, whereas
     * getFirmwareDataUpdateWithoutACK returns a single array for the same kind of input.
     */
    public static native ArrayList<byte[]> getFirmwareData(byte[] data, int dataLength);
    
    public static native byte[]          getFirmwareDataUpdateWithoutACK(byte[] data, int dataLength);
    public static native ArrayList<byte[]> getFirmwareDataH702(byte[] data, int dataLength);
    public static native byte[]            getVerifyAndUpgradeCommand();
    public static native byte[]            getH702MUCCommand();
    public static native byte[]            getH702MTUCommand();

    public static native byte[] getSetServerConfigCommand(String host,int port);
    public static native int getYkPrinterCodeMethod();
    /**
     * These are public raw encoders. Calling them directly skips the scaling, ARGB_8888 conversion
     * and recycling that the wrappers above perform, so the caller must prepare and free the
     * bitmap.
     */
    public static native byte[] printImage(Bitmap printBitmap, int x, int printQuality, int printWidth, boolean isReverse, boolean needScale);
    public static native byte[] printImageTP3(Bitmap printBitmap, int reverse, int x);
    public static native ArrayList<byte[]> printImageH702(Bitmap printBitmap, int printMode, int allRefresh, int imageWidth, int x);
    public static native ArrayList<byte[]> printImageH702Seg(Bitmap printBitmap, int printMode,int imageWidth, int printDensity);
    public static native byte[] printSlowWholeImage(Bitmap printBitmap, int x, int printQuality);
    public static native byte[] tcpPrintImage(Bitmap printBitmap, int x, int y, boolean isReverse);

    public static native byte[] getTcpLanPrintD82Command(Bitmap printBitmap, int x, int y, boolean isRefresh, boolean isReverse, boolean isFeedToAfter, int copyLeft);
    public static native byte[] getTcpCloudPrintD82Command(Bitmap printBitmap, int x, int y, boolean isRefresh, boolean isReverse, int copyLeft);
    /**
     * funtion：打印整张图片
     *
     *@param printBitmap
     *@param yOffset y轴方向偏移的像素
     *@param feedLength 打印完成后的进退纸时的长度，单位是像素，长度为feedLength * 0.125mm
     *@param isReverse false：正常打印；true：反色打印
     *@return
     */
    public static native byte[] printWholeImage(Bitmap printBitmap, int yOffset, int feedLength, boolean isReverse);

    public static native byte[] getPrintImageBQ1Command(Bitmap printBitmap, int imageWidth, int x,float space_a,float space_b,boolean invert,boolean isReverse,int copyLeft,boolean isFeedToAfter);
    //HP1
    public static native byte[] getPrintLabelConImgWithEdgeAlignmentHP1Command(Bitmap printBitmap,int x, int y,int offsetValue,int copyLeft);

    /**
     * This HP1 separated-label encoder takes three float spacings. Like the other HP1, HP2 and HP6
     * encoders below, it has no Java wrapper and takes the bitmap exactly as given.
     */
    public static native byte[] getPrintLabelSepImgWithEdgeAlignmentHP1Command(Bitmap printBitmap, int x, int y, float space_a, float space_b,float space_c, int copyLeft);
    public static native byte[] getPrintLabelConPaperCommand(Bitmap printBitmap,int x,int y,boolean needFeedback,int gapValue,int offsetValue);
    public static native byte[] getPrintLabelPaperCommand(Bitmap printBitmap,int x,int y,int nPulseCount,float space_a,float space_b);
    
    //HP2
    public static native byte[] getPrintLabelPaperWithFeedbackCommand(Bitmap printBitmap, int x, int y, int copyLeft, float space_a,boolean needFeedback, boolean invert, boolean isFeedToAfter, float space_b);
    /**
     * The HP2 variant adds needFeedback, invert and isFeedToAfter to the three spacings, and takes
     * copyLeft last rather than before the spacings as in the HP2 paper method above.
     */
    public static native byte[] getPrintLabelSepImgWithEdgeAlignmentHP2Command(Bitmap printBitmap, int x, int y, float space_a, float space_b,boolean needFeedback, boolean invert, boolean isFeedToAfter, float space_c, int copyLeft);
    public static native byte[] getPrintLabelConImgWithEdgeAlignmentHP2Command(Bitmap printBitmap, int x, int y, boolean needFeedback, int gapValue, int offsetValue, int copyLeft);
    
    //HP6
    public static native byte[] getPrintLabelPaperTP6Command(Bitmap printBitmap, int x, int y, int copyLeft, float space_a, boolean invert, boolean isFeedToAfter, float space_b);
    /**
     * The HP6 continuous encoder takes no gap or offset values, only the feedback and invert flags
     * and copyLeft.
     */
    public static native byte[] getPrintLabelConImgWithEdgeAlignmentHP6Command(Bitmap printBitmap,int x, int y,boolean needFeedback,boolean invert, int copyLeft);
    
    /**
     * This is the continuous counterpart of getPrintSepImgWithTypeCommand: it takes the same
     * leading arguments but has no gainValue.
     */
    public static native byte[] getPrintConImgWithTypeCommand(String tip,Bitmap printBitmap,int x,int printQuality,boolean isRefresh, boolean isReverse, boolean isFeedToAfter,float offsetValue);
    public static native byte[] getPrintSepImgWithTypeCommand(String tip, Bitmap printBitmap, int x, int printQuality, boolean isRefresh, boolean isReverse, boolean isFeedToAfter, float gainValue, float offsetValue);
    public static native byte[] getPrintLabelWithTypeAndPaperCommand(String tip,Bitmap printBitmap,int x, int printQuality, boolean isRefresh, boolean isReverse, boolean isFeedToAfter, float gainValue, float offsetValue, float beforeGapDistance, float afterGapDistance, float middleGapDistance, int nType, float maxGapDistance, float labelDistance);

    /**
     * Being private, this native method is reached only through the six-argument public wrapper
     * getPrintImageP82Command, which prepares the bitmap first.
     */
    private static native byte[] getPrintImageP82Command(Bitmap bitmap, int x, int printQuality, float offsetValue);
}
