/* Stand-in for the QQ sign-in SDK's listener. */
package com.tencent.tauth;

public interface IUiListener {
}
