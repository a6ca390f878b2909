package com.dormemex.cartooncomic.stripmaker.model;

/**
 * One entry of the text tool bar: its icon, the icon shown while selected, and its name.
 */
public class TextItemModel {
    private final int icon;
    private final int selectedIcon;
    private final String name;

    public TextItemModel(int icon, int selectedIcon, String name) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public String getName() {
        return name;
    }
}
