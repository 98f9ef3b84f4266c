// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

/**
 * Another name for PreferencesUtils: the same store and the same typed values.
 */
public class PreferenceUtils extends PreferencesUtils {
}
