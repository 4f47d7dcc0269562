/*
 * Callback for a list of Order rows; each of its three events passes the row's Order and its
 * position.
 */
package com.veldazo.juma001.ui.interfaces;

import com.veldazo.juma001.bean.Order;

public interface OnItemClickLitener
{
    void deleteClick(Order order,int position);
    void onItemClick(Order order, int position);
    void onActionClick(Order order,int position);
}
