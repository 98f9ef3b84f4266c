/*
 * Shares the fragment container's view id, written by CashierActivity.buildLayout, through one
 * static field.
 */
package com.galnefen.lordania;

public class ResIds {
    public static int containerId;
}
