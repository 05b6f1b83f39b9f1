/*
 * Binds a list of ProductDataHolder entries to selectable rows shown beside a CalendarView, and
 * drives the calendar's selection state from those rows. getView inflates or reuses a row and
 * fills in its name, dates, was/save/now prices, sold-out styling and radio state. A row touch or
 * radio click goes through setBtnClick to performOnClick, which asks the calendar to highlight a
 * date range, builds the quantity spinner, collapses the previously expanded row and shows or
 * hides the calendar's pay-now/deposit group. The fields selectedpos, expandedViewHolder,
 * spinnerSel, isPayNowSelected, isUsingRetainedData and isClicked carry state between calls, and
 * they decide when getView auto-selects a row by posting a synthetic radio click through
 * triggerAutoSelect. Quantity changes go through setQuantitySelection, which multiplies the unit
 * prices and writes the totals back to the holder and the calendar labels.
 */
package com.caldetec.wowcher.customcalendar.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Row adapter for the product list; it keeps a reference to the CalendarView and reads and writes
 * that view's public fields and selection state directly while rows are bound and clicked.
 */
public class CalendarProductAdapter extends BaseAdapter {

	/**
	 * Kept as the caller's list reference; getCount, getItem and getView read it on every call, so
	 * changes made by the owner appear after notifyDataSetChanged.
	 */
	private final ArrayList<ProductDataHolder> mProductsArray;
	final Context mContext;
	/**
	 * Index of the selected row, or -1 for none. performOnClick sets it, and so do the
	 * retained-selection and first-product paths in getView and the exception fallback. getView
	 * compares each bound position against it.
	 */
	public int selectedpos = -1;
	private final CalendarView mCalendarView;
	private boolean isBlockChooseClick;

    /**
     * Resolved once from R.color.now_color in the constructor; resetRowToDefaultColor uses it for
     * the date texts and the now price.
     */
    private final int nowColorCode;
	
    /**
     * Set to true by disableCurrentProduct once any sold-out row is bound. From then on, each
     * available row that is bound has its colours restored, because a recycled view may still
     * carry the sold-out colours.
     */
    private boolean isCheckReqForEnablingRow;

    private View defaultView;
    
    private boolean isDefaultViewStored;
    /**
     * Holder of the row whose radio is checked and whose spinner is open. performOnClick collapses
     * it before marking the newly chosen row, and getView clears it before replaying a click so
     * that the replay does not collapse anything.
     */
    private ViewHolder expandedViewHolder;
    /**
     * Seeded from the inverse of the product's pay-deposit flag before a replayed or retained
     * selection. performOnClick reads it once in the deposit branch and resets it to false.
     */
    private boolean isPayNowSelected;
    
    private final IProductSelectionListener productSelectionListener;
    
    /**
     * Once true, getView stops auto-selecting the first available row. The retained-selection path
     * and the first-product path both set it.
     */
    private boolean isUsingRetainedData;
    
    /**
     * Set by every radio click, whether from the user or synthetic; it also blocks the
     * first-product auto-select.
     */
    private boolean isClicked;
    private boolean isContainAdminFee;

	private ProgressBar selectedProgressView;
	
	private int positionForStoredView;
	/**
	 * Raised by triggerAutoSelect just before its synthetic click. performOnClick lowers it only
	 * for a lone product with no quantity and no deposit, and in that case it skips the expansion.
	 */
	private boolean isAutoClickTriggered;
    private boolean showProgressBar;

	/**
	 * One-based quantity waiting to be restored into the spinner, or -1 when there is none.
	 * performOnClick consumes it after the spinner adapter is built.
	 */
	private int spinnerSel = -1;
	
	private boolean isDynamicTravelDeal = false;
	private boolean isPricePerPersonDeal = false;
	/**
	 * Index last chosen in the quantity spinner; dropdown rows compare their position against it
	 * to decide which row's radio is checked.
	 */
	int selPosition;

	/**
	 * Stores the collaborators and reads one colour resource, so the context must have resources
	 * when the adapter is constructed. Every selection flag starts cleared.
	 */
	public CalendarProductAdapter(Context context, ArrayList<ProductDataHolder> productsArray, HashSet<Date> disabledDates, CalendarView calendarView, boolean isDynamicTravelDeal, IProductSelectionListener productSelectionListener, boolean isPricePerPersonDeal, boolean isContainAdminFee ) {
		this.mContext = context;
		this.mProductsArray = productsArray;
		this.mCalendarView = calendarView;
        this.isCheckReqForEnablingRow = false;
        nowColorCode = context.getResources().getColor(R.color.now_color);
        this.isDynamicTravelDeal = isDynamicTravelDeal;
        this.productSelectionListener = productSelectionListener;
        this.isUsingRetainedData = false;
        this.isClicked = false;
		this.isPricePerPersonDeal = isPricePerPersonDeal;
		this.isContainAdminFee = isContainAdminFee;
	}

	/**
	 * retrieve number of Products
	 */
	@Override
	public int getCount() {
		return mProductsArray.size();

	}

	@Override
	public Object getItem(int position) {
		return mProductsArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for every position, so ids cannot tell rows apart; all bookkeeping in this
		// adapter uses positions.
		return 0;
	}

	public View getView(final int pos, View convertView,
			ViewGroup parent) {
	    View tempView = convertView;

        try {
			final ViewHolder tempViewHolder;
            // A recycled view without a ViewHolder tag is treated as unusable and a fresh row is
            // inflated. A tagged view is reused, which is why every field below is rewritten: it
            // may still show another product's data.
            if (tempView == null || tempView.getTag() == null) {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                tempView = vi.inflate(R.layout.productlist_row_layout, null);
                tempViewHolder = new ViewHolder();
                initializeViews(tempView, tempViewHolder);
                tempView.setTag(tempViewHolder);
            } else {
				tempViewHolder = (ViewHolder) tempView.getTag();
            }
            final ProductDataHolder productDataHolder = mProductsArray.get(pos);


            tempViewHolder.friendlyNameTV.setText(productDataHolder.getFriendlyName());
			
			// When the check-in and check-out strings match (ignoring case) and the product is a
			// day event, only a "Date:" line is shown. Dots are swapped for slashes, so
			// "dd.mm.yyyy" is displayed as "dd/mm/yyyy".
			if(productDataHolder.getCheckInDate().equalsIgnoreCase(productDataHolder.getCheckOutDate()) && productDataHolder.isDayEvent()){
				tempViewHolder.checkInLblTV.setText("Date: ");
				tempViewHolder.checkInTV.setText(productDataHolder.getCheckInDate().replace('.', '/'));
				
				tempViewHolder.checkOutTV.setVisibility(View.GONE);
				tempViewHolder.checkOutLblTV.setVisibility(View.GONE);
				
			}else {
				tempViewHolder.checkInLblTV.setText("Check In: ");
				tempViewHolder.checkInTV.setText(productDataHolder.getCheckInDate().replace('.', '/'));
				tempViewHolder.checkOutLblTV.setVisibility(View.VISIBLE);
				tempViewHolder.checkOutTV.setVisibility(View.VISIBLE);
				tempViewHolder.checkOutTV.setText(productDataHolder.getCheckOutDate().replace('.', '/'));
			}
			
			// The dynamic-travel path builds a single discount label. The VIP discount is used
			// when the config flag, the "isVipUserPrefs" preference and the product's permission
			// are all true; otherwise the admin-fee or plain figures are used. Each source is
			// shown either as a rounded percentage or as a currency amount.
			if(isDynamicTravelDeal){

				String vipDiscountPercentage = "";
				String vipDiscount = "";
				String defaultDiscountPercentage = "";
				String defaultDiscount = "";
				String payLbl3Discount;
				if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && productDataHolder.isVipDiscountAllowed()){
					if(productDataHolder.isShowDiscountInPercntSymbol() ){
						if(productDataHolder.getVipDiscountPercentage() != null && (productDataHolder.getVipDiscountPercentage().equalsIgnoreCase("0") || productDataHolder.getVipDiscountPercentage().equalsIgnoreCase("0.00"))){
							// A discount of "0" or "0.00" yields an empty label, which hides the
							// save box below. For example, a save price of "0.00" hides it, while
							// "15" gives the currency symbol followed by "15".
							payLbl3Discount = "";
						} else {
							vipDiscountPercentage = Utils.round(Float.parseFloat(productDataHolder.getVipDiscountPercentage())) + "%";
							payLbl3Discount = vipDiscountPercentage;
						}
					} else {
						if(productDataHolder.getVipDiscount() != null && (productDataHolder.getVipDiscount().equalsIgnoreCase("0") || productDataHolder.getVipDiscount().equalsIgnoreCase("0.00"))){
							payLbl3Discount = "";
						} else {
							vipDiscount = getCurrencySymbol() + productDataHolder.getVipDiscount();
							payLbl3Discount = vipDiscount;
						}
					}
				} else {
					if(productDataHolder.isShowDiscountInPercntSymbol()){
						if(isContainAdminFee){
							if(productDataHolder.getDiscountPercentageIncludingAdminFee() != null && (productDataHolder.getDiscountPercentageIncludingAdminFee().equalsIgnoreCase("0") || productDataHolder.getDiscountPercentageIncludingAdminFee().equalsIgnoreCase("0.00"))){
								payLbl3Discount = "";
							} else {
								defaultDiscountPercentage = Utils.round(Float.parseFloat(productDataHolder.getDiscountPercentageIncludingAdminFee())) + "%";
								payLbl3Discount = defaultDiscountPercentage;
							}
						} else {
							if(productDataHolder.getDiscountPercentage() != null && (productDataHolder.getDiscountPercentage().equalsIgnoreCase("0") || productDataHolder.getDiscountPercentage().equalsIgnoreCase("0.00"))){
								payLbl3Discount = "";
							} else {
								defaultDiscountPercentage = Utils.round(Float.parseFloat(productDataHolder.getDiscountPercentage())) + "%";
								payLbl3Discount = defaultDiscountPercentage;
							}
						}
					} else {
						if(isContainAdminFee){
							if(productDataHolder.getDiscountIncludingAdminFee() != null && (productDataHolder.getDiscountIncludingAdminFee().equalsIgnoreCase("0") || productDataHolder.getDiscountIncludingAdminFee().equalsIgnoreCase("0.00"))){
								payLbl3Discount = "";
							} else {
								defaultDiscount = getCurrencySymbol() + productDataHolder.getDiscountIncludingAdminFee();
								payLbl3Discount = defaultDiscount;
							}
						} else {
							if(productDataHolder.getSavePrice() != null && (productDataHolder.getSavePrice().equalsIgnoreCase("0") || productDataHolder.getSavePrice().equalsIgnoreCase("0.00"))){
								payLbl3Discount = "";
							} else {
								defaultDiscount = getCurrencySymbol() + productDataHolder.getSavePrice();
								payLbl3Discount = defaultDiscount;
							}
						}
					}
				}


				// A null, empty or whitespace-only label hides the whole save box instead of
				// showing an empty amount.
				if(payLbl3Discount == null || payLbl3Discount.trim().isEmpty()){
					tempViewHolder.saveLayout.setVisibility(View.GONE);
				} else {
					
						tempViewHolder.saveTV.setText(payLbl3Discount);
						tempViewHolder.saveLayout.setVisibility(View.VISIBLE);
				}
				

			} else {

				// Outside the dynamic-travel path, a single amount is chosen in the same order:
				// VIP discount, then discount including admin fee, then save price. A null, empty,
				// "0" or "0.00" amount hides both the save box and the was box.
				String priceOnOffer = "";
				
				if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && productDataHolder.isVipDiscountAllowed()){
					priceOnOffer = productDataHolder.getVipDiscount();
				} else {
					if(isContainAdminFee){
						priceOnOffer = productDataHolder.getDiscountIncludingAdminFee();
					} else {
						priceOnOffer = productDataHolder.getSavePrice();
					}
				}
				 	
				if(priceOnOffer == null || priceOnOffer.isEmpty() || priceOnOffer.equalsIgnoreCase("0") || priceOnOffer.equalsIgnoreCase("0.00")){
					tempViewHolder.saveLayout.setVisibility(View.GONE);
                    tempViewHolder.wasLayout.setVisibility(View.GONE);
				} else {
					tempViewHolder.saveLayout.setVisibility(View.VISIBLE);
                    tempViewHolder.wasLayout.setVisibility(View.VISIBLE);
					if(productDataHolder.isShowDiscountInPercntSymbol()){

						// In percent mode, only VIP users have the value swapped for the VIP
						// percentage field before the "%" is appended.
						if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && productDataHolder.isVipDiscountAllowed()){
							priceOnOffer = productDataHolder.getVipDiscountPercentage();
						}

						tempViewHolder.saveTV.setText(priceOnOffer + "%");
					} else {
						tempViewHolder.saveTV.setText(getCurrencySymbol() + priceOnOffer);
					}
					
					tempViewHolder.wasTV.setText(getCurrencySymbol() + productDataHolder.getWasPrice());
					
				}
			}
            
			// Handles price display here each time a view is prepared to get shown
			if(Utils.configVipHub && Prefs.getPreferences(mContext, "isVipUserPrefs", false) && productDataHolder.isVipDiscountAllowed()){
                // The now price shows the VIP price text for VIP users. With an admin fee, the
                // price is parsed and formatted to two decimals, so "49.5" becomes the symbol
                // followed by "49.50". Otherwise the raw now-price text is shown.
                tempViewHolder.nowTV.setText(getCurrencySymbol() + productDataHolder.getVipPrice());
			} else if (isContainAdminFee) {
				tempViewHolder.nowTV.setText(String.format("%s%.2f", getCurrencySymbol(),  Float.parseFloat(productDataHolder.getPriceIncludingAdminFee())));
			} else {
                tempViewHolder.nowTV.setText(getCurrencySymbol() + productDataHolder.getNowPrice());
			}

			// Sold-out rows are greyed out and their spinner is hidden. setBtnClick is called only
			// for available rows.
			if(productDataHolder.isProductSoldOut()){
				
				disableCurrentProduct(tempView, tempViewHolder);

				tempViewHolder.quantitySpinnerLay.setVisibility(View.GONE);
				
			} else {
				
				// Restores the normal colours once any sold-out row has been bound, because this
				// view may have been a sold-out row before.
				if(isCheckReqForEnablingRow) {
					resetRowToDefaultColor(pos, tempView, tempViewHolder);
				}

				// Sets On Touch listener Callback on a row
				setBtnClick(pos, productDataHolder, tempViewHolder);
			}
			
			Log.i("Test", "Selected pos = " + selectedpos + " and Pos = " + pos);
	    	// Re-binding the selected position shows the spinner only for available products with
	    	// isShowQuantity, and re-checks the radio.
	    	if (selectedpos == pos) {
	    		
	    		Log.i("Test", "Pos = " + pos + ", Child = Visible");
	    		
	    		if(!productDataHolder.isProductSoldOut()) {
	    			
	    			if(productDataHolder.isShowQuantity()){

                        tempViewHolder.quantitySpinnerLay.setVisibility(View.VISIBLE);
	    			} else {
                        tempViewHolder.quantitySpinnerLay.setVisibility(View.GONE);
	    			}
	    			
	    			tempViewHolder.radioBtn.setChecked(true);
	    			
	    		}

	    		// If there is more than one product, or a quantity, or a deposit id, the click is
	    		// replayed with isUserClick false. This rebuilds the calendar's pay group and the
	    		// spinner without clearing the stored quantity or deposit choice and without
	    		// calling setSelectionRange again.
	    		if(getCount() > 1 || productDataHolder.isShowQuantity() || (productDataHolder.getDepositId() != null && !productDataHolder.getDepositId().isEmpty() ) ){
		    		expandedViewHolder = null;

		    		try{
		    			// A null or non-numeric stored quantity throws here and is ignored, so
		    			// spinnerSel keeps its previous value.
		    			spinnerSel = Integer.parseInt(productDataHolder.getQuantitySelected());
		    		} catch (Exception exc){}
		    		
		    		isPayNowSelected = !productDataHolder.isPayDepositSelected();
		    		performOnClick(selectedpos, productDataHolder, tempViewHolder, false);
	    		}
	    		
	    	} else {

	    		if(!productDataHolder.isProductSoldOut()) {
                    tempViewHolder.radioBtn.setVisibility(View.VISIBLE);
		    		tempViewHolder.radioBtn.setChecked(false);
                    tempViewHolder.quantitySpinnerLay.setVisibility(View.GONE);
	    		}
	    	}
	    	
	    	if(!productDataHolder.isProductSoldOut()) {
	    		tempViewHolder.friendlyNameTV.setTextColor(Color.BLACK);
	    	}
	    	
	    	// Retaining Selection on Previous Product 
	    	
	    	if (mCalendarView.getSelectedProductData() != null && mCalendarView.getSelectedProductData().getVoucherProductId().equalsIgnoreCase(productDataHolder.getVoucherProductId())) {
	    		
	    		// The calendar's remembered product is matched by voucher product id, ignoring
	    		// case. If it is sold out, retention is simply switched off. Otherwise its
	    		// quantity and pay choice are restored, this position becomes selected, and a
	    		// synthetic click is posted.
	    		if(productDataHolder.isProductSoldOut()) 
	    			mCalendarView.setIsRetainLastSelection(false);
	    		else {
                    // The OR-assignment with true always leaves the flag true.
                    isUsingRetainedData |= true;

			    	try{
						spinnerSel = Integer.parseInt(mCalendarView.getSelectedProductData().getQuantitySelected());
					} catch (Exception e){}
	    			
	    			isPayNowSelected = !mCalendarView.getSelectedProductData().isPayDepositSelected();
	    			mCalendarView.setIsRetainLastSelection(false);
		    		selectedpos = pos;
		    		triggerAutoSelect(tempView, pos);
					mCalendarView.isProductSelected = true;
					mCalendarView.calendarAdapter.notifyDataSetChanged();
	    		}
	    		
	    	} else {

	    		// Default selection applies only when the calendar has no product, nothing has
	    		// been retained or clicked yet, and this product is available. The first row bound
	    		// under these conditions is selected.
	    		if(mCalendarView.getSelectedProductData() == null && !isUsingRetainedData && !isClicked && !productDataHolder.isProductSoldOut()) {
	    			
	    			/* Feature To enable First product by default */
	    			isUsingRetainedData = true;
		    		selectedpos = pos;
					triggerAutoSelect(tempView, pos);
					mCalendarView.isProductSelected = true;
					mCalendarView.calendarAdapter.notifyDataSetChanged();
	    		}
	    		
	    	}
	    	
	    	// The VIP badge needs both the VIP config flag and the product's exclusive flag.
	    	if(Utils.configVipHub && productDataHolder.isVipExclusive()){
	    		tempViewHolder.vipExclusiveBadge.setVisibility(View.VISIBLE);
	    	} else {
	    		tempViewHolder.vipExclusiveBadge.setVisibility(View.GONE);
	    	}

	    	// The nights count follows the calendar's own dynamic-travel flag, not this adapter's
	    	// field.
	    	if(mCalendarView.isDynamicTravelDeal()) {
				tempViewHolder.noOfNights.setText(productDataHolder.getNumberOfNights() + "");
				tempViewHolder.noOfNightsLbl.setVisibility(View.VISIBLE);
				tempViewHolder.noOfNights.setVisibility(View.VISIBLE);
			}else{
				tempViewHolder.noOfNightsLbl.setVisibility(View.GONE);
				tempViewHolder.noOfNights.setVisibility(View.GONE);
			}

			// For dynamic travel, the label changes to "save up to" and the was box is hidden,
			// which overrides the visibility set in the price branch above.
			if(isDynamicTravelDeal) {
				tempViewHolder.saveLabelTv.setText(mContext.getString(R.string.save_upto_colon));
				tempViewHolder.wasLayout.setVisibility(View.GONE);
			}
	    }
        catch (Exception exc) {
            // Any exception while binding is only logged, and the row is returned in whatever
            // state it has reached.
            Log.e("CalendarProductAdapter", exc.toString());
        }

        return tempView;
    }

	/**
	 * Scrolls the list to pos, then posts work to a Handler on the calling thread's looper, so the
	 * click runs after the current getView returns. The runnable re-binds the row with the same
	 * view, raises isAutoClickTriggered and clicks the radio. That click goes through the onClick
	 * listener into performOnClick as a user click.
	 */
	private void triggerAutoSelect(final View tempView, final int pos) {
		mCalendarView.getProductsListView().setSelection(pos);
		final Handler handler = new Handler();
		handler.post(new Runnable() {
		    @Override
		    public void run() {
		    	View view = getView(pos, tempView, null);
		    	ViewHolder holder = (ViewHolder) view.getTag();
	    		isAutoClickTriggered = true;
	        	holder.radioBtn.performClick();
		    }
		});
	}

	/**
	 * Shows or hides the stored progress bar, and does nothing while no bar is held.
	 */
	public void setProgressBar(boolean add){
		if(selectedProgressView!=null)
			if(add)
				selectedProgressView.setVisibility(View.VISIBLE);
			else
				selectedProgressView.setVisibility(View.GONE);
	}
    
    /**
	 * This method initializes the views of a row
	 * @param parent
	 * @param tempViewHolder
	 */
    private void initializeViews(View parent, ViewHolder tempViewHolder) {

		// Each child is looked up once per inflated row and cached in the holder. The was/now/save
		// label texts are not cached; the colour methods look them up by id each time.
		tempViewHolder.parentLay = (LinearLayout) parent.findViewById(R.id.root_parent);
        tempViewHolder.wasSaveNowLay = (LinearLayout) parent.findViewById(R.id.wassavenow_lay);
		tempViewHolder.friendlyNameTV = (TextView) parent.findViewById(R.id.friendly_name_tv);
		tempViewHolder.checkInLblTV = (TextView) parent.findViewById(R.id.checkin_date_lbl);
		tempViewHolder.checkOutLblTV = (TextView) parent.findViewById(R.id.checkout_date_lbl);
		tempViewHolder.checkInTV = (TextView) parent.findViewById(R.id.checkin_date_tv);
		tempViewHolder.checkOutTV = (TextView) parent.findViewById(R.id.checkout_date_tv);
		tempViewHolder.radioBtn = (RadioButton) parent.findViewById(R.id.radioButton);
		tempViewHolder.wasLayout = (RelativeLayout) parent.findViewById(R.id.was_lay);
		tempViewHolder.wasTV = (TextView) parent.findViewById(R.id.was_price_tv);
		tempViewHolder.nowLayout = (RelativeLayout) parent.findViewById(R.id.now_lay);
		tempViewHolder.nowTV = (TextView) parent.findViewById(R.id.now_price_tv);
		tempViewHolder.saveLayout = (RelativeLayout) parent.findViewById(R.id.save_lay);
		tempViewHolder.saveTV = (TextView) parent.findViewById(R.id.save_price_tv);
		tempViewHolder.saveLabelTv = (TextView)parent.findViewById(R.id.save_label_tv);
		
        tempViewHolder.quantitySpinner = (Spinner) parent.findViewById(R.id.quantity_spinner);
        tempViewHolder.quantitySpinnerLay = (LinearLayout) parent.findViewById(R.id.quantity_spinner_lay);

		tempViewHolder.wasSaveNowLay = (LinearLayout) parent.findViewById(R.id.wassavenow_lay);

		tempViewHolder.vipExclusiveBadge = (ImageView) parent.findViewById(R.id.deal_exlusive_badge);
		
		tempViewHolder.noOfNights = (TextView)parent.findViewById(R.id.nights_tv);
		tempViewHolder.noOfNightsLbl = (TextView)parent.findViewById(R.id.nights_lbl);
	}

	/**
	 * Wires the row touch and the radio click to the same selection path. These listeners capture
	 * this binding's position, product and holder.
	 */
	private void setBtnClick(final int pos, final ProductDataHolder productDataHolder, final ViewHolder tempViewHolder) {
        
    	tempViewHolder.parentLay.setOnTouchListener(new View.OnTouchListener() {
    		
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// Only ACTION_UP turns into a radio click. Returning true consumes every touch
    			// event on the row layout.
    			if(event.getAction() == MotionEvent.ACTION_UP){
    				tempViewHolder.radioBtn.performClick();
    			}
    			return true;
    		}
    	});

    	tempViewHolder.radioBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				// The holder and product are handed to the calendar before performOnClick, which
				// sets the product again after a successful range selection.
				isClicked = true;
				mCalendarView.setSelectedViewHolder(tempViewHolder);
				mCalendarView.setSelectedProductData(productDataHolder);
				performOnClick(pos, productDataHolder, tempViewHolder, true );
			}

		});
	}
    
    /**
     * Handles a selection. A user click resets the product's deposit and quantity choice and asks
     * the calendar to select a range of getNumberOfNights days. A replay (isUserClick false)
     * treats the existing selection as valid.
     */
    private void performOnClick(final int pos, final ProductDataHolder productDataHolder, final ViewHolder tempViewHolder, final boolean isUserClick) {
		
    	try{

			if(isUserClick){
		    	productDataHolder.setIsPayDeposit(false);
				productDataHolder.setQuantitySelected(null);
			}
	    	// The pay group is hidden first. It is shown again further down only when the calendar
	    	// offers deposits and the product has a non-empty deposit id.
	    	mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
			mCalendarView.txtStep3.setVisibility(View.GONE);
			mCalendarView.txtStep3Separator.setVisibility(View.GONE);
			
			boolean isPayNowSelected0 = true;
			if(mCalendarView.isDepositAvailable() && (productDataHolder.getDepositId() != null && !productDataHolder.getDepositId().isEmpty())){
				isPayNowSelected0 = false;
			} 
			
    		mCalendarView.setIsRetainLastSelection(false);
    		boolean isSelectionSuccessful = false;
						
			if(isUserClick) {
				isSelectionSuccessful = mCalendarView.setSelectionRange(productDataHolder.getNumberOfNights());
			} else {
				isSelectionSuccessful = true;
			}

			// If the calendar refuses the range, nothing else changes, and in particular the
			// previous row stays expanded.
			if (isSelectionSuccessful) {// high lighting calender cell

				mCalendarView.setSelectedProductData(productDataHolder);
				
				
				// A lone auto-clicked product with no quantity and no deposit just consumes the
				// flag, so nothing is expanded for it.
				if(isAutoClickTriggered && getCount()<=1 && !productDataHolder.isShowQuantity() && (productDataHolder.getDepositId() == null || productDataHolder.getDepositId().isEmpty())) {
					isAutoClickTriggered = false;
				} else {
					
					if(productDataHolder.isShowQuantity()){
						
						// The options are capped at 30. For example, 45 purchasable units gives
						// "1" to "30", and 0 or fewer gives an empty list.
						final int availQuantity = Math.min(productDataHolder.getPurchasableQuantity(), 30);
						
						final List<String> quantityList = new ArrayList<String>();
						for (int i = 0; i < availQuantity; i++)
							quantityList.add((i + 1) + "");

						ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(
								mContext, android.R.layout.simple_spinner_item,
								quantityList) {
									// The closed spinner uses the display layout, while dropdown
									// rows use the custom layout with a radio and a divider.
									public View getView(int position, View convertView, ViewGroup parent) {
										return getDisplayView(position, parent, false);
									}
									
									public View getDropDownView(int position, View convertView, ViewGroup parent) {
										return getCustomView(position, parent, true);
									}


									public View getDisplayView(int position, ViewGroup parent, boolean isDropDown){
										LayoutInflater inflater = LayoutInflater.from(mContext);
										View layout = inflater.inflate(R.layout.calendar_spinner_layout, parent, false);
										TextView selectedView	= (TextView) layout.findViewById(R.id.text);

										// A position outside the list falls back to showing "1".
										if(quantityList == null || position >= quantityList.size() )
											selectedView.setText("1");
										else {
											selectedView.setText(quantityList.get(position));
										}
										return layout;
									}

									public View getCustomView(int position, ViewGroup parent, boolean isDropDown){
										LayoutInflater inflater = LayoutInflater.from(mContext);
										View layout = inflater.inflate(R.layout.calendar_spinner_dropdown_layout, parent, false);
										TextView selectedView	= (TextView) layout.findViewById(R.id.text);
										RadioButton radioButton = (RadioButton) layout.findViewById(R.id.radioButton);
										
										// The radio is checked by clicking it on the row matching
										// selPosition; every other row is unchecked explicitly,
										// since each dropdown row is newly inflated.
										if(position == selPosition){
											radioButton.performClick();
										} else {
											radioButton.setChecked(false);
										}

										View divider = layout.findViewById(R.id.divider);
										
										// The first dropdown row has no divider above it.
										if(position == 0)
											divider.setVisibility(View.GONE);
										else
											divider.setVisibility(View.VISIBLE);
										
										if(quantityList == null || position >= quantityList.size() )
											selectedView.setText("1");
										else {
											selectedView.setText(quantityList.get(position));
										}

										if(isDropDown){
											RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedView.getLayoutParams();
											// The margins are in pixels, not dp.
											params.setMargins(20, 30, 20, 30);
											selectedView.setLayoutParams(params);
										}
										
										return layout;
									}
						};
						quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						tempViewHolder.quantitySpinner.setAdapter(quantityAdapter);
						
						// With one option or none, the spinner is locked and quantity 1 is stored
						// at the unit prices (position 0 multiplies by 1).
						if(availQuantity <= 1){
							tempViewHolder.quantitySpinner.setClickable(false);
							setQuantitySelection(productDataHolder, null, 0, tempViewHolder);
						} else {
							tempViewHolder.quantitySpinner.setClickable(true);
							// Per-person deals with at least two options preselect index 1, which
							// is 2 units.
							if(quantityList.size() >= 2 && isPricePerPersonDeal) {
								tempViewHolder.quantitySpinner.setSelection(1);
							}
						}
					}

					// Collapses the previous row: an available row is unchecked and loses its
					// spinner. A row with a hidden radio only gets the default cell text colour.
					if (expandedViewHolder != null) {
						if (expandedViewHolder.radioBtn.getVisibility() == View.VISIBLE) {
							expandedViewHolder.radioBtn.setChecked(false);
							expandedViewHolder.quantitySpinnerLay
									.setVisibility(View.GONE);
							expandedViewHolder.friendlyNameTV
									.setTextColor(Color.BLACK);	
						} else {
							expandedViewHolder.friendlyNameTV
									.setTextColor(mContext.getResources()
											.getColor(R.color.cell_text_default));
						}
						mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
						mCalendarView.txtStep3.setVisibility(View.GONE);
						mCalendarView.txtStep3Separator.setVisibility(View.GONE);
						expandedViewHolder = null;
					}
					
					/*
					 * Set Highlight for selected product
					 */
					
					expandedViewHolder = tempViewHolder;
					tempViewHolder.radioBtn.setChecked(true);

					if(productDataHolder.isShowQuantity()){
						tempViewHolder.quantitySpinnerLay.setVisibility(View.VISIBLE);

						try{
							// Restores a remembered quantity, clamped to the number of options.
							// For example, a stored 5 with 3 options selects index 2 and stores
							// "3"; spinnerSel then returns to -1.
							if(spinnerSel > -1){
								int totalSpinnerCount = tempViewHolder.quantitySpinner.getCount();
								spinnerSel = spinnerSel > totalSpinnerCount ? totalSpinnerCount : spinnerSel;
								tempViewHolder.quantitySpinner.setSelection(spinnerSel-1);
								productDataHolder.setQuantitySelected("" + spinnerSel);
								spinnerSel = -1;
							}
						} catch (Exception exc){
							spinnerSel = -1;
						}

						// Spinner selections arrive here; each one records selPosition for the
						// dropdown radios and recomputes the totals through setQuantitySelection.
						tempViewHolder.quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> adapter,
									View v, int position, long id) {
								selPosition = position;
								setQuantitySelection(productDataHolder, adapter, position, tempViewHolder);
								
							}

							public void onNothingSelected(AdapterView<?> adapter) {
							}
						});
					}

					/*
					 * Displays Radio Button Group for Pay Now / Deposit data
					 */
	
					
					if (isPayNowSelected0) {
						mCalendarView.payDepRadioGrp.setVisibility(View.GONE);
						mCalendarView.txtStep3.setVisibility(View.GONE);
						mCalendarView.txtStep3Separator.setVisibility(View.GONE);
					} else {
						// Deposit case: the list is re-laid out, the group shows the current
						// deposit and now totals, and the product is handed to the calendar's
						// radio handler.
						mCalendarView.getProductsListView().requestLayout();
						mCalendarView.payDepRadioGrp.setVisibility(View.VISIBLE);
						mCalendarView.txtStep3.setVisibility(View.VISIBLE);
						mCalendarView.txtStep3Separator.setVisibility(View.VISIBLE);
						mCalendarView.payDepositTV.setText(getCurrencySymbol() + productDataHolder.getSelectedDepositPrice());
						mCalendarView.payNowTV.setText(getCurrencySymbol() + productDataHolder.getSelectedNowPrice());
						mCalendarView.handleRadioClick(productDataHolder);
						
						try{
							// isPayNowSelected is read once and reset here; this choice picks
							// which value is passed to setRadioSelection.
							if(isPayNowSelected){
								isPayNowSelected = false;
								mCalendarView.setRadioSelection(productDataHolder, false);
							} else {
								mCalendarView.setRadioSelection(productDataHolder, true);
							}
						} catch (Exception exc){}

					}

					// The selection is recorded and the calendar grid is redrawn with the product
					// marked as selected.
					selectedpos = pos;

					mCalendarView.isProductSelected = true;
					mCalendarView.calendarAdapter.notifyDataSetChanged();
					
					// For user clicks only, the parent scroll view is moved to the radio's screen
					// Y. When that Y is below half the screen height (for example 1200 on a
					// 1920-pixel screen), the spinner's Y is used instead, or the now price's Y
					// when there is no spinner.
					if(isUserClick){
						int[] location = new int[2];
						
						WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
						DisplayMetrics displaymetrics = new DisplayMetrics();
						windowManager.getDefaultDisplay().getMetrics(displaymetrics);
						int screenHeight = displaymetrics.heightPixels;

						tempViewHolder.radioBtn.getLocationOnScreen(location);
						int locationY = location[1];
						
						if(locationY > screenHeight/2){
							if(productDataHolder.isShowQuantity()){
								tempViewHolder.quantitySpinnerLay.getLocationOnScreen(location);
							} else {
								tempViewHolder.nowTV.getLocationOnScreen(location);
							}
							locationY = location[1];
						}
						
						mCalendarView.getParentScrollView().smoothScrollTo(0, locationY);
						
						
						// Re-binds every visible row so the other rows' radios and spinners
						// reflect the new selectedpos.
						notifyDataSetChanged();
						mCalendarView.isProductSelected = true;
						mCalendarView.calendarAdapter.notifyDataSetChanged();
					}
				}
			} 

    	} catch(Exception exc){
    		// On any exception the position is still recorded as selected.
    		selectedpos = pos;
    		
    	}
	}
    
	/**
	 * position is the 0-based spinner index, so the unit count is position + 1. With no adapter,
	 * that unit count is stored as the quantity text.
	 */
	private void setQuantitySelection(ProductDataHolder productDataHolder, AdapterView<?> adapter, int position, ViewHolder tempViewHolder) {
		try{
			
			if (adapter == null) {
				productDataHolder.setQuantitySelected((position + 1) + "");
			} else {
				productDataHolder.setQuantitySelected(adapter
						.getItemAtPosition(position));
			}

			// Totals are the unit price times the unit count. For example, a deposit of "25" at
			// position 2 gives 75.0. When CalendarConstants.isValueSupportInt accepts the value,
			// the int text "75" is stored; otherwise the double text is stored.
			double qDepPrice = Double.parseDouble(productDataHolder
					.getDepositPrice())
					* (position + 1);
			double payNowPrice = Double.parseDouble(productDataHolder
					.getNowPrice()) * (position + 1);

			if (CalendarConstants.isValueSupportInt(qDepPrice)) {
				productDataHolder.setSelectedDepositPrice((int) qDepPrice + "");
			} else {
				productDataHolder.setSelectedDepositPrice(qDepPrice + "");
			}


			if (CalendarConstants.isValueSupportInt(payNowPrice)) {
				productDataHolder.setSelectedNowPrice((int) payNowPrice + "");
			} else {
				productDataHolder.setSelectedNowPrice(payNowPrice + "");

			}

			mCalendarView.payDepositTV.setText(getCurrencySymbol()
					+ productDataHolder.getSelectedDepositPrice());
			mCalendarView.payNowTV.setText(getCurrencySymbol()
					+ productDataHolder.getSelectedNowPrice());
    	} catch (Exception exc){
    		// A failed parse, such as a non-numeric price, is logged here, and the labels keep
    		// their previous text.
    		Log.e("Spinner", exc.toString());
    	}
		
    	
	}

	private void applyExpandCollapseAnimation(LinearLayout layout, int duration) {
		layout.startAnimation(new ExpandCollapseAnimation(layout, duration));
	}
    
	/**
	 * Restores the normal text colours of a reused row. Only rows other than selectedpos are
	 * unchecked, so the selected row keeps its check.
	 */
	private void resetRowToDefaultColor(final int pos,
			View tempView, final ViewHolder tempViewHolder) {
		
		tempViewHolder.checkInLblTV.setTextColor(nowColorCode);
        tempViewHolder.checkOutLblTV.setTextColor(nowColorCode);
        tempViewHolder.checkInTV.setTextColor(nowColorCode);
        tempViewHolder.checkOutTV.setTextColor(nowColorCode);
        
        ((TextView) tempView.findViewById(R.id.was_label_tv)).setTextColor(Color.BLACK);
        ((TextView) tempView.findViewById(R.id.now_label_tv)).setTextColor(Color.BLACK);
        ((TextView) tempView.findViewById(R.id.save_label_tv)).setTextColor(Color.BLACK);
        
        tempViewHolder.wasTV.setTextColor(Color.BLACK);
        tempViewHolder.nowTV.setTextColor(nowColorCode);
        tempViewHolder.saveTV.setTextColor(Color.BLACK);
        
        
        if(selectedpos != pos) {
        	tempViewHolder.radioBtn.setVisibility(View.VISIBLE);
        	tempViewHolder.radioBtn.setChecked(false);
        }
	}

	/**
	 * Greys every text of a sold-out row and makes its radio INVISIBLE, which keeps the row's
	 * layout spacing. It also raises the flag that makes later bindings restore colours.
	 */
	private void disableCurrentProduct(View tempView, final ViewHolder tempViewHolder) {
		int disableColor = mContext.getResources().getColor(R.color.cell_text_NA_Soldout);
		
		tempViewHolder.friendlyNameTV.setTextColor(disableColor);
		tempViewHolder.checkInLblTV.setTextColor(disableColor);
		tempViewHolder.checkOutLblTV.setTextColor(disableColor);
		tempViewHolder.checkInTV.setTextColor(disableColor);
		tempViewHolder.checkOutTV.setTextColor(disableColor);
		
		((TextView) tempView.findViewById(R.id.was_label_tv)).setTextColor(disableColor);
        ((TextView) tempView.findViewById(R.id.now_label_tv)).setTextColor(disableColor);
        ((TextView) tempView.findViewById(R.id.save_label_tv)).setTextColor(disableColor);
        
		tempViewHolder.wasTV.setTextColor(disableColor);
		tempViewHolder.nowTV.setTextColor(disableColor);
		tempViewHolder.saveTV.setTextColor(disableColor);
		
		
		tempViewHolder.radioBtn.setVisibility(View.INVISIBLE);
        this.isCheckReqForEnablingRow = true;
	}

	public boolean isBlockChooseClick() {
		return this.isBlockChooseClick;
	}

	public void setBlockChooseClick(boolean isBlockChooseClick) {
		this.isBlockChooseClick = isBlockChooseClick;
	}
	
	/**
	 * The symbol comes from CalendarView's static accessor, so every row uses the same currency.
	 */
	private String getCurrencySymbol(){
		return CalendarView.getCurrencySymbol();
	}
	
	/**
	 * One holder is created per inflated row and stored as the view's tag; getView uses that tag
	 * to decide between reusing and inflating a row.
	 */
	static class ViewHolder {
		public LinearLayout parentLay;
		public TextView friendlyNameTV;
		public TextView checkInTV;
		public TextView checkInLblTV;
		public TextView checkOutTV;
		public TextView checkOutLblTV;
		public RadioButton radioBtn;
		public TextView wasTV;
        public RelativeLayout wasLayout;
        public LinearLayout wasSaveNowLay;
        public TextView saveLabelTv;
		public TextView nowTV;
        public RelativeLayout nowLayout;
		public TextView saveTV;
        public RelativeLayout saveLayout;
		public Spinner quantitySpinner;
		public LinearLayout quantitySpinnerLay;
		public ImageView vipExclusiveBadge;
		public TextView noOfNights;
		public TextView noOfNightsLbl;
	}

}
