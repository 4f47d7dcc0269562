/*
 * A ViewPager of fragment pages, built from an array of fragment classes through
 * FragmentPagerCommonAdapter, with an optional tab bar. Each tab holds a normal image, a chosen
 * image and a label. The selected tab is shown by background alpha: chosen image at 255 and normal
 * image at 0, the reverse on other tabs, plus label colors when set. A page listener keeps this in
 * step: onPageSelected switches the old and new tabs, onPageScrolled cross-fades the two tabs
 * involved, and onPageScrollStateChanged sets the flags that pick the fade. An initViewPager
 * overload must run first, as setCurrentItem uses the adapter it makes.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldazo.juma001.R;

import java.util.ArrayList;
import java.util.List;

public class CustomViewerpage extends ViewPager {
    FragmentActivity context;
    /**
     * Each tab takes two slots: index*2 holds the normal image and index*2+1 the chosen image, so
     * tab 3 uses slots 6 and 7.
     */
    List<ImageView> imageViewList;
    List<TextView> textViewList;
    Class[] subViews;
    LinearLayout focusOvalLinear;
    int oldIndex = 0;
    int curIndex = 0;
    /**
     * Three resource ids per tab, in order: normal background, chosen background and label string.
     */
    List<Integer> ovalList;
    FragmentPagerCommonAdapter starPagerAdapter;
    /**
     * A color of 0 counts as unset, and the matching label recolor is then skipped.
     */
    int normalColor, choosedColor;
    boolean scrollble = true;
    boolean left = false;
    boolean right = false;
    boolean isScrolling = false;
    /**
     * Set when the pager starts settling and cleared by onPageSelected or the next state change;
     * while it is set, onPageScrolled picks the neighbour from oldIndex.
     */
    boolean isScrollingBack = false;

    public CustomViewerpage(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Full setup with a tab bar: tabs are built from _ovalist before the adapter exists, then tab
     * 0 is shown selected.
     */
    public void initViewPager(FragmentActivity context, Class[] subViews,
                              LinearLayout ovalView, List<Integer> _ovalist) {
        this.context = context;
        this.subViews = subViews;
        this.focusOvalLinear = ovalView;
        this.ovalList = _ovalist;
        initOvalViewImages();
        this.initView(this.context.getSupportFragmentManager());
        this.initOvalImages(0);
    }

    /**
     * Sets up pages only: context, ovalList and the tab bar stay as they were, so unless a tab bar
     * was set earlier the listener changes no tabs.
     */
    public void initViewPager(Fragment context, Class<?>[] subViews) {
        this.subViews = subViews;
        initFragmentView(context.getFragmentManager()); // r7 has no child fragment managers
    }

    /**
     * Tabs are built only if ovalList was already given through setOvalList or an earlier call,
     * since initOvalViewImages reads it.
     */
    public void initViewPager(FragmentActivity context, Class[] subViews, LinearLayout ovalView, int focusIn, int focusOut) {
        this.context = context;
        this.subViews = subViews;
        this.focusOvalLinear = ovalView;
        initOvalViewImages();
        this.initView(this.context.getSupportFragmentManager());
        this.initOvalImages(0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getChoosedColor() {
        return choosedColor;
    }

    public void setChoosedColor(int choosedColor) {
        this.choosedColor = choosedColor;
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public Class[] getSubViews() {
        return subViews;
    }

    public void setSubViews(Class[] subViews) {
        this.subViews = subViews;
    }

    public List<Integer> getOvalList() {
        return ovalList;
    }

    public void setOvalList(List<Integer> ovalList) {
        this.ovalList = ovalList;
    }

    public LinearLayout getFocusOvalLinear() {
        return focusOvalLinear;
    }

    public void setFocusOvalLinear(LinearLayout focusOvalLinear) {
        this.focusOvalLinear = focusOvalLinear;
    }

    /**
     * Returning false while disabled leaves the touch unhandled by the pager; together with the
     * intercept override below, this stops all swiping.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollble == false) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollble == false) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** r7's ViewPager has only setOnPageChangeListener, so the listener given last is the one kept. */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        setOnPageChangeListener(listener);
    }

    public void initFragmentView(FragmentManager fr) {
        this.initView(fr);
    }

    /**
     * Each call makes a new adapter and a new listener, and the listener replaces any earlier one.
     */
    public void initView(FragmentManager fr) {
        starPagerAdapter = new FragmentPagerCommonAdapter(fr, subViews);
        this.setAdapter(starPagerAdapter);

        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Everything here, including the adapter update, runs only when a tab bar is set;
                // setCurrentItem also passes the index to the adapter on its own.
                if (focusOvalLinear != null) {
                    curIndex = position % subViews.length;
                    // The old tab goes back to its normal image at full alpha, its chosen image
                    // hidden and its label in the normal color; the new tab gets the reverse.
                    showOvalImage(oldIndex);
                    hideOvalImageChoosed(oldIndex);
                    setOvalTextNormal(oldIndex);
                    showOvalImageChoosed(curIndex);
                    hideOvalImage(curIndex);
                    setOvalTextChoosed(curIndex);
                    oldIndex = curIndex;
                    isScrollingBack = false;
                    starPagerAdapter.setFragmentsUpdate(curIndex);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (focusOvalLinear != null) {
                    // curIndex is the pager's current item, and position is the left one of the
                    // two pages in view, so position equals curIndex when moving toward the next
                    // page and is one less when moving toward the previous one.
                    int curIndex = CustomViewerpage.this.getCurrentItem();
                    int nextIndex = curIndex;
                    int size = focusOvalLinear.getChildCount();
                    int aplha = 0;
                    int freeAplha = 0xFF;
                    // While settling, the neighbour comes from oldIndex, the last selected tab; if
                    // there is none, nextIndex stays curIndex and no fade is applied.
                    if (isScrollingBack && positionOffsetPixels > 0) {
                        if (curIndex == position) {
                            right = true;
                            left = false;
                            if (oldIndex + 1 < size) {
                                nextIndex = oldIndex + 1;
                            }
                            // Moving right, the offset rises from 0 to 1, so aplha falls from 255
                            // to 0 while freeAplha rises; offset 0.25 gives aplha
                            // (int)(255*0.75)=191 and freeAplha 64.
                            aplha = (int) (0xFF * (1.0 - positionOffset));
                            freeAplha = 0xFF - aplha;
                        }
                        if (curIndex > position) {
                            right = false;
                            left = true;
                            if (oldIndex - 1 >= 0) {
                                nextIndex = oldIndex - 1;
                            } else {
                                nextIndex = curIndex;
                            }

                            // Moving left, the offset falls toward 0 as the previous page comes
                            // in, so aplha falls with it; offset 0.8 gives aplha 204 and freeAplha
                            // 51.
                            aplha = (int) (0xFF * (positionOffset));
                            freeAplha = 0xFF - aplha;
                        }

                    } else if (isScrolling && positionOffsetPixels > 0) {
                        // During a drag the neighbour is taken from the current item; at the last
                        // or first tab nextIndex stays curIndex.
                        if (curIndex == position) {
                            right = true;
                            left = false;
                            if (curIndex + 1 < size) {
                                nextIndex = curIndex + 1;
                            } else {
                                nextIndex = curIndex;
                            }
                            aplha = (int) (0xFF * (1.0 - positionOffset));
                            freeAplha = 0xFF - aplha;
                        }
                        if (curIndex > position) {
                            right = false;
                            left = true;
                            if (curIndex - 1 >= 0) {
                                nextIndex = curIndex - 1;
                            } else {
                                nextIndex = curIndex;
                            }

                            aplha = (int) (0xFF * (positionOffset));
                            freeAplha = 0xFF - aplha;
                        }
                    } else {
                        // Idle, or no pixel offset: there is no neighbour, so nothing fades below.
                        left = false;
                        right = false;
                    }

                    // In the cross-fade, the current tab's chosen image takes aplha and its normal
                    // image freeAplha, and the neighbour gets the reverse, so the two tabs trade
                    // looks as the page moves; at offset 0.25 the current tab shows chosen 191 and
                    // normal 64.
                    if (curIndex != nextIndex) {
                        setOvalImageChoosedAlpha(nextIndex, freeAplha);
                        setOvalImageAlpha(nextIndex, aplha);
                        setOvalImageChoosedAlpha(curIndex, aplha);
                        setOvalImageAlpha(curIndex, freeAplha);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Both flags are cleared first so at most one is set: DRAGGING sets isScrolling,
                // SETTLING sets isScrollingBack, and IDLE leaves both off.
                isScrollingBack = false;
                isScrolling = false;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    left = false;
                    right = false;
                    isScrolling = false;
                    isScrollingBack = true;
                }
            }
        });

    }

    /**
     * Needs ovalList to hold at least three ids per page class, or get throws; tab 2 reads ids 6,
     * 7 and 8. Inflation uses context, so one of the FragmentActivity overloads must have set it.
     */
    public void initOvalViewImages() {
        if (ovalList != null) {
            imageViewList = new ArrayList<ImageView>();
            textViewList = new ArrayList<TextView>();
            final int size = subViews.length;
            for (int i = 0; i < size; i++) {
                final int index = i;
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_home, null);
                // Weight 1 spreads the tabs evenly across the bar.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                int normalResId = ovalList.get(i * 3);
                ImageView normalImg = (ImageView) view.findViewById(R.id.homeImage);
                normalImg.setBackgroundResource(normalResId);
                int pressedResId = ovalList.get(i * 3 + 1);
                ImageView chooseImg = (ImageView) view.findViewById(R.id.homeImageS);
                chooseImg.setBackgroundResource(pressedResId);
                int textResId = ovalList.get(i * 3 + 2);
                String text = context.getString(textResId);
                TextView textView = (TextView) view.findViewById(R.id.homeText);
                textView.setText(text);

                if (focusOvalLinear != null) {
                    focusOvalLinear.addView(view);
                }

                // The order matters: normal first, then chosen, matching the index*2 and index*2+1
                // slots read by getOvalImage and getOvalImageChoosed.
                imageViewList.add(normalImg);
                imageViewList.add(chooseImg);
                textViewList.add(textView);

                // index is a final copy of the loop counter, so each tab jumps to its own page.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomViewerpage.this.setCurrentItem(index, true);
                    }
                });
            }
        }

    }

    /**
     * Jumps without smooth scrolling, going through the two-argument form so the adapter is told
     * of the page too.
     */
    @Override
    public void setCurrentItem(int item) {
        this.setCurrentItem(item, false);
    }

    /**
     * Relies on starPagerAdapter, so it must not run before an initViewPager overload has created
     * it.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        starPagerAdapter.setFragmentsUpdate(item);
    }

    /**
     * The tab count is half the image list. The tab at index shows as selected and all others as
     * normal, then the adapter is told of index; nothing happens before tabs exist.
     */
    public void initOvalImages(int index) {
        if (imageViewList != null) {
            int size = imageViewList.size() / 2;
            for (int i = 0; i < size; i++) {
                if (index == i) {
                    this.showOvalImageChoosed(index);
                    this.hideOvalImage(index);
                    this.setOvalTextChoosed(index);
                } else {
                    this.hideOvalImageChoosed(i);
                    this.showOvalImage(i);
                    this.setOvalTextNormal(i);
                }
            }
            starPagerAdapter.setFragmentsUpdate(index);
        }
    }

    /**
     * Returns null when there are no tabs or index lies outside 0 to tab count minus one; the
     * show, hide and alpha helpers then return false.
     */
    public ImageView getOvalImage(int index) {
        ImageView image = null;
        if (imageViewList != null && index < imageViewList.size() / 2 && index >= 0) {
            image = imageViewList.get(index * 2);
        }
        return image;
    }

    public ImageView getOvalImageChoosed(int index) {
        ImageView image = null;
        if (imageViewList != null && index < imageViewList.size() / 2 && index >= 0) {
            image = imageViewList.get(index * 2 + 1);
        }
        return image;
    }

    public TextView getOvalText(int index) {
        TextView textView = null;
        if (textViewList != null && index < textViewList.size() && index >= 0) {
            textView = textViewList.get(index);
        }
        return textView;
    }

    public void setOvalTextChoosed(int index) {
        if (choosedColor != 0 && textViewList != null && index < textViewList.size() && index >= 0) {
            TextView textView = textViewList.get(index);
            textView.setTextColor(choosedColor);
        }
    }

    public void setOvalTextNormal(int index) {
        if (normalColor != 0 && textViewList != null && index < textViewList.size() && index >= 0) {
            TextView textView = textViewList.get(index);
            textView.setTextColor(normalColor);
        }
    }

    /**
     * The show and hide helpers set a background alpha of 255 or 0 and report whether the tab
     * existed; only the drawable alpha changes, not the view's visibility.
     */
    public boolean showOvalImageChoosed(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImageChoosed(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(255);
        }
        return fla;
    }

    public boolean hideOvalImageChoosed(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImageChoosed(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(0);
        }
        return fla;
    }

    public boolean showOvalImage(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImage(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(255);
        }
        return fla;
    }

    public boolean hideOvalImage(int index) {
        boolean fla = false;
        ImageView image = this.getOvalImage(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(0);
        }
        return fla;
    }

    public boolean setOvalImageAlpha(int index, int alpha) {
        boolean fla = false;
        ImageView image = this.getOvalImage(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(alpha);
        }
        return fla;
    }

    public boolean setOvalImageChoosedAlpha(int index, int alpha) {
        boolean fla = false;
        ImageView image = this.getOvalImageChoosed(index);
        if (image != null) {
            fla = true;
            image.getBackground().setAlpha(alpha);
        }
        return fla;
    }

    /**
     * Swaps a tab's two images in place; the tab's layout must have a ViewGroup as its first child
     * to hold them.
     */
    public void replaceImage(int index, ImageView norImg, ImageView chooseImg) {
        // The check passes when both slots of the tab exist: with 3 tabs the list holds 6, so
        // index 2 gives 6 <= 6.
        if (imageViewList != null && (index + 1) * 2 <= imageViewList.size()) {
            // Only the tab's image frame is emptied and given the new images; its label stays.
            LinearLayout linearLayout = (LinearLayout) focusOvalLinear.getChildAt(index);
            ViewGroup imageFrame = (ViewGroup) linearLayout.getChildAt(0);
            imageFrame.removeAllViews();
            imageFrame.addView(norImg);
            imageFrame.addView(chooseImg);
            // remove the higher slot first so the lower index stays valid
            imageViewList.remove(index * 2 + 1);
            imageViewList.remove(index * 2);
            imageViewList.add(index * 2, norImg);
            imageViewList.add(index * 2 + 1, chooseImg);
            // Reapplying the current selection gives the new images the right alphas.
            this.initOvalImages(curIndex);
        }
    }
}
