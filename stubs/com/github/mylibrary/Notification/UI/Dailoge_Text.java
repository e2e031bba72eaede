// Stand-in for the maker's push library screen Dailoge_Text: shows the push payload it is started with.
package com.github.mylibrary.Notification.UI;

public class Dailoge_Text extends DailogeNotice {
}
