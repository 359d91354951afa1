/*
 * Response to activation-code verification carrying the user's identity and session data: id,
 * name, photo, access and refresh tokens, chat password, rank, node token and category. Gson fills
 * each field from its snake_case key, and every getter returns the raw value with no default.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyActCodeResponseModel extends EnhancedResponse {


    public VerifyActCodeResponseModel(boolean success, String message, int status) {
        super(success, message, status);
    }

    /**
     * user_id maps to a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("user_id")
    @Expose
    private int user_Id;
    @SerializedName("user_name")
    @Expose
    private String username;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    /**
     * The access_token key is stored as loginToken and returned by getLoginToken.
     */
    @SerializedName("access_token")
    @Expose
    private String loginToken;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("chat_password")
    @Expose
    private String chatPassword;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("rank")
    @Expose
    private String rank;

    @SerializedName("node_token")
    @Expose
    private String node_token;

    public int getUserId() {
        return user_Id;
    }

    public String getUsername() {
        return username;
    }


    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getChatPassword() {
        return chatPassword;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRank() {
        return rank;
    }

    public String getNode_token() {
        return node_token;
    }


    @SerializedName("mechanic_category")
    private String mechanicCategory;

    public String getMechanicCategory() {
        return mechanicCategory;
    }

}
