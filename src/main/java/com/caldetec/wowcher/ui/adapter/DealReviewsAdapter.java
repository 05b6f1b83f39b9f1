/*
 * Feeds a RecyclerView with customer reviews, optionally preceded by a header row that holds the
 * review title, a sort-order spinner and a provider logo. When reviewTitle is non-null, every
 * adapter position shifts by one: getItemCount adds a row, getItemViewType marks position 0 as
 * Header, and getItem subtracts one before indexing reviewList. Binding a review row fills its
 * rating, date, name and text. For reviews of other deals it also builds a tappable deal title
 * through textReviewClick. A sort choice in the header goes to the OnItemClickListener as a key
 * string plus spinner index, and the shared justLaunched flag swallows the first selection
 * callback.
 */
package com.caldetec.wowcher.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.deals.ReviewsItem;
import com.caldetec.wowcher.net.NetworkManager;
import com.caldetec.wowcher.ui.DealReview;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.caldetec.wowcher.util.CustomSpinner;
import com.caldetec.wowcher.util.Utils;

import java.util.Arrays;
import java.util.List;

public class DealReviewsAdapter extends RecyclerView.Adapter<DealReviewsAdapter.MyViewHolder> {
    private List<ReviewsItem> reviewList;
    /**
     * Picks the travel layout for review rows and decides which provider logo the header shows.
     */
    private boolean isTravel;
    Context mContext;
    /**
     * Holds the most recently inflated row view; onCreateViewHolder reads it right after
     * inflation.
     */
    View itemView;
    /**
     * Null means there is no header row. Any non-null value, even an empty one, adds a header at
     * position 0, but an empty title hides the title text and title layout.
     */
    String reviewTitle;
    private DealReview dealReview;
    String[] newSortByList;
    private OnItemClickListener listener;
    private ReviewsSortBySpinnerAdapter sortByAdapter;
    /**
     * Spinner index marked as selected in the sort adapter each time the header is bound; index 0
     * maps to "rating" and index 1 to "recent".
     */
    private int sortPos;
    /**
     * Starts false and is set by the first sort selection callback from either spinner, which is
     * then ignored. Nothing resets it, so later header rebinds do not swallow another callback.
     */
    private boolean justLaunched;

    /**
     * Receives the sort key and the spinner position when the user picks a sort order in the
     * header.
     */
    public interface OnItemClickListener {
        void onItemClick(String sortBy, int pos);
    }

    /**
     * Keeps the list by reference, so later changes to it show up on the next count or bind.
     * sortPos is the initial sort selection to highlight.
     */
    public DealReviewsAdapter(List<ReviewsItem> dealReviews, boolean isTravelDeal, Context context, String reviewTitle,
                              OnItemClickListener listener, int sortPos) {
        this.reviewList = dealReviews;
        this.isTravel = isTravelDeal;
        this.mContext = context;
        this.reviewTitle = reviewTitle;
        this.listener = listener;
        this.sortPos = sortPos;
    }

    /**
     * One holder type serves both header and review layouts; findViewById returns null for any id
     * the inflated layout lacks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RatingBar ratingBar;
        public TextView review_date, review, travelReviewTitle, txtThisDeal, txtPurchasedDeal;
        public CustomSemiBoldTextView reviewer_name;
        public LinearLayout row_layout;
        public ImageView tripAdvisorImage, reviewsIoImage;
        private CustomSpinner sortBySpinner, sortByReviewSpinnerInsideLogo;
        private RelativeLayout titleLayout;

        public MyViewHolder(View view) {
            super(view);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            review_date = (TextView) view.findViewById(R.id.review_date);
            reviewer_name = (CustomSemiBoldTextView) view.findViewById(R.id.reviewer_name);
            review = (TextView) view.findViewById(R.id.customer_review_detail);
            travelReviewTitle = (TextView) view.findViewById(R.id.travel_review_title);
            tripAdvisorImage = (ImageView) view.findViewById(R.id.tripadvisor_img);
            reviewsIoImage = (ImageView) view.findViewById(R.id.reviews_io_img);
            sortBySpinner = (CustomSpinner) view.findViewById(R.id.sortByReviewSpinner);
            sortByReviewSpinnerInsideLogo = (CustomSpinner) view.findViewById(R.id.sortByReviewSpinnerInsideLogo);
            txtThisDeal = (TextView) view.findViewById(R.id.this_review);
            txtPurchasedDeal = (TextView) view.findViewById(R.id.txt_purchased_deal);
            titleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
        }
    }

    /**
     * Example: with a title and three reviews, position 0 is Header and positions 1 to 3 are
     * Normal. Without a title, every position is Normal.
     */
    @Override
    public int getItemViewType(int position) {
        if (reviewTitle != null) {
            if (isPositionHeader(position)) {
                return Header;
            } else {
                return Normal;
            }
        } else {
            return Normal;
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder.
     */
    public static final int Header = 1;
    public static final int Normal = 2;

    /**
     * Review rows use the travel review layout only for travel deals, otherwise the plain review
     * layout.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isTravel && viewType == Header) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.travel_deal_list_header, parent, false);
        }

        // Header rows get the same layout for every deal; the travel difference in the header is
        // applied at bind time through logo visibility.
        if (viewType == Header) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.travel_deal_list_header, parent, false);
        } else if (isTravel && viewType == Normal) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.travel_deal_customer_review, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_review_list, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ReviewsItem review;
        switch (getItemViewType(position)) {
            case Normal:
                // getItem shifts the position past the header, so with a title position 1 reads
                // reviewList index 0.
                review = getItem(position);
                if (review != null) {
                    if (isTravel) {
                        String usernameStr;
                        if (review.getReviewerName() != null) {
                            usernameStr = "--" + review.getReviewerName();
                        }
                        // A null review text removes the text view from the layout instead of
                        // showing an empty block.
                        if (review.getReviewText() != null) {
                            holder.review.setText(review.getReviewText());
                            holder.review.setVisibility(View.VISIBLE);
                        } else {
                            holder.review.setVisibility(View.GONE);
                        }
                    } else {
                        String usernameStr;
                        if (review.getReviewerName() != null) {
                            usernameStr = review.getReviewerName();
                        }
                        if (review.getReviewText() != null) {
                            holder.review.setText(review.getReviewText());
                            holder.review.setVisibility(View.VISIBLE);
                        } else {
                            holder.review.setVisibility(View.GONE);
                        }
                    }
                    // Date, rating and name are set the same way for travel and non-travel rows.
                    holder.review_date.setText(review.getReviewDate());
                    holder.ratingBar.setRating(review.getRating());
                    holder.reviewer_name.setText(review.getReviewerName());
                    // Reviews of the current deal show the "this deal" label. Other reviews show a
                    // tappable "Purchased deal:" line that links to that review's deal.
                    if (review.isCurrentDeal()) {
                        holder.txtPurchasedDeal.setVisibility(View.GONE);
                        holder.txtThisDeal.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtThisDeal.setVisibility(View.GONE);
                        holder.txtPurchasedDeal.setVisibility(View.VISIBLE);
                        // The deal title is passed both inside the full text and as the span
                        // target, so indexOf finds its start just after the prefix.
                        textReviewClick(holder.txtPurchasedDeal, "Purchased deal: " + review.getDealTitle(), review.getDealTitle(), review.getDealUrl());
                    }

                }
                break;
            case Header:
                holder.travelReviewTitle.setMovementMethod(LinkMovementMethod.getInstance());
                // Sort options come from a string array resource. A fresh adapter is built on
                // every header bind and stored in sortByAdapter, which both selection listeners
                // read.
                newSortByList = mContext.getResources().getStringArray(R.array.review_sort_by_array);
                List<String> newReviewSortList = Arrays.asList(newSortByList);
                sortByAdapter = new ReviewsSortBySpinnerAdapter(mContext, newReviewSortList);
                // A non-empty title shows the title layout with its own spinner; otherwise the
                // spinner in the logo area is used, so only one spinner is visible.
                if (reviewTitle != null && !reviewTitle.isEmpty()) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.sortBySpinner.setAdapter(sortByAdapter);
                    holder.sortBySpinner.setVisibility(View.VISIBLE);
                    holder.sortByReviewSpinnerInsideLogo.setVisibility(View.GONE);
                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                    holder.sortByReviewSpinnerInsideLogo.setAdapter(sortByAdapter);
                    holder.sortBySpinner.setVisibility(View.GONE);
                    holder.sortByReviewSpinnerInsideLogo.setVisibility(View.VISIBLE);
                }
                // Highlights the externally supplied sort position in the newly built adapter.
                sortByAdapter.setSelected(sortPos);
                // Turns the arrow in the selected item's view to 180 degrees while the dropdown is
                // open and back to 0 when it closes, each over 200 ms.
                holder.sortBySpinner.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {

                    @Override
                    public void onSpinnerOpened() {
                        View v = holder.sortBySpinner.getSelectedView();
                        if (v != null) {
                            ImageView arrow = v.findViewById(R.id.sortByArrow);
                            if (arrow != null)
                                arrow.animate().rotation(180).setDuration(200).start();
                        }
                    }

                    @Override
                    public void onSpinnerClosed() {
                        View v = holder.sortBySpinner.getSelectedView();
                        if (v != null) {
                            ImageView arrow = v.findViewById(R.id.sortByArrow);
                            if (arrow != null)
                                arrow.animate().rotation(0).setDuration(200).start();
                        }
                    }
                });
                // Selections are ignored while offline. Otherwise position 0 requests "rating" and
                // position 1 requests "recent"; any other index only updates the adapter's
                // selection.
                holder.sortBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (NetworkManager.isNetworkAvailable(mContext)) {
                            // The first selection callback only marks the spinner as initialised
                            if (!justLaunched) {
                                justLaunched = true;
                                return;
                            }
                            if (sortByAdapter != null) {
                                sortByAdapter.setSelected(position);
                                if (listener != null) {
                                    if (position == 0) {
                                        listener.onItemClick("rating", position);
                                    } else if (position == 1) {
                                        listener.onItemClick("recent", position);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Applies the same open/close arrow rotation to the spinner in the logo area.
                holder.sortByReviewSpinnerInsideLogo.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {

                    @Override
                    public void onSpinnerOpened() {
                        View v = holder.sortByReviewSpinnerInsideLogo.getSelectedView();
                        if (v != null) {
                            ImageView arrow = v.findViewById(R.id.sortByArrow);
                            if (arrow != null)
                                arrow.animate().rotation(180).setDuration(200).start();
                        }
                    }

                    @Override
                    public void onSpinnerClosed() {
                        View v = holder.sortByReviewSpinnerInsideLogo.getSelectedView();
                        if (v != null) {
                            ImageView arrow = v.findViewById(R.id.sortByArrow);
                            if (arrow != null)
                                arrow.animate().rotation(0).setDuration(200).start();
                        }
                    }
                });
                // Handles selection the same way as the title spinner and shares its justLaunched
                // flag, so whichever spinner fires first consumes the initial callback.
                holder.sortByReviewSpinnerInsideLogo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (NetworkManager.isNetworkAvailable(mContext)) {
                            if (!justLaunched) {
                                justLaunched = true;
                                return;
                            }
                            if (sortByAdapter != null) {
                                sortByAdapter.setSelected(position);
                                if (listener != null) {
                                    if (position == 0) {
                                        listener.onItemClick("rating", position);
                                    } else if (position == 1) {
                                        listener.onItemClick("recent", position);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // INVISIBLE, unlike GONE, keeps the title's space in the header when there is no
                // title text.
                if (reviewTitle != null && !reviewTitle.isEmpty()) {
                    holder.travelReviewTitle.setVisibility(View.VISIBLE);
                    showReviewTitle(reviewTitle, holder.travelReviewTitle);
                } else {
                    holder.travelReviewTitle.setVisibility(View.INVISIBLE);
                }

                // Travel deals show one provider logo and other deals show the other, so exactly
                // one logo is visible.
                if (isTravel) {
                    holder.reviewsIoImage.setVisibility(View.GONE);
                    holder.tripAdvisorImage.setVisibility(View.VISIBLE);
                } else {
                    holder.reviewsIoImage.setVisibility(View.VISIBLE);
                    holder.tripAdvisorImage.setVisibility(View.GONE);
                }
                break;
        }
    }

private void textReviewClick(TextView txtView, String textReview, String shouldUnderline, final String dealUrl) {
    final String dealId;
    if (dealUrl != null) {
        dealId = "https://" + mContext.getString(R.string.applink_host_url) + dealUrl;
    } else {
        dealId = null;
    }
    // LinkMovementMethod is what lets the ClickableSpan receive taps on this TextView.
    txtView.setMovementMethod(LinkMovementMethod.getInstance());
    SpannableString ss1 = new SpannableString(textReview);
    ss1.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The clickable range starts at the first occurrence of shouldUnderline and runs for its
    // length. For "Purchased deal: X" it starts after the 16-character prefix.
    ss1.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (mContext != null) {
                if (dealId != null) {
                    // When offline, a tap shows a long toast instead of opening the deal.
                    if (NetworkManager.isNetworkAvailable(mContext)) {
                        ((WowcherActivity) mContext).handleAppLink(dealId);
                    } else {
                        Toast.makeText(mContext, R.string.cant_get_today_deals, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            if (dealId != null) {
                ds.setUnderlineText(true);
            } else {
                ds.setUnderlineText(false);
            }
            ds.setColor(mContext.getColor(R.color.color_959595));
            ds.setTypeface(Typeface.create(Utils.getRegularTypeface(mContext), Typeface.ITALIC));
        }
    }, textReview.indexOf(shouldUnderline), textReview.indexOf(shouldUnderline) +
            shouldUnderline.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    txtView.setText(ss1);
}

    /**
     * Parses the title as HTML and lays a no-underline span over each link. Links stay clickable
     * through the LinkMovementMethod set in onBindViewHolder but are drawn without an underline.
     */
    private void showReviewTitle(String review, TextView reviewTitle) {
        Spannable spannable = (Spannable) Html.fromHtml(review);
        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);
        // Hide the default underline on links in the title
        for (URLSpan span : urls) {
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
        }
        reviewTitle.setText(spannable);
    }

    /**
     * Adds one row for the header whenever reviewTitle is non-null, so 5 reviews give 6 items.
     * reviewList must not be null.
     */
    @Override
    public int getItemCount() {
        if (reviewTitle != null) {
            return reviewList.size() + 1;
        }
        return reviewList.size();
    }

    private ReviewsItem getItem(int position) {
        // With a title the first position is the header row
        if (reviewTitle != null) {
            // Only Normal rows reach this call, so with a title the position is at least 1 and the
            // index is at least 0.
            return reviewList.get(position - 1);
        } else {
            return reviewList.get(position);
        }
    }
}
