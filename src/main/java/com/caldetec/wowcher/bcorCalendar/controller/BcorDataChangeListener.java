/*
 * Callback interface that hands its implementer an integer quantity and position.
 */
package com.caldetec.wowcher.bcorCalendar.controller;

public interface BcorDataChangeListener {

    void onBcorDataChangeListen(int quantity, int position);

}
