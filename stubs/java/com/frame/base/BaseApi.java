// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base;

/**
 * Base of the app's address holder (api.ApiUrls extends it); the app declares all its addresses
 * itself, so nothing is declared here.
 */
public class BaseApi {
}
