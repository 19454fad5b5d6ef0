// Stand-in for the Tencent QQ SDK: a QQ session token (never filled: there is no QQ sign-in here).
package com.tencent.connect.auth;

public class QQToken {
}
