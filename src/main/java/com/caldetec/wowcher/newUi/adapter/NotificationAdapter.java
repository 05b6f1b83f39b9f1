/*
 * Binds notification items into rows showing title, message, relative delivery time and a rounded
 * thumbnail, and forwards row taps to a NotificationClickListner. Each item carries its display
 * fields as a JSON metadata string, which is parsed with Gson into NotificationMetaData on every
 * bind. Read state comes from the item's timestamps: a row with either click timestamp set gets
 * the regular typeface, any other row bold. The Fragment passed in supplies the context for
 * typefaces and the Glide lifecycle.
 */
package com.caldetec.wowcher.newUi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.notification.NotificationListResponseItem;
import com.caldetec.wowcher.model.notification.NotificationMetaData;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ItemNotificationBinding;
import com.caldetec.wowcher.util.NotificationClickListner;
import com.caldetec.wowcher.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationAdapter extends RecyclerView .Adapter<NotificationAdapter.NotificationViewHolder> {

    private Fragment mContext;
    private NotificationClickListner listner;
    private ArrayList<NotificationListResponseItem> notificationList;

    public NotificationAdapter(Fragment context, ArrayList<NotificationListResponseItem> notificationList,
                               NotificationClickListner listner) {
        this.mContext = context;
        this.notificationList = notificationList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_notification,parent,false);

        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        NotificationListResponseItem responseItem = notificationList.get(position);
        // Parsed anew on every bind; no parsed metadata is kept between binds.
        NotificationMetaData metaData = new Gson().fromJson(responseItem.getMetadata(), NotificationMetaData.class);
        holder.binding.txtTitle.setText(metaData.getTitle());
        holder.binding.txtDescription.setText(metaData.getMessageBody());

        // A failure while formatting the time is caught and printed, and leaves txtTime as the
        // earlier steps set it.
        try {
            if (responseItem.getDeliveryTimestamp()!=null && !Objects.equals(responseItem.getDeliveryTimestamp(), "")){
                holder.binding.txtTime.setVisibility(View.VISIBLE);
                // The timestamp is parsed with a pattern of date, a literal T, then hours, minutes
                // and seconds, with no zone or fractional seconds.
                String timeCreated = Utils.getRelativeTime(responseItem.getDeliveryTimestamp(),"yyyy-MM-dd'T'HH:mm:ss");
                holder.binding.txtTime.setText(timeCreated);
            }else {
                holder.binding.txtTime.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Either timestamp being present counts the notification as opened; both null keeps the
        // title bold.
        if (responseItem.getClickedTimestamp()!=null || responseItem.getClickedPageTimestamp()!=null){
            holder.binding.txtTitle.setTypeface(Utils.getRegularTypeface(mContext.getContext()));
        }else {
            holder.binding.txtTitle.setTypeface(Utils.getBoldTypeface(mContext.getContext()));
        }

        // The image URL must be non-null since trim is called on it; RoundedCorners(14) rounds
        // corners with a 14-pixel radius, and the thumbnail placeholder doubles as the error
        // image.
        Glide.with(mContext).load(metaData.getImageUrl().trim()).placeholder(R.drawable.wow_img_loader_thumbnail)
                .error(R.drawable.wow_img_loader_thumbnail)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(holder.binding.ivImage);
            // The listener receives the item at the position captured when this row was bound.
            holder.binding.lnFV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onNotificationClick(notificationList.get(position));
                }
            });

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }


    /**
     * Ids are the slot positions, not identities of particular notifications.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ItemNotificationBinding binding;
        public NotificationViewHolder(@NonNull ItemNotificationBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
