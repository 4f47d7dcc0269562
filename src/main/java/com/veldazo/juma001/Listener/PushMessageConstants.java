/*
 * Message ids that GeTuiReceiver.callReceiverAction matches against a push payload's id field; an
 * unmatched id changes no user field.
 */
package com.veldazo.juma001.Listener;

public class PushMessageConstants {


    public static final int P_MSG_10000=10000; //调整积分
    public static final int P_MSG_10001=10001; //调整经验值
    public static final int P_MSG_10002=10002; //调整账户余额
    public static final int P_MSG_10003=10003; //卡券
    public static final int P_MSG_10004=10004; //礼品
    public static final int P_MSG_10005=10005; //活动


}
