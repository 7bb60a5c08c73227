package com.dalveno.generic.ui.doctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import app.lookup.Permission;
import app.menu.PermissionUtil;
import dto.VisitDto;
import helper.DoctorDraftPrefs;
import mapper.DoctorMapper;
import model.DoctorDraft;
import repository.DraftRepository;
import task.DoctorListTask;
import util.CompareUtils;

/**
 * The doctor list (dest_doctor_list): the doctors, in the mode the menu opened it with (TYPE),
 * searchable. In mode 5, the list of doctors being created, it shows the drafts saved on the
 * device, which its rows open. The add button opens a new doctor form.
 */
public class DoctorListFragment extends Fragment implements RetrofitResponseListener {

    private DoctorAdapter adapter;
    private EditText searchEditText;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_list_fragment, container, false);
        // No arguments or no TYPE means mode 0.
        type = getArguments() == null ? 0 : getArguments().getInt("TYPE", 0);
        adapter = new DoctorAdapter(requireActivity());
        adapter.setMode(type);
        RecyclerView recyclerView = view.findViewById(R.id.doctor_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        searchEditText = view.findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, and clearing the text lets the adapter filter with
                // an empty query.
                adapter.getFilter().filter(s);
            }
        });
        View addButton = view.findViewById(R.id.add_doctor_button);
        // Hidden without CREATE_DOCTOR; the listener is attached either way but can't be reached
        // while the button is hidden.
        addButton.setVisibility(PermissionUtil.hasPermission(requireContext(), Permission.CREATE_DOCTOR)
                ? View.VISIBLE : View.GONE);
        addButton.setOnClickListener(this::onAddClick);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mode 5 lists the drafts from the local database and shows them again whenever they
        // change. Every other mode asks the server once each time the view is created.
        if (type == 5) {
            DraftRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                    .getAll().observe(getViewLifecycleOwner(), this::showDrafts);
        } else {
            new DoctorListTask(requireActivity(), this).request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).setToolbarTitle(R.string.doctor_list);
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onResponse(ServiceResponse serviceResponse) {
        // Only the DoctorListTask reply is used; an ApiError fails the List check and is dropped.
        // The adapter check covers a reply that arrives before the view was built.
        if (CompareUtils.equalsValue(serviceResponse.getTag(), DoctorListTask.TASK_NAME)
                && serviceResponse.getData() instanceof List && adapter != null) {
            List<VisitDto> items = new ArrayList<>();
            for (Object doctor : (List<?>) serviceResponse.getData()) {
                // Every element must be a DoctorDTO, or the cast throws.
                items.add(DoctorMapper.toVisitDto((DoctorDTO) doctor));
            }
            show(items);
        }
    }

    private void showDrafts(List<DoctorDraft> drafts) {
        List<VisitDto> items = new ArrayList<>();
        for (DoctorDraft draft : drafts) {
            items.add(DoctorMapper.toVisitDto(draft));
        }
        show(items);
    }

    private void show(List<VisitDto> items) {
        // New items are filtered again by any text already typed, so the list keeps matching the
        // search box.
        adapter.setAllItems(items);
        if (searchEditText.getText().length() > 0) {
            adapter.getFilter().filter(searchEditText.getText());
        }
    }

    private void onAddClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        DoctorDraftPrefs.save(requireContext(), null);
        Navigation.findNavController(view).navigate(R.id.dest_doctor_manage, bundle);
    }
}
