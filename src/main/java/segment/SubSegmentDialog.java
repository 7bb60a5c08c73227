package segment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import item.OptionItem;
import model.Item;
import model.SubSegmentLink;
import repository.SegmentRepository;
import repository.SubSegmentRepository;
import selector.MultiSelectDialog;
import util.CompareUtils;

/**
 * Picks segments (one or several), and one sub-segment in each, for a form it is placed in. The
 * listener hears of the picked segments and of the sub-segments in the same order, a segment
 * with no sub-segment picked yet giving null. The segments and sub-segments come from the server.
 */
public class SubSegmentDialog extends Fragment {

    public interface Listener {
        void onSegmentsPicked(List<SubSegmentLink> segmentList);

        void onSubSegmentsPicked(List<Item> subSegments);
    }

    private boolean multipleSegments;
    private boolean showTitle;
    private boolean readOnly;
    /**
     * Keeps every given item that has a segment, even several in one segment. Only the first of
     * each segment becomes that segment's pick.
     */
    private final List<Item> preselected = new ArrayList<>();
    private final List<SubSegmentLink> segments = new ArrayList<>();
    private final List<Item> subSegmentChoices = new ArrayList<>();
    /**
     * pickedSegments and pickedSubSegments always have the same size. Entry i of the second
     * belongs to segment i, and null means no sub-segment is picked yet.
     */
    private final List<SubSegmentLink> pickedSegments = new ArrayList<>();
    private final List<Item> pickedSubSegments = new ArrayList<>();
    private Listener listener;
    private LinearLayout rows;

    public static SubSegmentDialog newInstance(boolean multipleSegments, boolean showTitle,
                                               List<Item> selected, boolean readOnly) {
        SubSegmentDialog fragment = new SubSegmentDialog();
        fragment.multipleSegments = multipleSegments;
        fragment.showTitle = showTitle;
        fragment.readOnly = readOnly;
        // Items that are null or have no segment id are skipped.
        if (selected != null) {
            for (Item item : selected) {
                if (item == null || item.getSegmentId() == null) {
                    continue;
                }
                fragment.preselected.add(item);
                SubSegmentLink segment = new SubSegmentLink();
                segment.setId(item.getSegmentId());
                segment.setName(item.getSegmentName());
                // A later item for a segment already picked is left out, so the two picked lists
                // stay parallel.
                if (fragment.indexOfSegment(fragment.pickedSegments, item.getSegmentId()) < 0) {
                    fragment.pickedSegments.add(segment);
                    fragment.pickedSubSegments.add(item);
                }
            }
        }
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (showTitle) {
            TextView title = new TextView(requireContext());
            title.setText(R.string.segment);
            root.addView(title);
        }
        Button pick = new Button(requireContext());
        pick.setText(R.string.segment_select);
        pick.setEnabled(!readOnly);
        pick.setOnClickListener(v -> openSegmentPicker());
        root.addView(pick);
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        root.addView(rows);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppDatabase database = ((DalveNoApplication) requireActivity().getApplication()).getDatabase();
        // The segments only fill the picker. Rows take their names from the picks, so they are not
        // redrawn here.
        SegmentRepository.getInstance(database).getAll().observe(getViewLifecycleOwner(), list -> {
            segments.clear();
            segments.addAll(list);
        });
        // The sub-segment choices feed every spinner, so all rows are redrawn when they arrive.
        SubSegmentRepository.getInstance(database).getAll().observe(getViewLifecycleOwner(), list -> {
            subSegmentChoices.clear();
            subSegmentChoices.addAll(list);
            renderRows();
        });
        // Drawn at once from the picks. Until the choices arrive, each spinner holds only the
        // prompt.
        renderRows();
    }

    private void openSegmentPicker() {
        List<OptionItem> options = new ArrayList<>();
        List<OptionItem> selected = new ArrayList<>();
        for (SubSegmentLink segment : segments) {
            OptionItem option = new OptionItem();
            option.setId(segment.getId());
            option.setName(segment.getName());
            options.add(option);
            if (indexOfSegment(pickedSegments, segment.getId()) >= 0) {
                selected.add(option);
            }
        }
        // Only the segments loaded so far are offered. Before the list arrives, the picker is
        // empty.
        MultiSelectDialog dialog = MultiSelectDialog.newInstance(options, selected, multipleSegments);
        dialog.show(getChildFragmentManager().beginTransaction(), "segment");
        dialog.setCallback((picks, purpose) -> onSegmentsChosen(picks));
    }

    private void onSegmentsChosen(List<OptionItem> picks) {
        List<SubSegmentLink> newSegments = new ArrayList<>();
        List<Item> newSubSegments = new ArrayList<>();
        for (OptionItem pick : picks) {
            // Picks flagged as deleted are left out.
            if (CompareUtils.isChecked(pick.getDeleted())) {
                continue;
            }
            int before = indexOfSegment(pickedSegments, pick.getId());
            SubSegmentLink segment = new SubSegmentLink();
            segment.setId(pick.getId());
            segment.setName(pick.getName());
            newSegments.add(segment);
            // A segment that stays keeps its sub-segment pick. A newly added one starts with null.
            // The new order follows the picks.
            newSubSegments.add(before < 0 ? null : pickedSubSegments.get(before));
        }
        pickedSegments.clear();
        pickedSegments.addAll(newSegments);
        pickedSubSegments.clear();
        pickedSubSegments.addAll(newSubSegments);
        renderRows();
    }

    private void renderRows() {
        // Before onCreateView there are no rows yet. The picks are kept and drawn later.
        if (rows == null) {
            return;
        }
        rows.removeAllViews();
        for (int i = 0; i < pickedSegments.size(); i++) {
            final int index = i;
            SubSegmentLink segment = pickedSegments.get(i);
            List<Item> choices = new ArrayList<>();
            List<String> names = new ArrayList<>();
            names.add(getString(R.string.common_please_select));
            // Position 0 is the prompt, and the k-th matching choice sits at position k. For
            // example, a pick matching the third choice gives current = 3.
            int current = 0;
            for (Item choice : subSegmentChoices) {
                if (CompareUtils.isEqual(choice.getSegmentId(), segment.getId())) {
                    choices.add(choice);
                    names.add(choice.getName());
                    Item picked = pickedSubSegments.get(i);
                    if (picked != null && CompareUtils.isEqual(picked.getId(), choice.getId())) {
                        current = choices.size();
                    }
                }
            }
            TextView label = new TextView(requireContext());
            label.setText(segment.getName());
            rows.addView(label);
            Spinner spinner = new Spinner(requireContext());
            spinner.setAdapter(new ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_spinner_dropdown_item, names));
            // The spinner reports its first selection once laid out. If the saved pick is not
            // among the choices, current stays 0 and that report clears the pick.
            spinner.setSelection(current);
            spinner.setEnabled(!readOnly);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (choices.isEmpty()) {
                        // The sub-segments have not come yet: the pick made before stays.
                        return;
                    }
                    // Position 0, the prompt, clears the pick for this segment.
                    pickedSubSegments.set(index, position == 0 ? null : withMapping(choices.get(position - 1)));
                    report();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Nothing to do here
                }
            });
            rows.addView(spinner);
        }
        // Runs after every redraw, so the listener hears the picks even when nothing changed.
        report();
    }

    /** The saved pick of this sub-segment when there is one, so its mapping is kept. */
    private Item withMapping(Item choice) {
        for (Item item : preselected) {
            if (CompareUtils.isEqual(item.getId(), choice.getId())) {
                return item;
            }
        }
        return choice;
    }

    private void report() {
        if (listener != null) {
            listener.onSegmentsPicked(new ArrayList<>(pickedSegments));
            // The listener gets copies, so changing them does not change the dialog's lists.
            listener.onSubSegmentsPicked(new ArrayList<>(pickedSubSegments));
        }
    }

    /**
     * Gives the first match, or -1 when no segment has this id.
     */
    private int indexOfSegment(List<SubSegmentLink> list, Long segmentId) {
        for (int i = 0; i < list.size(); i++) {
            if (CompareUtils.isEqual(list.get(i).getId(), segmentId)) {
                return i;
            }
        }
        return -1;
    }
}
