/*
 * Declares the theming and cleanup calls that implementing screens must provide.
 */
package com.belrorio.smspopupultra;

public interface ActivityDynamics {
    void setCustomStyle(String theme);
    void setActionBarCustomStyle(String bar_color);
    void setBottomActionBarCustomStyle(String action_bar_color);
    void releaseResources();
}
