package com.telnelor.menu;

/**
 * One row of the "my" tab. A row made by create has no title and shows as a spacer.
 */
public class MenuItem {
    public int id;
    public int type;
    public int icon;
    public String title;

    public MenuItem(int id, int type, int icon, String title) {
        this.id = id;
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    public static MenuItem create(int id) {
        return new MenuItem(id, 0, 0, null);
    }
}
