/*
 * Formats a name and code pair into the name_and_code_tv template for three source types: a
 * chemist market DTO, a MarketDTO and a Venue. Each method reads name and code when the source is
 * non-null and passes both through DialogUtils.valueOrDash. It then formats with the application
 * context from the DalveNoApplication singleton, so callers pass no Context, but the application
 * instance must exist.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistFullSyncDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Locale;

import util.DialogUtils;
import model.Venue;

public class NameCodeFormatter {

    public static String formatMarketNameCode(ChemistFullSyncDTO.ChemistMarketDto.MarketDto marketDto) {
        String name = null;
        // Both stay null for a null source, so the source is still formatted, with valueOrDash
        // applied to a null name and code.
        String code = null;

        if (marketDto != null) {
            name = marketDto.getName();
            code = marketDto.getCode();
        }

        Context context = DalveNoApplication.getInstance().getApplicationContext();

        return String.format(Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.valueOrDash(context, name),
                DialogUtils.valueOrDash(context, code));
    }

    public static String formatMarketDtoNameCode(MarketDTO marketDto) {
        String name = null;
        String code = null;

        if (marketDto != null) {
            name = marketDto.getName();
            code = marketDto.getCode();
        }

        Context context = DalveNoApplication.getInstance().getApplicationContext();

        return String.format(Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.valueOrDash(context, name),
                DialogUtils.valueOrDash(context, code));
    }

    public static String formatNamedEntityNameCode(Venue item) {
        String name = null;
        String code = null;

        if (item != null) {
            name = item.getName();
            code = item.getCode();
        }

        Context context = DalveNoApplication.getInstance().getApplicationContext();

        // Unlike the two market methods, no Locale is passed here, so formatting follows the
        // default locale rather than Locale.US.
        return String.format(context.getString(R.string.name_and_code_tv),
                DialogUtils.valueOrDash(context, name),
                DialogUtils.valueOrDash(context, code));
    }
}
