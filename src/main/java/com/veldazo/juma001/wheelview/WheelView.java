/*
 * Draws a vertical picker wheel over a WheelAdapter's items. Lines of text around currentItem are
 * laid out in StaticLayouts, drawn shifted by scrollOffset, and overlaid with a center line and
 * top and bottom shadows. doScroll turns pixel deltas into item moves through scrollToItem and
 * keeps the rest as offset; finishScrolling snaps that rest with a Scroller animation posted to
 * animationHandler. Changing the adapter, cyclic flag or current item clears the layouts, which
 * onDraw and onMeasure rebuild.
 */
package com.veldazo.juma001.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.veldazo.juma001.R;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	/* Listeners */
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	// Count of visible items
	private int visibleItems = 5;

	// Item height
	private int itemHeight = 0;

	// Center Line
	private Drawable centerDrawable;

	// Shadows drawables
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	// Vertical offset of the drawn text
	private final int padding = this.textSize / 5;

	// is cyclic - false
	boolean cyclic = false;

	/* Private properties */
	// Gestures listener
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

	// Scrolling
	boolean isScrolling;
	// Scrolling animation
	Scroller scroller;
	int lastScrollOffset;
	// Wheel Value offset
	int scrollOffset;

	// Adapter
	WheelAdapter adapter = null;

	// Current value & label text
	private TextPaint itemPaint;
	private TextPaint labelPaint;
	private StaticLayout itemsLayout;
	private StaticLayout selectedLayout;
	private StaticLayout labelLayout;

	// Wheel Value
	int currentItem = 0;

	// Widths
	private int itemsWidth = 0;
	private int labelWidth = 0;

	// text size
	public int textSize;

	// Label
	private String label;

	// shadow colors
	private static final int[] GRADIENT_COLORS = { 0xFFFFFFFF, 0x00FFFFFF,
			0x00FFFFFF };

	public WheelView(Context context) {
		super(context);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);
	}

	/**
	 * Lazily creates paints, center line and shadows, then sizes the text: items get the longest
	 * text's character count times the rounded-up width of "0", plus 10, and the label gets its
	 * measured width. Example, mode not EXACTLY: 4 characters at 12 px give 58, and a 30 px label
	 * gives 58 + 30 + 20 + 8 = 116.
	 */
	private int calculateWidth(int widthSize, int mode) {

		if (itemPaint == null) {
			itemPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
					| TextPaint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.setTextSize(textSize);
		}

		if (labelPaint == null) {
			labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG
					| TextPaint.DITHER_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(textSize);
			labelPaint
					.setShadowLayer(.1f, .0f, .1f, 0xFFC0C0C0);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(
					R.drawable.center_line);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
		}

		setBackgroundResource(R.drawable.wheel_bg);

		// Calc width
		int maxLength = getMaxTextLength();
		if (maxLength > 0) {
			float charWidth = (float) Math.ceil(Layout.getDesiredWidth("0",
					itemPaint));
			itemsWidth = (int) (maxLength * charWidth);
		} else {
			itemsWidth = 0;
		}
		itemsWidth += 10; // make it some more

		labelWidth = 0;
		if ((label != null) && (label.length() > 0)) {
			labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label,
					labelPaint));
		}

		boolean recalculate = false;
		int width;

		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			// 10 px on each side
			width = itemsWidth + labelWidth + 20;
			if (labelWidth > 0) {
				// gap between items and label
				width += 8;
			}

			// Check against our minimum width
			width = Math.max(width, getSuggestedMinimumWidth());

			if ((mode == MeasureSpec.AT_MOST) && (widthSize < width)) {
				width = widthSize;
				recalculate = true;
			}
		}

		// An imposed width (EXACTLY, or AT_MOST smaller than needed) is split after removing 20 px
		// of sides and the 8 px gap, in proportion to the measured widths. Example: width 100,
		// items 58, label 30 leaves 72, so items get 72 × 58 / 88 = 47 and the label 25.
		if (recalculate) {
			// recalculate width
			int pureWidth = width - 8 - 20;
			// A non-positive remainder zeroes both widths, after which the no-label branch sets
			// itemsWidth to pureWidth + 8; at width 20 that is 0, so createLayouts is skipped.
			if (pureWidth <= 0) {
				itemsWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				double newWidthItems = (double) itemsWidth * pureWidth
						/ (itemsWidth + labelWidth);
				itemsWidth = (int) newWidthItems;
				labelWidth = pureWidth - itemsWidth;
			} else {
				itemsWidth = pureWidth + 8;
			}
		}

		if (itemsWidth > 0) {
			createLayouts(itemsWidth, labelWidth);
		}

		return width;
	}

	private void createLayouts(int widthItems, int widthLabel) {

		// While scrolling, itemsLayout includes the current item and selectedLayout is dropped;
		// when idle, that line is blank in itemsLayout and selectedLayout draws it alone with
		// labelPaint. A layout narrower than the target is widened in place rather than rebuilt.
		if ((itemsLayout == null) || (itemsLayout.getWidth() > widthItems))
			itemsLayout = new StaticLayout(buildText(isScrolling), itemPaint,
					widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1, 15, false);
		else
			itemsLayout.increaseWidthTo(widthItems);

		if (!isScrolling && (selectedLayout == null || selectedLayout.getWidth() > widthItems)) {

			String selected = null;
			if (adapter != null)
				selected = adapter.getItem(currentItem);

			if (selected == null)
				selected = "";

			selectedLayout = new StaticLayout(selected, labelPaint, widthItems,
					widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1, 15, false);

		} else if (isScrolling)
			selectedLayout = null;
		else
			selectedLayout.increaseWidthTo(widthItems);

		if (widthLabel > 0) {
			if ((labelLayout == null) || (labelLayout.getWidth() > widthLabel))
				labelLayout = new StaticLayout(label, labelPaint, widthLabel,
						Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
			else
				labelLayout.increaseWidthTo(widthLabel);
		}
	}

	private String buildText(boolean useCurrentValue) {
		StringBuilder itemsText = new StringBuilder();
		int addItems = visibleItems / 2 + 1;

		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			if (useCurrentValue || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}
		return itemsText.toString();
	}

	public final void setCurrentItem(int item) {
		scrollToItem(item);
	}

	public final int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Does nothing without items. An out-of-range index is ignored unless cyclic, when it wraps:
	 * with 10 items, −3 becomes 7 and 12 becomes 2. Only a real change clears layouts (which
	 * resets scrollOffset), notifies changing listeners and redraws.
	 */
	private void scrollToItem(int item) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return;

		// if cyclic, perform modulus operation
		if (item < 0 || item >= adapter.getItemsCount()) {
			if (!cyclic)
				return;

			while (item < 0)
				item += adapter.getItemsCount();

			item %= adapter.getItemsCount();
		}
		if (item != currentItem) {
			clearLayouts();
			currentItem = item;
			int newItem = currentItem;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(newItem);
			}
			invalidate();
		}
	}

	public final void setViewAdapter(WheelAdapter viewAdapter) {
		this.adapter = viewAdapter;

		clearLayouts();

		invalidate();
	}

	public final void setLabel(String newLabel) {
		if ((label == null) || !label.equals(newLabel)) {
			label = newLabel;
			labelLayout = null;
			invalidate();
		}
	}

	public final void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private String getItemText(int item) {
		if (adapter == null || adapter.getItemsCount() == 0)
			return null;

		int count = adapter.getItemsCount();

		if ((item < 0 || item >= count) && !cyclic) {
			return null;
		} else {
			while (item < 0) {
				item = count + item;
			}
			item = item % count;
		}
		return adapter.getItem(item);
	}

	/**
	 * Uses the adapter's own maximum when positive; otherwise scans from currentItem − 2 (not
	 * below 0) up to, not including, currentItem + 5 (capped at the count) for the longest text.
	 * Example: currentItem 1 of 20 scans items 0 to 5.
	 */
	private int getMaxTextLength() {
		WheelAdapter adapter = this.adapter;
		if (adapter == null) {
			return 0;
		}

		int adapterLength = adapter.getMaximumLength();
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
				currentItem + visibleItems, adapter.getItemsCount()); i++) {
			String text = adapter.getItem(i);
			if (text != null
					&& (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	public final void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;
		invalidate();
		clearLayouts();
	}

	final int MESSAGE_SCROLL = 0;
	private final int MESSAGE_JUSTIFY = 1;

	final void sendAnimationMessage(int msg) {
		cancelAnimation();
		animationHandler.sendEmptyMessage(msg);
	}

	Handler animationHandler = new ScrollHandler(this);

	void sendScrollMessage() {
		sendAnimationMessage(MESSAGE_SCROLL);
	}

	/**
	 * Adds a pixel delta and moves one item toward lower indexes for each whole item height of
	 * positive offset. Example: item height 40, currentItem 5, offset 0, delta 90 gives count 2
	 * and new item 3, with 90 − 80 = 10 px left.
	 */
	void doScroll(int delta) {
		int pos = 0;
		scrollOffset += delta;
		int count = scrollOffset / getItemHeight();
		int newPos = currentItem - count;
		if (cyclic && adapter.getItemsCount() > 0) {
			// fix position by rotating
			while (newPos < 0) {
				newPos += adapter.getItemsCount();
			}
			pos = newPos % adapter.getItemsCount();
		} else if (isScrolling) {
			// Scrolling without wrap limits count to the items really available, so unused pixels
			// stay as overscroll: height 40, currentItem 2, offset 200 gives count 5 and newPos
			// −3, then count is cut to 2, the item becomes 0 and 120 px remain.
			if (newPos < 0) {
				count = currentItem;
			} else if (newPos >= adapter.getItemsCount()) {
				count = currentItem - adapter.getItemsCount() + 1;
				pos = adapter.getItemsCount() - 1;
			} else {
				pos = newPos;
			}
		} else {
			pos = Math.min(Math.max(newPos, 0), adapter.getItemsCount() - 1);
		}

		// Copied first because a real item change runs clearLayouts, which sets scrollOffset to 0;
		// the remainder is computed from this copy.
		int offset = scrollOffset;
		if (pos != currentItem) {
			scrollToItem(pos);
		} else {
			invalidate();
		}

		// keep what is left of the offset after moving to the new item
		scrollOffset = offset - count * getItemHeight();
		// A remainder above the view height h is folded to between h and 2h: with h 200, 450
		// becomes 450 % 200 + 200 = 250.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				// scroll listeners are not notified
			}
		}
	}

	/**
	 * Snaps to an item: if more than half an item height remains and a neighbor exists that way
	 * (or the wheel is cyclic), the target moves back one item height plus 1 px, landing on the
	 * neighbor. Example: height 40, offset 25 exceeds 20, so 25 − 41 = −16 is animated over 400
	 * ms. Remainders of 1 px or less stop at once.
	 */
	final void finishScrolling() {
		if (adapter != null) {
			lastScrollOffset = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();

			boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount()
					: currentItem > 0;

			if ((cyclic || needToIncrease)
					&& Math.abs((float) offset) > (float) itemHeight / 2) {
				if (offset < 0)
					offset += itemHeight + 1;
				else
					offset -= itemHeight + 1;
			}

			if (Math.abs(offset) > 1) {
				scroller.startScroll(0, 0, 0, offset, 400);
				sendAnimationMessage(MESSAGE_JUSTIFY);
			} else {
				stopScrolling();
			}
		}
	}

	final void stopScrolling() {
		if (isScrolling) {
			isScrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				// scroll listeners are not notified
			}
		}
		clearLayouts();
		invalidate();
	}

	final int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			return itemHeight;
		}

		return getHeight() / visibleItems;
	}

	private void clearLayouts() {
		itemsLayout = null;
		selectedLayout = null;

		scrollOffset = 0;
	}

	/**
	 * Cancels pending animation messages
	 */
	final void cancelAnimation() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if ((itemsLayout == null)) {
			if (itemsWidth == 0) {
				calculateWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			canvas.translate(10, -padding);

			// draw unselected Values
			canvas.save();
			// (item to draw - currently active item) * item's height
			canvas.translate(0,
					(-(itemsLayout.getLineTop(1))) + scrollOffset);
			itemPaint.setColor(Color.BLACK);
			itemPaint.drawableState = getDrawableState();
			itemsLayout.draw(canvas);

			canvas.restore();

			// draw selected Value
			labelPaint.setColor(Color.BLACK);
			labelPaint.drawableState = getDrawableState();
			Rect bounds = new Rect();
			itemsLayout.getLineBounds(visibleItems / 2, bounds);
			if (labelLayout != null) {
				canvas.save();
				canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
				labelLayout.draw(canvas);
				canvas.restore();
			}

			if (selectedLayout != null) {
				canvas.save();
				canvas.translate(0, bounds.top + scrollOffset);
				selectedLayout.draw(canvas);
				canvas.restore();
			}

			canvas.restore();
		}

		// draw center gradient
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		centerDrawable.setBounds(0, center - offset, getWidth(), center
				+ offset);
		centerDrawable.draw(canvas);

		// draw top gradient
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		// draw bottom gradient
		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems,
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	/**
	 * Width always comes from calculateWidth, which also builds the layouts. Unless EXACTLY,
	 * height is item height × visibleItems − 2 × padding − 15, at least the suggested minimum and
	 * at most an AT_MOST size; with height 40 and padding 2 that is 200 − 4 − 15 = 181. Without
	 * itemsLayout it is 0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = calculateWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			if (itemsLayout != null) {
				height = getItemHeight() * visibleItems - (padding << 1) - 15;
				// Check against our minimum height
				height = Math.max(height, getSuggestedMinimumHeight());
				if (heightMode == MeasureSpec.AT_MOST) {
					height = Math.min(height, heightSize);
				}
			} else {
				height = 0;
			}
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Every event is consumed, even with no adapter; an ACTION_UP the gesture detector does not
	 * handle snaps the wheel through finishScrolling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}

		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP) {

			finishScrolling();
		}
		return true;
	}

}
