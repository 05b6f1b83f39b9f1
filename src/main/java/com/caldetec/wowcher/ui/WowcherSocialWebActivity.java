/*
 * Shows a page in a progress-reporting WebView sized to part of the screen, loading the URL
 * carried as the launching Intent's data. Every finished page URL is handed to ShareDetails, and
 * the activity closes itself as soon as a page starts at either callback URL prefix. Each creation
 * also lowers the stored "applaunchcount" preference by one. On API 34 and above, the root layout
 * is padded for system bars and the keyboard through an insets listener.
 */
package com.caldetec.wowcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.caldetec.wowcher.social.ShareDetails;
import com.caldetec.wowcher.util.Constants;

public class WowcherSocialWebActivity extends Activity {

	int counter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.web);

		WebView webView = (WebView) findViewById(R.id.webView1);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);

		// The WebView keeps 80% of the screen height and 90% of the width. For example, on a
		// 1080x1920 display, height is 1920 - 384 = 1536 and width is 1080 - 108 = 972.
		webView.getLayoutParams().height = displaymetrics.heightPixels
				- (int) (displaymetrics.heightPixels * 0.20);
		webView.getLayoutParams().width = displaymetrics.widthPixels
				- (int) (displaymetrics.widthPixels * 0.10);

		webView.getSettings().setJavaScriptEnabled(true);

		final WowcherSocialWebActivity activity = this;
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// WebChromeClient reports 0 to 100, while the window progress bar spans 0 to
				// 10000, hence the factor of 100.
				activity.setProgress(progress * 100);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Finishing on page start means the callback page itself is never shown.
				if (url.startsWith(Constants.CALLBACK_URL)
						|| url.startsWith(Constants.CALLBACK_URL_2)) {
					finish();
				}
				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// This runs for every finished page, not only callback URLs.
				ShareDetails.getInstance().onTwitterAuthFinished(Uri.parse(url));
			}
		});

		addPaddingForEdgeToEdge(findViewById(R.id.lyt_web_main), null);

		Intent intent = getIntent();

		// Without Intent data, nothing is loaded and the WebView stays blank.
		if (intent.getData() != null) {
			webView.loadUrl(intent.getDataString());
		}

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The count is read, decremented and written back on every onCreate, and commit writes it
		// synchronously. A missing value becomes -1.
		counter = preferences.getInt("applaunchcount", 0);
		counter--;

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("applaunchcount", counter);

		editor.commit();
	}

	/**
	 * Passing a toolbar splits the insets: the toolbar takes the top inset and the view takes only
	 * the bottom inset. This activity passes null, so the view takes both.
	 */
	public void addPaddingForEdgeToEdge(View view, View toolbar) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

				ViewCompat.setOnApplyWindowInsetsListener(view,
						new OnApplyWindowInsetsListener() {

							@Override
							public WindowInsetsCompat onApplyWindowInsets(
									View v, WindowInsetsCompat insets) {
								Insets systemBars = insets
										.getInsets(WindowInsetsCompat.Type
												.systemBars());
								boolean isKeyboardVisible = insets
										.isVisible(WindowInsetsCompat.Type
												.ime());
								int bottomIme = insets.getInsets(
										WindowInsetsCompat.Type.ime()).bottom;

								// With no toolbar, the status bar colour is also reapplied on
								// every insets dispatch.
								if (toolbar != null) {
									v.setPadding(0, 0, 0, systemBars.bottom);
								} else {
									v.setPadding(0, systemBars.top, 0,
											systemBars.bottom);

									Window window = getWindow();
									window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
									window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
									window.setStatusBarColor(ContextCompat
											.getColor(
													WowcherSocialWebActivity.this,
													R.color.ColorPrimary));
								}

								// This block decides the final padding. When the keyboard is
								// visible, the padding is just the keyboard's bottom inset, with
								// no top padding even without a toolbar. For example, a 24px
								// status bar, 48px navigation bar and 800px keyboard give
								// (0,0,0,800), and (0,24,0,48) once the keyboard hides.
								if (isKeyboardVisible) {
									v.setPadding(0, 0, 0, bottomIme);
								} else {
									if (toolbar != null) {
										v.setPadding(0, 0, 0, systemBars.bottom);
									} else {
										v.setPadding(0, systemBars.top, 0,
												systemBars.bottom);
									}
								}

								// The insets are returned unconsumed, so child views still receive
								// them.
								return insets;
							}
						});

				if (toolbar != null) {
					ViewCompat.setOnApplyWindowInsetsListener(toolbar,
							new OnApplyWindowInsetsListener() {
								@Override
								public WindowInsetsCompat onApplyWindowInsets(
										View v, WindowInsetsCompat insets) {
									Insets systemBars = insets
											.getInsets(WindowInsetsCompat.Type
													.systemBars());

									v.setPadding(0, systemBars.top, 0, 0);

									return insets;
								}
							});
				}
			}

			// Transparent navigation bar without an enforced contrast scrim
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				getWindow().setNavigationBarColor(Color.TRANSPARENT);
				getWindow().setNavigationBarContrastEnforced(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
