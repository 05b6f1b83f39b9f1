/*
 * The ViewPager builds pages lazily through instantiateItem, and each live page is kept in a
 * position-keyed SparseArray until destroyItem. The refresh, progress and no-deals helpers walk
 * that array, so they reach only pages that exist right now. Each time the matching page is built,
 * a new header object replaces the matching header field, and pages built later are handed those
 * fields. Adding or removing a category edits the DataStore list in place and then calls
 * notifyDataSetChanged, which copies the list again and lets getItemPosition decide which live
 * pages survive.
 */
package com.caldetec.wowcher.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.CategoryDeals;
import com.caldetec.wowcher.ui.CategoryHorizontalScrollHeader;
import com.caldetec.wowcher.ui.DealsListFragment;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.HorizontalScrollDealsViewController;
import com.caldetec.wowcher.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home pager: one CategoryDeals page per category, titled with its link text. The categories are
 * the adapter's own copy of the stored list, taken again in notifyDataSetChanged, as PagerAdapter
 * requires. Each page view has its tab index as id and its CategoryDeals as tag. The local and
 * shopping pages also get the horizontal deals strip.
 */
public class FixedTabsPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final DealsListFragment mFragment;
    /**
     * Holds the live page views by tab position. Only pages between instantiateItem and
     * destroyItem are here.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * A snapshot of the stored list. Edits to the DataStore list do not change getCount until
     * notifyDataSetChanged copies it again.
     */
    private List<Categories> tabs;
    /**
     * Public. Each rebuild of the local page overwrites it with a new header, and it is null until
     * that page is first built.
     */
    public CategoryHorizontalScrollHeader localHorizontalScrollDealsHeader;
    public CategoryHorizontalScrollHeader shoppingHorizontalScrollDealsHeader;

    public FixedTabsPagerAdapter(Activity activity, DealsListFragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        tabs = categories();
    }

    private List<Categories> categories() {
        List<Categories> list = DataStore.getInstance().getCategoriesList();
        // A null stored list gives zero tabs.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getLinkText();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Categories category = tabs.get(position);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.category_deals_page, container, false);
        CategoryDeals categoryDeals = new CategoryDeals(mActivity, mFragment);
        categoryDeals.setBuyAgainInterface(mFragment);
        View localHeader = null, shoppingHeader = null;
        // The local page is the tab whose index matches what Utils.getIndexByProperty returns for
        // the selected location's short name. Because of the else-if, one page never gets both
        // headers.
        if (position == Utils.getIndexByProperty(Utils.getSelectedLocation(mActivity).getShortName())) {
            localHorizontalScrollDealsHeader = new CategoryHorizontalScrollHeader(mActivity, mFragment);
            localHeader = localHorizontalScrollDealsHeader.createView();
        } else if (position == Utils.getIndexByProperty(Constants.SHOPPING_CATEGORY)) {
            shoppingHorizontalScrollDealsHeader = new CategoryHorizontalScrollHeader(mActivity, mFragment);
            shoppingHeader = shoppingHorizontalScrollDealsHeader.createView();
        }
        // Every page, not only the two special ones, is handed the current header fields, even
        // when one of them is still null.
        categoryDeals.setViewPagerHeader(localHorizontalScrollDealsHeader, shoppingHorizontalScrollDealsHeader);
        // The id records the tab index this view was built for, and getItemPosition compares it
        // with the current list.
        view.setId(position);
        view.setTag(categoryDeals);
        // The view is added to the container and recorded before initView fills it.
        container.addView(view);
        pages.put(position, view);
        // The category URL is passed twice, once for each of two separate initView parameters.
        categoryDeals.initView(view, category.getShortName(), category.getLinkText(), category.getUrl(), category.getUrl(), position, localHeader, shoppingHeader);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The slot is cleared only while it still holds this view. If a replacement page for the
        // same position was instantiated first, it stays registered.
        if (pages.get(position) == object) {
            pages.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * A page keeps its place while the category at its index is unchanged; otherwise it is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        String shortName = ((CategoryDeals) view.getTag()).getShortName();
        // Example: a view built as tab 2 for short name A stays if tabs.get(2) still has short
        // name A, in any letter case. If a tab was inserted before it, index 2 now names another
        // category, so POSITION_NONE makes the pager destroy and rebuild it. An id past the end of
        // the list also gives POSITION_NONE.
        return view.getId() >= 0 && view.getId() < tabs.size() && tabs.get(view.getId()).getShortName().equalsIgnoreCase(shortName) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * Takes the tabs from the stored category list again. Also refills the horizontal deals strips
     * from HorizontalScrollDealsViewController.
     */
    @Override
    public void notifyDataSetChanged() {
        // The list is copied before super.notifyDataSetChanged because the pager calls getCount
        // and getItemPosition during it and must see the new list.
        tabs = categories();
        super.notifyDataSetChanged();
        HorizontalScrollDealsViewController controller = HorizontalScrollDealsViewController.getInstance(mActivity);
        // Only headers that have been built are refilled. A null one belongs to a page that has
        // not been instantiated yet.
        for (CategoryHorizontalScrollHeader header : new CategoryHorizontalScrollHeader[]{localHorizontalScrollDealsHeader, shoppingHorizontalScrollDealsHeader}) {
            if (header != null) {
                header.setUpViews(controller.recommendedTopDeals, controller.topRecentDeals);
            }
        }
    }

    private List<CategoryDeals> pagesMatching(String linkTextName) {
        List<CategoryDeals> matching = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            CategoryDeals categoryDeals = (CategoryDeals) pages.valueAt(i).getTag();
            // Matching ignores case, and a null or empty name matches every live page. Pages that
            // are not instantiated are never included.
            if (TextUtils.isEmpty(linkTextName) || linkTextName.equalsIgnoreCase(categoryDeals.getLinkTextName())) {
                matching.add(categoryDeals);
            }
        }
        return matching;
    }

    /**
     * Reloads the page with this link text from page 0 and scrolls it to the top. An empty name
     * reloads every page.
     */
    public void refreshAndScrollPageToTop(String linkTextName) {
        for (CategoryDeals categoryDeals : pagesMatching(linkTextName)) {
            categoryDeals.executeCategoryTaskFirst();
            categoryDeals.mCategoryPageDealsListView.setSelection(0);
        }
    }

    public void addProgressView(String linkTextName) {
        for (CategoryDeals categoryDeals : pagesMatching(linkTextName)) {
            // Turns on the pull-to-refresh spinner of the matching live pages; removeProgressView
            // turns it off on all of them.
            categoryDeals.category_page_swipeLayout.setRefreshing(true);
        }
    }

    public void removeProgressView() {
        for (CategoryDeals categoryDeals : pagesMatching(null)) {
            categoryDeals.category_page_swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the "no deals" message on the selected page.
     */
    public void showNoDealsViewOfSpecialPage() {
        // Utils.selectedTab is the key. If that page is not live, nothing is shown.
        View page = pages.get(Utils.selectedTab);
        if (page != null) {
            page.findViewById(R.id.noResultsLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the buy-again tab when the category list does not have it yet.
     */
    public void updateList(boolean isBuyAgainPresent) {
        if (!isBuyAgainPresent) {
            // addCategory adds nothing when Utils.getIndexByProperty already finds the short name
            // or there is no stored list, so repeat calls cannot create duplicates.
            addCategory(Constants.CATEGORY_NAME_BUY_AGAIN, Constants.CATEGORY_SHORTNAME_BUY_AGAIN);
        }
    }

    /**
     * Adds the recently viewed tab when the category list does not have it yet.
     */
    public void updateListRecenltyViewd(boolean isRecentlyViewedPresent) {
        if (!isRecentlyViewedPresent) {
            addCategory(Constants.CATEGORY_NAME_RECENTLY_VIEWED, Constants.CATEGORY_SHORTNAME_RECENTLY_VIEWED);
        }
    }

    /**
     * Removes the recently viewed tab when the category list has it.
     */
    public void removeRecentlyViewed(boolean isRecentlyViewedPresent) {
        if (isRecentlyViewedPresent) {
            // Edits the stored list in place; the notifyDataSetChanged that follows refreshes the
            // adapter's copy.
            DataStore.getInstance().getCategoriesList().removeIf(categories -> Constants.CATEGORY_SHORTNAME_RECENTLY_VIEWED.equalsIgnoreCase(categories.getShortName()));
            notifyDataSetChanged();
        }
    }

    private void addCategory(String linkText, String shortName) {
        if (Utils.getIndexByProperty(shortName) == -1 && DataStore.getInstance().getCategoriesList() != null) {
            Categories category = new Categories();
            category.setLinkText(linkText);
            category.setShortName(shortName);
            // These tabs have no URL, so initView receives an empty string for both URL
            // parameters.
            category.setUrl("");
            // The tab is appended at the end, so existing tabs keep their indexes and
            // getItemPosition keeps their pages.
            DataStore.getInstance().getCategoriesList().add(category);
            notifyDataSetChanged();
        }
    }
}
