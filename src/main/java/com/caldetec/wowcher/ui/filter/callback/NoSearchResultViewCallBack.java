/*
 * Callbacks a no-search-results view uses to drop filters, refine and show progress.
 */
package com.caldetec.wowcher.ui.filter.callback;

public interface NoSearchResultViewCallBack {

    void onRemoveSelectedFilter(String tagString);

    void callRefineSearchApi();

    void showProgress();

    void onButtonClick(String str);
}
