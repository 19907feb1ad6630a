/* Stand-in for the NetEase NIM SDK (not served by any registry here): the login of an instant
 * messaging account. The app signs in to none (it passes null), so it holds nothing. */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
}
