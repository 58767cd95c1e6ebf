/*
 * The end of one file download: the file and its size, or the error.
 */
package com.welnemex.sdk.core.component.callback;

import com.welnemex.sdk.frame.info.ErrorInfo;

import java.io.File;

public interface DownloadFileCallback {
    void onError(ErrorInfo error);

    void onSuccess(File downFile, long fileSize);
}
