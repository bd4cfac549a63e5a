/*
 * Immutable value for one row of the theme list, set once in the constructor and only read
 * afterwards.
 */
package com.belrorio.smspopupultra;

/**
 * A popup theme: its tag names the colour resource the popup is drawn in.
 */
public class Theme {
    private final String name;
    /**
     * This is null for the free themes MainActivity builds, and the pro-theme note for the premium
     * ones.
     */
    private final String description;
    /**
     * This is the tag passed to Popup and compared with the saved theme; it must match a colour
     * resource name.
     */
    private final String theme;
    /**
     * This is a drawable resource id, not a layout id, in every call MainActivity makes.
     */
    private final int previewLayout;
    /**
     * A premium theme is usable only after the pro themes are bought; see
     * Globals.isThemeAvailable.
     */
    private final boolean premium;

    public Theme(String name, String description, String theme, int previewLayout, boolean premium) {
        this.name = name;
        this.description = description;
        this.theme = theme;
        this.previewLayout = previewLayout;
        this.premium = premium;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getTheme() {
        return theme;
    }

    public int getPreviewLayout() {
        return previewLayout;
    }

    public boolean isPremium() {
        return premium;
    }
}
