/*
 * Hosts the second checkout flow in a single container, starting it with WowcherBenefitsFragment;
 * replaceFragment and addFragment swap in later screens. onSaveInstanceState stores the process
 * id, and onCreate compares it with the current one to tell a restore in a new process from one in
 * the same process. In the first case the user is sent back to the splash screen. On
 * UPSIDE_DOWN_CAKE and later, the container gets bottom padding for the keyboard or the system
 * bars. Back presses are ignored.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutview;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.caldetec.wowcher.ui.BaseActivity;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.databinding.ActivitySecondCheckoutBinding;
import com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel.SecondCheckoutViewModel;
import com.caldetec.wowcher.util.Utils;
import com.caldetec.wowcher.util.WowcherLocationManager;

public class SecondCheckoutActivity extends BaseActivity {

    private SecondCheckoutViewModel secondCheckoutViewModel;
    private ActivitySecondCheckoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location updates are set up with this activity before the restored-state check and
        // before layout inflation.
        WowcherLocationManager.getInstance().initLocationUpdateApiRequest(this);

        // A restored state from another process means the app was killed; restart from the splash screen
        if (savedInstanceState != null) {
            // Compares the current pid with the "mypid" string written by onSaveInstanceState. A
            // missing key yields null, which never equals the pid, so that case also goes to the
            // splash screen.
            if (!(String.valueOf(android.os.Process.myPid()).equalsIgnoreCase(savedInstanceState.getString("mypid")))) {
                Utils.goToSplashScreen(this);
                finish();
            }
        }

        binding = DataBindingUtil.setContentView(SecondCheckoutActivity.this, R.layout.activity_second_checkout);
        binding.setLifecycleOwner(this);

        // The ViewModel is scoped to the activity, so the same SecondCheckoutViewModel survives
        // configuration changes.
        secondCheckoutViewModel = new ViewModelProvider(SecondCheckoutActivity.this).get(SecondCheckoutViewModel.class);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.frame_container), new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets2) {
                        // Get the insets for the system bars (status bar, navigation bar)
                        Insets systemBars = insets2.getInsets(WindowInsetsCompat.Type.systemBars());

                        // Check if the keyboard is visible
                        boolean isKeyboardVisible = insets2.isVisible(WindowInsetsCompat.Type.ime());
                        // The IME bottom inset is 0 while the keyboard is hidden. For example, an
                        // IME inset of 800 gives 800 px of bottom padding, while with the keyboard
                        // hidden a 48 px navigation bar inset gives 48. Left, top and right
                        // padding are reset to 0 in both cases.
                        int keyboardHeight = insets2.getInsets(WindowInsetsCompat.Type.ime()).bottom;

                        // Apply padding to the bottom of the view if the keyboard is visible
                        if (isKeyboardVisible) {
                            // Adjust the padding to match the keyboard height
                            v.setPadding(0, 0, 0, keyboardHeight);
                        } else {
                            // Apply the default system bar inset
                            v.setPadding(0, 0, 0, systemBars.bottom);
                        }


                        // The insets are returned unconsumed, so child views still receive them.
                        return insets2;
                    }
                });
            }
        } catch (Exception exception) {
            // A failure while installing the listener is only printed; the activity carries on
            // without the bottom padding.
            exception.printStackTrace();
        }

        // Runs only on a fresh start. After recreation the FragmentManager restores the previous
        // fragment itself, and adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("username", "username");

            Fragment fragment = new WowcherBenefitsFragment();
            fragment.setArguments(bundle);

            replaceFragment(fragment, false);
        }


    }

    public void replaceFragment(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the fragments already in frame_container before adding the new one,
        // unlike addFragment, which stacks the new fragment on top.
        transaction.replace(R.id.frame_container, fragment);
        if (addToBackStack) {
            // The transaction is recorded without a name so it can be popped later to bring back
            // the previous fragment.
            transaction.addToBackStack(null);
        }
        // commit schedules the transaction to run asynchronously on the main thread. It throws if
        // called after the activity has saved its state.
        transaction.commit();
    }

    public void addFragment(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle secondCheckoutActivityBundle) {
        super.onSaveInstanceState(secondCheckoutActivityBundle);
        secondCheckoutActivityBundle.putString("mypid", String.valueOf(android.os.Process.myPid()));
    }

    /**
     * The body is empty and does not call super, so the system back press neither pops the back
     * stack nor finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }
}
