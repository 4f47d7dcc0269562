/*
 * Shows the message screen. The base class's initializeContentView inflates fragment_message into
 * the container, then ButterKnife binds any annotated fields against that root view, which is
 * returned as the fragment's view.
 */
package com.veldazo.juma001.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractFragment;

import timber.log.Timber;

public class MessageFragment extends AbstractFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.tag("juma001");
        initializeContentView(inflater, R.layout.fragment_message, container);

        // Binding must come after initializeContentView, because getRootView returns the view that
        // call inflated.
        ButterKnife.bind(this, getRootView());

        return getRootView();
    }
}
