package com.caldetec.wowcher.customcalendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.AttributeSet;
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Html;
import com.caldetec.wowcher.customcalendar.model.CellDataHolder;
import com.caldetec.wowcher.customcalendar.model.MonthDataHolder;
import com.caldetec.wowcher.customcalendar.model.ProductDataHolder;
import com.caldetec.wowcher.customcalendar.net.CalendarApiTask;
import com.caldetec.wowcher.customcalendar.util.CalendarConstants;
import com.caldetec.wowcher.util.Utils;
import java.util.Calendar;
import java.util.Date;
import android.os.Handler;
import android.os.Looper;
import com.caldetec.wowcher.customcalendar.ui.customviews.CyfProductAdapter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import com.caldetec.wowcher.controllers.CheapestFlightController;
import com.caldetec.wowcher.customcalendar.model.ProductChannelData;
import com.caldetec.wowcher.ui.CalendarActivity;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import com.caldetec.wowcher.model.Items;
import com.caldetec.wowcher.model.deals.ProductDisplay;
import com.caldetec.wowcher.model.deals.Deal;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.model.flights.FlightListResponse;
import com.caldetec.wowcher.model.flights.OutAndInBoundJourney;
import com.squareup.picasso.Picasso;
import java.util.Arrays;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import com.caldetec.wowcher.model.flights.Flights;
import com.caldetec.wowcher.tooltip.Tooltip;
import android.util.TypedValue;
import android.widget.AbsListView;

/**
 * Implementing the four listener interfaces lets calendar API results, the cheapest flight, the
 * full flight list and an alternate flight picked in the dialog all call back straight into this
 * view.
 */
public class CalendarView extends LinearLayout implements
        IResponseListener, CheapestFlightListener, FlightListListener, AlternateFlightClickListener {

    /**
     * Shown or hidden through handleGiftButtonVisibility; tapping it runs proceed(true), the gift
     * variant of checkout.
     */
    public TextView giveAsGift;
    /**
     * Public and set by the host; it switches step labels, booking parameters, the product adapter
     * type and the flight lookup. assignUiElements reads it during inflation, before the host
     * holds a reference to the view, so the text chosen there uses the default false.
     */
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
    /**
     * The three spinners serve isCyfDeal deals; changing any of them after its first callback
     * reloads the month on screen with new booking parameters.
     */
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
    /**
     * Room-type dropdown for dynamic travel deals; it is built once in assignUiElements and
     * reused, so only its list adapter changes between stays.
     */
    private PopupWindow popupMessage;
    private LinearLayout layoutOfPopup;
    private ListView listView;

    private ExpandableHeightListView productsListView;
    private ScrollView parentScrollView;
    private LinearLayout header;
    private LinearLayout btnPrev;
    // internal components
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
    /*Layout objects which is used in calendar*/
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

    /**
     * Id of the flight currently shown; 0 until onFlightDataReceived finds the cheapest flight in
     * the full list, then replaced by setSelectedFlight when an alternate is picked.
     */
    private int selectedFlightId;
    /**
     * Airport code taken from before the ':' of the chosen spinner entry; getSelectedBookingParams
     * expands the LON entry into several departure airports.
     */
    public String selectedAirport;
    /**
     * Night count kept as the raw spinner header text and copied into the nights= parameter
     * unchanged.
     */
    public String selectedNights;
    /**
     * Static, so every CalendarView shares the last symbol set through setCurrencyType;
     * getCurrencySymbol exposes it without an instance.
     */
    private static String currencySymbol;
    /**
     * Passenger count taken from the passenger spinner label; it is sent as quantity= and, for
     * isCyfDeal deals, becomes the product quantity at checkout.
     */
    public String selectedPassengerValue;
    private String urgencyText;
    private String reassuranceText;
    /**
     * Cached result of the marketing page request; once it holds text, tapping the urgency block
     * opens the page without fetching again.
     */
    private StaticPage staticPageObj;

    public CalendarProductAdapter calendarProductAdapter;

    // data members
    private final Context ctContext;
    /**
     * isDayEvent is set by updateCalendar from the month data and picks the wording of the step
     * labels; isDepositAvailable is only stored for the host through its setter and getter.
     */
    private boolean isDayEvent, isDepositAvailable;
    /**
     * indicate if the current deal is for dynamic travel or not
     **/
    private boolean isDynamicTravelDeal = false;
    /**
     * Receives the chosen product at checkout and may supply a custom progress dialog; it is
     * passed to every product adapter built here, so it should be set before month data arrives.
     */
    private IProductSelectionListener productSelectionListener;
    /**
     * Index of the chosen entry in calendarRoomViewList, or -1 when no room type is chosen;
     * clearSelection resets it.
     */
    public int selectedRoomTypePos = -1;
    private TextView no_product_text;
    private TextView admin_fee_text;

    private boolean isPricePerPersonDeal = false;
    /**
     * Computed by assignAdminFee and passed into each CalendarProductAdapter so the product rows
     * agree with the fee line shown under the list.
     */
    private boolean isContainAdminFee = false;

    /**
     * Flight whose details are on screen and which proceed copies into the product data;
     * assignCheapestFlightUi sets it for both the cheapest and an alternate flight.
     */
    public FlightList selectedFlight;
    /**
     * Each flag swallows the first selection callback of its spinner, which Android reports once
     * after the adapter is set, so only later user changes trigger a reload.
     */
    private boolean isFirstSelectionNightSpinner, isNotFirstTimeAirportSpinner, isNotFirstTimePassengerSpinner;
    /**
     * Room types with their products from the last stay response; positions in the dropdown list
     * index directly into this list.
     */
    List<CalendarRoomView> calendarRoomViewList = new ArrayList<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept as given and later cast to Activity and CalendarActivity, so the view must be
        // inflated with that activity as its context.
        ctContext = context;
    }

    /**
     * The calendar's child views are declared inside this view in the layout, so they are looked
     * up once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups must finish before assignClickHandlers, which attaches listeners to the
        // views found here.
        assignUiElements();
        assignClickHandlers();
    }

    /**
     * Finds every child view once, hides the later steps and wires the listeners that depend only
     * on views, not on deal data: the social cue link, the alternate flights button, the room-type
     * popup and the three spinners.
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
        // Step 2 starts hidden at 0.4 alpha; a product or stay response shows it at full alpha,
        // and clearProductDataList dims and hides it again.
        txtStep2.setAlpha(0.4f);
        txtStep2.setVisibility(View.GONE);
        grid = findViewById(R.id.calendar_grid);
        grid.setExpanded(true);
        clearSelectionBtn = findViewById(R.id.clear_selection);
        txtChooseArrival = findViewById(R.id.choose_arrival);

        String string;
        // These flags still hold their defaults during inflation, so this text is provisional;
        // updateCalendar rewrites txtChooseArrival from the month data each time a month is shown.
        if (isCyfDeal) {
            string = ctContext.getString(R.string.step4);
        } else {
            string = ctContext.getString(R.string.step1);
        }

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
        // Found by the same id as urgencyLyt, so the click listener below sits on the whole
        // urgency block.
        urgencyInformationLayout = (RelativeLayout) findViewById(R.id.lyt_urgency);
        urgencyInformationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the page text cached, HyperLinkActivity opens at once; otherwise the page
                // is fetched first and opened from the request callback.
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
        // Must come after clearSelectionBtn is found above; the button starts disabled and grey
        // until a cell is picked.
        setClearSelectionIsEnable(false);
        alternateFlightBtn = findViewById(R.id.alternate_flight_btn);
        cyfFlightParentLyt = findViewById(R.id.cyf_flight_parent);

        alternateFlightBtn.setOnClickListener(v -> {
            // The dialog needs the full flight list held by the FlightListController singleton, so
            // the tap does nothing until that request has produced a response.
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
        includeFlightText = findViewById(R.id.include_flight_text);
        pricePerPersonText = findViewById(R.id.price_per_person_text);
        useOriginalText = findViewById(R.id.use_original_text);
        outBoundDate = findViewById(R.id.outbound_date);
        detailsoutBoundDate = findViewById(R.id.details_outbound_date);
        detailsInBoundDate = findViewById(R.id.details_inbound_date);
        detailsOutboundDepartureTime = findViewById(R.id.details_outbound_departure_time);
        detailsOutboundArrivalTime = findViewById(R.id.details_outbound_arrival_time);
        detailsInboundDepartureTime = findViewById(R.id.details_inbound_departure_time);
        detailsInboundArrivalTime = findViewById(R.id.details_inbound_arrival_time);
        detailsOutboundDepartureAirport = findViewById(R.id.details_outbound_departure_airport);
        detailsOutboundArrivalAirport = findViewById(R.id.details_outbound_arrival_airport);
        detailsInboundDepartureAirport = findViewById(R.id.details_inbound_departure_airport);
        detailsInboundArrivalAirport = findViewById(R.id.details_inbound_arrival_airport);
        detailsOutboundFlightNumber = findViewById(R.id.details_outbound_flight_name);
        detailsInboundFlightNumber = findViewById(R.id.details_inbound_flight_name);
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
        // The dropdown label starts with the select-room prompt; a stay response or a popup choice
        // replaces it with a room type name.
        roomTypeText.setText(ctContext.getResources().getString(R.string.select_room_type));

        // inflate with a non-null root attaches the layout to that root and returns it, so
        // layoutView is the throwaway LinearLayout wrapping the list; findViewById still reaches
        // the list inside, and the wrapper becomes the popup's content.
        View layoutView = LayoutInflater.from(ctContext).inflate(R.layout.listview_layout_cm_deal, new LinearLayout(ctContext));
        listView = layoutView.findViewById(R.id.subCategoriesList);
        layoutOfPopup = new LinearLayout(ctContext);
        layoutOfPopup.setOrientation(LinearLayout.VERTICAL);
        layoutOfPopup.addView(layoutView);
        // Full width and wrapped height; the dropdown tap sets the remaining popup options before
        // showing it.
        popupMessage = new PopupWindow(layoutOfPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Picking a room type shows its name, closes the popup and rebuilds the product adapter
        // from that room's own product list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            roomTypeText.setText(parent.getItemAtPosition(position).toString());
            if (popupMessage != null)
                popupMessage.dismiss();
            // With an empty room list the label changes but the products on screen stay as they
            // were.
            if (calendarRoomViewList != null && calendarRoomViewList.size() > 0) {
                selectedRoomTypePos = position;
                calendarProductAdapter = new CalendarProductAdapter(getContext(), calendarRoomViewList.get(position).getCalendarProductViewVOList(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
            }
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
                // The first callback only sets the flag; a later change stores the new count and
                // reloads the month on screen.
                if (isNotFirstTimePassengerSpinner) {
                    isNotFirstTimePassengerSpinner = true;
                    // The trimmed text before "passengers" becomes the value; see
                    // getPassengerValueFromPosition.
                    selectedPassengerValue = getPassengerValueFromPosition((String) parent.getItemAtPosition(position));
                    Log.d("Cyf", "onItemSelected: " + selectedPassengerValue);
                    // (false, true, true) takes the isPrevMonth branch of
                    // initiateNextOrPrevMonthReq, which requests the month now shown rather than a
                    // neighbour, with isNoCalender true.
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
                    // Keeps only the code before ':' of the picked entry, then reloads the month
                    // on screen with it.
                    selectedAirport = getSelectedAirportFromPosition((String) parent.getItemAtPosition(position));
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
                if (isFirstSelectionNightSpinner) {
                    isFirstSelectionNightSpinner = true;
                    // Nights are taken as the header text itself, with no parsing.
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
     * Fetches the marketing page through the HtmlStaticPageController singleton, caches it in
     * staticPageObj and opens HyperLinkActivity from the callback. When the page has no text the
     * activity is still started, only without the urlToLoad extra; a failure opens nothing.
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

    /**
     * Casts ctContext to Activity, so this needs an activity host. The dialog receives the current
     * flight id, currency symbol and flight, plus this view as its click listener, so a choice
     * made there arrives in onAlternateFlightClick.
     */
    private void openAlternateFlightsDialog() {
        CustomDialogAlternateFlights cdd = new CustomDialogAlternateFlights((Activity) ctContext);
        cdd.setSelectedAlternateFlight(selectedFlightId, currencySymbol, selectedFlight, this);
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cdd.show();
        // Touches outside the dialog do not close it.
        cdd.setCanceledOnTouchOutside(false);
    }


    /**
     * Method to show social cue texts. Layouts whose text is empty are hidden.
     */
    public void showSocialCueValues() {
        // Reads the texts stored by setSocialCueText, so that setter must run first;
        // TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(reassuranceText)) {
            reassuranceLyt.setVisibility(View.VISIBLE);
            reassuranceTv.setText(reassuranceText);

        } else {
            reassuranceLyt.setVisibility(View.GONE);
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
    /**
     * Adapter of the month on screen; updateCalendar replaces it for every month, so positions
     * held in the selection fields refer to this grid only.
     */
    public CalendarAdapter calendarAdapter;
    /*Current data and previous selected data will be set in this*/
    public MonthDataHolder currentMonthDataHolder;
    /**
     * Grid positions painted with the temporary range highlight while only a check-in is chosen;
     * checkAnyNotAvailableDateAndUpdateCalendar fills it and getView reads it.
     */
    private List listTempCellSelectedPos=new ArrayList<>();
    /**
     * After a month response this holds the same object as currentMonthDataHolder; clearSelection
     * and setSelectionRangeChannelManager clear the cell types written into it.
     */
    public MonthDataHolder currentMonthDataHolderModified;
    /**
     * Set when a tap on a day of the following month made the calendar load that month; getView
     * then reselects that day, and the product response closes the progress dialog.
     */
    private boolean isNextOrPrevMonthCellSelected;
    /**
     * Latest product or stay request; each new request replaces it.
     */
    private CalendarApiTask calendarApiTask;
    /**
     * Cell views painted as part of the current range, so resetCellSelection can repaint them;
     * getCurrentMonthDataHolder stores this list with the month and updateCalendarWithExisting
     * restores it.
     */
    ArrayList<View> previousSelectedCells = new ArrayList<>();
    /*it store data for selected cells if drag selection is done*/
    private ProductDataHolder selectedProductData;
    /*Previous Cell which is used in low price if first cell is selected in calendar*/
    private View prevSelectedCell;
    /*Selected data will be set in this*/
    private CellDataHolder selectedCellDataHolder;
    /**
     * Cell of the chosen check-out; the night buttons move it by one cell and every new check-in
     * clears it.
     */
    private CellDataHolder endDateData;
    /**
     * Grid position of the single chosen cell or the check-in, -1 when none; a second tap on the
     * same position clears regular deals and is ignored for dynamic deals.
     */
    private int cellSelectedPos = -1;
    /**
     * Position after the check-in that gets the temporary highlight, -1 when none.
     */
    private int tempCellSelectedPos = -1;
    /**
     * cellSelectedPosStart and cellSelectedPosEnd are grid positions of the check-in and check-out
     * in the month on screen, -1 when that date is not located in this grid. Month responses reset
     * them and getView sets them again by matching the stored dates.
     */
    private int cellSelectedPosStart = -1;
    private int cellSelectedPosEnd = -1;
    /**
     * Nights in the range counted from cellSelectedPos; -1 means no range and 0 a single
     * highlighted cell. Example: cellSelectedPos 10 with range 3 paints 10 as the start, 11 and 12
     * as the middle and 13 as the end.
     */
    private int cellSelectionRange = -1;
    /**
     * Set by showButtonProgress and cleared by hideButtonProgress.
     */
    private boolean ischeckOutBtnClicked = false;
    /**
     * Product row chosen in a regular deal; proceed reads its quantity spinner and save price.
     */
    private CalendarProductAdapter.ViewHolder selectedViewHolder;
    /**
     * Epoch milliseconds of the chosen date, or of the check-out once a range exists; -1 when
     * nothing is chosen. getCurrentMonthDataHolder stores it with the month.
     */
    private long selectedDate;
    private Date selectedStartDate;
    private Date selectedEndDate;
    /**
     * Public flag; within this class it is set when a month response arrives with both dynamic
     * dates set, and cleared by clearSelection. getView reads it to style the selected cell's
     * price.
     */
    public boolean isProductSelected = false;
    /*Flag to check whether it is last cell or not*/
    public boolean isLastCellSelected = false;

    /**
     * isNextMonthLoading and isPrevMonthLoading mark a month load started by adding or removing a
     * night past the grid edge; onReceiveResponse consumes the flag and repeats the one-night
     * change in the new grid.
     */
    private boolean isNextMonthLoading = false;
    private boolean isPrevMonthLoading = false;

    /**
     * Every button and the grid pass a code to onClick: 1 clears, 2 loads the next month, 3 the
     * previous one and 4 is a grid tap. The night buttons and the room-type dropdown act on their
     * own.
     */
    private void assignClickHandlers() {

        // Add Actionlistener to give as a gift button
        giveAsGift.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                proceed(true);

            }

        });
        checkOutBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                proceed(false);
            }
        });

        clearSelectionBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // parent is null because code 1 never reads it.
                CalendarView.this.onClick(null, v, 0, 1);
                if(isDynamicTravelDeal){
                    OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext,"cm_clear_click",null);
                    FirebaseAnalytics.getInstance(ctContext).logEvent("cm_clear_click",null);
                }

            }
        });

        btnNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 2);

            }
        });
        btnPrev.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 3);

            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // position is the grid position of the tapped day; code 4 reads the CellDataHolder
                // at that position from parent.
                onClick(parent, v, position, 4);

            }

        });

        imgRemoveNight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens before a check-out exists. The check-out moves back one day
                // unless that day equals the check-in, so a stay keeps at least one night:
                // check-in on the 10th and check-out on the 12th gives the 11th, and from the 11th
                // nothing changes.
                if (selectedEndDate != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedEndDate);
                    c.add(Calendar.DAY_OF_MONTH, -1);
                    if(!isSameDate(selectedStartDate, c.getTime())){        // checking whether start date and end date is same or not
                        // When the previous cell lies before this grid, the previous month is
                        // loaded instead, and isPrevMonthLoading makes onReceiveResponse repeat
                        // the step there.
                        if (cellSelectedPosEnd - 1 >= 0) {
                            selectedEndDate = c.getTime();
                            selectedDate = c.getTime().getTime();
                            // setSelectionRange stores the new night count and repaints the grid;
                            // the label beside it uses the same diffInDays value.
                            int selectionrange = (int) diffInDays(selectedStartDate, selectedEndDate);
                            setSelectionRange(selectionrange);
                            txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                            txtNoOfNights.setVisibility(VISIBLE);
                            imgRemoveNight.setVisibility(GONE);
                            imgAddNight.setVisibility(GONE);
                            cellSelectedPosEnd--;
                            // The check-out cell is read after the position moves, so the label
                            // shows that cell's day and month, e.g. a 22nd gives "22" with a
                            // superscript "nd" followed by the month abbreviation.
                            endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                            String date = appendSuffix(String.valueOf(endDateData.getDateObj().getDate()));
                            date += appendMonth(endDateData.getDateObj());
                            txtCheckoutDate.setText(Html.fromHtml(date));
                            txtCheckoutDate.setVisibility(VISIBLE);
                            // Requests room types and products for the new stay; the reply is
                            // handled by onReceiveResponse as type 4.
                            initiateProductDataReqChannel(endDateData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                        } else {
                            isPrevMonthLoading = true;
                            CalendarView.this.onClick(null, btnPrev, 0, 3);
                        }
                    }
                }

            }
        });

        imgAddNight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedEndDate != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(selectedEndDate);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    // Moves the check-out forward only when the next cell is inside this grid and
                    // isDateAvailable accepts its type; otherwise the next month is loaded and
                    // onReceiveResponse retries there. Example: with 35 cells and the check-out at
                    // 33, cell 34 is tried; at 34, or with 34 unbookable, the next month loads.
                    if (cellSelectedPosEnd + 1 < calendarAdapter.getCount() && isDateAvailable(calendarAdapter.getItem(cellSelectedPosEnd + 1))) {
                        selectedEndDate = c.getTime();
                        selectedDate = c.getTime().getTime();
                        int selectionrange = (int) diffInDays(selectedStartDate, selectedEndDate);
                        setSelectionRange(selectionrange);
                        txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                        txtNoOfNights.setVisibility(VISIBLE);
                        imgRemoveNight.setVisibility(GONE);
                        imgAddNight.setVisibility(GONE);
                        cellSelectedPosEnd++;
                        endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                        String date = appendSuffix(String.valueOf(endDateData.getDateObj().getDate()));
                        date += appendMonth(endDateData.getDateObj());
                        txtCheckoutDate.setText(Html.fromHtml(date));
                        txtCheckoutDate.setVisibility(VISIBLE);
                        initiateProductDataReqChannel(endDateData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                    } else {
                        isNextMonthLoading = true;
                        CalendarView.this.onClick(null, btnNext, 0, 2);
                    }
                }
            }
        });

        clearSelectionButton.setOnClickListener(new OnClickListener() {// clear selection button
            @Override
            public void onClick(View v) {

                CalendarView.this.onClick(null, v, 0, 1);

            }
        });
        // The transparent InsetDrawable leaves 25 px on the left, right and bottom, and the popup
        // opens 2 px up over the dropdown; being focusable and outside-touchable, it closes on a
        // tap outside.
        layoutRoomTypeDropdown.setOnClickListener(v -> {
            popupMessage.setContentView(layoutOfPopup);
            popupMessage.setOutsideTouchable(true);
            popupMessage.setFocusable(true);
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable insetDrawable = new InsetDrawable(drawable, 25, 0, 25, 25);
            popupMessage.setBackgroundDrawable(insetDrawable);
            popupMessage.showAsDropDown(layoutRoomTypeDropdown, 0, -2);
        });

    }

    /**
     * Builds the checkout request from the current product and hands it to the listener.
     * selectedProductData must already be set through setSelectedProductData when either checkout
     * button is tapped.
     */
    private void proceed(boolean isGiftCheckout) {
        showButtonProgress(isGiftCheckout);
        // The deposit choice counts only when the product has a deposit id; a null or empty id
        // forces full payment even if the deposit radio is checked.
        boolean isPayDeposit = payDepRadio.isChecked();
        if (selectedProductData.getDepositId() == null || selectedProductData.getDepositId().isEmpty()) {
            isPayDeposit = false;
        }
        selectedProductData.setIsPayDeposit(isPayDeposit);
        // isCyfDeal deals take the quantity from the passenger spinner, others from the chosen
        // row's quantity spinner; with no row and no isCyfDeal the quantity is left as it was.
        if (isCyfDeal || selectedViewHolder != null) {
            selectedProductData.setQuantitySelected(isCyfDeal ? selectedPassengerValue : selectedViewHolder.quantitySpinner.getSelectedItem());
        }
        if (!isCyfDeal) {
            if (selectedViewHolder != null) {
                // A visible save block copies its text as the new save price; a hidden one clears
                // the save price and replaces the was price.
                if (selectedViewHolder.saveLayout.getVisibility() == VISIBLE) {
                    String savePrice = selectedViewHolder.saveTV.getText().toString();

                    if (savePrice != null && !savePrice.isEmpty()) {
                        selectedProductData.setNewSavePrice(savePrice);
                    }
                }else{
                    selectedProductData.setNewSavePrice(null);
                    selectedProductData.setWasPrice("null");
                }
            }
        }
        // The flight on screen, cheapest or alternate, is converted to Flights and attached to the
        // product.
        if (selectedFlight != null) {
            selectedProductData.setFlights(getFlightData(selectedFlight));
        }
        // getCurrentMonthDataHolder writes the current selection into the month data first, so the
        // listener receives a month that updateCalendarWithExisting can restore later.
        productSelectionListener.onProductSelection(getCurrentMonthDataHolder(), selectedProductData, isGiftCheckout);

    }


    /**
     * Disables both checkout buttons so a second tap cannot start another checkout, and shows the
     * spinner only on the button that was tapped; hideButtonProgress undoes all of it.
     */
    private void showButtonProgress(boolean isGiftCheckout) {
        ischeckOutBtnClicked = true;
        checkOutBtn.setEnabled(false);
        giveAsGift.setEnabled(false);
        if (isGiftCheckout) {
            progressGiftCheckout.setVisibility(VISIBLE);
        } else {
            progressCheckout.setVisibility(VISIBLE);
        }
    }

    /**
     * Public so the host can restore the buttons when its checkout flow ends or fails.
     */
    public void hideButtonProgress() {
        ischeckOutBtnClicked = false;
        checkOutBtn.setEnabled(true);
        giveAsGift.setEnabled(true);
        progressCheckout.setVisibility(GONE);
        progressGiftCheckout.setVisibility(GONE);
    }


    /**
     * Starts the product on deposit payment and binds both radios and their row layouts to this
     * product; a later call replaces the listeners, so the radios follow only the latest product.
     */
    public void handleRadioClick(ProductDataHolder productDataHolder) {
        productDataHolder.setIsPayDeposit(true);
        buyNowRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, false);
            }
        });
        buyNowLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, false);
            }
        });

        payDepRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, true);
            }
        });


        payDepLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                setRadioSelection(productDataHolder, true);
            }
        });


    }

    /**
     * The two radios sit in a LinearLayout rather than a RadioGroup, so their exclusive checked
     * state is kept by hand together with the product's deposit flag.
     */
    public void setRadioSelection(ProductDataHolder productDataHolder, boolean isPayDeposit) {
        try {
            if (isPayDeposit) {
                payDepRadio.setChecked(true);
                buyNowRadio.setChecked(false);
                productDataHolder.setIsPayDeposit(true);
            } else {
                payDepRadio.setChecked(false);
                buyNowRadio.setChecked(true);
                productDataHolder.setIsPayDeposit(false);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Requests month data tagged 2, the type onReceiveResponse handles as a month. isNextMonth
     * asks for the next available month, isPrevMonth for the month now shown, and neither for the
     * previous available month; when the month data lacks the needed values, month and year are
     * sent as empty strings.
     */
    private void initiateNextOrPrevMonthReq(boolean isNextMonth, boolean isPrevMonth, boolean isNoCalender) {
        String monthNo = "";
        String year = "";

        String selectedBookingDayParams = "";
        // isCyfDeal requests carry the current airport, passenger and night choices.
        if (isCyfDeal) {
            selectedBookingDayParams = getSelectedBookingParams();
        }

        if (isNextMonth) {

            if (currentMonthDataHolder.getNextAvailableMonth() != null && currentMonthDataHolder.getNextAvailableYear() != null) {
                monthNo = String.valueOf(currentMonthDataHolder.getNextAvailableMonth());
                year = String.valueOf(currentMonthDataHolder.getNextAvailableYear());
            }

        } else if (isPrevMonth) {
            if (currentMonthDataHolder.getCurrMonth() != null && currentMonthDataHolder.getCurrYear() != null) {

                try {
                    String monthName = String.valueOf(currentMonthDataHolder.getCurrMonth());
                    // The month name is converted to its number from "MMMM" to "M", so "March"
                    // gives "3"; a conversion failure is only logged and leaves the month empty.
                    monthNo = Utils.convertGivenDateFormat(monthName, "MMMM", "M");

                    year = String.valueOf(currentMonthDataHolder.getCurrYear());
                } catch (Exception e) {
                    Log.i("Calendar_API", "" + e);
                }

            }
        } else {
            if (currentMonthDataHolder.getPrevAvailableMonth() != null && currentMonthDataHolder.getPrevAvailableYear() != null) {
                monthNo = String.valueOf(currentMonthDataHolder.getPrevAvailableMonth());
                year = String.valueOf(currentMonthDataHolder.getPrevAvailableYear());
            }

        }


        Log.i("Calendar_API", "Month " + monthNo);
        // A new task is made for each month request; ctContext is cast to Activity for it.
        CalendarApiTask monthApiTask = new CalendarApiTask();
        monthApiTask.setUiBridge((Activity) ctContext, this, 2, monthNo, year, selectedBookingDayParams, isNoCalender, this);
        monthApiTask.initiateLoader();
        monthApiTask.processCalendarApi();

    }

    /**
     * Asks for the products of one day, tagged 3; the cell's date is formatted with
     * CalendarConstants.sdf_dd_MM_yyyy and the cell itself travels with the request.
     */
    private void initiateProductDataReq(CellDataHolder currentMonthDataHolder, boolean isFromDateSelection) {

        if (calendarApiTask != null) {
            calendarApiTask = null;
        }

        String selectedBookingDayParams = "";
        if (isCyfDeal) {
            selectedBookingDayParams = getSelectedBookingParams();
        }
        calendarApiTask = new CalendarApiTask();
        calendarApiTask.setUiBridgeProduct((Activity) ctContext, this, 3, CalendarConstants.sdf_dd_MM_yyyy.format(currentMonthDataHolder.getDateObj()), currentMonthDataHolder, selectedBookingDayParams, isFromDateSelection, this);
        calendarApiTask.initiateLoader();
        calendarApiTask.processCalendarApi();


    }

    /**
     * Asks for room types and products of a stay, tagged 4, with check-in and check-out in the
     * query; quantity is fixed at 1 and no booking parameters are sent.
     */
    private void initiateProductDataReqChannel(CellDataHolder currentMonthDataHolder, boolean isFromDateSelection, String startDate, String endDate) {

        if (calendarApiTask != null) {
            calendarApiTask = null;
        }
        String selectedBookingDayParams = "";
        // Example with check-in text a and check-out text b:
        // "checkIn=a&checkOut=b&dynamicTravelDeal=true&quantity=1".
        String url = "checkIn="+startDate+"&checkOut="+endDate+"&dynamicTravelDeal=true&quantity=1";
        calendarApiTask = new CalendarApiTask();
        calendarApiTask.setUiBridgeChannelManger((Activity) ctContext, this, 4, url, currentMonthDataHolder, selectedBookingDayParams, isFromDateSelection, this);
        calendarApiTask.initiateLoader();
        calendarApiTask.processCalendarApi();


    }

    /**
     * Repaints whatever the last selection painted: the range cells when any were recorded, else
     * the single chosen cell.
     */
    private void resetCellSelection() {
        if (previousSelectedCells.size() > 0) {
            resetMultipleCellsSelection(previousSelectedCells);
            previousSelectedCells.clear();
        } else if (prevSelectedCell != null) {
            resetSingleCellSelection(prevSelectedCell);
        }
    }

    /**
     * Restores each cell's unselected look from the display type in its ViewHolder, because range
     * painting replaced the backgrounds and hid the price texts.
     */
    private void resetMultipleCellsSelection(ArrayList<View> selectedCellList) {
        for (int i = 0, len = selectedCellList.size(); i < len; i++) {
            boolean isHidePriceSaveLay = false;
            CalendarAdapter.ViewHolder holder = (CalendarAdapter.ViewHolder) selectedCellList.get(i).getTag();
            String cellType = holder.cellType;
            // Types "3" and "4" get the disabled background, and "3" shows its textview_1 again.
            if (cellType != null && (cellType.equalsIgnoreCase("3") || cellType.equalsIgnoreCase("4"))) {

                selectedCellList.get(i).setBackgroundResource(R.drawable.disable_bg);
                if (cellType.equalsIgnoreCase("3")) {
                    TextView notificationRegion = (TextView) selectedCellList.get(i).findViewById(R.id.textview_1);
                    notificationRegion.setVisibility(VISIBLE);
                }
            } else if (cellType != null && (cellType.equalsIgnoreCase("6") || cellType.equalsIgnoreCase("7"))) {
                selectedCellList.get(i).setBackgroundResource(R.drawable.nonfocus_bg);
                if (cellType.equalsIgnoreCase("7")) {
                    TextView notificationRegion = (TextView) selectedCellList.get(i).findViewById(R.id.textview_1);
                    notificationRegion.setVisibility(VISIBLE);
                    if (!(currentMonthDataHolder.isShowPrevMonth() && currentMonthDataHolder.isShowNextMonth())) {
                        isHidePriceSaveLay = true;

                    }
                }
            } else {
                if (isDynamicTravelDeal) {
                    selectedCellList.get(i).setBackgroundResource(R.drawable.normal_bg_cm);
                } else {
                    selectedCellList.get(i).setBackgroundResource(R.drawable.normal_bg);
                }

            }

            if (isHidePriceSaveLay) {

                selectedCellList.get(i).findViewById(R.id.date).setVisibility(INVISIBLE);
                selectedCellList.get(i).findViewById(R.id.textview_1).setVisibility(INVISIBLE);
                selectedCellList.get(i).findViewById(R.id.textview_2).setVisibility(INVISIBLE);

            } else if (cellType != null && !cellType.equalsIgnoreCase("4")) {
                // Every type other than "4" shows its price text again.
                TextView tvprice = (TextView) selectedCellList.get(i).findViewById(R.id.textview_2);
                tvprice.setVisibility(VISIBLE);
            }
            changeTextViewColor(selectedCellList.get(i), R.color.cell_text_default, cellType);
        }

    }

    /**
     * Ends any selection and restores the calendar's starting state. For dynamic travel deals it
     * also blanks the check-in and check-out boxes, clears the cell types written for the previous
     * check-in and redraws the month from currentMonthDataHolderModified.
     */
    private void clearSelection(View v) {
        cellSelectionRange = -1;
        cellSelectedPos = -1;
        isNextOrPrevMonthCellSelected = false;
        selectedCellDataHolder = null;
        selectedProductData = null;
        if (prevSelectedCell != null) {
            resetSingleCellSelection(prevSelectedCell);
        }


        calendarAdapter.notifyDataSetChanged();
        clearProductDataList();
        setClearSelectionIsEnable(false);
        // Releasing the gate here lets the next tap through even if a request had set it.
        CalendarConstants.isServerComInProgress = false;
        noFlightDataLyt.setVisibility(View.GONE);
        selectedEndDate = null;
        selectedStartDate = null;
        cellSelectedPosStart = -1;
        cellSelectedPosEnd = -1;
        isProductSelected = false;
        selectedRoomTypePos = -1;
        tempCellSelectedPos = -1;
        no_product_text.setVisibility(GONE);
        isLastCellSelected = false;
        if (isDynamicTravelDeal) {
            listTempCellSelectedPos.clear();
            initialCheckinCheckoutViewsVisibility();

            // Next is shown again when the month allows it, since the check-in logic hides it
            // while only a check-in is set.
            if(currentMonthDataHolder.isShowNextMonth()){
                btnNext.setVisibility(VISIBLE);
                txtNextmonth.setText(currentMonthDataHolder.getNextMonth());

            } else{
                btnNext.setVisibility(INVISIBLE);
            }

            // Cell types overwritten by the check-in logic, such as "4" for days past the first
            // unbookable one, are set back to null before the redraw.
            ArrayList<CellDataHolder> listCell = currentMonthDataHolderModified.getCellDataArray();
            for (int i = 0; i < listCell.size(); i++) {
                CellDataHolder cel = listCell.get(i);
                cel.setCellType(null);
            }
            updateCalendar(currentMonthDataHolderModified);
        }
    }
    /**
     * updateCalendar resets it to an empty list for each month; setSelectionRange consults the
     * sold-out helper only when it has entries.
     */
    ArrayList<Long> soldoutArray = null;
    private Calendar currentDate = Calendar.getInstance();
    /**
     * currentMonth and currentYear come from Date.getMonth and getYear, so they are a 0-based
     * month and years since 1900; getView and onClick compare cell dates with the same getters.
     */
    private int currentMonth;
    private int currentYear;
    /**
     * Position of the cell getView is binding; changeTextViewColor compares it with
     * cellSelectedPosStart, so calls from outside getView see the last bound position.
     */
    private int cellItemPos = -1;
    /**
     * Makes the check-in box bounce only for the first dynamic month shown.
     */
    private boolean isFirstTimeCalendarLoaded = false;
    /**
     * Product adapter for isCyfDeal deals; getView and calculatePriceDiff read it.
     */
    public CyfProductAdapter cyfProductAdapter;

    /**
     * Hides steps 2 and 3 and the flight block, and gives the list an empty adapter of the
     * matching kind so no products of the old choice stay visible.
     */
    private void clearProductDataList()
    {
        txtStep2.setAlpha(0.4f);
        txtStep2.setVisibility(GONE);
        txtStep3.setVisibility(GONE);
        step3Lay.setVisibility(GONE);
        txtStep3Separator.setVisibility(GONE);
        cyfFlightParentLyt.setVisibility(GONE);
        if (isDynamicTravelDeal)
        {
            roomTypelyt.setVisibility(GONE);
            layoutRoomTypeDropdown.setVisibility(GONE);
        }
        if(isCyfDeal)
        {
            cyfProductAdapter = new CyfProductAdapter(getContext(), new ArrayList<>(), null, this, productSelectionListener);
            productsListView.setAdapter(cyfProductAdapter);
            cyfProductAdapter.notifyDataSetChanged();
        }
        else
        {
            //if any product is selected then reset its list
            calendarProductAdapter = new CalendarProductAdapter(getContext(), new ArrayList<>(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
            productsListView.setAdapter(calendarProductAdapter);
            calendarProductAdapter.notifyDataSetChanged();
        }


    }

    /**
     * To handle the cell selection colors, with the channel manager look for dynamic travel deals
     * @param convertView the calendar cell to mark as selected
     */
    private void setCellSelected(View convertView)
    {
        // The type comes from the ViewHolder stored as the view's tag, so only views bound by
        // CalendarAdapter can be passed.
        String cellType = ((CalendarAdapter.ViewHolder) convertView.getTag()).cellType;
        if(!isDynamicTravelDeal) {
            convertView.setBackgroundResource(R.drawable.selected_bg);
            changeTextViewColor(convertView, R.color.cell_text_selected,cellType);
        }
        else {
            convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
            changeTextViewColor(convertView, R.color.white_color,cellType);
        }
    }

    /**
     * Only display types "1" and "5" get the temporary highlight; other cells keep their look.
     */
    private void setTempCellSelected(View convertView)
    {
        String cellType = ((CalendarAdapter.ViewHolder) convertView.getTag()).cellType;
        if(cellType != null && (cellType.equals("1") || cellType.equals("5"))) {
            convertView.setBackgroundResource(R.drawable.sel_temp_selected_cm);
        }
    }

    /**
     * The type is read from prevSelectedCell while convertView is repainted, so prevSelectedCell
     * must be non-null; the callers pass prevSelectedCell itself.
     */
    private void resetSingleCellSelection(View convertView)
    {
        String cellType = ((CalendarAdapter.ViewHolder) prevSelectedCell.getTag()).cellType;
        if(isDynamicTravelDeal)
            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
        else
            convertView.setBackgroundResource(R.drawable.normal_bg);

        if(isDynamicTravelDeal) {
            changeTextViewColor(convertView, R.color.cell_text_default, cellType);
        }
        else {
            changeTextViewColor(convertView, R.color.cell_text_default, cellType);
        }
    }

    /**
     * colorId colours the two price texts and colorIdTo the date. Types "3" and "4" always use the
     * not-available colour; for dynamic travel deals type "8", and type "9" while only a check-in
     * is set, also switch to it depending on which dates are chosen.
     */
    private void changeTextViewColor(View convertView, int colorId, String cellType)
    {
        TextView txtDate = ((TextView) convertView.findViewById(R.id.date));
        TextView txtAmountTop = ((TextView) convertView.findViewById(R.id.textview_1));
        TextView txtAmountBottom = ((TextView) convertView.findViewById(R.id.textview_2));
        int colorIdTo=colorId;
        if(cellType != null)
        {
            if (cellType.equalsIgnoreCase("4") || cellType.equalsIgnoreCase("3"))
            {
                colorId = R.color.cell_text_NA_Soldout;
                colorIdTo = R.color.cell_text_NA_Soldout;
            }
        }
        if(!isDynamicTravelDeal)
        {
            txtDate.setTextColor(ctContext.getResources().getColor(colorIdTo));
            txtAmountTop.setTextColor(ctContext.getResources().getColor(colorId));
            txtAmountBottom.setTextColor(ctContext.getResources().getColor(colorId));
        }
        else
        {
            // With no dates chosen, type "8" cells are greyed.
            if(((selectedStartDate == null) && (selectedEndDate == null)))
            {
                if (cellType != null)
                {
                    if (cellType.equalsIgnoreCase("8"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
            }
            else
            {
                if (selectedStartDate != null && (selectedEndDate == null))
                {
                    if (cellType != null && cellType.equalsIgnoreCase("9"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }

                    // While only a check-in is set, type "8" cells before the check-in position
                    // are greyed; cellItemPos is the position getView is binding.
                    if (cellType != null && cellType.equalsIgnoreCase("8") && cellItemPos < cellSelectedPosStart)
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
                else if ((selectedStartDate != null) && (selectedEndDate != null))
                {
                    // With both dates chosen, type "8" cells are greyed again.
                    if (cellType != null && cellType.equalsIgnoreCase("8"))
                    {
                        colorId = R.color.cell_text_NA_Soldout;
                        colorIdTo = R.color.cell_text_NA_Soldout;
                    }
                }
            }
            txtDate.setTextColor(ctContext.getResources().getColor(colorIdTo));
            txtAmountTop.setTextColor(ctContext.getResources().getColor(colorId));
            txtAmountBottom.setTextColor(ctContext.getResources().getColor(colorId));
        }
    }

    /*
     * Enables or disables the clear selection button and sets its text colour accordingly
     */
    private void setClearSelectionIsEnable(boolean isTure)
    {
        // Both enabled and clickable are set so a disabled button ignores taps; dynamic deals get
        // white text to match their own button background.
        clearSelectionBtn.setEnabled(isTure);
        clearSelectionBtn.setClickable(isTure);
        if (isTure)
        {
            if(isDynamicTravelDeal)
                clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.white_color));
            else
                clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.cs_enable));
        }
        else
            clearSelectionBtn.setTextColor(ctContext.getResources().getColor(R.color.cs_disable));
    }
	
	/**
	 * Shows a month: stores it as current, picks the step wording from whether it has day events,
	 * parses its month and year, builds a new CalendarAdapter and sets the arrow labels. It leaves
	 * the selection fields alone, so callers reset or restore them first.
	 */
	public void updateCalendar(MonthDataHolder monthDataHolder)
    {
        // With no dates chosen the clear button is disabled for dynamic deals; a chosen range
        // keeps it active across months.
        if(isDynamicTravelDeal)
        {
            if ((selectedStartDate == null) && (selectedEndDate == null))
            {
                setClearSelectionIsEnable(false);
            }
        }
        currentMonthDataHolder = monthDataHolder;
        // isCyfDeal deals number these steps 4 and 5 instead of 1 and 2.
        String step1 = isCyfDeal ? ctContext.getString(R.string.step4) :ctContext.getString(R.string.step1);
        String step2 = isCyfDeal ? ctContext.getString(R.string.step5) :ctContext.getString(R.string.step2);
        if (currentMonthDataHolder.isMonthContainDayEvent())
        {
            txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival_dayevent,step1));
            txtStep2.setText(ctContext.getResources().getString(R.string.cal_choose_option,step2));
            setIsDayEvent(true);
        }
        else
        {
            if(isDynamicTravelDeal)
            {
                txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_dates,ctContext.getString(R.string.step1)));
            }
            else
            {
                txtChooseArrival.setText(ctContext.getString(R.string.cal_choose_arrival,step1));
            }
            txtStep2.setText(ctContext.getResources().getString(R.string.cal_choose_stay,step2));
            setIsDayEvent(false);
        }
        ArrayList cellDataArray = monthDataHolder.getCellDataArray();
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        String sText = null;
        try
        {
            //strip the decimal part of the year before showing current month and year.
            sText = String.valueOf(monthDataHolder.getCurrYear());
            // The year must print with a '.', as a Double does, and the part before it is kept, so
            // a value printed as N.0 shows N. Without a '.', substring(0, -1) throws
            // StringIndexOutOfBoundsException, which the ParseException catch does not cover.
            sText = sText.substring(0, sText.indexOf("."));
            Date date = sdf.parse(monthDataHolder.getCurrMonth() + " " + sText);
            // currentDate, currentMonth and currentYear change only when parsing succeeds; after a
            // ParseException they keep the previous month's values.
            currentDate.setTime(date);

            currentMonth = date.getMonth();
            currentYear = date.getYear();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        soldoutArray = new ArrayList<Long>();


        // A new adapter per month drops the old cells; onReceiveResponse resets the old grid's
        // positions before calling here.
        calendarAdapter = new CalendarAdapter(getContext(), cellDataArray);
        grid.setAdapter(calendarAdapter);
        txtHeaderYear.setText(sText);
        txtHeaderMonth.setText(String.valueOf(monthDataHolder.getCurrMonth()));

        // An arrow becomes INVISIBLE rather than GONE, so the header keeps its layout when a
        // neighbouring month cannot be shown.
        if (monthDataHolder.isShowNextMonth())
        {
            btnNext.setVisibility(VISIBLE);
            txtNextmonth.setText(monthDataHolder.getNextMonth());
        }
        else
            btnNext.setVisibility(INVISIBLE);

        if (monthDataHolder.isShowPrevMonth())
        {
            btnPrev.setVisibility(VISIBLE);
            txtPrevmonth.setText(monthDataHolder.getPrevMonth());
        }
        else
            btnPrev.setVisibility(INVISIBLE);

        // Bounces the check-in box once, 500 ms after the first dynamic month appears, on the main
        // looper.
        if(isDynamicTravelDeal && !isFirstTimeCalendarLoaded)
        {
            isFirstTimeCalendarLoaded = true;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bounceAnimation(null,layoutCheckin);
                }
            }, 500);
        }
    }

    /*
     * Highlights the cells of the selected range for the regular calendar
     */
    private void setCellBg(View convertView, int position, String cellType)
    {
        // Nothing is painted until both cellSelectionRange and cellSelectedPos are set. Cells in
        // the first column get a start cap and cells in the last column an end cap, so a range
        // wrapping to the next row shows as separate bars. Each painted view is added to
        // previousSelectedCells for resetCellSelection.
        if (cellSelectionRange != -1)
        {
            if (cellSelectedPos != -1)
            {
                if (cellSelectionRange == 0 && position == cellSelectedPos)
                {
                    convertView.setBackgroundResource(R.drawable.selected_bg);
                    changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    previousSelectedCells.add(convertView);
                }
                else if (position == cellSelectedPos)
                {
                    // A start cell in the last column has nothing to its right in its row, so it
                    // gets the full selected background.
                    if (getCellCornerType(position) == 2)
                    {
                        convertView.setBackgroundResource(R.drawable.selected_bg);
                        changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    }
                    else
                    {
                        convertView.setBackgroundResource(R.drawable.sel_start);
                        changeTextViewColor(convertView, R.color.cell_text_selected, cellType);
                    }
                    previousSelectedCells.add(convertView);
                }
                else if (position > cellSelectedPos && position < cellSelectedPos + cellSelectionRange)
                {
                    ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                    int cornerType = getCellCornerType(position);
                    if (cornerType == 1)
                        convertView.setBackgroundResource(R.drawable.sel_start);
                    else if (cornerType == 2)
                        convertView.setBackgroundResource(R.drawable.sel_end);
                    else
                        convertView.setBackgroundResource(R.drawable.sel_middle);
                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                    previousSelectedCells.add(convertView);
                }
                else if (position == cellSelectedPos + cellSelectionRange)
                {
                    ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                    // An end cell in the first column likewise gets the full selected background.
                    if (getCellCornerType(position) == 1)
                        convertView.setBackgroundResource(R.drawable.selected_bg);
                    else
                        convertView.setBackgroundResource(R.drawable.sel_end);
                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                    previousSelectedCells.add(convertView);
                }
            }
        }
    }

    /*
     * Highlights the cells of the selected range for channel manager deals,
     * also when the start or end date lies in another month
     */
    private void setCellBgChannelManager(View convertView, int position, String cellType)
    {
        // Same painting as setCellBg with the channel-manager drawables, split by where the dates
        // lie relative to this month: both inside, only the check-in, only the check-out, or the
        // whole month inside the stay. Nothing is painted until both dates exist.
        String displayType = cellType;
        if (selectedStartDate != null && selectedEndDate != null)
        {
            // With both dates in this month, positions run from cellSelectedPos over
            // cellSelectionRange cells as in setCellBg.
            if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())
                    && checkDateIsBetweenTwoDates(selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // start and end date both in this month
                if (cellSelectionRange != -1)
                {
                    if (cellSelectedPos != -1)
                    {
                        if (cellSelectionRange == 0 && position == cellSelectedPos)
                        {
                            convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                            changeTextViewColor(convertView, R.color.white_color, cellType);
                            previousSelectedCells.add(convertView);
                        }
                        else if (position == cellSelectedPos)
                        {
                            if (cellType == "3" || cellType == "4")
                                displayType = "1";
                            if (getCellCornerType(position) == 2)
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                                convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            }
                            else
                            {
                                convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                            }
                            previousSelectedCells.add(convertView);
                        }
                        else if (position > cellSelectedPos && position < cellSelectedPos + cellSelectionRange)
                        {
                            ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            int cornerType = getCellCornerType(position);
                            if (cornerType == 1)
                                convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                            else if (cornerType == 2)
                                convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                            else
                                convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                            convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                            convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                            convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                            previousSelectedCells.add(convertView);
                        }
                        else if (position == cellSelectedPos + cellSelectionRange)
                        {
                            ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            int cornerType = getCellCornerType(position);
                            if (cellType == "3" || cellType == "4")
                                displayType = "1";
                            if (cornerType == 1)
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                ((TextView) convertView.findViewById(R.id.textview_2)).setVisibility(GONE);
                                convertView.setBackgroundResource(R.drawable.selected_bg_cm_deal);
                            }
                            else
                            {
                                changeTextViewColor(convertView, R.color.white_color, displayType);
                                convertView.setBackgroundResource(R.drawable.sel_end_cm);
                            }
                            convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                            convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                            convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                            previousSelectedCells.add(convertView);
                        }
                    }
                }
            }
            else if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // only the start date is in this month
                try
                {
                    // The stay continues past this month, so once the range and check-in position
                    // are set, each cell after the check-in is painted as part of the range.
                    if (cellSelectionRange != -1)
                    {
                        if (cellSelectedPosStart != -1)
                        {
                            if (position == cellSelectedPosStart)
                            {
                                int cornerType = getCellCornerType(position);
                                if (cellType == "3" || cellType == "4")
                                    displayType = "1";
                                if (cornerType == 2)
                                {
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                    convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                }
                                else
                                {
                                    convertView.setBackgroundResource(R.drawable.sel_start_cm);
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                }
                                previousSelectedCells.add(convertView);
                            }
                            else if (position > cellSelectedPosStart)
                            {
                                ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                int cornerType = getCellCornerType(position);
                                if (cornerType == 1)
                                    convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                                else if (cornerType == 2)
                                    convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                                else
                                    convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                                convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                previousSelectedCells.add(convertView);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (checkDateIsBetweenTwoDates(selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // only the end date is in this month
                try
                {
                    // The stay began in an earlier month, so once the range and check-out position
                    // are set, each cell before the check-out is painted.
                    if (cellSelectionRange != -1)
                    {
                        if (cellSelectedPosEnd != -1)
                        {
                            if (position == cellSelectedPosEnd)
                            {
                                if (cellType == "3" || cellType == "4")
                                    displayType = "1";
                                if (getCellCornerType(position) == 2)
                                {
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                    convertView.setBackgroundResource(R.drawable.sel_end_cm);
                                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                }
                                else
                                {
                                    convertView.setBackgroundResource(R.drawable.sel_end_cm);
                                    convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                    convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                    convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                    changeTextViewColor(convertView, R.color.white_color, displayType);
                                }
                                previousSelectedCells.add(convertView);
                            }
                            else if (position < cellSelectedPosEnd)
                            {
                                ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                int cornerType = getCellCornerType(position);
                                if (cornerType == 1)
                                    convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                                else if (cornerType == 2)
                                    convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                                else
                                    convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                                convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                                convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                                convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                                previousSelectedCells.add(convertView);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (checkMonthIsBetweenTwoDates(selectedStartDate, selectedEndDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate()))
            {
                // the whole month lies inside the selected range
                try
                {
                    // Each cell bound while the range fields are set is painted as the middle of
                    // the range, with caps at the row ends.
                    if (cellSelectionRange != -1 && cellSelectedPosEnd != -1 && cellSelectedPosStart != -1)
                    {
                        ((TextView) convertView.findViewById(R.id.date)).setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                        int cornerType = getCellCornerType(position);
                        if (cornerType == 1)
                            convertView.setBackgroundResource(R.drawable.sel_start_bordered_cm);
                        else if (cornerType == 2)
                            convertView.setBackgroundResource(R.drawable.sel_end_bordered_cm);
                        else
                            convertView.setBackgroundResource(R.drawable.sel_middle_cm);
                        convertView.findViewById(R.id.date).setVisibility(VISIBLE);
                        convertView.findViewById(R.id.textview_2).setVisibility(GONE);
                        convertView.findViewById(R.id.textview_1).setVisibility(GONE);
                        previousSelectedCells.add(convertView);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Voucher product id of the chosen day's first product, used by both flight requests.
     */
    private String cellProductId;
    /**
     * Products of the chosen day; getView and calculatePriceDiff index into it.
     */
    private ArrayList<ProductDataHolder> cellProductList;
    /**
     * Flight prices are shown as this value plus a flight's price difference.
     */
    private int cellProductPrice;
    /**
     * The chosen day in the flight API's date form.
     */
    private String flightSelectedDate;
    /*a flag indicates should retain last selection or not*/
    private boolean isRetainLastSelection;
    private ProductChannelData productChannelData;
    /**
     * The day arrives as dd-MM-yyyy and is converted to yyyy-MM-dd for the flight requests.
     */
    private String flightToDateFormat = "yyyy-MM-dd";
    private String flightFromDateFormat = "dd-MM-yyyy";

    /**
     * Day-level inclusive test: the target is formatted and reparsed with
     * CalendarConstants.sdf_ddMMyyyy, so only the fields that format keeps take part, then it must
     * equal a bound or lie between them. The bounds are used as passed. A parse failure is printed
     * and gives false.
     */
    private boolean checkDateIsBetweenTwoDates(Date targetDate, Date startDate, Date endDate) {
        boolean flag = false;
        try {

            Date targetDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(targetDate));

            if(targetDateObj.equals(startDate) || targetDateObj.equals(endDate)) {
                flag = true;
            } else if(targetDateObj.after(startDate) && targetDateObj.before(endDate)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    // pass string date
    private boolean checkDateIsBetweenTwoDates(Date targetDate, String dateStartStr, String dateEndStr) {
        // String version for month bounds: both bound strings are parsed with the same format as
        // the target and both ends count as inside, so a month running from its 1st to its 30th
        // includes the 30th. Unparsable input gives false.
        boolean flag = false;
        try {

            Date dateStart = CalendarConstants.sdf_ddMMyyyy.parse(dateStartStr);
            Date dateEnd = CalendarConstants.sdf_ddMMyyyy.parse(dateEndStr);

            Date targetDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(targetDate));

            if(targetDateObj.equals(dateStart) || targetDateObj.equals(dateEnd)) {
                flag = true;
            } else if(targetDateObj.after(dateStart) && targetDateObj.before(dateEnd)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * True only when the stay begins before this month's first day and ends after its last, so the
     * month lies wholly inside the stay; a stay starting or ending within the month gives false.
     */
    private boolean checkMonthIsBetweenTwoDates(Date firstDate, Date lastDate, String monthStartDateStr, String monthEndDateStr) {
        boolean flag = false;
        try {

            Date monthStartDate = CalendarConstants.sdf_ddMMyyyy.parse(monthStartDateStr);
            Date monthEndDate = CalendarConstants.sdf_ddMMyyyy.parse(monthEndDateStr);

            Date firstDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(firstDate));
            Date lastDateObj = CalendarConstants.sdf_ddMMyyyy.parse(CalendarConstants.sdf_ddMMyyyy.format(lastDate));

            if(firstDateObj.before(monthStartDate) && lastDateObj.after(monthEndDate)) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    // 1 = first column of the week row, 2 = last column, 0 = otherwise
    private int getCellCornerType(int cellPos) {
        // Examples: positions 0, 7 and 14 give 1; 6, 13 and 20 give 2; 8 gives 0.
        int type = 0;
        if(cellPos == 0 || (cellPos % 7 == 0)) {
            type = 1;
        } else if((cellPos + 1) % 7 == 0) {
            type = 2;
        }
        return type;
    }

    /**
     * Returns the day number followed by an HTML superscript suffix for Html.fromHtml. 11 to 13
     * are tested first, so 11 gets "th" while 21 gets "st", 22 "nd" and 23 "rd". Text that is not
     * a number is returned unchanged.
     */
    private String appendSuffix(String dayStr) {
        String newRes = dayStr;
        try {
            int day = Integer.parseInt(dayStr);
            if (day >= 11 && day <= 13) {
                newRes = newRes + "<sup><small>th</small></sup>";
            }else if (newRes.endsWith("1")) {
                newRes = newRes + "<sup><small>st</small></sup>";
            } else if (newRes.endsWith("2")) {
                newRes = newRes + "<sup><small>nd</small></sup>";
            } else if (newRes.endsWith("3")) {
                newRes = newRes + "<sup><small>rd</small></sup>";
            } else {
                newRes = newRes + "<sup><small>th</small></sup>";
            }
        } catch(Exception e) {

        }

        return newRes;
    }
    /**
     * Maps the Calendar month (0-based, hence + 1) to a three-letter name with a leading space,
     * ready to be appended to appendSuffix's output; a date in March gives " Mar".
     */
    private String appendMonth(Date selectedDateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDateTime);
        int month = calendar.get(Calendar.MONTH) + 1;

        String monthStr = "";

        try {
            if(month == 1) {
                monthStr = " Jan";
            } else if(month == 2) {
                monthStr = " Feb";
            } else if(month == 3) {
                monthStr = " Mar";
            } else if(month == 4) {
                monthStr = " Apr";
            } else if(month == 5) {
                monthStr = " May";
            } else if(month == 6) {
                monthStr = " Jun";
            } else if(month == 7) {
                monthStr = " Jul";
            } else if(month == 8) {
                monthStr = " Aug";
            } else if(month == 9) {
                monthStr = " Sep";
            } else if(month == 10) {
                monthStr = " Oct";
            } else if(month == 11) {
                monthStr = " Nov";
            } else if(month == 12) {
                monthStr = " Dec";
            }
        } catch(Exception e) {

        }

        // When Constants.TTD is 1 the name is lower-cased, " Mar" becoming " mar".
        if(Constants.TTD ==1) {
            monthStr = monthStr.toLowerCase(Locale.ROOT);
        }
        return monthStr;
    }


    /**
     * Applies the selection range from the selected date, rejecting it when a sold out
     * date falls inside the range.
     *
     * @param range number of days from the selected date
     * @return true if the range was applied
     */
    public boolean setSelectionRange(int range) {
        {

            // Rejects the range when no cell is chosen; selectedDate is -1 after a regular-deal
            // month response.
            if (cellSelectedPos == -1 || selectedDate == -1) {
                return false;
            }
            this.cellSelectionRange = range;
            // The range in milliseconds marks the end of the window checked for sold-out days; a
            // 3-night range adds 259,200,000 ms to selectedDate.
            long rangeEnd = TimeUnit.DAYS.toMillis(cellSelectionRange);
            if (cellSelectionRange > -1) {
                boolean isSoldOutPresentInRange = false;
                // The sold-out check runs only when soldoutArray has entries.
                if(soldoutArray.size() > 0) {
                    isSoldOutPresentInRange = isSoldOutPresentInRange(selectedDate, selectedDate + rangeEnd);
                }
                if (!isSoldOutPresentInRange) {
                    // Repainting lets getView apply the new range through setCellBg.
                    calendarAdapter.notifyDataSetChanged();
                    return true;
                } else {
                    cellSelectionRange = -1;
                    Toast.makeText(ctContext, "SoldOut should not presnt in between scheduled travel.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        return false;
    }


    public boolean setSelectionRangeChannelManager(int range) {
        {

            // Needs both dynamic dates; otherwise nothing changes and false is returned.
            if (selectedStartDate == null || selectedEndDate == null) {
                return false;
            }
            cellSelectionRange = range;
            if (cellSelectionRange > -1) {
                boolean isSoldOutPresentInRange = isSoldOutPresentInRangeForChannelManagerDeal();
                if (isSoldOutPresentInRange) {
                if(currentMonthDataHolder.isShowNextMonth()) {
                    btnNext.setVisibility(View.VISIBLE);
                    txtNextmonth.setText(currentMonthDataHolder.getNextMonth());
                } else {
                    btnNext.setVisibility(View.INVISIBLE);
                }
                // Cell types written for the check-in are set back to null and the grid repainted,
                // with Next shown again when the month allows it.
                List<CellDataHolder> oldCellDataArray = currentMonthDataHolderModified.getCellDataArray();
                for (int i = 0; i < oldCellDataArray.size(); i++) {
                    oldCellDataArray.get(i).setCellType(null);
                }
                calendarAdapter.notifyDataSetChanged();
                return true;

            } else {
                // This branch drops the whole selection, dates included, and shows a toast.
                selectedDate = -1;
                clearSelection(new View(ctContext));
                Toast.makeText(ctContext, "SoldOut should not presnt in between scheduled travel.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        }
        return false;
    }


    public ListView getProductsListView() {
        return productsListView;
    }

    public void setProductsListView(ExpandableHeightListView productsListView) {
        this.productsListView = findViewById(R.id.calendar_product_list);
    }

    public ScrollView getParentScrollView() {
        return parentScrollView;
    }

    /**
     * Receives every CalendarApiTask reply; responseType says which request it answers and decides
     * the class the response is cast to.
     */
    @Override
    public void onReceiveResponse(Object response, int responseType) {
        // 2: calendar month data
        if (responseType == 2) {
            // Both fields get the same object, and updateCalendar then stores it as
            // currentMonthDataHolder too.
            currentMonthDataHolderModified = (MonthDataHolder) response;
            MonthDataHolder monthDataHolder = (MonthDataHolder) response;

            // Regular deals lose their selection on a month change. Dynamic deals keep their dates
            // and only forget the grid positions, which getView rebuilds by matching the dates in
            // the new grid.
            if(!isDynamicTravelDeal) {
                setClearSelectionIsEnable(false);
                resetCellSelection();
                cellSelectionRange = -1;
                cellSelectedPos = -1;
                selectedDate = -1;
                clearProductDataList();
            } else {
                cellSelectedPosStart = -1;
                cellSelectedPosEnd = -1;
                listTempCellSelectedPos.clear();
            }
            // Positions of the old grid mean nothing in the new one, so they are cleared in every
            // mode.
            cellSelectedPos = -1;
            tempCellSelectedPos = -1;
            updateCalendar(monthDataHolder);



            // After moving to the next month, extend the check-out date by one day if available
            if (isNextMonthLoading) {
                isNextMonthLoading = false;

                // The one-night extension runs 500 ms later on a new Handler: it finds the
                // check-out in the new grid by exact Date equality and extends it by one day when
                // the next cell exists and is bookable.
                if (selectedEndDate != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the check-out date is not in this grid, cellSelectedPosEnd keeps
                            // its reset value of -1 and cell 0 is tested next.
                            for (int i = 0; i < calendarAdapter.getCount(); i++) {
                                CellDataHolder cellDataHolder = calendarAdapter.getItem(i);
                                if (isSameDate(selectedEndDate, cellDataHolder.getDateObj())) {
                                    cellSelectedPosEnd = i;
                                }
                            }

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedEndDate);
                            calendar.add(Calendar.DATE, 1);

                            if (cellSelectedPosEnd + 1 < calendarAdapter.getCount() &&
                                    isDateAvailable(calendarAdapter.getItem(cellSelectedPosEnd + 1))) {

                                selectedEndDate = calendar.getTime();
                                selectedDate = calendar.getTime().getTime();

                                setSelectionRange((int) diffInDays(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                                txtNoOfNights.setVisibility(View.VISIBLE);
                                imgRemoveNight.setVisibility(View.GONE);
                                imgAddNight.setVisibility(View.GONE);

                                cellSelectedPosEnd = cellSelectedPosEnd + 1;
                                endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                                String dd = String.valueOf(endDateData.getDateObj().getDate());
                                dd = appendSuffix(dd);
                                dd += appendMonth(endDateData.getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dd));
                                txtCheckoutDate.setVisibility(View.VISIBLE);

                                // isFromDateSelection is false here, while the night buttons pass
                                // true.
                                initiateProductDataReqChannel(endDateData, false,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));

                            }

                        }
                    }, 500);

                }
            }
            // After moving to the previous month, shorten the check-out date by one day
            if (isPrevMonthLoading) {
                isPrevMonthLoading = false;

                // The reverse of the step above: after the previous month loads, the check-out
                // moves back one day unless that reaches the check-in or the cell before it lies
                // outside the grid.
                if (selectedEndDate != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < calendarAdapter.getCount(); i++) {
                                CellDataHolder cellDataHolder = calendarAdapter.getItem(i);
                                if (isSameDate(selectedEndDate, cellDataHolder.getDateObj())) {
                                    cellSelectedPosEnd = i;
                                }
                            }

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(selectedEndDate);
                            calendar.add(Calendar.DATE, -1);

                            if (!isSameDate(selectedStartDate, calendar.getTime()) && cellSelectedPosEnd - 1 >= 0) {
                                selectedEndDate = calendar.getTime();
                                selectedDate = calendar.getTime().getTime();

                                setSelectionRange((int) diffInDays(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setText(String.valueOf((int) diffInDays(selectedStartDate, selectedEndDate)) + " night");
                                txtNoOfNights.setVisibility(View.VISIBLE);
                                imgRemoveNight.setVisibility(View.GONE);
                                imgAddNight.setVisibility(View.GONE);

                                cellSelectedPosEnd = cellSelectedPosEnd - 1;
                                endDateData = calendarAdapter.getItem(cellSelectedPosEnd);
                                String dd = String.valueOf(endDateData.getDateObj().getDate());
                                dd = appendSuffix(dd);
                                dd += appendMonth(endDateData.getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dd));
                                txtCheckoutDate.setVisibility(View.VISIBLE);

                                initiateProductDataReqChannel(endDateData, false,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));

                            }

                        }
                    }, 500);

                }
            }

            // A retained selection without a product closes the progress dialog here; dynamic
            // deals close it on every month response.
            if (isRetainLastSelection && selectedProductData == null) {
                closeProgressDialog();
            }

            if(isDynamicTravelDeal) {
                closeProgressDialog();

                // A check-in on the last cell moves the temporary highlight to the first cell of
                // the new grid.
                if(isLastCellSelected && selectedEndDate == null) {
                    tempCellSelectedPos = 0;
                }
            }


            // With both dates set the range counts as chosen, and getView styles the check-in cell
            // accordingly.
            if(isDynamicTravelDeal && selectedStartDate != null && selectedEndDate != null) {
                isProductSelected = true;
            }

            // 500 ms later, if only a check-in is set, the blocked days and temporary highlights
            // are recomputed for the new grid.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(selectedStartDate != null && selectedEndDate == null) {
                        checkAnyNotAvailableDateAndUpdateCalendar();
                    }
                }
            }, 500);
        // 3: products of the selected cell
        } else if (responseType == 3) {
            // Products for one day. The step labels are rebuilt from isDayEvent and isCyfDeal; the
            // step 3 title stays GONE while its content layout and separator are shown.
            CellDataHolder cellData = (CellDataHolder) response;

            cellProductList = cellData.getProductDataArray();
            String day_hotel = "";
            if(isDayEvent) {
                day_hotel = ctContext.getResources().getString(R.string.cal_choose_option, isCyfDeal ? ctContext.getResources().getString(R.string.step5) : ctContext.getResources().getString(R.string.step2));
            } else {
                day_hotel = ctContext.getResources().getString(R.string.cal_choose_stay, isCyfDeal ? ctContext.getResources().getString(R.string.step5) : ctContext.getResources().getString(R.string.step2));
            }
            txtStep2.setVisibility(VISIBLE);
            txtStep2.setAlpha(1);
            txtStep2.setText(day_hotel);

            String payOption = ctContext.getResources().getString(R.string.cal_choose_payment_option, isCyfDeal ? ctContext.getResources().getString(R.string.step7) : ctContext.getResources().getString(R.string.step3));

            txtStep3.setText(payOption);
            txtStep3.setVisibility(View.GONE);
            step3Lay.setVisibility(VISIBLE);
            txtStep3Separator.setVisibility(VISIBLE);
            // isCyfDeal days also start the cheapest-flight search, with the activity's progress
            // indicator shown until a flight callback hides it.
            if(isCyfDeal) {
                ((CalendarActivity)ctContext).showProgressDailog();
                CheapestFlightController cheapestFlightController = new CheapestFlightController();
                cheapestFlightController.setApiListeners(this,(Activity) ctContext);
                // Without products no flight search starts.
                if(cellData !=null && cellData.getProductDataArray()!=null && !cellData.getProductDataArray().isEmpty()) {
                    // Only the first product's id and price feed the flight search. getNowPrice is
                    // read as a number and any decimal part is dropped: "49.99" gives 49.
                    cellProductId = cellData.getProductDataArray().get(0).getVoucherProductId();
                    cellProductPrice = (int) Double.parseDouble(cellData.getProductDataArray().get(0).getNowPrice());
                    // The cell date is converted from dd-MM-yyyy to yyyy-MM-dd for the flight
                    // requests and kept for the later full flight list request.
                    flightSelectedDate = Utils.convertGivenDateFormat(cellData.getDateString(), flightFromDateFormat, flightToDateFormat);
                    cheapestFlightController.executeCheapestFlightTask(flightSelectedDate, cellProductId, ctContext);
                }


            }
            // A fresh adapter is built from this day's products, so any earlier row choice is
            // gone.
            if(isCyfDeal) {
                cyfProductAdapter = new CyfProductAdapter(getContext(), cellData.getProductDataArray(), null, this, productSelectionListener);
                productsListView.setAdapter(cyfProductAdapter);
                cyfProductAdapter.notifyDataSetChanged();
            } else {
                calendarProductAdapter = new CalendarProductAdapter(getContext(), cellData.getProductDataArray(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
            }


            // Closes the progress dialog opened for a month change that carried a selection, once
            // its day's products have arrived.
            if (isNextOrPrevMonthCellSelected || isRetainLastSelection) {
                isNextOrPrevMonthCellSelected = false;
                closeProgressDialog();
            }
        // 4: room types and products of a channel manager deal
        } else if (responseType == 4) {
            // Room types for the chosen stay. With at least one, the dropdown lists them, the
            // first is preselected and its products are shown; otherwise a no-products message
            // replaces the list.
            productChannelData = (ProductChannelData) response;
            if(null != productChannelData && null != productChannelData.getCalendarProductViewVOList() && productChannelData.getCalendarProductViewVOList().size() > 0) {
                txtStep2.setVisibility(VISIBLE);
                txtStep2.setAlpha(1);
                step3Lay.setVisibility(VISIBLE);
                calendarRoomViewList.clear();
                calendarRoomViewList.addAll(productChannelData.getCalendarProductViewVOList());
                roomTypelyt.setVisibility(VISIBLE);
                layoutRoomTypeDropdown.setVisibility(VISIBLE);
                // Only room type names feed the popup list, in response order, so a popup position
                // indexes calendarRoomViewList directly.
                List<CharSequence> chars = new ArrayList<>();
                for(int i=0; i<calendarRoomViewList.size(); i++) {
                    chars.add(calendarRoomViewList.get(i).getRoomType());
                }

                final ArrayAdapter<CharSequence> serviceTypeArrayAdapter = new ArrayAdapter<CharSequence>(ctContext,
                        R.layout.custom_spinner, R.id.spinnerText, chars);
                listView.setAdapter(serviceTypeArrayAdapter);
                roomTypeText.setText(calendarRoomViewList.get(0).getRoomType());
                selectedRoomTypePos = 0;
                calendarProductAdapter = new CalendarProductAdapter(getContext(), calendarRoomViewList.get(0).getCalendarProductViewVOList(), null, this, isDynamicTravelDeal, productSelectionListener, isPricePerPersonDeal, isContainAdminFee);
                productsListView.setAdapter(calendarProductAdapter);
                calendarProductAdapter.notifyDataSetChanged();
                no_product_text.setVisibility(GONE);
                productsListView.setVisibility(View.VISIBLE);
            } else {
                no_product_text.setVisibility(View.VISIBLE);
                productsListView.setVisibility(View.GONE);
                txtStep2.setVisibility(GONE);
            }

        }
    }

    /**
     * Cell of the chosen check-in, replaced with each new check-in.
     */
    private CellDataHolder startDateData;

    /**
     * The check-out box bounces only on the first check-in chosen in this view.
     */
    private boolean isFirstTimeCheckoutAnimation = true;

    public void setProductSelectionListener(IProductSelectionListener productSelectionListener) {
        this.productSelectionListener = productSelectionListener;
    }

    public IProductSelectionListener getProductSelectionListener() {
        return productSelectionListener;
    }

    /**
     * Writes a static field, so it applies to every calendar in the process, not only this view.
     */
    public void setBaseUrl(String url) {
        CalendarConstants.BASE_URL = url;
    }

    /**
     * Also static, shared like the base URL.
     */
    public void setDealId(String dealId) {
        CalendarConstants.DEAL_ID = dealId;
    }

    public void setHeaderText(String str) {
        txtCalLayHeader.setText(str);
    }

    /**
     * Handles every calendar action by code: 1 clears, 2 and 3 load the next and previous month, 4
     * handles a grid tap. An exception thrown inside releases isServerComInProgress so the
     * calendar is not left locked, and is otherwise swallowed.
     */
    public void onClick(final AdapterView<?> parent, View v, int position, int cellType) {
        // While a request is flagged as running, every action is ignored, clear included.
        if (CalendarConstants.isServerComInProgress) {
            return;
        }
        try {
            switch (cellType) {
                case 1: {
                    isRetainLastSelection = false;
                    clearSelection(v);
                    break;
                }
                case 2: {
                    // The gate is set before the request; in this class clearSelection and the
                    // catch below release it. With a chosen day the progress dialog opens and
                    // isNoCalender is false, and isRetainLastSelection lets getView reselect that
                    // day in the loaded month.
                    CalendarConstants.isServerComInProgress = true;
                    isRetainLastSelection = true;
                    if (selectedCellDataHolder != null) {
                        enableSingleProgressScenario();
                        initiateNextOrPrevMonthReq(true, false, false);
                    } else {
                        initiateNextOrPrevMonthReq(true, false, true);
                    }
                    return;
                }
                case 3: {
                    CalendarConstants.isServerComInProgress = true;
                    // Same as code 2, for the previous available month.
                    isRetainLastSelection = true;
                    if (selectedCellDataHolder != null) {
                        enableSingleProgressScenario();
                        initiateNextOrPrevMonthReq(false, false, false);
                    } else {
                        initiateNextOrPrevMonthReq(false, false, true);
                    }
                    return;
                }
                case 4: {

                    if (!isDynamicTravelDeal) {

                        // Tapping the chosen day again clears it.
                        if (cellSelectedPos == position) {
                            isRetainLastSelection = false;
                            clearSelection(v);
                            return;
                        }

                        // Only cells whose ViewHolder type is "1" or "5" can be chosen; "5" is
                        // what getView gives a bookable day of a neighbouring month.
                        Object tag = v.getTag();
                        if (tag != null && tag instanceof CalendarAdapter.ViewHolder
                                && (((CalendarAdapter.ViewHolder) tag).cellType.equals("1")
                                || ((CalendarAdapter.ViewHolder) tag).cellType.equals("5"))) {
                            selectedProductData = null;
                            CellDataHolder clickedCellData = (CellDataHolder) parent.getItemAtPosition(position);
                            resetCellSelection();
                            setCellSelected(v);
                            setClearSelectionIsEnable(true);
                            prevSelectedCell = v;
                            cellSelectedPos = position;
                            // The cell is painted and the state saved before the request goes out,
                            // so the choice shows at once.
                            selectedDate = clickedCellData.getDateObj().getTime();
                            selectedCellDataHolder = clickedCellData;
                            isRetainLastSelection = false;
                            // A type "1" day requests its products directly.
                            if (((CalendarAdapter.ViewHolder) tag).cellType.equals("1")) {
                                CalendarConstants.isServerComInProgress = true;
                                initiateProductDataReq(clickedCellData, true);
                            } else {
                                CalendarConstants.isServerComInProgress = true;
                                // A "5" day counts as later than the shown month by Date.getMonth
                                // and getYear: with December (11) shown, a January day (0) of the
                                // next year counts as later and loads the next month, while a day
                                // of the previous month requests products directly.
                                if ((clickedCellData.getDateObj().getMonth() > currentMonth //selection cell month is greater
                                        && clickedCellData.getDateObj().getYear() == currentYear) //and year is same
                                        || (clickedCellData.getDateObj().getMonth() < currentMonth //or selection cell month is less than
                                        && clickedCellData.getDateObj().getYear() > currentYear)) { //year greater
                                    isNextOrPrevMonthCellSelected = true;
                                    enableSingleProgressScenario();
                                    initiateNextOrPrevMonthReq(true, false, false);
                                } else {
                                    initiateProductDataReq(clickedCellData, true);
                                }
                            }
                        }
                    } else {
                        // Dynamic deals ignore a second tap on the check-in cell.
                        if (cellSelectedPos == position) {
                            return;
                        }

                        Object tag = v.getTag();

                        // Types "1", "9", "8" and "5" accept taps; the branches below decide
                        // whether a tap sets a check-in or a check-out.
                        if (tag != null && tag instanceof CalendarAdapter.ViewHolder
                                && (((CalendarAdapter.ViewHolder) tag).cellType.equals("1")
                                || ((CalendarAdapter.ViewHolder) tag).cellType.equals("9")
                                || ((CalendarAdapter.ViewHolder) tag).cellType.equals("8")
                                || ((CalendarAdapter.ViewHolder) tag).cellType.equals("5"))) {
                            selectedProductData = null;
                            CellDataHolder clickedCellData = (CellDataHolder) parent.getItemAtPosition(position);
                            // With no dates yet, a day open for sale and arrival becomes the
                            // check-in.
                            if (selectedStartDate == null && selectedEndDate == null && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {

                                // The minimum stay comes from the cell, defaulting to 1 night; the
                                // maximum becomes 0, meaning no limit, when missing or below the
                                // minimum, so minimum 3 with maximum 2 gives maximum 0. A
                                // non-numeric value throws, and the catch swallows the tap. Both
                                // values are static Constants fields read by the later range
                                // checks.
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }

                                selectedStartDate = clickedCellData.getDateObj();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                cellSelectedPos = position;
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPosStart = position;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                // The check-in label combines appendSuffix and appendMonth, so the
                                // 22nd of September shows "22" with a superscript "nd" and " Sep".
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                // Blocks the days after the first unbookable one and may set the
                                // check-out at once when the stay length is forced.
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                checkLastRowHasNextMonthDate(position);
                                // The day after the check-in gets the temporary highlight at once,
                                // read from the grid's children with getChildAt.
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);
                            } else if (isDateBefore(selectedStartDate, clickedCellData.getDateObj())
                                    && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {
                                // A tap on a day before the current check-in, open for sale and
                                // arrival, restarts the selection with that day as the new
                                // check-in.
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }


                                // clearSelection wipes the old dates and cell types before the new
                                // check-in is stored.
                                clearSelection(v);
                                resetCellSelection();
                                selectedStartDate = clickedCellData.getDateObj();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPos = position;
                                cellSelectedPosStart = position;
                                cellSelectedPosEnd = -1;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                checkLastRowHasNextMonthDate(position);
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);
                            } else if (selectedEndDate != null && clickedCellData.isOpenForSale() && clickedCellData.isOpenForArrival()) {
                                if (clickedCellData.getMinLengthOfStay() != null && !clickedCellData.getMinLengthOfStay().isEmpty()) {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMinLengthOfStay());
                                } else {
                                    Constants.MIN_DAYS_FOR_CM_DEAL = 1;
                                }
                                if (clickedCellData.getMaxLengthOfStay() != null && !clickedCellData.getMaxLengthOfStay().isEmpty()) {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = Integer.parseInt(clickedCellData.getMaxLengthOfStay());

                                    if (Constants.MIN_DAYS_FOR_CM_DEAL > Constants.MAX_DAYS_FOR_CM_DEAL) {
                                        Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                    }
                                } else {
                                    Constants.MAX_DAYS_FOR_CM_DEAL = 0;
                                }

                                clearSelection(v);
                                resetCellSelection();
                                selectedDate = clickedCellData.getDateObj().getTime();
                                selectedStartDate = clickedCellData.getDateObj();
                                setCellSelected(v);
                                setClearSelectionIsEnable(true);
                                prevSelectedCell = v;
                                cellSelectedPos = position;
                                cellSelectedPosStart = position;
                                cellSelectedPosEnd = -1;
                                selectedCellDataHolder = clickedCellData;
                                isRetainLastSelection = false;
                                String strStartDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                strStartDate = appendSuffix(strStartDate) + appendMonth(clickedCellData.getDateObj());
                                txtCheckinDate.setText(Html.fromHtml(strStartDate));
                                txtCheckinDate.setVisibility(VISIBLE);
                                txtCheckoutDate.setText("");
                                txtCheckoutDate.setVisibility(GONE);
                                txtCheckinAddDate.setVisibility(GONE);
                                txtCheckoutAddDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.add_date_color));
                                txtNoOfNights.setText("");
                                txtNoOfNights.setVisibility(GONE);
                                imgRemoveNight.setVisibility(GONE);
                                imgAddNight.setVisibility(GONE);
                                startDateData = clickedCellData;
                                endDateData = null;
                                if (isFirstTimeCheckoutAnimation) {
                                    bounceAnimation(null, layoutCheckout);
                                    isFirstTimeCheckoutAnimation = false;
                                }
                                checkLastRowHasNextMonthDate(position);
                                checkAnyNotAvailableDateAndUpdateCalendar();
                                if (position < currentMonthDataHolder.getCellDataArray().size()) {
                                    tempCellSelectedPos = position + 1;
                                    setTempCellSelected(parent.getChildAt(tempCellSelectedPos));
                                }
                                OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkin_date_click", null);
                                FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkin_date_click", null);

                            } else {

                                // Otherwise the tap may set the check-out: the day must be open
                                // for departure, a check-in must exist without a check-out, and
                                // the day must lie within the maximum stay.
                                if (clickedCellData.isOpenForDeparture() && selectedStartDate != null && selectedEndDate == null
                                        && isDateComesInRageOfMinAndMaxDate(clickedCellData.getDateObj())) {
                                    // The stay must reach the minimum; with a minimum of 2 and a
                                    // check-in on the 10th, the 11th shows the toast and the 12th
                                    // is accepted.
                                    if (((int) diffInDays(selectedStartDate, clickedCellData.getDateObj()) >= Constants.MIN_DAYS_FOR_CM_DEAL)) {

                                        selectedEndDate = clickedCellData.getDateObj();
                                        selectedDate = clickedCellData.getDateObj().getTime();
                                        cellSelectedPosEnd = position;
                                        String strEndDate = String.valueOf(clickedCellData.getDateObj().getDate());
                                        strEndDate = appendSuffix(strEndDate) + appendMonth(clickedCellData.getDateObj());
                                        txtCheckoutDate.setText(Html.fromHtml(strEndDate));
                                        txtCheckoutDate.setVisibility(VISIBLE);
                                        txtCheckoutAddDate.setVisibility(GONE);
                                        txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                        txtNoOfNights.setVisibility(VISIBLE);
                                        imgRemoveNight.setVisibility(GONE);
                                        imgAddNight.setVisibility(GONE);
                                        endDateData = clickedCellData;
                                        tempCellSelectedPos = -1;
                                        checkLastRowHasNextMonthDate(position);
                                        checkAnyNotAvailableDateAndUpdateCalendar();
                                        OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_checkout_date_click", null);
                                        FirebaseAnalytics.getInstance(ctContext).logEvent("cm_checkout_date_click", null);
                                        // The minimum is checked again after the check-out is
                                        // stored, before the range is applied and the stay request
                                        // sent.
                                        if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                            setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                            initiateProductDataReqChannel(clickedCellData, true, CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate), CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                                        } else {
                                            Toast.makeText(ctContext, "Select minimum " + Constants.MIN_DAYS_FOR_CM_DEAL + " nights to proceed.", Toast.LENGTH_SHORT).show();
                                            clearSelection(v);
                                        }
                                    } else {
                                        Toast.makeText(ctContext, "Select minimum " + Constants.MIN_DAYS_FOR_CM_DEAL + " nights to proceed.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }


                    break;
                }

            }
        } catch (Exception e) {
            // Releasing the gate after any failure keeps later taps working.
            CalendarConstants.isServerComInProgress = false;
        }
    }

    /**
     * True when dateObj is earlier than selectedStartDate, so the call reads as "is the second
     * date before the first".
     */
    private boolean isDateBefore(Date selectedStartDate, Date dateObj) {
        return dateObj.compareTo(selectedStartDate) < 0;
    }

    /**
     * The parameter is the date tested and shadows the field; the window runs from the field
     * this.selectedStartDate to MAX_DAYS_FOR_CM_DEAL days later, both ends included. A check-in on
     * the 10th with maximum 7 accepts the 17th and rejects the 18th, and a maximum of 0 or less
     * accepts any date. With a positive maximum the check-in field must be set.
     */
    private boolean isDateComesInRageOfMinAndMaxDate(Date selectedStartDate) {

        if (Constants.MAX_DAYS_FOR_CM_DEAL > 0) {

            Calendar c = Calendar.getInstance();
            c.setTime(this.selectedStartDate);
            c.add(Calendar.DATE, Constants.MAX_DAYS_FOR_CM_DEAL);
            Date maxDate = c.getTime();
            if (checkDateIsBetweenTwoDates(selectedStartDate, this.selectedStartDate, maxDate)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }


    /**
     * Scales the layout from 1 to 1.4 over 400 ms; three REVERSE repeats give four passes, about
     * 1.6 s, ending at scale 1. When tv is given it gets the same bounce 2 s later.
     */
    private void bounceAnimation(final TextView tv, final LinearLayout layout) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.4f);

        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (layout != null) {
                    layout.setScaleX((Float) (animation.getAnimatedValue()));
                    layout.setScaleY((Float) (animation.getAnimatedValue()));
                }
            }
        });
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();


        if (tv != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.4f);
                    animator.setDuration(400);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            tv.setScaleX((Float) (animation.getAnimatedValue()));
                            tv.setScaleY((Float) (animation.getAnimatedValue()));
                        }
                    });
                    animator.setRepeatCount(3);
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    animator.start();

                }
            }, 2000);
        }
    }

    /**
     * Uses Date.equals, so the two must match to the millisecond, not just fall on the same
     * calendar day.
     */
    private boolean isSameDate(final Date date1, final Date date2) {
        final boolean sameDay;
        if (date2.equals(date1)) {
            sameDay = true;
        } else {
            sameDay = false;
        }

        return sameDay;
    }

    /**
     * Limits the Next-month bounce to its first occurrence.
     */
    private boolean isFirstTimeNextMonthAnimation = true;

    /**
     * customDialog comes from the listener and progressDialog is the fallback; closeProgressDialog
     * closes whichever is showing.
     */
    private Dialog customDialog;
    private ProgressDialog progressDialog;

    /**
     * Rows are 7 cells wide, so position 30 is row 4. From row 4 on, when a next month is
     * available, it records whether the grid's last cell was picked and bounces the Next label the
     * first time.
     */
    private boolean checkLastRowHasNextMonthDate(int pos) {
        int row = pos / 7;
        if (row >= 4 && currentMonthDataHolder.isShowNextMonth()) {
            isLastCellSelected = pos == currentMonthDataHolder.getCellDataArray().size() - 1;
            if (isFirstTimeNextMonthAnimation) {
                bounceAnimation(txtNextmonth, layoutCheckout);
                isFirstTimeNextMonthAnimation = false;
            }
        }
        return false;
    }

    // decides whether the user should be able to click on the cell
    private boolean isDateAvailable(CellDataHolder currentCell) {
        // The cell type must not be null, since equals is called on it.
        return ((!currentCell.getCellType().equals("3") && !currentCell.getCellType().equals("4")));
    }

    /**
     * Runs when a check-in exists, and acts only when the check-in is in this month or earlier. It
     * marks unbookable days, hides Next when they block the stay, fills the temporary highlight
     * for the minimum stay, applies the maximum stay and sets the check-out at once when the stay
     * length is forced. Types are written into the adapter's CellDataHolders and shown by the
     * final notifyDataSetChanged.
     */
    private void checkAnyNotAvailableDateAndUpdateCalendar() {
        Date date = null;
        try {
            date = CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getStartDate());
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // isDateBefore(date, selectedStartDate) is true when the check-in is before this month's
        // first day.
        if (isDateBefore(date, selectedStartDate) ||
                checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
            // When the check-in lies in an earlier month, cellSelectedPosStart is -1 after the
            // month reset unless getView found the date in this grid, so the scan then starts at
            // cell 0.
            int pos = cellSelectedPosStart + 1;
            if (selectedEndDate == null && selectedStartDate != null) { // no selectionRange is selected yet
                // find the first cell after the start that can not be booked
                int firstBlockedPos = -1;
                // The first sold-out, unavailable or not-for-sale day after the check-in ends the
                // possible stay: it stays choosable as type "1" when open for departure, otherwise
                // becomes "4", and every later cell becomes "4".
                for (int i = pos; i < calendarAdapter.getCount(); i++) {
                    if (calendarAdapter.getItem(i).isDateSoldOut() ||
                            calendarAdapter.getItem(i).isDateUnavailable() ||
                            !calendarAdapter.getItem(i).isOpenForSale()) {
                        if (calendarAdapter.getItem(i).isOpenForDeparture()) {
                            calendarAdapter.getItem(i).setCellType("1");
                        } else {
                            calendarAdapter.getItem(i).setCellType("4");
                        }
                        firstBlockedPos = i;
                        break;
                    }
                }
                pos = firstBlockedPos;

                if (pos >= 0) {
                    if (currentMonthDataHolder.isShowNextMonth()) {
                        btnNext.setVisibility(INVISIBLE);
                    }
                    //set the rest not available days
                    for (int i = pos + 1; i < calendarAdapter.getCount(); i++) {
                        calendarAdapter.getItem(i).setCellType("4");
                    }
                    // If that blocking day is the very next day and open for departure, the
                    // check-out is set at once MIN_DAYS_FOR_CM_DEAL - 1 cells after it. Example:
                    // check-in at 10 with minimum 2 puts the block at 11 and the check-out at 12.
                    if (pos == cellSelectedPosStart + 1 && calendarAdapter.getItem(pos).isOpenForDeparture()
                            && (pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1) <= calendarAdapter.getCount() - 1) {
                        calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).setCellType("1");
                        selectedEndDate = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj();
                        selectedDate = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj().getTime();
                        cellSelectedPosEnd = pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1;
                        String dateStr = appendSuffix(String.valueOf(calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj().getDate())) + appendMonth(calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1).getDateObj());
                        txtCheckoutDate.setText(Html.fromHtml(dateStr));
                        txtCheckoutDate.setVisibility(VISIBLE);
                        txtCheckoutAddDate.setVisibility(GONE);
                        txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                        txtNoOfNights.setVisibility(VISIBLE);
                        endDateData = calendarAdapter.getItem(pos + Constants.MIN_DAYS_FOR_CM_DEAL - 1);
                        tempCellSelectedPos = -1;
                        if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                            setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                            initiateProductDataReqChannel(calendarAdapter.getItem(pos + (Constants.MIN_DAYS_FOR_CM_DEAL - 1)), true,
                                    CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                    CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                        }
                    }
                }

                if (selectedStartDate != null && selectedEndDate == null) {
                    // With a minimum above one night, listTempCellSelectedPos gets the cells the
                    // minimum stay covers: check-in at 5 with minimum 3 and enough days left gives
                    // 6, 7 and 8, while too few days left gives every cell after the check-in.
                    if (Constants.MIN_DAYS_FOR_CM_DEAL > 1) {
                        try {
                            if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                if ((int) diffInDays(selectedStartDate, CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getEndDate())) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                    listTempCellSelectedPos.clear();
                                    for (int hh = cellSelectedPosStart + 1; hh <= cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL; hh++) {
                                        listTempCellSelectedPos.add(hh);
                                    }
                                } else {
                                    listTempCellSelectedPos.clear();
                                    for (int hh = cellSelectedPosStart + 1; hh < calendarAdapter.getCount(); hh++) {
                                        listTempCellSelectedPos.add(hh);
                                    }
                                }
                            } else {
                                // With the check-in in an earlier month, the cells up to and
                                // including check-in + minimum days are marked when that date
                                // falls in this month; otherwise none are.
                                Calendar c = Calendar.getInstance();
                                c.setTime(selectedStartDate);
                                c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                                Date dateToCheck = c.getTime();
                                if (checkDateIsBetweenTwoDates(dateToCheck, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                    listTempCellSelectedPos.clear();
                                    for (int hh = 0; hh < calendarAdapter.getCount(); hh++) {
                                        if (isDateBefore(dateToCheck, calendarAdapter.getItem(hh).getDateObj()) || dateToCheck.equals(calendarAdapter.getItem(hh).getDateObj())) {
                                            listTempCellSelectedPos.add(hh);
                                        }
                                    }
                                } else {
                                    listTempCellSelectedPos.clear();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // With a maximum stay, cells beyond it become "4": check-in at position 3 with
                // maximum 5 blocks 9 onward and leaves 4 to 8 open. Next is hidden when the month
                // end lies at or beyond the maximum.
                if (selectedStartDate != null && selectedEndDate == null && Constants.MAX_DAYS_FOR_CM_DEAL > 0) {
                    try {
                        if (checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                            if ((int) diffInDays(selectedStartDate, CalendarConstants.sdf_ddMMyyyy.parse(currentMonthDataHolder.getEndDate())) >= Constants.MAX_DAYS_FOR_CM_DEAL) {
                                if (currentMonthDataHolder.isShowNextMonth()) {
                                    btnNext.setVisibility(INVISIBLE);
                                }
                                for (int hh = cellSelectedPosStart + 1 + Constants.MAX_DAYS_FOR_CM_DEAL; hh < calendarAdapter.getCount(); hh++) {
                                    calendarAdapter.getItem(hh).setCellType("4");
                                }
                            }
                        } else {
                            // With the check-in in an earlier month, each cell on or after
                            // check-in + maximum days becomes "4".
                            Calendar c = Calendar.getInstance();
                            c.setTime(selectedStartDate);
                            c.add(Calendar.DATE, Constants.MAX_DAYS_FOR_CM_DEAL);
                            Date dateToCheck = c.getTime();
                            if (checkDateIsBetweenTwoDates(dateToCheck, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                                for (int hh = 0; hh < calendarAdapter.getCount(); hh++) {
                                    if (!isDateBefore(dateToCheck, calendarAdapter.getItem(hh).getDateObj()) || dateToCheck.equals(calendarAdapter.getItem(hh).getDateObj())) {
                                        calendarAdapter.getItem(hh).setCellType("4");
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                // A check-in on the last day of its month with no next month to show gets its
                // check-out set directly to check-in + minimum days, a date outside the grid.
                Calendar cal = Calendar.getInstance();
                cal.setTime(selectedStartDate);
                int maxDateOfMonth = cal.getActualMaximum(Calendar.DATE);

                if (selectedStartDate != null && selectedStartDate.getDate() == maxDateOfMonth && !currentMonthDataHolder.isShowNextMonth()) {
                    Date date2 = calendarAdapter.getItem(cellSelectedPosStart).getDateObj();
                    Calendar c = Calendar.getInstance();
                    c.setTime(date2);
                    c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                    selectedEndDate = c.getTime();
                    selectedDate = c.getTime().getTime();
                    String dateStr = appendSuffix(String.valueOf(c.getTime().getDate())) + appendMonth(c.getTime());
                    txtCheckoutDate.setText(Html.fromHtml(dateStr));
                    txtCheckoutDate.setVisibility(VISIBLE);
                    txtCheckoutAddDate.setVisibility(GONE);
                    txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                    txtNoOfNights.setVisibility(VISIBLE);
                    tempCellSelectedPos = -1;
                    initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart), true,
                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                }

                if (selectedStartDate != null) {
                    // Equal minimum and maximum fix the stay length, so the check-out is set at
                    // once to check-in + that many days, read from the grid when inside it and
                    // computed with Calendar otherwise.
                    if (Constants.MIN_DAYS_FOR_CM_DEAL > 0 && Constants.MAX_DAYS_FOR_CM_DEAL > 0) {
                        if (Constants.MAX_DAYS_FOR_CM_DEAL == Constants.MIN_DAYS_FOR_CM_DEAL) {
                            if (cellSelectedPosStart + (Constants.MIN_DAYS_FOR_CM_DEAL - 1) < calendarAdapter.getCount() - 1) {
                                selectedEndDate = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj();
                                selectedDate = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj().getTime();
                                cellSelectedPosEnd = cellSelectedPosStart + (Constants.MIN_DAYS_FOR_CM_DEAL - 1);
                                String dateStr = appendSuffix(String.valueOf(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj().getDate())) + appendMonth(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL).getDateObj());
                                txtCheckoutDate.setText(Html.fromHtml(dateStr));
                                txtCheckoutDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setVisibility(GONE);
                                txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setVisibility(VISIBLE);
                                endDateData = calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL);
                                tempCellSelectedPos = -1;
                                if ((int) diffInDays(selectedStartDate, selectedEndDate) >= Constants.MIN_DAYS_FOR_CM_DEAL) {
                                    setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                    initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart + Constants.MIN_DAYS_FOR_CM_DEAL), true,
                                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                            CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                                }

                            } else {
                                Date date2 = calendarAdapter.getItem(cellSelectedPosStart).getDateObj();
                                Calendar c = Calendar.getInstance();
                                c.setTime(date2);
                                c.add(Calendar.DATE, Constants.MIN_DAYS_FOR_CM_DEAL);
                                selectedEndDate = c.getTime();
                                selectedDate = c.getTime().getTime();
                                String dateStr = appendSuffix(String.valueOf(c.getTime().getDate())) + appendMonth(c.getTime());
                                txtCheckoutDate.setText(Html.fromHtml(dateStr));
                                txtCheckoutDate.setVisibility(VISIBLE);
                                txtCheckoutAddDate.setVisibility(GONE);
                                txtNoOfNights.setText(getNumberOfNightString(selectedStartDate, selectedEndDate));
                                txtNoOfNights.setVisibility(VISIBLE);
                                tempCellSelectedPos = -1;
                                setSelectionRangeChannelManager((int) diffInDays(selectedStartDate, selectedEndDate));
                                initiateProductDataReqChannel(calendarAdapter.getItem(cellSelectedPosStart), true,
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedStartDate),
                                        CalendarConstants.sdf_dd_MM_yyyy.format(selectedEndDate));
                            }
                        }
                    }
                }

                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Calculate diff between dates
     * */
    private long diffInDays(Date today, Date futureDate) {
        Calendar futureCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        futureCal.setTime(futureDate);
        // Whole days between the two instants, truncated toward zero by TimeUnit: exactly 72 hours
        // gives 3 and 71 hours gives 2, and a reversed pair gives a negative count.
        long diff = (futureDate.getTime() - today.getTime());
        long dayCount = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return dayCount;
    }

    /**
     * Prefers the listener's custom dialog; a non-cancelable ProgressDialog is built and shown
     * here only when the listener supplies none. This method does not show the custom dialog
     * itself.
     */
    private void enableSingleProgressScenario() {
        if (productSelectionListener != null) {
            customDialog = productSelectionListener.getCustomProgressDialog();
        }
        if (customDialog == null) {
            progressDialog = new ProgressDialog(ctContext);
            progressDialog.setMessage(ctContext.getResources().getString(R.string.progress_msg));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Both references are nulled after closing, so setProgressBar can open a new dialog next time.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    /**
     * :returns currently selectedProductDataHolder
     */
    public ProductDataHolder getSelectedProductData() {
        // The product is returned only while a selection is being retained; otherwise callers get
        // null even when a product is stored.
        if (isRetainLastSelection) {
            return selectedProductData;
        } else {
            return null;
        }
    }

    /**
     * Sets current SelectedProductDataHolder
     *
     * @param selectedProductData the selected product
     */
    public void setSelectedProductData(ProductDataHolder selectedProductData) {
        // Dynamic deals also log a product click to both analytics trackers.
        this.selectedProductData = selectedProductData;
        if (isDynamicTravelDeal) {
            OmnitureTrackingManager.getInstance().trackCustomLinks(ctContext, "cm_product_click", null);
            FirebaseAnalytics ansFirebaseAnalytics = FirebaseAnalytics.getInstance(ctContext);
            ansFirebaseAnalytics.logEvent("cm_product_click", null);
        }
    }

    public void setIsRetainLastSelection(boolean isRetainLastSelection) {
        // True makes month responses and getView restore the cell matching selectedCellDataHolder.
        this.isRetainLastSelection = isRetainLastSelection;
    }

    public void setCurrencyType(String currencyType, Context context) {
        // Resolves the symbol through Utils.getCurrencyType into the static field; call it before
        // assignAdminFee and the flight prices read it.
        currencySymbol = Utils.getCurrencyType(currencyType, context);
    }

    public void setAdminFee() {
        assignAdminFee();
    }

    /**
     * A deal fee that is set and above 0 makes the products show prices including the fee, and
     * shows the estimated fee line.
     */
    private void assignAdminFee() {
        // Reads the selected deal from the DataStore singleton. The fee counts when its text
        // parses to a number above 0, so "2.50" shows the line and "0" hides it; non-numeric text
        // throws NumberFormatException from Float.parseFloat.
        Deal deal = DataStore.getInstance().getSelectedDeal();
        isContainAdminFee = deal != null && !TextUtils.isEmpty(deal.getAdminFee()) && Float.parseFloat(deal.getAdminFee()) > 0;
        if (isContainAdminFee) {
            admin_fee_text.setText(ctContext.getString(R.string.admin_fee_text_estimated, currencySymbol + Utils.roundCheckout(Float.parseFloat(deal.getAdminFee()))));
        }
        admin_fee_text.setVisibility(isContainAdminFee ? VISIBLE : GONE);
    }

    /**
     * Shows a blocking progress dialog while the caller's basket and checkout requests run.
     */
    public void setProgressBar(boolean show) {
        // Hiding closes any dialog; showing opens one only when none exists, so repeated calls do
        // not stack dialogs.
        if (!show) {
            closeProgressDialog();
        } else if (progressDialog == null && customDialog == null) {
            enableSingleProgressScenario();
        }
    }

    /**
     * The date range (dd-MM-yyyy) of the month data the caller is about to show.
     */
    private String monthStartDate, monthEndDate;

    public void setStartAndEndDates(String startDate, String endDate) {
        monthStartDate = startDate;
        monthEndDate = endDate;
    }

    /**
     * Static, so it can be read without an instance.
     */
    public static String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns the current month data with the latest selection stored in it.
     */
    public MonthDataHolder getCurrentMonthDataHolder() {
        // Writes the selection into the month object before returning it, so the month carries
        // what updateCalendarWithExisting needs to restore it; the month object itself is
        // returned.
        currentMonthDataHolder.setSelectedCellData(selectedCellDataHolder);
        currentMonthDataHolder.setSelCellSelectedPos(cellSelectedPos);
        currentMonthDataHolder.setSelPreviousSelectedCells(previousSelectedCells);
        currentMonthDataHolder.setSelPrevSelectedCell(prevSelectedCell);
        currentMonthDataHolder.setSelectedDate(selectedDate);
        return currentMonthDataHolder;
    }

    /**
     * Restores a selection stored by getCurrentMonthDataHolder and redraws the month with
     * isRetainLastSelection true, so getView reselects the matching cell and, for regular deals,
     * requests its products again.
     */
    public void updateCalendarWithExisting(MonthDataHolder monthDataHolder) {
        isRetainLastSelection = true;
        /*Selected data will be set in this*/
        selectedCellDataHolder = monthDataHolder.getSelectedCellData();
        selectedProductData = monthDataHolder.getSelectedProductData();
        cellSelectedPos = monthDataHolder.getSelCellSelectedPos();
        /* the previous selected cells which will be highlighted */
        previousSelectedCells = monthDataHolder.getSelPreviousSelectedCells();
        /*Previous Cell which is used in low price if first cell is selected in calendar*/
        prevSelectedCell = monthDataHolder.getSelPrevSelectedCell();
        selectedDate = monthDataHolder.getSelectedDate();
        this.updateCalendar(monthDataHolder);
    }

    /**
     * Sets whether the calendar is shown for a day event.
     *
     * @param isDayEvent true means day event, false means CM product.
     */
    public void setIsDayEvent(boolean isDayEvent) {
        // updateCalendar calls this for every month, so each month overrides the value.
        this.isDayEvent = isDayEvent;
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImageView;
    }

    public void setSelectedViewHolder(CalendarProductAdapter.ViewHolder selectedViewHolder) {
        // Set by the caller to the chosen product row; proceed reads its quantity and save price.
        this.selectedViewHolder = selectedViewHolder;
    }

    public void setIsDepositAvailable(boolean isDepositAvailable) {
        this.isDepositAvailable = isDepositAvailable;
    }

    public boolean isDepositAvailable() {
        return isDepositAvailable;
    }

    public void setSocialCueText(String urgencyText, String reassuranceText) {
        // Only stores the texts; showSocialCueValues applies them.
        this.urgencyText = urgencyText;
        this.reassuranceText = reassuranceText;
    }

    public void handleGiftButtonVisibility(boolean show) {
        if (null != giveAsGift) {
            giveAsGift.setVisibility(show ? VISIBLE : GONE);
        }
    }
    /**
     * Cheapest flight from onDataReceived, its id later replaced by the matching id from the full
     * flight list; setSelectedFlight compares against it.
     */
    public FlightList cheapestFlightData;
    public TextView includeFlightText;
    public TextView outBoundDate;
    public TextView detailsOutboundDepartureTime;
    public TextView detailsOutboundArrivalTime;
    public TextView detailsInboundDepartureTime;
    public TextView detailsInboundArrivalTime;
    public TextView detailsInboundArrivalAirport;
    public TextView detailsInboundDepartureAirport;
    public TextView detailsoutBoundDate;
    public TextView detailsInBoundDate;
    public TextView detailsOutboundDepartureAirport;
    public TextView detailsOutboundArrivalAirport;
    public TextView pricePerPersonText;
    /**
     * Flight times arrive as "yyyy-MM-dd HH:mm" and are shown as a dd/MM/yyyy date and an HH:mm
     * time.
     */
    private String fromDateFormat = "yyyy-MM-dd HH:mm";
    private String toTimeFormat = "HH:mm";
    private String selectedFlightDateFormat = "dd/MM/yyyy";
    /**
     * airportList is the airport spinner's list including the LON entry; nightList holds the
     * column items of the product display.
     */
    private List<Items> airportList;
    private List<Items> nightList;
    public TextView useOriginalText;
    /**
     * Departure airport query fragment built by getSelectedBookingParams and reused for the full
     * flight list request.
     */
    private String flightDepartureAirportData;
    /**
     * Last booking parameters built; getSelectedBookingParams returns this value again when
     * building fails.
     */
    public String selectedBookingParams;
    private FlightList selectedAlternateFlight;
    public TextView detailsInboundFlightNumber;
    public TextView detailsOutboundFlightNumber;

    /**
     * Cheapest-flight result. With a flight, checkout is enabled, its id is set to 0 until the
     * full list is matched, the flight is shown and the full list is requested; without one,
     * checkout is disabled and the no-flight block appears.
     */
    @Override
    public void onDataReceived(FlightList flightList) {
        useOriginalText.setVisibility(GONE);
        noFlightDataLyt.setVisibility(View.GONE);
        if (flightList != null) {
            checkOutBtn.setEnabled(true);
            giveAsGift.setEnabled(true);

            includeFlightText.setText(getResources().getString(R.string.included_flight_text));
            cheapestFlightData = flightList;
            cheapestFlightData.setId(0);
            // The price shown is the first product's whole-number price from the day response,
            // prefixed by a space and the currency symbol.
            pricePerPersonText.setText(" " + currencySymbol + cellProductPrice);
            assignCheapestFlightUi(flightList);
            cyfFlightParentLyt.setVisibility(View.VISIBLE);
            // The full flight list request needs the departure airports, product id and date; when
            // any is empty the alternate button is disabled instead.
            if (!TextUtils.isEmpty(flightDepartureAirportData) && !TextUtils.isEmpty(cellProductId) && !TextUtils.isEmpty(flightSelectedDate)) {
                FlightListController.getInstance(ctContext).setFlightListener(this).executeFlightListTask(flightSelectedDate, cellProductId, flightDepartureAirportData);
            } else {
                alternateFlightBtn.setEnabled(false);
            }
        } else {
            ((CalendarActivity) ctContext).hideProgressDailog();
            checkOutBtn.setEnabled(false);
            giveAsGift.setEnabled(false);
            cyfFlightParentLyt.setVisibility(GONE);
            noFlightDataLyt.setVisibility(View.VISIBLE);
        }
        // Scrolls so the products sit under the calendar whatever the result.
        scrollToViewPosition();

    }


    /**
     * Fills the summary and the expanded details for both legs. The return leg shows the outbound
     * airports swapped: the departure airport appears as the return arrival and the arrival
     * airport as the return departure. The details panel starts collapsed.
     */
    private void assignCheapestFlightUi(FlightList flightList) {

        selectedFlight = flightList;

        if (flightList != null) {
            moreDetailsLayout.setVisibility(GONE);

            moreDetails.setText("More Details");
            if (flightList.getDepartureAirport() != null && flightList.getDepartureAirport().getCode() != null) {
                outboundDepartureCode.setText(flightList.getDepartureAirport().getCode());
                inBoundArrivalCode.setText(flightList.getDepartureAirport().getCode());
                if (flightList.getDepartureAirport().getName() != null) {
                    detailsOutboundDepartureAirport.setText(flightList.getDepartureAirport().getCode() + " " + flightList.getDepartureAirport().getName());
                    detailsInboundArrivalAirport.setText(flightList.getDepartureAirport().getCode() + " " + flightList.getDepartureAirport().getName());

                }
            }
            if (flightList.getArrivalAirport() != null && flightList.getArrivalAirport().getCode() != null) {
                outBoundArrivalCode.setText(flightList.getArrivalAirport().getCode());
                inBoundDepartureCode.setText(flightList.getArrivalAirport().getCode());
                if (flightList.getArrivalAirport().getName() != null) {
                    detailsOutboundArrivalAirport.setText(flightList.getArrivalAirport().getCode() + " " + flightList.getArrivalAirport().getName());
                    detailsInboundDepartureAirport.setText(flightList.getArrivalAirport().getCode() + " " + flightList.getArrivalAirport().getName());
                }
            }
            if (flightList.getInboundJourney() != null) {
                if (flightList.getInboundJourney().getDepartureTime() != null) {

                    String inboundPickUpDate = Utils.convertGivenDateFormat(flightList.getInboundJourney().getDepartureTime(), fromDateFormat, selectedFlightDateFormat);
                    inBoundDate.setText(inboundPickUpDate);
                    detailsInBoundDate.setText(inboundPickUpDate);

                    String inboundPickUpTime = Utils.convertGivenDateFormat(flightList.getInboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);

                    detailsInboundDepartureTime.setText(inboundPickUpTime);
                    inBoundDepartureTime.setText(inboundPickUpTime);

                }
                if (flightList.getInboundJourney().getArrivalTime() != null) {
                    String arrivalTime = Utils.convertGivenDateFormat(flightList.getInboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);

                    detailsInboundArrivalTime.setText(arrivalTime);
                    inBoundArrivalTime.setText(arrivalTime);
                }
                // The flight number shown joins the airline text and the number with no separator,
                // so airline "AB" and number "123" show "AB123".
                String inboundFlightNumber = null;
                if (flightList.getInboundJourney().getAirline() != null) {
                    inboundFlightNumber = flightList.getInboundJourney().getAirline();
                }
                if (flightList.getInboundJourney().getFlightNumber() != null) {
                    inboundFlightNumber += flightList.getInboundJourney().getFlightNumber();
                }
                if (inboundFlightNumber != null) {
                    detailsInboundFlightNumber.setText(inboundFlightNumber);
                }

            }
            if (flightList.getOutboundJourney() != null) {
                if (flightList.getOutboundJourney().getDepartureTime() != null) {
                    String outboundPickupDateFormat = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getDepartureTime(), fromDateFormat, selectedFlightDateFormat);
                    outBoundDate.setText(outboundPickupDateFormat);
                    detailsoutBoundDate.setText(outboundPickupDateFormat);

                    String outboundPickUpTime = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getDepartureTime(), fromDateFormat, toTimeFormat);
                    detailsOutboundDepartureTime.setText(outboundPickUpTime);
                    outboundDepartureTime.setText(outboundPickUpTime);
                }
                if (flightList.getOutboundJourney().getArrivalTime() != null) {
                    String arrivalTime = Utils.convertGivenDateFormat(flightList.getOutboundJourney().getArrivalTime(), fromDateFormat, toTimeFormat);

                    detailsOutboundArrivalTime.setText(arrivalTime);
                    outBoundArrivalTime.setText(arrivalTime);
                }

                String outboundFlightNumber=null;
                if (flightList.getOutboundJourney().getAirline() != null) {

                    outboundFlightNumber = flightList.getOutboundJourney().getAirline();

                }
                if (flightList.getOutboundJourney().getFlightNumber() != null) {
                    outboundFlightNumber += flightList.getOutboundJourney().getFlightNumber();
                }
                if (outboundFlightNumber != null) {
                    detailsOutboundFlightNumber.setText(outboundFlightNumber);
                }


            }
        }
        // Airline logos for both legs load through Picasso from the flight numbers, with the
        // placeholder shown while loading and on error.
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getOutboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(outBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getInboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(inBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getInboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsInBoundFlightLogo);
        Picasso.with(ctContext).load(Utils.getFlightLogo((flightList.getOutboundJourney().getFlightNumber()))).placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background).into(detailsOutBoundFlightLogo);

        // The toggle flips the details panel and its label between More Details and Less Details.
        moreDetails.setOnClickListener(view -> {
            if (moreDetailsLayout.getVisibility() == VISIBLE) {
                moreDetailsLayout.setVisibility(GONE);
                moreDetails.setText("More Details");
            } else {
                moreDetailsLayout.setVisibility(View.VISIBLE);
                moreDetails.setText("Less Details");
            }
        });
    }

    /**
     * Cheapest-flight failure: hides the flight block, shows the no-flight block and disables both
     * checkout buttons.
     */
    @Override
    public void onDataFailed() {
        ((CalendarActivity) ctContext).hideProgressDailog();
        cyfFlightParentLyt.setVisibility(GONE);
        noFlightDataLyt.setVisibility(View.VISIBLE);
        checkOutBtn.setEnabled(false);
        giveAsGift.setEnabled(false);
        scrollToViewPosition();

    }

    /**
     * Finds the cheapest flight in the full list by comparing flight numbers and departure and
     * arrival times of both legs, ignoring case, and copies that entry's id to cheapestFlightData
     * and selectedFlightId. Without a match both stay 0; any response enables the alternate button
     * and a null one disables it.
     */
    @Override
    public void onFlightDataReceived(FlightListResponse flightListResponse) {
        selectedFlightId = 0;
        ((CalendarActivity) ctContext).hideProgressDailog();
        try {
            if (flightListResponse != null) {
                if (flightListResponse.getFlights() != null) {
                    for (int i = 0; i < flightListResponse.getFlights().size(); i++) {
                        OutAndInBoundJourney outAndInBoundJourney = flightListResponse.getFlights().get(i).getOutboundJourney();
                        OutAndInBoundJourney inAndOutboundJourney = flightListResponse.getFlights().get(i).getInboundJourney();
                        OutAndInBoundJourney outAndInBoundJourney2 = cheapestFlightData.getOutboundJourney();
                        OutAndInBoundJourney inBoundJourney2 = cheapestFlightData.getInboundJourney();
                        // All six fields must match; a null field in an entry throws, and the
                        // catch sets both ids back to 0.
                        if (outAndInBoundJourney.getFlightNumber().equalsIgnoreCase(outAndInBoundJourney2.getFlightNumber())
                                && outAndInBoundJourney.getDepartureTime().equalsIgnoreCase((outAndInBoundJourney2.getDepartureTime()))
                                && inAndOutboundJourney.getFlightNumber().equalsIgnoreCase(inBoundJourney2.getFlightNumber())
                                && inAndOutboundJourney.getDepartureTime().equalsIgnoreCase(inBoundJourney2.getDepartureTime())
                                && inAndOutboundJourney.getArrivalTime().equalsIgnoreCase(inBoundJourney2.getArrivalTime())
                                && outAndInBoundJourney.getArrivalTime().equalsIgnoreCase(outAndInBoundJourney2.getArrivalTime())) {
                            cheapestFlightData.setId(flightListResponse.getFlights().get(i).getId());
                            selectedFlightId = flightListResponse.getFlights().get(i).getId();
                        }
                    }

                }
                alternateFlightBtn.setEnabled(true);

            } else {
                alternateFlightBtn.setEnabled(false);

            }
        } catch (Exception e) {
            cheapestFlightData.setId(0);
            selectedFlightId = 0;
        }

    }

    @Override
    public void onFlightDataFailed() {
        ((CalendarActivity) ctContext).hideProgressDailog();
        alternateFlightBtn.setEnabled(true);
    }

    /**
     * A flight picked in the alternate dialog replaces the shown flight; a null pick is ignored.
     */
    @Override
    public void onAlternateFlightClick(FlightList flightList) {
        if (flightList != null) {
            setSelectedFlight(flightList);
        }
    }

    /**
     * Fills the airport, night and passenger spinners: airports from the product display's row
     * items, nights from its column items and passengers from the passenger_array resource. The
     * first night and first passenger entries become the defaults.
     */
    public void setFlightSpinner(ProductDisplay productDisplay) {

        if (productDisplay != null && productDisplay.getRow() != null) {
            setAirportSpinner(productDisplay.getRow().getItems());
        }
        if (productDisplay != null && productDisplay.getColumn() != null) {
            nightList = productDisplay.getColumn().getItems();
            // The night list must not be empty, since its first header becomes the default.
            selectedNights = nightList.get(0).getHeader();
            setNightSpinner(productDisplay.getColumn().getItems());
        }
        String[] stringArray = getResources().getStringArray(R.array.passenger_array);
        setPassengerSpinner(stringArray);
        // Passenger labels must contain "passengers", as getPassengerValueFromPosition requires.
        selectedPassengerValue = getPassengerValueFromPosition(stringArray[0]);
    }

    /**
     * The LON entry is inserted at index 0 of the caller's own list, which airportList then refers
     * to; it becomes the default airport unless one is already chosen.
     */
    private void setAirportSpinner(List<Items> headerList) {
        airportList = new ArrayList<>();
        List<String> passengerSpinnerList = new ArrayList<String>();
        Items item = new Items();
        item.setHeader("LON:Any London");
        headerList.add(0, item);
        airportList = headerList;
        if (selectedAirport == null)
            selectedAirport = getSelectedAirportFromPosition(headerList.get(0).getHeader());
        for (Items items : headerList) {
            passengerSpinnerList.add(items.getHeader());
        }


        // A new view is inflated for every row and dropdown item; dropdown rows get 20 px margins
        // and all text is black.
        ArrayAdapter<String> passengerAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, passengerSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                if (position < passengerSpinnerList.size()) {
                    headerTextView.setText(passengerSpinnerList.get(position));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(passengerSpinnerList.get(position));
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        passengerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        airportSpinner.setAdapter(passengerAdapter);


    }

    /**
     * Same adapter pattern as the airport spinner, over the night headers.
     */
    private void setNightSpinner(List<Items> nightHeadeList) {
        final List<String> nightSpinnerList = new ArrayList<String>();

        for (Items items : nightHeadeList) {
            nightSpinnerList.add(items.getHeader());
        }

        ArrayAdapter<String> nightAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, nightSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                if (position < nightSpinnerList.size()) {
                    headerTextView.setText(nightSpinnerList.get(position));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(nightSpinnerList.get(position));
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        nightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        nightSpinner.setAdapter(nightAdapter);
    }


    /**
     * Same adapter pattern again, over the passenger_array labels.
     */
    private void setPassengerSpinner(String[] stringArray) {

        // Creating adapter for spinner
        final String[] passengerSpinnerList = stringArray;
        ArrayAdapter<String> passengerAdapter = new ArrayAdapter<String>(ctContext, android.R.layout.simple_spinner_item, passengerSpinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getDisplayView(position, parent, false);
            }

            public View getDisplayView(int position, ViewGroup parent, boolean isDropDown) {

                final LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                if (position < passengerSpinnerList.length) {
                    headerTextView.setText(passengerSpinnerList[position]);
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return getCustomView(position, parent, true);
            }

            public View getCustomView(final int position, ViewGroup parent, boolean isDopdown) {
                LayoutInflater inflater = LayoutInflater.from(ctContext);
                View view = inflater.inflate(R.layout.spinner_layout, parent, false);
                TextView headerTextView = view.findViewById(com.facebook.R.id.text);
                headerTextView.setText(passengerSpinnerList[position]);
                headerTextView.setTextColor(Color.parseColor("#000000"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                params.setMargins(20, 20, 20, 20);
                headerTextView.setLayoutParams(params);
                return view;
            }
        };

        // Drop down layout style
        passengerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        passengerSpinner.setAdapter(passengerAdapter);
    }

    /**
     * "3 passengers" gives "3"; a label without "passengers" makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String getPassengerValueFromPosition(String value) {
        Log.e("TAG", "getPassengerValueFromPosition: " + value);
        String substring = value.substring(0, value.indexOf("passengers"));
        return substring != null ? substring.trim() : "2";
    }

    /**
     * Keeps the code before the first ':', so "ABC:Some name" gives "ABC"; the text must contain
     * ':'.
     */
    private String getSelectedAirportFromPosition(String airPort) {
        return airPort.substring(0, airPort.indexOf(":"));
    }

    /**
     * Builds "quantity=<passengers>&departureAirport=<code>&nights=<nights>" from the spinner
     * choices. For LON it adds one departureAirport parameter for each list entry whose code
     * appears in london_code_array; any other code gives a single one. An exception keeps the
     * previous value as the result.
     */
    public String getSelectedBookingParams() {
        try {
            String[] stringArray = getResources().getStringArray(R.array.london_code_array);

            String departureAirport = "";
            if (!TextUtils.isEmpty(selectedAirport) && selectedAirport.equalsIgnoreCase("LON")) {
                for (Items items : airportList) {
                    String selectedAirport = items.getHeader().substring(0, items.getHeader().indexOf(":"));
                    if (Arrays.asList(stringArray).contains(selectedAirport))
                        departureAirport += "&departureAirport=" + items.getHeader().substring(0, items.getHeader().indexOf(":"));
                }
            } else {
                departureAirport = "&departureAirport=" + selectedAirport;
            }
            // Stored for the full flight list request in onDataReceived.
            flightDepartureAirportData = departureAirport;
            selectedBookingParams = "quantity=" + selectedPassengerValue
                    + departureAirport
                    + "&nights=" + selectedNights;
            Log.d("CYF", "getSelectedBookingParams: " + selectedBookingParams);
        } catch (Exception e) {

        }
        return selectedBookingParams;
    }

    /**
     * Switches the shown flight. A flight other than the cheapest adds its price difference to the
     * per-person price and shows the use-original link; the cheapest restores the base price.
     * Example: base 49 with a difference of 20 shows 69.
     */
    public void setSelectedFlight(FlightList flightList) {
        selectedFlightId = flightList.getId();
        selectedAlternateFlight = flightList;

        if (selectedFlightId != cheapestFlightData.getId()) {
            useOriginalText.setVisibility(VISIBLE);
            int price = cellProductPrice + flightList.getPriceDiff();
            pricePerPersonText.setText(" " + currencySymbol + price);
            includeFlightText.setText(getResources().getString(R.string.choosen_flight_text));
        } else {
            useOriginalText.setVisibility(GONE);
            includeFlightText.setText(getResources().getString(R.string.included_flight_text));
            pricePerPersonText.setText(" " + currencySymbol + cellProductPrice);
        }
        assignCheapestFlightUi(selectedAlternateFlight);
        calculatePriceDiff(flightList);
    }
    /**
     * Kept from the last setUpToolTip call.
     */
    private WindowManager mWindowManager;
    private Tooltip.Builder builder;
    /**
     * Stores the flight's price difference on the product of this day whose voucher id matches the
     * chosen product, then refreshes the isCyfDeal adapter's price text with the whole list. Needs
     * selectedProductData, cellProductList and cyfProductAdapter to be set.
     */
    public void calculatePriceDiff(FlightList flightList) {
        ArrayList<ProductDataHolder> list = new ArrayList<>();
        for (ProductDataHolder cellProductData : cellProductList) {
            if (selectedProductData.getVoucherProductId().equalsIgnoreCase(cellProductData.getVoucherProductId())) {
                cellProductData.setFlightPriceDiff(flightList.getPriceDiff());
            }
            list.add(cellProductData);
        }
        cyfProductAdapter.updatePriceNowText(list);
    }

    /**
     * Copies the price difference, both airports and both legs into the Flights object attached at
     * checkout.
     */
    private Flights getFlightData(FlightList item) {
        Flights flights = new Flights();
        flights.setPriceDiff(item.getPriceDiff());
        flights.setArrivalAirport(item.getArrivalAirport());
        flights.setDepartureAirport(item.getDepartureAirport());
        flights.setInbound(item.getInboundJourney());
        flights.setOutbound(item.getOutboundJourney());
        return flights;
    }

    /**
     * Example: a list at y 1200 under a 60 px step label scrolls the page to 1090.
     */
    private void scrollToViewPosition() {
        //When we select a date scroll up the screen so that the price card is placed just below the calendar
            getParentScrollView().postDelayed(() -> getParentScrollView().smoothScrollTo(0, (int) productsListView.getY() - txtStep2.getHeight() -50), 100);
    }

    public boolean isDynamicTravelDeal() {
        return isDynamicTravelDeal;
    }
    public boolean isPricePerPersonDeal() {
        return isPricePerPersonDeal;
    }


    /**
     * Touches views, so it must run after inflation; the dynamic mode shows the check-in and
     * check-out boxes and switches the clear button to its channel-manager background.
     */
    public void setDynamicTravelDeal(boolean dynamicTravelDeal) {
        isDynamicTravelDeal = dynamicTravelDeal;
        if (isDynamicTravelDeal) {
            lytCheckinCheckoutCalender.setVisibility(View.VISIBLE);
            lytStep1.setBackgroundColor(ctContext.getResources().getColor(R.color.white_color));
            step1LytBottomDevider.setVisibility(View.INVISIBLE);
            lytCheckinCheckoutDivider.setVisibility(View.VISIBLE);
            clearSelectionBtn.setBackground(ctContext.getDrawable(R.drawable.clear_selection_bg_cm));
            initialCheckinCheckoutViewsVisibility();
        } else {
            lytCheckinCheckoutCalender.setVisibility(View.GONE);
        }
    }
    public void setPricePerPersonDeal(boolean pricePerPersonDeal) {
        isPricePerPersonDeal = pricePerPersonDeal;
    }
    /**
     * Blank check-in and check-out boxes with both add-date prompts; the check-out prompt stays
     * grey until a check-in is picked.
     */
    private void initialCheckinCheckoutViewsVisibility() {
        txtCheckinAddDate.setVisibility(View.VISIBLE);
        txtCheckoutAddDate.setVisibility(View.VISIBLE);
        txtCheckoutAddDate.setTextColor(ctContext.getResources().getColor(R.color.disabled_grey));
        txtCheckinDate.setText("");
        txtCheckinDate.setVisibility(View.GONE);
        txtCheckoutDate.setText("");
        txtCheckoutDate.setVisibility(View.GONE);

        imgRemoveNight.setVisibility(View.GONE);
        imgAddNight.setVisibility(View.GONE);
        txtNoOfNights.setText("");
        txtNoOfNights.setVisibility(View.GONE);
    }

    /**
     * Positions a tooltip below the view; its width is 1.8 times the screen width, so a 1080 px
     * screen asks for 1944 px.
     */
    private void setUpToolTip(View v, String tooltipMessage) {
        //Get the touched view location
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int tooltipWidth = (int) (displayMetrics.widthPixels * 1.8f);
        //Now init the tooltip
        builder = new Tooltip.Builder(v, R.style.TooltipForVIP)
                .setCancelable(true)
                .setDismissOnClick(true)
                .setCornerRadius(10)
                .setStrokeColor(getResources().getColor(R.color.raf_tooltip_border))
                .setStrokeWidth(3)
                .setBackgroundColor(getResources().getColor(R.color.raf_tooltip_bg))
                .setGravity(Gravity.BOTTOM)
                .setArrowWidth(60f)
                .setArrowHeight(60f)
                .setArrow(getResources().getDrawable(R.drawable.tooltip_up_arrow_raf))
                .setFocusable(true)
                .setWidth(tooltipWidth)
                .setText(tooltipMessage)
                .setTextSize(12)
                .setTextColor(getResources().getColor(R.color.raf_tooltip_border))
                .setTextGravity(Gravity.CENTER)
                .isCMDeal(true);

        builder.show();

    }

    /**
     * 1 gives "1 night", 3 gives "3 nights" and 0 gives "0 night".
     */
    private String getNumberOfNightString(Date selectedDate, Date clickDateString) {
        int nightCount = (int) diffInDays(selectedDate, clickDateString);
        return nightCount > 1 ? nightCount + " nights" : nightCount + " night";
    }

    private boolean isSoldOutPresentInRange(long selectedDate, long clickDateString) {
          return false;
    }

    private boolean isSoldOutPresentInRangeForChannelManagerDeal(){
        return true;
    }

    /**
     * Binds each day of the month grid. Every bind reads the selection fields of the enclosing
     * view and writes positions and the ViewHolder type back, so the grid must be redrawn after
     * any selection change for the painting to follow.
     */
    public class CalendarAdapter extends ArrayAdapter<CellDataHolder> {
        private LayoutInflater inflater;
        /**
         * Set once this adapter has started a product request while restoring a selection, so
         * binding the last cell no longer closes the progress dialog.
         */
        private boolean isProductDataRequested;

        public CalendarAdapter(Context context, ArrayList<CellDataHolder> months) {
            super(context, R.layout.calendar_day_layout, months);
            inflater = LayoutInflater.from(context);
        }

        /*
         * Holds the views and the type of a single calendar cell.
         */
        public class ViewHolder {

            /**
             * cellType is the display type getView assigns, which differs from the data's type for
             * days of neighbouring months ("5", "6" or "7"); the click and repaint code read this
             * one.
             */
            public TextView tViewDate, tView1, tView2;
            public String cellType;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // fetchMinPrice is called on every bind, with the dynamic flag.
            final CellDataHolder item = getItem(position);
            item.fetchMinPrice(ctContext, isDynamicTravelDeal);
            // Recorded for changeTextViewColor's type "8" check during this bind.
            cellItemPos = position;

            // Date.getMonth is 0-based, matching currentMonth.
            int month = item.getDateObj().getMonth();

            /* boolean to hold whether cell item is visible/invisible */
            boolean disableState = false;

            // Views are reused through the ViewHolder tag, so the branches below have to reset
            // whatever an earlier bind changed.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.calendar_day_layout, parent, false);

                viewHolder = new ViewHolder();
                viewHolder.tViewDate = (TextView) convertView.findViewById(R.id.date);
                viewHolder.tView1 = (TextView) convertView.findViewById(R.id.textview_1);
                viewHolder.tView2 = (TextView) convertView.findViewById(R.id.textview_2);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // For dynamic deals each bound view is recorded at its position; the list grows with
            // nulls so set always finds a slot.
            if (isDynamicTravelDeal) {
                convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                while (viewList.size() <= position) {
                    viewList.add(null);
                }
                viewList.set(position, convertView);
            } else {
                convertView.setBackgroundResource(R.drawable.normal_bg);
            }

            // Days outside the shown month get display types: "5" when that neighbouring month can
            // be shown and the day is not "3" or "4", otherwise "6" or "7" with the non-focus
            // look.
            if (month != currentMonth) {
                // Previous month days
                if ((month < currentMonth && item.getDateObj().getYear() == currentYear) ||
                        (month > currentMonth && item.getDateObj().getYear() < currentYear)) {
                    // With March shown, a February day of the same year counts as previous, and
                    // with January shown a December day of the year before does too.
                    if (currentMonthDataHolder.isShowPrevMonth() && !item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                        if (isDynamicTravelDeal) {
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg);
                        }
                        viewHolder.cellType = "5";
                    } else if (isDynamicTravelDeal && (currentMonthDataHolder.isShowPrevMonth() && item.getCellType().equalsIgnoreCase("8"))) {
                        if (selectedStartDate == null && selectedEndDate == null) {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                        } else if (selectedStartDate != null && selectedEndDate == null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                } else {
                                    item.setCellType("4");
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                }
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        }
                    } else if (isDynamicTravelDeal && (currentMonthDataHolder.isShowPrevMonth() && item.getCellType().equalsIgnoreCase("9"))) {
                        if (selectedStartDate != null && selectedEndDate == null) {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                            viewHolder.tViewDate.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                            viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        } else if (selectedStartDate != null && selectedEndDate != null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.nonfocus_bg);
                        viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                        if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                            viewHolder.cellType = "7";
                            // When the previous month cannot be shown, an unbookable day is
                            // blanked entirely.
                            disableState = currentMonthDataHolder.isShowPrevMonth() ? false : true;
                        } else {
                            viewHolder.cellType = "6";
                        }
                    }

                    // Next month days
                } else if ((month > currentMonth && item.getDateObj().getYear() == currentYear) ||
                        (month < currentMonth && item.getDateObj().getYear() > currentYear)) {
                    // Next-month days follow the same rules, with extra cases for dynamic deals
                    // whose cells the check-in logic retyped.
                    if (currentMonthDataHolder.isShowNextMonth() && !item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                        if (isDynamicTravelDeal) {
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg);
                        }
                        viewHolder.cellType = "5";
                    } else if (currentMonthDataHolder.isShowNextMonth() && item.getCellType().equalsIgnoreCase("4")) {
                        convertView.setBackgroundResource(R.drawable.disable_bg);
					} else if(isDynamicTravelDeal && (currentMonthDataHolder.isShowNextMonth() && item.getCellType().equalsIgnoreCase("8"))) {
                        if(selectedStartDate == null && selectedEndDate == null){
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                        } else if(selectedStartDate != null && selectedEndDate == null) {
                            if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                } else {
                                    item.setCellType("4");
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                }
                            } else {
                                changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            }
                        } else {
                            changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                            viewHolder.tView2.setVisibility(VISIBLE);
                            viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                        }
					} else if(isDynamicTravelDeal && (currentMonthDataHolder.isShowNextMonth() && !item.getCellType().equalsIgnoreCase("9"))) {
						if(selectedStartDate != null && selectedEndDate == null) {
							convertView.setBackgroundResource(R.drawable.disable_bg);
							viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
						} else if(selectedStartDate != null && selectedEndDate != null) {
							changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
							convertView.setBackgroundResource(R.drawable.normal_bg_cm);
							viewHolder.tView2.setVisibility(VISIBLE);
							viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
						}
                    } else if (isDynamicTravelDeal) {
                        if (!item.getCellType().equalsIgnoreCase("3") && !item.getCellType().equalsIgnoreCase("4")) {
                            if (item.getCellType().equalsIgnoreCase("4")) {
                                convertView.setBackgroundResource(R.drawable.disable_bg);
                            } else if (item.getCellType().equalsIgnoreCase("8")) {
                                if (selectedStartDate == null && selectedEndDate == null) {
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                } else if (selectedStartDate != null && selectedEndDate == null) {
                                    if (!isDateBefore(selectedStartDate, item.getDateObj())) {
                                        if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
                                            changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                            convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                            viewHolder.tView2.setVisibility(VISIBLE);
                                            viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                        } else {
                                            item.setCellType("4");
                                            convertView.setBackgroundResource(R.drawable.disable_bg);
                                        }
                                    } else {
                                        changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
                                        convertView.setBackgroundResource(R.drawable.disable_bg);
                                    }
                                } else {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                }
                            } else if (isDynamicTravelDeal && !item.getCellType().equalsIgnoreCase("9")) {
                                if (selectedStartDate != null && selectedEndDate == null) {
                                    convertView.setBackgroundResource(R.drawable.disable_bg);
                                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                                } else if (selectedStartDate != null && selectedEndDate != null) {
                                    changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                                    convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                                    viewHolder.tView2.setVisibility(VISIBLE);
                                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                                }
                            }
                        } else {
                            convertView.setBackgroundResource(R.drawable.disable_bg);
                            viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                            viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                            viewHolder.cellType = "5";
                        }
                    } else {
                        convertView.setBackgroundResource(R.drawable.nonfocus_bg);
                        viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                        viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                        if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                            viewHolder.cellType = "7";
                            disableState = currentMonthDataHolder.isShowNextMonth() ? false : true;
                        } else {
                            viewHolder.cellType = "6";
                        }
                    }
                }
            } else {
                // Days of the shown month keep the data's type as display type.
                viewHolder.cellType = item.getCellType();
                // for displaying current month available dates
                if (item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4")) {
                    convertView.setBackgroundResource(R.drawable.disable_bg);
                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_1_8sp));
                    viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp));
                } else if (isDynamicTravelDeal && item.getCellType().equalsIgnoreCase("8")) {
					if(selectedStartDate == null && selectedEndDate == null) {
						convertView.setBackgroundResource(R.drawable.disable_bg);
					} else if(selectedStartDate != null && selectedEndDate == null) {
						if (!isDateBefore(selectedStartDate, item.getDateObj())) {
							if (isDateComesInRageOfMinAndMaxDate(item.getDateObj())) {
								convertView.setBackgroundResource(R.drawable.normal_bg_cm);
							} else {
								item.setCellType("4");
								convertView.setBackgroundResource(R.drawable.disable_bg);
							}
						} else {
							changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
							convertView.setBackgroundResource(R.drawable.disable_bg);
						}
					} else {
						changeTextViewColor(convertView, R.color.cell_text_NA_Soldout, item.getCellType());
						convertView.setBackgroundResource(R.drawable.disable_bg);
					}
                } else if (isDynamicTravelDeal && item.getCellType().equalsIgnoreCase("9")) {
                    if (selectedStartDate != null && selectedEndDate == null) {
                        changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
                        convertView.setBackgroundResource(R.drawable.disable_bg);
                    } else if (selectedStartDate != null && selectedEndDate != null) {
                        convertView.setBackgroundResource(R.drawable.normal_bg_cm);
                    }
                } else {
                    viewHolder.tView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp));
                    viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp));
                }
            }

            // cell visible state
            if (disableState) {
                viewHolder.tViewDate.setVisibility(View.INVISIBLE);
                viewHolder.tView2.setVisibility(View.INVISIBLE);
                viewHolder.tView1.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tViewDate.setVisibility(View.VISIBLE);

                if (item.getCellType().equalsIgnoreCase("4")) {
                    viewHolder.tView2.setVisibility(View.GONE);
                } else {
                    viewHolder.tView2.setVisibility(View.VISIBLE);
                }
                viewHolder.tView1.setVisibility(View.VISIBLE);
            }

            if (item.getCellType().equalsIgnoreCase("3")) {
                viewHolder.tView1.setVisibility(View.GONE);
                viewHolder.tView1.setText(item.getTextForTV1());
            } else {
                viewHolder.tView1.setVisibility(View.GONE);
            }
            // tView2 shows the day's price or status text.
            viewHolder.tView2.setText(item.getTextForTV2());

			if(isDynamicTravelDeal) {
				// Track the positions of the selected start and end dates for dynamic bundles
				if (selectedStartDate != null && item.getDateObj().equals(selectedStartDate)) {
					// Rebinding rediscovers the dynamic positions from the stored dates, so they
					// are right again after a month change.
					cellSelectedPosStart = position;
					cellSelectedPos = position;
					tempCellSelectedPos = position + 1;
				}
				if(selectedEndDate != null && item.getDateObj().equals(selectedEndDate)) {
					cellSelectedPosEnd = position;
					// When the end date is bound, every recorded cell from here back to position 0
					// is repainted. The current cell's type is passed for all of them. viewList
					// positions not yet recorded are skipped.
					for(int p = position; p >= 0; p--) {
						if(viewList.get(p) != null) {
							setCellBgChannelManager(viewList.get(p), p, viewHolder.cellType);
						}
					}
				}
			}

            // The check-in cell is painted as selected only when the check-in falls in this month.
            if (cellSelectedPosStart == position && selectedStartDate != null && checkDateIsBetweenTwoDates(selectedStartDate, currentMonthDataHolder.getStartDate(), currentMonthDataHolder.getEndDate())) {
                setCellSelected(convertView);
                if (isProductSelected) {
                    viewHolder.tView2.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
					if(isDynamicTravelDeal) {
						viewHolder.tView2.setVisibility(View.GONE);
					}
                } else {
					if(isDynamicTravelDeal) {
						viewHolder.tView2.setVisibility(View.GONE);
					}
                }
            } else {
                changeTextViewColor(convertView, R.color.cell_text_default, item.getCellType());
            }

            /*
             * Show the selected product's price in the selected cell
             */
            if (!isDynamicTravelDeal) {
                // A regular day with a chosen product shows that product's minimum price instead
                // of the day's, picked at the position the active product adapter marks as
                // selected.
                if (cellSelectedPos == position) {
                    if (isProductSelected) {
                        if (isCyfDeal) {
                            if (cyfProductAdapter.selectedpos < cellProductList.size() && cyfProductAdapter.selectedpos != -1) {
                                viewHolder.tView2.setText(cellProductList.get(cyfProductAdapter.selectedpos).fetchMinPriceForProduct(ctContext));
                            }
                        } else {
                            if (calendarProductAdapter.selectedpos < cellProductList.size() && calendarProductAdapter.selectedpos != -1) {
                                viewHolder.tView2.setText(cellProductList.get(calendarProductAdapter.selectedpos).fetchMinPriceForProduct(ctContext));
                            }
                        }
                    }
                }
            }

            // TempSelected view for dynamic bundle
            if (isDynamicTravelDeal) {
                // The day after the check-in and the cells of the minimum stay get the temporary
                // highlight.
                if (tempCellSelectedPos == position) {
                    setTempCellSelected(convertView);
                }
                if (!listTempCellSelectedPos.isEmpty() && listTempCellSelectedPos.contains(position)) {
                    setTempCellSelected(convertView);
                }
            }

            // Unbookable days use the regular font; others use bold, with the price shrunk when
            // its text is longer than 6 characters, so a 6-character price keeps the date_10sp
            // size and a 7-character one drops to textview_2_8sp.
            if ((item.getCellType().equalsIgnoreCase("3") || item.getCellType().equalsIgnoreCase("4"))) {
                viewHolder.tViewDate.setTypeface(Utils.getRegularTypeface(ctContext));
            } else {
                viewHolder.tViewDate.setTypeface(FontUtil.getOpenSansBoldTypface(ctContext));
                String token = item.getTextForTV2().toString();
                int tokenLength = token.length();

                // default size
                int priceTxtSize = (int) CalendarConstants.getValueFromDimen(ctContext, R.dimen.date_10sp);
                if (tokenLength > 6) {
                    priceTxtSize = (int) CalendarConstants.getValueFromDimen(ctContext, R.dimen.textview_2_8sp);
                }
                viewHolder.tView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, priceTxtSize);
            }

            /* append the day-of-month suffix to the date */
            String suffixStr = appendSuffix(String.valueOf(item.getDateObj().getDate()));
            viewHolder.tViewDate.setText(Html.fromHtml(suffixStr, 0).toString());
            // Cells are square, a seventh of the grid width each: a 700 px grid gives 100 x 100 px
            // cells.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.width = grid.getWidth() / 7;
            params.height = params.width;
            convertView.setLayoutParams(params);

            // Restores a previous choice: the cell whose date string matches
            // selectedCellDataHolder is selected again, and regular deals request its products.
            // Without a stored product the retain flag is dropped.
            if ((isNextOrPrevMonthCellSelected || isRetainLastSelection) &&
                    (selectedCellDataHolder != null && selectedCellDataHolder.getDateString().equalsIgnoreCase(item.getDateString()))) {
                if (selectedProductData == null) {
                    isRetainLastSelection = false;
                }
                resetCellSelection();
                setCellSelected(convertView);
                setClearSelectionIsEnable(true);
                prevSelectedCell = convertView;
                cellSelectedPos = position;
                selectedDate = item.getDateObj().getTime();
				if(isDynamicTravelDeal) {
					cellSelectedPosStart = position;
				}
                if (!isDynamicTravelDeal) {
                    initiateProductDataReq(item, false);
                    isProductDataRequested = true;
                }
            } else if (position == getCount() - 1 && !isProductDataRequested) {
                closeProgressDialog();
            }

            if (isDynamicTravelDeal) {
                // A type "1" cell hides its price text when that text is a sold-out or
                // not-available status.
                if (item.getCellType().equalsIgnoreCase("1") && (item.getTextForTV2().equalsIgnoreCase("SOLD OUT") || item.getTextForTV2().equalsIgnoreCase("NOT AVAILABLE"))) {
                    viewHolder.tView2.setVisibility(View.GONE);
                }
                // The range painting runs last so it overrides the backgrounds set above.
                setCellBgChannelManager(convertView, position, viewHolder.cellType);
            } else {
                setCellBg(convertView, position, viewHolder.cellType);
            }

            if (cellSelectionRange != -1 && cellSelectedPos != -1 && position > cellSelectedPos && position <= (cellSelectedPos + cellSelectionRange)) {
            }
            return convertView;
        }
    }
    /**
     * Bound cell views by grid position for dynamic deals; binding the check-out cell repaints the
     * earlier entries through it.
     */
    private List<View> viewList = new ArrayList<View>();

}
