/*
 * Connects OrderCalendarActivity's annotated view fields to the views in its layout, and
 * disconnects them again. ButterKnife calls bind with a Finder and the activity as source; for
 * each field the binder looks up the view by resource id and casts it to the field's type. Later,
 * unbind sets those same fields back to null. The binder sits in the activity's package, so it can
 * write the fields, which have no access modifier, directly.
 */
package com.veldazo.juma001.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldazo.juma001.R;

/**
 * The bound T is limited to OrderCalendarActivity so that the binder can reach the named fields on
 * any subclass of it.
 */
public class OrderCalendarActivity$$ViewBinder<T extends OrderCalendarActivity> implements ButterKnife.ViewBinder<T> {
  
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.title_back_imgview, "field 'mTitleBackImageView'");
    target.mTitleBackImageView = finder.castView(view, R.id.title_back_imgview, "field 'mTitleBackImageView'");
    view = finder.findRequiredView(source, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    target.mTitleCenterTextView = finder.castView(view, R.id.title_center_textview, "field 'mTitleCenterTextView'");
    view = finder.findRequiredView(source, R.id.eleven_textview, "field 'elevenTextView'");
    target.elevenTextView = finder.castView(view, R.id.eleven_textview, "field 'elevenTextView'");
    view = finder.findRequiredView(source, R.id.twelve_textview, "field 'twelveTextView'");
    target.twelveTextView = finder.castView(view, R.id.twelve_textview, "field 'twelveTextView'");
    view = finder.findRequiredView(source, R.id.thirteen_textview, "field 'thirteenTextView'");
    target.thirteenTextView = finder.castView(view, R.id.thirteen_textview, "field 'thirteenTextView'");
    view = finder.findRequiredView(source, R.id.fourteen_textview, "field 'fourteenTextView'");
    target.fourteenTextView = finder.castView(view, R.id.fourteen_textview, "field 'fourteenTextView'");
    view = finder.findRequiredView(source, R.id.fifteen_textview, "field 'fifteenTextView'");
    target.fifteenTextView = finder.castView(view, R.id.fifteen_textview, "field 'fifteenTextView'");
    view = finder.findRequiredView(source, R.id.sixteen_textview, "field 'sixteenTextView'");
    target.sixteenTextView = finder.castView(view, R.id.sixteen_textview, "field 'sixteenTextView'");
    view = finder.findRequiredView(source, R.id.seventeen_textview, "field 'seventeenTextView'");
    target.seventeenTextView = finder.castView(view, R.id.seventeen_textview, "field 'seventeenTextView'");
    view = finder.findRequiredView(source, R.id.eighteen_textview, "field 'eighteenTextView'");
    target.eighteenTextView = finder.castView(view, R.id.eighteen_textview, "field 'eighteenTextView'");
    view = finder.findRequiredView(source, R.id.ninteen_textview, "field 'ninteenTextView'");
    target.ninteenTextView = finder.castView(view, R.id.ninteen_textview, "field 'ninteenTextView'");
    view = finder.findRequiredView(source, R.id.twenty_textview, "field 'twentyTextView'");
    target.twentyTextView = finder.castView(view, R.id.twenty_textview, "field 'twentyTextView'");
    view = finder.findRequiredView(source, R.id.twenty_one_textview, "field 'twentyOneTextView'");
    target.twentyOneTextView = finder.castView(view, R.id.twenty_one_textview, "field 'twentyOneTextView'");
    // This layout is the view that opens the full calendar dialog; the RecyclerView below holds
    // the horizontal day strip.
    view = finder.findRequiredView(source, R.id.order_calendar_more_layout, "field 'mCalendarMoreLayout'");
    target.mCalendarMoreLayout = finder.castView(view, R.id.order_calendar_more_layout, "field 'mCalendarMoreLayout'");
    view = finder.findRequiredView(source, R.id.calendar_more_listview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.calendar_more_listview, "field 'mRecyclerView'");
  }

  /**
   * Clears the same 15 fields that bind sets, so the activity keeps no view references once it is
   * unbound. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleBackImageView = null;
    target.mTitleCenterTextView = null;
    target.elevenTextView = null;
    target.twelveTextView = null;
    target.thirteenTextView = null;
    target.fourteenTextView = null;
    target.fifteenTextView = null;
    target.sixteenTextView = null;
    target.seventeenTextView = null;
    target.eighteenTextView = null;
    target.ninteenTextView = null;
    target.twentyTextView = null;
    target.twentyOneTextView = null;
    target.mCalendarMoreLayout = null;
    target.mRecyclerView = null;
  }
}
