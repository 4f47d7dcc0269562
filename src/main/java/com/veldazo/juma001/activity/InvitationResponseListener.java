/*
 * Response callback typed for ResponseInvitation; it keeps nothing from the screen passed in and
 * adds no override of its own.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.model.ResponseInvitation;

import net.http.callback.ResponseCallback;

/**
 * 邀请请求的回调；PayResultSuccessActivity 只保存它，没有发出邀请请求。
 */
class InvitationResponseListener extends ResponseCallback<ResponseInvitation> {

	InvitationResponseListener(PayResultSuccessActivity activity) {
	}
}
