/*
 * Creates a SecondCheckoutRepository when constructed and keeps it privately, exposing no methods
 * or LiveData beyond that.
 */
package com.caldetec.wowcher.ui.secondcheckout.secondcheckoutviewmodel;

import androidx.lifecycle.ViewModel;

import com.caldetec.wowcher.ui.secondcheckout.repository.SecondCheckoutRepository;

public class SecondCheckoutViewModel extends ViewModel {
    private SecondCheckoutRepository secondCheckoutRepository;

    public SecondCheckoutViewModel() {
    secondCheckoutRepository=new SecondCheckoutRepository();
}
}
