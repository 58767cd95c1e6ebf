/*
 * The SDK's own errors.
 */
package com.welnemex.sdk.core.data;

import com.welnemex.sdk.frame.info.ErrorInfo;

public class SdkError {
    public static final ErrorInfo ERR_NETWORK = new ErrorInfo(-1001, "network error");
    public static final ErrorInfo ERR_RESPONSE_NULL = new ErrorInfo(-1002, "response is empty or failed");
    public static final ErrorInfo ERR_PAY = new ErrorInfo(-1004, "purchase failed");
    public static final ErrorInfo ERR_PERMISSION_DENIED = new ErrorInfo(-1005, "permission denied");
}
