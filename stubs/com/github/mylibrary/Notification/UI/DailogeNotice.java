// Stand-in for the maker's push library screen DailogeNotice: shows the push payload it is started with.
package com.github.mylibrary.Notification.UI;

public class DailogeNotice extends Notification_MainActivity {
}
