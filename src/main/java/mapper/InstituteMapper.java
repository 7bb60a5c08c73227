package mapper;

import java.util.ArrayList;
import java.util.List;

import item.OptionItem;
import model.InstituteOption;

/**
 * Turns the institute choices into picker options.
 */
public class InstituteMapper {

    /** One option per choice, in order; the list may be changed. No choices give no options. */
    public static List<OptionItem> toOptionItems(List<InstituteOption> choices) {
        // A null list gives an empty list, never null. Only id and name are copied; a fresh choice
        // has no mapping id or deleted flag.
        List<OptionItem> options = new ArrayList<>();
        if (choices != null) {
            for (InstituteOption choice : choices) {
                OptionItem option = new OptionItem();
                option.setId(choice.getId());
                option.setName(choice.getName());
                options.add(option);
            }
        }
        return options;
    }
}
