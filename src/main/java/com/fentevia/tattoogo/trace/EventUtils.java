/*
 * Holds string constants for analytics. EVENTS names events grouped by prefixes such as FreeEdit,
 * SinglePrint, Home and ImageCut, and KEYS names bundle parameters.
 */
package com.fentevia.tattoogo.trace;

public class EventUtils {

    /**
     * Interface fields are implicitly public static final, so each is a compile-time constant
     * copied into the classes that use it. After changing a value, recompile those classes as
     * well.
     */
    public interface EVENTS{
        String FreeEdit = "FreeEdit";
        String FreeEdit_Image_Crop = "FreeEdit_Image_Crop";
        String FreeEdit_Image_Size = "FreeEdit_Image_Size";
        String FreeEdit_Image_Size_Lock = "FreeEdit_Image_Size_Lock";
        String FreeEdit_Image_Size_Reset ="FreeEdit_Image_Size_Reset";
        String FreeEdit_Image_Adjust ="FreeEdit_Image_Adjust";
        String FreeEdit_Image_Rotate ="FreeEdit_Image_Rotate";
        String FreeEdit_Image_Erase ="FreeEdit_Image_Erase";
        String FreeEdit_Image_Change_to_Line ="FreeEdit_Image_Change_to_Line ";
        String FreeEdit_Font="FreeEdit_Font";
        String FreeEdit_Image_Add="FreeEdit_Image_Add";

        String SinglePrint = "SinglePrint";
        String SinglePrint_Change_to_Line = "SinglePrint_Change_to_Line";
        String SinglePrint_Image_Replace = "SinglePrint_Image_Replace";

        String Home_Material_Select = "Home_Material_Select";

        String Home_Device_Switch="Home_Device_Switch";
        String Home_Device_Search_BluetoothAddress= "Home_Device_Search_BluetoothAddress";
        String Home_Device_ConnectSuccess= "Home_Device_ConnectSuccess";
        String Home_Device_ConnectSuccess_SN= "Home_Device_ConnectSuccess_SN";
        String FreeEdit_Download = "FreeEdit_Download";
        String SinglePrint_Download = "SinglePrint_Download";

        String ImageCut = "ImageCut";
        String ImageCutEqual = "ImageCutEqual";
        String ImageCut_Change_to_Line = "ImageCut_Change_to_Line";
        String ImageCut_Size_Lock = "ImageCut_Size_Lock";
        String ImageCut_Size_Reset = "ImageCut_Size_Reset";
        String ImageCut_Download = "ImageCut_Download";
        String ImageCut_Size = "ImageCut_Size";
    }
    /**
     * Used as Bundle keys, these map to one value each; putting a second value under the same key
     * replaces the first.
     */
    public interface KEYS{
        String Key_Mac="Key_Mac";
        String Key_Sn="Key_Sn";
        String Key_Name="Key_Name";
        String Key_Material="Key_Material";
    }
}
