package selector;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import item.OptionItem;

/**
 * Picks one option, or several, from a list. The options already picked come checked. The
 * callback gets the picked options, each keeping its saved mapping, followed by the saved picks
 * that were unchecked, flagged as deleted; purpose is the button that closed the dialog.
 */
public class MultiSelectDialog extends DialogFragment {

    /**
     * Called once per confirmed dialog; cancelling never calls it.
     */
    public interface SelectionCallback {
        void onSelected(List<OptionItem> selections, int purpose);
    }

    /**
     * newInstance keeps the caller's list as given. Its order fixes the row order and the indexes
     * used in deliver.
     */
    private List<OptionItem> options = new ArrayList<>();
    private List<OptionItem> selected = new ArrayList<>();
    private boolean multipleChoice;
    private SelectionCallback callback;

    public static MultiSelectDialog newInstance(List<OptionItem> options, List<OptionItem> selected,
                                                boolean multipleChoice) {
        MultiSelectDialog dialog = new MultiSelectDialog();
        if (options != null) {
            dialog.options = options;
        }
        if (selected != null) {
            for (OptionItem item : selected) {
                // Saved picks already flagged deleted are left out, so they are neither shown
                // checked nor reported again.
                if (item != null && !Boolean.TRUE.equals(item.getDeleted())) {
                    dialog.selected.add(item);
                }
            }
        }
        dialog.multipleChoice = multipleChoice;
        return dialog;
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[options.size()];
        boolean[] checked = new boolean[options.size()];
        for (int i = 0; i < options.size(); i++) {
            names[i] = options.get(i).getName();
            // A row starts checked when selected holds an item that OptionItem's equals matches.
            checked[i] = selected.contains(options.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (multipleChoice) {
            // The listener writes into the same array that deliver reads, so this array holds the
            // dialog's live state.
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        } else {
            int current = -1;
            // Stops at the first checked row. For example, {false, true, true} gives 1; with none
            // checked, -1 leaves every row unselected.
            for (int i = 0; i < checked.length && current < 0; i++) {
                current = checked[i] ? i : -1;
            }
            builder.setSingleChoiceItems(names, current, (dialog, which) -> {
                // Clearing first keeps at most one row true in single-choice mode.
                java.util.Arrays.fill(checked, false);
                checked[which] = true;
            });
        }
        // which is the button id, DialogInterface.BUTTON_POSITIVE, and is passed on as purpose.
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> deliver(checked, which));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        return builder.create();
    }

    private void deliver(boolean[] checked, int purpose) {
        List<OptionItem> result = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (checked[i]) {
                OptionItem option = options.get(i);
                // Each pick is a new item, so the caller's options stay unchanged. The mapping id
                // comes from the matching saved pick, and is null for a new pick.
                OptionItem pick = new OptionItem();
                pick.setId(option.getId());
                pick.setName(option.getName());
                int before = selected.indexOf(option);
                pick.setMappingId(before < 0 ? null : selected.get(before).getMappingId());
                result.add(pick);
            }
        }
        for (OptionItem item : selected) {
            // Unchecked saved picks with a mapping id come back flagged deleted. This changes the
            // caller's own item. Picks with no mapping id are dropped.
            if (item.getMappingId() != null && !result.contains(item)) {
                item.setDeleted(Boolean.TRUE);
                result.add(item);
            }
        }
        // With no callback set, the result is discarded.
        if (callback != null) {
            callback.onSelected(result, purpose);
        }
    }
}
