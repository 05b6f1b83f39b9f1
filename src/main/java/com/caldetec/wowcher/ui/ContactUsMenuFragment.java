/*
 * Shows a contact menu with three tappable rows and, when the host activity has a support action
 * bar, replaces the bar's content with a custom "Contact Us" title and re-enables the navigation
 * drawer. onCreateView inflates the layout, sets up the bar, and then wires each row to this
 * fragment's onClick. onClick compares the tapped view by reference against the stored row fields
 * to choose which activity to start. The host must be a WowcherActivity, because every action-bar
 * access casts getActivity() to that type.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

public class ContactUsMenuFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout layout_order_enquiry, layout_general_enquiry, layout_app_feedback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactus_menu, container, false);

        // Bar setup is skipped when the activity has no support action bar, so setUpActionBar can
        // rely on a non-null bar.
        if (((WowcherActivity) getActivity()).getSupportActionBar() != null) {
            setUpActionBar(inflater);
        }

        initializeUI(view);

        return view;
    }

    /**
     * The three row ids must exist in the inflated layout; otherwise findViewById returns null and
     * the setOnClickListener calls throw NullPointerException.
     */
    private void initializeUI(View v) {
        layout_order_enquiry = (RelativeLayout) v.findViewById(R.id.order_enquiry);
        layout_general_enquiry = (RelativeLayout) v.findViewById(R.id.general_enquiry);
        layout_app_feedback = (RelativeLayout) v.findViewById(R.id.app_feedback);

        layout_order_enquiry.setOnClickListener(this);
        layout_general_enquiry.setOnClickListener(this);
        layout_app_feedback.setOnClickListener(this);

    }

    public void setUpActionBar(LayoutInflater inflater) {
        // The view is inflated with a null parent because setCustomView below attaches it to the
        // bar.
        View view = inflater.inflate(R.layout.more_options_action_bar_layout, null);
        // Unlocks the drawer and shows the drawer indicator, which matches turning off the up
        // arrow just after.
        ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
        ((WowcherActivity) getActivity()).drawerLayout
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        ((WowcherActivity) getActivity()).mDrawerToggle
                .setDrawerIndicatorEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(view);
        actionBar.setDisplayShowCustomEnabled(true);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("Contact Us");

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only the exact rows stored in initializeUI start an
        // activity and any other view is ignored.
        if(v == layout_order_enquiry){
            Intent intent = new Intent(getActivity(), OrderEnquiryActivity.class);
            startActivity(intent);
        }else if(v == layout_general_enquiry){
            Intent intent = new Intent(getActivity(), OrderEnquiryDetailActivity.class);
            startActivity(intent);
        }else if(v == layout_app_feedback){
            Intent intent = new Intent(getActivity(), AppFeedbackActivity.class);
            startActivity(intent);
        }
    }
}
