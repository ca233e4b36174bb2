/*
 * Static back-press counter that lives as long as the process, so it survives a new MainActivity;
 * tests reset it to zero.
 */
package com.selbedor.nervoussystem.utils;

public class BackPressState {

    public static int count = 0;
}
