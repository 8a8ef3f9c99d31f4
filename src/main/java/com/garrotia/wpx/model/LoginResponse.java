/*
 * Login reply carrying the envelope's code and message plus userName, token and userId.
 */
package com.garrotia.wpx.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("userName")
    public String userName;
    @SerializedName("token")
    public String token;
    @SerializedName("userId")
    public String userId;
}
