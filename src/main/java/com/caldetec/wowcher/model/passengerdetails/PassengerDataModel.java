/*
 * Mutable holder for one deal's passenger form: the deal id, a contact phone number, and the list
 * of PassengerDetailsModel rows.
 */
package com.caldetec.wowcher.model.passengerdetails;

import java.util.ArrayList;

public class PassengerDataModel {

    private String dealId;
    private String phoneNumber;
    private ArrayList<PassengerDetailsModel> passengerDetailsModel;

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this model. It
     * is null until setPassengerDetailsModel runs.
     */
    public ArrayList<PassengerDetailsModel> getPassengerDetailsModel() {
        return passengerDetailsModel;
    }

    public void setPassengerDetailsModel(ArrayList<PassengerDetailsModel> passengerDetailsModel) {
        this.passengerDetailsModel = passengerDetailsModel;
    }
}
