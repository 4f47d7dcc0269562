/*
 * Shows the fragment_bb layout with ButterKnife-bound views and nothing more: it loads no data and
 * sets no listeners.
 */
package com.veldazo.juma001.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractFragment;

import timber.log.Timber;

public class BBSFragment extends AbstractFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.tag("juma001");
        initializeContentView(inflater, R.layout.fragment_bb, container);
        // Binding runs after the layout is inflated, so any bound views can be found in the root.
        ButterKnife.bind(this, getRootView());
        return getRootView();
    }

}
