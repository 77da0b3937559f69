/*
 * Plain holder for an integer status code and a string payload.
 */
package com.ixvadex.putdownphone.entity;

public class BaseResponse {
    public int code;
    public String data;
}
