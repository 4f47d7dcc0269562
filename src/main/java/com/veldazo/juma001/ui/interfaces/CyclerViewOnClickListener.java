/*
 * Callback with a single method that receives the View that was clicked.
 */
package com.veldazo.juma001.ui.interfaces;

import android.view.View;

public interface CyclerViewOnClickListener {
	public void onCyclerClick(View v);
}
