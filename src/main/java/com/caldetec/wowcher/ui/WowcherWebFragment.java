/*
 * Displays an HTML string from its arguments in a WebView inside WowcherActivity. While creating
 * its view, it puts a custom action bar on the activity, unlocks and shows the drawer toggle, and
 * optionally reveals a back button that delegates to the activity's back handling. The host must
 * be a WowcherActivity, because it is cast without checking.
 */
package com.caldetec.wowcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

public class WowcherWebFragment extends Fragment {

	private static final String URL_TO_LOAD = "urlToLoad";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String urlToLoad = null;
		View customActionBarView = null;
		customActionBarView = inflater.inflate(
				R.layout.more_options_action_bar_layout, null);

		// If the activity has no support action bar, no view is created at all.
		if (((WowcherActivity) getActivity()).getSupportActionBar() != null) {
			ActionBar actionBar = ((WowcherActivity) getActivity())
					.getSupportActionBar();
			((WowcherActivity) getActivity()).drawerLayout.setDrawerLockMode(
					DrawerLayout.LOCK_MODE_UNLOCKED);
			((WowcherActivity) getActivity()).mDrawerToggle
					.setDrawerIndicatorEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setCustomView(customActionBarView);
			actionBar.setDisplayShowCustomEnabled(true);
		} else {
			return null;
		}

		ImageView back_img = (ImageView) customActionBarView.findViewById(R.id.back_button);
		back_img.setVisibility(View.GONE);
		View view = inflater.inflate(R.layout.settings_web, container, false);
		Bundle args = getArguments();
		if (args != null) {
			urlToLoad = args.getString(URL_TO_LOAD);
			
			// getInt returns 0 for an absent key, so the back button stays hidden unless the flag
			// is exactly 1.
			if(args.getInt("isfromDailyMail") == 1) {
				back_img.setVisibility(View.VISIBLE);
				back_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().onBackPressed();
					}
				});
			}
			
		}
		WebView webView = (WebView) view.findViewById(R.id.web_aboutus);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// The "urlToLoad" string is passed as page content with loadData, so it is rendered as
		// HTML markup rather than fetched.
		webView.loadData(urlToLoad, "text/html", "utf-8");
		webView.setHorizontalScrollBarEnabled(false);
		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
