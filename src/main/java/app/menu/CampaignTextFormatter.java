/*
 * Turns campaign records into display sentences for three cases: a campaign offer, an offer
 * already applied to an order, and a campaign's entry condition. Each public method reads the
 * record's type string and compares it with the name of each known OfferType or SalesCampaignType
 * in turn. It then fills the matching string resource with String.format. The methods share no
 * state. Each returns null when its input is null or the type matches no branch, so callers must
 * handle a null result.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Locale;

import app.lookup.OfferType;
import app.lookup.SalesCampaignType;
import util.CompareUtils;
import util.DialogUtils;

public class CampaignTextFormatter {

    //region formatCampaignOffer

    /**
     * Format campaign offer
     *
     * @param context  context
     * @param dbOffer offer
     * @return formatted offer
     */
    public static String formatCampaignOffer(Context context, CampaignOfferDTO dbOffer) {
        // Stays null unless one of the six offer-type branches below assigns it, so a null offer
        // or an unrecognised type yields null.
        String text = null;
        if (dbOffer != null) {
            String offerType = dbOffer.getOfferType();
            // Order-wide offers may have no product; the resulting null name goes to
            // DialogUtils.getTextOrDefault, which supplies the text shown instead.
            String productName = DialogUtils.getTextOrDefault(context, (dbOffer.getProduct() != null ? dbOffer.getProduct().getName() : null));
            // Null quantity and amount become 0 because unboxing a null Double into a double would
            // throw; e.g. a percentage offer with no amount is formatted with 0.0.
            double quantity = dbOffer.getQuantity() != null ? dbOffer.getQuantity() : 0;
            double amount = dbOffer.getAmount() != null ? dbOffer.getAmount() : 0;
            //PRODUCT_QUANTITY_OFFER
            if (CompareUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
                // Only this branch uses quantity; the others pass amount. Locale.US keeps a dot as
                // the decimal separator whatever the device locale, and the argument order must
                // match the placeholders in each resource.
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_quantity), productName, quantity);
                //AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT
            } else if (CompareUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_amount), productName, amount);
                //AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE
            } else if (CompareUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_unit_price), productName, amount);
                //PRODUCT_PERCENTAGE_DISCOUNT_OFFER
            } else if (CompareUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_product_percentage), productName, amount);
                //DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT
            } else if (CompareUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                // Order-wide offers pass only the amount, so their resources must not expect a
                // product name.
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount), amount);
                //PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT
            } else if (CompareUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount_percentage), amount);
            }
        }
        return text;
    }
    //endregion

    //region formatAppliedOffer

    /**
     * Applied Offer
     *
     * @param context  context
     * @param dbOffer offer
     * @return formatted offer
     */
    public static String formatAppliedOffer(Context context, OrderOfferDTO dbOffer) {
        if (dbOffer != null) {
            // Values recorded when the offer was applied to the order; nulls become 0, and the
            // quantity is read through doubleValue.
            double offerCount = dbOffer.getOfferCount() != null ? dbOffer.getOfferCount() : 0;
            double quantity = dbOffer.getQuantity() != null ? dbOffer.getQuantity().doubleValue() : 0;
            double discount = dbOffer.getDiscount() != null ? dbOffer.getDiscount() : 0;
            CampaignOfferDTO dbCampaignOffer = dbOffer.getOffer();
            // Without the linked campaign offer the type is unknown, so control falls through to
            // the final return null.
            if (dbCampaignOffer != null) {
                String offerType = dbCampaignOffer.getOfferType();
                String productName = DialogUtils.getTextOrDefault(context, (dbCampaignOffer.getProduct() != null ? dbCampaignOffer.getProduct().getName() : null));
                // The campaign offer's configured quantity and amount are shown beside the applied
                // values; e.g. a quantity offer passes product, campaign quantity, offerCount and
                // applied quantity, in that order.
                double campaignQuantity = dbCampaignOffer.getQuantity() != null ? dbCampaignOffer.getQuantity() : 0;
                double campaignAmount = dbCampaignOffer.getAmount() != null ? dbCampaignOffer.getAmount() : 0;
                //PRODUCT_QUANTITY_OFFER
                if (CompareUtils.isEqual(OfferType.PRODUCT_QUANTITY_OFFER.getName(), offerType)) {
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_quantity), productName, campaignQuantity, offerCount, quantity);
                    //AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT
                } else if (CompareUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), offerType)) {
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_amount), productName, campaignAmount, offerCount, discount);
                    //AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE
                } else if (CompareUtils.isEqual(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), offerType)) {
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_unit_price), productName, campaignAmount, offerCount, discount);
                    //PRODUCT_PERCENTAGE_DISCOUNT_OFFER
                } else if (CompareUtils.isEqual(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), offerType)) {
                    // Percentage offers omit offerCount: only product, configured amount and the
                    // resulting discount are passed.
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_product_percentage), productName, campaignAmount, discount);
                    //DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT
                } else if (CompareUtils.isEqual(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_total_order_amount), campaignAmount, offerCount, discount);
                    //PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT
                } else if (CompareUtils.isEqual(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), offerType)) {
                    return String.format(Locale.US, context.getString(R.string.campaign_applied_offer_total_order_amount_percentage), campaignAmount, discount);
                }
            }
        }
        // Reached for a null offer, a null linked campaign offer or a type that matches none of
        // the six branches.
        return null;
    }
    //endregion

    //region formatCampaignCondition

    /**
     * Format campaign condition
     *
     * @param context  context
     * @param dbCampaign campaign
     * @return formatted
     */
    public static String formatCampaignCondition(Context context, CampaignDTO dbCampaign) {
        String text = null;
        if (dbCampaign != null) {
            String conditionType = dbCampaign.getConditionType();
            // Unlike in the offer methods, the name stays raw here and goes through
            // DialogUtils.getTextOrDefault only inside the two product branches.
            String productName = dbCampaign.getProduct() != null
                    ? dbCampaign.getProduct().getName() : null;
            double quantity = dbCampaign.getQuantity() != null
                    ? dbCampaign.getQuantity() : 0;
            double amount = dbCampaign.getAmount() != null
                    ? dbCampaign.getAmount() : 0;
            //PRODUCT_QUANTITY_SALES_CAMPAIGN
            if (CompareUtils.isEqual(SalesCampaignType.PRODUCT_QUANTITY_SALES_CAMPAIGN.getName(), conditionType)) {
                // Quantity campaigns format the quantity, the product-amount and total-order
                // branches format amount, and the total-order branch passes no product name.
                text = String.format(Locale.US, context.getString(R.string.campaign_condition_product_quantity), DialogUtils.getTextOrDefault(context, productName), quantity);
                //PRODUCT_AMOUNT_SALES_CAMPAIGN
            } else if (CompareUtils.isEqual(SalesCampaignType.PRODUCT_AMOUNT_SALES_CAMPAIGN.getName(), conditionType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_condition_product_amount), DialogUtils.getTextOrDefault(context, productName), amount);
                //TOTAL_ORDER_AMOUNT_CAMPAIGN
            } else if (CompareUtils.isEqual(SalesCampaignType.TOTAL_ORDER_AMOUNT_CAMPAIGN.getName(), conditionType)) {
                text = String.format(Locale.US, context.getString(R.string.campaign_condition_total_order_amount), amount);
            }
        }
        // Null for a null campaign or a condition type other than the three handled.
        return text;
    }
    //endregion

}
