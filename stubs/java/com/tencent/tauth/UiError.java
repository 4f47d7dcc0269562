// Stand-in for the QQ (Tencent Open) SDK error com.tencent.tauth.UiError.
package com.tencent.tauth;

/** A failed QQ call; the stand-in never reports one. */
public class UiError {
}
