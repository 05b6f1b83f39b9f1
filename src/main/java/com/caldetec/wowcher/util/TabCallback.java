/*
 * Callback interface with three methods, each reporting an integer position.
 */
package com.caldetec.wowcher.util;

public interface TabCallback
{
	public void tabClickedCallBack(int position);

	public void tabChangedCallBack(int position );
	
	public void cityPickerCallBack(int position);
	
}
