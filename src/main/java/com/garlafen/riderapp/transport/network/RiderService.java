/*
 * Declares the HTTP endpoints the rider app calls on its backend as a Retrofit interface, where
 * each method describes one request: verb, path, headers, query values and body. Retrofit
 * generates the implementation, and each method returns an unexecuted Call that sends nothing
 * until execute() or enqueue() runs it. A Call can run only once, so a retry needs clone(). All
 * but two methods take a per-call header map, and bodies are serialized by whatever converter the
 * Retrofit instance registers. Relative paths resolve against the base URL, paths starting with a
 * slash resolve against the host root, and one method takes a full URL.
 */
package com.garlafen.riderapp.transport.network;

import com.garlafen.riderapp.transport.models.AddAdhocPickupRequest;
import com.garlafen.riderapp.transport.models.AddDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.AddKMParams;
import com.garlafen.riderapp.transport.models.AddKMResponse;
import com.garlafen.riderapp.transport.models.AppConfigurationResponseModel;
import com.garlafen.riderapp.transport.models.AppStateFileModel;
import com.garlafen.riderapp.transport.models.AppVersionResponse;
import com.garlafen.riderapp.transport.models.BankDepositRequest;
import com.garlafen.riderapp.transport.models.BankImageUrlModel;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.CallLogRequest;
import com.garlafen.riderapp.transport.models.CallLogResponse;
import com.garlafen.riderapp.transport.models.CallLogTimeStampRequest;
import com.garlafen.riderapp.transport.models.ChangePasswordRequest;
import com.garlafen.riderapp.transport.models.ChangePasswordResponse;
import com.garlafen.riderapp.transport.models.ChangeVehicleRequestBody;
import com.garlafen.riderapp.transport.models.CheckinSecondaryDrops;
import com.garlafen.riderapp.transport.models.ChildCnRequest;
import com.garlafen.riderapp.transport.models.ChildCnResponse;
import com.garlafen.riderapp.transport.models.CnInScanResponseModel;
import com.garlafen.riderapp.transport.models.CnInscanPostModel;
import com.garlafen.riderapp.transport.models.CreateRecheduleRequest;
import com.garlafen.riderapp.transport.models.DropSecondaryConsignmentsRequestBody;
import com.garlafen.riderapp.transport.models.DutyStatus;
import com.garlafen.riderapp.transport.models.EventFileGetURLModel;
import com.garlafen.riderapp.transport.models.EventFileModel;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.garlafen.riderapp.transport.models.FeedBackResponse;
import com.garlafen.riderapp.transport.models.FeedBackSendingBody;
import com.garlafen.riderapp.transport.models.GenerateOTPOnDeliveryBody;
import com.garlafen.riderapp.transport.models.GetLastTransactionRequest;
import com.garlafen.riderapp.transport.models.GetLastTransactionResponse;
import com.garlafen.riderapp.transport.models.GetOnDutyOtpRequest;
import com.garlafen.riderapp.transport.models.ImageDeleteRequest;
import com.garlafen.riderapp.transport.models.ImageFileURLModel;
import com.garlafen.riderapp.transport.models.ImageGetStatusURLModel;
import com.garlafen.riderapp.transport.models.ImageGetURLModel;
import com.garlafen.riderapp.transport.models.ImageLoadingGetUrlModel;
import com.garlafen.riderapp.transport.models.KMReadingResponse;
import com.garlafen.riderapp.transport.models.LoadingDraftRequest;
import com.garlafen.riderapp.transport.models.LoadingDraftResponse;
import com.garlafen.riderapp.transport.models.LoadingFreezeRequest;
import com.garlafen.riderapp.transport.models.LoadingTripDetailsResponse;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteRequest;
import com.garlafen.riderapp.transport.models.LogS3ErrorDeleteResponse;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.OrganisationResponse;
import com.garlafen.riderapp.transport.models.OtpCodeVerificationRequest;
import com.garlafen.riderapp.transport.models.OtpResponse;
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.models.OutstationDRSPostModel;
import com.garlafen.riderapp.transport.models.PickupFCMResponse;
import com.garlafen.riderapp.transport.models.PickupTaskListResponse;
import com.garlafen.riderapp.transport.models.PickupTaskModel;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityPostModel;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityResponseData;
import com.garlafen.riderapp.transport.models.PrepareDRSModel;
import com.garlafen.riderapp.transport.models.PrepareDRSPostModel;
import com.garlafen.riderapp.transport.models.PrepareDRSPostResponseModel;
import com.garlafen.riderapp.transport.models.PreparePRSModel;
import com.garlafen.riderapp.transport.models.PreparePRSPostModel;
import com.garlafen.riderapp.transport.models.PreparePRSPostResponseModel;
import com.garlafen.riderapp.transport.models.QualityCheckResponse;
import com.garlafen.riderapp.transport.models.ReattemptOnFailedTaskRequest;
import com.garlafen.riderapp.transport.models.ReattemptOnFailedTaskResponse;
import com.garlafen.riderapp.transport.models.RemoveDeliveryTaskResponse;
import com.garlafen.riderapp.transport.models.ReschedulePickupPostModel;
import com.garlafen.riderapp.transport.models.ReschedulePickupResponse;
import com.garlafen.riderapp.transport.models.ReschedulingPickupSlotResponse;
import com.garlafen.riderapp.transport.models.ResponseStatus;
import com.garlafen.riderapp.transport.models.RiderDetailsResponse;
import com.garlafen.riderapp.transport.models.RiderStateUploadPostModel;
import com.garlafen.riderapp.transport.models.ScheduledTripResponse;
import com.garlafen.riderapp.transport.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.riderapp.transport.models.SearchBookingCustomerResponse;
import com.garlafen.riderapp.transport.models.SearchDropOffBranchResponse;
import com.garlafen.riderapp.transport.models.StartLoadingRequest;
import com.garlafen.riderapp.transport.models.TaskListResponse;
import com.garlafen.riderapp.transport.models.TmsModels.SecondaryDrops;
import com.garlafen.riderapp.transport.models.TripStartRequestModel;
import com.garlafen.riderapp.transport.models.TripStartResponseModel;
import com.garlafen.riderapp.transport.models.TripStatus;
import com.garlafen.riderapp.transport.models.TripTaskCheckinPostModel;
import com.garlafen.riderapp.transport.models.TripTaskCheckinPostResponseModel;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdateHealthStatusRequest;
import com.garlafen.riderapp.transport.models.UpdateJobStatusRequestModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateQcConsignmentsRequest;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.User;
import com.garlafen.riderapp.transport.models.VehicleModel;
import com.garlafen.riderapp.transport.models.VehicleRequestBody;
import com.garlafen.riderapp.transport.models.VitalStats;
import com.garlafen.riderapp.transport.models.admapimodels.ADMUniversalPostModel;
import com.garlafen.riderapp.transport.models.directbookingresponsemodels.CpdpDirectBookingResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RiderService {

    /**
     * Posts the OTP entered for going on duty. verifyOtpCodeForPhoneUpdate sends the same
     * OtpCodeVerificationRequest type to a different path, so the method chosen, not the body
     * class, picks the endpoint.
     */
    @POST("RiderApp/ondutywithotp")
    Call<ResponseStatus> verifyOtpCode(@HeaderMap Map<String, String> headers, @Body OtpCodeVerificationRequest body);


    /**
     * Sends the User model as the login body. The header map is required here too, so callers must
     * pass a non-null map even before they hold any session data.
     */
    @POST("RiderApp/login")
    Call<LoginResponse> login(@HeaderMap Map<String, String> headers, @Body User loginRequest);

    /**
     * Takes an org.json JSONObject as the body rather than a model class, so how it reaches the
     * wire depends entirely on the converter registered with Retrofit.
     */
    @POST("RiderApp/forgotPassword")
    Call<ResponseStatus> resetPass(@HeaderMap Map<String, String> headers, @Body JSONObject requestBody);

    @POST("RiderApp/changePassword")
    Call<ChangePasswordResponse> changePassword(@HeaderMap Map<String, String> headers, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * Shares TripTaskListResponse with getSummary, so the current trip and the date-ranged summary
     * both parse into the same model.
     */
    @GET("RiderApp/getTrip")
    Call<TripTaskListResponse> getTripData(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);


    @GET("RiderApp/riderDetails")
    Call<RiderDetailsResponse> getRiderDetails(@HeaderMap Map<String, String> headers);

    /**
     * Delivery tasks for the worker. Pickup tasks come from getPickupTaskList and ADM pickups from
     * getPickupADMTaskList, each a separate GET with the same worker_id query.
     */
    @GET("RiderApp/currentTasks")
    Call<TaskListResponse> getTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @GET("RiderApp/currentTasksPickup")
    Call<PickupTaskListResponse> getPickupTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * The search term goes in the search parameter, as in getAdHocCustomer. The branch lookup
     * below uses query_string instead, so the two kinds of search are not interchangeable at the
     * parameter level.
     */
    @GET("RiderApp/searchBookingCustomers")
    Call<SearchBookingCustomerResponse> getBookingCustomer(@HeaderMap Map<String, String> headers, @Query("search") String search);

    @GET("RiderApp/cpdpBranchSearch")
    Call<SearchDropOffBranchResponse> getDropOffBranch(@HeaderMap Map<String, String> headers, @Query("query_string") String queryCPDP);


    @GET("RiderApp/searchAdHocCustomers")
    Call<SearchAdhocPickupCustomerResponse> getAdHocCustomer(@HeaderMap Map<String, String> headers, @Query("search") String search);

    /**
     * Overloaded with the postCallLog near the end of the interface. Java picks the overload from
     * the body's static type, so a CallLogTimeStampRequest goes to updateTaskCallCount and a
     * CallLogRequest goes to consignments/callLogs/add.
     */
    @POST("RiderApp/updateTaskCallCount")
    Call<ResponseStatus> postCallLog(@HeaderMap Map<String, String> headers, @Body CallLogTimeStampRequest body);

    /**
     * Posts a PickupTaskModel to the create-ad-hoc-pickup path. addAdhocPickupToServer is a
     * separate call that posts an AddAdhocPickupRequest to tripdetails/add.
     */
    @POST("RiderApp/createAdhocPickupTask")
    Call<UpdateAdHocPickupStatusPostResponseModel> updateAdHocPickupTaskStatus(@HeaderMap Map<String, String> headers, @Body PickupTaskModel updateStatusModel);

    /**
     * Sends a BookingTask to create a direct booking. checkPincodeServiceability posts to its own
     * serviceability path for direct bookings and is a separate request.
     */
    @POST("RiderApp/createCPDPDirectBooking")
    Call<CpdpDirectBookingResponse> postDirectBookingConsignments(@HeaderMap Map<String, String> headers, @Body BookingTask directBookingRequest);


    @POST("RiderApp/fcm/updatetoken")
    Call<ResponseStatus> sendFCMToken(@HeaderMap Map<String, String> headers, @Body FCMTokenRequest request);

    @POST("RiderApp/updateRiderUploadRequest")
    Call<ResponseStatus> updateRiderStateUploadRequest(@HeaderMap Map<String, String> headers, @Body RiderStateUploadPostModel riderStateUploadPostModel);


    /**
     * Takes no worker_id, unlike getTripData, so the only per-call input that can identify the
     * rider is the header map.
     */
    @GET("RiderApp/getTripStubbed")
    Call<TripStatus> getTripStatusFromServer(@HeaderMap Map<String, String> headers);

    /**
     * Posts to markAsReachedHub but parses the reply as PrepareDRSPostResponseModel, the same type
     * prepareDRS returns.
     */
    @POST("RiderApp/markAsReachedHub")
    Call<PrepareDRSPostResponseModel> postAllOutstationConsignments(@HeaderMap Map<String, String> headers, @Body OutstationDRSPostModel postModel);


    /**
     * Trip start and trip end share TripStartRequestModel and TripStartResponseModel, so only the
     * path separates the two calls.
     */
    @POST("RiderApp/startTrip")
    Call<TripStartResponseModel> postTripStart(@HeaderMap Map<String, String> headers, @Body TripStartRequestModel postModel);

    @POST("RiderApp/endTrip")
    Call<TripStartResponseModel> postTripEnd(@HeaderMap Map<String, String> headers, @Body TripStartRequestModel postModel);

    /**
     * Returns a PrepareDRSModel, while postAllSelectedConsignments sends a PrepareDRSPostModel.
     * The fetched and posted shapes are distinct types, so changing one does not change the other.
     */
    @GET("RiderApp/consignmentsForDRS")
    Call<PrepareDRSModel> getAllConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @GET("RiderApp/consignmentsForOutstation")
    Call<OutstationDRSModel> getAllOutstationConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @GET("RiderApp/consignmentsForPRS")
    Call<PreparePRSModel> getAllPRSConsignments(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @POST("RiderApp/prepareDRS")
    Call<PrepareDRSPostResponseModel> postAllSelectedConsignments(@HeaderMap Map<String, String> headers, @Body PrepareDRSPostModel postModel);

    @POST("RiderApp/preparePRS")
    Call<PreparePRSPostResponseModel> postAllSelectedPickupTasks(@HeaderMap Map<String, String> headers, @Body PreparePRSPostModel postModel);

    @Multipart
    @PUT
    Call<ResponseBody> uploadEventFile(@Part MultipartBody.Part file, @Url String url, @Header("Content-Type") String contentType);

    /**
     * Sends several job task statuses in one request body rather than one call per task.
     */
    @POST("RiderApp/updateJobTaskStatusMultiple")
    Call<UpdateStatusPostResponseModel> updateJobStatus(@HeaderMap Map<String, String> headers, @Body UpdateJobStatusRequestModel updateStatus);

    @POST("RiderApp/changeWorkerVehicle")
    Call<ResponseStatus> changeWorkerVehicle(@HeaderMap Map<String, String> headers, @Body ChangeVehicleRequestBody changeVehicleRequestBody);

    @GET("RiderApp/appSettings")
    Call<AppConfigurationResponseModel> getAppConfigurations(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @POST("RiderApp/v1/consignment/resetQCDataAndStatus")
    Call<ResponseStatus> postDeleteQCImages(@HeaderMap Map<String, String> headers, @Body ImageDeleteRequest imageDeleteRequest);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL, so the request reaches /api/common/mirror whatever prefix the base URL has. The
     * same OutstationDRSModel type is sent and parsed back.
     */
    @POST("/api/common/mirror")
    Call<OutstationDRSModel> outstationMirror(@HeaderMap Map<String, String> headers, @Body OutstationDRSModel postModel);

    /**
     * fromDate and toDate pass through as plain strings with no format enforced here. Any of the
     * four query values left null is omitted from the URL.
     */
    @GET("RiderApp/getTripSummary")
    Call<TripTaskListResponse> getSummary(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId, @Query("task_type") String taskName, @Query("fromDate") String fromDate, @Query("toDate") String toDate);

    /**
     * Duty status travels both in the DutyStatus body and as worker_id in the query. Going on and
     * off duty differ only by path.
     */
    @POST("RiderApp/offDuty")
    Call<ResponseStatus> updateDutyStatusOff(@HeaderMap Map<String, String> headers, @Body DutyStatus dutyStatus, @Query("worker_id") String workerId);

    @POST("RiderApp/onDuty")
    Call<ResponseStatus> updateDutyStatusOn(@HeaderMap Map<String, String> headers, @Body DutyStatus dutyStatus, @Query("worker_id") String workerId);

    @POST("RiderApp/updatePickupTaskStatus")
    Call<UpdatePickupStatusPostResponseModel> updatePickupTaskStatus(@HeaderMap Map<String, String> headers, @Body UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel);

    /**
     * Two getImageUploadURL overloads and getImageUploadLoadingURL all post to
     * generateTaskImageUrl and parse ImageFileURLModel. Java chooses by the body's static type,
     * and each body model serializes its own fields, so one path receives different JSON shapes.
     */
    @POST("RiderApp/consignment/generateTaskImageUrl")
    Call<ImageFileURLModel> getImageUploadURL(@HeaderMap Map<String, String> headers, @Body ImageGetURLModel getURLModel);

    @POST("RiderApp/consignment/generateTaskImageUrl")
    Call<ImageFileURLModel> getImageUploadURL(@HeaderMap Map<String, String> headers, @Body ImageGetStatusURLModel getURLModel);

    @POST("RiderApp/consignment/generateTaskImageUrl")
    Call<ImageFileURLModel> getImageUploadLoadingURL(@HeaderMap Map<String, String> headers, @Body ImageLoadingGetUrlModel getURLModel);

    /**
     * Host-root path. If the base URL already ends in /api/, this and the relative RiderApp paths
     * land in the same tree; otherwise they point to different locations.
     */
    @GET("/api/RiderApp/orgdetails")
    Call<OrganisationResponse> getOrgDetails(@HeaderMap Map<String, String> headers);

    /**
     * Requests an event-file upload address described by EventFileGetURLModel and parses the reply
     * as EventFileModel.
     */
    @POST("RiderApp/generateEventsUploadUrl")
    Call<EventFileModel> getFileUploadURL(@HeaderMap Map<String, String> headers, @Body EventFileGetURLModel getFileURLModel);

    @POST("RiderApp/generateOtpOnDelivery")
    Call<ResponseStatus> generateOTPOnDelivery(@HeaderMap Map<String, String> headers, @Body GenerateOTPOnDeliveryBody generateOTP);

    @POST("RiderApp/tripdetails/add")
    Call<ResponseStatus> addAdhocPickupToServer(@HeaderMap Map<String, String> headers, @Body AddAdhocPickupRequest body);

    /**
     * Has no body, so Retrofit sends an empty POST, and only the header map carries per-call data.
     */
    @POST("RiderApp/logout")
    Call<ResponseStatus> logout(@HeaderMap Map<String, String> headers);

    /**
     * This and the next two methods post the same UpdateStatusPostModel type to three different
     * paths (pickup consignments, consignments, partial update). The method picked, not the body
     * class, selects the endpoint.
     */
    @POST("RiderApp/updatePickupConsignmentStatusMultiple")
    Call<UpdateStatusPostResponseModel> updateSinglePickupStatus(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusPostModel);

    @POST("RiderApp/updateConsignmentStatusMultiple")
    Call<UpdateStatusPostResponseModel> updateStatus(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusPostModel);

    @POST("RiderApp/partialUpdateConsignmentMultiple")
    Call<UpdateStatusPostResponseModel> updateStatusThroughSMS(@HeaderMap Map<String, String> headers, @Body UpdateStatusPostModel updateStatusThroughSMSModel);

    /**
     * rating is a String query value, so a numeric rating must be converted to text by the caller.
     */
    @GET("RiderApp/feedback/getDeliveredFeedbackReasons")
    Call<FeedBackResponse> getFeedbackReasons(@HeaderMap Map<String, String> headers, @Query("rating") String rating);

    @POST("RiderApp/feedback/submitDeliveredFeedback")
    Call<ResponseStatus> submitFeedback(@HeaderMap Map<String, String> headers, @Body FeedBackSendingBody feedBackSendingBody);

    /**
     * Both OTP requests share GetOnDutyOtpRequest and OtpResponse. The phone-update pair is
     * getOtpCodeForPhoneUpdate with verifyOtpCodeForPhoneUpdate; the on-duty pair is getOtpCode
     * with verifyOtpCode.
     */
    @POST("RiderApp/getondutyotp")
    Call<OtpResponse> getOtpCode(@HeaderMap Map<String, String> headers, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    @POST("RiderApp/getphoneotp")
    Call<OtpResponse> getOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headers, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    @POST("RiderApp/updatephoneusingotp")
    Call<ResponseStatus> verifyOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headers, @Body OtpCodeVerificationRequest body);

    @POST("RiderApp/vitalStats")
    Call<ResponseStatus> updateVitalStats(@HeaderMap Map<String, String> headers, @Body VitalStats vitalStats);

    @POST("RiderApp/v1/task/checkIn")
    Call<TripTaskCheckinPostResponseModel> tripTaskCheckin(@HeaderMap Map<String, String> headers, @Body TripTaskCheckinPostModel postModel);

    @POST("RiderApp/markConsignmentAsInscanAtHub")
    Call<CnInScanResponseModel> postCnInscan(@HeaderMap Map<String, String> headers, @Body CnInscanPostModel postModel);

    /**
     * Same path as updatePickupTaskStatus but with UpdatePickupStatusPostModel as the body. Both
     * methods parse UpdatePickupStatusPostResponseModel.
     */
    @POST("RiderApp/updatePickupTaskStatus")
    Call<UpdatePickupStatusPostResponseModel> updatePickupStatus(@HeaderMap Map<String, String> headers, @Body UpdatePickupStatusPostModel updatePickupStatusPostModel);

    /**
     * Parses into the same AppConfigurationResponseModel as getAppConfigurations, so both replies
     * have to fit that model's fields.
     */
    @GET("RiderApp/checkForceUpdate")
    Call<AppConfigurationResponseModel> getAppUpdate(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    @POST("RiderApp/logS3ErrorDelete")
    Call<LogS3ErrorDeleteResponse> getNewImageUploadURL(@HeaderMap Map<String, String> headers, @Body LogS3ErrorDeleteRequest logS3ErrorDeleteRequest);

    @GET("RiderApp/generateStateUploadUrl")
    Call<AppStateFileModel> getStateFileUploadURL(@HeaderMap Map<String, String> headers);

    /**
     * Another host-root path, resolved like getOrgDetails rather than against the base URL's path.
     */
    @GET("/api/RiderApp/previousAppVersions")
    Call<AppVersionResponse> getAllAppVersions(@HeaderMap Map<String, String> headers);

    /**
     * postStartLoading, saveLoadingDraft and freezeLoading are separate POSTs. Nothing in this
     * interface enforces an order between them, so sequencing is left to callers.
     */
    @POST("RiderApp/trips/loading/saveDraft")
    Call<LoadingDraftResponse> saveLoadingDraft(@HeaderMap Map<String, String> headers, @Body LoadingDraftRequest loadingDraftRequest);

    @POST("RiderApp/trips/trip/freeze")
    Call<ResponseStatus> freezeLoading(@HeaderMap Map<String, String> headers, @Body LoadingFreezeRequest loadingFreezeRequest);

    @POST("RiderApp/v1/consignment/consignmentVerification/update")
    Call<QualityCheckResponse> updateQcConsignments(@HeaderMap Map<String, String> headers, @Body UpdateQcConsignmentsRequest body);

    /**
     * A POST used to fetch scheduled trips, with the criteria carried in the
     * CreateRecheduleRequest body instead of query values.
     */
    @POST("RiderApp/trip/v1/getScheduledTrips")
    Call<ScheduledTripResponse> getRescheduledTrips(@HeaderMap Map<String, String> headers, @Body CreateRecheduleRequest reschedule);

    /**
     * Unlike its neighbours, this takes no header map, so only headers added to the client as a
     * whole go with it. status is a free-form string.
     */
    @GET("RiderApp/currentTasksByStatus")
    Call<TaskListResponse> getTaskListByStatus(@Query("worker_id") String workerId, @Query("status") String status);

    @POST("RiderApp/updateWorkerHealthCheck")
    Call<ResponseStatus> updateWorkerHealthStatus(@HeaderMap Map<String, String> headers, @Body UpdateHealthStatusRequest body);

    /**
     * reference_number names the consignment and action names what is being validated; a null
     * value for either is dropped from the URL.
     */
    @GET("RiderApp/consignment/v1/fetchAndValidate")
    Call<ResponseStatus> validateConsignment(@HeaderMap Map<String, String> headers, @Query("reference_number") String reference_number, @Query("action") String action);

    /**
     * ADM arrival and ADM reset both send and receive ADMUniversalPostModel, one type for request
     * and reply.
     */
    @POST("RiderApp/arrivedForAdmPickup")
    Call<ADMUniversalPostModel> postADMArrivedAtLocation(@HeaderMap Map<String, String> headers, @Body ADMUniversalPostModel postModel);

    @POST("RiderApp/resetAdmPickup")
    Call<ADMUniversalPostModel> postADMResetTask(@HeaderMap Map<String, String> headers, @Body ADMUniversalPostModel postModel);

    @GET("RiderApp/currentTasksAdmPickup")
    Call<PickupTaskListResponse> getPickupADMTaskList(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * Reuses UpdatePickupTaskStatusPostModel, the same body updatePickupTaskStatus sends, but
     * posts it to updateAdmTaskStatus.
     */
    @POST("RiderApp/updateAdmTaskStatus")
    Call<UpdatePickupStatusPostResponseModel> updateADMPickupTaskStatus(@HeaderMap Map<String, String> headers, @Body UpdatePickupTaskStatusPostModel updatePickupTaskStatusPostModel);

    @POST("RiderApp/addKMReading")
    Call<AddKMResponse> postKMReading(@HeaderMap Map<String, String> headers, @Body AddKMParams addKMParams);

    @GET("RiderApp/getKMReading")
    Call<KMReadingResponse> getKMReadings(@HeaderMap Map<String, String> headers, @Query("worker_id") String workerId);

    /**
     * validateRemoveAdmTask and validateAddAdmTask send the identical GET to validateTaskAdmPickup
     * with task_id, so the two differ only in name on the caller side.
     */
    @GET("RiderApp/validateTaskAdmPickup")
    Call<PickupFCMResponse> validateRemoveAdmTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/validateTaskAdmPickup")
    Call<PickupFCMResponse> validateAddAdmTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    /**
     * Six pickup checks follow one pattern: add or remove, crossed with open, pre-assigned and
     * plain pickup. Each is a GET with task_id that returns PickupFCMResponse.
     */
    @GET("RiderApp/checkAddOpenPickupTaskFCM")
    Call<PickupFCMResponse> validateAddOpenPickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/checkAddPreAssignedPickupTaskFCM")
    Call<PickupFCMResponse> validateAddPreAssignedPickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/checkAddPickupTaskFCM")
    Call<PickupFCMResponse> validateAddPickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/checkRemoveOpenPickupTaskFCM")
    Call<PickupFCMResponse> validateRemoveOpenPickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/checkRemovePreAssignedPickupTaskFCM")
    Call<PickupFCMResponse> validateRemovePreAssignedPickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    @GET("RiderApp/checkRemovePickupTaskFCM")
    Call<PickupFCMResponse> validateRemovePickupTask(@HeaderMap Map<String, String> headers, @Query("task_id") String task_id);

    /**
     * Delivery checks key on reference_number rather than task_id and use separate response types
     * for add and remove.
     */
    @GET("RiderApp/checkAddDeliveryTaskFCM")
    Call<AddDeliveryTaskResponse> validateAddDeliveryTask(@HeaderMap Map<String, String> headers, @Query("reference_number") String cn);

    @GET("RiderApp/checkRemoveDeliveryTaskFCM")
    Call<RemoveDeliveryTaskResponse> validateRemoveDeliveryTask(@HeaderMap Map<String, String> headers, @Query("reference_number") String cn);

    /**
     * Host-root path. date is passed as a string with no format enforced here; reschedulePickup
     * below also uses a host-root path.
     */
    @GET("/api/RiderApp/getReschedulingPickupSlots")
    Call<ReschedulingPickupSlotResponse> getTimeSlotForDate(@HeaderMap Map<String, String> headers, @Query("date") String date);

    @POST("/api/RiderApp/reschedulePickupTask")
    Call<ReschedulePickupResponse> reschedulePickup(@HeaderMap Map<String, String> headers, @Body ReschedulePickupPostModel reschedulePickupPostModel);

    @POST("RiderApp/validateFLMScannedConsignments")
    Call<ChildCnResponse> validateChildCn(@HeaderMap Map<String, String> headers, @Body ChildCnRequest body);

    @POST("RiderApp/trips/startLoading")
    Call<ResponseStatus> postStartLoading(@HeaderMap Map<String, String> headers, @Body StartLoadingRequest body);

    @GET("Riderapp/trips/getTripDetailForLoading")
    Call<LoadingTripDetailsResponse> getTripDetailsForLoading(@HeaderMap Map<String, String> headers, @Query("trip_id") String tripId);

    /**
     * A POST that fetches data: the trip criteria travel in VehicleRequestBody and the eligible
     * vehicles come back as VehicleModel.
     */
    @POST("RiderApp/getEligibleVehiclesForTrip")
    Call<VehicleModel> getEligibleVehiclesForTrip(@HeaderMap Map<String, String> headers, @Body VehicleRequestBody vehicleRequestBody);

    /**
     * The query key is tripId in camel case, while getTripDetailsForLoading uses trip_id, so each
     * key must match its own endpoint.
     */
    @GET("RiderApp/secondarydrops")
    Call<SecondaryDrops> getSecondaryDrops(@HeaderMap Map<String, String> headers, @Query("tripId") String tripId);

    @POST("RiderApp/serviceabilityCheckForDirectBooking")
    Call<PincodeServiceabilityResponseData> checkPincodeServiceability(@HeaderMap Map<String, String> headers, @Body PincodeServiceabilityPostModel postModel);

    /**
     * Host-root path that takes only headers and returns a BankImageUrlModel. The deposit itself
     * is posted separately through postBankDeposit.
     */
    @GET("/api/RiderApp/aws/v1/fileUploadUrl")
    Call<BankImageUrlModel> getBankImageUploadURL(@HeaderMap Map<String, String> headers);

    @POST("RiderApp/bank-deposit/transaction/v1/create")
    Call<ResponseStatus> postBankDeposit(@HeaderMap Map<String, String> headers, @Body BankDepositRequest bankDepositRequest);

    /**
     * A POST used to fetch transactions, with the selection in GetLastTransactionRequest.
     */
    @POST("RiderApp/transactions/v1/fetch")
    Call<GetLastTransactionResponse> postFetchLastTransactions(@HeaderMap Map<String, String> headers, @Body GetLastTransactionRequest request);

    /**
     * Overload partner of the earlier postCallLog. A call that passes a bare null as the body
     * won't compile, because both overloads match.
     */
    @POST("RiderApp/consignments/callLogs/add")
    Call<CallLogResponse> postCallLog(@HeaderMap Map<String, String> headers, @Body CallLogRequest callLogRequest);

    @POST("RiderApp/reattemptFailedTask")
    Call<ReattemptOnFailedTaskResponse> postReattemptFailedTask(@HeaderMap Map<String, String> headers,@Body ReattemptOnFailedTaskRequest request);

    /**
     * Posts the consignments dropped at secondary drops and parses the reply as
     * CheckinSecondaryDrops. getSecondaryDrops reads the drops for a trip separately.
     */
    @POST("RiderApp/dropConsignmentsForSecondaryTrip")
    Call<CheckinSecondaryDrops> dropConsignmentForSecondaryDrops(@HeaderMap Map<String, String> headers,@Body DropSecondaryConsignmentsRequestBody request);

}
