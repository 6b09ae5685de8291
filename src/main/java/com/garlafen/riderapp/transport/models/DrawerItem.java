package com.garlafen.riderapp.transport.models;

/**
 * One row of the navigation drawer. id is what the click handlers switch on; an icon or count of
 * 0 is not shown.
 */
public class DrawerItem {

    private int id;
    private String title;
    private int icon;
    private int count;

    public DrawerItem(int id, String title, int icon, int count) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
