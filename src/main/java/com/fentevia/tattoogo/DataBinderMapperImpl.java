/*
 * Maps this module's 76 layout resources to the binding objects for their views, and answers the
 * reverse lookups the data-binding runtime asks for. A static table turns each R.layout id into a
 * dense internal id from 1 to 76. getDataBinder uses that id to pick one of two switch methods,
 * which check the root view's tag against one exact string and build the matching BindingImpl. The
 * View[] overload serves only the layouts whose bindings take a view array. getLayoutId and
 * convertBrIdToString read two tables that are filled on first use, and collectDependencies
 * returns four further mappers.
 */
package com.fentevia.tattoogo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentevia.tattoogo.databinding.ActivityBleDeviceConnectionBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityCroppingBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityDefinedBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityDeviceDetailsBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityDimensionModificationBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityFreedomToEditBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityFrequentlyAskedBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityLineArtBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentCutBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentDetailBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPdfDocumentListBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPermissionManagementBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPictureCuttingBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPictureCuttingEqualBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPictureErasureBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPrintPreviewBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityPrintRangeBindingImpl;
import com.fentevia.tattoogo.databinding.ActivitySingleImagePrintingBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityTattooPreviewBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityUsercroppingBindingImpl;
import com.fentevia.tattoogo.databinding.ActivityWebBindingImpl;
import com.fentevia.tattoogo.databinding.FragmentFontLibraryBindingImpl;
import com.fentevia.tattoogo.databinding.FragmentPdfDocumentDetailBindingImpl;
import com.fentevia.tattoogo.databinding.FragmentPrintPreviewBindingImpl;
import com.fentevia.tattoogo.databinding.FragmentTattooLibraryBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceConnectionHistoryBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceConnectionHistoryTitleBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceFoundBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceFoundTitleBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceNotFoundBindingImpl;
import com.fentevia.tattoogo.databinding.ItemBleDeviceSearchingBindingImpl;
import com.fentevia.tattoogo.databinding.ItemContentBindingImpl;
import com.fentevia.tattoogo.databinding.ItemFontMaterialBindingImpl;
import com.fentevia.tattoogo.databinding.ItemLabelAttributeBindingImpl;
import com.fentevia.tattoogo.databinding.ItemPdfDocumentBindingImpl;
import com.fentevia.tattoogo.databinding.ItemPermissionManagementBindingImpl;
import com.fentevia.tattoogo.databinding.ItemPrintPreviewBindingImpl;
import com.fentevia.tattoogo.databinding.ItemPrintRangeBindingImpl;
import com.fentevia.tattoogo.databinding.ItemTattooLibraryTitleBindingImpl;
import com.fentevia.tattoogo.databinding.ItemTattooMaterialBindingImpl;
import com.fentevia.tattoogo.databinding.ItemTitleBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutAddMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutAddTattooMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutAdjustFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutBaseControlBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutDrawingBoardBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutFreedomEditMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutFreedomEditTextFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutFunctionEditTextViewBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutFunctionProgressCounterViewBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutFunctionSelectViewBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutPictureCuttingEqualMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutPictureCuttingMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutReplaceMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutRotateFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutSingleImagePrintingMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutSwitchBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutTattooPreviewMaterialFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.LayoutTearingTutorialBindingImpl;
import com.fentevia.tattoogo.databinding.PopupConfirmBindingImpl;
import com.fentevia.tattoogo.databinding.PopupDeviceModifyRemarkBindingImpl;
import com.fentevia.tattoogo.databinding.PopupDeviceStatusWarnBindingImpl;
import com.fentevia.tattoogo.databinding.PopupImportFileBindingImpl;
import com.fentevia.tattoogo.databinding.PopupPrintDesityBindingImpl;
import com.fentevia.tattoogo.databinding.PopupPrintProgressBindingImpl;
import com.fentevia.tattoogo.databinding.PopupTattooLibraryBindingImpl;
import com.fentevia.tattoogo.databinding.TitleBarLayoutBindingImpl;
import com.fentevia.tattoogo.databinding.TitleViewDownloadPrintBindingImpl;
import com.fentevia.tattoogo.databinding.TitleViewFreedomToEditBindingImpl;
import com.fentevia.tattoogo.databinding.TitleViewIconBindingImpl;
import com.fentevia.tattoogo.databinding.ViewAdjustLabelPropertiesBindingImpl;
import com.fentevia.tattoogo.databinding.ViewConfirmHeaderBindingImpl;
import com.fentevia.tattoogo.databinding.ViewFunctionProgressCounterBindingImpl;
import com.fentevia.tattoogo.databinding.ViewItemFunctionBindingImpl;
import com.fentevia.tattoogo.databinding.XlabelViewTextBindingImpl;
import com.fentevia.tattoogo.databinding.XprickViewPictureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once when its class initializes, so
 * any instance answers the same way. Adding a layout means keeping four places in step: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method that covers its id,
 * and a tag entry in InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder
 * return null for that layout, and leaving out the tag entry makes getLayoutId return 0 for its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of this module's layouts". No layout may therefore take id
   * 0. The ids run with no gaps, in alphabetical order of the layout names.
   */
  private static final int LAYOUT_ACTIVITYBLEDEVICECONNECTION = 1;

  private static final int LAYOUT_ACTIVITYCROPPING = 2;

  private static final int LAYOUT_ACTIVITYDEFINED = 3;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 4;

  private static final int LAYOUT_ACTIVITYDIMENSIONMODIFICATION = 5;

  private static final int LAYOUT_ACTIVITYFREEDOMTOEDIT = 6;

  private static final int LAYOUT_ACTIVITYFREQUENTLYASKED = 7;

  private static final int LAYOUT_ACTIVITYLINEART = 8;

  private static final int LAYOUT_ACTIVITYPDFDOCUMENTCUT = 9;

  private static final int LAYOUT_ACTIVITYPDFDOCUMENTDETAIL = 10;

  private static final int LAYOUT_ACTIVITYPDFDOCUMENTLIST = 11;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGEMENT = 12;

  private static final int LAYOUT_ACTIVITYPICTURECUTTING = 13;

  private static final int LAYOUT_ACTIVITYPICTURECUTTINGEQUAL = 14;

  private static final int LAYOUT_ACTIVITYPICTUREERASURE = 15;

  private static final int LAYOUT_ACTIVITYPRINTPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYPRINTRANGE = 17;

  private static final int LAYOUT_ACTIVITYSINGLEIMAGEPRINTING = 18;

  private static final int LAYOUT_ACTIVITYTATTOOPREVIEW = 19;

  private static final int LAYOUT_ACTIVITYUSERCROPPING = 20;

  private static final int LAYOUT_ACTIVITYWEB = 21;

  /**
   * Fragment layouts take ids 22 to 25, continuing the same sequence; only the numeric value
   * matters for dispatch, not the name prefix.
   */
  private static final int LAYOUT_FRAGMENTFONTLIBRARY = 22;

  private static final int LAYOUT_FRAGMENTPDFDOCUMENTDETAIL = 23;

  private static final int LAYOUT_FRAGMENTPRINTPREVIEW = 24;

  private static final int LAYOUT_FRAGMENTTATTOOLIBRARY = 25;

  /**
   * Ids 26 to 41 cover the item layouts; of these, only LAYOUT_ITEMCONTENT (32) and
   * LAYOUT_ITEMTITLE (41) have bindings built from a View array.
   */
  private static final int LAYOUT_ITEMBLEDEVICECONNECTIONHISTORY = 26;

  private static final int LAYOUT_ITEMBLEDEVICECONNECTIONHISTORYTITLE = 27;

  private static final int LAYOUT_ITEMBLEDEVICEFOUND = 28;

  private static final int LAYOUT_ITEMBLEDEVICEFOUNDTITLE = 29;

  private static final int LAYOUT_ITEMBLEDEVICENOTFOUND = 30;

  private static final int LAYOUT_ITEMBLEDEVICESEARCHING = 31;

  private static final int LAYOUT_ITEMCONTENT = 32;

  private static final int LAYOUT_ITEMFONTMATERIAL = 33;

  private static final int LAYOUT_ITEMLABELATTRIBUTE = 34;

  private static final int LAYOUT_ITEMPDFDOCUMENT = 35;

  private static final int LAYOUT_ITEMPERMISSIONMANAGEMENT = 36;

  private static final int LAYOUT_ITEMPRINTPREVIEW = 37;

  private static final int LAYOUT_ITEMPRINTRANGE = 38;

  private static final int LAYOUT_ITEMTATTOOLIBRARYTITLE = 39;

  private static final int LAYOUT_ITEMTATTOOMATERIAL = 40;

  private static final int LAYOUT_ITEMTITLE = 41;

  /**
   * From id 42 the layout_ entries begin; most of them up to id 58 use the array form of their
   * binding constructor, and the exceptions are 46, 49, 50 and 51.
   */
  private static final int LAYOUT_LAYOUTADDMATERIALFUNCTION = 42;

  private static final int LAYOUT_LAYOUTADDTATTOOMATERIALFUNCTION = 43;

  private static final int LAYOUT_LAYOUTADJUSTFUNCTION = 44;

  private static final int LAYOUT_LAYOUTBASECONTROL = 45;

  private static final int LAYOUT_LAYOUTDRAWINGBOARD = 46;

  private static final int LAYOUT_LAYOUTFREEDOMEDITMATERIALFUNCTION = 47;

  private static final int LAYOUT_LAYOUTFREEDOMEDITTEXTFUNCTION = 48;

  private static final int LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW = 49;

  /**
   * Id 50 is the last handled by internalGetViewDataBinding0, since (50 - 1) / 50 is 0 in integer
   * division.
   */
  private static final int LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW = 50;

  /**
   * Id 51 is the first handled by internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   * Renumbering a layout across this boundary means moving its case to the other switch method as
   * well; otherwise getDataBinder returns null for it.
   */
  private static final int LAYOUT_LAYOUTFUNCTIONSELECTVIEW = 51;

  private static final int LAYOUT_LAYOUTPICTURECUTTINGEQUALMATERIALFUNCTION = 52;

  private static final int LAYOUT_LAYOUTPICTURECUTTINGMATERIALFUNCTION = 53;

  private static final int LAYOUT_LAYOUTREPLACEMATERIALFUNCTION = 54;

  private static final int LAYOUT_LAYOUTROTATEFUNCTION = 55;

  private static final int LAYOUT_LAYOUTSINGLEIMAGEPRINTINGMATERIALFUNCTION = 56;

  private static final int LAYOUT_LAYOUTSWITCH = 57;

  private static final int LAYOUT_LAYOUTTATTOOPREVIEWMATERIALFUNCTION = 58;

  private static final int LAYOUT_LAYOUTTEARINGTUTORIAL = 59;

  /**
   * Popup layouts occupy ids 60 to 66; all of them fall in the second switch method and are built
   * from a bare root view.
   */
  private static final int LAYOUT_POPUPCONFIRM = 60;

  private static final int LAYOUT_POPUPDEVICEMODIFYREMARK = 61;

  private static final int LAYOUT_POPUPDEVICESTATUSWARN = 62;

  private static final int LAYOUT_POPUPIMPORTFILE = 63;

  private static final int LAYOUT_POPUPPRINTDESITY = 64;

  private static final int LAYOUT_POPUPPRINTPROGRESS = 65;

  private static final int LAYOUT_POPUPTATTOOLIBRARY = 66;

  /**
   * Ids 67 to 70 are the title layouts. title_bar_layout (67) takes a bare view, while the three
   * title_view layouts (68, 69, 70) take a View array.
   */
  private static final int LAYOUT_TITLEBARLAYOUT = 67;

  private static final int LAYOUT_TITLEVIEWDOWNLOADPRINT = 68;

  private static final int LAYOUT_TITLEVIEWFREEDOMTOEDIT = 69;

  private static final int LAYOUT_TITLEVIEWICON = 70;

  private static final int LAYOUT_VIEWADJUSTLABELPROPERTIES = 71;

  private static final int LAYOUT_VIEWCONFIRMHEADER = 72;

  private static final int LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER = 73;

  private static final int LAYOUT_VIEWITEMFUNCTION = 74;

  private static final int LAYOUT_XLABELVIEWTEXT = 75;

  /**
   * Highest id, 76. Since (76 - 1) / 50 is 1, it stays in the second method. An id above 100 would
   * compute a block of 2, match no case in getDataBinder and return null.
   */
  private static final int LAYOUT_XPRICKVIEWPICTURE = 76;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. It is sized for 76
   * entries, one per constant. Resource ids of other modules' layouts are not keys, so their
   * lookups read back 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Filled once when the outer class initializes, so the table is complete before any
    // getDataBinder call can read it. Each put pairs one resource id with one constant, and the
    // order of the puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_device_connection, LAYOUT_ACTIVITYBLEDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cropping, LAYOUT_ACTIVITYCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_defined, LAYOUT_ACTIVITYDEFINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dimension_modification, LAYOUT_ACTIVITYDIMENSIONMODIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_freedom_to_edit, LAYOUT_ACTIVITYFREEDOMTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_frequently_asked, LAYOUT_ACTIVITYFREQUENTLYASKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_art, LAYOUT_ACTIVITYLINEART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_document_cut, LAYOUT_ACTIVITYPDFDOCUMENTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_document_detail, LAYOUT_ACTIVITYPDFDOCUMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_document_list, LAYOUT_ACTIVITYPDFDOCUMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_management, LAYOUT_ACTIVITYPERMISSIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_cutting, LAYOUT_ACTIVITYPICTURECUTTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_cutting_equal, LAYOUT_ACTIVITYPICTURECUTTINGEQUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_erasure, LAYOUT_ACTIVITYPICTUREERASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_preview, LAYOUT_ACTIVITYPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_range, LAYOUT_ACTIVITYPRINTRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_image_printing, LAYOUT_ACTIVITYSINGLEIMAGEPRINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tattoo_preview, LAYOUT_ACTIVITYTATTOOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usercropping, LAYOUT_ACTIVITYUSERCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_library, LAYOUT_FRAGMENTFONTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_document_detail, LAYOUT_FRAGMENTPDFDOCUMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_preview, LAYOUT_FRAGMENTPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tattoo_library, LAYOUT_FRAGMENTTATTOOLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_connection_history, LAYOUT_ITEMBLEDEVICECONNECTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_connection_history_title, LAYOUT_ITEMBLEDEVICECONNECTIONHISTORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_found, LAYOUT_ITEMBLEDEVICEFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_found_title, LAYOUT_ITEMBLEDEVICEFOUNDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_not_found, LAYOUT_ITEMBLEDEVICENOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_device_searching, LAYOUT_ITEMBLEDEVICESEARCHING);
    // item_content maps to 32. The single-view path wraps its root in a one-element array, and the
    // View[] overload passes the whole array through.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font_material, LAYOUT_ITEMFONTMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label_attribute, LAYOUT_ITEMLABELATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pdf_document, LAYOUT_ITEMPDFDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_management, LAYOUT_ITEMPERMISSIONMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_preview, LAYOUT_ITEMPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_range, LAYOUT_ITEMPRINTRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tattoo_library_title, LAYOUT_ITEMTATTOOLIBRARYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tattoo_material, LAYOUT_ITEMTATTOOMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_material_function, LAYOUT_LAYOUTADDMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_tattoo_material_function, LAYOUT_LAYOUTADDTATTOOMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_adjust_function, LAYOUT_LAYOUTADJUSTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_control, LAYOUT_LAYOUTBASECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawing_board, LAYOUT_LAYOUTDRAWINGBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freedom_edit_material_function, LAYOUT_LAYOUTFREEDOMEDITMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_freedom_edit_text_function, LAYOUT_LAYOUTFREEDOMEDITTEXTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_edit_text_view, LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_progress_counter_view, LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function_select_view, LAYOUT_LAYOUTFUNCTIONSELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picture_cutting_equal_material_function, LAYOUT_LAYOUTPICTURECUTTINGEQUALMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picture_cutting_material_function, LAYOUT_LAYOUTPICTURECUTTINGMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_replace_material_function, LAYOUT_LAYOUTREPLACEMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rotate_function, LAYOUT_LAYOUTROTATEFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_single_image_printing_material_function, LAYOUT_LAYOUTSINGLEIMAGEPRINTINGMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch, LAYOUT_LAYOUTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tattoo_preview_material_function, LAYOUT_LAYOUTTATTOOPREVIEWMATERIALFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tearing_tutorial, LAYOUT_LAYOUTTEARINGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_confirm, LAYOUT_POPUPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_device_modify_remark, LAYOUT_POPUPDEVICEMODIFYREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_device_status_warn, LAYOUT_POPUPDEVICESTATUSWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_import_file, LAYOUT_POPUPIMPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_desity, LAYOUT_POPUPPRINTDESITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_print_progress, LAYOUT_POPUPPRINTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_tattoo_library, LAYOUT_POPUPTATTOOLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_layout, LAYOUT_TITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view_download_print, LAYOUT_TITLEVIEWDOWNLOADPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view_freedom_to_edit, LAYOUT_TITLEVIEWFREEDOMTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view_icon, LAYOUT_TITLEVIEWICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_adjust_label_properties, LAYOUT_VIEWADJUSTLABELPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_confirm_header, LAYOUT_VIEWCONFIRMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_function_progress_counter, LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_function, LAYOUT_VIEWITEMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlabel_view_text, LAYOUT_XLABELVIEWTEXT);
    // Last of the 76 puts. The table now holds exactly as many keys as its initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xprick_view_picture, LAYOUT_XPRICKVIEWPICTURE);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already confirmed that tag is
   * non-null, so each case only compares it with the one string its layout's root must carry. A
   * match constructs the binding from the component and the view, and a mismatch throws an
   * exception naming the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the internal id, not the resource id, so the case labels are small compile-time
    // constants.
    switch(internalId) {
      case  LAYOUT_ACTIVITYBLEDEVICECONNECTION: {
        // The literal comes first, so equals is called on a known non-null String. Any tag that is
        // not a String, or is a String with other text, fails the test.
        if ("layout/activity_ble_device_connection_0".equals(tag)) {
          return new ActivityBleDeviceConnectionBindingImpl(component, view);
        }
        // Thrown when the root's tag does not match this layout. A binding is then never attached
        // to views whose tag names a different layout, and the message carries the tag for
        // diagnosis.
        throw new IllegalArgumentException("The tag for activity_ble_device_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPPING: {
        if ("layout/activity_cropping_0".equals(tag)) {
          return new ActivityCroppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cropping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEFINED: {
        if ("layout/activity_defined_0".equals(tag)) {
          return new ActivityDefinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defined is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAILS: {
        if ("layout/activity_device_details_0".equals(tag)) {
          return new ActivityDeviceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIMENSIONMODIFICATION: {
        if ("layout/activity_dimension_modification_0".equals(tag)) {
          return new ActivityDimensionModificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dimension_modification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEDOMTOEDIT: {
        if ("layout/activity_freedom_to_edit_0".equals(tag)) {
          return new ActivityFreedomToEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_freedom_to_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREQUENTLYASKED: {
        if ("layout/activity_frequently_asked_0".equals(tag)) {
          return new ActivityFrequentlyAskedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_frequently_asked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINEART: {
        if ("layout/activity_line_art_0".equals(tag)) {
          return new ActivityLineArtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_art is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFDOCUMENTCUT: {
        if ("layout/activity_pdf_document_cut_0".equals(tag)) {
          return new ActivityPdfDocumentCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_document_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFDOCUMENTDETAIL: {
        if ("layout/activity_pdf_document_detail_0".equals(tag)) {
          return new ActivityPdfDocumentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_document_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFDOCUMENTLIST: {
        if ("layout/activity_pdf_document_list_0".equals(tag)) {
          return new ActivityPdfDocumentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_document_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONMANAGEMENT: {
        if ("layout/activity_permission_management_0".equals(tag)) {
          return new ActivityPermissionManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECUTTING: {
        if ("layout/activity_picture_cutting_0".equals(tag)) {
          return new ActivityPictureCuttingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_cutting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTURECUTTINGEQUAL: {
        if ("layout/activity_picture_cutting_equal_0".equals(tag)) {
          return new ActivityPictureCuttingEqualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_cutting_equal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREERASURE: {
        if ("layout/activity_picture_erasure_0".equals(tag)) {
          return new ActivityPictureErasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_erasure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTPREVIEW: {
        if ("layout/activity_print_preview_0".equals(tag)) {
          return new ActivityPrintPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTRANGE: {
        if ("layout/activity_print_range_0".equals(tag)) {
          return new ActivityPrintRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_range is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEIMAGEPRINTING: {
        if ("layout/activity_single_image_printing_0".equals(tag)) {
          return new ActivitySingleImagePrintingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_image_printing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTATTOOPREVIEW: {
        if ("layout/activity_tattoo_preview_0".equals(tag)) {
          return new ActivityTattooPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tattoo_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCROPPING: {
        if ("layout/activity_usercropping_0".equals(tag)) {
          return new ActivityUsercroppingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usercropping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // Fragment layouts follow the same pattern as the activity layouts: a bare view, one exact
      // tag and one binding class.
      case  LAYOUT_FRAGMENTFONTLIBRARY: {
        if ("layout/fragment_font_library_0".equals(tag)) {
          return new FragmentFontLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_font_library is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFDOCUMENTDETAIL: {
        if ("layout/fragment_pdf_document_detail_0".equals(tag)) {
          return new FragmentPdfDocumentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_document_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTPREVIEW: {
        if ("layout/fragment_print_preview_0".equals(tag)) {
          return new FragmentPrintPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_print_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTATTOOLIBRARY: {
        if ("layout/fragment_tattoo_library_0".equals(tag)) {
          return new FragmentTattooLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tattoo_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICECONNECTIONHISTORY: {
        if ("layout/item_ble_device_connection_history_0".equals(tag)) {
          return new ItemBleDeviceConnectionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_connection_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICECONNECTIONHISTORYTITLE: {
        if ("layout/item_ble_device_connection_history_title_0".equals(tag)) {
          return new ItemBleDeviceConnectionHistoryTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_connection_history_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICEFOUND: {
        if ("layout/item_ble_device_found_0".equals(tag)) {
          return new ItemBleDeviceFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_found is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICEFOUNDTITLE: {
        if ("layout/item_ble_device_found_title_0".equals(tag)) {
          return new ItemBleDeviceFoundTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_found_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICENOTFOUND: {
        if ("layout/item_ble_device_not_found_0".equals(tag)) {
          return new ItemBleDeviceNotFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_not_found is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLEDEVICESEARCHING: {
        if ("layout/item_ble_device_searching_0".equals(tag)) {
          return new ItemBleDeviceSearchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ble_device_searching is invalid. Received: " + tag);
      }
      // item_content's binding takes a View array, so the single view is wrapped in a one-element
      // array. The same constructor then serves this path and the View[] overload.
      case  LAYOUT_ITEMCONTENT: {
        if ("layout/item_content_0".equals(tag)) {
          return new ItemContentBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFONTMATERIAL: {
        if ("layout/item_font_material_0".equals(tag)) {
          return new ItemFontMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_font_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLABELATTRIBUTE: {
        if ("layout/item_label_attribute_0".equals(tag)) {
          return new ItemLabelAttributeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label_attribute is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPDFDOCUMENT: {
        if ("layout/item_pdf_document_0".equals(tag)) {
          return new ItemPdfDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pdf_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERMISSIONMANAGEMENT: {
        if ("layout/item_permission_management_0".equals(tag)) {
          return new ItemPermissionManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTPREVIEW: {
        if ("layout/item_print_preview_0".equals(tag)) {
          return new ItemPrintPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTRANGE: {
        if ("layout/item_print_range_0".equals(tag)) {
          return new ItemPrintRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_range is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTATTOOLIBRARYTITLE: {
        if ("layout/item_tattoo_library_title_0".equals(tag)) {
          return new ItemTattooLibraryTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tattoo_library_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTATTOOMATERIAL: {
        if ("layout/item_tattoo_material_0".equals(tag)) {
          return new ItemTattooMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tattoo_material is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLE: {
        if ("layout/item_title_0".equals(tag)) {
          return new ItemTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
      }
      // Whether a case passes a bare view or a one-element array must agree with the View[]
      // overload. That overload has a case for every array-form layout and for no other.
      case  LAYOUT_LAYOUTADDMATERIALFUNCTION: {
        if ("layout/layout_add_material_function_0".equals(tag)) {
          return new LayoutAddMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_add_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDTATTOOMATERIALFUNCTION: {
        if ("layout/layout_add_tattoo_material_function_0".equals(tag)) {
          return new LayoutAddTattooMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_add_tattoo_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADJUSTFUNCTION: {
        if ("layout/layout_adjust_function_0".equals(tag)) {
          return new LayoutAdjustFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_adjust_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBASECONTROL: {
        if ("layout/layout_base_control_0".equals(tag)) {
          return new LayoutBaseControlBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
      }
      // layout_drawing_board (46) is built from a bare view and has no case in the View[]
      // overload, so asking for it with a view array returns null.
      case  LAYOUT_LAYOUTDRAWINGBOARD: {
        if ("layout/layout_drawing_board_0".equals(tag)) {
          return new LayoutDrawingBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawing_board is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFREEDOMEDITMATERIALFUNCTION: {
        if ("layout/layout_freedom_edit_material_function_0".equals(tag)) {
          return new LayoutFreedomEditMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_freedom_edit_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFREEDOMEDITTEXTFUNCTION: {
        if ("layout/layout_freedom_edit_text_function_0".equals(tag)) {
          return new LayoutFreedomEditTextFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_freedom_edit_text_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFUNCTIONEDITTEXTVIEW: {
        if ("layout/layout_function_edit_text_view_0".equals(tag)) {
          return new LayoutFunctionEditTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_function_edit_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFUNCTIONPROGRESSCOUNTERVIEW: {
        if ("layout/layout_function_progress_counter_view_0".equals(tag)) {
          return new LayoutFunctionProgressCounterViewBindingImpl(component, view);
        }
        // Id 50 closes this method. The block arithmetic in getDataBinder sends only ids 1 to 50
        // here.
        throw new IllegalArgumentException("The tag for layout_function_progress_counter_view is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. Every id from 1 to 50 has one, so in practice this
    // covers ids outside that range, and callers get null rather than an exception.
    return null;
  }

  /**
   * Second half of the dispatch, covering internal ids 51 to 76 with the same tag check and the
   * same throw-on-mismatch rule as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this method: id 51, the smallest id whose block (id - 1) / 50 is 1. It takes
      // a bare view.
      case  LAYOUT_LAYOUTFUNCTIONSELECTVIEW: {
        if ("layout/layout_function_select_view_0".equals(tag)) {
          return new LayoutFunctionSelectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_function_select_view is invalid. Received: " + tag);
      }
      // Ids 52 to 58 all wrap the view in a one-element array, and each has a matching case in the
      // View[] overload. layout_tearing_tutorial (59) returns to a bare view.
      case  LAYOUT_LAYOUTPICTURECUTTINGEQUALMATERIALFUNCTION: {
        if ("layout/layout_picture_cutting_equal_material_function_0".equals(tag)) {
          return new LayoutPictureCuttingEqualMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_picture_cutting_equal_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPICTURECUTTINGMATERIALFUNCTION: {
        if ("layout/layout_picture_cutting_material_function_0".equals(tag)) {
          return new LayoutPictureCuttingMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_picture_cutting_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREPLACEMATERIALFUNCTION: {
        if ("layout/layout_replace_material_function_0".equals(tag)) {
          return new LayoutReplaceMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_replace_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROTATEFUNCTION: {
        if ("layout/layout_rotate_function_0".equals(tag)) {
          return new LayoutRotateFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_rotate_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSINGLEIMAGEPRINTINGMATERIALFUNCTION: {
        if ("layout/layout_single_image_printing_material_function_0".equals(tag)) {
          return new LayoutSingleImagePrintingMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_single_image_printing_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSWITCH: {
        if ("layout/layout_switch_0".equals(tag)) {
          return new LayoutSwitchBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTATTOOPREVIEWMATERIALFUNCTION: {
        if ("layout/layout_tattoo_preview_material_function_0".equals(tag)) {
          return new LayoutTattooPreviewMaterialFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_tattoo_preview_material_function is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEARINGTUTORIAL: {
        if ("layout/layout_tearing_tutorial_0".equals(tag)) {
          // This layout has no array form, so calling getDataBinder with a View[] for it falls
          // through to null.
          return new LayoutTearingTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tearing_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCONFIRM: {
        if ("layout/popup_confirm_0".equals(tag)) {
          return new PopupConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDEVICEMODIFYREMARK: {
        if ("layout/popup_device_modify_remark_0".equals(tag)) {
          return new PopupDeviceModifyRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_device_modify_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDEVICESTATUSWARN: {
        if ("layout/popup_device_status_warn_0".equals(tag)) {
          return new PopupDeviceStatusWarnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_device_status_warn is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPIMPORTFILE: {
        if ("layout/popup_import_file_0".equals(tag)) {
          return new PopupImportFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_import_file is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPRINTDESITY: {
        if ("layout/popup_print_desity_0".equals(tag)) {
          return new PopupPrintDesityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_print_desity is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPRINTPROGRESS: {
        if ("layout/popup_print_progress_0".equals(tag)) {
          return new PopupPrintProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_print_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTATTOOLIBRARY: {
        if ("layout/popup_tattoo_library_0".equals(tag)) {
          return new PopupTattooLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_tattoo_library is invalid. Received: " + tag);
      }
      // title_bar_layout (67) takes a bare view, unlike the three title_view layouts that follow
      // it.
      case  LAYOUT_TITLEBARLAYOUT: {
        if ("layout/title_bar_layout_0".equals(tag)) {
          return new TitleBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar_layout is invalid. Received: " + tag);
      }
      // Ids 68 to 70 wrap the view in a one-element array, matching their cases in the View[]
      // overload.
      case  LAYOUT_TITLEVIEWDOWNLOADPRINT: {
        if ("layout/title_view_download_print_0".equals(tag)) {
          return new TitleViewDownloadPrintBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for title_view_download_print is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEVIEWFREEDOMTOEDIT: {
        if ("layout/title_view_freedom_to_edit_0".equals(tag)) {
          return new TitleViewFreedomToEditBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for title_view_freedom_to_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEVIEWICON: {
        if ("layout/title_view_icon_0".equals(tag)) {
          return new TitleViewIconBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for title_view_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADJUSTLABELPROPERTIES: {
        if ("layout/view_adjust_label_properties_0".equals(tag)) {
          return new ViewAdjustLabelPropertiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_adjust_label_properties is invalid. Received: " + tag);
      }
      // view_confirm_header (72) and view_item_function (74) use the array form, while 71, 73, 75
      // and 76 take a bare view.
      case  LAYOUT_VIEWCONFIRMHEADER: {
        if ("layout/view_confirm_header_0".equals(tag)) {
          return new ViewConfirmHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_confirm_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFUNCTIONPROGRESSCOUNTER: {
        if ("layout/view_function_progress_counter_0".equals(tag)) {
          return new ViewFunctionProgressCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_function_progress_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMFUNCTION: {
        if ("layout/view_item_function_0".equals(tag)) {
          return new ViewItemFunctionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_item_function is invalid. Received: " + tag);
      }
      case  LAYOUT_XLABELVIEWTEXT: {
        if ("layout/xlabel_view_text_0".equals(tag)) {
          return new XlabelViewTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xlabel_view_text is invalid. Received: " + tag);
      }
      // Last case overall, id 76. Its tag literal must match the key InnerLayoutIdLookup stores
      // for the same layout, because getLayoutId and this check compare the same text.
      case  LAYOUT_XPRICKVIEWPICTURE: {
        if ("layout/xprick_view_picture_0".equals(tag)) {
          return new XprickViewPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xprick_view_picture is invalid. Received: " + tag);
      }
    }
    // Null for any id without a case here. Every id from 51 to 76 has one, so only ids 77 to 100
    // would reach this line from getDataBinder.
    return null;
  }

  /**
   * Entry point for one root view. It turns layoutId into an internal id and requires the view to
   * have a tag. It then splits the id range into blocks of 50 to choose a switch method, which
   * checks the tag and builds the binding. Layouts this mapper does not know get null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key reads back 0, so layouts of other modules never reach the tag checks below.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after the layout is known to be this module's. A foreign layout with
      // an untagged root therefore still gets null, not an exception.
      Object tag = view.getTag();
      if(tag == null) {
        // A root view with no tag throws here rather than falling through to null, because null is
        // the answer reserved for layouts this mapper does not handle.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block. Id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id
      // 51 gives 50 / 50 = 1, and id 76 gives 75 / 50 = 1. Any other quotient has no case, and the
      // method returns null.
      switch((internalId - 1) / 50) {
        // Block 0 holds ids 1 to 50, the range every case of internalGetViewDataBinding0 covers.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Block 1 holds ids 51 to 100. Only 51 to 76 have cases, so the higher ids would get null
        // back from internalGetViewDataBinding1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Null for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP, and for any id whose block has no
    // method.
    return null;
  }

  /**
   * Handles layouts whose binding is built over several root views. Only twenty layouts have a
   * case here: the same twenty that the single-view methods wrap in a one-element array. Any other
   * layout of this module returns null, even when its first view carries the right tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same lookup from resource id to internal id as in the single-view overload; 0 again means
    // the layout belongs elsewhere.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read, so the tags of the remaining views are not checked
      // here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No block split here. This switch has twenty cases spread across both halves of the id
      // range, from 32 up to 74.
      switch(internalId) {
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            // The array is passed on whole, unlike the single-view path, which builds a
            // one-element array around its one view.
            return new ItemContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDMATERIALFUNCTION: {
          if ("layout/layout_add_material_function_0".equals(tag)) {
            return new LayoutAddMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_add_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDTATTOOMATERIALFUNCTION: {
          if ("layout/layout_add_tattoo_material_function_0".equals(tag)) {
            return new LayoutAddTattooMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_add_tattoo_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADJUSTFUNCTION: {
          if ("layout/layout_adjust_function_0".equals(tag)) {
            return new LayoutAdjustFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_adjust_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASECONTROL: {
          if ("layout/layout_base_control_0".equals(tag)) {
            return new LayoutBaseControlBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_base_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREEDOMEDITMATERIALFUNCTION: {
          if ("layout/layout_freedom_edit_material_function_0".equals(tag)) {
            return new LayoutFreedomEditMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_freedom_edit_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFREEDOMEDITTEXTFUNCTION: {
          if ("layout/layout_freedom_edit_text_function_0".equals(tag)) {
            return new LayoutFreedomEditTextFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_freedom_edit_text_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTURECUTTINGEQUALMATERIALFUNCTION: {
          if ("layout/layout_picture_cutting_equal_material_function_0".equals(tag)) {
            return new LayoutPictureCuttingEqualMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_picture_cutting_equal_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTURECUTTINGMATERIALFUNCTION: {
          if ("layout/layout_picture_cutting_material_function_0".equals(tag)) {
            return new LayoutPictureCuttingMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_picture_cutting_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLACEMATERIALFUNCTION: {
          if ("layout/layout_replace_material_function_0".equals(tag)) {
            return new LayoutReplaceMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_replace_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROTATEFUNCTION: {
          if ("layout/layout_rotate_function_0".equals(tag)) {
            return new LayoutRotateFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_rotate_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSINGLEIMAGEPRINTINGMATERIALFUNCTION: {
          if ("layout/layout_single_image_printing_material_function_0".equals(tag)) {
            return new LayoutSingleImagePrintingMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_single_image_printing_material_function is invalid. Received: " + tag);
        }
        // layout_switch (57) has both forms. A single view reaches it through
        // internalGetViewDataBinding1, and an array reaches it here.
        case  LAYOUT_LAYOUTSWITCH: {
          if ("layout/layout_switch_0".equals(tag)) {
            return new LayoutSwitchBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTATTOOPREVIEWMATERIALFUNCTION: {
          if ("layout/layout_tattoo_preview_material_function_0".equals(tag)) {
            return new LayoutTattooPreviewMaterialFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_tattoo_preview_material_function is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWDOWNLOADPRINT: {
          if ("layout/title_view_download_print_0".equals(tag)) {
            return new TitleViewDownloadPrintBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for title_view_download_print is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWFREEDOMTOEDIT: {
          if ("layout/title_view_freedom_to_edit_0".equals(tag)) {
            return new TitleViewFreedomToEditBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for title_view_freedom_to_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWICON: {
          if ("layout/title_view_icon_0".equals(tag)) {
            return new TitleViewIconBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for title_view_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONFIRMHEADER: {
          if ("layout/view_confirm_header_0".equals(tag)) {
            return new ViewConfirmHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_confirm_header is invalid. Received: " + tag);
        }
        // Last array-form case, id 74. Ids 75 and 76 have only the bare-view form.
        case  LAYOUT_VIEWITEMFUNCTION: {
          if ("layout/view_item_function_0".equals(tag)) {
            return new ViewItemFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_item_function is invalid. Received: " + tag);
        }
      }
    }
    // Null for empty input, for other modules' layouts, and for this module's layouts that have no
    // array-form case.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag string into its R.layout resource id. It returns 0
   * when the tag is null or is not one of this module's 76 tag strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map,
    // so the map is built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer on a hit, and a miss yields 0. Android never assigns 0 as a resource id,
    // so 0 cannot be confused with a real layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name: for example, 1 gives "click" and 12 gives "vm". Ids
   * outside 0 to 12 return null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is what first initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this module depends on. Each call builds a new list of new mapper
   * instances, so a caller that keeps or changes the list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // First entry: the mapper from the AndroidX data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This entry and the two after it are other modules' mappers. Each has the simple name
    // DataBinderMapperImpl in its own package, so each is written with its fully qualified name to
    // keep it distinct from this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.core.DataBinderMapperImpl());
    result.add(new com.jalvemex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. As a nested static class, it is initialized on
   * first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Thirteen entries, with keys 0 to 12 and no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Key 0 maps to "_all". The names from key 1 onward are in alphabetical order, and each key
      // is one more than the last.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "data");
      sKeys.put(3, "devices");
      sKeys.put(4, "layout");
      sKeys.put(5, "model");
      sKeys.put(6, "name");
      sKeys.put(7, "originalSize");
      sKeys.put(8, "path");
      sKeys.put(9, "text");
      sKeys.put(10, "title");
      sKeys.put(11, "unitStr");
      // Highest key, 12, so convertBrIdToString(13) or any larger id returns null.
      sKeys.put(12, "vm");
    }
  }

  /**
   * Holds the table behind getLayoutId. Like InnerBrLookup, it is built on the first read of its
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each string key must equal, character for character, a tag literal checked in the switch
     * methods. The values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so
     * an id returned here can be passed straight back into getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Example round trip: getLayoutId("layout/activity_ble_device_connection_0") returns
      // R.layout.activity_ble_device_connection. getDataBinder with that id then finds internal id
      // 1, falls in block 0, and accepts a root view carrying this same tag.
      sKeys.put("layout/activity_ble_device_connection_0", com.fentevia.tattoogo.R.layout.activity_ble_device_connection);
      sKeys.put("layout/activity_cropping_0", com.fentevia.tattoogo.R.layout.activity_cropping);
      sKeys.put("layout/activity_defined_0", com.fentevia.tattoogo.R.layout.activity_defined);
      sKeys.put("layout/activity_device_details_0", com.fentevia.tattoogo.R.layout.activity_device_details);
      sKeys.put("layout/activity_dimension_modification_0", com.fentevia.tattoogo.R.layout.activity_dimension_modification);
      sKeys.put("layout/activity_freedom_to_edit_0", com.fentevia.tattoogo.R.layout.activity_freedom_to_edit);
      sKeys.put("layout/activity_frequently_asked_0", com.fentevia.tattoogo.R.layout.activity_frequently_asked);
      sKeys.put("layout/activity_line_art_0", com.fentevia.tattoogo.R.layout.activity_line_art);
      sKeys.put("layout/activity_pdf_document_cut_0", com.fentevia.tattoogo.R.layout.activity_pdf_document_cut);
      sKeys.put("layout/activity_pdf_document_detail_0", com.fentevia.tattoogo.R.layout.activity_pdf_document_detail);
      sKeys.put("layout/activity_pdf_document_list_0", com.fentevia.tattoogo.R.layout.activity_pdf_document_list);
      sKeys.put("layout/activity_permission_management_0", com.fentevia.tattoogo.R.layout.activity_permission_management);
      sKeys.put("layout/activity_picture_cutting_0", com.fentevia.tattoogo.R.layout.activity_picture_cutting);
      sKeys.put("layout/activity_picture_cutting_equal_0", com.fentevia.tattoogo.R.layout.activity_picture_cutting_equal);
      sKeys.put("layout/activity_picture_erasure_0", com.fentevia.tattoogo.R.layout.activity_picture_erasure);
      sKeys.put("layout/activity_print_preview_0", com.fentevia.tattoogo.R.layout.activity_print_preview);
      sKeys.put("layout/activity_print_range_0", com.fentevia.tattoogo.R.layout.activity_print_range);
      sKeys.put("layout/activity_single_image_printing_0", com.fentevia.tattoogo.R.layout.activity_single_image_printing);
      sKeys.put("layout/activity_tattoo_preview_0", com.fentevia.tattoogo.R.layout.activity_tattoo_preview);
      sKeys.put("layout/activity_usercropping_0", com.fentevia.tattoogo.R.layout.activity_usercropping);
      sKeys.put("layout/activity_web_0", com.fentevia.tattoogo.R.layout.activity_web);
      sKeys.put("layout/fragment_font_library_0", com.fentevia.tattoogo.R.layout.fragment_font_library);
      sKeys.put("layout/fragment_pdf_document_detail_0", com.fentevia.tattoogo.R.layout.fragment_pdf_document_detail);
      sKeys.put("layout/fragment_print_preview_0", com.fentevia.tattoogo.R.layout.fragment_print_preview);
      sKeys.put("layout/fragment_tattoo_library_0", com.fentevia.tattoogo.R.layout.fragment_tattoo_library);
      sKeys.put("layout/item_ble_device_connection_history_0", com.fentevia.tattoogo.R.layout.item_ble_device_connection_history);
      sKeys.put("layout/item_ble_device_connection_history_title_0", com.fentevia.tattoogo.R.layout.item_ble_device_connection_history_title);
      sKeys.put("layout/item_ble_device_found_0", com.fentevia.tattoogo.R.layout.item_ble_device_found);
      sKeys.put("layout/item_ble_device_found_title_0", com.fentevia.tattoogo.R.layout.item_ble_device_found_title);
      sKeys.put("layout/item_ble_device_not_found_0", com.fentevia.tattoogo.R.layout.item_ble_device_not_found);
      sKeys.put("layout/item_ble_device_searching_0", com.fentevia.tattoogo.R.layout.item_ble_device_searching);
      // item_content's tag here is also the literal checked in both getDataBinder overloads, so
      // changing it means changing three strings in step.
      sKeys.put("layout/item_content_0", com.fentevia.tattoogo.R.layout.item_content);
      sKeys.put("layout/item_font_material_0", com.fentevia.tattoogo.R.layout.item_font_material);
      sKeys.put("layout/item_label_attribute_0", com.fentevia.tattoogo.R.layout.item_label_attribute);
      sKeys.put("layout/item_pdf_document_0", com.fentevia.tattoogo.R.layout.item_pdf_document);
      sKeys.put("layout/item_permission_management_0", com.fentevia.tattoogo.R.layout.item_permission_management);
      sKeys.put("layout/item_print_preview_0", com.fentevia.tattoogo.R.layout.item_print_preview);
      sKeys.put("layout/item_print_range_0", com.fentevia.tattoogo.R.layout.item_print_range);
      sKeys.put("layout/item_tattoo_library_title_0", com.fentevia.tattoogo.R.layout.item_tattoo_library_title);
      sKeys.put("layout/item_tattoo_material_0", com.fentevia.tattoogo.R.layout.item_tattoo_material);
      sKeys.put("layout/item_title_0", com.fentevia.tattoogo.R.layout.item_title);
      sKeys.put("layout/layout_add_material_function_0", com.fentevia.tattoogo.R.layout.layout_add_material_function);
      sKeys.put("layout/layout_add_tattoo_material_function_0", com.fentevia.tattoogo.R.layout.layout_add_tattoo_material_function);
      sKeys.put("layout/layout_adjust_function_0", com.fentevia.tattoogo.R.layout.layout_adjust_function);
      sKeys.put("layout/layout_base_control_0", com.fentevia.tattoogo.R.layout.layout_base_control);
      sKeys.put("layout/layout_drawing_board_0", com.fentevia.tattoogo.R.layout.layout_drawing_board);
      sKeys.put("layout/layout_freedom_edit_material_function_0", com.fentevia.tattoogo.R.layout.layout_freedom_edit_material_function);
      sKeys.put("layout/layout_freedom_edit_text_function_0", com.fentevia.tattoogo.R.layout.layout_freedom_edit_text_function);
      sKeys.put("layout/layout_function_edit_text_view_0", com.fentevia.tattoogo.R.layout.layout_function_edit_text_view);
      sKeys.put("layout/layout_function_progress_counter_view_0", com.fentevia.tattoogo.R.layout.layout_function_progress_counter_view);
      sKeys.put("layout/layout_function_select_view_0", com.fentevia.tattoogo.R.layout.layout_function_select_view);
      sKeys.put("layout/layout_picture_cutting_equal_material_function_0", com.fentevia.tattoogo.R.layout.layout_picture_cutting_equal_material_function);
      sKeys.put("layout/layout_picture_cutting_material_function_0", com.fentevia.tattoogo.R.layout.layout_picture_cutting_material_function);
      sKeys.put("layout/layout_replace_material_function_0", com.fentevia.tattoogo.R.layout.layout_replace_material_function);
      sKeys.put("layout/layout_rotate_function_0", com.fentevia.tattoogo.R.layout.layout_rotate_function);
      sKeys.put("layout/layout_single_image_printing_material_function_0", com.fentevia.tattoogo.R.layout.layout_single_image_printing_material_function);
      sKeys.put("layout/layout_switch_0", com.fentevia.tattoogo.R.layout.layout_switch);
      sKeys.put("layout/layout_tattoo_preview_material_function_0", com.fentevia.tattoogo.R.layout.layout_tattoo_preview_material_function);
      sKeys.put("layout/layout_tearing_tutorial_0", com.fentevia.tattoogo.R.layout.layout_tearing_tutorial);
      sKeys.put("layout/popup_confirm_0", com.fentevia.tattoogo.R.layout.popup_confirm);
      sKeys.put("layout/popup_device_modify_remark_0", com.fentevia.tattoogo.R.layout.popup_device_modify_remark);
      sKeys.put("layout/popup_device_status_warn_0", com.fentevia.tattoogo.R.layout.popup_device_status_warn);
      sKeys.put("layout/popup_import_file_0", com.fentevia.tattoogo.R.layout.popup_import_file);
      sKeys.put("layout/popup_print_desity_0", com.fentevia.tattoogo.R.layout.popup_print_desity);
      sKeys.put("layout/popup_print_progress_0", com.fentevia.tattoogo.R.layout.popup_print_progress);
      sKeys.put("layout/popup_tattoo_library_0", com.fentevia.tattoogo.R.layout.popup_tattoo_library);
      sKeys.put("layout/title_bar_layout_0", com.fentevia.tattoogo.R.layout.title_bar_layout);
      sKeys.put("layout/title_view_download_print_0", com.fentevia.tattoogo.R.layout.title_view_download_print);
      sKeys.put("layout/title_view_freedom_to_edit_0", com.fentevia.tattoogo.R.layout.title_view_freedom_to_edit);
      sKeys.put("layout/title_view_icon_0", com.fentevia.tattoogo.R.layout.title_view_icon);
      sKeys.put("layout/view_adjust_label_properties_0", com.fentevia.tattoogo.R.layout.view_adjust_label_properties);
      sKeys.put("layout/view_confirm_header_0", com.fentevia.tattoogo.R.layout.view_confirm_header);
      sKeys.put("layout/view_function_progress_counter_0", com.fentevia.tattoogo.R.layout.view_function_progress_counter);
      sKeys.put("layout/view_item_function_0", com.fentevia.tattoogo.R.layout.view_item_function);
      sKeys.put("layout/xlabel_view_text_0", com.fentevia.tattoogo.R.layout.xlabel_view_text);
      // Final entry, 76 in all, matching the map's initial capacity and the number of keys in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/xprick_view_picture_0", com.fentevia.tattoogo.R.layout.xprick_view_picture);
    }
  }
}
