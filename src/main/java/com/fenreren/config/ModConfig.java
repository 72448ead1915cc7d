/*
 * Global mod settings held as public static fields, which other code reads and changes directly
 * with no setters or range checks.
 */
package com.fenreren.config;

public class ModConfig {
    // Delays
    public static int breakDelay = 20;
    public static int placeDelay = 20;
    public static int inspectDelay = 40;

    // Audio settings
    public static boolean soundEnabled = true;

    // Behavior settings
    public static boolean silentTradeCheck = true;
    public static boolean keepFocusedOnUnfocus = true;
}
