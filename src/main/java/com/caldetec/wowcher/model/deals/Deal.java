/*
 * Holds the data for one deal as a Serializable object whose state is almost entirely getter and
 * setter pairs, so values come out exactly as they went in. A handful of accessors do more.
 * getClosingDate picks between the flash-deal date and the closing date using the Display object.
 * getUrlPath(Context) and getShareUrl(Context) pass stored paths through Utils formatters with a
 * Context, and getCurrency(Activity) can override the stored currency. The two ReviewSummary
 * getters return an empty ReviewSummary instead of null, and getShareUrl(Context) is the only
 * getter that writes to a field, so the order in which callers read shareUrl matters.
 */
package com.caldetec.wowcher.model.deals;

import android.app.Activity;
import android.content.Context;

import com.caldetec.wowcher.model.Amenities;
import com.caldetec.wowcher.model.Category;
import com.caldetec.wowcher.model.LeadGen;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * Every field must hold a serializable value at runtime, including the Object-typed ones and
 * nested models such as Display, Business and the Image or Review lists, or writing the object
 * throws NotSerializableException. No serialVersionUID is declared, so the JVM computes one from
 * the class structure, and adding or removing members makes previously serialized instances
 * unreadable.
 */
public class Deal implements Serializable {

    /**
     * Reference fields without an initializer start as null, and long or boolean fields start as 0
     * or false, so callers must expect null for any value the source never supplied.
     */
    private List<Amenities> amenitiesList;
    private String dealType;
    private String pageTitle;
    private String printTitle;
    private String closedDealRedirectPath;
    private String originalPriceUrl;
    private String countryOfManufacture;
    /**
     * Kept as a String, unlike the long closingDate, expiryDate and flashDealDate, so no parsing
     * happens here and the caller interprets its format.
     */
    private String priceDropTimerEndDate;
    private boolean bookingCalendarOnRedemption;
    private List<String> travelAdsList;
    private String gpsrManufacturerName;
    private String gpsrManufacturerContactEmail;
    private String gpsrManufacturerPostalAddress;
    private String euResponsiblePersonName;
    private String euResponsiblePersonEmail;
    private String euResponsiblePersonAddress;
    private String description;
    private String travelCheckIn;
    private String travelCheckOut;
    /**
     * Typed as Object, like redeemLocationUrl, chainDealId, chainDealUrlPrefix, marketplaceOptions
     * and bundle, so the class stores whatever it is given and callers must check the runtime type
     * before using it.
     */
    private Object destination;
    /**
     * Boxed Float, so null is distinct from 0 and means no value was set, and unboxing it into a
     * float while null throws NullPointerException.
     */
    private Float minPostagePrice;
    private String travelHotelResortName;
    /**
     * Read through getClosingDate, which returns flashDealDate instead when display reports a
     * flash deal, and stays 0 if never set.
     */
    private long closingDate;
    private long expiryDate;
    private long estimatedDeliveryDate;
    /**
     * Outside its own getter, reaches callers only through getClosingDate when display reports a
     * flash deal.
     */
    private long flashDealDate;
    /**
     * These cap flags are stored independently of purchaseCap and the remaining-count fields, and
     * the class never derives one from the others.
     */
    private boolean dailyPurchaseCapReached;
    private boolean weeklyPurchaseCapReached;
    private boolean giftable;

    /**
     * Starts as an empty string rather than null, so string calls on getAdminFee() are fine on a
     * fresh object, though setAdminFee(null) still makes it null.
     */
    private String adminFee = "";
    private String currency;
    private Object redeemLocationUrl;
    private String adId;
    /**
     * Shared by getId/setId and getDealId/setDealId, so both pairs read and write this one field.
     */
    private String id;
    private Category category;
    private NewDealResponse.SubCategory subCategory;
    private String deliveryType;
    /**
     * Consulted by getClosingDate, which falls back to closingDate while this is null.
     */
    private Display display;
    private boolean expressBuy;
    private Object chainDealId;
    private Object chainDealUrlPrefix;
    private ProductDisplay productDisplay;
    private List<ProductDeal> products;
    private List<Image> images;
    private Object marketplaceOptions;
    private Object bundle;
    /**
     * Raw path: getUrlPath() returns it as stored and getUrlPath(Context) returns it after
     * Utils.shareUrlFormatter.
     */
    private String urlPath;

    public String getPriceDropTimerEndDate() {
        return priceDropTimerEndDate;
    }

    public void setPriceDropTimerEndDate(String priceDropTimerEndDate) {
        this.priceDropTimerEndDate = priceDropTimerEndDate;
    }

    public boolean isBookingCalendarOnRedemption() {
        return bookingCalendarOnRedemption;
    }

    public void setBookingCalendarOnRedemption(boolean bookingCalendarOnRedemption) {
        this.bookingCalendarOnRedemption = bookingCalendarOnRedemption;
    }

    public List<String> getTravelAdsList() {
        return travelAdsList;
    }

    public void setTravelAdsList(List<String> travelAdsList) {
        this.travelAdsList = travelAdsList;
    }

    public List<Amenities> getAmenitiesList() {
        return amenitiesList;
    }

    public void setAmenitiesList(List<Amenities> amenitiesList) {
        this.amenitiesList = amenitiesList;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPrintTitle() {
        return printTitle;
    }

    public void setPrintTitle(String printTitle) {
        this.printTitle = printTitle;
    }

    public String getOriginalPriceUrl() {
        return originalPriceUrl;
    }

    public void setOriginalPriceUrl(String originalPriceUrl) {
        this.originalPriceUrl = originalPriceUrl;
    }

    public String getClosedDealRedirectPath() {
        return closedDealRedirectPath;
    }

    public void setClosedDealRedirectPath(String closedDealRedirectPath) {
        this.closedDealRedirectPath = closedDealRedirectPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    /**
     * Formats on every call and never stores the result, so urlPath keeps the raw value, unlike
     * shareUrl, which getShareUrl(Context) rewrites in place.
     */
    public String getUrlPath(Context context) {
        return Utils.shareUrlFormatter(urlPath, context);
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getCountryOfManufacture() {
        return countryOfManufacture;
    }

    public void setCountryOfManufacture(String countryOfManufacture) {
        this.countryOfManufacture = countryOfManufacture;
    }

    private boolean highFraudRisk;
    private boolean maleExclusion;

    public boolean isDailyPurchaseCapReached() {
        return dailyPurchaseCapReached;
    }

    public void setDailyPurchaseCapReached(boolean dailyPurchaseCapReached) {
        this.dailyPurchaseCapReached = dailyPurchaseCapReached;
    }

    public boolean isWeeklyPurchaseCapReached() {
        return weeklyPurchaseCapReached;
    }

    public void setWeeklyPurchaseCapReached(boolean weeklyPurchaseCapReached) {
        this.weeklyPurchaseCapReached = weeklyPurchaseCapReached;
    }

    public boolean isHighFraudRisk() {
        return highFraudRisk;
    }

    public void setHighFraudRisk(boolean highFraudRisk) {
        this.highFraudRisk = highFraudRisk;
    }

    public boolean isMaleExclusion() {
        return maleExclusion;
    }

    public void setMaleExclusion(boolean maleExclusion) {
        this.maleExclusion = maleExclusion;
    }

    public Object getChainDealId() {
        return chainDealId;
    }

    public void setChainDealId(Object chainDealId) {
        this.chainDealId = chainDealId;
    }

    public Object getChainDealUrlPrefix() {
        return chainDealUrlPrefix;
    }

    public void setChainDealUrlPrefix(Object chainDealUrlPrefix) {
        this.chainDealUrlPrefix = chainDealUrlPrefix;
    }

    public Object getBundle() {
        return bundle;
    }

    public void setBundle(Object bundle) {
        this.bundle = bundle;
    }

    public String getTravelCheckIn() {
        return travelCheckIn;
    }

    public void setTravelCheckIn(String travelCheckIn) {
        this.travelCheckIn = travelCheckIn;
    }

    public String getTravelCheckOut() {
        return travelCheckOut;
    }

    public void setTravelCheckOut(String travelCheckOut) {
        this.travelCheckOut = travelCheckOut;
    }

    public Object getDestination() {
        return destination;
    }

    public void setDestination(Object destination) {
        this.destination = destination;
    }

    public Float getMinPostagePrice() {
        return minPostagePrice;
    }

    public void setMinPostagePrice(Float minPostagePrice) {
        this.minPostagePrice = minPostagePrice;
    }


    public String getTravelHotelResortName() {
        return travelHotelResortName;
    }

    public void setTravelHotelResortName(String travelHotelResortName) {
        this.travelHotelResortName = travelHotelResortName;
    }

    public String getPostagePriceText() {
        return postagePriceText;
    }

    public void setPostagePriceText(String postagePriceText) {
        this.postagePriceText = postagePriceText;
    }

    private String postagePriceText;

    public long getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(long estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    private String evergreenUrl;
    private String redirectUrl;
    private String canonicalUrl;

    public String getEvergreenUrl() {
        return evergreenUrl;
    }

    public void setEvergreenUrl(String evergreenUrl) {
        this.evergreenUrl = evergreenUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored value with no location override, the same as getCurrencyFromApi, and only
     * getCurrency(Activity) can substitute eur.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns the field as it currently stands: the raw value with its ${location} placeholder
     * until getShareUrl(Context) runs, and the substituted text after that.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * May contain the literal placeholder ${location}, which getShareUrl(Context) replaces and
     * saves back here.
     */
    private String shareUrl;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    private String emailSubject;

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    /**
     * Alias of getId, since both return the same field.
     */
    public String getDealId() {
        return id;
    }

    /**
     * Writes id, so it overwrites whatever setId stored and the other way round.
     */
    public void setDealId(String id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Empty-string default like adminFee and headline, whereas originalPrice, priceText, discount,
     * discountPercentage and depositPrice start as null.
     */
    private String price = "";

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String originalPrice;


    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    private String priceText;


    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Stored as a String, like price and discountPercentage, so this class does no numeric
     * conversion and any parsing or arithmetic is left to callers.
     */
    private String discount;


    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    private String discountPercentage;
    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    private String depositPrice;

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    private boolean priceIndicative;

    public boolean isPriceIndicative() {
        return priceIndicative;
    }

    public void setPriceIndicative(boolean priceIndicative) {
        this.priceIndicative = priceIndicative;
    }

    private String urlPrefix;
    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    private String soldText;

    public String getSoldText() {
        return soldText;
    }

    public void setSoldText(String soldText) {
        this.soldText = soldText;
    }

    /**
     * Picks the date from display: when display.getFlashDeal() is true it returns flashDealDate,
     * otherwise closingDate. Any exception from that check, such as display being null, is
     * swallowed and closingDate is returned. For example, with closingDate 1000, flashDealDate
     * 2000 and a display reporting a flash deal, the result is 2000, and with display null it is
     * 1000.
     */
    public long getClosingDate() {
        try {
            if (display.getFlashDeal()) {
                return flashDealDate;
            } else {
                return closingDate;
            }
        } catch (Exception e) {
            return closingDate;
        }
    }

    /**
     * Sets only closingDate, so a flash deal still reports flashDealDate from getClosingDate
     * whatever value is stored here.
     */
    public void setClosingDate(long closingDate) {
        this.closingDate = closingDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Returns the stored value directly, without the display check that getClosingDate applies.
     */
    public long getFlashDealDate() {
        return flashDealDate;
    }

    public void setFlashDealDate(long flashDealDate) {
        this.flashDealDate = flashDealDate;
    }

    private String webAddress;

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public boolean isExpressBuy() {
        return expressBuy;
    }

    public void setExpressBuy(boolean expressBuy) {
        this.expressBuy = expressBuy;
    }


    public boolean isGiftable() {
        return giftable;
    }

    public void setGiftable(boolean giftable) {
        this.giftable = giftable;
    }

    /**
     * Defaults to false like open, so a fresh object reports both false, and nothing here keeps
     * the two flags consistent with each other.
     */
    private boolean soldOut;

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    /**
     * Returns "eur" when Constants.TTD is 1 and Utils.isLocationIE reports true, leaving the stored
     * currency as it is. In every other case it returns the field, which may be null.
     */
    public String getCurrency(Activity activity) {
        // Utils.isLocationIE is only called when the constant equals 1, because && short-circuits.
        if (1 == Constants.TTD && Utils.isLocationIE(activity)) {
            return "eur";
        }
        return currency;
    }

    /**
     * The currency as set, whatever getCurrency(Activity) returns.
     */
    public String getCurrencyFromApi() {
        return currency;
    }

    private boolean pricePerPerson;


    public boolean isPricePerPerson() {
        return pricePerPerson;
    }

    public void setPricePerPerson(boolean pricePerPerson) {
        this.pricePerPerson = pricePerPerson;
    }

    /**
     * Empty-string default, so a fresh object returns "" here, but setHeadline(null) can still
     * make it null.
     */
    private String headline = "";

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    private boolean enableBuyClosedDeal;

    public boolean isEnableBuyClosedDeal() {
        return enableBuyClosedDeal;
    }

    public void setEnableBuyClosedDeal(boolean enableBuyClosedDeal) {
        this.enableBuyClosedDeal = enableBuyClosedDeal;
    }


    private boolean invasiveHealth;

    public boolean isInvasiveHealth() {
        return invasiveHealth;
    }

    public void setInvasiveHealth(boolean invasiveHealth) {
        this.invasiveHealth = invasiveHealth;
    }

    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Stored raw and reachable only through getPreviewImageThumbUrl, which always formats it
     * first.
     */
    private String previewImageThumbUrl;
    /**
     * Passes null as the second argument to Utils.imageUrlFormatter and formats on every call
     * without caching the result.
     */
    public String getPreviewImageThumbUrl() {
        return Utils.imageUrlFormatter(previewImageThumbUrl, null);
    }


    public void setPreviewImageThumbUrl(String previewImageThumbUrl) {
        this.previewImageThumbUrl = previewImageThumbUrl;
    }

    /**
     * Counts are kept as text here, unlike the boxed Integer totalRemainingForDay and
     * totalRemainingForWeek.
     */
    private String totalBought;

    public String getTotalBought() {
        return totalBought;
    }

    public void setTotalBought(String totalBought) {
        this.totalBought = totalBought;
    }

    private String totalRemaining;

    public String getTotalRemaining() {
        return totalRemaining;
    }

    public void setTotalRemaining(String totalRemaining) {
        this.totalRemaining = totalRemaining;
    }

    private Business business;

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    /**
     * The explicit null matches the default; terms, redeemInstructions and reviews are initialized
     * the same way, so callers get null rather than an empty list until a setter runs.
     */
    private List<String> highlights = null;

    public List<String> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    private List<String> terms = null;

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }


    private LeadGen leadGen;

    public LeadGen getLeadGen() {
        return leadGen;
    }

    public void setLeadGen(LeadGen leadGen) {
        this.leadGen = leadGen;
    }


    public Object getRedeemLocationUrl() {
        return redeemLocationUrl;
    }

    public void setRedeemLocationUrl(Object redeemLocationUrl) {
        this.redeemLocationUrl = redeemLocationUrl;
    }

    private List<String> redeemInstructions = null;

    public List<String> getRedeemInstructions() {
        return redeemInstructions;
    }

    public void setRedeemInstructions(List<String> redeemInstructions) {
        this.redeemInstructions = redeemInstructions;
    }

    /**
     * Replaces every ${location} in shareUrl with the short name from
     * Utils.getSelectedLocation(context), saves the result back into shareUrl, then returns it
     * through Utils.shareUrlFormatter. Because the replacement is saved, a later call finds no
     * placeholder and keeps the first short name, and getShareUrl() returns the substituted text
     * from then on. For example, "/d/${location}/x" with short name "abc" is stored as "/d/abc/x"
     * before formatting.
     */
    public String getShareUrl(Context context) {
        // When shareUrl is null the replacement is skipped and null is passed straight to the
        // formatter.
        if(shareUrl!=null){
            // String.replace treats ${location} as literal text, not a regex, and replaces every
            // occurrence.
            shareUrl = shareUrl.replace("${location}", Utils.getSelectedLocation(context).getShortName());
        }
        return Utils.shareUrlFormatter(shareUrl, context);
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public NewDealResponse.SubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(NewDealResponse.SubCategory subCategory) {
        this.subCategory = subCategory;
    }

    private List<Review> reviews = null;

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    private String reviewTitle;
    public String getReviewTitle() {
        return reviewTitle;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    public Object getMarketplaceOptions() {
        return marketplaceOptions;
    }

    public void setMarketplaceOptions(Object marketplaceOptions) {
        this.marketplaceOptions = marketplaceOptions;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }


    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public ProductDisplay getProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(ProductDisplay productDisplay) {
        this.productDisplay = productDisplay;
    }

    public List<ProductDeal> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDeal> products) {
        this.products = products;
    }

    private boolean depositAvailable;

    public boolean isDepositAvailable() {
        return depositAvailable;
    }

    public void setDepositAvailable(boolean depositAvailable) {
        this.depositAvailable = depositAvailable;
    }


    /**
     * Returns an empty string on every call, with no backing field, and depositAvailable and
     * depositPrice have no effect on it.
     */
    public String getDepositType() {
        return "";
    }

    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    private ReviewSummary reviewSummary;

    /**
     * Returns a new, empty ReviewSummary when none was set, without storing it, so callers never
     * get null here. In that case each call yields a different instance, and changes made to it
     * are lost.
     */
    public ReviewSummary getReviewSummary() {
        if(reviewSummary==null){
            return new ReviewSummary();
        }
        return reviewSummary;
    }

    public void setReviewSummary(ReviewSummary reviewSummary) {
        this.reviewSummary = reviewSummary;
    }

    private Video video;

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Boxed Integers, so null means no value was supplied, and unboxing a null one into an int
     * throws NullPointerException.
     */
    private Integer totalRemainingForDay;
    private Integer totalRemainingForWeek;
    private Integer purchaseCap;

    public Integer getTotalRemainingForDay() {
        return totalRemainingForDay;
    }

    public void setTotalRemainingForDay(Integer totalRemainingForDay) {
        this.totalRemainingForDay = totalRemainingForDay;
    }

    public Integer getTotalRemainingForWeek() {
        return totalRemainingForWeek;
    }

    public void setTotalRemainingForWeek(Integer totalRemainingForWeek) {
        this.totalRemainingForWeek = totalRemainingForWeek;
    }

    public Integer getPurchaseCap() {
        return purchaseCap;
    }

    public void setPurchaseCap(Integer purchaseCap) {
        this.purchaseCap = purchaseCap;
    }

    private String socialCueClaim;

    public String getSocialCueClaim() {
        return socialCueClaim;
    }

    public void setSocialCueClaim(String socialCueClaim) {
        this.socialCueClaim = socialCueClaim;
    }

    public String getGpsrManufacturerName() {
        return gpsrManufacturerName;
    }

    public void setGpsrManufacturerName(String gpsrManufacturerName) {
        this.gpsrManufacturerName = gpsrManufacturerName;
    }

    public String getGpsrManufacturerContactEmail() {
        return gpsrManufacturerContactEmail;
    }

    public void setGpsrManufacturerContactEmail(String gpsrManufacturerContactEmail) {
        this.gpsrManufacturerContactEmail = gpsrManufacturerContactEmail;
    }

    public String getGpsrManufacturerPostalAddress() {
        return gpsrManufacturerPostalAddress;
    }

    public void setGpsrManufacturerPostalAddress(String gpsrManufacturerPostalAddress) {
        this.gpsrManufacturerPostalAddress = gpsrManufacturerPostalAddress;
    }

    public String getEuResponsiblePersonName() {
        return euResponsiblePersonName;
    }

    public void setEuResponsiblePersonName(String euResponsiblePersonName) {
        this.euResponsiblePersonName = euResponsiblePersonName;
    }

    public String getEuResponsiblePersonEmail() {
        return euResponsiblePersonEmail;
    }

    public void setEuResponsiblePersonEmail(String euResponsiblePersonEmail) {
        this.euResponsiblePersonEmail = euResponsiblePersonEmail;
    }

    public String getEuResponsiblePersonAddress() {
        return euResponsiblePersonAddress;
    }

    public void setEuResponsiblePersonAddress(String euResponsiblePersonAddress) {
        this.euResponsiblePersonAddress = euResponsiblePersonAddress;
    }

    private ReviewSummary merchantReviewRating;
    /**
     * Same null fallback as getReviewSummary: while the field is null each call builds a fresh
     * ReviewSummary that is never saved back.
     */
    public ReviewSummary getMerchantReviewRating() {
        if(merchantReviewRating==null){
            return new ReviewSummary();
        }
        return merchantReviewRating;
    }

    public void setMerchantReviewRating(ReviewSummary merchantReviewRating) {
        this.merchantReviewRating = merchantReviewRating;
    }

    /**
     * Kept apart from price, discount and discountPercentage. Nothing here derives the
     * including-admin-fee values from those or from adminFee, so each setter needs its own value.
     */
    private String priceIncludingAdminFee;

    public String getPriceIncludingAdminFee() {
        return priceIncludingAdminFee;
    }

    public void setPriceIncludingAdminFee(String priceIncludingAdminFee) {
        this.priceIncludingAdminFee = priceIncludingAdminFee;
    }

    private String discountPercentageIncludingAdminFee;

    public String getDiscountPercentageIncludingAdminFee() {
        return discountPercentageIncludingAdminFee;
    }

    public void setDiscountPercentageIncludingAdminFee(String discountPercentageIncludingAdminFee) {
        this.discountPercentageIncludingAdminFee = discountPercentageIncludingAdminFee;
    }

    private String discountIncludingAdminFee;

    public String getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee;
    }

    public void setDiscountIncludingAdminFee(String discountIncludingAdminFee) {
        this.discountIncludingAdminFee = discountIncludingAdminFee;
    }

    public String getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(String adminFee) {
        this.adminFee = adminFee;
    }

    private String vipDealOverlayText;

    public String getVipDealOverlayText() {
        return vipDealOverlayText;
    }

    public void setVipDealOverlayText(String vipDealOverlayText) {
        this.vipDealOverlayText = vipDealOverlayText;
    }

    private String vipUserInterfaceVariant;

    public String getVipUserInterfaceVariant() {
        return vipUserInterfaceVariant;
    }

    public void setVipUserInterfaceVariant(String vipUserInterfaceVariant) {
        this.vipUserInterfaceVariant = vipUserInterfaceVariant;
    }

    /**
     * Boxed Float like minPostagePrice, and null until set.
     */
    private Float totalVipOptInSaving;

    public Float getTotalVipOptInSaving() {
        return totalVipOptInSaving;
    }

    public void setTotalVipOptInSaving(Float totalVipOptInSaving) {
        this.totalVipOptInSaving = totalVipOptInSaving;
    }

    /**
     * The vip fields sit beside price, discount, discountPercentage, title, description and
     * headline but are independent of them, so setting one side never updates the other.
     */
    private String vipPrice;

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    private String vipDiscount;

    public String getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    private String vipDiscountPercentage;

    public String getVipDiscountPercentage() {
        return vipDiscountPercentage;
    }

    public void setVipDiscountPercentage(String vipDiscountPercentage) {
        this.vipDiscountPercentage = vipDiscountPercentage;
    }


    private String vipTitle;

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    private String vipDescription;

    public String getVipDescription() {
        return vipDescription;
    }

    public void setVipDescription(String vipDescription) {
        this.vipDescription = vipDescription;
    }

    private String vipHeadline;

    public String getVipHeadline() {
        return vipHeadline;
    }

    public void setVipHeadline(String vipHeadline) {
        this.vipHeadline = vipHeadline;
    }


    /**
     * A String like priceDropTimerEndDate, separate from the numeric expiryDate, and neither
     * updates the other.
     */
    private String dealExpiryTimerEndDate;

    public String getDealExpiryTimerEndDate() {
        return dealExpiryTimerEndDate;
    }

    public void setDealExpiryTimerEndDate(String dealExpiryTimerEndDate) {
        this.dealExpiryTimerEndDate = dealExpiryTimerEndDate;
    }

    private String newDealMessageTag;

    public String getNewDealMessageTag() {
        return newDealMessageTag;
    }

    public void setNewDealMessageTag(String newDealMessageTag) {
        this.newDealMessageTag = newDealMessageTag;
    }

    private String footerText;

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }
    public boolean isUseSmartEstimate() {
        return useSmartEstimate;
    }

    public void setUseSmartEstimate(boolean useSmartEstimate) {
        this.useSmartEstimate = useSmartEstimate;
    }

    /**
     * Defaults to false until setUseSmartEstimate is called.
     */
    private boolean useSmartEstimate;
}
