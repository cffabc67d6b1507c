package com.evdavel.cloudmatixsdk.network.responseModels;

/**
 * No field of this response is read by the app; only its arrival counts.
 */
public class MessageResponse extends BaseResponse {
}
