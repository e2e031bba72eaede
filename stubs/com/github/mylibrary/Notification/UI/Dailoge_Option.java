// Stand-in for the maker's push library screen Dailoge_Option: shows the push payload it is started with.
package com.github.mylibrary.Notification.UI;

public class Dailoge_Option extends DailogeNotice {
}
