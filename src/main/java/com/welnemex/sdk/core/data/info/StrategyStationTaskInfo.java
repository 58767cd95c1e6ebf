/*
 * One task of the strategy station page: its id and its status ("1" done, "0" not).
 */
package com.welnemex.sdk.core.data.info;

public class StrategyStationTaskInfo {
    private final String id;
    private String status = "0";

    public StrategyStationTaskInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
