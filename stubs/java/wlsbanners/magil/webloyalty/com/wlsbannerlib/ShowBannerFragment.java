// Stand-in for the Webloyalty banner library (not served): a headless fragment; there is no banner service, so nothing is shown.
package wlsbanners.magil.webloyalty.com.wlsbannerlib;

import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class ShowBannerFragment extends Fragment {
    public static ShowBannerFragment newInstance(String bannerId, String param) {
        return new ShowBannerFragment();
    }

    public void setContainerView(RelativeLayout container) {
    }
}
