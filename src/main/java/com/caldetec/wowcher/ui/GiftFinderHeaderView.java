/*
 * Builds and runs the gift finder header: Budget, For and Character tabs, five budget chips, and
 * two horizontally paged lists with arrow buttons. initViews inflates the layout, wires the lists
 * and returns the root view to the caller. setSwipe and setListener must be called before the user
 * scrolls a list or taps a chip, because the scroll listeners and setFilterSelection use those
 * fields without checks. onClick handles every tap: it toggles one budget chip at a time, moves
 * between tabs, or pages a list. Each filter change is written into the shared GiftFinderFilter
 * and reported through the callback. Page indices are updated by both arrow taps and snap
 * callbacks, so the arrows track the list whether the user taps or swipes.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.gift.GiftFinderFilter;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.adapter.GiftFinderCharacterAdapter;
import com.caldetec.wowcher.ui.adapter.GiftFinderForFilterAdapter;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.caldetec.wowcher.util.GiftFinderFilterSelectionListener;
import com.caldetec.wowcher.util.SnapToBlock;
import com.caldetec.wowcher.util.Utils;

/**
 * Registered as the click listener for every tappable control in the header, so onClick tells taps
 * apart by view id; the adapters are also handed this instance.
 */
public class GiftFinderHeaderView extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private ImageView giftFinderBackgroundImage;
    /**
     * Tab headers, back and next buttons, the tab strip whose width feeds layoutWidth, and the
     * budget chip panel.
     */
    private LinearLayout linear_budget, linear_for, linear_character, linear_gifting_backbutton, linear_gifting_nextbutton, giftFinderFiltertab, giftfinder_budget_layout;
    private RelativeLayout giftfinder_for_layout, giftfinder_character_layout;
    private TextView txt_budget_label, txt_budgetfor, txt_budgetcharacter, txt_gift_finder_back, txt_gift_finder_front;
    /**
     * Underline views under the tab labels; setFilterTabSelection keeps only the selected tab's
     * underline visible.
     */
    private View view_budget, view_for, view_character;
    private CustomRegularTextView txt_budgetlayout_ten, txt_budgetlayout_twenty, txt_budgetlayout_fifty, txt_budgetlayout_hundred, txt_budgetlayout_hundredplus;
    private CustomSemiBoldTextView txt_giftfinde_clearall;
    public Context context;
    /**
     * Selection flags for the five budget chips in ascending price order. At most one is true,
     * because selecting a chip clears the other four and clearAllSelection clears them all.
     */
    private Boolean ten = false, twenty = false, fifty = false, hundred = false, hunderdplus = false;
    public GiftFinderFilterSelectionListener mCallback;
    /**
     * Shared filter state that is passed to the callback. Both adapters are built on its lists,
     * and clearAllSelection replaces it with a new instance.
     */
    public GiftFinderFilter giftFinderFilter;
    private ImageView for_left_arrow_icon, for_right_arrow_icon, character_left_arrow_icon, character_right_arrow_icon;
    private RecyclerView giftFinderForRecyclerView, giftFinderCharacterRecyclerView;
    private GiftFinderForFilterAdapter giftFinderForAdapter;
    /**
     * Tab ids 1 to 3, as setFilterTabSelection accepts them; type holds the tab most recently
     * chosen and is stepped by the back and next buttons.
     */
    public int BUDGET_TAB = 1, FOR_TAB = 2, CHARACTER_TAB = 3, type = 1;
    private GiftFinderCharacterAdapter giftFinderCharacterAdapter;
    /**
     * clickIndexFor is the For list's page, 0 to 2. clickIndexForCharacter runs 0 to 4: 0 and 1
     * are blocks 0 and 3; 2 means block 6 is the end; 3 means more items follow block 6; 4 means
     * the last item is fully visible. pos is recomputed on every character scroll state change.
     */
    private int clickIndexForCharacter = 0, pos, clickIndexFor = 0;
    /**
     * Set through setSwipe. Both list scroll listeners disable it while a list is dragging or
     * settling and enable it again when the list goes idle.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab strip width minus 20%, written once after the first layout pass; it stays 0 until then.
     */
    public int layoutWidth;
    private TextView txt_giftfinder_nodealsfound;

    /**
     * The context must be an Activity, because initViews casts it to get a layout inflater.
     */
    public GiftFinderHeaderView(Context context) {
        this.context = context;
    }

    /**
     * Call once. It binds every view, attaches snapping, fling caps and scroll listeners to both
     * lists, then applies click listeners, currency labels and the Budget tab before returning the
     * root.
     */
    public View initViews() {

        // With a null parent, the root's layout_ attributes only take effect once the caller adds
        // the view to a parent.
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.giftfinder_header, null);
        // The filter must exist before the adapters and snap callbacks below, which read its
        // lists.
        giftFinderFilter = new GiftFinderFilter(context).getGiftFinderFilterObj();
        giftFinderFiltertab = view.findViewById(R.id.filter_tab_layout);
        giftFinderBackgroundImage = view.findViewById(R.id.gift_finder_background_livingsocial);
        // The background image is shown only when Constants.TTD equals 1; otherwise it takes no
        // space.
        if (1 == Constants.TTD) giftFinderBackgroundImage.setVisibility(View.VISIBLE);
        else giftFinderBackgroundImage.setVisibility(View.GONE);
        // This only registers a layout listener, so the tab strip must already be bound;
        // layoutWidth is filled in after the first layout pass.
        getGiftFinderFilterWidth();
        giftfinder_budget_layout = view.findViewById(R.id.giftfinder_budget_layout);
        giftfinder_for_layout = view.findViewById(R.id.giftfinder_for_layout);
        giftfinder_character_layout = view.findViewById(R.id.giftfinder_character_layout);
        linear_budget = view.findViewById(R.id.linear_budget);
        txt_budget_label = view.findViewById(R.id.txt_budget_label);
        view_budget = view.findViewById(R.id.view_budget);
        linear_for = view.findViewById(R.id.linear_for);
        txt_budgetfor = view.findViewById(R.id.txt_budgetfor);
        view_for = view.findViewById(R.id.view_for);
        linear_character = view.findViewById(R.id.linear_character);
        txt_budgetcharacter = view.findViewById(R.id.txt_budgetcharacter);
        view_character = view.findViewById(R.id.view_character);
        txt_budgetlayout_ten = view.findViewById(R.id.txt_budgetlayout_ten);
        txt_budgetlayout_twenty = view.findViewById(R.id.txt_budgetlayout_twenty);
        txt_budgetlayout_fifty = view.findViewById(R.id.txt_budgetlayout_fifty);
        txt_budgetlayout_hundred = view.findViewById(R.id.txt_budgetlayout_hundred);
        txt_budgetlayout_hundredplus = view.findViewById(R.id.txt_budgetlayout_hunderdplus);
        txt_giftfinde_clearall = view.findViewById(R.id.txt_giftfinde_clearall);
        for_left_arrow_icon = view.findViewById(R.id.for_left_arrow_icon);
        for_right_arrow_icon = view.findViewById(R.id.for_right_arrow_icon);
        character_left_arrow_icon = view.findViewById(R.id.character_left_arrow_icon);
        character_right_arrow_icon = view.findViewById(R.id.character_right_arrow_icon);
        txt_gift_finder_back = view.findViewById(R.id.txt_gift_finder_back);
        txt_gift_finder_front = view.findViewById(R.id.txt_gift_finder_front);
        giftFinderForRecyclerView = view.findViewById(R.id.giftfinder_for_rv);
        giftFinderCharacterRecyclerView = view.findViewById(R.id.giftfinder_character_rv);

        // Both lists snap with a block size of 3. The callbacks below receive block start
        // positions such as 0, 3 and 6 and turn them into page indices.
        SnapToBlock mLinearSnapHelper = new SnapToBlock(3);
        mLinearSnapHelper.attachToRecyclerView(giftFinderForRecyclerView);
        SnapToBlock mCharacterSnapHelper = new SnapToBlock(3);
        mCharacterSnapHelper.attachToRecyclerView(giftFinderCharacterRecyclerView);

        // Caps the character list's horizontal fling speed at 1800 pixels per second in either
        // direction.
        giftFinderCharacterRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            public final int FLING_VELOCITY = 1800;

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Example: velocityX -2500 becomes (int) signum(-2500) * 1800 = -1800. Calling
                // fling again re-enters this listener with -1800, which now returns false, so
                // RecyclerView runs the slower fling; returning true here consumes the original
                // one. Speeds up to 1800 return false and fling unchanged.
                if (Math.abs(velocityX) > FLING_VELOCITY) {
                    velocityX = (int) Math.signum(velocityX) * FLING_VELOCITY;
                    giftFinderCharacterRecyclerView.fling(velocityX, velocityY);
                    return true;
                }
                return false;
            }
        });
        // Same 1800 cap for the For list; the cast applies to signum alone, giving -1, 0 or 1
        // before the multiplication.
        giftFinderForRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            public final int FLING_VELOCITY = 1800;

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (Math.abs(velocityX) > FLING_VELOCITY) {
                    velocityX = (int) Math.signum(velocityX) * FLING_VELOCITY;
                    giftFinderForRecyclerView.fling(velocityX, velocityY);
                    return true;
                }
                return false;
            }
        });
        mLinearSnapHelper.setSnapBlockCallback(new SnapToBlock.SnapBlockCallback() {
            @Override
            public void onBlockSnap(int snapPosition) {
                Log.i("PostSnap", snapPosition + "");
            }

            @Override
            public void onBlockSnapped(int snapPosition) {
                // Block starts 0, 3 and 6 map to pages 0, 1 and 2, with block 6 treated as the
                // last page. The left arrow is dimmed (alpha 50) on page 0 and the right arrow on
                // page 2; any other position leaves the arrows and the index as they are.
                Log.i("PostSnap2", snapPosition + "");

                if (snapPosition == 0) {
                    for_left_arrow_icon.setImageAlpha(50);
                    for_right_arrow_icon.setImageAlpha(255);
                    clickIndexFor = 0;
                } else if (snapPosition == 3) {
                    for_left_arrow_icon.setImageAlpha(255);
                    for_right_arrow_icon.setImageAlpha(255);
                    clickIndexFor = 1;
                } else if (snapPosition == 6) {
                    for_left_arrow_icon.setImageAlpha(255);
                    for_right_arrow_icon.setImageAlpha(50);
                    clickIndexFor = 2;
                }


            }
        });
        mCharacterSnapHelper.setSnapBlockCallback(new SnapToBlock.SnapBlockCallback() {
            @Override
            public void onBlockSnap(int snapPosition) {
                Log.i("PostSnap", snapPosition + "");
            }

            @Override
            public void onBlockSnapped(int snapPosition) {
                Log.i("PostSnap2", snapPosition + "");

                // Blocks 0 and 3 map to pages 0 and 1. At block 6, the list size decides the page:
                // with 9 items, 6 + 3 equals the size, so this is the end (page 2, right arrow
                // dimmed). With 11 items it is page 3 with both arrows lit, so the right arrow can
                // still reach the tail.
                if (snapPosition == 0) {
                    character_left_arrow_icon.setImageAlpha(50);
                    character_right_arrow_icon.setImageAlpha(255);
                    clickIndexForCharacter = 0;
                } else if (snapPosition == 6) {

                    if ((snapPosition + 3) == giftFinderFilter.getGiftFinderCharacterFilter().size()) {
                        character_left_arrow_icon.setImageAlpha(255);
                        character_right_arrow_icon.setImageAlpha(50);
                        clickIndexForCharacter = 2;
                    } else {
                        character_left_arrow_icon.setImageAlpha(255);
                        character_right_arrow_icon.setImageAlpha(255);
                        clickIndexForCharacter = 3;
                    }
                } else if (snapPosition == 3) {
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                    clickIndexForCharacter = 1;
                }

            }
        });

        // Each adapter is built on the filter's current list; clearAllSelection later swaps fresh
        // lists into these same adapters rather than creating new ones.
        giftFinderForAdapter = new GiftFinderForFilterAdapter(this, context, giftFinderFilter.getGiftFinderForFilters());
        giftFinderCharacterAdapter = new GiftFinderCharacterAdapter(this, context, giftFinderFilter.getGiftFinderCharacterFilter());
        giftFinderCharacterRecyclerView.setAdapter(giftFinderCharacterAdapter);
        giftFinderForRecyclerView.setAdapter(giftFinderForAdapter);
        // setSwipe must have been called before either list first scrolls, since both listeners
        // use swipeRefreshLayout directly.
        giftFinderForRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
        giftFinderCharacterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    swipeRefreshLayout.setEnabled(true);
                }
                // After each state change, if the last item is fully visible the list is at its
                // end. The right arrow is dimmed and the index set to 4, so the next left tap
                // scrolls back to 6. Example: 11 items, last fully visible position 10, and 10 + 1
                // == 11.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) giftFinderCharacterRecyclerView.getLayoutManager();
                if (mLayoutManager != null) {
                    pos = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    if ((pos + 1) == giftFinderFilter.getGiftFinderCharacterFilter().size()) {
                        character_left_arrow_icon.setImageAlpha(255);
                        character_right_arrow_icon.setImageAlpha(50);
                        clickIndexForCharacter = 4;
                    }

                }
            }
        });
        linear_gifting_backbutton = view.findViewById(R.id.linear_gifting_backbutton);
        linear_gifting_nextbutton = view.findViewById(R.id.linear_gifting_nextbutton);
        txt_giftfinder_nodealsfound = view.findViewById(R.id.txt_giftfinder_nodealsfound);


        // Order: click listeners and starting arrow alpha, then euro labels where they apply, then
        // the Budget tab shown as the first tab.
        setClickListeners();
        setCurrency();
        setFilterTabSelection(BUDGET_TAB);
        // When Constants.FIVE_PM equals 1, the clear-all, back and next texts are drawn in white.
        if (1 == Constants.FIVE_PM) {
            txt_giftfinde_clearall.setTextColor(context.getResources().getColor(R.color.white_color));
            txt_gift_finder_back.setTextColor(context.getResources().getColor(R.color.white_color));
            txt_gift_finder_front.setTextColor(context.getResources().getColor(R.color.white_color));
        }
        return view;
    }

    /**
     * Besides registering this object on every control, it sets the starting arrow state: both
     * lists begin at position 0, so the left arrows are dimmed (50) and the right arrows fully
     * opaque (255).
     */
    private void setClickListeners() {
        linear_budget.setOnClickListener(this);
        linear_for.setOnClickListener(this);
        linear_character.setOnClickListener(this);
        linear_gifting_backbutton.setOnClickListener(this);
        linear_gifting_nextbutton.setOnClickListener(this);
        txt_budgetlayout_ten.setOnClickListener(this);
        txt_budgetlayout_twenty.setOnClickListener(this);
        txt_budgetlayout_fifty.setOnClickListener(this);
        txt_budgetlayout_hundred.setOnClickListener(this);
        txt_budgetlayout_hundredplus.setOnClickListener(this);
        txt_giftfinde_clearall.setOnClickListener(this);
        for_left_arrow_icon.setOnClickListener(this);
        for_right_arrow_icon.setOnClickListener(this);
        character_left_arrow_icon.setOnClickListener(this);
        character_right_arrow_icon.setOnClickListener(this);
        for_left_arrow_icon.setImageAlpha(50);
        for_right_arrow_icon.setImageAlpha(255);
        character_left_arrow_icon.setImageAlpha(50);
        character_right_arrow_icon.setImageAlpha(255);
    }


    /**
     * Marks the shared filter as in use and passes it to the callback with 0 and false.
     * setListener must have been called first.
     */
    public void setFilterSelection(int selectedPosition, int selectedIndex) {
        giftFinderFilter.setFiltered(true);
        mCallback.giftFinderFiltersCallback(0, giftFinderFilter, false);
    }

    /**
     * Shows one tab: its label black and bold, with its underline and panel visible, while the
     * other two labels turn grey and regular and their panels hide. Back is hidden on Budget and
     * Next on Character, which keeps the button steps of type within 1 to 3. Values outside 1 to 3
     * change nothing.
     */
    public void setFilterTabSelection(int getType) {
        switch (getType) {
            case 1:
                txt_budget_label.setTextColor(context.getResources().getColor(R.color.black));
                txt_budgetfor.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                txt_budgetcharacter.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                view_budget.setVisibility(View.VISIBLE);
                giftfinder_budget_layout.setVisibility(View.VISIBLE);
                linear_gifting_nextbutton.setVisibility(View.VISIBLE);
                view_for.setVisibility(View.GONE);
                view_character.setVisibility(View.GONE);
                giftfinder_for_layout.setVisibility(View.GONE);
                giftfinder_character_layout.setVisibility(View.GONE);
                linear_gifting_backbutton.setVisibility(View.GONE);
                txt_budget_label.setTypeface(Utils.getBoldTypeface(context));
                txt_budgetfor.setTypeface(Utils.getRegularTypeface(context));
                txt_budgetcharacter.setTypeface(Utils.getRegularTypeface(context));
                break;
            case 2:
                txt_budget_label.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                txt_budgetfor.setTextColor(context.getResources().getColor(R.color.black));
                txt_budgetcharacter.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                view_for.setVisibility(View.VISIBLE);
                giftfinder_for_layout.setVisibility(View.VISIBLE);
                linear_gifting_nextbutton.setVisibility(View.VISIBLE);
                linear_gifting_backbutton.setVisibility(View.VISIBLE);
                giftfinder_budget_layout.setVisibility(View.GONE);
                view_budget.setVisibility(View.GONE);
                view_character.setVisibility(View.GONE);
                giftfinder_character_layout.setVisibility(View.GONE);
                txt_budget_label.setTypeface(Utils.getRegularTypeface(context));
                txt_budgetfor.setTypeface(Utils.getBoldTypeface(context));
                txt_budgetcharacter.setTypeface(Utils.getRegularTypeface(context));
                break;
            case 3:
                txt_budget_label.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                txt_budgetfor.setTextColor(context.getResources().getColor(R.color.dep_disclaimer_color));
                txt_budgetcharacter.setTextColor(context.getResources().getColor(R.color.black));
                view_character.setVisibility(View.VISIBLE);
                giftfinder_character_layout.setVisibility(View.VISIBLE);
                linear_gifting_backbutton.setVisibility(View.VISIBLE);
                view_budget.setVisibility(View.GONE);
                giftfinder_budget_layout.setVisibility(View.GONE);
                view_for.setVisibility(View.GONE);
                giftfinder_for_layout.setVisibility(View.GONE);
                linear_gifting_nextbutton.setVisibility(View.GONE);
                txt_budget_label.setTypeface(Utils.getRegularTypeface(context));
                txt_budgetfor.setTypeface(Utils.getRegularTypeface(context));
                txt_budgetcharacter.setTypeface(Utils.getBoldTypeface(context));
                break;
        }

    }


    /**
     * When Utils.isLocationIE reports true, the chips get euro range labels; otherwise the labels
     * from the layout stay.
     */
    private void setCurrency() {
        if (Utils.isLocationIE(context)) {
            txt_budgetlayout_ten.setText("€0 - €10");
            txt_budgetlayout_twenty.setText("€10 - €20");
            txt_budgetlayout_fifty.setText("€20 - €50");
            txt_budgetlayout_hundred.setText("€50 - €100");
            txt_budgetlayout_hundredplus.setText("€100+");
        }
    }

    @Override
    public void onClick(View v) {
        // Tab header taps show the tab and record it in type, so the back and next buttons step
        // from there.
        switch (v.getId()) {
            case R.id.linear_budget:
                setFilterTabSelection(BUDGET_TAB);
                type = BUDGET_TAB;
                break;
            case R.id.linear_for:
                setFilterTabSelection(FOR_TAB);
                type = FOR_TAB;
                break;
            case R.id.linear_character:
                setFilterTabSelection(CHARACTER_TAB);
                type = CHARACTER_TAB;
                break;
            // The For arrows step between pages 0 to 2. Left targets the first item of the
            // previous block (3, then 0); right targets the last item of the next block (5, then
            // 8), because smoothScrollToPosition stops as soon as the target becomes visible. A
            // tap at either end does nothing.
            case R.id.for_left_arrow_icon:
                if (clickIndexFor == 2) {
                    clickIndexFor = 1;
                    giftFinderForRecyclerView.smoothScrollToPosition(3);
                    for_left_arrow_icon.setImageAlpha(255);
                    for_right_arrow_icon.setImageAlpha(255);

                } else if (clickIndexFor == 1) {
                    clickIndexFor = 0;
                    giftFinderForRecyclerView.smoothScrollToPosition(0);
                    for_left_arrow_icon.setImageAlpha(50);
                    for_right_arrow_icon.setImageAlpha(255);
                }

                break;
            case R.id.for_right_arrow_icon:

                if (clickIndexFor == 0) {
                    clickIndexFor = 1;
                    giftFinderForRecyclerView.smoothScrollToPosition(5);
                    for_left_arrow_icon.setImageAlpha(255);
                    for_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexFor == 1) {
                    clickIndexFor = 2;
                    giftFinderForRecyclerView.smoothScrollToPosition(8);
                    for_left_arrow_icon.setImageAlpha(255);
                    for_right_arrow_icon.setImageAlpha(50);
                }

                break;
            // Index 0 matches none of these branches and stays 0, so a left tap on the first page
            // scrolls nowhere.
            case R.id.character_left_arrow_icon:
                if (clickIndexForCharacter == 2) {
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(3);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexForCharacter == 1) {
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(0);
                    character_left_arrow_icon.setImageAlpha(50);
                    character_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexForCharacter == 4) {
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(6);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexForCharacter == 3) {
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(3);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                }
                // The index drops by one after the branch above, never below 0. Combined with the scroll
                // targets, 4 → 3 scrolls to 6, 3 → 2 scrolls to 3, 2 → 1 scrolls to 3, and 1 → 0
                // scrolls to 0.
                if (clickIndexForCharacter > 0) clickIndexForCharacter--;
                break;
            // Right steps: 0 to 1 scrolls to 5, 1 to 2 scrolls to 8, and 3 to 4 scrolls to 9 and
            // dims the right arrow. At 2 or 4 nothing happens. Once a scroll settles, the snap
            // callback may overwrite the index; for example, reaching block 6 in an 11-item list
            // turns 2 into 3.
            case R.id.character_right_arrow_icon:
                if (clickIndexForCharacter == 0) {
                    clickIndexForCharacter = 1;
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(5);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexForCharacter == 1) {
                    clickIndexForCharacter = 2;
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(8);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(255);
                } else if (clickIndexForCharacter == 3) {
                    clickIndexForCharacter = 4;
                    giftFinderCharacterRecyclerView.smoothScrollToPosition(9);
                    character_left_arrow_icon.setImageAlpha(255);
                    character_right_arrow_icon.setImageAlpha(50);
                }

                break;

            // type changes before the call, so it names the tab now shown. These buttons are
            // hidden at the ends, so type stays in 1 to 3.
            case R.id.linear_gifting_backbutton:
                setFilterTabSelection(--type);
                break;
            case R.id.linear_gifting_nextbutton:
                setFilterTabSelection(++type);
                break;
            // Each chip follows the same pattern. Offline, it only shows a toast. Tapping a
            // selected chip clears it and sets type back to Budget without changing the visible
            // panel. Tapping an unselected chip selects it, clears and restyles the other four,
            // and jumps to the For tab. In both cases the budget is then set and the filter
            // reported.
            case R.id.txt_budgetlayout_ten:
                if (NetworkManager.isNetworkAvailable(context)) {
                    if (ten) {
                        type = BUDGET_TAB;
                        ten = false;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    } else {
                        type = FOR_TAB;
                        ten = true;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_selected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.white_color));
                        setFilterTabSelection(FOR_TAB);
                        twenty = false;
                        fifty = false;
                        hundred = false;
                        hunderdplus = false;
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    }
                    // The budget becomes the chip's price string when selected and an empty string
                    // when cleared, so a deselect also reaches the callback.
                    giftFinderFilter.setBudget(ten ? context.getResources().getString(R.string.maxprice_10) : "");
                    setFilterSelection(BUDGET_TAB, 1);
                } else
                    Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                break;
            // Example: with ten selected, a tap here sets twenty true and ten false, restyles both
            // chips, stores the max_20_min_10 string as the budget and shows the For tab.
            case R.id.txt_budgetlayout_twenty:
                if (NetworkManager.isNetworkAvailable(context)) {
                    if (twenty) {
                        type = BUDGET_TAB;
                        twenty = false;
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    } else {
                        type = FOR_TAB;
                        twenty = true;
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_selected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.white_color));
                        setFilterTabSelection(FOR_TAB);
                        ten = false;
                        fifty = false;
                        hundred = false;
                        hunderdplus = false;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    }
                    giftFinderFilter.setBudget(twenty ? context.getResources().getString(R.string.max_20_min_10) : "");
                    setFilterSelection(BUDGET_TAB, 2);
                } else
                    Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                break;
            // Same toggle as the other chips, storing max_50_min_20 when selected.
            case R.id.txt_budgetlayout_fifty:
                if (NetworkManager.isNetworkAvailable(context)) {
                    if (fifty) {
                        type = BUDGET_TAB;
                        fifty = false;
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    } else {
                        type = FOR_TAB;
                        fifty = true;
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_selected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.white_color));
                        setFilterTabSelection(FOR_TAB);
                        ten = false;
                        twenty = false;
                        hundred = false;
                        hunderdplus = false;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    }
                    giftFinderFilter.setBudget(fifty ? context.getResources().getString(R.string.max_50_min_20) : "");
                    setFilterSelection(BUDGET_TAB, 3);
                } else
                    Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                break;
            // Same toggle as the other chips, storing max_100_min_50 when selected.
            case R.id.txt_budgetlayout_hundred:
                if (NetworkManager.isNetworkAvailable(context)) {
                    if (hundred) {
                        type = BUDGET_TAB;
                        hundred = false;
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    } else {
                        type = FOR_TAB;
                        hundred = true;
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_selected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.white_color));
                        setFilterTabSelection(FOR_TAB);
                        ten = false;
                        twenty = false;
                        fifty = false;
                        hunderdplus = false;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    }
                    giftFinderFilter.setBudget(hundred ? context.getResources().getString(R.string.max_100_min_50) : "");
                    setFilterSelection(BUDGET_TAB, 4);
                } else
                    Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                break;
            // Same toggle as the other chips, storing minPrice_100 when selected; the layout id
            // keeps its own spelling.
            case R.id.txt_budgetlayout_hunderdplus:
                if (NetworkManager.isNetworkAvailable(context)) {
                    if (hunderdplus) {
                        type = BUDGET_TAB;
                        hunderdplus = false;
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    } else {
                        type = FOR_TAB;
                        hunderdplus = true;
                        txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_selected));
                        txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.white_color));
                        setFilterTabSelection(FOR_TAB);
                        ten = false;
                        twenty = false;
                        fifty = false;
                        hundred = false;
                        txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                        txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                        txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                    }
                    giftFinderFilter.setBudget(hunderdplus ? context.getResources().getString(R.string.minPrice_100) : "");
                    setFilterSelection(BUDGET_TAB, 5);
                } else
                    Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
                break;
            // Also reachable from the link in the no-deals message built by loadNoDealsText.
            case R.id.txt_giftfinde_clearall:
                clearAllSelection();
                break;
        }
    }

    /**
     * Must be called before either list scrolls, because the list scroll listeners in initViews
     * read this field without a null check.
     */
    public void setSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Null-checked way to switch pull-to-refresh on or off.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * The callback receives every filter change from setFilterSelection and clearAllSelection.
     */
    public void setListener(GiftFinderFilterSelectionListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Offline, it only shows a toast. When online and the filter is in use, it clears all five
     * chips and replaces the filter with a new GiftFinderFilter(context). The adapters are pointed
     * at the new lists before notifyDataSetChanged, so they redraw from the reset state, and then
     * the callback is told. Online, it always returns to the Budget tab, even if nothing was
     * filtered.
     */
    private void clearAllSelection() {
        if ((NetworkManager.isNetworkAvailable(context))) {
            if (giftFinderFilter != null && giftFinderFilter.getFiltered()) {
                ten = false;
                twenty = false;
                fifty = false;
                hundred = false;
                hunderdplus = false;
                txt_budgetlayout_ten.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                txt_budgetlayout_ten.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                txt_budgetlayout_twenty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                txt_budgetlayout_twenty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                txt_budgetlayout_fifty.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                txt_budgetlayout_fifty.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                txt_budgetlayout_hundred.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                txt_budgetlayout_hundred.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                txt_budgetlayout_hundredplus.setBackground(context.getResources().getDrawable(R.drawable.budget_unselected));
                txt_budgetlayout_hundredplus.setTextColor(context.getResources().getColor(R.color.color_giftfinder_text));
                giftFinderFilter = new GiftFinderFilter(context);
                giftFinderForAdapter.forFilterList = giftFinderFilter.giftFinderForFiltersList();
                giftFinderCharacterAdapter.characterList = giftFinderFilter.getGiftFinderCharacterFilter();
                giftFinderForAdapter.notifyDataSetChanged();
                giftFinderCharacterAdapter.notifyDataSetChanged();
                mCallback.giftFinderFiltersCallback(0, giftFinderFilter, false);
            }
            // The assignment inside the argument sets type to 1 and shows that tab in one step.
            setFilterTabSelection(type = BUDGET_TAB);
        } else
            Toast.makeText(context, context.getString(R.string.cant_get_today_deals), Toast.LENGTH_SHORT).show();
    }

    /**
     * The listener removes itself first, so it runs on the first layout only. Example: a
     * 1080-pixel strip gives 1080 * 20 / 100 = 216, so layoutWidth is 864; integer division drops
     * any fraction.
     */
    private void getGiftFinderFilterWidth() {
        giftFinderFiltertab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                giftFinderFiltertab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = ((giftFinderFiltertab.getWidth() * 20)) / 100;
                layoutWidth = giftFinderFiltertab.getWidth() - width;
            }
        });
    }

    /**
     * Shows the no-deals message, with a link that clears all filters, only when tabType is 2, the
     * filter is in use, and a For or Character entry is selected; otherwise the message is hidden.
     */
    public void loadNoDealsText(int tabType) {
        try {
            // This is equivalent to: tabType not 2, or no filter, or a filter not marked as
            // filtered. Any of these hides the message and returns.
            if (tabType != 2 || giftFinderFilter == null || !(giftFinderFilter != null && giftFinderFilter.getFiltered())) {
                txt_giftfinder_nodealsfound.setVisibility(View.GONE);
                return;
            }
            if (checkSearchTags()) {
                txt_giftfinder_nodealsfound.setVisibility(View.VISIBLE);
                String text = context.getString(R.string.no_deals_found_for_gift_finder);
                txt_giftfinder_nodealsfound.setLinkTextColor(Color.BLACK);
                // LinkMovementMethod must be set for the ClickableSpan below to receive taps.
                txt_giftfinder_nodealsfound.setMovementMethod(LinkMovementMethod.getInstance());
                Spannable spannable = SpannableString.valueOf(text);
                String searchText = context.getString(R.string.clear_your_filters);
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View textView) {
                        clearAllSelection();
                    }
                };
                // Both spans cover the first occurrence of the clear_your_filters string inside
                // the message. If that phrase is absent, indexOf returns -1, setSpan throws, and
                // the catch below logs it; the view stays visible with its previous text.
                spannable.setSpan(clickableSpan, text.indexOf(searchText), text.indexOf(searchText) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(searchText), text.indexOf(searchText) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txt_giftfinder_nodealsfound.setText(spannable);
            } else
                txt_giftfinder_nodealsfound.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("setText", "loadtxt_giftfinder_nodealsfoundText: ");

        }

    }

    /**
     * Returns true at the first selected entry in the For list, then in the Character list. Budget
     * is not counted, so a budget-only filter returns false and loadNoDealsText keeps the message
     * hidden. A null filter also returns false.
     */
    private boolean checkSearchTags() {
        if (giftFinderFilter != null) {
            for (int i = 0; i < giftFinderFilter.getGiftFinderForFilters().size(); i++) {
                if (giftFinderFilter.getGiftFinderForFilters().get(i).getSelected())
                    return true;
            }
            for (int i = 0; i < giftFinderFilter.getGiftFinderCharacterFilter().size(); i++) {
                if (giftFinderFilter.getGiftFinderCharacterFilter().get(i).getSelected())
                    return true;
            }
        }
        return false;
    }
}
