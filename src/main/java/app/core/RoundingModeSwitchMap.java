/*
 * Builds a table from each RoundingMode ordinal to a fixed case number from 1 to 8. The numbers do
 * not depend on the order of the enum's constants.
 */
package app.core;

import java.math.RoundingMode;

public final class RoundingModeSwitchMap {
    public static final int[] CASE_NUMBERS;

    static {
        // The array is sized to the enum, so every ordinal has a slot. Any slot left unset stays
        // 0.
        CASE_NUMBERS = new int[RoundingMode.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at run time skips only
            // its own entry. For example, HALF_UP maps to 7.
            CASE_NUMBERS[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_NUMBERS[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
