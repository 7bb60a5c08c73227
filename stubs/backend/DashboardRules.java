/*
 * The stand-in backend's home dashboard endpoints: the day's counts, computed from the stored
 * records, and the waiting-for-approval lists, the stored records not yet approved or rejected.
 * The stand-in has one signed-in user, so a user's own and the team's counts are the same.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DashboardRules {

    private DashboardRules() {
    }

    static void register(StandInServer server) {
        for (String who : new String[] {"self", "team"}) {
            server.addRule("mobileDashboard/" + who + "/dcrCount",
                    c -> counts(c, "pharmaws/doctorVisit", "dcrCount", "doctorCount", "doctor"));
            server.addRule("mobileDashboard/" + who + "/rxAndPrescriberCount",
                    c -> counts(c, "pharmaws/prescription", "rxCount", "prescriberCount", "doctor"));
            server.addRule("mobileDashboard/" + who + "/orderCountAndAmount",
                    c -> counts(c, "pharmaws/order", "orderFrom", "amount", null));
            server.addRule("order/mobile/dashboard/" + who + "/countAndAmount",
                    c -> counts(c, "dms/api/v1/order", "count", "amount", null));
        }
        server.addRule("/list/waiting-for-approval", DashboardRules::waiting);
        server.addRule("pharmaws/payment/list", DashboardRules::payments);
    }

    /** The payment list, with the page's totals (its number of payments and their amount). */
    private static StandInServer.Reply payments(StandInServer.Call c) {
        StandInServer.Reply reply = c.generic();
        if (reply.body.isJsonObject()) {
            double amount = 0;
            JsonArray content = reply.body.getAsJsonObject().getAsJsonArray(c.key("content"));
            for (JsonElement item : content) {
                JsonElement value = get(item.getAsJsonObject(), "amount");
                amount += value != null && value.isJsonPrimitive() ? value.getAsDouble() : 0;
            }
            JsonObject stat = new JsonObject();
            stat.addProperty(c.key("count"), content.size());
            stat.addProperty(c.key("amount"), amount);
            reply.body.getAsJsonObject().add(c.key("stat"), stat);
        }
        return reply;
    }

    /**
     * The records of the query's date: their number under countKey, and under otherKey the number
     * of distinct records they name under byKey, or (with no byKey) the sum of their amounts.
     */
    private static StandInServer.Reply counts(StandInServer.Call c, String resource,
            String countKey, String otherKey, String byKey) {
        String date = c.query.get("date");
        int count = 0;
        double amount = 0;
        Set<String> distinct = new HashSet<>();
        for (JsonObject item : c.items(resource)) {
            if (date != null && !date.equals(day(item))) {
                continue;
            }
            count++;
            if (byKey != null) {
                JsonElement by = get(item, byKey);
                distinct.add(by != null && by.isJsonObject() ? String.valueOf(get(by.getAsJsonObject(), "id"))
                        : String.valueOf(get(item, byKey + "Id")));
            } else {
                JsonElement value = get(item, "totalAmount");
                value = value != null ? value : get(item, "amount");
                amount += value != null && value.isJsonPrimitive() ? value.getAsDouble() : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty(c.key(countKey), count);
        if (byKey != null) {
            data.addProperty(c.key(otherKey), distinct.size());
        } else {
            data.addProperty(c.key(otherKey), amount);
        }
        return StandInServer.Reply.data(data);
    }

    /** The resource's records with no approval decision, as one page. */
    private static StandInServer.Reply waiting(StandInServer.Call c) {
        String resource = c.path.substring(0, c.path.indexOf("/list/waiting-for-approval"));
        List<JsonObject> items = c.items(resource);
        JsonArray content = new JsonArray();
        for (JsonObject item : items) {
            JsonElement approved = get(item, "isApproved");
            if (approved == null || approved.isJsonNull()) {
                content.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add(c.key("content"), content);
        data.addProperty(c.key("totalElements"), content.size());
        data.addProperty(c.key("last"), true);
        return StandInServer.Reply.data(data);
    }

    /** The record's day ("yyyy-MM-dd") from the first of its date fields that holds one. */
    private static String day(JsonObject item) {
        for (String key : new String[] {"visitedAt", "capturedAt", "createdAt", "date", "orderDate"}) {
            JsonElement value = get(item, key);
            if (value != null && value.isJsonPrimitive() && value.getAsString().length() >= 10) {
                return value.getAsString().substring(0, 10);
            }
        }
        return null;
    }

    private static JsonElement get(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null ? value : o.get(Character.toUpperCase(key.charAt(0)) + key.substring(1));
    }
}
