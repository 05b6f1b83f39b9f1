/*
 * Maps layout resource ids and view tags to binding objects for the 139 layouts listed here. A
 * static SparseIntArray first turns each R.layout value into a dense internal id from 1 to 139.
 * getDataBinder then checks the root view's tag and splits that id range into blocks of 50,
 * handing each block to one of three private helpers whose switch builds the matching BindingImpl.
 * getLayoutId runs the reverse path, from a tag string back to an R.layout value, through a
 * HashMap held in a nested class, and convertBrIdToString reads names from a second small table.
 * Every table is filled once in a static initializer and only read afterwards, and a layout binds
 * only when its constant, lookup entry, switch case and tag string all agree.
 */
package com.caldetec.wowcher.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.databinding.ActivityComplementaryDealsBindingImpl;
import com.caldetec.wowcher.ui.databinding.ActivityComplementaryDealsDetailBindingImpl;
import com.caldetec.wowcher.ui.databinding.ActivityNeedHelpBindingImpl;
import com.caldetec.wowcher.ui.databinding.ActivityRedemptionFlowBindingImpl;
import com.caldetec.wowcher.ui.databinding.ActivityReturnsPortalBindingImpl;
import com.caldetec.wowcher.ui.databinding.ActivitySecondCheckoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.AppRatorBindingImpl;
import com.caldetec.wowcher.ui.databinding.AvailabilityCalendarLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.BottomNavLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.CategoryListRowBindingImpl;
import com.caldetec.wowcher.ui.databinding.CdDetailImageLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.CdFinePrintLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.CdFullDetailLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.CdLocationLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.CheckoutDealsrefreshLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.ChristmasMessageBindingImpl;
import com.caldetec.wowcher.ui.databinding.ClearPayPopUpBindingImpl;
import com.caldetec.wowcher.ui.databinding.ClickAndCollectRedemptionLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.ComplimentaryDealDetailBodyBindingImpl;
import com.caldetec.wowcher.ui.databinding.CustomDialogBcorBindingImpl;
import com.caldetec.wowcher.ui.databinding.CustomDialogChannelManagerGiftingBindingImpl;
import com.caldetec.wowcher.ui.databinding.CustomDialogPaymentModuleBindingImpl;
import com.caldetec.wowcher.ui.databinding.CustomLightboxToastBindingImpl;
import com.caldetec.wowcher.ui.databinding.DailyEmailNewBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailBodyLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailClearPayLaterBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailFineprintLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailFulldetailsLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailGiftingBannerBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailKlarnaLaterBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailLeadgenLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailLocationLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailMainAmenitiesLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailMerchantInfoLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailMostPopuplarAmenitiesBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailPaypalLaterBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailRedeemLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailReviewsBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailShareAndMerchantLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailShimmerLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailViewpagerBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealDetailWellbeingBindingImpl;
import com.caldetec.wowcher.ui.databinding.DealdetailSplatBindingImpl;
import com.caldetec.wowcher.ui.databinding.DetailBoughtCircleSavelayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DetailCategoryLinkLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DetailNewGiftingBtnBindingImpl;
import com.caldetec.wowcher.ui.databinding.DetailTimerBindingImpl;
import com.caldetec.wowcher.ui.databinding.DialogConfirmRefundBindingImpl;
import com.caldetec.wowcher.ui.databinding.DialogFragmentRedemptionClickAndCollectParcelShopBindingImpl;
import com.caldetec.wowcher.ui.databinding.DialogLogoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.DialogPmvRefundBindingImpl;
import com.caldetec.wowcher.ui.databinding.DialogVipHubBenefitsBindingImpl;
import com.caldetec.wowcher.ui.databinding.ErrorDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.FabLiveChatBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentAddressBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentCategoriesListBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentComplementaryDealsBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentMySubscriptionBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentNotificationBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentProfileBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentRedeemCheckoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentRedeemSuccessBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentReferFriendBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentVerifyCodeBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentWowcherBenefitsBindingImpl;
import com.caldetec.wowcher.ui.databinding.FragmentYourDetailsBindingImpl;
import com.caldetec.wowcher.ui.databinding.GiftPackDetailDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.GiftfinderHeaderBindingImpl;
import com.caldetec.wowcher.ui.databinding.GiftingDetailDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.GiftingPackDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.GiftingWrapDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.GooglepayButtonBindingImpl;
import com.caldetec.wowcher.ui.databinding.ImageOverlaysLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.Item2cVipBenefitsCarouselBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemAdditionalVoucherRedemptionBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemComplementaryDealsBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemFaqListBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemMainFilterListBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemNotificationBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemPostageProductDeliveryOptionItemBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemPostageProductListBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopDetailPopupBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionComplementaryDealsBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemRedemptionComplementaryHighlightsBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemSubFilterListBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemVerifyVoucherRedemptionBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemVveFirstCheckoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.ItemVveWowcherBenefitsBindingImpl;
import com.caldetec.wowcher.ui.databinding.KlarnaDetailMessageBindingImpl;
import com.caldetec.wowcher.ui.databinding.Layout2cVipBenefitsHorizontalScrollingBindingImpl;
import com.caldetec.wowcher.ui.databinding.LayoutClickandcollectPopupBindingImpl;
import com.caldetec.wowcher.ui.databinding.LayoutFilterDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.LayoutFilterTooltipPopupBindingImpl;
import com.caldetec.wowcher.ui.databinding.LayoutPassengerDetailsBindingImpl;
import com.caldetec.wowcher.ui.databinding.LayoutProductInfoDialogBindingImpl;
import com.caldetec.wowcher.ui.databinding.LocationPrimerLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.NewCardDetailsViewBindingImpl;
import com.caldetec.wowcher.ui.databinding.NewDealDetailFragmentBindingImpl;
import com.caldetec.wowcher.ui.databinding.PaymentButtonLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.PaypalButtonBindingImpl;
import com.caldetec.wowcher.ui.databinding.PaypalButtonsBindingImpl;
import com.caldetec.wowcher.ui.databinding.PmvDropdownBenefitsLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupFisrtChckoutVveBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupPmvBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupVipBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupVipRenewalCancelConfirmationBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupVipSeeBenefitsBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupVveBindingImpl;
import com.caldetec.wowcher.ui.databinding.PopupWelcomeRafBindingImpl;
import com.caldetec.wowcher.ui.databinding.ProductlistRowGiftingLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.ProductlistRowLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.PurchaseSuccessSecondCheckoutPopUpBindingImpl;
import com.caldetec.wowcher.ui.databinding.PurchaseSuccessSecondCheckoutPopUpLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.PushPrimerLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.PushPrimerLayoutNotificationPageBindingImpl;
import com.caldetec.wowcher.ui.databinding.PushPrimerLayoutOldBindingImpl;
import com.caldetec.wowcher.ui.databinding.RafLoggedInUserWelcomePopupBindingImpl;
import com.caldetec.wowcher.ui.databinding.RedemptionBottomNavigationBindingImpl;
import com.caldetec.wowcher.ui.databinding.RedemptionStagesBindingImpl;
import com.caldetec.wowcher.ui.databinding.ReturnsPortalViewBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesMainBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesMostpopularBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowAmenitiesSubBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowBcorPopUpProductListBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowClickandcollectBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowCmPopUpProductListBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowRefundReasonsBindingImpl;
import com.caldetec.wowcher.ui.databinding.RowTravelAdsBindingImpl;
import com.caldetec.wowcher.ui.databinding.SocialCueLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.SubCategoriesListRowBindingImpl;
import com.caldetec.wowcher.ui.databinding.TopProgressSecondCheckoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.TrustPilotWebviewBindingImpl;
import com.caldetec.wowcher.ui.databinding.TtdIeMessageBindingImpl;
import com.caldetec.wowcher.ui.databinding.VipBenefitsLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.VipMembershipInfoLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.VipPaymentTopBannerBindingImpl;
import com.caldetec.wowcher.ui.databinding.VveDropdownBenefitsLayoutBindingImpl;
import com.caldetec.wowcher.ui.databinding.XmasPushPrimerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers three questions for this module's layouts: which binding object to build for an inflated
 * view, which layout a tag string names, and what name a small integer id carries. Every table
 * below is static and written only inside static initializers, and the class has no instance
 * fields, so once loading is done an instance carries no state of its own and any number of calls
 * can share one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because INTERNAL_LAYOUT_ID_LOOKUP answers 0 for a layout
   * it does not hold, and getDataBinder treats only ids above 0 as its own. For id 1, (1 - 1) / 50
   * = 0 picks internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYCOMPLEMENTARYDEALS = 1;

  /**
   * The ids follow the alphabetical order of the layout names, one apart with no gaps, so a name's
   * position in that order fixes its id. Inserting a new layout name shifts every later id up by
   * one, and every later entry in the lookup table and switch cases has to follow.
   */
  private static final int LAYOUT_ACTIVITYCOMPLEMENTARYDEALSDETAIL = 2;

  private static final int LAYOUT_ACTIVITYNEEDHELP = 3;

  private static final int LAYOUT_ACTIVITYREDEMPTIONFLOW = 4;

  private static final int LAYOUT_ACTIVITYRETURNSPORTAL = 5;

  private static final int LAYOUT_ACTIVITYSECONDCHECKOUT = 6;

  /**
   * Each constant is used in exactly two places: as the value stored in INTERNAL_LAYOUT_ID_LOOKUP
   * and as a case label in one helper switch. Changing a value without moving its case into the
   * helper that (id - 1) / 50 selects sends getDataBinder to a helper with no matching case, which
   * then returns null.
   */
  private static final int LAYOUT_APPRATOR = 7;

  private static final int LAYOUT_AVAILABILITYCALENDARLAYOUT = 8;

  private static final int LAYOUT_BOTTOMNAVLAYOUT = 9;

  private static final int LAYOUT_CATEGORYLISTROW = 10;

  private static final int LAYOUT_CDDETAILIMAGELAYOUT = 11;

  private static final int LAYOUT_CDFINEPRINTLAYOUT = 12;

  private static final int LAYOUT_CDFULLDETAILLAYOUT = 13;

  private static final int LAYOUT_CDLOCATIONLAYOUT = 14;

  private static final int LAYOUT_CHECKOUTDEALSREFRESHLAYOUT = 15;

  private static final int LAYOUT_CHRISTMASMESSAGE = 16;

  private static final int LAYOUT_CLEARPAYPOPUP = 17;

  private static final int LAYOUT_CLICKANDCOLLECTREDEMPTIONLAYOUT = 18;

  /**
   * This name is spelled complimentary, while the layouts at ids 1, 2, 57, 76, 84 and 85 are
   * spelled complementary. Constants, tags and keys repeat each layout name letter for letter, so
   * the two spellings are separate entries everywhere in this class.
   */
  private static final int LAYOUT_COMPLIMENTARYDEALDETAILBODY = 19;

  private static final int LAYOUT_CUSTOMDIALOGBCOR = 20;

  private static final int LAYOUT_CUSTOMDIALOGCHANNELMANAGERGIFTING = 21;

  private static final int LAYOUT_CUSTOMDIALOGPAYMENTMODULE = 22;

  private static final int LAYOUT_CUSTOMLIGHTBOXTOAST = 23;

  private static final int LAYOUT_DAILYEMAILNEW = 24;

  private static final int LAYOUT_DEALDETAILBODYLAYOUT = 25;

  private static final int LAYOUT_DEALDETAILCLEARPAYLATER = 26;

  private static final int LAYOUT_DEALDETAILFINEPRINTLAYOUT = 27;

  private static final int LAYOUT_DEALDETAILFULLDETAILSLAYOUT = 28;

  private static final int LAYOUT_DEALDETAILGIFTINGBANNER = 29;

  private static final int LAYOUT_DEALDETAILKLARNALATER = 30;

  private static final int LAYOUT_DEALDETAILLEADGENLAYOUT = 31;

  private static final int LAYOUT_DEALDETAILLOCATIONLAYOUT = 32;

  private static final int LAYOUT_DEALDETAILMAINAMENITIESLAYOUT = 33;

  private static final int LAYOUT_DEALDETAILMERCHANTINFOLAYOUT = 34;

  private static final int LAYOUT_DEALDETAILMOSTPOPUPLARAMENITIES = 35;

  private static final int LAYOUT_DEALDETAILPAYPALLATER = 36;

  private static final int LAYOUT_DEALDETAILREDEEMLAYOUT = 37;

  private static final int LAYOUT_DEALDETAILREVIEWS = 38;

  private static final int LAYOUT_DEALDETAILSHAREANDMERCHANTLAYOUT = 39;

  private static final int LAYOUT_DEALDETAILSHIMMERLAYOUT = 40;

  private static final int LAYOUT_DEALDETAILVIEWPAGER = 41;

  private static final int LAYOUT_DEALDETAILWELLBEING = 42;

  /**
   * Constant names are the layout name upper-cased with the underscores dropped, so this one comes
   * from dealdetail_splat. It follows id 42 rather than sitting among the deal_detail_ names
   * because an underscore orders before any lower-case letter in the name sort.
   */
  private static final int LAYOUT_DEALDETAILSPLAT = 43;

  private static final int LAYOUT_DETAILBOUGHTCIRCLESAVELAYOUT = 44;

  private static final int LAYOUT_DETAILCATEGORYLINKLAYOUT = 45;

  private static final int LAYOUT_DETAILNEWGIFTINGBTN = 46;

  private static final int LAYOUT_DETAILTIMER = 47;

  private static final int LAYOUT_DIALOGCONFIRMREFUND = 48;

  private static final int LAYOUT_DIALOGFRAGMENTREDEMPTIONCLICKANDCOLLECTPARCELSHOP = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0, so internalGetViewDataBinding0
   * builds it. Inserting a new layout name anywhere before dialog_logout would push this id to 51,
   * and its case would then have to move into internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGLOGOUT = 50;

  /**
   * First id of the second block: (51 - 1) / 50 = 1, so its case sits in
   * internalGetViewDataBinding1 and not alongside the ids above.
   */
  private static final int LAYOUT_DIALOGPMVREFUND = 51;

  private static final int LAYOUT_DIALOGVIPHUBBENEFITS = 52;

  private static final int LAYOUT_ERRORDIALOG = 53;

  private static final int LAYOUT_FABLIVECHAT = 54;

  private static final int LAYOUT_FRAGMENTADDRESS = 55;

  private static final int LAYOUT_FRAGMENTCATEGORIESLIST = 56;

  private static final int LAYOUT_FRAGMENTCOMPLEMENTARYDEALS = 57;

  private static final int LAYOUT_FRAGMENTMYSUBSCRIPTION = 58;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 59;

  private static final int LAYOUT_FRAGMENTPROFILE = 60;

  private static final int LAYOUT_FRAGMENTREDEEMCHECKOUT = 61;

  private static final int LAYOUT_FRAGMENTREDEEMSUCCESS = 62;

  private static final int LAYOUT_FRAGMENTREFERFRIEND = 63;

  private static final int LAYOUT_FRAGMENTVERIFYCODE = 64;

  private static final int LAYOUT_FRAGMENTWOWCHERBENEFITS = 65;

  private static final int LAYOUT_FRAGMENTYOURDETAILS = 66;

  private static final int LAYOUT_GIFTPACKDETAILDIALOG = 67;

  private static final int LAYOUT_GIFTFINDERHEADER = 68;

  private static final int LAYOUT_GIFTINGDETAILDIALOG = 69;

  private static final int LAYOUT_GIFTINGPACKDIALOG = 70;

  private static final int LAYOUT_GIFTINGWRAPDIALOG = 71;

  private static final int LAYOUT_GOOGLEPAYBUTTON = 72;

  private static final int LAYOUT_IMAGEOVERLAYSLAYOUT = 73;

  /**
   * The digit in item_2c_vip_benefits_carousel orders before every letter, so this is the first of
   * the item_ layouts, at id 74. The constant keeps the digit, giving
   * LAYOUT_ITEM2CVIPBENEFITSCAROUSEL.
   */
  private static final int LAYOUT_ITEM2CVIPBENEFITSCAROUSEL = 74;

  private static final int LAYOUT_ITEMADDITIONALVOUCHERREDEMPTION = 75;

  private static final int LAYOUT_ITEMCOMPLEMENTARYDEALS = 76;

  private static final int LAYOUT_ITEMFAQLIST = 77;

  private static final int LAYOUT_ITEMMAINFILTERLIST = 78;

  private static final int LAYOUT_ITEMNOTIFICATION = 79;

  private static final int LAYOUT_ITEMPOSTAGEPRODUCTDELIVERYOPTIONITEM = 80;

  private static final int LAYOUT_ITEMPOSTAGEPRODUCTLIST = 81;

  private static final int LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOP = 82;

  private static final int LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOPDETAILPOPUP = 83;

  private static final int LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYDEALS = 84;

  private static final int LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYHIGHLIGHTS = 85;

  private static final int LAYOUT_ITEMSUBFILTERLIST = 86;

  private static final int LAYOUT_ITEMVERIFYVOUCHERREDEMPTION = 87;

  private static final int LAYOUT_ITEMVVEFIRSTCHECKOUT = 88;

  private static final int LAYOUT_ITEMVVEWOWCHERBENEFITS = 89;

  private static final int LAYOUT_KLARNADETAILMESSAGE = 90;

  private static final int LAYOUT_LAYOUT2CVIPBENEFITSHORIZONTALSCROLLING = 91;

  private static final int LAYOUT_LAYOUTCLICKANDCOLLECTPOPUP = 92;

  private static final int LAYOUT_LAYOUTFILTERDIALOG = 93;

  private static final int LAYOUT_LAYOUTFILTERTOOLTIPPOPUP = 94;

  private static final int LAYOUT_LAYOUTPASSENGERDETAILS = 95;

  private static final int LAYOUT_LAYOUTPRODUCTINFODIALOG = 96;

  private static final int LAYOUT_LOCATIONPRIMERLAYOUT = 97;

  private static final int LAYOUT_NEWCARDDETAILSVIEW = 98;

  private static final int LAYOUT_NEWDEALDETAILFRAGMENT = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 1, which keeps it in
   * internalGetViewDataBinding1 as that helper's last case.
   */
  private static final int LAYOUT_PAYMENTBUTTONLAYOUT = 100;

  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 builds it and
   * every id after it.
   */
  private static final int LAYOUT_PAYPALBUTTON = 101;

  private static final int LAYOUT_PAYPALBUTTONS = 102;

  private static final int LAYOUT_PMVDROPDOWNBENEFITSLAYOUT = 103;

  private static final int LAYOUT_POPUPFISRTCHCKOUTVVE = 104;

  private static final int LAYOUT_POPUPPMV = 105;

  private static final int LAYOUT_POPUPVIP = 106;

  private static final int LAYOUT_POPUPVIPRENEWALCANCELCONFIRMATION = 107;

  private static final int LAYOUT_POPUPVIPSEEBENEFITS = 108;

  private static final int LAYOUT_POPUPVVE = 109;

  private static final int LAYOUT_POPUPWELCOMERAF = 110;

  private static final int LAYOUT_PRODUCTLISTROWGIFTINGLAYOUT = 111;

  private static final int LAYOUT_PRODUCTLISTROWLAYOUT = 112;

  /**
   * Ids 113 and 114 belong to two layouts whose names differ only by a trailing _layout. Each
   * keeps its own constant, lookup entry and tag, so a view inflated from one never binds through
   * the other.
   */
  private static final int LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUP = 113;

  private static final int LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUPLAYOUT = 114;

  /**
   * Ids 115 to 117 are three layouts that share the push_primer_layout prefix. The shortest name
   * sorts first, because a name that is a prefix of another orders before it.
   */
  private static final int LAYOUT_PUSHPRIMERLAYOUT = 115;

  private static final int LAYOUT_PUSHPRIMERLAYOUTNOTIFICATIONPAGE = 116;

  private static final int LAYOUT_PUSHPRIMERLAYOUTOLD = 117;

  private static final int LAYOUT_RAFLOGGEDINUSERWELCOMEPOPUP = 118;

  private static final int LAYOUT_REDEMPTIONBOTTOMNAVIGATION = 119;

  private static final int LAYOUT_REDEMPTIONSTAGES = 120;

  private static final int LAYOUT_RETURNSPORTALVIEW = 121;

  private static final int LAYOUT_ROWAMENITIESMAIN = 122;

  private static final int LAYOUT_ROWAMENITIESMOSTPOPULAR = 123;

  private static final int LAYOUT_ROWAMENITIESSUB = 124;

  private static final int LAYOUT_ROWBCORPOPUPPRODUCTLIST = 125;

  private static final int LAYOUT_ROWCLICKANDCOLLECT = 126;

  private static final int LAYOUT_ROWCMPOPUPPRODUCTLIST = 127;

  private static final int LAYOUT_ROWREFUNDREASONS = 128;

  private static final int LAYOUT_ROWTRAVELADS = 129;

  private static final int LAYOUT_SOCIALCUELAYOUT = 130;

  private static final int LAYOUT_SUBCATEGORIESLISTROW = 131;

  private static final int LAYOUT_TOPPROGRESSSECONDCHECKOUT = 132;

  private static final int LAYOUT_TRUSTPILOTWEBVIEW = 133;

  private static final int LAYOUT_TTDIEMESSAGE = 134;

  private static final int LAYOUT_VIPBENEFITSLAYOUT = 135;

  private static final int LAYOUT_VIPMEMBERSHIPINFOLAYOUT = 136;

  private static final int LAYOUT_VIPPAYMENTTOPBANNER = 137;

  private static final int LAYOUT_VVEDROPDOWNBENEFITSLAYOUT = 138;

  /**
   * Highest id. (139 - 1) / 50 = 2, so it lands in the third helper. Ids up to 150 would still fit
   * there, but id 151 gives a quotient of 3, which has no case in getDataBinder's switch and would
   * make that method return null for a layout it does hold.
   */
  private static final int LAYOUT_XMASPUSHPRIMERLAYOUT = 139;

  /**
   * Keys are the R.layout values and are not assumed to be small or in any order, which is why a
   * sparse map is used rather than an array indexed by them. The initial capacity of 139 equals
   * the number of puts below, and get on this class finds a key by binary search over its sorted
   * keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(139);

  static {
    // Each entry pairs an R.layout value with the internal id used by the switches. Put order does
    // not matter, because SparseIntArray keeps its keys sorted whatever order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complementary_deals, LAYOUT_ACTIVITYCOMPLEMENTARYDEALS);
    // Each key must appear once. SparseIntArray.put replaces the value already stored for an equal
    // key, so two layouts sharing one R.layout value would leave only the later internal id
    // reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complementary_deals_detail, LAYOUT_ACTIVITYCOMPLEMENTARYDEALSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_need_help, LAYOUT_ACTIVITYNEEDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_redemption_flow, LAYOUT_ACTIVITYREDEMPTIONFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_returns_portal, LAYOUT_ACTIVITYRETURNSPORTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_checkout, LAYOUT_ACTIVITYSECONDCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rator, LAYOUT_APPRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.availability_calendar_layout, LAYOUT_AVAILABILITYCALENDARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav_layout, LAYOUT_BOTTOMNAVLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_row, LAYOUT_CATEGORYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd_detail_image_layout, LAYOUT_CDDETAILIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd_fine_print_layout, LAYOUT_CDFINEPRINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd_full_detail_layout, LAYOUT_CDFULLDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd_location_layout, LAYOUT_CDLOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_dealsrefresh_layout, LAYOUT_CHECKOUTDEALSREFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.christmas_message, LAYOUT_CHRISTMASMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clear_pay_pop_up, LAYOUT_CLEARPAYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.click_and_collect_redemption_layout, LAYOUT_CLICKANDCOLLECTREDEMPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complimentary_deal_detail_body, LAYOUT_COMPLIMENTARYDEALDETAILBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_bcor, LAYOUT_CUSTOMDIALOGBCOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_channel_manager_gifting, LAYOUT_CUSTOMDIALOGCHANNELMANAGERGIFTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_payment_module, LAYOUT_CUSTOMDIALOGPAYMENTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_lightbox_toast, LAYOUT_CUSTOMLIGHTBOXTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_email_new, LAYOUT_DAILYEMAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_body_layout, LAYOUT_DEALDETAILBODYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_clear_pay_later, LAYOUT_DEALDETAILCLEARPAYLATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_fineprint_layout, LAYOUT_DEALDETAILFINEPRINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_fulldetails_layout, LAYOUT_DEALDETAILFULLDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_gifting_banner, LAYOUT_DEALDETAILGIFTINGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_klarna_later, LAYOUT_DEALDETAILKLARNALATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_leadgen_layout, LAYOUT_DEALDETAILLEADGENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_location_layout, LAYOUT_DEALDETAILLOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_main_amenities_layout, LAYOUT_DEALDETAILMAINAMENITIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_merchant_info_layout, LAYOUT_DEALDETAILMERCHANTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_most_popuplar_amenities, LAYOUT_DEALDETAILMOSTPOPUPLARAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_paypal_later, LAYOUT_DEALDETAILPAYPALLATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_redeem_layout, LAYOUT_DEALDETAILREDEEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_reviews, LAYOUT_DEALDETAILREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_share_and_merchant_layout, LAYOUT_DEALDETAILSHAREANDMERCHANTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_shimmer_layout, LAYOUT_DEALDETAILSHIMMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_viewpager, LAYOUT_DEALDETAILVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deal_detail_wellbeing, LAYOUT_DEALDETAILWELLBEING);
    // dealdetail_splat maps to 43, the id whose case is in internalGetViewDataBinding0. Its tag
    // check there uses layout/dealdetail_splat_0, with no underscore inside dealdetail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dealdetail_splat, LAYOUT_DEALDETAILSPLAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_bought_circle_savelayout, LAYOUT_DETAILBOUGHTCIRCLESAVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_category_link_layout, LAYOUT_DETAILCATEGORYLINKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_new_gifting_btn, LAYOUT_DETAILNEWGIFTINGBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_timer, LAYOUT_DETAILTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_refund, LAYOUT_DIALOGCONFIRMREFUND);
    // The longest layout name in the first block still maps to a single small id, 49. The switches
    // work only with these ids and compare the name only in the tag strings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop, LAYOUT_DIALOGFRAGMENTREDEMPTIONCLICKANDCOLLECTPARCELSHOP);
    // dialog_logout maps to 50, the last id handled by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    // dialog_pmv_refund maps to 51, so getDataBinder computes (51 - 1) / 50 = 1 and hands it to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pmv_refund, LAYOUT_DIALOGPMVREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_hub_benefits, LAYOUT_DIALOGVIPHUBBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_dialog, LAYOUT_ERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fab_live_chat, LAYOUT_FABLIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address, LAYOUT_FRAGMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories_list, LAYOUT_FRAGMENTCATEGORIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complementary_deals, LAYOUT_FRAGMENTCOMPLEMENTARYDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_subscription, LAYOUT_FRAGMENTMYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_checkout, LAYOUT_FRAGMENTREDEEMCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_success, LAYOUT_FRAGMENTREDEEMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_friend, LAYOUT_FRAGMENTREFERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wowcher_benefits, LAYOUT_FRAGMENTWOWCHERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_your_details, LAYOUT_FRAGMENTYOURDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_pack_detail_dialog, LAYOUT_GIFTPACKDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.giftfinder_header, LAYOUT_GIFTFINDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifting_detail_dialog, LAYOUT_GIFTINGDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifting_pack_dialog, LAYOUT_GIFTINGPACKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gifting_wrap_dialog, LAYOUT_GIFTINGWRAPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.googlepay_button, LAYOUT_GOOGLEPAYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_overlays_layout, LAYOUT_IMAGEOVERLAYSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_2c_vip_benefits_carousel, LAYOUT_ITEM2CVIPBENEFITSCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_additional_voucher_redemption, LAYOUT_ITEMADDITIONALVOUCHERREDEMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_complementary_deals, LAYOUT_ITEMCOMPLEMENTARYDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_list, LAYOUT_ITEMFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_filter_list, LAYOUT_ITEMMAINFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_postage_product_delivery_option_item, LAYOUT_ITEMPOSTAGEPRODUCTDELIVERYOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_postage_product_list, LAYOUT_ITEMPOSTAGEPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redemption_click_and_collect_parcelshop, LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redemption_click_and_collect_parcelshop_detail_popup, LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOPDETAILPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redemption_complementary_deals, LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redemption_complementary_highlights, LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_filter_list, LAYOUT_ITEMSUBFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verify_voucher_redemption, LAYOUT_ITEMVERIFYVOUCHERREDEMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vve_first_checkout, LAYOUT_ITEMVVEFIRSTCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vve_wowcher_benefits, LAYOUT_ITEMVVEWOWCHERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.klarna_detail_message, LAYOUT_KLARNADETAILMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_2c_vip_benefits_horizontal_scrolling, LAYOUT_LAYOUT2CVIPBENEFITSHORIZONTALSCROLLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_clickandcollect_popup, LAYOUT_LAYOUTCLICKANDCOLLECTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_dialog, LAYOUT_LAYOUTFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_tooltip_popup, LAYOUT_LAYOUTFILTERTOOLTIPPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_passenger_details, LAYOUT_LAYOUTPASSENGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_info_dialog, LAYOUT_LAYOUTPRODUCTINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_primer_layout, LAYOUT_LOCATIONPRIMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_card_details_view, LAYOUT_NEWCARDDETAILSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_deal_detail_fragment, LAYOUT_NEWDEALDETAILFRAGMENT);
    // payment_button_layout maps to 100, the last id of the second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_button_layout, LAYOUT_PAYMENTBUTTONLAYOUT);
    // This entry maps to 101, so from here on getDataBinder sends views to
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paypal_button, LAYOUT_PAYPALBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paypal_buttons, LAYOUT_PAYPALBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pmv_dropdown_benefits_layout, LAYOUT_PMVDROPDOWNBENEFITSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_fisrt_chckout_vve, LAYOUT_POPUPFISRTCHCKOUTVVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pmv, LAYOUT_POPUPPMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_vip, LAYOUT_POPUPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_vip_renewal_cancel_confirmation, LAYOUT_POPUPVIPRENEWALCANCELCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_vip_see_benefits, LAYOUT_POPUPVIPSEEBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_vve, LAYOUT_POPUPVVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_welcome_raf, LAYOUT_POPUPWELCOMERAF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.productlist_row_gifting_layout, LAYOUT_PRODUCTLISTROWGIFTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.productlist_row_layout, LAYOUT_PRODUCTLISTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_success_second_checkout_pop_up, LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_success_second_checkout_pop_up_layout, LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_primer_layout, LAYOUT_PUSHPRIMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_primer_layout_notification_page, LAYOUT_PUSHPRIMERLAYOUTNOTIFICATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_primer_layout_old, LAYOUT_PUSHPRIMERLAYOUTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raf_logged_in_user_welcome_popup, LAYOUT_RAFLOGGEDINUSERWELCOMEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redemption_bottom_navigation, LAYOUT_REDEMPTIONBOTTOMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redemption_stages, LAYOUT_REDEMPTIONSTAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.returns_portal_view, LAYOUT_RETURNSPORTALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_amenities_main, LAYOUT_ROWAMENITIESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_amenities_mostpopular, LAYOUT_ROWAMENITIESMOSTPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_amenities_sub, LAYOUT_ROWAMENITIESSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bcor_pop_up_product_list, LAYOUT_ROWBCORPOPUPPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_clickandcollect, LAYOUT_ROWCLICKANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_cm_pop_up_product_list, LAYOUT_ROWCMPOPUPPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_refund_reasons, LAYOUT_ROWREFUNDREASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_travel_ads, LAYOUT_ROWTRAVELADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_cue_layout, LAYOUT_SOCIALCUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_categories_list_row, LAYOUT_SUBCATEGORIESLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_progress_second_checkout, LAYOUT_TOPPROGRESSSECONDCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trust_pilot_webview, LAYOUT_TRUSTPILOTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ttd_ie_message, LAYOUT_TTDIEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_benefits_layout, LAYOUT_VIPBENEFITSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_membership_info_layout, LAYOUT_VIPMEMBERSHIPINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_payment_top_banner, LAYOUT_VIPPAYMENTTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vve_dropdown_benefits_layout, LAYOUT_VVEDROPDOWNBENEFITSLAYOUT);
    // Last of 139 entries, one per constant. A layout with a switch case but no entry here gets 0
    // from the lookup, so getDataBinder returns null for it without ever checking its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xmas_push_primer_layout, LAYOUT_XMASPUSHPRIMERLAYOUT);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the tag with the one string its
   * layout accepts; on a match it returns a new binding over the given view, otherwise it throws
   * IllegalArgumentException naming the layout and the tag received. An id with no case here falls
   * out of the switch and gets null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are compile-time constants, so the switch branches straight to the id's case
    // without trying each case in turn.
    switch(internalId) {
      // Id 1. The only tag accepted is layout/activity_complementary_deals_0; every case in this
      // class accepts just the one string ending in _0 for its layout.
      case  LAYOUT_ACTIVITYCOMPLEMENTARYDEALS: {
        // equals is called on the literal rather than on tag, so a tag that is not a String, an
        // Integer for instance, simply fails the test and reaches the throw instead of raising
        // some other exception.
        if ("layout/activity_complementary_deals_0".equals(tag)) {
          // A fresh binding is constructed on every call and nothing here keeps it, so two calls
          // for the same view return two separate objects.
          return new ActivityComplementaryDealsBindingImpl(component, view);
        }
        // The message appends the tag by string concatenation. For example, a view tagged
        // layout/app_rator_0 that arrives with id 1 fails the test above and produces a message
        // ending in Received: layout/app_rator_0.
        throw new IllegalArgumentException("The tag for activity_complementary_deals is invalid. Received: " + tag);
      }
      // Id 2's layout name extends id 1's with _detail. The tags are compared whole, so a view
      // tagged layout/activity_complementary_deals_0 that arrives with id 2 throws here rather
      // than binding.
      case  LAYOUT_ACTIVITYCOMPLEMENTARYDEALSDETAIL: {
        if ("layout/activity_complementary_deals_detail_0".equals(tag)) {
          return new ActivityComplementaryDealsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complementary_deals_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEEDHELP: {
        if ("layout/activity_need_help_0".equals(tag)) {
          return new ActivityNeedHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_need_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDEMPTIONFLOW: {
        if ("layout/activity_redemption_flow_0".equals(tag)) {
          return new ActivityRedemptionFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redemption_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRETURNSPORTAL: {
        if ("layout/activity_returns_portal_0".equals(tag)) {
          return new ActivityReturnsPortalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_returns_portal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDCHECKOUT: {
        if ("layout/activity_second_checkout_0".equals(tag)) {
          return new ActivitySecondCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_checkout is invalid. Received: " + tag);
      }
      // Round trip for id 7: getLayoutId on the same string, layout/app_rator_0, returns the
      // R.layout value that INTERNAL_LAYOUT_ID_LOOKUP maps back to LAYOUT_APPRATOR, so both
      // directions rely on this one tag string.
      case  LAYOUT_APPRATOR: {
        if ("layout/app_rator_0".equals(tag)) {
          return new AppRatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_rator is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABILITYCALENDARLAYOUT: {
        if ("layout/availability_calendar_layout_0".equals(tag)) {
          return new AvailabilityCalendarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for availability_calendar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVLAYOUT: {
        if ("layout/bottom_nav_layout_0".equals(tag)) {
          return new BottomNavLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYLISTROW: {
        if ("layout/category_list_row_0".equals(tag)) {
          return new CategoryListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CDDETAILIMAGELAYOUT: {
        if ("layout/cd_detail_image_layout_0".equals(tag)) {
          return new CdDetailImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cd_detail_image_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CDFINEPRINTLAYOUT: {
        if ("layout/cd_fine_print_layout_0".equals(tag)) {
          return new CdFinePrintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cd_fine_print_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CDFULLDETAILLAYOUT: {
        if ("layout/cd_full_detail_layout_0".equals(tag)) {
          return new CdFullDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cd_full_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CDLOCATIONLAYOUT: {
        if ("layout/cd_location_layout_0".equals(tag)) {
          return new CdLocationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cd_location_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTDEALSREFRESHLAYOUT: {
        if ("layout/checkout_dealsrefresh_layout_0".equals(tag)) {
          return new CheckoutDealsrefreshLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_dealsrefresh_layout is invalid. Received: " + tag);
      }
      // Id 16. The tag literal and the error message both spell the layout name in full, so
      // renaming the layout means changing the literal, the message, the lookup entry and the
      // InnerLayoutIdLookup key together.
      case  LAYOUT_CHRISTMASMESSAGE: {
        if ("layout/christmas_message_0".equals(tag)) {
          return new ChristmasMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for christmas_message is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEARPAYPOPUP: {
        if ("layout/clear_pay_pop_up_0".equals(tag)) {
          return new ClearPayPopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clear_pay_pop_up is invalid. Received: " + tag);
      }
      case  LAYOUT_CLICKANDCOLLECTREDEMPTIONLAYOUT: {
        if ("layout/click_and_collect_redemption_layout_0".equals(tag)) {
          return new ClickAndCollectRedemptionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for click_and_collect_redemption_layout is invalid. Received: " + tag);
      }
      // This layout's name is spelled complimentary, and so is its tag. A view whose tag uses the
      // complementary spelling would not match here even though the rest of the name is the same.
      case  LAYOUT_COMPLIMENTARYDEALDETAILBODY: {
        if ("layout/complimentary_deal_detail_body_0".equals(tag)) {
          return new ComplimentaryDealDetailBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for complimentary_deal_detail_body is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMDIALOGBCOR: {
        if ("layout/custom_dialog_bcor_0".equals(tag)) {
          return new CustomDialogBcorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dialog_bcor is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMDIALOGCHANNELMANAGERGIFTING: {
        if ("layout/custom_dialog_channel_manager_gifting_0".equals(tag)) {
          return new CustomDialogChannelManagerGiftingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dialog_channel_manager_gifting is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMDIALOGPAYMENTMODULE: {
        if ("layout/custom_dialog_payment_module_0".equals(tag)) {
          return new CustomDialogPaymentModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dialog_payment_module is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMLIGHTBOXTOAST: {
        if ("layout/custom_lightbox_toast_0".equals(tag)) {
          return new CustomLightboxToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_lightbox_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYEMAILNEW: {
        if ("layout/daily_email_new_0".equals(tag)) {
          return new DailyEmailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_email_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILBODYLAYOUT: {
        if ("layout/deal_detail_body_layout_0".equals(tag)) {
          return new DealDetailBodyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_body_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILCLEARPAYLATER: {
        if ("layout/deal_detail_clear_pay_later_0".equals(tag)) {
          return new DealDetailClearPayLaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_clear_pay_later is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILFINEPRINTLAYOUT: {
        if ("layout/deal_detail_fineprint_layout_0".equals(tag)) {
          return new DealDetailFineprintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_fineprint_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILFULLDETAILSLAYOUT: {
        if ("layout/deal_detail_fulldetails_layout_0".equals(tag)) {
          return new DealDetailFulldetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_fulldetails_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILGIFTINGBANNER: {
        if ("layout/deal_detail_gifting_banner_0".equals(tag)) {
          return new DealDetailGiftingBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_gifting_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILKLARNALATER: {
        if ("layout/deal_detail_klarna_later_0".equals(tag)) {
          return new DealDetailKlarnaLaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_klarna_later is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILLEADGENLAYOUT: {
        if ("layout/deal_detail_leadgen_layout_0".equals(tag)) {
          return new DealDetailLeadgenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_leadgen_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILLOCATIONLAYOUT: {
        if ("layout/deal_detail_location_layout_0".equals(tag)) {
          return new DealDetailLocationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_location_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILMAINAMENITIESLAYOUT: {
        if ("layout/deal_detail_main_amenities_layout_0".equals(tag)) {
          return new DealDetailMainAmenitiesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_main_amenities_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILMERCHANTINFOLAYOUT: {
        if ("layout/deal_detail_merchant_info_layout_0".equals(tag)) {
          return new DealDetailMerchantInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_merchant_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILMOSTPOPUPLARAMENITIES: {
        if ("layout/deal_detail_most_popuplar_amenities_0".equals(tag)) {
          return new DealDetailMostPopuplarAmenitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_most_popuplar_amenities is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILPAYPALLATER: {
        if ("layout/deal_detail_paypal_later_0".equals(tag)) {
          return new DealDetailPaypalLaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_paypal_later is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILREDEEMLAYOUT: {
        if ("layout/deal_detail_redeem_layout_0".equals(tag)) {
          return new DealDetailRedeemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_redeem_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILREVIEWS: {
        if ("layout/deal_detail_reviews_0".equals(tag)) {
          return new DealDetailReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILSHAREANDMERCHANTLAYOUT: {
        if ("layout/deal_detail_share_and_merchant_layout_0".equals(tag)) {
          return new DealDetailShareAndMerchantLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_share_and_merchant_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILSHIMMERLAYOUT: {
        if ("layout/deal_detail_shimmer_layout_0".equals(tag)) {
          return new DealDetailShimmerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_shimmer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILVIEWPAGER: {
        if ("layout/deal_detail_viewpager_0".equals(tag)) {
          return new DealDetailViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_DEALDETAILWELLBEING: {
        if ("layout/deal_detail_wellbeing_0".equals(tag)) {
          return new DealDetailWellbeingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for deal_detail_wellbeing is invalid. Received: " + tag);
      }
      // Case 43. The constant name drops every underscore, but the tag keeps the layout name's own
      // form, dealdetail_splat, so the string to match cannot be rebuilt from the constant name.
      case  LAYOUT_DEALDETAILSPLAT: {
        if ("layout/dealdetail_splat_0".equals(tag)) {
          return new DealdetailSplatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dealdetail_splat is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILBOUGHTCIRCLESAVELAYOUT: {
        if ("layout/detail_bought_circle_savelayout_0".equals(tag)) {
          return new DetailBoughtCircleSavelayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_bought_circle_savelayout is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILCATEGORYLINKLAYOUT: {
        if ("layout/detail_category_link_layout_0".equals(tag)) {
          return new DetailCategoryLinkLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_category_link_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILNEWGIFTINGBTN: {
        if ("layout/detail_new_gifting_btn_0".equals(tag)) {
          return new DetailNewGiftingBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_new_gifting_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILTIMER: {
        if ("layout/detail_timer_0".equals(tag)) {
          return new DetailTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMREFUND: {
        if ("layout/dialog_confirm_refund_0".equals(tag)) {
          return new DialogConfirmRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_refund is invalid. Received: " + tag);
      }
      // Id 49 holds the longest layout name in this helper; the comparison still costs one equals
      // call on the tag.
      case  LAYOUT_DIALOGFRAGMENTREDEMPTIONCLICKANDCOLLECTPARCELSHOP: {
        if ("layout/dialog_fragment_redemption_click_and_collect_parcel_shop_0".equals(tag)) {
          return new DialogFragmentRedemptionClickAndCollectParcelShopBindingImpl(component, view);
        }
        // The message names the layout without the layout/ prefix and the _0 suffix, while the
        // test above needs both, so the text shown is not itself a valid tag.
        throw new IllegalArgumentException("The tag for dialog_fragment_redemption_click_and_collect_parcel_shop is invalid. Received: " + tag);
      }
      // Id 50, the last case this helper holds. The next id, 51, is in
      // internalGetViewDataBinding1.
      case  LAYOUT_DIALOGLOGOUT: {
        if ("layout/dialog_logout_0".equals(tag)) {
          return new DialogLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id that has no case above. getDataBinder sends only ids 1 to 50 here,
    // and each of them has a case, so for its calls this line is not reached.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, using the same pattern as the first helper:
   * compare the tag with the layout's one string, then construct or throw.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids from 51 to 100 have cases here. An id from another block that reached this switch
    // would fall through to null and not throw.
    switch(internalId) {
      // Id 51, the first one this helper owns, reached because (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_DIALOGPMVREFUND: {
        if ("layout/dialog_pmv_refund_0".equals(tag)) {
          return new DialogPmvRefundBindingImpl(component, view);
        }
        // As in the other helpers, the throw follows the if directly, so any tag other than the
        // exact literal ends here, including an empty string or the right name with a different
        // suffix.
        throw new IllegalArgumentException("The tag for dialog_pmv_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPHUBBENEFITS: {
        if ("layout/dialog_vip_hub_benefits_0".equals(tag)) {
          return new DialogVipHubBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_hub_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORDIALOG: {
        if ("layout/error_dialog_0".equals(tag)) {
          return new ErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FABLIVECHAT: {
        if ("layout/fab_live_chat_0".equals(tag)) {
          return new FabLiveChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fab_live_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESS: {
        if ("layout/fragment_address_0".equals(tag)) {
          return new FragmentAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORIESLIST: {
        if ("layout/fragment_categories_list_0".equals(tag)) {
          return new FragmentCategoriesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_categories_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPLEMENTARYDEALS: {
        if ("layout/fragment_complementary_deals_0".equals(tag)) {
          return new FragmentComplementaryDealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_complementary_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSUBSCRIPTION: {
        if ("layout/fragment_my_subscription_0".equals(tag)) {
          return new FragmentMySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      // Round trip for id 60: getLayoutId("layout/fragment_profile_0") returns
      // R.layout.fragment_profile, and passing that value back through INTERNAL_LAYOUT_ID_LOOKUP
      // gives 60, which leads to this case and the same tag test.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMCHECKOUT: {
        if ("layout/fragment_redeem_checkout_0".equals(tag)) {
          return new FragmentRedeemCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDEEMSUCCESS: {
        if ("layout/fragment_redeem_success_0".equals(tag)) {
          return new FragmentRedeemSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERFRIEND: {
        if ("layout/fragment_refer_friend_0".equals(tag)) {
          return new FragmentReferFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refer_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYCODE: {
        if ("layout/fragment_verify_code_0".equals(tag)) {
          return new FragmentVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWOWCHERBENEFITS: {
        if ("layout/fragment_wowcher_benefits_0".equals(tag)) {
          return new FragmentWowcherBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wowcher_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOURDETAILS: {
        if ("layout/fragment_your_details_0".equals(tag)) {
          return new FragmentYourDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_your_details is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTPACKDETAILDIALOG: {
        if ("layout/gift_pack_detail_dialog_0".equals(tag)) {
          return new GiftPackDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_pack_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTFINDERHEADER: {
        if ("layout/giftfinder_header_0".equals(tag)) {
          return new GiftfinderHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for giftfinder_header is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTINGDETAILDIALOG: {
        if ("layout/gifting_detail_dialog_0".equals(tag)) {
          return new GiftingDetailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifting_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTINGPACKDIALOG: {
        if ("layout/gifting_pack_dialog_0".equals(tag)) {
          return new GiftingPackDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifting_pack_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTINGWRAPDIALOG: {
        if ("layout/gifting_wrap_dialog_0".equals(tag)) {
          return new GiftingWrapDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gifting_wrap_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GOOGLEPAYBUTTON: {
        if ("layout/googlepay_button_0".equals(tag)) {
          return new GooglepayButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for googlepay_button is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEOVERLAYSLAYOUT: {
        if ("layout/image_overlays_layout_0".equals(tag)) {
          return new ImageOverlaysLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_overlays_layout is invalid. Received: " + tag);
      }
      // Id 74. The layout name keeps its digit, item_2c, and the tag must carry it the same way,
      // layout/item_2c_vip_benefits_carousel_0.
      case  LAYOUT_ITEM2CVIPBENEFITSCAROUSEL: {
        if ("layout/item_2c_vip_benefits_carousel_0".equals(tag)) {
          return new Item2cVipBenefitsCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_2c_vip_benefits_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDITIONALVOUCHERREDEMPTION: {
        if ("layout/item_additional_voucher_redemption_0".equals(tag)) {
          return new ItemAdditionalVoucherRedemptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_additional_voucher_redemption is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPLEMENTARYDEALS: {
        if ("layout/item_complementary_deals_0".equals(tag)) {
          return new ItemComplementaryDealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_complementary_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQLIST: {
        if ("layout/item_faq_list_0".equals(tag)) {
          return new ItemFaqListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINFILTERLIST: {
        if ("layout/item_main_filter_list_0".equals(tag)) {
          return new ItemMainFilterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_filter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTAGEPRODUCTDELIVERYOPTIONITEM: {
        if ("layout/item_postage_product_delivery_option_item_0".equals(tag)) {
          return new ItemPostageProductDeliveryOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_postage_product_delivery_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOSTAGEPRODUCTLIST: {
        if ("layout/item_postage_product_list_0".equals(tag)) {
          return new ItemPostageProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_postage_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOP: {
        if ("layout/item_redemption_click_and_collect_parcelshop_0".equals(tag)) {
          return new ItemRedemptionClickAndCollectParcelshopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redemption_click_and_collect_parcelshop is invalid. Received: " + tag);
      }
      // Id 83 has the longest tag in this helper. The detail_popup layout extends the name used at
      // id 82, and because the tags are compared whole, a tag for one never matches the other.
      case  LAYOUT_ITEMREDEMPTIONCLICKANDCOLLECTPARCELSHOPDETAILPOPUP: {
        if ("layout/item_redemption_click_and_collect_parcelshop_detail_popup_0".equals(tag)) {
          return new ItemRedemptionClickAndCollectParcelshopDetailPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redemption_click_and_collect_parcelshop_detail_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYDEALS: {
        if ("layout/item_redemption_complementary_deals_0".equals(tag)) {
          return new ItemRedemptionComplementaryDealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redemption_complementary_deals is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREDEMPTIONCOMPLEMENTARYHIGHLIGHTS: {
        if ("layout/item_redemption_complementary_highlights_0".equals(tag)) {
          return new ItemRedemptionComplementaryHighlightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redemption_complementary_highlights is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBFILTERLIST: {
        if ("layout/item_sub_filter_list_0".equals(tag)) {
          return new ItemSubFilterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_filter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERIFYVOUCHERREDEMPTION: {
        if ("layout/item_verify_voucher_redemption_0".equals(tag)) {
          return new ItemVerifyVoucherRedemptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_verify_voucher_redemption is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVVEFIRSTCHECKOUT: {
        if ("layout/item_vve_first_checkout_0".equals(tag)) {
          return new ItemVveFirstCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vve_first_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVVEWOWCHERBENEFITS: {
        if ("layout/item_vve_wowcher_benefits_0".equals(tag)) {
          return new ItemVveWowcherBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vve_wowcher_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_KLARNADETAILMESSAGE: {
        if ("layout/klarna_detail_message_0".equals(tag)) {
          return new KlarnaDetailMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for klarna_detail_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT2CVIPBENEFITSHORIZONTALSCROLLING: {
        if ("layout/layout_2c_vip_benefits_horizontal_scrolling_0".equals(tag)) {
          return new Layout2cVipBenefitsHorizontalScrollingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_2c_vip_benefits_horizontal_scrolling is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLICKANDCOLLECTPOPUP: {
        if ("layout/layout_clickandcollect_popup_0".equals(tag)) {
          return new LayoutClickandcollectPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_clickandcollect_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERDIALOG: {
        if ("layout/layout_filter_dialog_0".equals(tag)) {
          return new LayoutFilterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERTOOLTIPPOPUP: {
        if ("layout/layout_filter_tooltip_popup_0".equals(tag)) {
          return new LayoutFilterTooltipPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_tooltip_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPASSENGERDETAILS: {
        if ("layout/layout_passenger_details_0".equals(tag)) {
          return new LayoutPassengerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_passenger_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPRODUCTINFODIALOG: {
        if ("layout/layout_product_info_dialog_0".equals(tag)) {
          return new LayoutProductInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_product_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONPRIMERLAYOUT: {
        if ("layout/location_primer_layout_0".equals(tag)) {
          return new LocationPrimerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_primer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWCARDDETAILSVIEW: {
        if ("layout/new_card_details_view_0".equals(tag)) {
          return new NewCardDetailsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_card_details_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWDEALDETAILFRAGMENT: {
        if ("layout/new_deal_detail_fragment_0".equals(tag)) {
          return new NewDealDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_deal_detail_fragment is invalid. Received: " + tag);
      }
      // Id 100, this helper's last case; (100 - 1) / 50 = 1 keeps it here, and id 101 moves on to
      // the third helper.
      case  LAYOUT_PAYMENTBUTTONLAYOUT: {
        if ("layout/payment_button_layout_0".equals(tag)) {
          return new PaymentButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_button_layout is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because each id from 51 to 100 has a case above.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 139. This block holds 39 cases, so up to 11 more ids,
   * up to 150, would still be sent here by getDataBinder's switch.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Same switch pattern as the other two helpers; only the range of ids differs.
    switch(internalId) {
      // Id 101, reached because (101 - 1) / 50 = 2.
      case  LAYOUT_PAYPALBUTTON: {
        if ("layout/paypal_button_0".equals(tag)) {
          return new PaypalButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paypal_button is invalid. Received: " + tag);
      }
      // The layout for id 102 differs from id 101's only by a trailing s. Each tag is compared
      // whole, so the shorter tag sent with id 102 fails here and throws.
      case  LAYOUT_PAYPALBUTTONS: {
        if ("layout/paypal_buttons_0".equals(tag)) {
          return new PaypalButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paypal_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_PMVDROPDOWNBENEFITSLAYOUT: {
        if ("layout/pmv_dropdown_benefits_layout_0".equals(tag)) {
          return new PmvDropdownBenefitsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pmv_dropdown_benefits_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPFISRTCHCKOUTVVE: {
        if ("layout/popup_fisrt_chckout_vve_0".equals(tag)) {
          return new PopupFisrtChckoutVveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_fisrt_chckout_vve is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPMV: {
        if ("layout/popup_pmv_0".equals(tag)) {
          return new PopupPmvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_pmv is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVIP: {
        if ("layout/popup_vip_0".equals(tag)) {
          return new PopupVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVIPRENEWALCANCELCONFIRMATION: {
        if ("layout/popup_vip_renewal_cancel_confirmation_0".equals(tag)) {
          return new PopupVipRenewalCancelConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_vip_renewal_cancel_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVIPSEEBENEFITS: {
        if ("layout/popup_vip_see_benefits_0".equals(tag)) {
          return new PopupVipSeeBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_vip_see_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPVVE: {
        if ("layout/popup_vve_0".equals(tag)) {
          return new PopupVveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_vve is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWELCOMERAF: {
        if ("layout/popup_welcome_raf_0".equals(tag)) {
          return new PopupWelcomeRafBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_welcome_raf is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLISTROWGIFTINGLAYOUT: {
        if ("layout/productlist_row_gifting_layout_0".equals(tag)) {
          return new ProductlistRowGiftingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for productlist_row_gifting_layout is invalid. Received: " + tag);
      }
      // Id 112 follows id 111 because the l of layout orders after the g of gifting. The two
      // layouts share a prefix but each accepts only its own full tag.
      case  LAYOUT_PRODUCTLISTROWLAYOUT: {
        if ("layout/productlist_row_layout_0".equals(tag)) {
          return new ProductlistRowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for productlist_row_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUP: {
        if ("layout/purchase_success_second_checkout_pop_up_0".equals(tag)) {
          return new PurchaseSuccessSecondCheckoutPopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_success_second_checkout_pop_up is invalid. Received: " + tag);
      }
      // Id 114 is the longer name of the pair that starts at id 113. The view's tag must end in
      // _pop_up_layout_0 here, and a view tagged for 113 throws.
      case  LAYOUT_PURCHASESUCCESSSECONDCHECKOUTPOPUPLAYOUT: {
        if ("layout/purchase_success_second_checkout_pop_up_layout_0".equals(tag)) {
          return new PurchaseSuccessSecondCheckoutPopUpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_success_second_checkout_pop_up_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHPRIMERLAYOUT: {
        if ("layout/push_primer_layout_0".equals(tag)) {
          return new PushPrimerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_primer_layout is invalid. Received: " + tag);
      }
      // equals compares the whole string, so a view tagged layout/push_primer_layout_0 that
      // arrives with id 116 throws here rather than binding the layout with the shorter name.
      case  LAYOUT_PUSHPRIMERLAYOUTNOTIFICATIONPAGE: {
        if ("layout/push_primer_layout_notification_page_0".equals(tag)) {
          return new PushPrimerLayoutNotificationPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_primer_layout_notification_page is invalid. Received: " + tag);
      }
      case  LAYOUT_PUSHPRIMERLAYOUTOLD: {
        if ("layout/push_primer_layout_old_0".equals(tag)) {
          return new PushPrimerLayoutOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for push_primer_layout_old is invalid. Received: " + tag);
      }
      case  LAYOUT_RAFLOGGEDINUSERWELCOMEPOPUP: {
        if ("layout/raf_logged_in_user_welcome_popup_0".equals(tag)) {
          return new RafLoggedInUserWelcomePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for raf_logged_in_user_welcome_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEMPTIONBOTTOMNAVIGATION: {
        if ("layout/redemption_bottom_navigation_0".equals(tag)) {
          return new RedemptionBottomNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for redemption_bottom_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEMPTIONSTAGES: {
        if ("layout/redemption_stages_0".equals(tag)) {
          return new RedemptionStagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for redemption_stages is invalid. Received: " + tag);
      }
      case  LAYOUT_RETURNSPORTALVIEW: {
        if ("layout/returns_portal_view_0".equals(tag)) {
          return new ReturnsPortalViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for returns_portal_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWAMENITIESMAIN: {
        if ("layout/row_amenities_main_0".equals(tag)) {
          return new RowAmenitiesMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_amenities_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWAMENITIESMOSTPOPULAR: {
        if ("layout/row_amenities_mostpopular_0".equals(tag)) {
          return new RowAmenitiesMostpopularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_amenities_mostpopular is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWAMENITIESSUB: {
        if ("layout/row_amenities_sub_0".equals(tag)) {
          return new RowAmenitiesSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_amenities_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWBCORPOPUPPRODUCTLIST: {
        if ("layout/row_bcor_pop_up_product_list_0".equals(tag)) {
          return new RowBcorPopUpProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_bcor_pop_up_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCLICKANDCOLLECT: {
        if ("layout/row_clickandcollect_0".equals(tag)) {
          return new RowClickandcollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_clickandcollect is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCMPOPUPPRODUCTLIST: {
        if ("layout/row_cm_pop_up_product_list_0".equals(tag)) {
          return new RowCmPopUpProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_cm_pop_up_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWREFUNDREASONS: {
        if ("layout/row_refund_reasons_0".equals(tag)) {
          return new RowRefundReasonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_refund_reasons is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTRAVELADS: {
        if ("layout/row_travel_ads_0".equals(tag)) {
          return new RowTravelAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_travel_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCUELAYOUT: {
        if ("layout/social_cue_layout_0".equals(tag)) {
          return new SocialCueLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_cue_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCATEGORIESLISTROW: {
        if ("layout/sub_categories_list_row_0".equals(tag)) {
          return new SubCategoriesListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_categories_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPPROGRESSSECONDCHECKOUT: {
        if ("layout/top_progress_second_checkout_0".equals(tag)) {
          return new TopProgressSecondCheckoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_progress_second_checkout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTPILOTWEBVIEW: {
        if ("layout/trust_pilot_webview_0".equals(tag)) {
          return new TrustPilotWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trust_pilot_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_TTDIEMESSAGE: {
        if ("layout/ttd_ie_message_0".equals(tag)) {
          return new TtdIeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ttd_ie_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPBENEFITSLAYOUT: {
        if ("layout/vip_benefits_layout_0".equals(tag)) {
          return new VipBenefitsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_benefits_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPMEMBERSHIPINFOLAYOUT: {
        if ("layout/vip_membership_info_layout_0".equals(tag)) {
          return new VipMembershipInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_membership_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPPAYMENTTOPBANNER: {
        if ("layout/vip_payment_top_banner_0".equals(tag)) {
          return new VipPaymentTopBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_payment_top_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VVEDROPDOWNBENEFITSLAYOUT: {
        if ("layout/vve_dropdown_benefits_layout_0".equals(tag)) {
          return new VveDropdownBenefitsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vve_dropdown_benefits_layout is invalid. Received: " + tag);
      }
      // Id 139, the highest one. A layout whose name sorts after this one would get id 140, still
      // inside this helper's block.
      case  LAYOUT_XMASPUSHPRIMERLAYOUT: {
        if ("layout/xmas_push_primer_layout_0".equals(tag)) {
          return new XmasPushPrimerLayoutBindingImpl(component, view);
        }
        // As in every case, a failed match throws, so a mismatch never falls through to the return
        // null below.
        throw new IllegalArgumentException("The tag for xmas_push_primer_layout is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because every id from 101 to 139 has a case above.
    return null;
  }

  /**
   * Entry point for a single root view. It maps layoutId to an internal id, requires a tag, and
   * hands off to the helper for that id's block of 50. A layout it does not know gives null, and a
   * known layout with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an R.layout value with no entry
    // here yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known ids go further. With 0, the method skips to the final return null and reads no
    // tag, so views from unknown layouts pass through without any check.
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read; the helper compares it with the single string the
      // layout accepts.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged view is rejected before dispatch with a plain RuntimeException, so it fails
        // here rather than with the IllegalArgumentException the helpers throw for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50. For example, id 1 gives 0, id 50 gives
      // 49 / 50 = 0, id 51 gives 1, id 100 gives 1, id 101 gives 2 and id 139 gives 2.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Ids 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 100.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Ids 101 to 150, of which 139 are in use.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout, or for a quotient above 2, which none of the ids 1 to 139
    // produce.
    return null;
  }

  /**
   * Overload for a layout given as several root views. Null or empty input returns null at once.
   * For a known layout it requires a tag on the first view and throws if that tag is missing, and
   * every path through the method ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so an empty array cannot cause an index error
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload; 0 means the layout is not one of the 139 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Inverse of the tag checks: turns a tag such as layout/detail_timer_0 into
   * R.layout.detail_timer. A null tag, or one absent from the map, gives 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs first, so the map is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, which triggers its static
    // initializer, so the map is filled on the first call rather than when this class loads. The
    // lookup uses String hashing and equals, so case matters: a tag beginning with Layout/ is not
    // found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null, so a missing tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name by its small integer id: 0 gives _all and 3 gives deal. Any id outside 0 to 5
   * returns null, because SparseArray.get without a default answers null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first use of InnerBrLookup.sKeys triggers that class's static initializer, so the six
    // names are stored only once a caller asks for one.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers to consult alongside this one. The list has a single entry, the
   * mapper from the androidx.databinding.library.baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the other mapper is created on each call, and this class keeps no
    // reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in a nested class so that it is built on first access to sKeys
   * rather than when DataBinderMapperImpl loads, following Java's rule that a class initializes on
   * its first static field use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 6 matches the six ids, 0 to 5, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to the name _all, and the names for ids 1 to 5 follow in order.
      sKeys.put(0, "_all");
      // Names are returned exactly as stored, so ParcelShop keeps its capital P while the other
      // names start in lower case.
      sKeys.put(1, "ParcelShop");
      sKeys.put(2, "categoryData");
      sKeys.put(3, "deal");
      sKeys.put(4, "dealDetailViewModel");
      sKeys.put(5, "subCategoryData");
    }
  }

  /**
   * Holds the tag-to-layout table in a nested class so the 139 strings are put into the map only
   * when getLayoutId first reads sKeys. Each key must equal, character for character, the literal
   * tested in the matching helper case, and each value must be the same R.layout value used as a
   * key in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 139 up to a table of 256 slots. With the default load factor
     * of 0.75 the resize threshold is 192, so the 139 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(139);

    static {
      // Tag and layout for id 1. getLayoutId on this key returns
      // R.layout.activity_complementary_deals, and getDataBinder maps that value back to id 1,
      // whose case accepts this same string.
      sKeys.put("layout/activity_complementary_deals_0", R.layout.activity_complementary_deals);
      sKeys.put("layout/activity_complementary_deals_detail_0", R.layout.activity_complementary_deals_detail);
      sKeys.put("layout/activity_need_help_0", R.layout.activity_need_help);
      sKeys.put("layout/activity_redemption_flow_0", R.layout.activity_redemption_flow);
      sKeys.put("layout/activity_returns_portal_0", R.layout.activity_returns_portal);
      sKeys.put("layout/activity_second_checkout_0", R.layout.activity_second_checkout);
      sKeys.put("layout/app_rator_0", R.layout.app_rator);
      sKeys.put("layout/availability_calendar_layout_0", R.layout.availability_calendar_layout);
      sKeys.put("layout/bottom_nav_layout_0", R.layout.bottom_nav_layout);
      sKeys.put("layout/category_list_row_0", R.layout.category_list_row);
      sKeys.put("layout/cd_detail_image_layout_0", R.layout.cd_detail_image_layout);
      sKeys.put("layout/cd_fine_print_layout_0", R.layout.cd_fine_print_layout);
      sKeys.put("layout/cd_full_detail_layout_0", R.layout.cd_full_detail_layout);
      sKeys.put("layout/cd_location_layout_0", R.layout.cd_location_layout);
      sKeys.put("layout/checkout_dealsrefresh_layout_0", R.layout.checkout_dealsrefresh_layout);
      sKeys.put("layout/christmas_message_0", R.layout.christmas_message);
      sKeys.put("layout/clear_pay_pop_up_0", R.layout.clear_pay_pop_up);
      sKeys.put("layout/click_and_collect_redemption_layout_0", R.layout.click_and_collect_redemption_layout);
      sKeys.put("layout/complimentary_deal_detail_body_0", R.layout.complimentary_deal_detail_body);
      sKeys.put("layout/custom_dialog_bcor_0", R.layout.custom_dialog_bcor);
      sKeys.put("layout/custom_dialog_channel_manager_gifting_0", R.layout.custom_dialog_channel_manager_gifting);
      sKeys.put("layout/custom_dialog_payment_module_0", R.layout.custom_dialog_payment_module);
      sKeys.put("layout/custom_lightbox_toast_0", R.layout.custom_lightbox_toast);
      sKeys.put("layout/daily_email_new_0", R.layout.daily_email_new);
      sKeys.put("layout/deal_detail_body_layout_0", R.layout.deal_detail_body_layout);
      sKeys.put("layout/deal_detail_clear_pay_later_0", R.layout.deal_detail_clear_pay_later);
      sKeys.put("layout/deal_detail_fineprint_layout_0", R.layout.deal_detail_fineprint_layout);
      sKeys.put("layout/deal_detail_fulldetails_layout_0", R.layout.deal_detail_fulldetails_layout);
      sKeys.put("layout/deal_detail_gifting_banner_0", R.layout.deal_detail_gifting_banner);
      sKeys.put("layout/deal_detail_klarna_later_0", R.layout.deal_detail_klarna_later);
      sKeys.put("layout/deal_detail_leadgen_layout_0", R.layout.deal_detail_leadgen_layout);
      sKeys.put("layout/deal_detail_location_layout_0", R.layout.deal_detail_location_layout);
      sKeys.put("layout/deal_detail_main_amenities_layout_0", R.layout.deal_detail_main_amenities_layout);
      sKeys.put("layout/deal_detail_merchant_info_layout_0", R.layout.deal_detail_merchant_info_layout);
      sKeys.put("layout/deal_detail_most_popuplar_amenities_0", R.layout.deal_detail_most_popuplar_amenities);
      sKeys.put("layout/deal_detail_paypal_later_0", R.layout.deal_detail_paypal_later);
      sKeys.put("layout/deal_detail_redeem_layout_0", R.layout.deal_detail_redeem_layout);
      sKeys.put("layout/deal_detail_reviews_0", R.layout.deal_detail_reviews);
      sKeys.put("layout/deal_detail_share_and_merchant_layout_0", R.layout.deal_detail_share_and_merchant_layout);
      sKeys.put("layout/deal_detail_shimmer_layout_0", R.layout.deal_detail_shimmer_layout);
      sKeys.put("layout/deal_detail_viewpager_0", R.layout.deal_detail_viewpager);
      sKeys.put("layout/deal_detail_wellbeing_0", R.layout.deal_detail_wellbeing);
      sKeys.put("layout/dealdetail_splat_0", R.layout.dealdetail_splat);
      sKeys.put("layout/detail_bought_circle_savelayout_0", R.layout.detail_bought_circle_savelayout);
      sKeys.put("layout/detail_category_link_layout_0", R.layout.detail_category_link_layout);
      sKeys.put("layout/detail_new_gifting_btn_0", R.layout.detail_new_gifting_btn);
      sKeys.put("layout/detail_timer_0", R.layout.detail_timer);
      sKeys.put("layout/dialog_confirm_refund_0", R.layout.dialog_confirm_refund);
      sKeys.put("layout/dialog_fragment_redemption_click_and_collect_parcel_shop_0", R.layout.dialog_fragment_redemption_click_and_collect_parcel_shop);
      // The last layout handled by the first helper, id 50. This map itself knows nothing of the
      // blocks of 50 and holds all 139 tags in one table.
      sKeys.put("layout/dialog_logout_0", R.layout.dialog_logout);
      // The first layout handled by the second helper, id 51. Its key, like every key here, ends
      // in _0, matching the only tag form the helpers accept.
      sKeys.put("layout/dialog_pmv_refund_0", R.layout.dialog_pmv_refund);
      sKeys.put("layout/dialog_vip_hub_benefits_0", R.layout.dialog_vip_hub_benefits);
      sKeys.put("layout/error_dialog_0", R.layout.error_dialog);
      sKeys.put("layout/fab_live_chat_0", R.layout.fab_live_chat);
      sKeys.put("layout/fragment_address_0", R.layout.fragment_address);
      sKeys.put("layout/fragment_categories_list_0", R.layout.fragment_categories_list);
      sKeys.put("layout/fragment_complementary_deals_0", R.layout.fragment_complementary_deals);
      sKeys.put("layout/fragment_my_subscription_0", R.layout.fragment_my_subscription);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_redeem_checkout_0", R.layout.fragment_redeem_checkout);
      sKeys.put("layout/fragment_redeem_success_0", R.layout.fragment_redeem_success);
      sKeys.put("layout/fragment_refer_friend_0", R.layout.fragment_refer_friend);
      sKeys.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
      sKeys.put("layout/fragment_wowcher_benefits_0", R.layout.fragment_wowcher_benefits);
      sKeys.put("layout/fragment_your_details_0", R.layout.fragment_your_details);
      sKeys.put("layout/gift_pack_detail_dialog_0", R.layout.gift_pack_detail_dialog);
      sKeys.put("layout/giftfinder_header_0", R.layout.giftfinder_header);
      sKeys.put("layout/gifting_detail_dialog_0", R.layout.gifting_detail_dialog);
      sKeys.put("layout/gifting_pack_dialog_0", R.layout.gifting_pack_dialog);
      sKeys.put("layout/gifting_wrap_dialog_0", R.layout.gifting_wrap_dialog);
      sKeys.put("layout/googlepay_button_0", R.layout.googlepay_button);
      sKeys.put("layout/image_overlays_layout_0", R.layout.image_overlays_layout);
      sKeys.put("layout/item_2c_vip_benefits_carousel_0", R.layout.item_2c_vip_benefits_carousel);
      sKeys.put("layout/item_additional_voucher_redemption_0", R.layout.item_additional_voucher_redemption);
      sKeys.put("layout/item_complementary_deals_0", R.layout.item_complementary_deals);
      sKeys.put("layout/item_faq_list_0", R.layout.item_faq_list);
      sKeys.put("layout/item_main_filter_list_0", R.layout.item_main_filter_list);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_postage_product_delivery_option_item_0", R.layout.item_postage_product_delivery_option_item);
      sKeys.put("layout/item_postage_product_list_0", R.layout.item_postage_product_list);
      sKeys.put("layout/item_redemption_click_and_collect_parcelshop_0", R.layout.item_redemption_click_and_collect_parcelshop);
      sKeys.put("layout/item_redemption_click_and_collect_parcelshop_detail_popup_0", R.layout.item_redemption_click_and_collect_parcelshop_detail_popup);
      sKeys.put("layout/item_redemption_complementary_deals_0", R.layout.item_redemption_complementary_deals);
      sKeys.put("layout/item_redemption_complementary_highlights_0", R.layout.item_redemption_complementary_highlights);
      sKeys.put("layout/item_sub_filter_list_0", R.layout.item_sub_filter_list);
      sKeys.put("layout/item_verify_voucher_redemption_0", R.layout.item_verify_voucher_redemption);
      sKeys.put("layout/item_vve_first_checkout_0", R.layout.item_vve_first_checkout);
      sKeys.put("layout/item_vve_wowcher_benefits_0", R.layout.item_vve_wowcher_benefits);
      sKeys.put("layout/klarna_detail_message_0", R.layout.klarna_detail_message);
      sKeys.put("layout/layout_2c_vip_benefits_horizontal_scrolling_0", R.layout.layout_2c_vip_benefits_horizontal_scrolling);
      sKeys.put("layout/layout_clickandcollect_popup_0", R.layout.layout_clickandcollect_popup);
      sKeys.put("layout/layout_filter_dialog_0", R.layout.layout_filter_dialog);
      sKeys.put("layout/layout_filter_tooltip_popup_0", R.layout.layout_filter_tooltip_popup);
      sKeys.put("layout/layout_passenger_details_0", R.layout.layout_passenger_details);
      sKeys.put("layout/layout_product_info_dialog_0", R.layout.layout_product_info_dialog);
      sKeys.put("layout/location_primer_layout_0", R.layout.location_primer_layout);
      sKeys.put("layout/new_card_details_view_0", R.layout.new_card_details_view);
      sKeys.put("layout/new_deal_detail_fragment_0", R.layout.new_deal_detail_fragment);
      // The last layout handled by the second helper, id 100.
      sKeys.put("layout/payment_button_layout_0", R.layout.payment_button_layout);
      // The first layout handled by the third helper, id 101. A key put twice would keep only its
      // later value, because HashMap.put replaces the value for an equal key.
      sKeys.put("layout/paypal_button_0", R.layout.paypal_button);
      sKeys.put("layout/paypal_buttons_0", R.layout.paypal_buttons);
      sKeys.put("layout/pmv_dropdown_benefits_layout_0", R.layout.pmv_dropdown_benefits_layout);
      sKeys.put("layout/popup_fisrt_chckout_vve_0", R.layout.popup_fisrt_chckout_vve);
      sKeys.put("layout/popup_pmv_0", R.layout.popup_pmv);
      sKeys.put("layout/popup_vip_0", R.layout.popup_vip);
      sKeys.put("layout/popup_vip_renewal_cancel_confirmation_0", R.layout.popup_vip_renewal_cancel_confirmation);
      sKeys.put("layout/popup_vip_see_benefits_0", R.layout.popup_vip_see_benefits);
      sKeys.put("layout/popup_vve_0", R.layout.popup_vve);
      sKeys.put("layout/popup_welcome_raf_0", R.layout.popup_welcome_raf);
      sKeys.put("layout/productlist_row_gifting_layout_0", R.layout.productlist_row_gifting_layout);
      sKeys.put("layout/productlist_row_layout_0", R.layout.productlist_row_layout);
      sKeys.put("layout/purchase_success_second_checkout_pop_up_0", R.layout.purchase_success_second_checkout_pop_up);
      sKeys.put("layout/purchase_success_second_checkout_pop_up_layout_0", R.layout.purchase_success_second_checkout_pop_up_layout);
      sKeys.put("layout/push_primer_layout_0", R.layout.push_primer_layout);
      sKeys.put("layout/push_primer_layout_notification_page_0", R.layout.push_primer_layout_notification_page);
      sKeys.put("layout/push_primer_layout_old_0", R.layout.push_primer_layout_old);
      sKeys.put("layout/raf_logged_in_user_welcome_popup_0", R.layout.raf_logged_in_user_welcome_popup);
      sKeys.put("layout/redemption_bottom_navigation_0", R.layout.redemption_bottom_navigation);
      sKeys.put("layout/redemption_stages_0", R.layout.redemption_stages);
      sKeys.put("layout/returns_portal_view_0", R.layout.returns_portal_view);
      sKeys.put("layout/row_amenities_main_0", R.layout.row_amenities_main);
      sKeys.put("layout/row_amenities_mostpopular_0", R.layout.row_amenities_mostpopular);
      sKeys.put("layout/row_amenities_sub_0", R.layout.row_amenities_sub);
      sKeys.put("layout/row_bcor_pop_up_product_list_0", R.layout.row_bcor_pop_up_product_list);
      sKeys.put("layout/row_clickandcollect_0", R.layout.row_clickandcollect);
      sKeys.put("layout/row_cm_pop_up_product_list_0", R.layout.row_cm_pop_up_product_list);
      sKeys.put("layout/row_refund_reasons_0", R.layout.row_refund_reasons);
      sKeys.put("layout/row_travel_ads_0", R.layout.row_travel_ads);
      sKeys.put("layout/social_cue_layout_0", R.layout.social_cue_layout);
      sKeys.put("layout/sub_categories_list_row_0", R.layout.sub_categories_list_row);
      sKeys.put("layout/top_progress_second_checkout_0", R.layout.top_progress_second_checkout);
      sKeys.put("layout/trust_pilot_webview_0", R.layout.trust_pilot_webview);
      sKeys.put("layout/ttd_ie_message_0", R.layout.ttd_ie_message);
      sKeys.put("layout/vip_benefits_layout_0", R.layout.vip_benefits_layout);
      sKeys.put("layout/vip_membership_info_layout_0", R.layout.vip_membership_info_layout);
      sKeys.put("layout/vip_payment_top_banner_0", R.layout.vip_payment_top_banner);
      sKeys.put("layout/vve_dropdown_benefits_layout_0", R.layout.vve_dropdown_benefits_layout);
      // Last of the 139 keys, one per layout. A layout listed here but missing from
      // INTERNAL_LAYOUT_ID_LOOKUP would still get a layout id from getLayoutId, yet getDataBinder
      // would return null for it.
      sKeys.put("layout/xmas_push_primer_layout_0", R.layout.xmas_push_primer_layout);
    }
  }
}
