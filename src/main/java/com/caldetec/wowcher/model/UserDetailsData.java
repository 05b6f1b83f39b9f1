/*
 * User profile record. The title, name, contact, address and marketing fields have setters and can
 * be changed in place, while the customer token, referral fields and VIP fields have only getters,
 * so they keep whatever values were loaded.
 */
package com.caldetec.wowcher.model;

public class UserDetailsData {

    private String title;
    /**
     * An int index kept beside the title string; no code links the two, so a caller changing one
     * has to update the other.
     */
    private int titlePosition;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String addressLine1;
    private String addressLine2;
    private String town;
    private String county;
    private String postcode;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean marketingOptIn;
    private String customerToken;
    /**
     * A plain int, so 0 stands both for no credit and for a value that was never set.
     */
    private int referralCredit;
    private String referralLink;
    /**
     * The VIP status, number and validity are stored as text, and validity is not parsed into a
     * date.
     */
    private String userVipStatus;
    private String vipNumber;
    private String vipValidity;
    private boolean vipUser;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean isMarketingOptIn() {
        return marketingOptIn;
    }

    public void setMarketingOptIn(boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
    }

    /**
     * The token has no setter, so editing this object cannot change it.
     */
    public String getCustomerToken() {
        return customerToken;
    }

    public int getReferralCredit() {
        return referralCredit;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getUserVipStatus() {
        return userVipStatus;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public String getVipValidity() {
        return vipValidity;
    }

    /**
     * Returns the stored flag as is; it is not computed from userVipStatus.
     */
    public boolean isVipUser() {
        return vipUser;
    }
}
