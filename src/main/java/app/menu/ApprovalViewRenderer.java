/*
 * Adds one TextView per approval to a LinearLayout. Each line fills the payment_approval_tv string
 * with the approver's name, code and designation and the approval time. renderApprovalsFromJson
 * parses a JSON array with Gson and passes the list to renderApprovals, which does the layout
 * work.
 */
package app.menu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CollectionUtils;
import app.util.DateUtils;
import app.util.StringUtils;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ApprovalViewRenderer {

    public static void renderApprovalsFromJson(Context context, LinearLayout container, String approvalListJson) {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds ApprovalDTO objects rather than
        // generic maps.
        List<ApprovalDTO> approvals = gson.fromJson(approvalListJson, new TypeToken<ArrayList<ApprovalDTO>>() {}.getType());
        renderApprovals(context, container, approvals);
    }

    public static void renderApprovals(Context context, LinearLayout container, List<ApprovalDTO> approvals) {
        // When CollectionUtils.isNotEmpty rejects the list, nothing is added to the container.
        if (!CollectionUtils.isNotEmpty(approvals)) {
            return;
        }

        for (ApprovalDTO approval : approvals) {
            // Entries that are null or have no approver are skipped without a line.
            if (approval == null) continue;
            UserDTO approvedBy = approval.getApprovedBy();
            if (approvedBy == null) continue;

            // The four values fill the format's placeholders in this order. Each one passes
            // through StringUtils.getDisplayText first.
            String text = String.format(context.getString(R.string.payment_approval_tv),
                    StringUtils.getDisplayText(context, approvedBy.getName()),
                    StringUtils.getDisplayText(context, approvedBy.getCode()),
                    StringUtils.getDisplayText(context, approvedBy.getDesignation()),
                    StringUtils.getDisplayText(context, DateUtils.formatDateTime(approval.getCreatedAt())));

            TextView singleApprovalView = new TextView(context);
            singleApprovalView.setText(text);
            // Views are appended after any children the container already has, so rendering the
            // same list twice shows each approval twice.
            container.addView(singleApprovalView);
        }
    }
}
