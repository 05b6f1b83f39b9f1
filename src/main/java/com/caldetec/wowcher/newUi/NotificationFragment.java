/*
 * Shows a signed-in user's notification list and, when the list comes back null, either an empty
 * state or a push-permission prompt in one of three layout variants. onResume drives the flow:
 * initViews wires the buttons and, for a logged-in user, asks NotificationListViewModel to fetch
 * the list. The LiveData observer then builds the adapter, or chooses between the empty state and
 * the prompt. Swipe-to-clear, clear-all and row clicks call the view model with this fragment as
 * FlowCompletionListener, and onComplete either fetches again or empties the screen. The mContext
 * field, the notificationList field and the "push_prompt_date" preference tie these steps
 * together.
 */
package com.caldetec.wowcher.newUi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetec.wowcher.controllers.FlowCompletionListener;
import com.caldetec.wowcher.model.notification.NotificationListResponseItem;
import com.caldetec.wowcher.model.notification.NotificationMetaData;
import com.caldetec.wowcher.newUi.adapter.NotificationAdapter;
import com.caldetec.wowcher.newUi.viewmodel.NotificationListViewModel;
import com.caldetec.wowcher.ui.ExistingUserLoginActivity;
import com.caldetec.wowcher.ui.ParseDeepLinkingActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.SpanFormatter;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentNotificationBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.CustomProgressDialog;
import com.caldetec.wowcher.util.NotificationClickListner;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.RecyclerTouchListener;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationFragment extends Fragment implements FlowCompletionListener,
        NotificationClickListner {

    /**
     * Set in onCreateView to the hosting activity. It is cast to WowcherActivity throughout, so
     * the fragment must be hosted by that activity.
     */
    private Context mContext;
    NotificationAdapter notificationAdapter;
    /**
     * Filled by the LiveData observer and read by the swipe handler by row position, so it must
     * stay in the same order as the adapter that was built from it. It is set to null after a
     * clear-all completes.
     */
    private ArrayList<NotificationListResponseItem> notificationList;
    private NotificationListViewModel notificationListViewModel;
    private TextView bottomNotificationCountTextView;
    private CustomProgressDialog customProgressDialog;
    /**
     * Shared by the code that writes the "push_prompt_date" preference and the code that reads it
     * back, so both use the same day-only dd/MM/yyyy text.
     */
    private SimpleDateFormat sDF = new SimpleDateFormat("dd/MM/yyyy");
    FragmentNotificationBinding binding;
    /**
     * Kept in a field so the previous instance can be removed before a new one is added on each
     * resume.
     */
    private RecyclerTouchListener touchListener;

    public NotificationFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views have no lifecycle owner set here, so setLifecycleOwner is needed for any
        // LiveData bound in the layout to update.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        binding.setLifecycleOwner(this);
        mContext = getActivity();
        customProgressDialog = new CustomProgressDialog(mContext);
        ((WowcherActivity) mContext).showWhatsAppIcon(false, false);
        // All three prompt variants start hidden; only the observer's null-list path can reveal
        // one through showPushPrimer.
        binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
        binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
        binding.pushPrimer.getRoot().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs on every onResume, so click handlers are replaced and, for a logged-in user, the list
     * is fetched again each time the screen returns to the foreground.
     */
    private void initViews() {

        // The count badge lives in the activity's binding; if that binding is null the field stays
        // unset.
        if (((WowcherActivity) mContext).binding != null) {
            bottomNotificationCountTextView = ((WowcherActivity) mContext).binding.txtNotificationCount;
        }

        // Logged-in users get a fetch, and the refresh spinner stays on until the observer or
        // onComplete turns it off. Guests see the registration layout, with the list, clear-all,
        // badge and all prompts hidden.
        if (Utils.isUserloggedIn(mContext)) {
            notificationListViewModel = new ViewModelProvider(this).get(NotificationListViewModel.class);
            // The observer is attached before the fetch starts, so the first emitted result is not
            // missed.
            observeNotificationResponse();
            notificationListViewModel.executeGetNotificationListTask(bottomNotificationCountTextView);
            binding.swipeContainer.setRefreshing(true);
        } else {
            binding.registrationLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtClearAll.setVisibility(View.GONE);
            bottomNotificationCountTextView.setVisibility(View.GONE);
            binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
            binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
            binding.pushPrimer.getRoot().setVisibility(View.GONE);
        }

        binding.txtLogin.setOnClickListener(view -> {
            if (mContext != null) {
                Intent intent = new Intent(mContext, ExistingUserLoginActivity.class);
                intent.putExtra("isFromNotification", true);
                // Request code 1202 is matched in onActivityResult to return home after login.
                startActivityForResult(intent, 1202);
            }
        });

        binding.txtBackHome.setOnClickListener(view -> {
            if (mContext != null) {
                Constants.wowcherActivityInstance.setBottomNavSelection(0, false, false);
            }
        });

        binding.txtClearAll.setOnClickListener(view -> {
            showAlertDialog();
        });

        // Exactly one prompt variant gets its handlers, chosen in order: the new design flag
        // first, then the XMas flag, otherwise the old layout. showPushPrimer uses the same order,
        // so the visible variant is the one that was wired.
        if(Utils.configPushPrimerNewDesign){
            // Each string is given a colour span over its whole length and passed as the argument
            // to SpanFormatter.format with the matching popup text resource.
            SpannableString liveWow = new SpannableString(mContext.getString(R.string.live_wow));
            liveWow.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, liveWow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString beFirst = new SpannableString(mContext.getString(R.string.be_first_to_know));
            beFirst.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, beFirst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString saveNow = new SpannableString(mContext.getString(R.string.save_now));
            saveNow.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ColorPrimary)), 0, saveNow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // When Constants.FIVE_PM is 1, the popup texts are set as plain resource strings and
            // the coloured spans built above go unused.
            if(Constants.FIVE_PM == 1) {
                binding.pushPrimer.pushPrimerText1.setText(mContext.getString(R.string.notification_permission_popup_text1));
                binding.pushPrimer.pushPrimerText2.setText(mContext.getString(R.string.notification_permission_popup_text2));
                binding.pushPrimer.pushPrimerText3.setText(mContext.getString(R.string.notification_permission_popup_text3));
            }else{
                binding.pushPrimer.pushPrimerText1.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text1),liveWow));
                binding.pushPrimer.pushPrimerText2.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text2),beFirst));
                binding.pushPrimer.pushPrimerText3.setText(SpanFormatter.format(mContext.getString(R.string.notification_permission_popup_text3),saveNow));
            }
            // The close button is hidden in this variant, so dismissal is only possible through
            // the back-to-home or notify buttons.
            binding.pushPrimer.close.setVisibility(View.GONE);
            binding.pushPrimer.txtMaybelater.setText(requireContext().getResources().getString(R.string.back_to_home));
            binding.pushPrimer.txtMaybelater.setOnClickListener(v -> {
                // Recording today's date makes isShowPushPropmt return false for the rest of the
                // day, so the prompt is not offered again until the date changes.
                Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_back_to_home", null);

                // track add custom event on firebase
                FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_back_to_home", null);
                ((WowcherActivity) requireActivity()).setBottomNavSelection(0,false,false);
            });
            binding.pushPrimer.notifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                    // On API 33 and above the activity handles the runtime permission request;
                    // older versions have no such permission, so the system notification settings
                    // screen is opened instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ((WowcherActivity) requireActivity()).handlePushPermission();
                    } else {
                        openPushSettings();
                    }
                    // Switches the screen to the empty-notifications state straight away, without
                    // waiting for the permission outcome.
                    hidePushPrimer();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_Notify_me", null);

                    // track add custom event on firebase
                    FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_Notify_me", null);
                }
            });
        }else if(Utils.configPushPrimerXMasDesign){
            // The same back-to-home and notify behaviour as the new design, applied to the XMas
            // layout's views.
            binding.bfPushPrimer.txtMaybelater.setText(requireContext().getResources().getString(R.string.back_to_home));
            binding.bfPushPrimer.txtMaybelater.setOnClickListener(v -> {
                Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_back_to_home", null);

                // track add custom event on firebase
                FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_back_to_home", null);
                ((WowcherActivity) requireActivity()).setBottomNavSelection(0,false,false);
            });

            binding.bfPushPrimer.notifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ((WowcherActivity) requireActivity()).handlePushPermission();
                    } else {
                        openPushSettings();
                    }
                    hidePushPrimer();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_Notify_me", null);

                    // track add custom event on firebase
                    FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_Notify_me", null);
                }
            });
        }else{
            // The fallback variant, with the same handlers as the two designs above.
            binding.pushPrimerOld.txtMaybelater.setText(requireContext().getResources().getString(R.string.back_to_home));
            binding.pushPrimerOld.txtMaybelater.setOnClickListener(v -> {
                Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_back_to_home", null);

                // track add custom event on firebase
                FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_back_to_home", null);
                ((WowcherActivity) requireActivity()).setBottomNavSelection(0,false,false);
            });

            binding.pushPrimerOld.notifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.setPreferences(mContext, "push_prompt_date", sDF.format(new Date()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ((WowcherActivity) requireActivity()).handlePushPermission();
                    } else {
                        openPushSettings();
                    }
                    hidePushPrimer();
                    OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "RE_Click_Notify_me", null);

                    // track add custom event on firebase
                    FirebaseAnalytics.getInstance(mContext).logEvent("RE_Click_Notify_me", null);
                }
            });
        }

        // Turns off the user's pull gesture; the spinner is still driven from code through
        // setRefreshing as a loading indicator.
        binding.swipeContainer.setEnabled(false);

        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Notification | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
    }


    /**
     * Confirming shows the progress dialog and starts a delete of all notifications with this
     * fragment as the listener. onComplete then hides the dialog and shows the empty state. Cancel
     * does nothing, and the dialog cannot be dismissed by tapping outside it.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Clear All")
                .setMessage("Are you sure you want to clear all the notifications?")

                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showProgressDialog();
                        notificationListViewModel.executeDeleteAllNotificationTask(NotificationFragment.this);

                        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "notifications: push: clearall: click", null);

                        // track add custom event on firebase
                        FirebaseAnalytics.getInstance(mContext).logEvent("android_notifications_push_clearall_click", null);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_delete)
                .show();
    }


    /**
     * Removing the old listener first prevents each resume from stacking another touch listener,
     * which would otherwise fire the delete more than once per swipe.
     */
    private void enableSwipeToDelete() {
        if (touchListener != null) {
            binding.recyclerView.removeOnItemTouchListener(touchListener);
        }
        touchListener = new RecyclerTouchListener(getActivity(), binding.recyclerView);

        // Row clicks and independent view clicks are ignored here; taps on rows reach
        // onNotificationClick through the adapter instead.
        touchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {

            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        })
                .setSwipeOptionViews(R.id.txt_clear)
                .setSwipeable(R.id.lnFV, R.id.rowBG, (viewID, position) -> {
                    if (viewID == R.id.txt_clear) {
                        // The ids are read from notificationList at the tapped position, so that
                        // list must still be the one the adapter is showing.
                        String requestId = notificationList.get(position).getRequestId();
                        String recipientId = notificationList.get(position).getRecipientId();
                        String activityId = notificationList.get(position).getActivityId();
                        showProgressDialog();
                        // On success, onComplete fetches the list again and the observer rebuilds
                        // the adapter without the deleted row.
                        notificationListViewModel.executeDeleteNotificationTask(requestId, recipientId, activityId, this);
                        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "notifications: push: clear: click", null);

                        // track add custom event on firebase
                        FirebaseAnalytics.getInstance(mContext).logEvent("android_notifications_push_clear_click", null);
                    }
                });

        binding.recyclerView.addOnItemTouchListener(touchListener);
    }

    private void observeNotificationResponse() {
        // Tied to the view lifecycle owner, so emissions stop once the view is destroyed.
        notificationListViewModel.notificationListResponse.observe(getViewLifecycleOwner(), notificationList -> {
            this.notificationList = notificationList;
            binding.swipeContainer.setRefreshing(false);

            // Any non-null list, even an empty one, takes this branch and shows the list views.
            // Only a null value leads to the empty-state or prompt decision.
            if (this.notificationList != null) {
                // A new adapter is created on every emission rather than updating the existing
                // one, so scroll position is not kept across refreshes.
                notificationAdapter = new NotificationAdapter(this, this.notificationList, this);
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                binding.recyclerView.setAdapter(notificationAdapter);
                binding.registrationLayout.setVisibility(View.GONE);
                binding.noNotificationLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.txtClearAll.setVisibility(View.VISIBLE);
                binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
                binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
                binding.pushPrimer.getRoot().setVisibility(View.GONE);
            } else {
                // No notifications: show push priming unless notifications are enabled or it was already shown today
                if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                    hidePushPrimer();
                }else if (isShowPushPropmt()) {
                    showPushPrimer();
                } else {
                    hidePushPrimer();
                }
            }
        });
    }

    /**
     * The first chain reveals one variant. The second check hides the new layout for both older
     * variants and records the "old" view event for them, so the XMas and fallback designs share
     * one tracking name.
     */
    private void showPushPrimer(){
        if(Utils.configPushPrimerNewDesign) {
            binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
            binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
            binding.pushPrimer.getRoot().setVisibility(View.VISIBLE);
            OmnitureTrackingManager.getInstance().trackCustomLinks(getContext(), "RE_view_pushprimer_screen_new", null);

            // track add custom event on firebase
            FirebaseAnalytics.getInstance(getContext()).logEvent("RE_view_pushprimer_screen_new", null);
        }else if (Utils.configPushPrimerXMasDesign){
            binding.bfPushPrimer.getRoot().setVisibility(View.VISIBLE);
            binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
        }else{
            binding.pushPrimerOld.getRoot().setVisibility(View.VISIBLE);
            binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
        }
        if(!Utils.configPushPrimerNewDesign){
            binding.pushPrimer.getRoot().setVisibility(View.GONE);
            OmnitureTrackingManager.getInstance().trackCustomLinks(getContext(), "RE_view_pushprimer_screen_old", null);

            // track add custom event on firebase
            FirebaseAnalytics.getInstance(getContext()).logEvent("RE_view_pushprimer_screen_old", null);
        }
        // While the prompt is shown, the list, clear-all, empty layout and count badge are all
        // hidden.
        binding.txtClearAll.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.noNotificationLayout.setVisibility(View.GONE);
        bottomNotificationCountTextView.setVisibility(View.GONE);
    }

    /**
     * Apart from hiding every prompt variant, this shows the no-notification layout and hides the
     * list, so it is also the screen's empty state.
     */
    private void hidePushPrimer(){
        binding.pushPrimerOld.getRoot().setVisibility(View.GONE);
        binding.bfPushPrimer.getRoot().setVisibility(View.GONE);
        binding.pushPrimer.getRoot().setVisibility(View.GONE);
        binding.txtClearAll.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.noNotificationLayout.setVisibility(View.VISIBLE);
        bottomNotificationCountTextView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // initViews runs before enableSwipeToDelete. The swipe listener's delete path reads
        // notificationListViewModel, which initViews creates only for a logged-in user.
        initViews();
        enableSwipeToDelete();

        if (mContext != null) {
            ((WowcherActivity) mContext).hideCategoryTimerLayout();
            ((WowcherActivity) mContext).hideShowReview(true);
            if (getActivity() != null) {
                // The tab layout is shown only when a fragment tagged "SearchResultsFragment"
                // exists and is visible; otherwise it is hidden.
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
                if (searchResultsFragment != null && searchResultsFragment.isVisible()) {
                    ((WowcherActivity) mContext).showTabLayout();
                } else {
                    ((WowcherActivity) mContext).hideTabLayout();
                }
            }
        }

    }

    /**
     * The deep link gets "&inapp:true" appended as literal text; for example "X" becomes
     * "X&inapp:true". It is then parsed to a Uri and handed to a new ParseDeepLinkingActivity
     * instance's appOpenViaDeepLink with false.
     */
    public void onNotificationListClick(String deeplink) {

        String deeplinkUrl = deeplink + "&inapp:true";
        Uri data = Uri.parse(deeplinkUrl);
        Log.d("WowActivityAppsFlyer", "Uri from wowcher activity" + deeplinkUrl);

        new ParseDeepLinkingActivity().appOpenViaDeepLink(getActivity(), data, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login launch from txtLogin (request 1202) returning result code 1111 sends the
        // user to the first bottom-navigation tab.
        if (requestCode == 1202 && resultCode == 1111) {
            if (mContext != null) {
                ((WowcherActivity) mContext).setBottomNavSelection(0, false, false);
            }
        }
    }

    /**
     * Both the spinner and the progress dialog are cleared before either branch runs, whichever
     * task finished.
     */
    @Override
    public void onComplete(Object result, int taskCode) {
        binding.swipeContainer.setRefreshing(false);
        hideProgressDialog();
        // Code 1000116 triggers a fresh fetch, and the observer redraws the list from it.
        if (taskCode == 1000116) {
            notificationListViewModel.executeGetNotificationListTask(bottomNotificationCountTextView);
        } else if (taskCode == 1000117) {
            binding.txtClearAll.setVisibility(View.GONE);
            notificationList = null;
            binding.recyclerView.setVisibility(View.GONE);
            binding.noNotificationLayout.setVisibility(View.VISIBLE);
            bottomNotificationCountTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are only logged; the list and views stay as they were, apart from the spinner and
     * dialog being cleared.
     */
    @Override
    public void onFailure(Object error, int taskCode) {
        hideProgressDialog();
        binding.swipeContainer.setRefreshing(false);
        if (taskCode == 1000116) {
            Log.e("onFailure", "DeleteSingleNotification");
        } else if (taskCode == 1000117) {
            Log.e("onFailure", "DeleteAllNotification");
        }
    }

    @Override
    public void onNotificationClick(NotificationListResponseItem notification) {
        String requestId = notification.getRequestId();
        String recipientId = notification.getRecipientId();
        String activityId = notification.getActivityId();
        // The click-tracking call is sent only when at least one of the two timestamps is missing,
        // so a notification already marked on both is not reported again.
        if (notification.getClickedTimestamp() == null || notification.getClickedPageTimestamp() == null) {
            notificationListViewModel.executeClickNotificationTask(requestId, recipientId, activityId, this);
        }
        // The metadata is a JSON string decoded by Gson into NotificationMetaData to get the deep
        // link.
        String data = notification.getMetadata();
        Gson gson = new Gson();
        NotificationMetaData notificationMetaData = gson.fromJson(data, NotificationMetaData.class);
        // When Constants.FIVE_PM is 1, an empty or null link is skipped, and every occurrence of
        // the first literal in the link is replaced by the second before it is opened. Otherwise
        // the link is passed on as it is.
        if(Constants.FIVE_PM == 1 ) {
            if (notificationMetaData.getDeepLink() !=null && !TextUtils.isEmpty(notificationMetaData.getDeepLink())) {
                String deepLink = notificationMetaData.getDeepLink().replace("wowcher", "fivepm");
                onNotificationListClick(deepLink);
            }
        }else{
            onNotificationListClick(notificationMetaData.getDeepLink());
        }

        OmnitureTrackingManager.getInstance().trackCustomLinks(mContext, "notifications: push: click", null);

        // track add custom event on firebase
        FirebaseAnalytics.getInstance(mContext).logEvent("android_notifications_push_click", null);
    }

    /**
     * A new dialog is shown only when the current one is not showing. The field is replaced by the
     * returned instance, so hideProgressDialog dismisses the most recent one.
     */
    public void showProgressDialog() {
        if (!customProgressDialog.isShowing()) {
            customProgressDialog = CustomProgressDialog.show(mContext, "Loading...", false);
        }
    }

    public void hideProgressDialog() {
        // Any exception thrown while dismissing is printed and swallowed, so a dismiss after the
        // window is gone does not crash the callback.
        try {
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPushSettings() {
        Intent intent = new Intent();
        // API 26 and above use the framework constants; older versions use the same action as a
        // literal string with the "app_package" and "app_uid" extras.
        if (android.os.Build.VERSION.SDK_INT > 25) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", requireActivity().getPackageName());
            intent.putExtra("app_uid", requireActivity().getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    /**
     * Returns true when no date has been stored. Otherwise it returns true only if the stored day
     * differs from today.
     */
    private boolean isShowPushPropmt() {
        String date = Prefs.getPreferences(mContext, "push_prompt_date", "");
        boolean showPushPropmt = true;
        if (!TextUtils.isEmpty(date)) {
            try {
                Date oldDate = sDF.parse(date);
                // The current time is formatted and parsed back so its time of day is dropped. For
                // example, a check at 15:30 becomes today's date at midnight, which equals a value
                // stored earlier the same day, so the result is false.
                showPushPropmt = !(oldDate.equals(sDF.parse(sDF.format(new Date()))));
            } catch (ParseException e) {
                // A stored value that cannot be parsed with the dd/MM/yyyy pattern is rethrown
                // unchecked and is not treated as a missing date.
                throw new RuntimeException(e);
            }
        }
        return showPushPropmt;
    }
}
