/*
 * Stand-in rules for a doctor's designation and speciality, beside the generic ones in
 * StandInServer: each names the doctor (DoctorId) and the new choice, which replaces the stored
 * doctor's designation, or its speciality list, with the stored choice of that id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DoctorRules {

    public static void register(StandInServer server) {
        server.addRule("pharmaws/doctor/updateDoctorDesignation", c -> update(c, "designationId",
                "pharmaws/doctorDesignation", (doctor, designation) -> doctor.add(c.key("doctorDesignation"), designation)));
        server.addRule("pharmaws/doctor/updateDoctorSpeciality", c -> update(c, "specialityId",
                "pharmaws/speciality", (doctor, speciality) -> {
                    JsonObject mapping = new JsonObject();
                    mapping.add(c.key("speciality"), speciality);
                    JsonArray list = new JsonArray();
                    list.add(mapping);
                    doctor.add(c.key("doctorSpecialityList"), list);
                }));
    }

    private interface Change {
        void apply(JsonObject doctor, JsonObject choice);
    }

    private static StandInServer.Reply update(StandInServer.Call c, String choiceKey, String choices, Change change) {
        JsonObject body = c.body != null && c.body.isJsonObject() ? c.body.getAsJsonObject() : new JsonObject();
        JsonElement doctorId = body.get(c.key("doctorId"));
        JsonElement choiceId = body.get(c.key(choiceKey));
        JsonObject doctor = find(c, "pharmaws/doctor", doctorId);
        JsonObject choice = find(c, choices, choiceId);
        if (doctor == null || choice == null) {
            return StandInServer.Reply.error(404, "No doctor " + doctorId + " or choice " + choiceId);
        }
        change.apply(doctor, choice.deepCopy());
        JsonObject data = new JsonObject();
        data.add(c.key("id"), doctorId);
        return StandInServer.Reply.data(data);
    }

    private static JsonObject find(StandInServer.Call c, String resource, JsonElement id) {
        for (JsonObject item : c.items(resource)) {
            if (id != null && item.get(c.key("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }
}
