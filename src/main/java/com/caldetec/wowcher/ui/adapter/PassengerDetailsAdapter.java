/*
 * Shows one passenger form per row, with title, day and month spinners and first name, last name
 * and year fields, plus one phone number field that sits outside the list. The list itself is not
 * copied; each edit writes into the PassengerDetailsModel at the row's current adapter position.
 * It then records an "entered" boolean for that field in the activity's flight passenger map,
 * under keys such as "42-p1-title". Finally saveData serializes the deal id, phone number and
 * whole list into the default SharedPreferences. onFocusChange picks border drawables and sets
 * per-field flags that onBindViewHolder reads to restore borders. onBindViewHolder must set the
 * shared binding field before setSpinnerListeners and setTextWatcherListener run, because both
 * write through it.
 */
package com.caldetec.wowcher.ui.adapter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.passengerdetails.PassengerDataModel;
import com.caldetec.wowcher.model.passengerdetails.PassengerDetailsModel;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.YourOrderActivity;
import com.caldetec.wowcher.ui.databinding.LayoutPassengerDetailsBinding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The PassengerDetailsAdapter class is passengers details dynamic adapter.
 */
public class PassengerDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnFocusChangeListener {

    /**
     * Supplies the flight passenger map through getFlightPassengerData and serves as the Context
     * for the spinner adapters and the preferences.
     */
    YourOrderActivity activity;
    /**
     * Indexed by adapter position. Models are changed in place by the watchers, spinner listeners
     * and onFocusChange, and the whole list is serialized on every save.
     */
    private ArrayList<PassengerDetailsModel> passengerList;
    /**
     * Written into PassengerDataModel and also used as one of the two preference keys in saveData.
     */
    private int dealId;
    /**
     * One view shared by all rows. Each onBindViewHolder call adds another phone TextWatcher to
     * it, and these are never removed here.
     */
    private EditText edt_yourorder_passengerdetail_phnumber;
    private RecyclerView resView_passengerdetails;
    /**
     * Reassigned on every bind, so these three hold only the adapters of the most recently bound
     * row.
     */
    private SpinnerHintAdapter mPassengerTitle = null;

    private SpinnerHintAdapter mPassengerDay = null;
    private SpinnerHintAdapter mPassengerMonth = null;
    /**
     * One flag per spinner type for the whole adapter, not per row. The first onItemSelected of
     * each type is skipped and only flips the flag. After that, every selection of that type in
     * any row is saved.
     */
    private boolean isSelctedTitle = false;
    private boolean isSelctedDay = false;
    private boolean isSelctedMonth = false;
    /**
     * Last text seen by the phone watcher. While it is still empty, saveData reads the phone field
     * directly instead.
     */
    private String phoneNumber = "";
    /**
     * Prefix of every key in the flight passenger map and the second preference key in saveData.
     */
    private int productId;
    /**
     * Binding of the holder most recently created or being bound. onBindViewHolder first points it
     * at the given holder's binding, and setSpinnerListeners writes through this field.
     */
    LayoutPassengerDetailsBinding layoutPassengerDetailsBinding;
    /**
     * Reported as the item count; passengerList must hold at least this many entries.
     */
    private int quantity;

    private boolean isFromTextWatcher=false;
    /**
     * Instantiates a new PassengerDetailsAdapter
     *
     * @param passengerList                      the passenger list
     * @param dealId                             the deal id
     * @param productId                          the product id
     * @param edt_yourorder_passengerdetail_phnumber the edt yourorder passengerdetail phnumber
     * @param resView_passengerdetails           the res view passengerdetails
     * @param quantity                           the quantity
     */
    public PassengerDetailsAdapter(YourOrderActivity activity, ArrayList<PassengerDetailsModel> passengerList,
                                   int dealId, EditText edt_yourorder_passengerdetail_phnumber, int productId,
                                   RecyclerView resView_passengerdetails, int quantity) {
        // Only references are stored, so changes the adapter makes to passengerList are visible to
        // whoever passed it in.
        this.activity = activity;
        this.passengerList = passengerList;
        this.dealId = dealId;
        this.edt_yourorder_passengerdetail_phnumber = edt_yourorder_passengerdetail_phnumber;
        this.resView_passengerdetails = resView_passengerdetails;
        this.productId = productId;
        this.quantity = quantity;


    }

    /**
     * Inflates the passenger details layout and creates its view holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The field is written here and again by the ViewHolder constructor, but onBindViewHolder
        // re-reads it from the holder's own view before using it.
        layoutPassengerDetailsBinding = DataBindingUtil.inflate(
                inflater, R.layout.layout_passenger_details, parent, false);
        return new ViewHolder(layoutPassengerDetailsBinding);
    }

    /**
     * In view holder responsibility to listen action performed on the layout by user.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Taken from the holder's item view because the field may point at a row that was created
        // later.
        layoutPassengerDetailsBinding = DataBindingUtil.getBinding(holder.itemView);
        // Label is one-based: adapter position 0 shows "Passenger 1".
        layoutPassengerDetailsBinding.txtPassengerdetailsPassengercount.setText("Passenger "
                + (holder.getAbsoluteAdapterPosition() + 1));
        // Borders are restored only after onFocusChange has cleared the first-time flag; until
        // then the layout's default background stays. Once cleared, the focused flag chooses red
        // and its absence chooses blue. onFocusChange sets both flags together.
        if (!passengerList.get(position).isFirstTimeFirstName()) {
            if (passengerList.get(position).isFocusedFirstName()) {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        if (!passengerList.get(position).isFirstTimeLastName()) {
            if (passengerList.get(position).isFocusedLastName()) {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        if (!passengerList.get(position).isFirstTimeTitle()) {
            if (passengerList.get(position).isFocusedTitle()) {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        if (!passengerList.get(position).isFirstTimeDay()) {
            if (passengerList.get(position).isFocusedDay()) {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        if (!passengerList.get(position).isFirstTimeMonth()) {
            if (passengerList.get(position).isFocusedMonth()) {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        if (!passengerList.get(position).isFirstTimeYear()) {
            if (passengerList.get(position).isFocusedYear()) {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.setBackgroundResource(R.drawable.edittext_with_red_border);
            } else {
                layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.setBackgroundResource(R.drawable.edittext_with_blue_border);
            }
        }
        // The tag stores the adapter position so the shared onFocusChange can find this row's
        // model. Text is restored from the model before this bind adds its watchers.
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.setText(passengerList.get(position).getFirstName());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.setTag(holder.getAbsoluteAdapterPosition());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.setOnFocusChangeListener(this);

        layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.setText(passengerList.get(position).getLastName());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.setTag(holder.getAbsoluteAdapterPosition());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.setOnFocusChangeListener(this);

        layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.setText(passengerList.get(position).getYear());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.setTag(holder.getAbsoluteAdapterPosition());
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.setOnFocusChangeListener(this);

        // getTitle builds a new list on each call: index 0 is "Title*", 1 to 4 are the titles and
        // 5 is an empty string. Stored title positions index into this same layout.
        mPassengerTitle = new SpinnerHintAdapter(activity, R.layout.spinner_text_view_with_color, getTitle());
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setAdapter(mPassengerTitle);
        mPassengerTitle.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Must follow setAdapter, because setSpinnerListeners calls setSelection with a stored
        // position that needs the adapter's items in place.
        setSpinnerListeners(layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle, "title", holder);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setTag(holder.getAbsoluteAdapterPosition());
        // Making the spinner focusable in touch mode lets it take focus, so onFocusChange can
        // colour its border.
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setFocusable(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setFocusableInTouchMode(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setOnFocusChangeListener(this);
        // A view that is focusable in touch mode takes focus on its first tap instead of clicking.
        // On ACTION_UP without focus, performClick opens the spinner anyway. Returning false lets
        // normal touch handling continue.
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (!v.hasFocus()) {
                        v.performClick();
                    }
                }
                return false;
            }
        });
        // Day list: index 0 is "Day*", indexes 1 to 31 hold "1" to "31", and index 32 is an empty
        // string. A chosen position therefore equals the day number.
        mPassengerDay = new SpinnerHintAdapter(activity, R.layout.spinner_text_view_with_color, getDaysList());
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setAdapter(mPassengerDay);
        mPassengerDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setSpinnerListeners(layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays, "day", holder);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setTag(holder.getAbsoluteAdapterPosition());
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setFocusable(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setFocusableInTouchMode(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setOnFocusChangeListener(this);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (!v.hasFocus()) {
                        v.performClick();
                    }
                }
                return false;
            }
        });


        // Month list: index 0 is "Month*", 1 is "Jan" through 12 "Dec", and 13 is an empty string.
        mPassengerMonth = new SpinnerHintAdapter(activity, R.layout.spinner_text_view_with_color, getMonthsList());
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setAdapter(mPassengerMonth);
        mPassengerMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setSpinnerListeners(layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth, "month", holder);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setTag(holder.getAbsoluteAdapterPosition());
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setFocusable(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setFocusableInTouchMode(true);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setOnFocusChangeListener(this);
        layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    if (!v.hasFocus()) {
                        v.performClick();
                    }
                }
                return false;
            }
        });

        // Re-seeds this row's map entries from the model on every bind, before this bind's
        // watchers are attached.
        updatePassengerHashMap(position);
        setTextWatcherListener(holder);

    }

    /**
     * Writes seven booleans, each true when the model field is non-empty. For productId 42 and
     * position 1, the keys run "42-p1-title" to "42-p1-year". The phone key has no position, so
     * every row writes the same "42-p-phoneNumber".
     */
    private void updatePassengerHashMap(int position) {

        activity.getFlightPassengerData().put(productId + "-p" + position + "-title", (!TextUtils.isEmpty(passengerList.get(position).getTitle())));
        activity.getFlightPassengerData().put(productId + "-p" + position + "-firstName", (!TextUtils.isEmpty(passengerList.get(position).getFirstName())));
        activity.getFlightPassengerData().put(productId + "-p" + position + "-lastName", (!TextUtils.isEmpty(passengerList.get(position).getLastName())));
        activity.getFlightPassengerData().put(productId + "-p" + position + "-day", (!TextUtils.isEmpty(passengerList.get(position).getDay())));
        activity.getFlightPassengerData().put(productId + "-p" + position + "-month", (!TextUtils.isEmpty(passengerList.get(position).getMonth())));
        activity.getFlightPassengerData().put(productId + "-p" + position + "-year", (!TextUtils.isEmpty(passengerList.get(position).getYear())));
        activity.getFlightPassengerData().put(productId + "-p-phoneNumber", (!TextUtils.isEmpty(edt_yourorder_passengerdetail_phnumber.getText())));
    }

    /**
     * Perform the TextWatcher facility on layout.
     */
    private void setTextWatcherListener(RecyclerView.ViewHolder holder) {

        // Each watcher reads holder.getAbsoluteAdapterPosition when it fires rather than capturing
        // the bind position, so it edits whichever passenger the holder shows at that moment.
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailFname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // -1 is RecyclerView.NO_POSITION, returned when the holder has no current adapter
                // position; the edit is then dropped.
                if (holder.getAbsoluteAdapterPosition() == -1) return;
                PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());
                // The model only becomes invalid on an empty name; this watcher never sets it
                // valid.
                passengerDetailsModel.setFirstName("" + s);
                if (s.length() == 0) {
                    passengerDetailsModel.setValidFirstName(false);
                }
                    String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-firstName";
                updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getFirstName()));


                passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                // Serializes the whole passenger list on every keystroke.
                saveData();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutPassengerDetailsBinding.edtYourorderPassengerdetailLname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flow as the first name watcher, but without a validity flag.
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());
                    passengerDetailsModel.setLastName("" + s);
                    String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-lastName";
                    updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getLastName()));




                    passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                    saveData();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        layoutPassengerDetailsBinding.edtYourorderPassengerdetailYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The year is stored exactly as typed; its four-character check happens only in
                // onFocusChange.
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());
                    passengerDetailsModel.setYear("" + s);

                    String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-year";
                    updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getYear()));




                    passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                    saveData();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The phone field does not belong to a row, so this watcher has no position guard and
        // writes the shared phone key.
        edt_yourorder_passengerdetail_phnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneNumber = "" + s;
                String key = productId + "-p-phoneNumber";
                updatePassengerHashMapData(key, !TextUtils.isEmpty(phoneNumber));

                saveData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Replaces any earlier value under the key, so the map always holds the latest state of each
     * field.
     */
    private void updatePassengerHashMapData(String key, Boolean isEntered) {
        activity.getFlightPassengerData().put(key, isEntered);


    }

    /**
     * Get the passenger count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // Count comes from quantity, not passengerList.size(). If the list is shorter,
        // passengerList.get(position) in onBindViewHolder throws IndexOutOfBoundsException.
        return quantity;
    }

    /**
     * The view holder class is a passenger details view holder class for
     * the LayoutPassengerDetailsBinding layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull LayoutPassengerDetailsBinding layoutPassengerDetailsBinding) {
            super(layoutPassengerDetailsBinding.getRoot());
            // Stores the same binding that onCreateViewHolder has just assigned to the outer
            // field.
            PassengerDetailsAdapter.this.layoutPassengerDetailsBinding = layoutPassengerDetailsBinding;

        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the base class value, RecyclerView.NO_ID, because stable ids are not enabled
        // here.
        return super.getItemId(position);
    }

    /**
     * Gets list of the days.
     *
     * @return List of days
     */
    private List<String> getDaysList() {
        // Called again by the day listener to turn a selected position into text. Position 32
        // gives "", which is saved as false because TextUtils.isEmpty treats it as empty.
        List<String> daysList = new ArrayList<>();
        daysList.add("Day*");
        for (int i = 1; i <= 31; i++) {
            daysList.add("" + i);
        }
        daysList.add("");

        return daysList;
    }

    /**
     * Gets list of the months.
     *
     * @return List of months
     */
    private List<String> getMonthsList() {
        // Rebuilt on each month selection, and the selected position indexes into it: position 3
        // stores "Mar".
        List<String> monthsList = new ArrayList<>();
        monthsList.add("Month*");
        monthsList.add("Jan");
        monthsList.add("Feb");
        monthsList.add("Mar");
        monthsList.add("Apr");
        monthsList.add("May");
        monthsList.add("Jun");
        monthsList.add("Jul");
        monthsList.add("Aug");
        monthsList.add("Sep");
        monthsList.add("Oct");
        monthsList.add("Nov");
        monthsList.add("Dec");
        monthsList.add("");
        return monthsList;
    }

    /**
     * Gets list of the titles.
     *
     * @return List of titles
     */
    private List<String> getTitle() {
        // Rebuilt on each title selection: position 2 stores "Mrs", and position 0 stores the hint
        // text "Title*".
        List<String> titles = new ArrayList<>();
        titles.add("Title*");
        titles.add("Mr");
        titles.add("Mrs");
        titles.add("Ms");
        titles.add("Miss");
        titles.add("");

        return titles;
    }

    /**
     * Sets spinner listeners such as spinner item selected perform requested the layout actions.
     *
     * @param spinner the spinner
     * @param type    the type
     */
    private void setSpinnerListeners(Spinner spinner, String type, RecyclerView.ViewHolder holder) {

        // One listener per spinner. The type string chooses which model fields and map key it
        // writes.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Child 0 of the spinner is the view showing the current choice; it can be null
                // before layout, hence the check.
                TextView selected = (TextView) parent.getChildAt(0);
                if (selected != null) {
                    selected.setTextColor(Color.BLACK);
                }
                if (type.equals("title")) {
                    // Skipped on the first callback of this type adapter-wide; see the shared
                    // flags.
                    if (isSelctedTitle) {
                        PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());
                        passengerDetailsModel.setTitlePosition(position);
                        passengerDetailsModel.setTitle("" + getTitle().get(position));
                        String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-title";
                        // Entered only when the text is non-empty and the hint was not chosen.
                        // Position 0 gives "Title*" and false, position 5 gives "" and false, and
                        // position 1 gives "Mr" and true.
                        updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getTitle()) && position != 0);

                        passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                        saveData();
                    }
                    isSelctedTitle = true;

                } else if (type.equals("day")) {
                    if (isSelctedDay) {
                        PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());

                        passengerDetailsModel.setDayPosition(position);
                        // Position 31 stores day "31" and a true entry.
                        passengerDetailsModel.setDay("" + getDaysList().get(position));
                        String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-day";
                        updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getDay()) && position != 0);

                        passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                        saveData();
                    }
                    isSelctedDay = true;

                } else if (type.equals("month")) {
                    if (isSelctedMonth) {
                        PassengerDetailsModel passengerDetailsModel = passengerList.get(holder.getAbsoluteAdapterPosition());
                        passengerDetailsModel.setMonthPosition(position);
                        // The stored month is the short name, not its number.
                        passengerDetailsModel.setMonth("" + getMonthsList().get(position));
                        String key=productId + "-p" + holder.getAbsoluteAdapterPosition() + "-month";
                        updatePassengerHashMapData(key, !TextUtils.isEmpty(passengerDetailsModel.getMonth()) && position != 0);


                        passengerList.set(holder.getAbsoluteAdapterPosition(), passengerDetailsModel);

                        saveData();
                    }

                    isSelctedMonth = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Restores a stored choice whenever the saved text is non-empty and not the hint string
        // compared here. This writes through the binding field, which onBindViewHolder has just
        // set to this holder's binding.
        if (!TextUtils.isEmpty(passengerList.get(holder.getAbsoluteAdapterPosition()).getTitle()) && !passengerList.get(holder.getAbsoluteAdapterPosition()).getTitle().equals("Title*")) {
            layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsTitle.setSelection(passengerList.get(holder.getAbsoluteAdapterPosition()).getTitlePosition());
        }
        if (!TextUtils.isEmpty(passengerList.get(holder.getAbsoluteAdapterPosition()).getDay()) && !passengerList.get(holder.getAbsoluteAdapterPosition()).getDay().equals("Days*")) {
            layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsDays.setSelection(passengerList.get(holder.getAbsoluteAdapterPosition()).getDayPosition());
        }
        if (!TextUtils.isEmpty(passengerList.get(holder.getAbsoluteAdapterPosition()).getMonth()) && !passengerList.get(holder.getAbsoluteAdapterPosition()).getMonth().equals("Months*")) {
            layoutPassengerDetailsBinding.spnrYourorderPassengerdetailsMonth.setSelection(passengerList.get(holder.getAbsoluteAdapterPosition()).getMonthPosition());
        }
    }


    /**
     * Saves the data with respected deal id, phone number and passenger details model.
     */
    private void saveData() {
        // Rebuilds the saved record from scratch each time rather than patching the earlier value.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        PassengerDataModel passengerModel = new PassengerDataModel();
        passengerModel.setDealId("" + dealId);

        // The cached text is empty until the phone watcher fires, for example right after launch
        // with the field prefilled. In that case the field's current text is used.
        if (phoneNumber.equalsIgnoreCase("")) {
            passengerModel.setPhoneNumber(edt_yourorder_passengerdetail_phnumber.getText().toString());
        } else {
            passengerModel.setPhoneNumber(phoneNumber);
        }
        passengerModel.setPassengerDetailsModel(passengerList);
        // Gson serializes the list together with every flag and position stored in each model.
        String objpassenger = gson.toJson(passengerModel);


        // The same passenger data is stored under both the deal id and the product id
        editor.putString("" + dealId, objpassenger);
        editor.putString("" + productId, objpassenger);

        // apply commits in memory at once and writes to disk in the background.
        editor.apply();

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The tag holds the adapter position set in onBindViewHolder and is parsed back to an int
        // for each list lookup. The flag b is true on gaining focus.
        String position = view.getTag().toString();
        Log.d("TAG", "onFocusChange: " + position);
        Log.d("TAG", "onFocusChange: " + b);

        switch (view.getId()) {
            case R.id.edt_yourorder_passengerdetail_fname:
                // Both gaining and losing focus mark the field as touched, so later binds restore
                // a border for it.
                passengerList.get(Integer.parseInt(position)).setFocusedFirstName(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeFirstName(false);
                EditText fname = (EditText) view;
                // On losing focus an empty name turns red and a filled one grey; on gaining focus
                // it turns blue.
                if (TextUtils.isEmpty(fname.getText()) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if (!TextUtils.isEmpty(fname.getText()) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }
                break;
            case R.id.edt_yourorder_passengerdetail_lname:
                passengerList.get(Integer.parseInt(position)).setFocusedLastName(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeLastName(false);
                EditText lname = (EditText) view;
                if (TextUtils.isEmpty(lname.getText()) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if (!TextUtils.isEmpty(lname.getText()) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }
                break;
            case R.id.edt_yourorder_passengerdetail_year:
                passengerList.get(Integer.parseInt(position)).setFocusedYear(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeYear(false);
                EditText year = (EditText) view;
                // The year is red when empty, even while focused, or when shorter than 4
                // characters on losing focus. On blur, "198" turns red and "1985" grey.
                if (TextUtils.isEmpty(year.getText()) || (year.getText().length() < 4 && !b)) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if (!TextUtils.isEmpty(year.getText()) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }

                break;
            case R.id.spnr_yourorder_passengerdetails_title:
                passengerList.get(Integer.parseInt(position)).setFocusedTitle(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeTitle(false);
                // Position 0 is the hint, so leaving it there shows red on blur. Any other
                // position, including the empty last entry, turns grey; gaining focus turns blue.
                if (passengerList.get(Integer.parseInt(position)).getTitlePosition() == 0 && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if ((passengerList.get(Integer.parseInt(position)).getTitlePosition() != 0) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }

                break;

            case R.id.spnr_yourorder_passengerdetails_days:
                passengerList.get(Integer.parseInt(position)).setFocusedDay(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeDay(false);
                // Day uses the same position rule as title: 0 is the hint and turns red on blur.
                if (passengerList.get(Integer.parseInt(position)).getDayPosition() == 0 && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if ((passengerList.get(Integer.parseInt(position)).getDayPosition() != 0) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }

                break;

            case R.id.spnr_yourorder_passengerdetails_month:
                passengerList.get(Integer.parseInt(position)).setFocusedMonth(true);
                passengerList.get(Integer.parseInt(position)).setFirstTimeMonth(false);
                // Month uses the same position rule as title: 0 is the hint and turns red on blur.
                if (passengerList.get(Integer.parseInt(position)).getMonthPosition() == 0 && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_red_border);
                } else if ((passengerList.get(Integer.parseInt(position)).getMonthPosition() != 0) && !b) {
                    view.setBackgroundResource(R.drawable.edittext_with_grey_border);
                } else {
                    view.setBackgroundResource(R.drawable.edittext_with_blue_border);
                }

                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView pools holders by type, so a holder
        // is only reused for the same position. onCreateViewHolder ignores the type and inflates
        // the same layout for every row.
        return position;
    }
}
