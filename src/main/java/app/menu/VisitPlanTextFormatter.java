/*
 * Turns a doctor visit plan into display strings: brand names, gift and sample products with their
 * quantities, and a locked or unlocked approval label. The brand, gift and sample methods walk the
 * plan's lists the same way. They skip null entries and entries whose deleted flag
 * CompareUtils.isFalse does not accept, skip entries without a brand or product, and join the
 * names with ", ". Gift and sample differ only in which product flag admits an entry. A null plan
 * gives an empty string from every method.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;

import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.List;
import java.util.Locale;

import util.CompareUtils;
import util.DialogUtils;

public class VisitPlanTextFormatter {

    /**
     * Joins the names of the plan's non-deleted brands, with a missing name rendered through
     * textOrEmpty.
     */
    public static String getBrandNames(Context context, DoctorVisitPlanDTO visitPlan) {
        StringBuilder sb = new StringBuilder();
        if (visitPlan != null) {
            List<DoctorVisitPlanBrandDTO> planBrandList = visitPlan.getVisitPlanBrandList();
            if (CompareUtils.isNotEmpty(planBrandList)) {
                for (DoctorVisitPlanBrandDTO planBrand : planBrandList) {
                    // The null test comes first, so getDeleted is never called on a null entry.
                    if (planBrand == null || !CompareUtils.isFalse(planBrand.getDeleted())) {continue;}
                    ProductBrandDTO brand = planBrand.getBrand();
                    if (brand != null) {
                        // The separator goes before every name but the first, so brands A, B and C
                        // give "A, B, C" with no leading or trailing comma.
                        if (sb.length() > 0) { sb.append(", "); }
                        sb.append(DialogUtils.textOrEmpty(context, brand.getName()));
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Lists the plan's non-deleted gift products, each formatted as its name with the quantity in
     * brackets.
     */
    public static String getGiftNames(Context context, DoctorVisitPlanDTO visitPlan) {
        StringBuilder sb = new StringBuilder();
        if (visitPlan != null) {
            List<DoctorVisitPlanProductDTO> planProductList = visitPlan.getVisitPlanProductList();
            if (CompareUtils.isNotEmpty(planProductList)) {
                for (DoctorVisitPlanProductDTO planProduct : planProductList) {
                    if (planProduct == null || !CompareUtils.isFalse(planProduct.getDeleted())) {continue;}
                    ProductDTO product = planProduct.getProduct();
                    if (product != null) {
                        // A null quantity is written back to the DTO as 0, which changes the
                        // caller's plan object, and later reads see 0.0 instead of null.
                        if (planProduct.getQuantity() == null) {
                            planProduct.setQuantity(0d);
                        }
                        // The string is formatted for every non-deleted product but appended only
                        // when the gift flag is true. A product flagged as both gift and sample
                        // therefore appears in the output of both getGiftNames and getSampleNames.
                        String name = String.format(Locale.US,
                                context.getString(R.string.name_and_quantity_in_bracket),
                                DialogUtils.textOrEmpty(context, product.getName()),
                                planProduct.getQuantity());
                        if (CompareUtils.isTrue(product.getGift())) {
                            if (sb.length() > 0) { sb.append(", "); }
                            sb.append(name);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same walk as getGiftNames, except that the product's sample flag decides inclusion.
     */
    public static String getSampleNames(Context context, DoctorVisitPlanDTO visitPlan) {
        StringBuilder sb = new StringBuilder();
        if (visitPlan != null) {
            List<DoctorVisitPlanProductDTO> planProductList = visitPlan.getVisitPlanProductList();
            if (CompareUtils.isNotEmpty(planProductList)) {
                for (DoctorVisitPlanProductDTO planProduct : planProductList) {
                    if (planProduct == null || !CompareUtils.isFalse(planProduct.getDeleted())) {continue;}
                    ProductDTO product = planProduct.getProduct();
                    if (product != null) {
                        // Null quantities are written back as 0 here as well, so calling either
                        // method leaves the plan's null quantities set to 0.
                        if (planProduct.getQuantity() == null) {
                            planProduct.setQuantity(0d);
                        }
                        String name = String.format(Locale.US,
                                context.getString(R.string.name_and_quantity_in_bracket),
                                DialogUtils.textOrEmpty(context, product.getName()),
                                planProduct.getQuantity());
                        if (CompareUtils.isTrue(product.getSample())) {
                            if (sb.length() > 0) { sb.append(", "); }
                            sb.append(name);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Context is only read when the plan is non-null, so a null plan returns an empty string even
     * if the context is null.
     */
    public static String getApprovalStatus(Context context, DoctorVisitPlanDTO visitPlan) {
        String approvalStatus = "";
        if (visitPlan != null) {
            Resources resources = context.getResources();
            // A null isApproved counts as not approved and yields the unlocked label. The null
            // check also prevents unboxing a null Boolean.
            approvalStatus = (visitPlan.getIsApproved() != null && visitPlan.getIsApproved())?
                    resources.getString(R.string.common_locked) :
                    resources.getString(R.string.common_unlocked);
        }
        return approvalStatus;
    }
}
