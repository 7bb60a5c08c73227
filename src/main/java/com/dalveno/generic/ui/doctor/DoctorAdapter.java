/*
 * Shows a filterable list of doctor entries as cards, each with contact fields, detail rows
 * grouped by label, one row per chamber, and action buttons. setAllItems keeps the full list and
 * shows it. DoctorFilter builds a narrowed list from allItems and swaps it into displayedItems,
 * and each swap rebinds every row. Permissions and the hide-category flag are read once in the
 * constructor, and the mode set through setMode decides which sections bind. The mode also decides
 * where a row tap leads: the selection listener, or a navigation destination given a Bundle that
 * carries the doctor id.
 */
package com.dalveno.generic.ui.doctor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.CompareUtils;
import util.DialogUtils;

import com.dalveno.seliconPlus.dblHealthCare.R;
import com.squareup.picasso.Picasso;

import model.Chamber;
import model.Contact;
import model.DetailDto;

import app.lookup.ConfigKey;
import app.lookup.Permission;
import app.menu.ConfigUtil;
import helper.DoctorDraftPrefs;
import app.menu.DoctorMenus;
import app.menu.PermissionUtil;

import dto.VisitDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import binding.DoctorListChamberItemBinding;
import binding.DoctorListItemBinding;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> implements Filterable {

    private Context context;
    /**
     * Starts at 0. Values 1, 5, 6 and 7 have their own branches in binding and in row taps, and
     * any other value falls through to the doctor details screen.
     */
    private int mode = 0;
    /**
     * Holds what the RecyclerView shows. After setAllItems it is the same list object as allItems,
     * and the filter later replaces it with either allItems or a new list.
     */
    private List<VisitDto> displayedItems = new ArrayList<>();
    /**
     * The source that every filter pass reads from. It is never null once setAllItems has run.
     */
    private List<VisitDto> allItems = new ArrayList<>();
    private DoctorSelector.SelectionListener listener;
    private DoctorFilter filter;
    private boolean hideCategory;
    /**
     * The four permission flags are computed once in the constructor, so a permission change only
     * shows up in a new adapter.
     */
    private boolean canViewChamber;
    private boolean canManageChamber;
    private boolean canCreateDoctorVisit;
    private boolean canCreatePrescription;


    /**
     * A scratch map shared by all rows. groupByCategory clears it on each call, so it only ever
     * holds the details of the row being bound.
     */
    private Map<String, List<String>> categoryMap = new HashMap<>();

    // The last item leaves room for the floating add button
    private void updateBottomMargin(int position, DoctorViewHolder holder) {
        boolean isLastItem = displayedItems.size() - 1 == position;
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.cardView.getLayoutParams();
        if (isLastItem) {
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            // Recycled holders keep the margin from the position they last showed, so a non-last
            // row must set it back to 0.
            params.bottomMargin = 0;
        }
        holder.binding.cardView.setLayoutParams(params);
    }

    /**
     * A null list becomes an empty one so that getItemCount never fails, and notifyDataSetChanged
     * then rebinds every visible row.
     */
    private void setDisplayedItems(List<VisitDto> items) {
        this.displayedItems = items;
        if (this.displayedItems == null) {
            this.displayedItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Values that share a label collect in one list in input order. For example, details (Phone,
     * a), (Email, b), (Phone, c) give Phone → [a, c] and Email → [b]. Key order follows HashMap,
     * so the detail rows are not shown in input order.
     */
    private Map<String, List<String>> groupByCategory(List<DetailDto> detailsList) {
        categoryMap.clear();
        if (detailsList != null) {
            for (DetailDto item : detailsList) {
                List<String> categoryItems = categoryMap.get(item.getLabel());
                if (categoryItems == null) {
                    categoryItems = new ArrayList<>();
                }
                categoryItems.add(item.getValue());
                categoryMap.put(item.getLabel(), categoryItems);
            }
        }
        return categoryMap;
    }

    public DoctorAdapter(Context context) {
        this.context = context;
        loadHideCategoryFlag(context);
        loadPermissions(context);
    }

    /**
     * Any active filter query is not reapplied, so new items always show unfiltered until the
     * filter runs again.
     */
    public void setAllItems(List<VisitDto> items) {
        this.allItems = items;
        if (this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        setDisplayedItems(items);
    }

    private void loadHideCategoryFlag(Context context) {
        this.hideCategory = ConfigUtil.isEnabled(context, ConfigKey.HIDE_CATEGORY_FROM_DOCTOR);
    }

    private void loadPermissions(Context context) {
        boolean canCreateChamber = PermissionUtil.hasPermission(context, Permission.CREATE_CHAMBER);
        boolean canEditDoctor = PermissionUtil.hasPermission(context, Permission.EDIT_DOCTOR);
        this.canCreateDoctorVisit = PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT);
        // Prescriptions count as allowed if either of the two prescription permissions is held.
        this.canCreatePrescription = PermissionUtil.hasAnyPermission(context, Permission.CREATE_PRESCRIPTION, Permission.SUBMIT_MULTIPLE_RX);
        this.canViewChamber = PermissionUtil.hasPermission(context, Permission.VIEW_CHAMBER);
        // Chambers count as manageable with either the create-chamber or the edit-doctor
        // permission.
        this.canManageChamber = canCreateChamber || canEditDoctor;
    }

    public void setListener(DoctorSelector.SelectionListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public Filter getFilter() {
        // Created on first use, and the same instance is returned on every later call.
        if (filter == null) {
            filter = new DoctorFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    /**
     * Binds every part of a row on each call, because recycled holders still carry the state of
     * earlier items. Every child list is cleared and every flag and click listener is set again
     * each time.
     */
    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        updateBottomMargin(position, holder);
        VisitDto item = displayedItems.get(position);
        Contact contact = null;
        List<Chamber> chambers = null;
        if (item != null) {
            contact = item.getContact();
            chambers = item.getChambers();
        }
        // Modes 1 and 7 hide the create-visit action and the whole chamber section.
        boolean inVisitMode = this.mode == 1 || this.mode == 7;
        boolean inLocationMode = this.mode == 5;
        // A missing contact counts as saved, while a contact whose approved value is null hides
        // create-visit. For example, with the visit permission, an approved contact and mode 0,
        // canCreateVisit is true; with mode 7 it is false.
        boolean isContactSaved = contact == null || contact.getApproved() != null;
        boolean canCreateVisit = (canCreateDoctorVisit || canCreatePrescription) && isContactSaved && !inVisitMode;
        holder.binding.setCanCreateVisit(canCreateVisit);
        // The view action needs at least one chamber and the manage action needs none, and both
        // are off in visit mode.
        boolean showViewChamber = !inVisitMode && this.canViewChamber && item != null && CompareUtils.isNotEmpty(item.getChambers());
        boolean showManageChamber = !inVisitMode && this.canManageChamber && item != null && CompareUtils.isEmpty(item.getChambers());

        holder.binding.setDoctor(contact);
        if (contact != null) {
            holder.binding.tvDegree.setText(DialogUtils.formatLabelValue(context,
                    R.color.colorTextBlack, R.color.colorTextBlack,
                    context.getResources().getString(R.string.degree), contact.getDegree()));
            holder.binding.tvCategory.setText(DialogUtils.formatLabelValue(context,
                    R.color.colorTextBlack, R.color.colorTextBlack,
                    context.getResources().getString(R.string.category), contact.getCategory()));
            holder.binding.tvInstitute.setText(DialogUtils.formatLabelValue(context,
                    R.color.colorTextBlack, R.color.colorTextBlack,
                    context.getResources().getString(R.string.institute), contact.getInstitute()));
        }

        if (item != null) {
            // Old detail views are removed first, otherwise a recycled row would add to the
            // previous item's lines.
            holder.binding.llDetailList.removeAllViews();
            Map<String, List<String>> map = groupByCategory(item.getDetails());
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                // categoryMap is the same object as map, so this reads the grouping just built.
                List<String> categoryItem = categoryMap.get(key);
                String valueString = CompareUtils.join(categoryItem);
                TextView tv = new TextView(context);
                CharSequence text = DialogUtils.formatLabelValue(context, R.color.colorTextBlack, R.color.colorTextBlack, key, valueString);
                tv.setText(text);
                holder.binding.llDetailList.addView(tv);
            }
        }

        holder.binding.setItem(item);
        holder.binding.setHideCategory(hideCategory);
        holder.binding.setShowChamberSection(!inVisitMode && (showManageChamber || showViewChamber));
        // Location mode (5) hides the manage button, while the section itself can still show for
        // the view action.
        holder.binding.setCanManageChamber(showManageChamber && !inLocationMode);
        holder.binding.setCanViewChamber(showViewChamber);
        holder.binding.setCanCreateDoctorVisit(canCreateDoctorVisit);
        holder.binding.setCanCreatePrescription(canCreatePrescription);

        // Cleared on every bind, even when the item is null, so no chamber rows carry over from a
        // recycled item.
        holder.binding.llChamberList.removeAllViews();
        if (CompareUtils.isNotEmpty(chambers)) {
            for (Chamber chamber : chambers) {
                if (chamber == null) {
                    continue;
                }
                DoctorListChamberItemBinding chamberItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_list_chamber_item, null, false);
                chamberItemBinding.setChamber(chamber);

                // contact is reassigned above, so the lambdas need this final copy.
                final Contact rowContact = contact;
                chamberItemBinding.btnUpdateLocation.setOnClickListener(v -> onLocationEditClick(rowContact, chamber, v));
                chamberItemBinding.btnMap.setOnClickListener(v -> onMapClick(chamber, v));

                String addressText = DialogUtils.formatText(context, chamber.getAddress());
                chamberItemBinding.tvAddress.setText(addressText);
                String phoneText = DialogUtils.formatText(context, chamber.getPhone());
                chamberItemBinding.tvPhone.setText(phoneText);

                holder.binding.llChamberList.addView(chamberItemBinding.getRoot());
            }
        }

        // The top-doctor flag decides both the badge visibility and which image shows when loading
        // fails.
        boolean isTopDoctor = DoctorMenus.hasEntries(item);
        String photoPath = contact != null ? contact.getImageUrl() : null;
        holder.binding.ivTopDoctor.setVisibility(isTopDoctor ? View.VISIBLE : View.GONE);
        // The feature image shows while loading. On failure, the top-doctor or feature image is
        // chosen by the flag.
        Picasso.get().load(CompareUtils.toImageUrl(photoPath))
                .error(isTopDoctor ? R.drawable.ic_top_doctor : R.drawable.ic_feature_doctor)
                .placeholder(R.drawable.ic_feature_doctor)
                .into(holder.binding.ivDoctorImage);

        final Contact rowContact = contact;
        holder.binding.layoutChamber.btnManageChamber.setOnClickListener(v -> onChamberManageClick(rowContact, v));
        holder.binding.btnDoctorVisit.setOnClickListener(v -> onDoctorVisitClick(rowContact, v));
        holder.binding.btnPrescription.setOnClickListener(v -> onPrescriptionClick(rowContact, v));

        // Applies the bound variables now, so the row shows its new state before it is drawn
        // rather than a frame later.
        holder.binding.executePendingBindings();

        holder.itemView.setOnClickListener(v -> onItemClick(rowContact, v));
    }

    private void onLocationEditClick(Contact contact, Chamber chamber, View view) {
        if (contact != null && contact.getId() != null) {
            openLocationUpdate(chamber, contact.getId());
        }
    }

    private void onMapClick(Chamber chamber, View view) {
        openMap(chamber);
    }

    private void onChamberManageClick(Contact contact, View view) {
        if (contact != null && contact.getId() != null) {
            openChamberManage(contact.getId());
        }
    }

    private void onDoctorVisitClick(Contact contact, View view) {
        if (contact != null && contact.getId() != null) {
            openDoctorVisitCreate(contact.getId());
        }
    }

    private void onPrescriptionClick(Contact contact, View view) {
        if (contact != null && contact.getId() != null) {
            openPrescriptionManage(contact.getId());
        }
    }

    /**
     * Does nothing unless the context is an Activity. DOCTOR_ID is added only when the contact has
     * an id. Mode 1 hands the contact, which may be null, to the listener without navigating.
     * Modes 5, 6 and 7 open their own screens with a fixed TYPE, and every other mode opens doctor
     * details.
     */
    private void onItemClick(Contact contact, View view) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            if (contact != null && contact.getId() != null) bundle.putLong("DOCTOR_ID", contact.getId());
            if (mode == 1) {
                if (listener != null) {
                    listener.onDoctorSelected(contact);
                }
            } else if (mode == 5) {
                bundle.putInt("TYPE", 2);
                // Stores null as the draft before the manage screen opens.
                DoctorDraftPrefs.save(context, null);
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_manage, bundle);
            } else if (mode == 6) {
                bundle.putInt("TYPE", 5);
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_prescription_manage, bundle);
            } else if (mode == 7) {
                bundle.putInt("TYPE", 4);
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_visit_create, bundle);
            } else {
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_details, bundle);
            }
        }
    }

    private void openChamberManage(Long doctorId) {
        Bundle b = new Bundle();
        b.putInt("TYPE", 0);
        // Bundle.putLong unboxes the Long here; the click handlers open nothing for a contact
        // without an id.
        b.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_chamber_manage, b);
    }

    private void openDoctorVisitCreate(Long doctorId) {
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_visit_create, b);
    }

    private void openMap(Chamber chamber) {
        // Bundle.putDouble unboxes both coordinates, so a chamber missing either one opens no map.
        if (chamber.getLatitude() == null || chamber.getLongitude() == null) return;
        Bundle b = new Bundle();
        b.putDouble("LATITUDE", chamber.getLatitude());
        b.putDouble("LONGITUDE", chamber.getLongitude());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_map, b);
    }

    private void openPrescriptionManage(Long doctorId) {
        Bundle b = new Bundle();
        b.putInt("TYPE", 1);
        b.putLong("DOCTOR_ID", doctorId);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_prescription_manage, b);
    }

    private void openLocationUpdate(Chamber chamber, Long doctorId) {
        // No screen opens unless the chamber has an id, since that id goes in under ID.
        if (chamber == null || chamber.getId() == null) return;
        Bundle b = new Bundle();
        b.putLong("ID", chamber.getId());
        b.putLong("DOCTOR_ID", doctorId);
        b.putInt("TYPE", 5);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_update_location_and_image, b);
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the row gets its layout params, and RecyclerView attaches the
        // view itself.
        DoctorListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.doctor_list_item, parent, false);
        return new DoctorViewHolder(binding);
    }

    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        DoctorListItemBinding binding;

        public DoctorViewHolder(DoctorListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * An item matches when any contact field (name, code, degree, category, institute) or any
     * non-null chamber's name, address or phone contains the query, as CompareUtils.contains
     * decides. A null item or one with nothing matching is dropped.
     */
    public class DoctorFilter extends Filter {

        private boolean matches(VisitDto item, String query) {
            if (item == null) return false;
            Contact contact = item.getContact();
            if (contact != null) {
                String fullName = contact.getName();
                if (CompareUtils.contains(fullName, query)) return true;
                String code = contact.getCode();
                if (CompareUtils.contains(code, query)) return true;
                String degree = contact.getDegree();
                if (CompareUtils.contains(degree, query)) return true;
                String category = contact.getCategory();
                if (CompareUtils.contains(category, query)) return true;
                String institution = contact.getInstitute();
                if (CompareUtils.contains(institution, query)) return true;
            }
            List<Chamber> chambers = item.getChambers();
            if (CompareUtils.isNotEmpty(chambers)) {
                for (Chamber chamber : chambers) {
                    if (chamber == null) continue;
                    String chamberName = chamber.getName();
                    if (CompareUtils.contains(chamberName, query)) return true;
                    String address = chamber.getAddress();
                    if (CompareUtils.contains(address, query)) return true;
                    String phone = chamber.getPhone();
                    if (CompareUtils.contains(phone, query)) return true;
                }
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<VisitDto> filteredList = new ArrayList<>();
                String query = constraint.toString();
                for (VisitDto item : allItems) {
                    if (matches(item, query)) filteredList.add(item);
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, and performFiltering always puts a List of VisitDto into
            // values.
            setDisplayedItems((List<VisitDto>) results.values);
        }
    }

}
