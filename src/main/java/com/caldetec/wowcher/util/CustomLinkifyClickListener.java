/*
 * A callback that receives the matched text when a linkified URL or email span is clicked.
 */
package com.caldetec.wowcher.util;

public interface CustomLinkifyClickListener {

    public void onUrlClick(String url);

    public void onEmailClick(String email);

}
