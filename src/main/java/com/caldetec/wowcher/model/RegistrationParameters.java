/*
 * Gathers registration form values in one process-wide instance that getInstance builds lazily and
 * setters fill. Each field is an optional Simple XML element, so a null String is left out when
 * the object is written, while the two boolean flags are always written because primitives cannot
 * be null. Values stay in the shared instance until overwritten, so a later registration in the
 * same process starts from the earlier values.
 */
package com.caldetec.wowcher.model;

import org.simpleframework.xml.Element;

public class RegistrationParameters {

    @Element(required = false)
    private String email;
    @Element(required = false)
    private String emailConfirmation;
    @Element(required = false)
    private String firstName;
    @Element(required = false)
    private String surname;
    @Element(required = false)
    private String addressLine1;
    @Element(required = false)
    private String addressLine2;
    @Element(required = false)
    private String city;
    @Element(required = false)
    private String postCode;
    @Element(required = false)
    private String password;
    @Element(required = false)
    private String passwordConfirmation;
    @Element(required = false)
    private String location;
    @Element(required = false)
    private String referralCode;
    @Element(required = false)
    private String subscriptionSource;
    @Element(required = false)
    private boolean rejectDMGTContact;
    @Element(required = false)
    private boolean emailOptOut;
    /**
     * Static and unannotated, so it is not one of the serialized elements; it holds the object
     * that getInstance returns.
     */
    private static RegistrationParameters instance;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The confirmation has only a setter, so it is read back only when the object is serialized.
     */
    public void setEmailConfirmation(String emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSubscriptionSource(String subscriptionSource) {
        this.subscriptionSource = subscriptionSource;
    }

    public void setRejectDMGTContact(boolean rejectDMGTContact) {
        this.rejectDMGTContact = rejectDMGTContact;
    }

    public void setEmailOptOut(boolean emailOptOut) {
        this.emailOptOut = emailOptOut;
    }

    /**
     * synchronized makes the null check and creation one step, so threads racing on the first call
     * still share one instance; the lock is taken on every call.
     */
    public static synchronized RegistrationParameters getInstance() {
        if (instance == null) {
            instance = new RegistrationParameters();
        }
        return instance;
    }
}
