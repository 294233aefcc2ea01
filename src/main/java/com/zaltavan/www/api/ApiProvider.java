/*
 * Picks the backend: when ConfigUtils reports the context online it returns the ApiClient
 * singleton, otherwise StubApiService, and stores that choice in the public static service field.
 */
package com.zaltavan.www.api;

import android.content.Context;

import jsd.lib.util.ConfigUtils;

public class ApiProvider {

    public static ApiService service;

    public static ApiService selectService(boolean to_user) {
        if (to_user) {
            service = ApiClient.getInstance();
        } else {
            service = StubApiService.getInstance();
        }
        return service;
    }

    public static ApiService getService(Context context) {
        return selectService(ConfigUtils.isOnline(context));
    }
}
