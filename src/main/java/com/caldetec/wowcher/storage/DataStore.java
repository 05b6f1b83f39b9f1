/*
 * Holds app-wide runtime state in one lazily created singleton: deal, location, voucher,
 * special-event and account responses, the selected deal, order and payment data, list scroll
 * states, a cookie string and a bitmap cache. Callers reach it through getInstance and read or
 * replace each field through accessors. reSetInstance drops the object, so the next getInstance
 * starts with fields back at null or false. setLocationResponse filters and persists locations,
 * setSelectedDeal numbers product items before storing, and getMemoryCache builds the bitmap cache
 * on first use from the device memory class.
 */
package com.caldetec.wowcher.storage;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;

import androidx.collection.LruCache;

import com.caldetec.wowcher.model.Items;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.model.deals.DealResponse;
import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.location.Location;
import com.caldetec.wowcher.model.mywowcher.DealVoucher;
import com.caldetec.wowcher.model.mywowcher.MyWowcherDealResponse;
import com.caldetec.wowcher.model.specialevents.SpecialEvents;
import com.caldetec.wowcher.model.specialevents.deals.SpecialPageDeal;
import com.caldetec.wowcher.model.useraccountstatus.Data;
import com.caldetec.wowcher.model.useraccountstatus.UserAccountStatus;
import com.caldetec.wowcher.model.yourorder.PaymentOptions;
import com.caldetec.wowcher.model.yourorder.UserDealInfo;
import com.caldetec.wowcher.model.yourorder.YourOrderData;
import com.caldetec.wowcher.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will store app data at the runtime
 */
public class DataStore {


    private UserAccountStatus userAccountStatus;
    private List<Categories> categoriesList;
    /**
     * Only getInstance creates this and only reSetInstance clears it.
     */
    private static DataStore instance = null;
    private List<Deal> r4uDealsResponse = null;
    private NewDealResponse newDealsResponse = null;
    private MyWowcherDealResponse myWowchersDealsResponse = null;
    private List<Location> locationResponse = null;
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Static, unlike the other fields, so its value outlives reSetInstance and is read and written
     * without an instance.
     */
    private static long pushReceivedTime;
    private PaymentOptions paymentOptions;
    private YourOrderData data = null;
    private Data newUserAccountStatus;
    private UserDealInfo yourOrderRequestPurchaseTodaysDeal = null;
    private UserDealInfo yourOrderRequestPurchaseFeatureDeal = null;
    private Deal selectedDeal = null;
    private boolean isSubscriptionDoneNow = false;
    private String previousCookie = null;
    private DealResponse shoppingDealsResponse = null;
    private DealResponse travelDealsResponse = null;
    private NewDealResponse newShoppingDealsResponse = null;
    private NewDealResponse newTravelDealsResponse = null;
    private NewDealResponse categoriesDealResponse = null;
    /**
     * Has no initializer, so it stays null until setAllVouchers is called.
     */
    private List<DealVoucher> allVouchers ;
    private List<SpecialEvents> specialEvents = null;
    private List<SpecialPageDeal> specialPageDealResponse = null;
    /**
     * Scroll states are kept only in memory, stay null until set and are lost when reSetInstance
     * discards the instance.
     */
    private Parcelable localScrollState;
    private Parcelable shoppingScrollState;
    private Parcelable travelScrollState;
    private Parcelable specialPageScrollState;

    public UserAccountStatus getUserAccountStatus() {
        return userAccountStatus;
    }

    public void setUserAccountStatus(UserAccountStatus userAccountStatus) {
        this.userAccountStatus = userAccountStatus;
    }

    public static void setPushReceivedTime(long pushReceivedTime) {
        DataStore.pushReceivedTime = pushReceivedTime;
    }

    public static long getPushReceivedTime() {
        return pushReceivedTime;
    }

    public List<SpecialEvents> getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(List<SpecialEvents> specialEvents) {
        this.specialEvents = specialEvents;
    }

    public List<SpecialPageDeal> getSpecialPageDealResponse() {
        return specialPageDealResponse;
    }

    public void setSpecialPageDealResponse(List<SpecialPageDeal> specialPageDealResponse) {
        this.specialPageDealResponse = specialPageDealResponse;
    }

    public Parcelable getLocalScrollState() {
        return localScrollState;
    }

    public void setLocalScrollState(Parcelable localScrollState) {
        this.localScrollState = localScrollState;
    }

    public Parcelable getShoppingScrollState() {
        return shoppingScrollState;
    }

    public void setShoppingScrollState(Parcelable shoppingScrollState) {
        this.shoppingScrollState = shoppingScrollState;
    }

    public Parcelable getTravelScrollState() {
        return travelScrollState;
    }

    public void setTravelScrollState(Parcelable travelScrollState) {
        this.travelScrollState = travelScrollState;
    }

    public Parcelable getSpecialPageScrollState() {
        return specialPageScrollState;
    }

    public void setSpecialPageScrollState(Parcelable specialPageScrollState) {
        this.specialPageScrollState = specialPageScrollState;
    }

    public List<Categories> getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(List<Categories> categoriesList) {
        this.categoriesList = categoriesList;
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the fields
     * themselves are read and written without this lock.
     */
    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    /**
     * References obtained before this call still point to the old object, while later getInstance
     * calls receive a fresh one.
     */
    public static synchronized void reSetInstance() {
        instance = null;
    }

    /**
     * Writes the same field that getNewDealsResponse reads, despite the differing names.
     */
    public void setDealsResponse(NewDealResponse dealsResponse) {
        this.newDealsResponse = dealsResponse;
    }

    public NewDealResponse getNewDealsResponse() {
        return newDealsResponse;
    }

    public DealResponse getShoppingDealsResponse() {
        return shoppingDealsResponse;
    }

    public void setShoppingDealsResponse(DealResponse shoppingDealsResponse) {
        this.shoppingDealsResponse = shoppingDealsResponse;
    }

    public NewDealResponse getNewShoppingDealsResponse() {
        return newShoppingDealsResponse;
    }

    public void setNewShoppingDealsResponse(NewDealResponse newShoppingDealsResponse) {
        this.newShoppingDealsResponse = newShoppingDealsResponse;
    }

    public void setTravelDealsResponse(DealResponse travelDealsResponse) {
        this.travelDealsResponse = travelDealsResponse;
    }

    public NewDealResponse getNewTravelDealsResponse() {
        return newTravelDealsResponse;
    }

    public void setNewTravelDealsResponse(NewDealResponse newTravelDealsResponse) {
        this.newTravelDealsResponse = newTravelDealsResponse;
    }

    public void setMyWowchersDealsResponse(MyWowcherDealResponse myWowchersDealsResponse) {
        this.myWowchersDealsResponse = myWowchersDealsResponse;
    }

    public MyWowcherDealResponse getMyWowchersDealsResponse() {
        return myWowchersDealsResponse;
    }

    public List<Location> getLocationResponse() {
        return locationResponse;
    }

    /**
     * Builds a new list rather than keeping the caller's list. For example, input [london, travel,
     * Manchester] keeps london and Manchester, then stores that list as JSON. A null input throws
     * on size(). The exception is caught and printed, leaving an empty list here and no city list
     * written.
     */
    public void setLocationResponse(List<Location> locationResponse, Context context) {
        try {
            this.locationResponse = new ArrayList<>();
            for (int i = 0; i < locationResponse.size(); i++) {
                if (isValidLocation(locationResponse.get(i))) {
                    this.locationResponse.add(locationResponse.get(i));
                }
            }
            // Serializes only the filtered list with Gson and passes the string with the context
            // to Utils.setCityList.
            Utils.setCityList(new Gson().toJson(this.locationResponse), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the short name matches any of the fixed names below, ignoring case. For
     * example, "Travel" gives false and "london" gives true. A null location or null short name
     * throws inside the try and also yields false.
     */
    public boolean isValidLocation(Location location) {
        try {
            if (location.getShortName().equalsIgnoreCase("national-deal") ||
                    location.getShortName().equalsIgnoreCase("travel") ||
                    location.getShortName().equalsIgnoreCase("christmas") ||
                    location.getShortName().equalsIgnoreCase("mothers-day") ||
                    location.getShortName().equalsIgnoreCase("fathers-day") ||
                    location.getShortName().equalsIgnoreCase("gifts-for-her") ||
                    location.getShortName().equalsIgnoreCase("newyear-newyou") ||
                    location.getShortName().equalsIgnoreCase("New Year New You")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public Deal getSelectedDeal() {
        return selectedDeal;
    }

    /**
     * Gives column items and row items separate 1-based positions in list order. For example,
     * three column items get 1, 2, 3, and the row items again start at 1. Each block runs only
     * when the display, its column or row, and the items list are all non-null. Any exception
     * stops numbering partway and is ignored.
     */
    public void setSelectedDeal(Deal selectedDeal) {
        try {
            if (selectedDeal.getProductDisplay() != null && selectedDeal.getProductDisplay().getColumn() != null && selectedDeal.getProductDisplay().getColumn().getItems() != null) {
                for (int i = 0; i < selectedDeal.getProductDisplay().getColumn().getItems().size(); i++) {
                    selectedDeal.getProductDisplay().getColumn().getItems().get(i).setPosition(i + 1);
                }
            }
            if (selectedDeal.getProductDisplay() != null && selectedDeal.getProductDisplay().getRow() != null && selectedDeal.getProductDisplay().getRow().getItems() != null) {
                for (int i = 0; i < selectedDeal.getProductDisplay().getRow().getItems().size(); i++) {
                    selectedDeal.getProductDisplay().getRow().getItems().get(i).setPosition(i + 1);
                }
            }
        } catch (Exception e) {

        }

        // Placed after the try, so the deal is stored even when numbering failed. A null deal is
        // stored as null.
        this.selectedDeal = selectedDeal;
    }

    public void setYourOrderRequestPurchaseTodaysDeal(UserDealInfo yourOrderRequestPurchaseTodaysDeal) {
        this.yourOrderRequestPurchaseTodaysDeal = yourOrderRequestPurchaseTodaysDeal;
    }

    public UserDealInfo getYourOrderRequestPurchaseTodaysDeal() {
        return yourOrderRequestPurchaseTodaysDeal;
    }

    public void setYourOrderRequestPurchaseFeatureDeal(UserDealInfo yourOrderRequestPurchaseFeatureDeal) {
        this.yourOrderRequestPurchaseFeatureDeal = yourOrderRequestPurchaseFeatureDeal;
    }

    public UserDealInfo getYourOrderRequestPurchaseFeatureDeal() {
        return yourOrderRequestPurchaseFeatureDeal;
    }

    /**
     * Starts false on every new instance, including after reSetInstance.
     */
    public void setSubscriptionDoneNow(boolean subscriptionDoneNow) {
        isSubscriptionDoneNow = subscriptionDoneNow;
    }

    public boolean isSubscriptionDoneNow() {
        return isSubscriptionDoneNow;
    }

    public void setPreviousCookie(String previousCookie) {
        this.previousCookie = previousCookie;
    }

    public String getPreviousCookie() {
        return previousCookie;
    }

    public void setMemoryCache(LruCache<String, Bitmap> memoryCache) {
        this.memoryCache = memoryCache;
    }

    /**
     * Creates the cache only when none exists. A cache passed to setMemoryCache is returned
     * unchanged, whatever its size.
     */
    public LruCache<String, Bitmap> getMemoryCache(Context context) {
        if (memoryCache == null) {

            // The memory class is the per-app heap limit in megabytes reported by ActivityManager.
            final int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = 1024 * 1024 * memClass / 8;

            // An anonymous subclass overrides sizeOf, so LruCache evicts by total bitmap bytes
            // against cacheSize instead of by entry count.
            memoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in bytes rather than number
                    // of items.
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        return memoryCache;
    }

    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(PaymentOptions paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public YourOrderData getData() {
        return data;
    }

    public void setData(YourOrderData data) {
        this.data = data;
    }

    public void setAllVouchers(List<DealVoucher> allVouchers) {
        this.allVouchers = allVouchers;
    }

    public List<DealVoucher> getAllVouchers() {
        return allVouchers;
    }

    public Data getNewUserAccountStatus() {
        return newUserAccountStatus;
    }

    public void setNewUserAccountStatus(Data newUserAccountStatus) {
        this.newUserAccountStatus = newUserAccountStatus;
    }

    public List<Deal> getR4uDealsResponse() {
        return r4uDealsResponse;
    }

    public void setR4uDealsResponse(List<Deal> r4uDealsResponse) {
        this.r4uDealsResponse = r4uDealsResponse;
    }
}
