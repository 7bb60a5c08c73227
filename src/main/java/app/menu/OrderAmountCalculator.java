/*
 * Computes money figures for an order line from its PriceDetail, optional DiscountDetail and
 * quantity. The three static methods share the same null handling. A null line or price detail
 * gives 0.0, and any null price, discount, tax or quantity counts as 0.
 */
package app.menu;

import entity.DiscountDetail;
import entity.PriceDetail;
import model.OrderLine;
import util.CompareUtils;

public class OrderAmountCalculator {
  /**
   * Calculate Total Order Amount
   *
   */
  public static double calculateTotal(OrderLine dbOrderLine, boolean considerQualifyingOffer) {
    double total = 0.0;
    Double tt = 0.0;
    Double discount = 0.0;
    Double taxAmount = 0.0;
    Double quantity = 0.0;
    if (dbOrderLine != null) {
      PriceDetail dbPriceDetail = dbOrderLine.getPriceDetail();
      DiscountDetail dbDiscountDetail = dbOrderLine.getDiscountDetail();
      if (dbPriceDetail != null) {
        // When a DiscountDetail exists, its trade price replaces the PriceDetail one even if it is
        // null, in which case it becomes 0 below.
        tt = dbPriceDetail.getTradePrice();
        if (dbDiscountDetail != null) {
          tt = dbDiscountDetail.getTradePrice();
        }
        // The discount counts only when requested and the discount detail is absent or marks the
        // discount applicable; otherwise it is 0.
        discount = considerQualifyingOffer &&
                (dbDiscountDetail == null || CompareUtils.isTrue(dbDiscountDetail.getDiscountApplicable()))
            ? dbPriceDetail.getDiscount() : Double.valueOf(0.0);
        taxAmount = dbPriceDetail.getTaxAmount();
        quantity = dbOrderLine.getQuantity();
        tt = tt != null ? tt : 0;
        discount = discount != null ? discount : 0;
        taxAmount = taxAmount != null ? taxAmount : 0;
        quantity = quantity != null ? quantity : 0;
        double calculationA = (tt * quantity);
        double calculationB = calculationA + (discount * quantity);
        // Example: trade price 10, quantity 3, discount 2 and tax 5 give A = 30, B = 30 + 6 = 36,
        // total = 36 − 5 × 30 / 100 = 34.5.
        total = calculationB - ((taxAmount * calculationA) / 100.0);
      }
    }
    return total;
  }

  /**
   * Calculate Base Amount
   *
   */
  public static double calculateBaseAmount(OrderLine dbOrderLine, boolean considerQualifyingOffer) {
    double baseAmount = 0.0;
    Double tt = 0.0;
    Double quantity = 0.0;
    if (dbOrderLine != null) {
      PriceDetail dbPriceDetail = dbOrderLine.getPriceDetail();
      DiscountDetail dbDiscountDetail = dbOrderLine.getDiscountDetail();
      if (dbPriceDetail != null) {
        tt = dbPriceDetail.getTradePrice();
        if (dbDiscountDetail != null) {
          tt = dbDiscountDetail.getTradePrice();
        }
        quantity = dbOrderLine.getQuantity();
        tt = tt != null ? tt : 0;
        quantity = quantity != null ? quantity : 0;
        // The trade price is chosen as in calculateTotal; e.g. price 10 and quantity 3 give 30.
        baseAmount = (tt * quantity);
      }
    }
    return baseAmount;
  }

  /**
   * Calculate Subtotal
   *
   */
  public static double calculateSubtotal(OrderLine dbOrderLine, boolean considerQualifyingOffer) {
    double subtotal = 0.0;
    Double discount = 0.0;
    Double quantity = 0.0;
    if (dbOrderLine != null) {
      PriceDetail dbPriceDetail = dbOrderLine.getPriceDetail();
      DiscountDetail dbDiscountDetail = dbOrderLine.getDiscountDetail();
      if (dbPriceDetail != null) {
        discount = considerQualifyingOffer &&
                (dbDiscountDetail == null || CompareUtils.isTrue(dbDiscountDetail.getDiscountApplicable()))
            ? dbPriceDetail.getDiscount() : Double.valueOf(0.0);
        quantity = dbOrderLine.getQuantity();
        quantity = quantity != null ? quantity : 0;
        discount = discount != null ? discount : 0;
        // Quantity times the per-unit discount, e.g. 3 × 2 = 6, which is the same discount term
        // that calculateTotal adds.
        subtotal = quantity * discount;
      }
    }
    return subtotal;
  }
}
