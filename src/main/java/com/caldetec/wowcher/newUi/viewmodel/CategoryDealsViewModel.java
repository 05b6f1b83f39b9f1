/*
 * Loads the deals for one category and location into LiveData that a screen can observe, by giving
 * both IDs and that LiveData to a new repository object on each call.
 */
package com.caldetec.wowcher.newUi.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.model.deals.NewDealResponse;
import com.caldetec.wowcher.newUi.repository.CategoryListRepo;

public class CategoryDealsViewModel extends ViewModel {
    public MutableLiveData<NewDealResponse> categoryDealResponse=new MutableLiveData<>();

    public void fetchCategoryDeals(String categoryId, String locationId, Context context){
        CategoryListRepo categoryListRepo=new CategoryListRepo();
        // If either ID is null or empty, no request is made and the LiveData keeps its last value;
        // the context argument is not used.
        if(!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(locationId)){
            categoryListRepo.executeCategoryDealsRetrievalTask(categoryId,locationId,categoryDealResponse);
        }
    }
}
