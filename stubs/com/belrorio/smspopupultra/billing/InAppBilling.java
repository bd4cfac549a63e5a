package com.belrorio.smspopupultra.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's in-app billing service, which is not rebuilt here. Nothing is
 * owned and every purchase answers unpaid, unless a test's own call to setOwned says otherwise.
 */
public final class InAppBilling {
    private static final Set<String> owned = new HashSet<>();

    private InAppBilling() {
    }

    /** Runs the purchase of a product; true when it is paid. */
    public static boolean purchase(String product) {
        return isPurchased(product);
    }

    public static boolean isPurchased(String product) {
        return owned.contains(product);
    }

    /** For tests only: marks a product as bought, or not. */
    public static void setOwned(String product, boolean isOwned) {
        if (isOwned) {
            owned.add(product);
        } else {
            owned.remove(product);
        }
    }
}
