/*
 * A reply carrying only the fields inherited from Response.
 */
package com.galnefen.lordania.remotecall.bean;

import com.galnefen.lordania.remotecall.bean.base.Response;

public class RegisterVerifyResponse extends Response {

}
