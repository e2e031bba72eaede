// Stand-in for the maker's push library screen CustomeWebView: shows the push payload it is started with.
package com.github.mylibrary.Notification.UI;

public class CustomeWebView extends DailogeNotice {
}
