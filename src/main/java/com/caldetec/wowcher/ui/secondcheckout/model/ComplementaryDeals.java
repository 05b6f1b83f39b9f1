/*
 * Holds one deal with its products, seller, display flags and images, filled through setters and
 * read through getters. The nested types are Business, Display, Image and ImageOverlay. Most
 * accessors store or return the field unchanged, with three kinds of exception. getCurrency may
 * rewrite the stored currency on read. The three admin-fee getters turn null into zero.
 * Image.getImageUrl formats the URL on every read. Lists and nested objects are returned by
 * reference, so edits made through a getter's result change this deal. The nested types are
 * non-static inner classes and need an enclosing instance to exist.
 */
package com.caldetec.wowcher.ui.secondcheckout.model;

import android.app.Activity;

import com.caldetec.wowcher.model.Category;
import com.caldetec.wowcher.model.deals.MainAddress;
import com.caldetec.wowcher.model.deals.OtherAddress;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.deals.Video;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComplementaryDeals implements Serializable {

    /**
     * Starts false and changes only through setPaymentSuccess. Note that the field keeps the is
     * prefix while the setter drops it.
     */
    private boolean isPaymentSuccess = false;

    /**
     * Null until set, and returned as the same list, so adding or removing products through
     * getProducts() alters this deal.
     */
    private List<ProductComplementaryDeal> products;
    private Business business;
    /**
     * closingDate, expiryDate and flashDealDate are primitive longs, so an unset date reads as 0
     * rather than null. Nothing here converts or checks their units.
     */
    private long closingDate;
    /**
     * Read through getCurrency(Activity), which can overwrite this field. setCurrency is the only
     * other place that writes it.
     */
    private String currency;
    private ProductDisplay productDisplay;
    /**
     * depositPrice and discountPercentage are ints, so a missing value reads as 0. By contrast,
     * discount, minPostagePrice, originalPrice and price are boxed Floats that stay null until set
     * and throw NullPointerException if unboxed while null.
     */
    private int depositPrice;
    private Float discount;
    private int discountPercentage;
    /**
     * Null until set. All of its flags are primitive booleans that default to false.
     */
    private Display display;
    private long expiryDate;
    private long flashDealDate;
    private String headline;
    private int id;
    /**
     * Each element is this class's inner Image type. The list stays null until setImages is
     * called.
     */
    private ArrayList<Image> images;
    private Float minPostagePrice;
    private Float originalPrice;
    private String postagePriceText;
    private Float price;
    /**
     * priceIndicative, pricePerPerson and soldOut default to false, so a deal whose setters were
     * never called reads as not sold out.
     */
    private boolean priceIndicative;
    private boolean pricePerPerson;
    private String priceText;
    private boolean soldOut;
    private String soldText;
    private String status;
    private String title;
    /**
     * Both counters are ints that default to 0, so an unset remaining count looks the same as a
     * real zero.
     */
    private int totalBought;
    private int totalRemaining;
    private String urlPath;
    private String urlPrefix;
    private Video video;
    /**
     * Explicitly null, which is also Java's default. Iterating getHighlights() without a null
     * check throws NullPointerException when no highlights were set.
     */
    private List<String> highlights = null;
    private Category category;

    private String description;
    /**
     * These three are boxed so that an absent value can be stored. Their getters replace null with
     * 0, so callers never see null, but the fields themselves can still hold it.
     */
    private Float discountIncludingAdminFee;
    private Integer discountPercentageIncludingAdminFee;
    private Float priceIncludingAdminFee;

   /**
    * Defaults to false until setInvasiveHealth is called.
    */
   private boolean invasiveHealth;




    /**
     * The vip amounts are Strings, unlike price and originalPrice. They stay null when unset and
     * must be parsed before any arithmetic.
     */
    private String vipDiscount;
    private String vipDiscountPercentage;
    private String vipPrice;

    /**
     * Declared as Object, so it holds whatever value was assigned. Callers must check its runtime
     * type before casting.
     */
    private Object redeemLocationUrl;


    /**
     * Explicitly null, so getTerms() returns null until setTerms is called.
     */
    private List<String> terms=null;

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }


    public Object getRedeemLocationUrl() {
        return redeemLocationUrl;
    }

    public void setRedeemLocationUrl(Object redeemLocationUrl) {
        this.redeemLocationUrl = redeemLocationUrl;
    }


    public boolean isInvasiveHealth() {
        return invasiveHealth;
    }

    public void setInvasiveHealth(boolean invasiveHealth) {
        this.invasiveHealth = invasiveHealth;
    }

    public boolean isPaymentSuccess() {
        return isPaymentSuccess;
    }

    public void setPaymentSuccess(boolean paymentSuccess) {
        isPaymentSuccess = paymentSuccess;
    }

    public List<ProductComplementaryDeal> getProducts() {
        return products;
    }

    public void setProducts(List<ProductComplementaryDeal> products) {
        this.products = products;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public long getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(long closingDate) {
        this.closingDate = closingDate;
    }

    /**
     * Only Constants.TTD == 1 together with Utils.isLocationIE(activity) being true changes
     * anything. For example, with TTD at 1, an Irish location and a stored "gbp", the field
     * becomes "eur" and that is returned. With TTD at 0, the stored value comes back untouched,
     * including null.
     */
    public String getCurrency(Activity activity) {

        // Irish users see euro prices when the TTD flag is on
        if(Constants.TTD == 1){
            if(Utils.isLocationIE(activity)){
                // The value is written into the field, not just returned. After one matching call,
                // later calls return "eur" even if TTD or the location has changed, until
                // setCurrency replaces it.
                currency = "eur";
            }
        }

        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ProductDisplay getProductDisplay() {
        return productDisplay;
    }

    public void setProductDisplay(ProductDisplay productDisplay) {
        this.productDisplay = productDisplay;
    }

    public int getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(int depositPrice) {
        this.depositPrice = depositPrice;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(int discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Display getDisplay() {
        return display;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public long getFlashDealDate() {
        return flashDealDate;
    }

    public void setFlashDealDate(long flashDealDate) {
        this.flashDealDate = flashDealDate;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public Float getMinPostagePrice() {
        return minPostagePrice;
    }

    public void setMinPostagePrice(Float minPostagePrice) {
        this.minPostagePrice = minPostagePrice;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPostagePriceText() {
        return postagePriceText;
    }

    public void setPostagePriceText(String postagePriceText) {
        this.postagePriceText = postagePriceText;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public boolean isPriceIndicative() {
        return priceIndicative;
    }

    public void setPriceIndicative(boolean priceIndicative) {
        this.priceIndicative = priceIndicative;
    }

    public boolean isPricePerPerson() {
        return pricePerPerson;
    }

    public void setPricePerPerson(boolean pricePerPerson) {
        this.pricePerPerson = pricePerPerson;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public String getSoldText() {
        return soldText;
    }

    public void setSoldText(String soldText) {
        this.soldText = soldText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalBought() {
        return totalBought;
    }

    public void setTotalBought(int totalBought) {
        this.totalBought = totalBought;
    }

    public int getTotalRemaining() {
        return totalRemaining;
    }

    public void setTotalRemaining(int totalRemaining) {
        this.totalRemaining = totalRemaining;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public List<String> getHighlights() {
        return highlights;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The ternary mixes a Float with the int 0, so the result is unboxed to a float and boxed
     * again. A null field gives 0.0f and 12.5f gives 12.5f, so the getter never returns null.
     */
    public Float getDiscountIncludingAdminFee() {
        return discountIncludingAdminFee != null ? discountIncludingAdminFee : 0;
    }

    public void setDiscountIncludingAdminFee(Float discountIncludingAdminFee) {
        this.discountIncludingAdminFee = discountIncludingAdminFee;
    }

    /**
     * Mixing an Integer with the int 0 yields an int that is boxed again. A null field gives 0 and
     * 20 gives 20, so a missing percentage reads the same as zero.
     */
    public Integer getDiscountPercentageIncludingAdminFee() {
        return discountPercentageIncludingAdminFee != null ? discountPercentageIncludingAdminFee : 0;
    }

    public void setDiscountPercentageIncludingAdminFee(Integer discountPercentageIncludingAdminFee) {
        this.discountPercentageIncludingAdminFee = discountPercentageIncludingAdminFee;
    }

    /**
     * A null field gives 0.0f, so a missing admin-fee price cannot be told apart from a price of
     * zero. Any stored value is returned as the same number.
     */
    public Float getPriceIncludingAdminFee() {
        return priceIncludingAdminFee != null ? priceIncludingAdminFee : 0;
    }

    public void setPriceIncludingAdminFee(Float priceIncludingAdminFee) {
        this.priceIncludingAdminFee = priceIncludingAdminFee;
    }


    public String getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(String vipDiscount) {
        this.vipDiscount = vipDiscount;
    }

    public String getVipDiscountPercentage() {
        return vipDiscountPercentage;
    }

    public void setVipDiscountPercentage(String vipDiscountPercentage) {
        this.vipDiscountPercentage = vipDiscountPercentage;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * As a non-static inner class, each Business keeps a reference to its enclosing
     * ComplementaryDeals. Because both implement Serializable, serializing a Business also writes
     * that enclosing deal.
     */
    public class Business implements Serializable {

        /**
         * id and locationRegionId are boxed Integers that stay null when unset, unlike topRated, a
         * primitive that defaults to false.
         */
        private Integer id;
        private String status;
        private String telephonePrimary;
        /**
         * telephoneSecondary, telephoneMobile, openingTimes, returnAddress and customerServiceInfo
         * are typed Object, so they hold whatever was assigned. Callers must check the runtime
         * type before using any of them.
         */
        private Object telephoneSecondary;
        private Object telephoneMobile;
        private String url;
        private Object openingTimes;
        private boolean topRated;
        private Integer locationRegionId;
        private Object returnAddress;
        private Object customerServiceInfo;
        private MainAddress mainAddress;
        /**
         * Explicitly null, so getOtherAddresses() returns null until a list is set.
         */
        private List<OtherAddress> otherAddresses = null;
        private String name;
        /**
         * Image is an inner class of ComplementaryDeals, so creating one for a Business still
         * requires a ComplementaryDeals instance.
         */
        private Image image;


        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTelephonePrimary() {
            return telephonePrimary;
        }

        public void setTelephonePrimary(String telephonePrimary) {
            this.telephonePrimary = telephonePrimary;
        }

        public Object getTelephoneSecondary() {
            return telephoneSecondary;
        }

        public void setTelephoneSecondary(Object telephoneSecondary) {
            this.telephoneSecondary = telephoneSecondary;
        }

        public Object getTelephoneMobile() {
            return telephoneMobile;
        }

        public void setTelephoneMobile(Object telephoneMobile) {
            this.telephoneMobile = telephoneMobile;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getOpeningTimes() {
            return openingTimes;
        }

        public void setOpeningTimes(Object openingTimes) {
            this.openingTimes = openingTimes;
        }

        public boolean isTopRated() {
            return topRated;
        }

        public void setTopRated(boolean topRated) {
            this.topRated = topRated;
        }

        public Integer getLocationRegionId() {
            return locationRegionId;
        }

        public void setLocationRegionId(Integer locationRegionId) {
            this.locationRegionId = locationRegionId;
        }

        public Object getReturnAddress() {
            return returnAddress;
        }

        public void setReturnAddress(Object returnAddress) {
            this.returnAddress = returnAddress;
        }

        public Object getCustomerServiceInfo() {
            return customerServiceInfo;
        }

        public void setCustomerServiceInfo(Object customerServiceInfo) {
            this.customerServiceInfo = customerServiceInfo;
        }

        public MainAddress getMainAddress() {
            return mainAddress;
        }

        public void setMainAddress(MainAddress mainAddress) {
            this.mainAddress = mainAddress;
        }

        public List<OtherAddress> getOtherAddresses() {
            return otherAddresses;
        }

        public void setOtherAddresses(List<OtherAddress> otherAddresses) {
            this.otherAddresses = otherAddresses;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

    }

    /**
     * Every flag is a primitive boolean, so a flag that was never set reads as false. An unset
     * flag cannot be told apart from an explicit false.
     */
    public class Display implements Serializable {

        private boolean bought;
        private boolean business;
        private boolean deliveryAddress;
        private boolean clickAndCollectDeal;
        private boolean discount;
        private boolean discountAmount;
        private boolean endDate;
        private boolean flashDeal;
        private boolean lastChance;
        private boolean previousDeal;
        private boolean priceText;
        private boolean quantity;
        private boolean quantityRemaining;
        private boolean timer;
        private boolean deliverableDeal;
        private boolean vipDiscountAllowed;



        public boolean isClickAndCollectDeal() {
            return clickAndCollectDeal;
        }

        public void setClickAndCollectDeal(boolean clickAndCollectDeal) {
            this.clickAndCollectDeal = clickAndCollectDeal;
        }


        public boolean isBought() {
            return bought;
        }

        public void setBought(boolean bought) {
            this.bought = bought;
        }

        public boolean isBusiness() {
            return business;
        }

        public void setBusiness(boolean business) {
            this.business = business;
        }

        public boolean isDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(boolean deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public boolean isDiscount() {
            return discount;
        }

        public void setDiscount(boolean discount) {
            this.discount = discount;
        }

        public boolean isDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(boolean discountAmount) {
            this.discountAmount = discountAmount;
        }

        public boolean isEndDate() {
            return endDate;
        }

        public void setEndDate(boolean endDate) {
            this.endDate = endDate;
        }

        public boolean isFlashDeal() {
            return flashDeal;
        }

        public void setFlashDeal(boolean flashDeal) {
            this.flashDeal = flashDeal;
        }

        public boolean isLastChance() {
            return lastChance;
        }

        public void setLastChance(boolean lastChance) {
            this.lastChance = lastChance;
        }

        public boolean isPreviousDeal() {
            return previousDeal;
        }

        public void setPreviousDeal(boolean previousDeal) {
            this.previousDeal = previousDeal;
        }

        public boolean isPriceText() {
            return priceText;
        }

        public void setPriceText(boolean priceText) {
            this.priceText = priceText;
        }

        public boolean isQuantity() {
            return quantity;
        }

        public void setQuantity(boolean quantity) {
            this.quantity = quantity;
        }

        public boolean isQuantityRemaining() {
            return quantityRemaining;
        }

        public void setQuantityRemaining(boolean quantityRemaining) {
            this.quantityRemaining = quantityRemaining;
        }

        public boolean isTimer() {
            return timer;
        }

        public void setTimer(boolean timer) {
            this.timer = timer;
        }

        public boolean isDeliverableDeal() {
            return deliverableDeal;
        }

        public void setDeliverableDeal(boolean deliverableDeal) {
            this.deliverableDeal = deliverableDeal;
        }

        public boolean isVipDiscountAllowed() {
            return vipDiscountAllowed;
        }

        public void setVipDiscountAllowed(boolean vipDiscountAllowed) {
            this.vipDiscountAllowed = vipDiscountAllowed;
        }

    }

    /**
     * height, width and position are ints that default to 0, while id is a boxed Long that stays
     * null when unset. As an inner class, each Image holds a reference to its enclosing
     * ComplementaryDeals.
     */
    public class Image implements Serializable {

        private String alt;
        private String caption;
        private String extension;
        private int height;
        private Long id;
        /**
         * Null until set, and returned by reference, so overlays added through the getter belong
         * to this image.
         */
        private ArrayList<ImageOverlay> imageOverlays;
        private String imageUrl;
        private String link;
        private boolean mobileImage;
        private String mobileImageUrl;
        private int position;
        private String status;
        private int width;

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public ArrayList<ImageOverlay> getImageOverlays() {
            return imageOverlays;
        }

        public void setImageOverlays(ArrayList<ImageOverlay> imageOverlays) {
            this.imageOverlays = imageOverlays;
        }

        /**
         * Unlike the other getters, this passes the stored imageUrl and the current extension to
         * Utils.imageUrlFormatter and returns that result. What setImageUrl stored is the raw
         * input. The extension is read at call time, so changing it changes later results.
         */
        public String getImageUrl() {
            return Utils.imageUrlFormatter(imageUrl, getExtension());
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public boolean isMobileImage() {
            return mobileImage;
        }

        public void setMobileImage(boolean mobileImage) {
            this.mobileImage = mobileImage;
        }

        /**
         * Returned exactly as stored, without the Utils.imageUrlFormatter step that getImageUrl
         * applies.
         */
        public String getMobileImageUrl() {
            return mobileImageUrl;
        }

        public void setMobileImageUrl(String mobileImageUrl) {
            this.mobileImageUrl = mobileImageUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Non-static and nested inside Image, so creating an overlay needs an Image instance,
         * which in turn needs a ComplementaryDeals instance.
         */
        public class ImageOverlay implements Serializable {

            private String brand;
            /**
             * Here position is a String, whereas the enclosing Image stores its own position as an
             * int.
             */
            private String position;
            private String url;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }
    }
}
