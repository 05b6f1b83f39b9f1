/*
 * Single-method callback that receives whether the user is logged in.
 */
package com.caldetec.wowcher.util;

public interface TabSelectionListener
{
	public void registerLoginOptionChangedCallBack(boolean isUserLoggedIn);
}
