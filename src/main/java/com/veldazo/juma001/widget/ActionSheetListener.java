package com.veldazo.juma001.widget;

/**
 * Hears a click on an action sheet item; which counts from 1 in the order items were added.
 */
public interface ActionSheetListener {

    /**
     * Called only after the sheet has been dismissed.
     */
    void onItemClick(int which);
}
