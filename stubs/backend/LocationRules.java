/*
 * Location tracking's endpoints on the backend stand-in (see StandInServer): the server clock, the
 * older location/add upload, and a user's last location and day timeline, answered from the
 * tracking points that add-tracking-points stored.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class LocationRules {

    private static final String POINTS = "p-base/api/location-tracking";

    public static void register(StandInServer server) {
        server.addRule("api/common/server-time", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            return StandInServer.Reply.data(data);
        });
        // Each location of the list is one stored record.
        server.addRule("location/add", c -> {
            for (JsonElement location : c.body.getAsJsonObject().getAsJsonArray(c.key("trackingLocationList"))) {
                c.seed("pharmaws/location", location.getAsJsonObject());
            }
            return StandInServer.Reply.data(new JsonObject());
        });
        server.addRule("api/location-tracking/last-location", c -> {
            JsonObject last = null;
            for (JsonObject point : c.items(POINTS)) {
                if (sameUser(point, c.body) && (last == null
                        || time(point).compareTo(time(last)) >= 0)) {
                    last = point;
                }
            }
            JsonArray content = new JsonArray();
            if (last != null) {
                content.add(last);
            }
            return content(content);
        });
        server.addRule("api/location-tracking/user-timeline-by-date", c -> {
            JsonArray content = new JsonArray();
            String date = c.body.getAsJsonObject().get("date").getAsString();
            for (JsonObject point : c.items(POINTS)) {
                if (sameUser(point, c.body) && time(point).startsWith(date)) {
                    content.add(point);
                }
            }
            return content(content);
        });
    }

    private static boolean sameUser(JsonObject point, JsonElement criteria) {
        return Objects.equals(point.get("userId"), criteria.getAsJsonObject().get("userId"));
    }

    private static String time(JsonObject point) {
        return point.get("locationTime").getAsString();
    }

    private static StandInServer.Reply content(JsonArray content) {
        JsonObject data = new JsonObject();
        data.add("content", content);
        return StandInServer.Reply.data(data);
    }
}
