/*
 * Assembles the request message from billing, item, card and merchant data supplied by the caller,
 * together with parts this class builds itself with fixed defaults. A freshly constructed message
 * already holds a purchase totals block defaulting to GBP, a subscription block, an on-demand
 * recurring info block and three service blocks. billTo, item, card and merchantDefinedData stay
 * null, and so are omitted, until their setters are called. SoapEnvBody holds this object as its
 * requestMessage element, and CyberSource holds that body.
 */
package com.caldetec.wowcher.model.cybersource.request;

import com.caldetec.wowcher.util.Constants;

import org.simpleframework.xml.Element;

/**
 * Elements for RequestMessage object used to create Cyber Substription Request
 * object
 * 
 * The letter prefixes of the field names set the order of the serialized elements.
 */
public class RequestMessage {

    /**
     * Shares the Constants.CYBER_NAME default with the header username token, so both carry the
     * same value unless one is overridden through its setter.
     */
    @Element(name = "merchantID", required = false)
    private String aMerchantID = Constants.CYBER_NAME;

    /**
     * This fixed default reference code is sent on every message whose caller does not call
     * setbMerchantReferenceCode.
     */
    @Element(name = "merchantReferenceCode", required = false)
    private String bMerchantReferenceCode = "165865";

    @Element(name = "billTo", required = false)
    private BillTo cBillTo;

    @Element(name = "item", required = false)
    private Item dItem;

    /**
     * PurchaseTotals, Subscription, RecurringSubscriptionInfo and the three service classes are
     * package-private, so code outside this package can neither declare variables of their types
     * nor construct new instances; the defaults built here are what it gets.
     */
    @Element(name = "purchaseTotals", required = false)
    private PurchaseTotals ePurchaseTotals = new PurchaseTotals();

    @Element(name = "card", required = false)
    private Card fCard;

    @Element(name = "subscription", required = false)
    private Subscription gSubscription = new Subscription();

    @Element(name = "recurringSubscriptionInfo", required = false)
    private RecurringSubscriptionInfo hRecurringSubscriptionInfo = new RecurringSubscriptionInfo();

    @Element(name = "merchantDefinedData", required = false)
    private MerchantDefinedData iMerchantDefinedData;
    
	/**
	 * Each of the three service blocks starts with its run attribute set to "true", so a new
	 * message carries all three; leaving one out means setting its field to null from within this
	 * package.
	 */
	@Element(name = "ccAuthService", required = false)
    private CcAuthService jCcAuthService = new CcAuthService();
	
	@Element(name = "ccCaptureService", required = false)
    private CcCaptureService kCcCaptureService = new CcCaptureService();
	
	@Element(name = "paySubscriptionCreateService", required = false)
    private PaySubscriptionCreateService lPaySubscriptionCreateService = new PaySubscriptionCreateService();

    public String getaMerchantID() {
        return this.aMerchantID;
    }

    public void setaMerchantID(String aMerchantID) {
        this.aMerchantID = aMerchantID;
    }

    public String getbMerchantReferenceCode() {
        return this.bMerchantReferenceCode;
    }

    public void setbMerchantReferenceCode(String bMerchantReferenceCode) {
        this.bMerchantReferenceCode = bMerchantReferenceCode;
    }

    public BillTo getcBillTo() {
        return this.cBillTo;
    }

    public void setcBillTo(BillTo cBillTo) {
        this.cBillTo = cBillTo;
    }

    public Item getdItem() {
        return this.dItem;
    }

    public void setdItem(Item dItem) {
        this.dItem = dItem;
    }

    public PurchaseTotals getePurchaseTotals() {
        return this.ePurchaseTotals;
    }

    public void setePurchaseTotals(PurchaseTotals ePurchaseTotals) {
        this.ePurchaseTotals = ePurchaseTotals;
    }

    public Card getfCard() {
        return this.fCard;
    }

    public void setfCard(Card fCard) {
        this.fCard = fCard;
    }

    public Subscription getgSubscription() {
        return this.gSubscription;
    }

    public void setgSubscription(Subscription gSubscription) {
        this.gSubscription = gSubscription;
    }

    public RecurringSubscriptionInfo gethRecurringSubscriptionInfo() {
        return this.hRecurringSubscriptionInfo;
    }

    public void sethRecurringSubscriptionInfo(RecurringSubscriptionInfo hRecurringSubscriptionInfo) {
        this.hRecurringSubscriptionInfo = hRecurringSubscriptionInfo;
    }

    public MerchantDefinedData getiMerchantDefinedData() {
        return this.iMerchantDefinedData;
    }

    public void setiMerchantDefinedData(MerchantDefinedData iMerchantDefinedData) {
        this.iMerchantDefinedData = iMerchantDefinedData;
    }

	/**
	 * @return the ccAuthService
	 */
	public CcAuthService getjCcAuthService() {
		return jCcAuthService;
	}

	/**
	 * @param jCcAuthService the ccAuthService to set
	 */
	public void setjCcAuthService(CcAuthService jCcAuthService) {
		this.jCcAuthService = jCcAuthService;
	}

	/**
	 * @return the ccCaptureService
	 */
	public CcCaptureService getkCcCaptureService() {
		return kCcCaptureService;
	}

	/**
	 * @param kCcCaptureService the ccCaptureService to set
	 */
	public void setkCcCaptureService(CcCaptureService kCcCaptureService) {
		this.kCcCaptureService = kCcCaptureService;
	}

	/**
	 * @return the paySubscriptionCreateService
	 */
	public PaySubscriptionCreateService getlPaySubscriptionCreateService() {
		return lPaySubscriptionCreateService;
	}

	/**
	 * @param lPaySubscriptionCreateService the paySubscriptionCreateService to set
	 */
	public void setlPaySubscriptionCreateService(
			PaySubscriptionCreateService lPaySubscriptionCreateService) {
		this.lPaySubscriptionCreateService = lPaySubscriptionCreateService;
	}
}
