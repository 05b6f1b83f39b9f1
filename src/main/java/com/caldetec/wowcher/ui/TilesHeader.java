/*
 * Builds a horizontal strip of image tiles that open in-app links when tapped. createView inflates
 * the layout and stores the screen width, less a margin, in parentWidth. It then installs a
 * TilesListAdapter over an empty list. setTilesList later supplies the data and sets itemWidth
 * from parentWidth, and each view holder reads itemWidth when it is created. On a tap, the adapter
 * fills a location placeholder in the tile's link, strips "/find" and hands the result to the
 * hosting activity.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.R;
import com.caldetec.wowcher.model.tiles.TilesResponse;
import com.caldetec.wowcher.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TilesHeader {


    public TilesListAdapter tilesListAdapter;
    private Fragment mfragment;
    private Activity mActivity;
    private LinearLayout tilesListParentLyt;
    private Context ctContext;
    private RecyclerView tilesListRecyclerView;
    int parentWidth;

    /**
     * context must be an Activity, because it is cast here and later used for the window manager,
     * the inflater and link handling; any other Context throws ClassCastException.
     */
    public TilesHeader(Context context,Fragment fragment) {

        mfragment =fragment;
        mActivity = (Activity) context;
        ctContext=context;
    }
/**
 * Tile width in pixels, set by setTilesList and read by every TilesHeaderViewHolder constructor;
 * it stays 0 until setTilesList runs.
 */
int itemWidth;

    public View createView() {

        View view = mActivity.getLayoutInflater().inflate(R.layout.tiles_list_layout, null);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
       // Full screen width in pixels minus a 35 dp margin; setTilesList divides this value, so
       // createView must run first.
       parentWidth = displayMetrics.widthPixels;
       int margin=Utils.dpToPx(35,mActivity);
       parentWidth=parentWidth-margin;
        handler = new Handler(Looper.getMainLooper());

        tilesListRecyclerView = (RecyclerView) view.findViewById(R.id.tiles_list_recyclerview);
        tilesListParentLyt = view.findViewById(R.id.tiles_lyt);

        tilesListRecyclerView.setOnScrollChangeListener(null);
        tilesListRecyclerView.setLayoutManager(new LinearLayoutManager(ctContext, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(ctContext,LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(ctContext, R.drawable.divider_rv));
        tilesListRecyclerView.addItemDecoration(itemDecoration);
        List<TilesResponse> tilesList=new ArrayList<>();


        // Starts empty so the strip can be shown before data arrives; setTilesList later replaces
        // the list.
        tilesListAdapter = new TilesListAdapter(tilesList, mActivity, mfragment);
        tilesListRecyclerView.setAdapter(tilesListAdapter);


        return view;
    }




    public class TilesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private List<TilesResponse> tilesList;
        private Activity mContext;
        private Fragment mFragment;


        public TilesListAdapter(List<TilesResponse> list, Activity context, Fragment fragment) {

            this.tilesList = list;
            this.mContext = context;
            this.mFragment = fragment;

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


                View rowView;
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiles_row_layout, parent, false);

                return new TilesHeaderViewHolder(rowView);


        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            TilesHeaderViewHolder tilesHeaderViewHolder=(TilesHeaderViewHolder)holder;

                // Uses the binding position rather than the position argument; the placeholder
                // drawable shows while the image loads and also if loading fails.
                Picasso.with(ctContext).load(tilesList.get(holder.getBindingAdapterPosition()).getDesktopImgUrl()).
                        placeholder(R.drawable.placeholder_background).error(R.drawable.placeholder_background)
                        .into(tilesHeaderViewHolder.thumbNail);


                tilesHeaderViewHolder.thumbNail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position is read at click time, so the listener resolves whichever
                        // item the holder shows at that moment.
                        String nextStatusDescription = updateLinkLocation(tilesList.get(holder.getBindingAdapterPosition()).getLinkUrl());

                        redirectToTilesDealList(nextStatusDescription);

                    }
                });


        }


        @Override
        public int getItemCount() {

            return tilesList.size();

        }


        /**
         * Replaces "${location}" with the selected location's short name, or "($location)" only
         * when the first token is absent; e.g. "/deals/${location}/spa" with short name "london"
         * becomes "/deals/london/spa". Any exception, such as a null link, returns the input
         * unchanged.
         */
        public String updateLinkLocation(String linkUrl) {

            try{


                String location = Utils.getSelectedLocation(mContext).getShortName();

                boolean isLinkContainsPlaceholder = linkUrl.contains("${location}");


                if (isLinkContainsPlaceholder) {
                    linkUrl = linkUrl.replace("${location}", location);

                } else {
                    boolean isLinkContainsPlaceholder2 = linkUrl.contains("($location)");

                    if (isLinkContainsPlaceholder2) {
                        linkUrl = linkUrl.replace("($location)", location);
                    }

                }

            }catch (Exception e){

            }

            return linkUrl;

        }


        /**
         * String.replace removes every "/find", so "/find/london" becomes "/london"; a null link
         * skips this step and is passed on as null. mActivity must be a WowcherActivity or the
         * cast throws.
         */
        public void redirectToTilesDealList(String deepLink) {

            try {
                if (deepLink.contains("/find")) {
                    deepLink = deepLink.replace("/find","");
                }

            } catch (Exception e) {

            }


            ((WowcherActivity) mActivity).handleAppLink(deepLink);

        }


        public class TilesHeaderViewHolder extends RecyclerView.ViewHolder {


            ImageView thumbNail;

            public TilesHeaderViewHolder(View itemView) {
                super(itemView);

                thumbNail = itemView.findViewById(R.id.tile_row_img);

                try {
                    // Width comes from the shared itemWidth and height from the tiles_img_height
                    // dimension converted to pixels; if this throws, the image keeps the layout's
                    // own params.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,
                            Utils.dpToPx((int) Utils.getValueFromDimen(mContext, R.dimen.tiles_img_height),mActivity));
                    thumbNail.setLayoutParams(layoutParams);
                }catch (Exception e){

                }

            }
        }



        public void setTilesList(List<TilesResponse> tilesResponse) {

            // Four tiles fit across on tablets and three on phones; e.g. a 1080 px screen with a
            // 105 px margin gives parentWidth 975 and phone tiles 325 px wide (integer division).
            if(ctContext.getResources().getBoolean(R.bool.isTablet)) {
                itemWidth = parentWidth / 4;
            }else{
                itemWidth = parentWidth / 3;

            }
            // Only the list reference is replaced; holders created earlier keep the width they
            // were given.
            this.tilesList=tilesResponse;

        }
    }


    private Handler handler;

}
