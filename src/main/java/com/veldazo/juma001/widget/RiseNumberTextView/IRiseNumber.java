/*
 * Contract for a view that animates to a given number over a duration, then calls back.
 */
package com.veldazo.juma001.widget.RiseNumberTextView;

public interface IRiseNumber {
	void setDuration(long duration);
    void withNumber(int number);
    void withNumber(float number);
    void setOnEndListener(RiseNumberTextView.EndListener callback);
    void start();
}
