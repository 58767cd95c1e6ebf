/*
 * Requests and responses of the platform server. A Request names its URL and its form
 * parameters; a Response reads the server's {"state","msg","data"} answer, where state 1 is
 * success, and hands the data object to parseDataJSON.
 */
package com.welnemex.sdk.frame.data.entity;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class BaseEntity {

    public abstract static class Request {

        /** Form parameters, in the order they are put. */
        public static class RequestParamsMap extends LinkedHashMap<String, String> {
        }

        public RequestParamsMap buildRequestParams() {
            return new RequestParamsMap();
        }

        public abstract String getRequestUrl();
    }

    public static class Response {
        private int state;
        private String msg = "";

        public Response(String responseData) {
            JSONObject dataJSON = new JSONObject();
            try {
                JSONObject json = new JSONObject(responseData);
                state = json.optInt("state");
                msg = json.optString("msg");
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    dataJSON = data;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            parseDataJSON(dataJSON);
        }

        public boolean isSuccess() {
            return state == 1;
        }

        public int getState() {
            return state;
        }

        public String getMsg() {
            return msg;
        }

        protected void parseDataJSON(JSONObject dataJSON) {
        }
    }
}
