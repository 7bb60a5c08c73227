package com.dalveno.generic.response;

public class ServerTimeResponse extends BaseResponse {

    private ServerTime data;

    public ServerTime getData() {
        return data;
    }

    /** The server's clock, "yyyy-MM-dd HH:mm:ss". */
    public static class ServerTime {

        /**
         * Kept as text, not a date; parse it with the pattern above, which carries no zone.
         */
        private String time;

        public String getTime() {
            return time;
        }
    }
}
