/*
 * Holds one parcel shop with its address, coordinates, opening hours and lists of services and
 * facilities. It is Serializable so it can travel between screens, for example in an Intent extra.
 * The nested Address, Location and BusinessHour are static and Serializable too, which Java
 * serialization needs for every object reachable from the shop. Apart from premiumPrice, no code
 * in the class writes the fields.
 */
package com.caldetec.wowcher.ui.redemptionflow.model;

import java.io.Serializable;
import java.util.List;

public class ParcelShop implements Serializable {

    private int id;
    private String parcelShopId;
    private String description;
    private String locationType;
    private String deliveryPartner;
    /**
     * Kept as text, so distances cannot be compared numerically without parsing.
     */
    private String distance;
    private String postcode;
    /**
     * An int rather than a boolean; the class puts no range on it.
     */
    private int clickAndCollectFree;
    private float premiumPrice;
    private Address address;
    private Location location;
    /**
     * The List fields must hold serializable list objects at runtime, or serializing the shop
     * fails. They are null when never filled.
     */
    private List<BusinessHour> businessHours;
    private List<String> services;
    private List<String> facilities;

    public int getId() {
        return id;
    }

    public String getParcelShopId() {
        return parcelShopId;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getDeliveryPartner() {
        return deliveryPartner;
    }

    public String getDistance() {
        return distance;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getClickAndCollectFree() {
        return clickAndCollectFree;
    }

    public float getPremiumPrice() {
        return premiumPrice;
    }

    /**
     * The only mutator, so callers can replace the premium price after the shop exists.
     */
    public void setPremiumPrice(float premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    public Address getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public List<BusinessHour> getBusinessHours() {
        return businessHours;
    }

    public List<String> getServices() {
        return services;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public static class Address implements Serializable {
        private String addressLine1;
        private String addressLine2;

        public String getAddressLine1() {
            return addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }
    }

    public static class Location implements Serializable {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class BusinessHour implements Serializable {
        private String dayOfWeek;
        /**
         * Times are plain strings; no format is checked here.
         */
        private String openTime;
        private String closeTime;

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }
    }
}
