/*
 * Retrofit interface returning RxJava Singles for trip loading and unloading, trip details,
 * hand-delivery consignments, call logs and delivery OTP generation. Every method takes its
 * headers from the caller through @HeaderMap, so the headers are supplied on each call. Five
 * endpoints wrap their data in ServerResponse, while the call-log and OTP endpoints return their
 * own types.
 */
package com.garlafen.riderapp.transport.network

import com.garlafen.riderapp.transport.loadingUnloading.models.ServerResponse
import com.garlafen.riderapp.transport.loadingUnloading.models.Trip
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetailRequest
import com.garlafen.riderapp.transport.loadingUnloading.models.TripLoadUnloadRequest
import com.garlafen.riderapp.transport.models.CallLogRequest
import com.garlafen.riderapp.transport.models.CallLogResponse
import com.garlafen.riderapp.transport.models.CreateOtpRequest
import com.garlafen.riderapp.transport.models.FetchDeliveryConsignmentRequest
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult
import com.garlafen.riderapp.transport.models.ResponseStatus
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface LoadUnloadService {

  /**
   * The two trip-list GETs take no body or query, so the header map is their only per-call input.
   */
  @GET("RiderApp/getTripsForloading")
  fun getTripsForLoading(@HeaderMap paramsMap: Map<String, String>): Single<ServerResponse<List<Trip>>>

  @GET("RiderApp/getTripsForUnloading")
  fun getTripsForUnLoading(@HeaderMap paramsMap: Map<String, String>): Single<ServerResponse<List<Trip>>>

  /**
   * loadTrip and unloadTrip share the TripLoadUnloadRequest body. ServerResponse<Any> leaves the
   * returned data untyped.
   */
  @POST("RiderApp/loadTrip")
  fun loadTrip(
    @HeaderMap paramsMap: Map<String, String>,
    @Body tripLoadUnloadRequest: TripLoadUnloadRequest
  ): Single<ServerResponse<Any>>

  @POST("RiderApp/unloadTrip")
  fun unloadTrip(
    @HeaderMap paramsMap: Map<String, String>,
    @Body tripLoadUnloadRequest: TripLoadUnloadRequest
  ): Single<ServerResponse<Any>>


  /**
   * This endpoint is a POST, so the trip is identified by the TripDetailRequest body rather than
   * by the URL.
   */
  @POST("RiderApp/getTripDetailForLoadingUnloading")
  fun getTripDetailsForLoadingUnloading(
    @HeaderMap paramsMap: Map<String, String>,
    @Body tripDetailRequest: TripDetailRequest
  ): Single<ServerResponse<TripDetail>>

  @POST("RiderApp/fetchhanddeliveryconsignment")
  fun fetchHandDeliveryConsignment(
    @HeaderMap paramsMap: Map<String, String>,
    @Body fetchDeliveryConsignmentRequest : FetchDeliveryConsignmentRequest
  ): Single<ServerResponse<HandDeliveryConsignmentResult>>

  /**
   * Returns CallLogResponse directly, without the ServerResponse envelope.
   */
  @POST("RiderApp/consignments/callLogs/add")
  fun postCallLog(
    @HeaderMap paramsMap: Map<String, String>,
    @Body request: CallLogRequest
  ): Single<CallLogResponse>

  /**
   * Also returns its own ResponseStatus type instead of a ServerResponse envelope.
   */
  @POST("RiderApp/generateOtpOnDelivery")
  fun postGenerateOtp(
    @HeaderMap paramsMap: Map<String, String>,
    @Body request: CreateOtpRequest
  ): Single<ResponseStatus>

}
