/*
 * Builds the categories screen from the category list cached in DataStore, showing an "all
 * categories" grid and a configured "popular" grid, plus a sub-category grid fed by
 * CategoryDealsViewModel. getCategoryList filters out special entries and deep links, picks the
 * popular subset, then removes shopping, travel, local and adult entries, sorts the rest and
 * appends adult last. The adapters call back into setSelectedCategory and setSelectedSubCategory,
 * which redirect through the activity held in Constants.wowcherActivityInstance. onAttach must run
 * before onCreateView because activityContext is read there, and the host activity is cast to
 * WowcherActivity in several places.
 */
package com.caldetec.wowcher.newUi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.model.categories.MobileSubNavigations;
import com.caldetec.wowcher.newUi.adapter.CategoryListAdapter;
import com.caldetec.wowcher.newUi.adapter.SubCategoryListAdapter;
import com.caldetec.wowcher.newUi.viewmodel.CategoryDealsViewModel;
import com.caldetec.wowcher.storage.DataStore;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.SearchResultsFragment;
import com.caldetec.wowcher.ui.WowcherActivity;
import com.caldetec.wowcher.ui.databinding.FragmentCategoriesListBinding;
import com.caldetec.wowcher.util.Constants;
import com.caldetec.wowcher.util.OmnitureTrackingManager;
import com.caldetec.wowcher.util.Prefs;
import com.caldetec.wowcher.util.UnbxdTrackingManager;
import com.caldetec.wowcher.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoriesFragment extends Fragment {

    private FragmentCategoriesListBinding binding;
    private Context activityContext = null;
    private String locationShortname;
    private List<String> popularCategories = new ArrayList<>();
    /**
     * Filled by getCategoryList and handed to the popular grid's adapter, so it must be populated
     * before that adapter is created in initViews.
     */
    private ArrayList<Categories> popularCategoriesList = new ArrayList<>();
    private ArrayList<Categories> topFixedCategoriesList = new ArrayList<>();
    /**
     * Kept from setSelectedCategory so a later sub-category tap knows which parent category to
     * redirect to.
     */
    private CategoryNavigation selectedSubCategory;
    private Categories selectedCategory;
    private CategoryDealsViewModel categoryDealsViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The steps here run in a fixed order: locationShortname has to be set before initViews,
        // because getCategoryList uses it to recognise and remove the local category.
        binding = FragmentCategoriesListBinding.inflate(inflater, container, false);
        categoryDealsViewModel = new ViewModelProvider(this).get(CategoryDealsViewModel.class);
        locationShortname = Utils.getSelectedLocation(activityContext).getShortName();
        initViews();
        observeCategoryDealResponse();
        ((WowcherActivity) activityContext).showWhatsAppIcon(false, false);
        // Logs a page view named "Categories | " plus the app name, under the "Miscellaneous"
        // type.
        UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent("Categories | " + getActivity().getResources().getString(R.string.app_name), "Miscellaneous");
        return binding.getRoot();
    }

    /**
     * Get the list of categories to be displayed on categories page
     * mAllCategories - all categories
     * popularCategories - categories to be added in a separate list if configured as popular
     * Shopping, travel, local and adult categories are removed; the rest is sorted
     * and the adult category, if present, is added at the end.
     *
     * @param mAllCategories
     * @return List<Categories> categoriesList
     */
    private List<Categories> getCategoryList(List<Categories> mAllCategories) {
        // Starts from a fresh list, so a null or empty input yields an empty result and no popular
        // entries.
        ArrayList<Categories> categories = new ArrayList<>();

        if (mAllCategories != null && !mAllCategories.isEmpty()) {
            for (int i = 0; i < mAllCategories.size(); i++) {
                if (checkCategories(mAllCategories.get(i)))
                    categories.add(mAllCategories.get(i));
            }
        }

        //Popular Category
        popularCategoriesList.clear();
        // Popular entries are matched by their trimmed short names against the filtered list
        // before shopping, travel, local and adult are removed, so those categories can still
        // appear as popular. Entries keep their configured order, names with no match are skipped,
        // and a name listed twice is added twice.
        if (popularCategories != null && !popularCategories.isEmpty()) {
            for (int i = 0; i < popularCategories.size(); i++) {
                if (isCategoryPresent(popularCategories.get(i).trim(), categories)) {
                    popularCategoriesList.add(getSingleCategory(popularCategories.get(i).trim(), categories));
                }
            }
        }

        // removeIf drops every entry with the matching short name, not just one; only the adult
        // entry found first is kept aside and re-added after sorting.
        try {
            //Remove Shopping, Travel, Local and Adult Category from the list
            if (isCategoryPresent(Constants.SHOPPING_CATEGORY, categories)) {
                Categories shoppingCategory = categories.stream()
                        .filter(category -> category.getShortName().equalsIgnoreCase(Constants.SHOPPING_CATEGORY))
                        .findAny()
                        .orElse(null);
                if (shoppingCategory != null) {
                    categories.removeIf(category ->
                            category.getShortName().equalsIgnoreCase(Constants.SHOPPING_CATEGORY));
                }
            }
            if (isCategoryPresent(Constants.TRAVEL_CATEGORY, categories)) {
                Categories travelCategory = categories.stream()
                        .filter(category -> category.getShortName().equalsIgnoreCase(Constants.TRAVEL_CATEGORY))
                        .findAny()
                        .orElse(null);
                if (travelCategory != null) {
                    categories.removeIf(category ->
                            category.getShortName().equalsIgnoreCase(Constants.TRAVEL_CATEGORY));
                }
            }
            // The local category is identified by the selected location's short name, e.g. with
            // location "london", any entry whose short name is "london" in any letter case is
            // removed.
            if (isCategoryPresent(locationShortname, categories)) {
                Categories localCategory = categories.stream()
                        .filter(category -> category.getShortName().equalsIgnoreCase(locationShortname))
                        .findAny()
                        .orElse(null);
                if (localCategory != null) {
                    categories.removeIf(category ->
                            category.getShortName().equalsIgnoreCase(locationShortname));
                }
            }
            Categories adultCategory = null;
            if (isCategoryPresent("adult", categories)) {
                adultCategory = categories.stream()
                        .filter(category -> category.getShortName().equalsIgnoreCase("adult"))
                        .findAny()
                        .orElse(null);

                if (adultCategory != null) {
                    categories.removeIf(category ->
                            category.getShortName().equalsIgnoreCase("adult"));
                }
            }

            //Sort the remaining categories
            Collections.sort(categories, Categories.categoriesComparator);

            //Adding Adult category at last
            if (adultCategory != null) {
                categories.add(adultCategory);
            }
        } catch (Exception e) {

        }

        return categories;
    }

    /**
     * Check If Required Categories Present In The List
     *
     * @param category
     * @param categories
     * @return
     */
    private boolean isCategoryPresent(String category, ArrayList<Categories> categories) {
        // The configured local alias (R.string.local_cat_short_name) is resolved to the current
        // location's short name, so a popular config entry for the alias matches the entry named
        // after the location.
        if (category.equalsIgnoreCase(getResources().getString(R.string.local_cat_short_name))) {
            return categories.stream()
                    .anyMatch(cateogry -> locationShortname.equalsIgnoreCase(cateogry.getShortName()));
        } else {
            return categories.stream()
                    .anyMatch(cateogry -> category.equalsIgnoreCase(cateogry.getShortName()));
        }
    }

    /**
     * Get Single Category
     *
     * @param category
     * @param categories
     * @return
     */
    private Categories getSingleCategory(String category, ArrayList<Categories> categories) {
        // Mirrors isCategoryPresent: the local alias resolves to the location's short name,
        // otherwise a case-insensitive match on the given name; returns null if nothing matches.
        if (category.equalsIgnoreCase(getResources().getString(R.string.local_cat_short_name))) {
            return categories.stream()
                    .filter(cateogry -> cateogry.getShortName().equalsIgnoreCase(locationShortname))
                    .findAny()
                    .orElse(null);
        } else {
            return categories.stream()
                    .filter(cateogry -> cateogry.getShortName().equalsIgnoreCase(category))
                    .findAny()
                    .orElse(null);
        }
    }

    /**
     * Check the categories to be displayed on categories page
     *
     * @param categories object
     * @return boolean value
     */
    private boolean checkCategories(Categories categories) {
        // Excludes fixed utility sections by short name (including Constants.VIP_HUB), and by URL
        // any guide or special page or any link deep enough to be a sub-category; a null URL
        // passes all three URL checks.
        return !categories.getShortName().equalsIgnoreCase("recently-viewed")
                && !categories.getShortName().equalsIgnoreCase("gift-finder")
                && !categories.getShortName().equalsIgnoreCase("recommended-for-you")
                && !categories.getShortName().equalsIgnoreCase(Constants.VIP_HUB)
                && !categories.getShortName().equalsIgnoreCase("buy-again")
                && (categories.getUrl() == null || !categories.getUrl().startsWith("/guides"))
                && (categories.getUrl() == null || !categories.getUrl().startsWith("/special"))
                && (categories.getUrl() == null || !isSubcategory(categories.getUrl()));
    }

    /**
     * To check if the redirect link is subcategory
     *
     * @param url
     * @return
     */
    private boolean isSubcategory(String url) {
        // The URL is decoded with Utils.decodeDataUri before parsing; any exception while decoding
        // or parsing counts as "not a sub-category", so the entry is kept.
        try {
            Uri categoryUri;
            categoryUri = Uri.parse(Utils.decodeDataUri(url));
            List<String> pathSegments = categoryUri.getPathSegments();
            // More than three path segments marks a sub-category, e.g.
            // "/deals/london/beauty/nails" has four segments and is excluded, while
            // "/deals/london/beauty" has three and is kept.
            return (pathSegments != null && pathSegments.size() > 3);
        } catch (Exception ex) {
            return false;
        }
    }

    private void initViews() {

        // The popular list comes from a comma-separated preference, falling back to
        // Utils.configPopularCategories; the names are trimmed later, when matched in
        // getCategoryList.
        popularCategories = Arrays.asList(Prefs.getPreferences(activityContext, "PREF_POPULAR_CATEGORIES_CONFIG", Utils.configPopularCategories).split(","));
        // getCategoryList also fills popularCategoriesList as a side effect, which is why it runs
        // before the popular adapter is built below.
        List<Categories> mAllCategories = getCategoryList(Utils.sortDynamicCategoryList(activityContext, DataStore.getInstance().getCategoriesList()));
        binding.categoryRv.setAdapter(new CategoryListAdapter(activityContext, mAllCategories, this));
        // Tablets get four columns and other devices three, using the isTablet boolean resource.
        binding.categoryRv.setLayoutManager(new GridLayoutManager(activityContext, activityContext.getResources().getBoolean(R.bool.isTablet) ? 4 : 3));

        // When Constants.TTD equals 1, the all-categories grid and its title are hidden and only
        // the popular grid stays visible.
        if (1 == Constants.TTD) {
            binding.categoryRv.setVisibility(View.GONE);
            binding.allCategoryTitle.setVisibility(View.GONE);
        }

        binding.popularCategoryRv.setAdapter(new CategoryListAdapter(activityContext, popularCategoriesList, this));
        binding.popularCategoryRv.setLayoutManager(new GridLayoutManager(activityContext, activityContext.getResources().getBoolean(R.bool.isTablet) ? 4 : 3));
    }

    /**
     * Get the url for product listing page
     *
     * @param url
     * @return
     */
    private String getPageListingCategoryUrl(String url) {
        // Rewrites a deal URL into a product listing path. For "/deals/london/spa", "/deals" is
        // replaced to give "/product-listing-page-deal/london/spa". For "/shop/tech", every "shop"
        // becomes "national-deal"; the result "/national-deal/tech" holds neither "/deals/" nor
        // "/deal/", so the prefix is prepended, giving
        // "/product-listing-page-deal/national-deal/tech". Empty or null input is returned
        // unchanged.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/shop")) {
                url = url.replace("shop", "national-deal");
            }
            if (url.contains("/deals/")) {
                url = url.replace("/deals", "/product-listing-page-deal");
            } else if (url.contains("/deal/")) {
                url = url.replace("/deal", "/product-listing-page-deal");
            } else {
                url = "/product-listing-page-deal" + url;
            }
        }
        return url;
    }

    /**
     * Observe Category Deal Response Object
     */
    private void observeCategoryDealResponse() {
        // Bound to the view lifecycle so updates stop after the view is destroyed. A null response
        // is ignored. A response without navigations still redraws the grid, leaving only the
        // "view all" entry.
        categoryDealsViewModel.categoryDealResponse.observe(getViewLifecycleOwner(), response -> {
                    if (response != null && response.getFacetedNavigation() != null && response.getFacetedNavigation().getNavigations() != null) {
                        setUpSubCategories((ArrayList<CategoryNavigation>) response.getFacetedNavigation().getNavigations());
                    }else if(response!=null){
                        setUpSubCategories(null);
                    }
                }
        );
    }

    /**
     * Show the sub categories to the UI
     *
     * @param subCategories
     */
    private void setUpSubCategories(ArrayList<CategoryNavigation> subCategories) {
        // A new adapter is built on every update. The synthetic "view all" entry always sits at
        // index 0, which setSelectedSubCategory relies on to treat position 0 as the whole parent
        // category.
        RecyclerView subCategoryRV = binding.subCategoryRv;
        ArrayList<CategoryNavigation> tempSubCategories = new ArrayList<CategoryNavigation>();
        CategoryNavigation subCategory = new CategoryNavigation();
        subCategory.setLinkText(getString(R.string.view_all));
        tempSubCategories.add(subCategory);
        if(subCategories != null){
            tempSubCategories.addAll(subCategories);
        }
        subCategoryRV.setAdapter(new SubCategoryListAdapter(activityContext, tempSubCategories, this));
        subCategoryRV.setLayoutManager(new GridLayoutManager(activityContext, 2));
    }

    /**
     * Stores the category even when no activity instance is available, so a later sub-category tap
     * can use it. Navigation and tracking run only when Constants.wowcherActivityInstance is
     * non-null.
     */
    public void setSelectedCategory(int position, Categories category) {
        selectedCategory = category;
        if (Constants.wowcherActivityInstance != null) {
            Utils.LOGIN_STATUS_CHANGED = false;
            // If there is a category timer then clear it when category is selected
            Prefs.remove(activityContext, "PREF_LAST_SELECTED_CATEGORY_TIMER_NAME");
            Prefs.remove(activityContext, "PREF_LAST_SELECTED_CATEGORY_TIMER_END_DATE");
            Prefs.remove(activityContext, "PREF_LAST_SELECTED_CATEGORY_TIMER_PROMO_CODE");
            Constants.wowcherActivityInstance.redirectToCategory(category.getShortName(), "", "", null);
            Constants.wowcherActivityInstance.refreshSlidingTab();
            // Sends the same tap to three trackers: an Omniture custom link "category: <name>:
            // click", an Unbxd "Category" page view, and a Firebase event such as
            // "android_category_travel_click" for short name "travel".
            OmnitureTrackingManager.getInstance().trackCustomLinks(Constants.wowcherActivityInstance, "category: " + category.getShortName() + ": click", null);
            UnbxdTrackingManager.getInstance(getActivity()).trackPageViewsEvent(category.getShortName(), "Category");
            FirebaseAnalytics.getInstance(Constants.wowcherActivityInstance).logEvent("android_category_" + category.getShortName() + "_click", null);
        }
    }

    /**
     * Create an object of ArrayList of CategoryNavigation for travel
     * categories to display on category page.
     *
     * @param category
     * @return
     */
    private ArrayList<CategoryNavigation> createTravelSubCategories(String category) {
        // Builds sub-categories from the unfiltered DataStore list. It uses the first category
        // whose short name matches and that has mobile sub-navigations, copying only non-null
        // fields and turning the count into a string. It returns null when nothing matches or an
        // exception occurs, and an empty list when the match has no sub-navigations.
        ArrayList<CategoryNavigation> subCategories = new ArrayList<>();
        try {
            List<Categories> mAllCategories = DataStore.getInstance().getCategoriesList();
            if (mAllCategories != null) {
                for (int i = 0; i < mAllCategories.size(); i++) {
                    if (mAllCategories.get(i).getMobileSubNavigations() != null && mAllCategories.get(i).getShortName().equalsIgnoreCase(category)) {
                        List<MobileSubNavigations> mobileSubNavigationList = mAllCategories.get(i).getMobileSubNavigations();
                        for (MobileSubNavigations mobileSubNavigation : mobileSubNavigationList) {
                            CategoryNavigation subCategoryNavigation = new CategoryNavigation();
                            if (mobileSubNavigation.getLinkText() != null)
                                subCategoryNavigation.setLinkText(mobileSubNavigation.getLinkText());
                            if (mobileSubNavigation.getImageUrl() != null)
                                subCategoryNavigation.setImageUrl(mobileSubNavigation.getImageUrl());
                            if (mobileSubNavigation.getShortName() != null)
                                subCategoryNavigation.setShortName(mobileSubNavigation.getShortName());
                            subCategoryNavigation.setCount(String.valueOf(mobileSubNavigation.getCount()));
                            if (mobileSubNavigation.getUrl() != null)
                                subCategoryNavigation.setUrl(mobileSubNavigation.getUrl());
                            subCategories.add(subCategoryNavigation);
                        }
                        return subCategories;
                    }
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * Expects setSelectedCategory to have run first, since selectedCategory supplies the parent
     * short name. Position 0 is the "view all" entry and redirects with an empty sub-category; any
     * other position passes the tapped entry's short name.
     */
    public void setSelectedSubCategory(int position, CategoryNavigation subCategory) {
        selectedSubCategory = subCategory;
        if (position == 0) {
            if (Constants.wowcherActivityInstance != null) {
                Utils.LOGIN_STATUS_CHANGED = false;
                Constants.wowcherActivityInstance.redirectToCategory(selectedCategory.getShortName(), "", "", null);
                Constants.wowcherActivityInstance.refreshSlidingTab();
            }
        } else {
            if (Constants.wowcherActivityInstance != null) {
                Utils.LOGIN_STATUS_CHANGED = false;
                Constants.wowcherActivityInstance.redirectToCategory(selectedCategory.getShortName(), subCategory.getShortName(), "", null);
                Constants.wowcherActivityInstance.refreshSlidingTab();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, it hides the category timer and sets the review control.
        // The tab layout is shown only when a visible fragment tagged "SearchResultsFragment" is
        // found; otherwise it is hidden.
        if (activityContext != null) {
            // Category Timer
            ((WowcherActivity) activityContext).hideCategoryTimerLayout();
            ((WowcherActivity) activityContext).hideShowReview(true);
            if (getActivity() != null) {
                SearchResultsFragment fragment = (SearchResultsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("SearchResultsFragment");
                if (fragment != null && fragment.isVisible()) {
                    ((WowcherActivity) activityContext).showTabLayout();
                } else {
                    ((WowcherActivity) activityContext).hideTabLayout();
                }
            }
        }
    }
}
