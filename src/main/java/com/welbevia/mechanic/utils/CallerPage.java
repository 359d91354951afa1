/*
 * Two constants naming the pages a call can come from.
 */
package com.welbevia.mechanic.utils;

public enum CallerPage {
    IDIAG_ACTIVITY, ANALYSIS_FRAGMENT;
}
