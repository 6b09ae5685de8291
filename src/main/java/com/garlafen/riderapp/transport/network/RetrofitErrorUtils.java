/*
 * Turns server error responses into Error objects. parseError uses the app's shared Retrofit
 * instance to convert a failed Response's error body with the registered converter.
 * parseErrorResponse reads a raw JSON string by hand and copies only the keys that are present.
 * Both catch failures and still return an Error rather than throwing.
 */
package com.garlafen.riderapp.transport.network;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.Error;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.io.IOException;
import java.lang.annotation.Annotation;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class RetrofitErrorUtils {
    /**
     * If converting the body throws IOException, the result is Error(-1, ""). If anything else
     * throws, the default new Error() comes back after logging, because the assignment never took
     * place.
     */
    public static Error parseError(Response<?> response) {
        Converter<ResponseBody, Error> converter;
        Error error = new Error();

        try {
            // Depends on RiderApplication.retrofit having been built before this is called.
            converter = RiderApplication.retrofit.responseBodyConverter(Error.class, new Annotation[0]);
            try {
                error = converter.convert(response.errorBody());
            } catch (IOException e1) {
                //return by default
                return new Error(-1, "");
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            Crashlytics.logException(e1);
        }
        return error;
    }


    /**
     * Expects a body shaped as {"error": {...}}. If the "error" object or valid JSON is missing,
     * the exception is caught and an empty Error is returned.
     */
    public static Error parseErrorResponse(String errorResponse) {
        Error error = new Error();
        try {
            JSONObject jsonObject = new JSONObject(errorResponse);
            jsonObject = jsonObject.getJSONObject("error");
            // Fields are copied in the order shown, and an exception stops the copying. For
            // example, with {"error":{"status":"abc","message":"x"}}, getInt("status") throws, so
            // message is never set, while a name read before it is kept.
            if (jsonObject.has("name"))
                error.setName(jsonObject.getString("name"));
            if (jsonObject.has("status"))
                error.setStatus(jsonObject.getInt("status"));
            if (jsonObject.has("message"))
                error.setMessage(jsonObject.getString("message"));
            if (jsonObject.has("statusCode"))
                error.setStatusCode(jsonObject.getInt("statusCode"));
            if (jsonObject.has("code"))
                error.setCode(jsonObject.getString("code"));
            if (jsonObject.has("reason"))
                error.setReason(jsonObject.getString("reason"));
            if (jsonObject.has("app_link"))
                error.setApp_link(jsonObject.getString("app_link"));
            if (jsonObject.has("app_link_side_load"))
                error.setApp_link_side_load(jsonObject.getString("app_link_side_load"));
            if (jsonObject.has("latest_version_code"))
                error.setLatest_version_code(jsonObject.getInt("latest_version_code"));
            if (jsonObject.has("min_supported_version_code"))
                error.setMin_supported_version_code(jsonObject.getInt("min_supported_version_code"));

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return error;
    }
}
