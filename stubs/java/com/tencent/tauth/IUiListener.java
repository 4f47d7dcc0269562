// Stand-in for the QQ (Tencent Open) SDK callback com.tencent.tauth.IUiListener.
package com.tencent.tauth;

/** Told how a QQ share ended. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
