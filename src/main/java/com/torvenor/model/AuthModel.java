package com.torvenor.model;

import com.torvenor.common.BaseResponseModel;

import java.io.Serializable;

/**
 * Reply of the batch service's authentication call. Callers read only the envelope: success and
 * statusCode.
 */
public class AuthModel extends BaseResponseModel implements Serializable {
}
