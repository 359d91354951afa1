/*
 * Declares the Retrofit endpoints for login, token refresh, trace files, comments, interface
 * devices, experts, log files, software lists and VIN codes. Each method returns a Call that the
 * caller runs with execute or enqueue. Each relative path resolves against the base URL of the
 * Retrofit instance that creates this service. All methods except login and refreshToken take an
 * Authorization header value, sent exactly as passed, plus query parameters or a request body.
 */
package com.welbevia.mechanic.RayanDiag.retrofit;

import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.RayanDiag.log.datamodels.ApiLogsDataModel;
import com.welbevia.mechanic.RayanDiag.log.datamodels.SPDlog;
import com.welbevia.mechanic.RayanDiag.retrofit.model.addvincode;
import com.welbevia.mechanic.RayanDiag.retrofit.model.get_comment_model;
import com.welbevia.mechanic.RayanDiag.retrofit.model.get_trace_model;
import com.welbevia.mechanic.RayanDiag.retrofit.model.loginrespone;
import com.welbevia.mechanic.RayanDiag.retrofit.model.loginshakery;
import com.welbevia.mechanic.RayanDiag.retrofit.model.tracedata;
import com.welbevia.mechanic.RayanDiag.retrofit.model.tracefile;
import com.welbevia.mechanic.retrofit.models.datamodels.Expert;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RefreshTokenResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.SaipaSoftware;
import com.welbevia.mechanic.retrofit.models.requests.AddExpertRequest;
import com.welbevia.mechanic.retrofit.models.responses.GetInterfaceHwInfoResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * login and refreshToken send no Authorization header.
     */
    @POST("Login")
    Call<loginrespone>  login(@Body loginshakery body);
    @POST("TraceFile")
    Call<tracedata[]> gettraces(@Header("Authorization") String token, @Body tracefile body);
    @GET("Client/GetInterfaces")
    Call<InterfaceData[]>getinterfaces(@Header("Authorization") String token,@Query("Mobile") String mobile);
    /**
     * Same path as removeInterface below, which also sends Mobile and reads the reply as Boolean,
     * not String.
     */
    @POST("Interface/RemoveClient")
    Call<String> removeinterface(@Header("Authorization") String token,@Query("SN") String SN);
    @POST("Interface/ConfirmClient")
    Call<String> confirminterface(@Header("Authorization") String token,@Query("SN") String SN);
    @GET("TraceFile/GetTrace")
    Call<get_trace_model> GetTrace(@Header("Authorization") String token,@Query("Id") int id);
    /**
     * The response type is Object, so the body is mapped by the converter without a target class.
     */
    @GET("TraceFile/GetTraceData")
    Call<Object> GetTraceData(@Header("Authorization") String token,@Query("Id") int id);
    /**
     * The query key here is lowercase id, while GetTrace uses Id. Retrofit sends keys exactly as
     * written.
     */
    @GET("Comment/GetComment")
    Call<get_comment_model> GetComment(@Header("Authorization") String token,@Query("id") int id);
    @POST("Interface/RemoveClient")
    Call<Boolean> removeInterface(@Header("Authorization") String token,@Query("SN") String SN,@Query("Mobile") String mobile);
    @POST("auth/token/refresh")
    Call<RefreshTokenResponse> refreshToken(@Body RefreshDataModel refreshToken);
    @GET("Client/GetClientInterfaces")
    Call<InterfaceData[]> getClientInterfaces(@Header("Authorization") String token, @Query("Mobile") String mobile, @Query("Category") int systemCategory);
    @GET("Expert/GetAdminExperts")
    Call<Expert[]> getExperts(@Header("Authorization") String token, @Query("DeviceSN") String deviceSN, @Query("AdminMobile") String adminMobile);

    /**
     * Sent as HTTP DELETE with every input in the query string and no body.
     */
    @DELETE("Expert/RemoveExpertAccess")
    Call<String> removeExpert(@Header("Authorization") String token, @Query("AdminMobile") String adminMobile, @Query("ExpertMobile") String expertMobile, @Query("DeviceSN") String deviceSN);

    /**
     * The caller picks the map's keys, and the map becomes the request body as is.
     */
    @POST("Expert/ResetPin")
    Call<String> resetPin(@Header("Authorization") String token, @Body HashMap<String, String> body);

    @PUT("Expert/UpdateExpert")
    Call<String> updateExpert(@Header("Authorization") String token, @Body HashMap<String, String> body);
    @POST("Expert/AddExpert")
    Call<String> addExpert(@Header("Authorization") String token, @Body AddExpertRequest body);
    /**
     * Returns the full log, header plus per-parameter samples, which SPDlog.getFinalData turns
     * into table rows.
     */
    @GET("LogFile/GetLog")
    Call<SPDlog> getLogFile(@Header("Authorization") String token, @Query("fileId") int fileId, @Query("DeviceSN") String deviceSN);
    /**
     * Lists log summaries for one device. The key is lowercase sn, while other endpoints use SN or
     * DeviceSN.
     */
    @GET("LogFile")
    Call<ApiLogsDataModel[]> getLogs(@Header("Authorization") String token, @Query("sn") String sn);

    @GET("Interface")
    Call<GetInterfaceHwInfoResponse> getInterfaceHwInfo(@Header("Authorization") String token, @Query("SN") String SN);

    @GET("Interface/GetAllSaipaSoftwares")
    Call<SaipaSoftware[]> getInterfaceSoftwares(@Header("Authorization") String token, @Query("SN") String SN);

    @POST("VINCode")
    Call<String> AddVincode(@Header("Authorization") String token,@Body addvincode body);
}
