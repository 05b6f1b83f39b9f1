/*
 * Plain data holder for a merchant behind a deal: identity, status, contact numbers, web link,
 * rating flag, region and addresses. It has a getter and setter per field and no logic, so nothing
 * here checks values or fills defaults; whatever populates the object decides what each field
 * holds.
 */
package com.caldetec.wowcher.model.deals;

import java.util.List;

public class Business {

    private Image image;
    /**
     * Boxed Integer, so id and locationRegionId stay null when never set, and unboxing them to int
     * without a check throws NullPointerException.
     */
    private Integer id;
    private String status;
    private String name;
    /**
     * The primary number is typed as String, while the other two contact numbers are untyped.
     */
    private String telephonePrimary;
    /**
     * Declared as Object rather than String, so the getter returns whatever value was stored, of
     * any type, and callers must check its runtime type before using it. The same holds for
     * telephoneMobile, openingTimes, returnAddress and customerServiceInfo.
     */
    private Object telephoneSecondary;
    private Object telephoneMobile;
    private String url;
    private Object openingTimes;
    /**
     * Primitive boolean, so it reads false when never set and cannot tell "not top rated" apart
     * from "unknown".
     */
    private boolean topRated;
    private Integer locationRegionId;
    private Object returnAddress;
    private Object customerServiceInfo;
    /**
     * A single main address beside a separate list of other addresses; nothing here keeps the main
     * one out of that list.
     */
    private MainAddress mainAddress;
    /**
     * Starts as null, not an empty list, so callers must null-check before iterating.
     */
    private List<OtherAddress> otherAddresses = null;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean getTopRated() {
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object.
     */
    public List<OtherAddress> getOtherAddresses() {
        return otherAddresses;
    }

    /**
     * Stores the reference passed in; later changes to the caller's list show through this object.
     */
    public void setOtherAddresses(List<OtherAddress> otherAddresses) {
        this.otherAddresses = otherAddresses;
    }

}
