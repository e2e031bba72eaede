/*
 * Holds one push news entry; Gson writes and reads these fields by name when NotificationStore
 * keeps them.
 */
package unnamed;

/**
 * A news item from a push message.
 */
public class NotificationItem {
    public String title;
    public String msg;
    public String link1;
    public String image;

    public NotificationItem(String title, String msg, String link1, String image) {
        this.title = title;
        this.msg = msg;
        this.link1 = link1;
        this.image = image;
    }
}
