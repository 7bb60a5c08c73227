/*
 * Stand-in rules for exam answer sheets, beside the generic ones in StandInServer: a sheet is
 * stored with its survey as posted ({Id}), and its list and details answer that survey with the
 * stored exam's fields, as a server joins them.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ExamRules {

    public static void register(StandInServer server) {
        server.addRule("examRespondent/list", ExamRules::withExams);
        server.addRule("examRespondent/\\d+", ExamRules::withExams);
    }

    private static StandInServer.Reply withExams(StandInServer.Call c) {
        StandInServer.Reply reply = c.generic();
        if (reply.status != 200) {
            return reply;
        }
        JsonObject data = reply.body.getAsJsonObject().deepCopy();
        List<JsonElement> sheets = new ArrayList<>();
        if (data.has(c.key("content"))) {
            data.getAsJsonArray(c.key("content")).forEach(sheets::add);
        } else {
            sheets.add(data.get(c.key("examRespondent")));
        }
        String exams = c.path.substring(0, c.path.indexOf("examRespondent")) + "exam";
        for (JsonElement sheet : sheets) {
            JsonElement survey = sheet.getAsJsonObject().get(c.key("survey"));
            for (JsonObject exam : c.items(exams)) {
                if (survey != null && survey.isJsonObject() && survey.getAsJsonObject().has(c.key("id"))
                        && exam.get(c.key("id")).getAsString()
                                .equals(survey.getAsJsonObject().get(c.key("id")).getAsString())) {
                    sheet.getAsJsonObject().add(c.key("survey"), exam);
                }
            }
        }
        return StandInServer.Reply.data(data);
    }
}
