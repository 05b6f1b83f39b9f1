/*
 * Contract for tab providers: return a view for a tab position and accept the current city name.
 */
package com.caldetec.wowcher.ui.adapter;

import android.view.View;

public interface TabsAdapter {

	public View getView(int pos);

	void setCityName(String cityName);

}
