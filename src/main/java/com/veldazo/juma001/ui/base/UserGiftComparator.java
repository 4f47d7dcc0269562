/*
 * Orders gifts by endTime ascending: a gift ending earlier sorts before one ending later, and
 * equal times return 0.
 */
package com.veldazo.juma001.ui.base;

import com.veldazo.juma001.bean.UserGift;

import java.util.Comparator;

public class UserGiftComparator implements Comparator<UserGift> {
    @Override
    public int compare(UserGift lhs, UserGift rhs) {
        if (lhs.endTime.after(rhs.endTime)) {//根据结束时间决定，距离结束时间最近的放在最前面
            return 1;
        } else if (rhs.endTime.after(lhs.endTime)) {
            return -1;
        } else {
            return 0;
        }
    }
}
