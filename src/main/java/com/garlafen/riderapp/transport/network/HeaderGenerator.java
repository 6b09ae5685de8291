/*
 * Builds the map of HTTP headers sent with API requests. It reads the user id, access token,
 * organisation id and a green-deployment flag from shared preferences, then adds fixed app
 * details, the locale, the package name, the device IMEI and, when known, the last cached GPS fix.
 * The map is rebuilt on each call, so it always reflects the current stored login.
 */
package com.garlafen.riderapp.transport.network;

import android.content.Context;

import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.HashMap;
import java.util.Map;

public class HeaderGenerator {

    /**
     * Returns null, not an empty map, if any step outside the IMEI block throws, so callers must
     * handle null.
     */
    public static Map<String, String> createHeaderMap(Context context) {

        try {
            Map<String, String> hashMap = new HashMap<>();
            // Missing keys fall back to "", so before login these headers are still sent, only
            // empty.
            String userId = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(context).getString("ACCESS_TOKEN", "");
            String orgId = RiderUtils.getSharedPrefs(context).getString("USER_LOGIN_ORG_ID", "");
            hashMap.put(HeaderConstants.USER_ID, userId);
            // The flag becomes the text "true" or "false", defaulting to "false" when it was never
            // stored.
            Boolean green = RiderUtils.getSharedPrefs(context).getBoolean("SHARED_USE_GREEN_DEPLOYMENT", false);
            hashMap.put(HeaderConstants.FORWARDED_FOR_GREEN, green ? "true" : "false");
            hashMap.put(HeaderConstants.ACCESS_TOKEN, accessToken);
            hashMap.put(HeaderConstants.APP_TYPE, "android");
            hashMap.put(HeaderConstants.APP_FLAVOR, "riderProdTms");
            hashMap.put(HeaderConstants.APP_VERSION, String.valueOf(RiderUtils.getAppVersionCode(context)));
            hashMap.put(HeaderConstants.CONTENT_TYPE, HeaderConstants.CONTENT_TYPE_VALUE);
            hashMap.put(HeaderConstants.ORGANISATION_ID, orgId);
            hashMap.put(HeaderConstants.ACCEPT_LANGUAGE, RiderUtils.getCurrentAppLocaleLanguage(context));
            hashMap.put(HeaderConstants.APP_PACKAGE_NAME, context.getPackageName());
            // A failure reading the IMEI is caught here, so it leaves out only that header and the
            // rest of the map is still returned.
            try {
                hashMap.put(HeaderConstants.RIDER_IMEI, RiderUtils.getDeviceImei(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(context);
            // Location headers are added only when both coordinates are non-zero. For example, lat
            // 0.0 and lng 77.5 is treated as no fix, and all three location headers are left out.
            if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                hashMap.put(HeaderConstants.LOCATION_LAT, String.valueOf(cachedLocation.getLat()));
                hashMap.put(HeaderConstants.LOCATION_LNG, String.valueOf(cachedLocation.getLng()));
                hashMap.put(HeaderConstants.LOCATION_ACCURACY, String.valueOf(cachedLocation.getAccuracy()));
            }
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }
}
