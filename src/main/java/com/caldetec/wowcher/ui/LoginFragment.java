/*
 * Shows the entry screen that sends users either to sign in as existing users or to register as
 * new users. onCreateView swaps the host activity's action bar for a custom bar with a back button
 * and locks the navigation drawer closed. It then sets the static fromLoginActivity flag and
 * routes taps on the two option layouts to onClick, which starts ExistingUserLoginActivity or
 * NewUserSignUpActivity. The public static flags isInFront and isCancelled record whether the
 * screen is resumed and whether it was left through the custom back button.
 */
package com.caldetec.wowcher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.caldetec.wowcher.util.OmnitureTrackingManager;

public class LoginFragment extends Fragment implements View.OnClickListener
{

    private LinearLayout oldUserLoginLayout;
    private LinearLayout newUserLoginlayout;
    private View customView;
    private TextView pageTitle;
    private ImageView backButton;
    private TextView existingUserText;
    private TextView newUserText;
    /**
     * True from onResume until the next onPause.
     */
    public static boolean isInFront = false;
    /**
     * Set to true only by the custom back button; nothing in this class sets it back to false.
     */
    public static boolean isCancelled = false;

    /**
     * Set to true on every onCreateView and never cleared in this class.
     */
    public static boolean fromLoginActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View mView = inflater.inflate(R.layout.activity_login_layout, container, false);
        // The action bar is configured before the body views are bound; setUpActionBar casts the
        // host to WowcherActivity.
        setUpActionBar(inflater);
        fromLoginActivity = true;
        initUi(mView);
        return mView;
    }

    public void setUpActionBar(LayoutInflater inflater)
    {
        // Any exception during setup is caught and dropped, such as a ClassCastException from a
        // host that is not a WowcherActivity. The bar then keeps whatever settings were applied
        // before the failure.
        try
        {
            setHasOptionsMenu(true);
            // Inflated with no parent because the action bar takes ownership of the view through
            // setCustomView below.
            customView = inflater.inflate(R.layout.login_action_bar, null);
            ActionBar actionBar = ((WowcherActivity) getActivity()).getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            ((WowcherActivity) getActivity()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ((WowcherActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowCustomEnabled(true);
            backButton = (ImageView) customView.findViewById(R.id.btn_login_back);
            backButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The flag is set before onBackPressed, so it is already true while the
                    // activity handles the back navigation.
                    isCancelled = true;
                    getActivity().onBackPressed();
                }
            });
            pageTitle = (TextView) customView.findViewById(R.id.title);

        } catch (Exception e)
        {

        }

    }

    private void initUi(View mView)
    {
        oldUserLoginLayout = (LinearLayout) mView.findViewById(R.id.old_user_login_layout);
        // Both option layouts use this fragment as their listener, which routes their taps into
        // onClick.
        oldUserLoginLayout.setOnClickListener(this);
        newUserLoginlayout = (LinearLayout) mView.findViewById(R.id.new_user_login_layout);
        newUserLoginlayout.setOnClickListener(this);
        existingUserText = (TextView) mView.findViewById(R.id.existing_user_text);
        newUserText = (TextView) mView.findViewById(R.id.new_user_text);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        isInFront = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The null check covers a resume while the fragment is not attached to an activity.
        if (getActivity() != null)
        {
            ((WowcherActivity) getActivity()).hideCategoryTimerLayoutOnly();
        }
        isInFront = true;
        // A page view is reported on every resume, using the payment_user_type string as the
        // label.
        OmnitureTrackingManager.getInstance().trackLoginOrRegistrationPages(getActivity(),
            getResources().getString(R.string.payment_user_type));
    }

    @Override
    public void onClick(View view)
    {
        // Only the two layouts registered in initUi reach this switch; any other id falls through
        // to default and does nothing.
        switch (view.getId())
        {
        case R.id.old_user_login_layout:
            Intent intent = new Intent(getActivity(), ExistingUserLoginActivity.class);
            startActivity(intent);
            break;
        case R.id.new_user_login_layout:
            Intent intent2 = new Intent(getActivity(), NewUserSignUpActivity.class);
            startActivity(intent2);
            break;
        default:
            break;
        }
    }

}
