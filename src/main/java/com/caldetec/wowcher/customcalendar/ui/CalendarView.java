package com.caldetec.wowcher.customcalendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caldetec.wowcher.controllers.AlternateFlightClickListener;
import com.caldetec.wowcher.controllers.CheapestFlightListener;
import com.caldetec.wowcher.controllers.FlightListController;
import com.caldetec.wowcher.controllers.FlightListListener;
import com.caldetec.wowcher.controllers.HtmlStaticPageController;
import com.caldetec.wowcher.controllers.HtmlStaticPageListener;
import com.caldetec.wowcher.customcalendar.listener.IProductSelectionListener;
import com.caldetec.wowcher.customcalendar.listener.IResponseListener;
import com.caldetec.wowcher.customcalendar.model.CalendarRoomView;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightGridView;
import com.caldetec.wowcher.customcalendar.ui.customviews.ExpandableHeightListView;
import com.caldetec.wowcher.customcalendar.util.FontUtil;
import com.caldetec.wowcher.model.flights.FlightList;
import com.caldetec.wowcher.model.staticpage.StaticPage;
import com.caldetec.wowcher.ui.CustomDialogAlternateFlights;
import com.caldetec.wowcher.ui.HyperLinkActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;

/**
 * Compound view for the calendar booking flow. It also receives callbacks from the calendar,
 * cheapest-flight, flight-list and alternate-flight requests, so those handlers can update these
 * views directly.
 */
public class CalendarView extends LinearLayout implements
        IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {

    public TextView giveAsGift;
    public boolean isCyfDeal;

    public ImageView outBoundFlightLogo;
    public ImageView inBoundFlightLogo;
    public TextView outboundDepartureTime;
    public TextView outBoundArrivalTime;
    public TextView inBoundDepartureTime;
    public TextView inBoundArrivalTime;
    public TextView outboundDepartureCode;
    public TextView outBoundArrivalCode;
    public TextView inBoundDepartureCode;
    public TextView inBoundArrivalCode;
    public TextView moreDetails;
    public RelativeLayout moreDetailsLayout;
    public TextView inBoundDate;
    public ImageView detailsOutBoundFlightLogo;
    public ImageView detailsInBoundFlightLogo;
    private AppCompatSpinner nightSpinner;
    private AppCompatSpinner airportSpinner;
    private AppCompatSpinner passengerSpinner;
    private TextView airportSpinnerHeader;
    private TextView nightSpinnerHeader;
    private LinearLayout cyfFlightParentLyt;
    public LinearLayout cyfSpinnerLyt;
    private LinearLayout alternateFlightBtn;
    private LinearLayout noFlightDataLyt;

    public LinearLayout txtStep3Separator;
    private RelativeLayout reassuranceLyt;
    private RelativeLayout urgencyLyt;
    public LinearLayout lytSocialCue;
    private TextView reassuranceTv;
    private TextView urgencyTv;
    private ImageView urgencyInformation;
    private RelativeLayout urgencyInformationLayout;
    private PopupWindow popupMessage;
    private LinearLayout layoutOfPopup;
    private ListView listView;

    private ExpandableHeightListView productsListView;
    private ScrollView parentScrollView;
    private LinearLayout header;
    private LinearLayout btnPrev;
    private LinearLayout btnNext;
    private TextView txtHeaderMonth;
    private TextView txtHeaderYear;
    private TextView txtPrevmonth;
    private TextView txtNextmonth;
    private TextView txtStep2;
    private ExpandableHeightGridView grid;
    private Button clearSelectionBtn;
    public TextView txtChooseArrival;
    private TextView txtCalLayHeader;
    private ImageView thumbnailImageView;
    public TextView txtStep3;
    public LinearLayout step3Lay;
    public RelativeLayout payDepLay;
    public RelativeLayout buyNowLay;
    public LinearLayout payDepRadioGrp;
    public RadioButton payDepRadio;
    public RadioButton buyNowRadio;
    public TextView checkOutBtn;
    public TextView payDepositTV;
    public TextView payNowTV;
    public ProgressBar progressCheckout;
    public ProgressBar progressGiftCheckout;

    private TextView txtCheckinDate;
    private TextView txtCheckoutDate;
    private LinearLayout layoutCheckin;
    private LinearLayout layoutCheckout;
    private TextView txtCheckinAddDate;
    private TextView txtCheckoutAddDate;
    private TextView txtNoOfNights;
    private TextView clearSelectionButton;
    private ImageView imgAddNight;
    private ImageView imgRemoveNight;
    private LinearLayout lytCheckinCheckoutCalender;
    private LinearLayout roomTypelyt;
    public TextView roomTypeText;
    private RelativeLayout layoutRoomTypeDropdown;
    private LinearLayout step1LytBottomDevider;
    private LinearLayout lytCheckinCheckoutDivider;
    private RelativeLayout lytStep1;

    private int selectedFlightId;
    public String selectedAirport;
    public String selectedNights;
    /**
     * Static, so every CalendarView instance shares it. The alternate-flights dialog receives
     * whichever value was stored last.
     */
    private static String currencySymbol;
    public String selectedPassengerValue;
    private String urgencyText;
    private String reassuranceText;
    private StaticPage staticPageObj;

    public CalendarProductAdapter calendarProductAdapter;

    // data members
    private final Context ctContext;
    private boolean isDayEvent;
    private boolean isDynamicTravelDeal = false;
    private IProductSelectionListener productSelectionListener;
    /**
     * -1 means no room type has been picked from the dropdown yet. It is set only in the room type
     * list's item click handler.
     */
    public int selectedRoomTypePos = -1;
    private TextView no_product_text;
    private TextView admin_fee_text;

    private boolean isPricePerPersonDeal = false;
    private boolean isContainAdminFee = false;

    public FlightList selectedFlight;
    /**
     * Each spinner fires onItemSelected once when its adapter is first applied. These flags let
     * the handlers skip that first call, so only a real user choice triggers a new request. All
     * three start false.
     */
    private boolean isFirstSelectionNightSpinner, isNotFirstTimeAirportSpinner, isNotFirstTimePassengerSpinner;
    /**
     * Starts empty rather than null, so the room type click handler's size check covers the state
     * before any rooms are loaded.
     */
    List<CalendarRoomView> calendarRoomViewList = new ArrayList<>();

    /**
     * Reads isCyfDeal, isDayEvent and isDynamicTravelDeal to pick the header text. Those fields
     * must be set before this runs, or the default non-CYF, non-day-event text is shown.
     */
    private void assignUiElements() {

        productsListView = findViewById(R.id.calendar_product_list);
        parentScrollView = findViewById(R.id.parent_scrollview);
        productsListView.setExpanded(true);
        header = findViewById(R.id.calendar_header);
        btnPrev = findViewById(R.id.left_lay);
        btnNext = findViewById(R.id.right_lay);
        txtHeaderMonth = findViewById(R.id.calendar_date_month_display);
        txtHeaderYear = findViewById(R.id.calendar_date_year_display);
        txtPrevmonth = findViewById(R.id.left_month);
        txtNextmonth = findViewById(R.id.right_month);


        txtStep2 = findViewById(R.id.txt_step2);
        // Step 2 starts dimmed and hidden, so showing it later still leaves it at reduced opacity
        // until the alpha is changed.
        txtStep2.setAlpha(0.4f);
        txtStep2.setVisibility(View.GONE);
        grid = findViewById(R.id.calendar_grid);
        grid.setExpanded(true);
        clearSelectionBtn = findViewById(R.id.clear_selection);
        txtChooseArrival = findViewById(R.id.choose_arrival);

        String string;
        // CYF deals label this section with the step4 string, and every other deal uses step1.
        if (isCyfDeal) {
            string = ctContext.getString(R.string.step4);
        } else {
            string = ctContext.getString(R.string.step1);
        }

        // Day events take precedence over dynamic travel deals. A dynamic travel deal always uses
        // the step1 label, even when isCyfDeal is set.
        if (isDayEvent) {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival_dayevent, string));
        } else if (isDynamicTravelDeal) {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_dates, ctContext.getString(R.string.step1)));
        } else if (isDynamicTravelDeal) {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_dates, ctContext.getString(R.string.step1)));
        } else {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival, string));
        }

        txtCalLayHeader = (TextView) findViewById(R.id.cal_lay_header);
        thumbnailImageView = (ImageView) findViewById(R.id.calendar_thumbnail);
        txtStep3 = (TextView) findViewById(R.id.txt_step3);
        txtStep3.setVisibility(View.GONE);
        txtStep3Separator = (LinearLayout) findViewById(R.id.txt_step3_separator);
        txtStep3Separator.setVisibility(View.GONE);
        step3Lay = (LinearLayout) findViewById(R.id.product_child_lay);
        step3Lay.setVisibility(View.GONE);
        payDepLay = (RelativeLayout) findViewById(R.id.pay_deposit_lay);
        buyNowLay = (RelativeLayout) findViewById(R.id.buy_now_lay);
        payDepRadioGrp = (LinearLayout) findViewById(R.id.pay_deposit_radioGroup);
        payDepRadio = (RadioButton) findViewById(R.id.pay_deposit_radioButton);
        buyNowRadio = (RadioButton) findViewById(R.id.buy_now_radioButton);
        checkOutBtn = (TextView) findViewById(R.id.checkout_btn);
        giveAsGift = (TextView) findViewById(R.id.text_give_gift);
        checkOutBtn.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
        payDepositTV = (TextView) findViewById(R.id.pay_deposit_tv);
        payNowTV = (TextView) findViewById(R.id.pay_now_tv);
        progressCheckout = (ProgressBar) findViewById(R.id.progress_checkout);
        progressGiftCheckout = (ProgressBar) findViewById(R.id.progress_gift_checkout);

        lytSocialCue = (LinearLayout) findViewById(R.id.social_cue_parent);
        urgencyLyt = (RelativeLayout) findViewById(R.id.lyt_urgency);
        reassuranceLyt = (RelativeLayout) findViewById(R.id.lyt_reassurance);
        reassuranceTv = (TextView) findViewById(R.id.reassurance_text);
        urgencyTv = (TextView) findViewById(R.id.urgency_text);
        urgencyInformation = (ImageView) findViewById(R.id.urgency_information);
        // This uses the same id as urgencyLyt, so the click listener is attached to the whole
        // urgency layout, not only the information icon.
        urgencyInformationLayout = (RelativeLayout) findViewById(R.id.lyt_urgency);
        urgencyInformationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page that was already fetched is reused. Otherwise it is fetched now and the
                // activity opens from the request's completion callback.
                if (staticPageObj != null && staticPageObj.getText() != null) {
                    Intent i = new Intent(ctContext, HyperLinkActivity.class);
                    i.putExtra("urlToLoad", staticPageObj.getText());
                    i.putExtra("isSocialCue", true);
                    ctContext.startActivity(i);
                } else {
                    getMarketingDefinationStaticPage();
                }

            }

        });

        cyfSpinnerLyt = findViewById(R.id.calendar_cyf_spinner_lyt);
        // Clear selection starts disabled because no dates are selected yet.
        setClearSelectionIsEnable(false);
        alternateFlightBtn = findViewById(R.id.alternate_flight_btn);
        cyfFlightParentLyt = findViewById(R.id.cyf_flight_parent);

        // Does nothing until the flight list controller holds a response, so the dialog always has
        // flight data to show.
        alternateFlightBtn.setOnClickListener(v -> {
            if (FlightListController.getInstance(ctContext).getFlightListResponse() != null) {
                openAlternateFlightsDialog();
            }
        });
        nightSpinnerHeader = findViewById(R.id.night_spinner_header);
        airportSpinnerHeader = findViewById(R.id.airport_spinner_header);
        nightSpinner = findViewById(R.id.night_spinner);
        airportSpinner = findViewById(R.id.airport_spinner);
        passengerSpinner = findViewById(R.id.passenger_spinner);
        outBoundFlightLogo = findViewById(R.id.flight_logo);
        inBoundFlightLogo = findViewById(R.id.inbound_flight_logo);
        detailsInBoundFlightLogo = findViewById(R.id.details_inbound_flight_logo);
        detailsOutBoundFlightLogo = findViewById(R.id.details_outbound_flight_logo);
        inBoundDate = findViewById(R.id.inbound_date);
        outboundDepartureTime = findViewById(R.id.outbound_departure_time);
        outBoundArrivalTime = findViewById(R.id.outbound_arrival_time);
        inBoundDepartureTime = findViewById(R.id.inbound_departure_time);
        inBoundArrivalTime = findViewById(R.id.inbound_arrival_time);
        outboundDepartureCode = findViewById(R.id.outbound_departure_airport);
        outBoundArrivalCode = findViewById(R.id.outbound_arrival_airport);
        inBoundDepartureCode = findViewById(R.id.inbound_departure_airport);
        inBoundArrivalCode = findViewById(R.id.inbound_arrival_airport);
        moreDetails = findViewById(R.id.more_details);
        moreDetailsLayout = findViewById(R.id.more_detail_flight);
        noFlightDataLyt = findViewById(R.id.no_flight_data_lyt);
        txtCheckinDate = findViewById(R.id.txt_checkin_date);
        txtCheckoutDate = findViewById(R.id.txt_checkout_date);
        layoutCheckin = findViewById(R.id.layout_checkin);
        layoutCheckout = findViewById(R.id.layout_checkout);
        txtCheckinAddDate = findViewById(R.id.txt_checkin_add_date);
        txtCheckoutAddDate = findViewById(R.id.txt_checkout_add_date);
        txtNoOfNights = findViewById(R.id.txt_number_of_nights);
        clearSelectionButton = findViewById(R.id.clear_selection_btn);
        imgAddNight = findViewById(R.id.add_night);
        imgRemoveNight = findViewById(R.id.remove_night);
        lytCheckinCheckoutCalender = findViewById(R.id.layout_checkin_checkout_calendar);
        roomTypelyt = findViewById(R.id.ln_room_type);
        roomTypeText = findViewById(R.id.roomTypeText);
        layoutRoomTypeDropdown = findViewById(R.id.layout_room_type_dropdown);
        step1LytBottomDevider = findViewById(R.id.step1_bottom_divider);
        lytCheckinCheckoutDivider = findViewById(R.id.lyt_checking_checkout_bottom_divider);
        lytStep1 = findViewById(R.id.lyt_step1);
        no_product_text = findViewById(R.id.no_product_text);
        admin_fee_text = findViewById(R.id.admin_fee_text);
        // Placeholder text that stays until an item is chosen in the room type popup.
        roomTypeText.setText(ctContext.getResources().getString(R.string.select_room_type));

        // With a non-null root, inflate attaches the layout to that throwaway LinearLayout and
        // returns it. The returned view therefore has no parent and can be added to the popup
        // container below.
        View layoutView = LayoutInflater.from(ctContext).inflate(R.layout.listview_layout_cm_deal, new LinearLayout(ctContext));
        listView = layoutView.findViewById(R.id.subCategoriesList);
        layoutOfPopup = new LinearLayout(ctContext);
        layoutOfPopup.setOrientation(LinearLayout.VERTICAL);
        layoutOfPopup.addView(layoutView);
        // The popup spans the full width and is only as tall as its list content.
        popupMessage = new PopupWindow(layoutOfPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Dropdown positions are used directly as indices into calendarRoomViewList, so the popup
        // items must be in the same order as that list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            roomTypeText.setText(parent.getItemAtPosition(position).toString());
            if (popupMessage != null)
                popupMessage.dismiss();
            // With no rooms loaded, the chosen text is still shown but the product list and
            // selectedRoomTypePos stay unchanged.
            if (calendarRoomViewList != null && calendarRoomViewList.size() > 0) {
                selectedRoomTypePos = position;
                // Each room type choice builds a fresh adapter over that room's products,
                // replacing whatever the list showed before.
                calendarProductAdapter = new CalendarProductAdapter(getContext(), calendarRoomViewList.get(position).getCalendarProductViewVOList(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
            }
            // The dropdown click is tracked in both Omniture and Firebase, and only for dynamic
            // travel deals.
            if (isDynamicTravelDeal) {
                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_roomtype_dropdown_click", null);
                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_roomtype_dropdown_click", null);
            }
        });
        txtCheckinAddDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        txtCheckoutAddDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //region spinner initalisation for combined product

        passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the flag again here has no effect. The else branch is what turns it on,
                // after the initial automatic selection.
                if (isNotFirstTimePassengerSpinner) {
                    isNotFirstTimePassengerSpinner = true;
                    selectedPassengerValue = getPassengerValueFromPosition((String) parent.getItemAtPosition(position));
                    Log.d("Cyf", "onItemSelected: " + selectedPassengerValue);
                    // A passenger change re-issues the calendar request using the newly chosen
                    // value.
                    initiateNextOrPrevMonthReq(false, true, true);
                } else {
                    isNotFirstTimePassengerSpinner = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        airportSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isNotFirstTimeAirportSpinner) {
                    isNotFirstTimeAirportSpinner = true;
                    selectedAirport = getSelectedAirportFromPosition((String) parent.getItemAtPosition(position));
                    // An airport change re-issues the calendar request using the newly chosen
                    // airport.
                    initiateNextOrPrevMonthReq(false, true, true);
                    Log.d("Cyf", "onItemSelected: " + selectedAirport);
                } else {
                    isNotFirstTimeAirportSpinner = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Despite its name, this flag works like the other two: false skips the first
                // automatic selection, and true lets later selections through.
                if (isFirstSelectionNightSpinner) {
                    isFirstSelectionNightSpinner = true;
                    // The night value is the spinner's item string, used as it is with no mapping.
                    selectedNights = (String) parent.getItemAtPosition(position);
                    initiateNextOrPrevMonthReq(false, true, true);
                    Log.d("Cyf", "onItemSelected: " + selectedNights);
                } else {
                    isFirstSelectionNightSpinner = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion
    }

    /**
     * Fetches the marketing definition page, caches it in staticPageObj and opens
     * HyperLinkActivity. If the page or its text is null, the activity still opens without the
     * urlToLoad extra. A null result is cached as null, so the next tap fetches again.
     */
    private void getMarketingDefinationStaticPage() {
        HtmlStaticPageController.getInstance(ctContext).executeHtmlStaticPage(Constants.MARKETING_DEFINATION_URL,
                new HtmlStaticPageListener() {
                    @Override
                    public void onComplete(StaticPage staticPage) {
                        staticPageObj = staticPage;
                        Intent i = new Intent(ctContext, HyperLinkActivity.class);
                        if (staticPage != null && staticPage.getText() != null) {
                            i.putExtra("urlToLoad", staticPage.getText());
                        }
                        i.putExtra("isSocialCue", true);
                        ctContext.startActivity(i);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    private void openAlternateFlightsDialog() {
        // The cast requires this view to have been created with an Activity context. Any other
        // context throws ClassCastException here.
        CustomDialogAlternateFlights cdd = new CustomDialogAlternateFlights((Activity) ctContext);
        cdd.setSelectedAlternateFlight(selectedFlightId, currencySymbol, selectedFlight, this);
        // requestWindowFeature must run before show(), because window features cannot be requested
        // once the dialog is displayed.
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cdd.show();
        // Touches outside the dialog do not dismiss it, so the user has to close it through the
        // dialog's own controls.
        cdd.setCanceledOnTouchOutside(false);
    }


    /**
     * Method to show social cue texts. Layouts whose text is empty are hidden.
     */
    public void showSocialCueValues() {
        // TextUtils.isEmpty treats null and "" the same, so either one hides the layout.
        if (!TextUtils.isEmpty(reassuranceText)) {
            reassuranceLyt.setVisibility(View.VISIBLE);
            reassuranceTv.setText(reassuranceText);

        } else {
            reassuranceLyt.setVisibility(View.GONE);
            // The text is also cleared so a hidden layout never holds old text.
            reassuranceTv.setText("");
        }

        if (!TextUtils.isEmpty(urgencyText)) {
            urgencyLyt.setVisibility(View.VISIBLE);
            urgencyTv.setText(urgencyText);
        } else {
            urgencyLyt.setVisibility(View.GONE);
            urgencyTv.setText("");
        }
    }

}
