package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Objects;

import doctor.viewmodel.DoctorViewModel;
import viewmodel.ChamberViewModel;

/**
 * Binding of doctor_manage_fragment (the doctor form). The text fields are bound both ways to the
 * view model's values: a value shows in its field, and what is typed is written back.
 */
public class DoctorManageBinding extends ViewDataBinding {

    public final EditText doctorNameEditText;
    public final EditText codeEditText;
    public final EditText addressEditText;
    public final EditText divisionEditText;
    public final EditText districtEditText;
    public final EditText thanaEditText;
    public final EditText unionEditText;
    public final EditText remarksEditText;
    public final EditText hobbyEditText;
    public final EditText yearlyBusinessCapacityEditText;
    public final SelectorLayoutBinding degreeLayout;
    public final SelectorLayoutBinding designationLayout;
    public final SelectorLayoutBinding specialityLayout;
    public final SelectorLayoutBinding subSpecialityLayout;
    public final SelectorLayoutBinding instituteLayout;
    public final SpinnerLayoutBinding religionLayout;
    public final SpinnerLayoutBinding maritalStatusLayout;
    public final LinearLayout brandContainer;
    public final LinearLayout contactContainer;
    public final LinearLayout profileImageContainer;
    public final LinearLayout imageContainer;
    public final LinearLayout chamberContainer;
    public final Button chamberListButton;
    public final Button addChamberButton;
    public final Button saveButton;
    public final Button submitButton;
    public final Button discardButton;
    private DoctorViewModel viewModel;
    private ChamberViewModel chamberViewModel;

    public DoctorManageBinding(View root) {
        super(root);
        doctorNameEditText = root.findViewById(R.id.doctor_name_edit_text);
        codeEditText = root.findViewById(R.id.code_edit_text);
        addressEditText = root.findViewById(R.id.address_edit_text);
        divisionEditText = root.findViewById(R.id.division_edit_text);
        districtEditText = root.findViewById(R.id.district_edit_text);
        thanaEditText = root.findViewById(R.id.thana_edit_text);
        unionEditText = root.findViewById(R.id.union_edit_text);
        remarksEditText = root.findViewById(R.id.remarks_edit_text);
        hobbyEditText = root.findViewById(R.id.hobby_edit_text);
        yearlyBusinessCapacityEditText = root.findViewById(R.id.yearly_business_capacity_edit_text);
        degreeLayout = new SelectorLayoutBinding(root.findViewById(R.id.degree_layout));
        designationLayout = new SelectorLayoutBinding(root.findViewById(R.id.designation_layout));
        specialityLayout = new SelectorLayoutBinding(root.findViewById(R.id.speciality_layout));
        subSpecialityLayout = new SelectorLayoutBinding(root.findViewById(R.id.sub_speciality_layout));
        instituteLayout = new SelectorLayoutBinding(root.findViewById(R.id.institute_layout));
        religionLayout = new SpinnerLayoutBinding(root.findViewById(R.id.religion_layout));
        maritalStatusLayout = new SpinnerLayoutBinding(root.findViewById(R.id.marital_status_layout));
        brandContainer = root.findViewById(R.id.brand_container);
        contactContainer = root.findViewById(R.id.contact_container);
        profileImageContainer = root.findViewById(R.id.profile_image_container);
        imageContainer = root.findViewById(R.id.image_container);
        chamberContainer = root.findViewById(R.id.chamber_container);
        chamberListButton = root.findViewById(R.id.chamber_list_button);
        addChamberButton = root.findViewById(R.id.add_chamber_button);
        saveButton = root.findViewById(R.id.save_button);
        submitButton = root.findViewById(R.id.submit_button);
        discardButton = root.findViewById(R.id.discard_button);
        // Titles are set once, from string resources, when the binding is built.
        degreeLayout.setTitle(root.getContext().getString(R.string.degree));
        designationLayout.setTitle(root.getContext().getString(R.string.designation));
        specialityLayout.setTitle(root.getContext().getString(R.string.speciality));
        subSpecialityLayout.setTitle(root.getContext().getString(R.string.sub_speciality));
        instituteLayout.setTitle(root.getContext().getString(R.string.institute));
        religionLayout.setTitle(root.getContext().getString(R.string.religion));
        maritalStatusLayout.setTitle(root.getContext().getString(R.string.marital_status));
    }

    /**
     * lifecycleOwner must be set before this call, since each binding below observes with it.
     * Calling this twice adds a second set of observers and text watchers to the same fields.
     */
    public void setViewModel(DoctorViewModel viewModel) {
        this.viewModel = viewModel;
        bindText(doctorNameEditText, viewModel.getDoctorName());
        bindText(codeEditText, viewModel.getCode());
        bindText(addressEditText, viewModel.getDoctorAddress());
        bindText(divisionEditText, viewModel.getDivision());
        bindText(districtEditText, viewModel.getDistrict());
        bindText(thanaEditText, viewModel.getThana());
        bindText(unionEditText, viewModel.getUnion());
        bindText(remarksEditText, viewModel.getRemarks());
        bindText(hobbyEditText, viewModel.getHobby());
        bindText(yearlyBusinessCapacityEditText, viewModel.getYearlyBusinessCapacity());
        // A null value counts as disabled.
        viewModel.getSaveEnabled().observe(lifecycleOwner,
                enabled -> saveButton.setEnabled(Boolean.TRUE.equals(enabled)));
        // Read once when the model is bound. Later changes to the model do not show or hide the
        // layout.
        subSpecialityLayout.getRoot().setVisibility(viewModel.isSubSpecialityVisible() ? View.VISIBLE : View.GONE);
    }

    public void setChamberViewModel(ChamberViewModel chamberViewModel) {
        this.chamberViewModel = chamberViewModel;
    }

    /**
     * Binds both ways. The equality checks stop a loop: without them, setText would fire the
     * watcher, the watcher would set the value, and the observer would set the text again.
     */
    private void bindText(EditText editText, MutableLiveData<String> value) {
        // The observer is added before the watcher, so a value delivered while observe() runs
        // fills the field without being written back.
        value.observe(lifecycleOwner, text -> {
            // Typing "ab" stores "ab", and the observer then sees the same text and skips setText,
            // so the cursor stays put. A null value shows as an empty field.
            if (!Objects.equals(text, editText.getText().toString())) {
                editText.setText(text);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the watcher is attached, an empty field stores "" over a null value.
                if (!Objects.equals(s.toString(), value.getValue())) {
                    value.setValue(s.toString());
                }
            }
        });
    }
}
