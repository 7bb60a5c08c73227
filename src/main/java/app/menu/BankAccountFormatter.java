/*
 * Formats a bank account's bank name, branch and account number into the bank_account_display_tv
 * template, passing each through DialogUtils.valueOrDash. A null account yields null instead of a
 * string.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import util.DialogUtils;

public class BankAccountFormatter {

    public static String formatBankAccount(Context context, BankAccountDTO bankAccount) {
        if (bankAccount == null) {
            return null;
        }

        return String.format(
                context.getString(R.string.bank_account_display_tv),
                DialogUtils.valueOrDash(context, bankAccount.getBankName()),
                DialogUtils.valueOrDash(context, bankAccount.getBranch()),
                DialogUtils.valueOrDash(context, bankAccount.getAccountNumber()));
    }
}
