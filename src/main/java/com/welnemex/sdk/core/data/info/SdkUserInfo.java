/*
 * The logged-in user (id and token) and the game server and role that the game last reported;
 * log and role requests carry them.
 */
package com.welnemex.sdk.core.data.info;

public class SdkUserInfo {
    private static final SdkUserInfo instance = new SdkUserInfo();

    private String userId = "";
    private String token = "";
    private String serverId = "";
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";
    private int roleLevel;

    public static SdkUserInfo getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /** The game server the user is on now. */
    public void setServer(String serverId, String serverName) {
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    /** The role the user plays now. */
    public void setRole(String roleId, String roleName, int roleLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }
}
