/*
 * Declares the Retrofit HTTP endpoints the mechanic app calls: account verification and multi-step
 * registration and editing, repair shop and service workflow, bids, remote diagnostic sessions,
 * support tickets, an MQTT one-time password and AI error explanations. Retrofit generates the
 * implementation, and each method only builds a Call, which sends nothing until the caller
 * executes or enqueues it. Relative paths resolve against the base URL of whichever Retrofit
 * instance creates the service, while the @Url methods take their target from the caller. The
 * interface keeps no token itself, so each authenticated method takes the header value as a
 * parameter and callers must supply the current token on every call.
 */
package com.welbevia.mechanic.retrofit;

import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainNormalResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainPayloadDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.GetSpdRemoteDiagUserPassResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshTokenResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.TicketResponse;
import com.welbevia.mechanic.retrofit.models.requests.AcceptRepairShopTurnRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainMultiPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.ChangePayValueRequest;
import com.welbevia.mechanic.retrofit.models.requests.EditStep1Request;
import com.welbevia.mechanic.retrofit.models.requests.EditStep2Request;
import com.welbevia.mechanic.retrofit.models.requests.EditStep3Request;
import com.welbevia.mechanic.retrofit.models.requests.EditStep4Request;
import com.welbevia.mechanic.retrofit.models.requests.EditStep5Request;
import com.welbevia.mechanic.retrofit.models.requests.EditWeekHoursRequest;
import com.welbevia.mechanic.retrofit.models.requests.FinishDiagServiceRequest;
import com.welbevia.mechanic.retrofit.models.requests.GetAccessTokenRequest;
import com.welbevia.mechanic.retrofit.models.requests.GetDefectsInfoResponse;
import com.welbevia.mechanic.retrofit.models.requests.GetRegFromServerRequest;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep1Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep2Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep3Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep4Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep5Request;
import com.welbevia.mechanic.retrofit.models.requests.RepairshopNotReferredRequest;
import com.welbevia.mechanic.retrofit.models.requests.SendFirebaseTokenRequest;
import com.welbevia.mechanic.retrofit.models.requests.SentTicketRequest;
import com.welbevia.mechanic.retrofit.models.requests.SubmitBidForDirectDiagFindingRequest;
import com.welbevia.mechanic.retrofit.models.requests.SubmitReferredRequest;
import com.welbevia.mechanic.retrofit.models.requests.UpdateCurrentStatusRequest;
import com.welbevia.mechanic.retrofit.models.requests.UpdateServiceStatusRequest;
import com.welbevia.mechanic.retrofit.models.requests.VerifyActCodeRegisterRequest;
import com.welbevia.mechanic.retrofit.models.requests.VerifyActCodeRequest;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.requests.getServiceRequestStatusNodeResponse;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainGetResponse;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainPostResponse;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.FaqListResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetAcceptableCarsResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetAccessTokenResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.GetBidInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetCitiesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;
import com.welbevia.mechanic.retrofit.models.responses.GetIdiagStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMqttOtpResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyCurrentStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyServicesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegFromServerResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep1Response;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep2Response;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep3Response;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep4Response;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep5Response;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep6;
import com.welbevia.mechanic.retrofit.models.responses.GetRemoteConfigResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.GetRepairShopInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRepairShopServiceInSelectedDateResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetServicesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetSignUpRules;
import com.welbevia.mechanic.retrofit.models.responses.GetSpdVersionsResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetSpetialitiesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetStatesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetUserTicketsResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetWaitingRepairshopServiceInfoResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetWeekHoursResponse;
import com.welbevia.mechanic.retrofit.models.responses.PostRequestByCodeResponse;
import com.welbevia.mechanic.retrofit.models.responses.RegisterStep1Response;
import com.welbevia.mechanic.retrofit.models.responses.RegisterStep3Response;
import com.welbevia.mechanic.retrofit.models.responses.RepairshopNotReferredResponse;
import com.welbevia.mechanic.retrofit.models.responses.TicketDetailsResponse;
import com.welbevia.mechanic.retrofit.models.responses.UpdateCurrentServiceStatusResponse;
import com.welbevia.mechanic.retrofit.models.responses.VerifyActCodeRegisterResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.VerifyActCodeResponseModel;
import com.welbevia.mechanic.retrofit.models.responses.VerifyMobileResponseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * A Call returned by any method here can be executed only once; retrying the same request needs
 * clone() on it or a fresh call to the method.
 */
public  interface ApiService {
    /**
     * No header is taken here, so this works before any token exists; the request object is
     * written as the body by the converter configured on the Retrofit instance.
     */
    @POST("auth/mobile/verify")
    Call<VerifyMobileResponseModel> verify_mobile(@Body VerifyMobileRequest verifyMobileRequest);

    @POST("auth/activation-code/verify")
    Call<VerifyActCodeResponseModel> verifyActCode(@Body VerifyActCodeRequest verifyActCodeRequest);

    /**
     * Posts to the same endpoint as registertoserver; the two differ only in request and response
     * model types, so the server reply must fit whichever model the caller chose.
     */
    @POST("auth/activation-code/register")
    Call<VerifyActCodeRegisterResponseModel> verifyActCodeRegister(
            @Body VerifyActCodeRegisterRequest verifyActCodeRegisterRequest);

    /**
     * Retrofit sends the Authorization value exactly as given and adds no scheme prefix, so the
     * caller's string must already be in the form the server expects.
     */
    @GET("spd/versions")
    Call<GetSpdVersionsResponse> getSpdVersions(@Header("Authorization") String access_token);

    @GET("training/auth")
    Call<GetFTPData> FTPData(@Header("Authorization") String access_token);

    /**
     * The remote-diag session actions take a free-form map body, so key names and value types are
     * not checked at compile time; the converter serializes whatever entries the caller put in the
     * map.
     */
    @POST("remote-diag/cancel")
    Call<EnhancedResponse> cancelIDiagSession(@Header("Authorization") String access_token,
                                              @Body Map<String,Object> body);

    @POST("remote-diag/end")
    Call<EnhancedResponse> endIDiagSession(@Header("Authorization") String access_token,
                                           @Body Map<String,Object> body);

    @POST("remote-diag/accept")
    Call<EnhancedResponse> acceptIDiagSession(@Header("Authorization") String access_token,
                                              @Body Map<String,Object> body);


    /**
     * Unlike cancel, end and accept, which return EnhancedResponse, this one returns its own
     * response model.
     */
    @POST("remote-diag/request-by-code")
    Call<PostRequestByCodeResponse> requestIDiagByCode(@Header("Authorization") String access_token,
                                                       @Body Map<String,Object> body);

    @GET("remote-diag/pending")
    Call<GetIdiagStatusResponse> getIdiagStatue(@Header("Authorization") String access_token);


    /**
     * Same path as verifyActCodeRegister, but typed with the GetRegFromServer request and response
     * models.
     */
    @POST("auth/activation-code/register")
    Call<GetRegFromServerResponse> registertoserver(@Body GetRegFromServerRequest getRegFromServerRequest);

    /**
     * The lookup lists in this group send no header, so they can be fetched before the user holds
     * a token.
     */
    @GET("cars/acceptable")
    Call<GetAcceptableCarsResponse> getacceptablecars();

    @GET("cars/speciality")
    Call<GetSpetialitiesResponse> getspetialities();

    @GET("locations/active-states")
    Call<GetStatesResponse> getstates();

    /**
     * With encoded = false Retrofit percent-encodes the value; an int holds only digits and an
     * optional minus sign, so, for example, 12 goes out unchanged as state=12.
     */
    @GET("locations/active-cities")
    Call<GetCitiesResponse> getcities(@Query(value = "state",
            encoded = false) int id);

    @Multipart
    @POST("register/step6")
    Call<EnhancedResponse> uploadimageregister(@Part("mobile") RequestBody mob,
            @Part ArrayList<MultipartBody.Part> files
    );


    /**
     * There is no mobile part here, so the file list must hold at least one part; OkHttp refuses
     * to build a multipart body with no parts and the request fails before it is sent.
     */
    @Multipart
    @POST("register/edit/step6")
    Call<EnhancedResponse> uploadimageedit(@Header("Authorization")String access_token,
                                           @Part ArrayList<MultipartBody.Part> files
    );

    /**
     * The registration data reads are keyed by the mobile query parameter and send no
     * Authorization header; Retrofit percent-encodes reserved characters in the number.
     */
    @GET("register/step1/data")
    Call<GetRegisterStep1Response> getregisterstep1(@Query(value = "mobile",
            encoded = false) String id);

    @GET("register/step2/data")
    Call<GetRegisterStep2Response> getregisterstep2(@Query(value = "mobile",
            encoded = false) String id);

    @GET("register/step2/data")
    Call<GetRegisterStep3Response> getregisterstep3(@Query(value = "mobile",
            encoded = false) String id);

    @GET("register/step4/data")
    Call<GetRegisterStep4Response> getregisterstep4(@Query(value = "mobile",
            encoded = false) String id);

    @GET("register/step5/data")
    Call<GetRegisterStep5Response> getregisterstep5(@Query(value = "mobile",
            encoded = false) String id);

    @GET("register/step6/data")
    Call<GetRegisterStep6> getregisterstep6(@Query(value = "mobile",
            encoded = false) String id);

    /**
     * The edit-mode reads return the same models as the mobile-keyed reads above, but identify the
     * user by the token passed as id in the Authorization header.
     */
    @GET("register/edit/step1")
    Call<GetRegisterStep1Response> geteditstep1(@Header(value = "Authorization") String id);

    @GET("register/edit/step2")
    Call<GetRegisterStep2Response> geteditstep2(@Header(value = "Authorization") String id);

    @GET("register/edit/step3")
    Call<GetRegisterStep3Response> geteditstep3(@Header(value = "Authorization") String id);

    @GET("register/edit/step4")
    Call<GetRegisterStep4Response> geteditstep4(@Header(value = "Authorization") String id);

    @GET("register/edit/step5")
    Call<GetRegisterStep5Response> geteditstep5(@Header(value = "Authorization") String id);

    @GET("register/edit/step6")
    Call<GetRegisterStep6> geteditstep6(@Header(value = "Authorization") String id);

    @GET("services/status")
    Call<GetServiceStatusResponse> getservicestatus(@Header(value = "Authorization") String id);


    /**
     * encoded = true makes Retrofit insert the date text unchanged, so the caller must pass it
     * already URL-safe; spaces or other reserved characters are not escaped for it.
     */
    @GET("repairshop/services/date")
    Call<GetRepairShopServiceInSelectedDateResponse> getRepairshopServiceInSelectedDate(@Header(value = "Authorization") String id, @Query(value = "selected_date", encoded = true) String date);

    @GET("user/info")
    Call<GetUserInfoResponse> userInfo(@Header(value = "Authorization") String id);

    @GET("repairshop")
    Call<GetRepairShopInfoResponse> getRepairShopInfo(@Header(value = "Authorization") String id);

    /**
     * Sent without any header, so remote config can be read before sign-in.
     */
    @GET("settings/remote-config")
    Call<GetRemoteConfigResponseModel> getRemoteConfig();

    @GET("repairshop/waiting-service")
    Call<GetWaitingRepairshopServiceInfoResponse> getWaitingRepairshopServiceInfo(@Header(value = "Authorization") String id);

    @GET("mechanic/status")
    Call<GetMyCurrentStatusResponse> getmycurrentstatus(@Header(value = "Authorization") String id);

    /**
     * The registration writes carry no Authorization header, so each request model must hold
     * whatever identifies the user; steps 1 and 3 return their own models, while steps 2, 4 and 5
     * return EnhancedResponse.
     */
    @POST("register/step1")
    Call<RegisterStep1Response> registerstep1(@Body RegisterStep1Request reg);

    @POST("register/step2")
    Call<EnhancedResponse> registerstep2(@Body RegisterStep2Request reg);

    @POST("register/step3")
    Call<RegisterStep3Response> registerstep3(@Body RegisterStep3Request reg);

    @GET("settings/signup-rules")
    Call<GetSignUpRules> signupRules();

    @POST("register/step4")
    Call<EnhancedResponse> registerstep4(@Body RegisterStep4Request reg);

    @POST("register/step5")
    Call<EnhancedResponse> registerstep5(@Body RegisterStep5Request reg);

    /**
     * The edit writes mirror the registration writes, with the token in the Authorization header;
     * editstep3 returns the same RegisterStep3Response as registerstep3, and the other edit steps
     * return EnhancedResponse.
     */
    @POST("register/edit/step1")
    Call<EnhancedResponse> editstep1(@Header(value = "Authorization") String id, @Body EditStep1Request reg);

    @POST("register/edit/step2")
    Call<EnhancedResponse> editstep2(@Header(value = "Authorization") String id, @Body EditStep2Request reg);

    @POST("register/edit/step3")
    Call<RegisterStep3Response> editstep3(@Header(value = "Authorization") String id, @Body EditStep3Request reg);

    @POST("register/edit/step4")
    Call<EnhancedResponse> editstep4(@Header(value = "Authorization") String id, @Body EditStep4Request reg);

    @POST("register/edit/step5")
    Call<EnhancedResponse> editstep5(@Header(value = "Authorization") String id, @Body EditStep5Request reg);

    /**
     * Sends the Firebase token in the request model to the server for the user named by the
     * Authorization header.
     */
    @POST("auth/firebase-token/update")
    Call<EnhancedResponse> sendfirebasetoken(@Header(value = "Authorization") String id, @Body SendFirebaseTokenRequest token);


    @GET("register/status")
    Call<GetRegisterStatusResponse> getRegisterStatus(@Header(value = "Authorization") String id);


    /**
     * The new mechanic status travels in the request body, and the header value identifies whose
     * status changes.
     */
    @POST("mechanic/status/update")
    Call<EnhancedResponse> updatecurrentstatus(@Header(value = "Authorization") String id, @Body UpdateCurrentStatusRequest status);

    @POST("payment/update-payable")
    Call<EnhancedResponse> updatepayablevalue(@Header("Authorization") String Authorization,
                                              @Body ChangePayValueRequest status);

    /**
     * Accept and reject share one request model, so only the path decides the action; calling the
     * wrong one of the pair sends the opposite decision with identical data.
     */
    @POST("repairshop/turn/accept")
    Call<EnhancedResponse> acceptRepairshopTurn(@Header(value = "Authorization") String id, @Body AcceptRepairShopTurnRequest status);

    @POST("repairshop/turn/reject")
    Call<EnhancedResponse> rejectRepairshopTurn(@Header(value = "Authorization") String id, @Body AcceptRepairShopTurnRequest status);


    /**
     * This endpoint takes its token under X-AUTH-TOKEN rather than Authorization, so the caller
     * must pass the value the server expects under that header name.
     */
    @POST("getCurrentService")
    Call<getServiceRequestStatusNodeResponse> getServiceRequestStatusNode(@Header("X-AUTH-TOKEN") String auth);

    @GET("faqs")
    Call<FaqListResponse> faqsList();

    @GET
    Call<GetDefectsInfoResponse> getDefectsInfo(@Header(value = "Authorization") String id, @Url String url);

    @GET
    Call<GetBidInfoResponse> getbidinfo(@Header(value = "Authorization") String id, @Url String url);

    @GET
    Call<GetServiceInfoResponse> getserviceinfo(@Header(value = "Authorization") String id, @Url String url);

    @POST
    Call<EnhancedResponse> cancelbid(@Header("Authorization") String Authorization,
                                     @Url String url);


    /**
     * Submits the bid data in the request model; the reply is only the shared EnhancedResponse.
     */
    @POST("bids/submit")
    Call<EnhancedResponse> SubmitBid(@Header("Authorization") String Authorization,
                                     @Body SubmitBidForDirectDiagFindingRequest data);


    /**
     * Posts the finish-service data for a diagnostic service; the header token identifies the
     * mechanic.
     */
    @POST("diagnostics/finish-service")
    Call<EnhancedResponse> finishDiagService(@Header("Authorization") String Authorization,
                                             @Body FinishDiagServiceRequest data);

    /**
     * Like cancelbid, the service to cancel is carried only in the caller-built URL, and the POST
     * goes out with an empty body.
     */
    @POST
    Call<EnhancedResponse> cancelservice(@Header("Authorization") String Authorization,
                                         @Url String url);


    @GET("services/my")
    Call<GetMyServicesResponse> myServices(@Header("Authorization") String Authorization);


    /**
     * getAccessToken and refreshToken both post to auth/token/refresh, each with its own request
     * and response models, so either can be used for the refresh as long as its model matches the
     * server's JSON.
     */
    @POST("auth/token/refresh")
    Call<GetAccessTokenResponseModel> getAccessToken(@Body GetAccessTokenRequest request);

    @POST("auth/token/refresh")
    Call<RefreshTokenResponse> refreshToken(@Body RefreshDataModel refresh);

    /**
     * serviceIds goes out as one query value, so several ids must be joined into the string by the
     * caller; a null value makes Retrofit leave the parameter out.
     */
    @GET("services")
    Call<GetServicesResponse> getservices(@Header("Authorization") String Authorization,
                                          @Query(value = "service_ids") String serviceIds);


    /**
     * Returns a dedicated UpdateCurrentServiceStatusResponse rather than the shared
     * EnhancedResponse used by most other writes.
     */
    @POST("services/update-status")
    Call<UpdateCurrentServiceStatusResponse> update_current_service_status(@Header("Authorization") String Authorization,
                                                                           @Body UpdateServiceStatusRequest status);

    /**
     * Another caller-built URL; the reply maps onto RepairshopNotReferredResponse, the same family
     * of models as RepairshopNotReferred below.
     */
    @GET
    Call<RepairshopNotReferredResponse> getReferredDetails(@Header("Authorization") String Authorization,
                                                           @Url String url);

    @POST("referred/not-referred")
    Call<EnhancedResponse> RepairshopNotReferred(@Header("Authorization") String Authorization,
                                                 @Body RepairshopNotReferredRequest data);


    @POST("referred/submit")
    Call<EnhancedResponse> submitReferred(@Header("Authorization") String Authorization,
                                          @Body SubmitReferredRequest data);


    /**
     * Reads the weekly hours of the repair shop linked to the token; editWeekHours writes them
     * back with the same header.
     */
    @GET("repairshop/hours")
    Call<GetWeekHoursResponse> getweekhours(@Header("Authorization") String Authorization);


    @POST("repairshop/hours/edit")
    Call<EnhancedResponse> editWeekHours(@Header("Authorization") String Authorization,
                                         @Body EditWeekHoursRequest data);

    //ticketing

    //get user tickets
    @GET("GetUserTickets.ashx")
    Call<List<GetUserTicketsResponse>> getUserTickets(
            @Header("X-API-KEY") String apiKey,
            @Query("userName") String userName
    );

    //get device tickets
    @GET("getAllTicketsBySerial.ashx")
    Call<List<GetUserTicketsResponse>> getDeviceTickets(
            @Header("X-API-KEY") String apiKey,
            @Query("serial") String serial
    );

    //add new ticket
    @POST("addTicket.ashx")
    Call<TicketResponse> sendticket(
            @Header("X-API-KEY") String apiKey,
            @Body SentTicketRequest request
    );

    //ticket details
    @GET("GetUserTicketDetails.ashx")
    Call<TicketDetailsResponse> getTicketDetails(
            @Header("X-API-KEY") String apiKey,
            @Query("TicketId") int ticketId
    );


    /**
     * A POST with no body, so Retrofit sends an empty one; the one-time password comes back in
     * GetMqttOtpResponse.
     */
    @POST("mqtt/otp")
    Call<GetMqttOtpResponse> getMqttOtp(@Header("Authorization") String Authorization);

    @POST("ai/error-explain/stream")
    @Streaming
    Call<ResponseBody> aiExplainGetStream(
            @Header("Authorization") String bearerToken,
            @Header("X-LLM-Stream-Token") String streamToken,
            @Body AiExplainPayloadDataModel body
    );

    /**
     * The header name is lower case; HTTP header names are case-insensitive, so the server
     * receives it the same as Authorization.
     */
    @POST("error-explain/stream-session")
    Call<AiExplainPostResponse> aiExplainPost(
            @Header("authorization") String token,
            @Body AiExplainPostRequest request);

    /**
     * Sends a batch request in one body and gets back a single AiExplainNormalResponse rather than
     * a stream.
     */
    @POST("error-explain/multi")
    Call<AiExplainNormalResponse> aiExplainMultiPost(@Header("authorization") String token,@Body AiExplainMultiPostRequest data);

    @GET("requests/{request_id}")
    Call<AiExplainGetResponse> aiExplainGet(
            @Header("authorization") String token,
            @Path("request_id") String requestId);

    /**
     * Both clientid and key are percent-encoded query values; a null value for either makes
     * Retrofit leave that parameter out of the URL.
     */
    @GET("diagsession")
    Call<GetSpdRemoteDiagUserPassResponse> getSpdRemoteDiagUrl(@Header("Authorization") String Authorization,
                                                               @Query(value = "clientid") String clientid,
                                                               @Query(value = "key") String key);

}
