/*
 * Stand-in rules for deliveries, beside the generic ones in StandInServer: a delivery challan is
 * stored, and each invoice it names (InvoiceIdList, comma-separated ids) becomes COMPLETED.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public class InvoiceRules {

    public static void register(StandInServer server) {
        server.addRule("pharmaws/customerDelivery/add",
                c -> deliver(c, "pharmaws/customerDelivery", "pharmaws/customerInvoice"));
        server.addRule("pharmaws/distributorDelivery/add",
                c -> deliver(c, "pharmaws/distributorDelivery", "pharmaws/distributorInvoice"));
    }

    private static StandInServer.Reply deliver(StandInServer.Call c, String deliveries, String invoices) {
        if (c.body == null || !c.body.isJsonObject() || !c.body.getAsJsonObject().has(c.key("invoiceIdList"))) {
            return StandInServer.Reply.error(400, "The delivery names no invoice");
        }
        JsonObject challan = c.body.getAsJsonObject();
        List<String> ids = Arrays.asList(challan.get(c.key("invoiceIdList")).getAsString().split(","));
        for (JsonObject invoice : c.items(invoices)) {
            if (ids.contains(invoice.get(c.key("id")).getAsString())) {
                invoice.addProperty(c.key("status"), "COMPLETED");
            }
        }
        JsonObject data = new JsonObject();
        data.add(c.key("id"), c.seed(deliveries, challan).get(c.key("id")));
        return StandInServer.Reply.data(data);
    }
}
