/*
 * Empty supertype that marks the response models extending it as Serializable.
 */
package com.evdavel.cloudmatixsdk.network.responseModels;

import java.io.Serializable;

public class BaseResponse implements Serializable {

}
