/*
 * Drives the screen for adding a doctor (mode 0), editing an existing doctor (mode 1) or reopening
 * a saved draft (mode 2). onActivityCreated reapplies any draft kept in preferences, reads the
 * mode and id from the arguments, then wires views and LiveData observers. Picks made in selection
 * dialogs and child fragments are written to the fragment-scoped DoctorViewModel. Chambers live in
 * an activity-scoped ChamberViewModel, so the chamber screens this fragment navigates to see the
 * same list. Save and submit both build a DoctorDTO in buildDoctorDto: save stores it as a
 * database draft, while submit first passes isFormValid and then runs a create or update task
 * whose result comes back through onResponse.
 */
package com.dalveno.generic.ui.doctor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.CompareUtils;
import util.DialogUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import model.DoctorDraft;
import model.SubSegmentLink;
import model.InstituteOption;
import model.SpecialityItem;
import model.Item;
import model.Venue;
import model.SubSpecialityItem;
import model.ContactRow;
import model.BrandOption;
import model.DesignationItem;
import model.Contact;
import model.ImageSlot;
import model.Organizer;
import model.ChamberInfo;
import model.DegreeOption;

import mapper.SegmentMapper;
import mapper.InstituteMapper;
import mapper.ChamberMapper;
import mapper.VenueMapper;
import mapper.BrandMapper;
import mapper.ContactTypeMapper;
import mapper.DegreeMapper;
import mapper.DesignationMapper;
import mapper.SpecialityMapper;
import mapper.SubSpecialityMapper;
import mapper.CategoryMapper;
import mapper.ImageTypeMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import binding.TextInputLayoutBinding;
import databinding.DoctorManageBinding;
import databinding.BrandItemBinding;
import databinding.ImageAddBinding;
import databinding.ChamberItemBinding;

import helper.DoctorDraftPrefs;
import helper.ImagePicker;
import helper.ImagePickerListener;

import repository.DoctorRepository;
import repository.DraftRepository;

import doctor.viewmodel.DoctorViewModel;
import viewmodel.SharedViewModel;
import viewmodel.ChamberViewModel;

import state.DraftViewModel;

import task.DoctorCreateTask;
import task.DoctorUpdateTask;
import task.DoctorLoadTask;

import lookup.MaritalStatus;
import app.lookup.Religion;

import selector.MultiSelectDialog;
import segment.SubSegmentDialog;

import item.ImageItem;
import item.OptionItem;

/**
 * The fragment is its own listener for the background doctor tasks (onResponse) and for the Google
 * API client's connection callbacks, which start location updates once the client connects.
 */
public class DoctorManageFragment extends Fragment
        implements RetrofitResponseListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private final String TAG = DoctorManageFragment.class.getSimpleName();
    /**
     * Set in onAttach, which runs before onCreate, so the guid generation in onCreate and every
     * later use have an attached context to work with.
     */
    private Context context;
    private FirebaseAnalytics analytics;
    private DoctorViewModel doctorViewModel;
    private SharedViewModel sharedViewModel;
    private DraftViewModel draftViewModel;
    private ChamberViewModel chamberViewModel;
    private DoctorManageBinding binding;
    /**
     * Generated once per fragment instance in onCreate and stamped on every DoctorDTO built here,
     * so a save, a draft and a submit from the same instance all carry the same guid.
     */
    private String guid;
    /**
     * Reset to false in onCreate and set to true after the form-state observer is registered, so
     * observeAll adds that observer on the first onActivityCreated of this instance and not again
     * when the view is rebuilt.
     */
    private Boolean initialized;

    // Location
    private GoogleApiClient googleApiClient;
    /**
     * High-accuracy request with a 10-second interval, built in startLocationUpdates and used in
     * onConnected; it stays null outside new-doctor mode.
     */
    private LocationRequest locationRequest;
    /**
     * Created in onConnected only when a location permission is granted; onDestroy removes the
     * callback through it when it is non-null.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Request codes that onActivityResult compares against to route a camera or gallery result to
     * the image picker.
     */
    private static final int REQUEST_CAMERA = 901;
    private static final int SELECT_FILE = 902;

    /**
     * Rebuilt by initImages whenever the image types change; it remembers which slot a camera or
     * gallery launch was for, and imageCallback reads that position back.
     */
    private ImagePicker imagePicker;
    /**
     * Runs parallel to the image type list, with index i holding the picked or loaded image for
     * slot i. initImages builds it with Arrays.asList over an array, so its size is fixed: set
     * works, but add and remove throw.
     */
    private List<ImageItem> imageList;

    /**
     * False until the first onActivityCreated finishes. It gates the steps that must run once per
     * instance, such as the default name, the doctor load, clearing chambers, reading ids from the
     * arguments, and the draft and doctor-chamber observers.
     */
    private boolean loaded = false;
    /**
     * Server images keyed by image type id. Entries build up across loads, and applyDoctorImages
     * uses them to place each image into the slot of the same type.
     */
    private Map<Long, DoctorImageDTO> imageDtoMap = new HashMap<>();
    /**
     * Brands replaced in a brand slot, each flagged deleted. The whole list is handed to the view
     * model on every replacement, so the removals go out with the next save or submit.
     */
    private List<OptionItem> replacedBrands = new ArrayList<>();

    /**
     * Receives the image picked by the camera or the gallery.
     */
    private ImagePickerListener imageCallback = new ImagePickerListener() {
        @Override
        public void onImageReady(String path, String name, String extra) {
            try {
                if (imagePicker != null) {
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap != null) {
                        // The profile camera and gallery buttons launch with
                        // getSelectedPosition(), which is how this comparison tells the profile
                        // picture apart from a typed image slot.
                        if (doctorViewModel.getSelectedPosition() == imagePicker.getPosition()) { // profile image
                            ImageItem item = doctorViewModel.getProfileImage().getValue();
                            // With no profile image yet, a fresh item is created, so the first
                            // pick for the profile also works.
                            if (null == item) {
                                item = new ImageItem();
                            }
                            item.setBitmap(bitmap);
                            item.setPath(path);
                            // Setting the LiveData fires observeProfileImage, which redraws the
                            // profile slot; no explicit render is needed on this branch.
                            doctorViewModel.setProfileImage(item);
                        } else {  // doctor image
                            // The item is changed in place and the list itself emits nothing, so
                            // the slots are redrawn by hand on the next lines.
                            ImageItem imageItem = imageList.get(imagePicker.getPosition());
                            imageItem.setBitmap(bitmap);
                            imageItem.setPath(path);

                            renderImages(doctorViewModel.getImageTypes().getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // Do nothing
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context stored by onAttach. A new guid comes with each new fragment instance,
        // not with each rebuilt view.
        guid = CompareUtils.generateGuid(context);
        initialized = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_manage_fragment, container, false);
        analytics = FirebaseAnalytics.getInstance(context);
        // Lets LiveData expressions in the layout update as the view model changes, tied to this
        // fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so form state lives as long as the fragment does; the three
        // models below are scoped to the activity and shared with the chamber screens.
        doctorViewModel = new ViewModelProvider(this).get(DoctorViewModel.class);
        binding.setViewModel(doctorViewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberViewModel.class);
        draftViewModel = new ViewModelProvider(requireActivity()).get(DraftViewModel.class);
        binding.setChamberViewModel(chamberViewModel);
        // Order matters here. The preferences draft is reapplied before the arguments set the
        // mode, and startLocationUpdates and setupViews both read that mode, so they must run
        // after readArguments.
        restoreDraft();
        readArguments();
        startLocationUpdates();
        bindClickListeners();
        setupViews();
        observeAll();
        // First creation only. In edit mode the doctor is fetched. In new and draft mode the
        // activity-scoped chamber list is emptied, so chambers left over from an earlier use of
        // that model do not show up.
        if (!loaded) {
            loadDoctorIfEditing();
            if (doctorViewModel.getMode() == 0 || doctorViewModel.getMode() == 2) {
                chamberViewModel.clearChambers();
            }
        }

        loaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)requireActivity()).onFragmentResumed();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "DoctorManageFragment");
        analytics.logEvent("screen_view", bundle);
    }

    /* ****************************************************************** *
     *
     * Private methods
     *
     * ****************************************************************** */
    /**
     * Update toolbar title.
     */
    private void updateToolbarTitle() {
        // Mode 1 is editing; modes 0 and 2 both show the create title.
        if (doctorViewModel.getMode() == 1) {
            ((HomeActivity)requireActivity()).setToolbarTitle(R.string.navigation_doctor_edit);
        } else {
            ((HomeActivity)requireActivity()).setToolbarTitle(R.string.navigation_doctor_create);
        }
    }

    /**
     * Sets up the views on the fragment start.
     */
    private void setupViews() {
        updateToolbarTitle();
        // The name prefix is inserted only on first creation, so a rebuilt view does not overwrite
        // a name the user has already typed.
        if (!loaded) {
            setDefaultName();
        }
        // The sub-segment and market child fragments are replaced with fresh instances built from
        // the current view model values each time the view is set up.
        showSubSegmentSelector();
        renderChambers();

        openMarketSelector();
        populateReligionSpinner();
        populateMaritalStatusSpinner();
        // Draws an empty profile slot with camera and gallery buttons; the profile image observer
        // fills it in once a value is present.
        renderProfileImage(null);
        renderBrands();
    }

    private void observeAll() {
        // Every observer here is tied to the view lifecycle owner, so the whole set is registered
        // again each time onActivityCreated runs for a new view.
        observeDoctorId(doctorViewModel.getSelectedDoctorId());
        if (!initialized) {
            observeFormState(doctorViewModel.getDoctor());
            initialized = true;
        }
        observeDegreeChoices(doctorViewModel.getDegreeChoices());
        observeDegrees(doctorViewModel.getDegreeList());
        observeDesignationOptions(doctorViewModel.getDesignationChoices());
        observeDesignations(doctorViewModel.getDesignationList());
        observeSpecialityOptions(doctorViewModel.getSpecialityChoices());
        observeSpecialities(doctorViewModel.getSpecialityList());
        observeSubSpecialityOptions(doctorViewModel.getSubSpecialityChoices());
        observeSubSpecializations(doctorViewModel.getSubSpecialityList());
        observeBrandOptions(doctorViewModel.getBrandChoices());
        observeInstituteOptions(doctorViewModel.getInstitutes());
        observeInstitutes(doctorViewModel.getInstituteList());
        observeSegments(doctorViewModel.getSegmentList());
        observeSubSegments(doctorViewModel.getSubSegmentList());
        observeDoctorSubSegments(doctorViewModel.getDoctorSubSegments());
        observeChamberList(chamberViewModel.getChambers());
        // The doctor's stored chambers are copied into the shared chamber model only on first
        // creation. After a return from a chamber screen, the edited shared list is kept and not
        // replaced by the loaded one.
        if (!loaded) {
            observeDoctorChambers(doctorViewModel.getDoctorChambers());
        }
        observeContactTypes(doctorViewModel.getContactTypeList());
        observeMarkets(doctorViewModel.getMarketList());
        observeMarketSelections(doctorViewModel.getDoctorMarkets());
        observeImageList(doctorViewModel.getImageTypes());
        observeRefreshFlag(doctorViewModel.getRefreshFlag());
        observeReadyFlag(draftViewModel.getReadyFlag());
        observeDraftId(doctorViewModel.getDraftId());
        observeImages(doctorViewModel.getDoctorImages());
        // A draft from the database is applied only on first creation, so coming back to this
        // screen does not reapply it over later edits.
        if (!loaded) {
            observeDraft(doctorViewModel.getDraft());
        }
        observeReligion(doctorViewModel.getSelectedReligion());
        observeMaritalStatus(doctorViewModel.getSelectedMaritalStatus());
        observeProfileImage(doctorViewModel.getProfileImage());
    }

    /**
     * Render chambers.
     */
    private void renderChambers() {
        // Rebuilds the chamber rows from the shared chamber list. Null and deleted entries are
        // skipped, but each row keeps its index in the full list, so clicks and deletes address
        // the right element. For example, [A, B(deleted), C] shows A with index 0 and C with index
        // 2.
        List<ChamberDTO> chambers = chamberViewModel.getChambers().getValue();

        binding.chamberContainer.removeAllViews();
        if (CompareUtils.isNotEmpty(chambers)) {
            for (int i = 0; i < chambers.size(); i++) {
                ChamberDTO chamber = chambers.get(i);
                if (chamber != null && !CompareUtils.isChecked(chamber.getDeleted())) {
                    // Inflated with no parent and then added to the container below, so layout
                    // params come from the container when the row is added.
                    ChamberItemBinding chamberBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.chamber_with_address_list_item,
                            null,
                            false);
                    chamberBinding.setChamber(ChamberMapper.toChamberInfo(chamber));
                    chamberBinding.setShowDelete(true);
                    String chamberName = chamber.getName();
                    // The loop index is copied to a final local because the click lambdas need an
                    // effectively final value.
                    final int index = i;
                    chamberBinding.chamberLayout.setOnClickListener(
                            view -> onChamberClick(chamber, index, view));
                    chamberBinding.deleteButton.setOnClickListener(
                            view -> onChamberDeleteClick(index, chamberName, view));

                    binding.chamberContainer.addView(chamberBinding.getRoot());
                }
            }
        }
    }

    private void observeDegrees(LiveData<List<OptionItem>> optionList) {
        optionList.observe(getViewLifecycleOwner(), this::showDegrees);
    }

    /**
     * Wires the select, chamber, save, submit and discard buttons once per view; each handler only
     * forwards to the matching open or action method.
     */
    private void bindClickListeners() {
        binding.degreeLayout.selectButton.setOnClickListener(this::onDegreeClick);
        binding.designationLayout.selectButton.setOnClickListener(this::onDesignationClick);
        binding.specialityLayout.selectButton.setOnClickListener(this::onSpecialityClick);
        binding.subSpecialityLayout.selectButton.setOnClickListener(this::onSubSpecialityClick);
        binding.instituteLayout.selectButton.setOnClickListener(this::onInstituteClick);

        binding.chamberListButton.setOnClickListener(this::onChamberListClick);
        binding.addChamberButton.setOnClickListener(this::onChamberCreateClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.discardButton.setOnClickListener(this::onDiscardClick);
    }

    /**
     * Render labels.
     *
     * @param options the options
     * @param layout the layout
     */
    private void renderLabels(List<OptionItem> options,
                              LinearLayout layout
    ) {
        // Clears the container and adds one plain TextView per option that is non-null and not
        // flagged deleted. Deleted options stay in the view model lists so buildDoctorDto can
        // still send them as deleted; they are only hidden here.
        layout.removeAllViews();
        if (CompareUtils.isNotEmpty(options)) {
            for(OptionItem option : options){
              if(option != null && !CompareUtils.isChecked(option.getDeleted())) {
                  TextView tv = new TextView(context);
                  tv.setText(option.getName());
                  layout.addView(tv);
              }
            }
        }
    }

    private void observeDesignations(LiveData<List<OptionItem>> designationList) {
        designationList.observe(getViewLifecycleOwner(), this::showDesignations);
    }

    /**
     * Start location updates.
     */
    private void startLocationUpdates() {
        // Location is tracked only in new-doctor mode, by the one client made for the first view;
        // a rebuilt view keeps it, and onDestroy releases it.
        if (doctorViewModel.getMode() != 0 || googleApiClient != null) {
            return;
        }
        // Create the location request
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L)
                .setFastestInterval(10000L);
        // The context is null when the fragment is not attached; then no client is built, and the
        // null check below skips connect.
        if (context != null) {
            // Create a GoogleApiClient instance
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        // connect is asynchronous. Location updates actually start later, in onConnected, and only
        // if a permission has been granted.
        if (googleApiClient != null) {
            //Call connect() method on GoogleApiClient instance to connect to the service.
            googleApiClient.connect();
        }
    }

    /**
     * Render contacts.
     *
     * @param contactRows the contact rows
     */
    private void renderContacts(List<ContactRow> contactRows) {
        // A null list returns early without clearing, so the rows already on screen stay as they
        // are.
        if (contactRows == null) {
            return;
        }
        binding.contactContainer.removeAllViews();
        // Seeded with the stored contact text for each row's type id, or "" when there is none, in
        // the same order as the rows.
        final List<String> contactValues = getContactValues(contactRows);
        for (int i = 0; i < contactRows.size(); i++) {
            final int index = i;
            TextInputLayoutBinding inputBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.text_input_layout,
                            binding.contactContainer,
                            false);
            try {
                // The title is set before the answer, so if the answer lookup throws because the
                // stored contacts list is shorter than the rows, the field still shows its title
                // with an empty input.
                inputBinding.setTitle(contactRows.get(i).getName());
                if (doctorViewModel.getContacts() != null) {
                    inputBinding.setAnswer(doctorViewModel.getContacts().get(i));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            inputBinding.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Nothing to do here
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Nothing to do here
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // Each watcher writes into its own index of the shared list, keeping index
                        // i of the values lined up with row i of the contact types.
                        contactValues.set(index, s.toString());
                    }
                }
            });
            binding.contactContainer.addView(inputBinding.getRoot());
        }
        // The same list instance that the watchers write into is handed to the view model;
        // isFormValid and buildDoctorDto read contacts back by row index.
        doctorViewModel.setContacts(contactValues);
    }

    private void observeInstitutes(LiveData<List<OptionItem>> instituteList) {
        instituteList.observe(getViewLifecycleOwner(), this::showInstitutes);
    }

    private void loadDoctorIfEditing() {
        // Only edit mode loads from the server, using the id that readArguments stored; the reply
        // arrives in onResponse under DoctorLoadTask's tag.
        if (doctorViewModel.getMode() == 1) {
            Long doctorId = doctorViewModel.getSelectedDoctorId().getValue();
            loadDoctor(doctorId);
        }
    }

    private void showDegrees(List<OptionItem> options) {
        renderLabels(options, binding.degreeLayout.itemContainer);
    }

    private void observeMaritalStatus(LiveData<MaritalStatus> status) {
        status.observe(getViewLifecycleOwner(), this::refreshMaritalStatus);
    }

    /**
     * Returns true at the first item that is non-null with a deleted flag of null or false. A list
     * made only of deleted or null items counts as empty for the required-field checks.
     */
    private boolean hasActiveItem(List<OptionItem> items) {
        if (CompareUtils.isNotEmpty(items)) {
            for (OptionItem item : items) {
                if (item != null && (item.getDeleted() == null || !item.getDeleted())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showDesignations(List<OptionItem> options) {
        renderLabels(options, binding.designationLayout.itemContainer);
    }

    private void observeMarkets(LiveData<List<Venue>> marketList) {
        // The handler is a no-op, so this observer does nothing with the market list it receives.
        marketList.observe(getViewLifecycleOwner(), DoctorManageFragment::onMarketListLoaded);
    }

    private void onDegreeClick(View view) {
        openDegreePicker();
    }

    /**
     * Sets default name.
     */
    private void setDefaultName() {
        // In new-doctor mode with the prefix option on, the name starts as the prefix and a space;
        // isFormValid rejects a name that is still only that prefix.
        if (CompareUtils.isChecked(doctorViewModel.isNamePrefixEnabled()) &&
                doctorViewModel.getMode() == 0) {
            String defName = getResources().getString(R.string.doctor_name_prefix) + " ";
            doctorViewModel.setDoctorName(defName);
        }
    }

    private void observeReligion(LiveData<Religion> religion) {
        religion.observe(getViewLifecycleOwner(), this::onReligionChanged);
    }

    private void onDesignationClick(View view) {
        openDesignationPicker();
    }

    /**
     * Render profile image.
     *
     * @param image the image
     */
    private void renderProfileImage(ImageItem image) {
        // Clears and refills the profile container with a single slot. A bitmap in memory is shown
        // directly; otherwise a stored path is loaded with Picasso, which shows the sync-problem
        // drawable if the load fails.
        binding.profileImageContainer.removeAllViews();
        ImageAddBinding addBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.image_add_layout,
                binding.imageContainer,
                false);

        addBinding.setTitle(context.getResources().getString(R.string.common_profile_image));
        addBinding.setEditable(true);
        addBinding.setVisible(true);
        // Both profile buttons pass getSelectedPosition() as the slot, which imageCallback then
        // recognises as the profile image.
        addBinding.cameraButton.setOnClickListener(this::onProfileCameraClick);
        addBinding.galleryButton.setOnClickListener(this::onProfileGalleryClick);
        if (image != null) {
            try {
                if (image.getBitmap() != null) {
                    addBinding.imageView.setImageBitmap(image.getBitmap());
                } else if (image.getPath() != null) {
                    Picasso.get()
                            .load(CompareUtils.nullToEmpty(image.getPath()))
                            .error(R.drawable.baseline_sync_problem_24)
                            .into(addBinding.imageView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        binding.profileImageContainer.addView(addBinding.getRoot());
    }

    private void observeSpecialities(LiveData<List<OptionItem>> specialityList) {
        specialityList.observe(getViewLifecycleOwner(), this::onSpecialitiesLoaded);
    }

    private void onSpecialityClick(View view) {
        openSpecialityPicker();
    }

    /**
     * Render images.
     *
     * @param imageTypeList the image type list
     */
    private void renderImages(List<ImageSlot> imageTypeList) {
        // Draws one slot per non-null image type. The loop position is used both for the picker
        // and as the imageList index, so slot i and imageList entry i must refer to the same type.
        binding.imageContainer.removeAllViews();
        if (CompareUtils.isNotEmpty(imageTypeList)) {
            for (int i = 0; i < imageTypeList.size(); i++) {
                final int position = i;
                ImageSlot imageType = imageTypeList.get(position);
                if (imageType == null) {
                    continue;
                }
                ImageAddBinding addBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.image_add_layout,
                        binding.imageContainer,
                        false);

                addBinding.setTitle(imageType.getName());
                addBinding.setEditable(true);
                addBinding.setVisible(true);
                addBinding.cameraButton.setOnClickListener(view -> onImageCameraClick(position, view));
                addBinding.galleryButton.setOnClickListener(view -> onImageGalleryClick(position, view));
                // If imageList is null or shorter than the type list, the lookup throws; the
                // exception is printed and the slot is still added, without an image.
                try {
                    ImageItem image = imageList.get(position);
                    if (image != null) {
                        if (image.getBitmap() != null) {
                            addBinding.imageView.setImageBitmap(image.getBitmap());
                        } else if (image.getPath() != null) {
                            Picasso.get()
                                    .load(CompareUtils.nullToEmpty(image.getPath()))
                                    .error(R.drawable.baseline_sync_problem_24)
                                    .into(addBinding.imageView);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                binding.imageContainer.addView(addBinding.getRoot());
            }
        }
    }

    private void observeSubSegments(LiveData<List<Item>> subSegments) {
        subSegments.observe(getViewLifecycleOwner(), DoctorManageFragment::onSubSegmentListLoaded);
    }

    private void onSubSpecialityClick(View view) {
        openSubSpecialityPicker();
    }

    private void showInstitutes(List<OptionItem> list) {
        renderLabels(list, binding.instituteLayout.itemContainer);
    }

    private void observeSubSpecializations(LiveData<List<OptionItem>> subSpecialityList) {
        subSpecialityList.observe(getViewLifecycleOwner(), this::showSubSpecializations);
    }

    private void onInstituteClick(View view) {
        openInstitutePicker();
    }

    /**
     * Populate marital status spinner.
     */
    private void populateMaritalStatusSpinner() {
        // Fills the marital status spinner. A null placeholder shown as "please select" is put at
        // the front unless the list already starts with null, so calling this again on the same
        // list does not add a second placeholder.
        List<MaritalStatus> maritalStatusList = doctorViewModel.getMaritalStatusList();
        if (maritalStatusList == null) {
            maritalStatusList = new ArrayList<>();
        }
        if (maritalStatusList.isEmpty() || maritalStatusList.get(0) != null) {
            maritalStatusList.add(0, null);
        }
        List<String> maritalStatusNames = new ArrayList<>();
        for (MaritalStatus maritalStatus : maritalStatusList) {
            String name =
                    (maritalStatus == null)
                            ? getResources().getString(R.string.common_please_select)
                            : DialogUtils.translateName(context, maritalStatus.getDisplayName());
            maritalStatusNames.add(name);
        }
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        maritalStatusNames);
        binding.maritalStatusLayout.spinner.setAdapter(spinnerArrayAdapter);
        // Defaults to the placeholder and looks up the current selection's display name among the
        // shown names; with one real option the list has size 2, so the spinner is forced to
        // position 1, e.g. [null, Single] selects Single.
        int position = 0;
        if (doctorViewModel.getSelectedMaritalStatus().getValue() != null) {
            MaritalStatus maritalStatus = doctorViewModel.getSelectedMaritalStatus().getValue();
            position = DialogUtils.indexOf(maritalStatusNames, maritalStatus.getDisplayName());
        }
        if (maritalStatusList.size() == 2) {
            position = 1;
        }
        binding.maritalStatusLayout.spinner.setSelection(position);

        final List<MaritalStatus> options = maritalStatusList;
        // Position 0 maps to the null placeholder, which clears the selection in the view model. A
        // change in the selected status makes refreshMaritalStatus rebuild this spinner.
        binding.maritalStatusLayout.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView, View view, int pos, long l) {
                        doctorViewModel.setSelectedMaritalStatus(options.get(pos));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        // Nothing to do here
                    }
                });
    }

    private void observeSpecialityOptions(LiveData<List<SpecialityItem>> specialityList) {
        specialityList.observe(getViewLifecycleOwner(), DoctorManageFragment::onSpecialityListLoaded);
    }

    private void onChamberListClick(View view) {
        openChamberList();
    }

    /**
     * Replaces the market child fragment with a fresh one built from the current markets,
     * categories and prescription counts. onMarketsChanged calls this again, so the child is
     * rebuilt from the latest selection.
     */
    private void openMarketSelector() {
        MultipleMarketFragment fragment =
                MultipleMarketFragment.newInstance(doctorViewModel.getMarketList().getValue(), doctorViewModel.getMarketCategories(), doctorViewModel.getPrescriptionCounts());
        fragment.setListener(doctorViewModel::onMarketSelected);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
    }

    private void observeSubSpecialityOptions(LiveData<List<SubSpecialityItem>> subSpecialityList) {
        // The handler is a method on the view model itself, so loaded sub-speciality choices go
        // straight to it.
        subSpecialityList.observe(getViewLifecycleOwner(), doctorViewModel::onSubSpecialityChoicesLoaded);
    }

    private void onChamberCreateClick(View view) {
        openChamberCreate();
    }

    /**
     * Render brands.
     */
    private void renderBrands() {
        // Builds one brand row per brand slot. Each row's label comes first from the preselected
        // list at that index, then from the selected-brand map, and otherwise from the numbered
        // placeholder title.
        binding.brandContainer.removeAllViews();
        List<OptionItem> brands = doctorViewModel.getPreselectedBrands();
        for (int i = 0; i < doctorViewModel.getBrandCount(); i++) {
            BrandItemBinding brandBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.doctor_add_brand_item,
                            null,
                            false);
            // A preselected brand also goes into the selected map at its index, so the map holds
            // it once the preselected list is cleared below.
            if (CompareUtils.isNotEmpty(brands) && (i < brands.size()) && brands.get(i) != null) {
                OptionItem itemSelected = brands.get(i);
                brandBinding.brandName.setText(itemSelected.getName());
                doctorViewModel.putSelectedBrand(i,itemSelected);
            }else {
                if (doctorViewModel.getSelectedBrandMap().get(i) != null) {
                    OptionItem optionItem = doctorViewModel.getSelectedBrandMap().get(i);
                    if (optionItem != null && optionItem.getName() != null) {
                        brandBinding.brandName.setText(optionItem.getName());
                    }
                }else {
                    // The placeholder number is the 1-based slot index; with three slots and
                    // nothing chosen, the rows are titled with 1, 2 and 3.
                    brandBinding.brandName.setText(
                            String.format(
                                    Locale.US,
                                    getResources().getString(R.string.product_brand_item_title_tv),
                                    CompareUtils.toStringValue(i + 1)));
                }
            }
            final int index = i;
            brandBinding.brandButton.setOnClickListener(view -> onBrandClick(index, brandBinding, view));
            binding.brandContainer.addView(brandBinding.getRoot());
        }
        // The preselected list is emptied after one render, so later renders, such as after a
        // refresh, read the labels from the selected map.
        if (CompareUtils.isNotEmpty(brands)) {
            brands.clear();
        }
    }

    private void observeDoctorId(LiveData<Long> doctorId) {
        doctorId.observe(getViewLifecycleOwner(), doctorViewModel::onDoctorId);
    }

    private void onSaveClick(View view) {
        saveDoctor();
    }

    /**
     * Populate religion spinner.
     */
    private void populateReligionSpinner() {
        // Same scheme as the marital status spinner: a null "please select" entry at the front,
        // the selection looked up by display name, and a single real option forced to position 1.
        List<Religion> religionList = doctorViewModel.getReligionList();
        if (religionList == null) {
            religionList = new ArrayList<>();
        }
        if (religionList.isEmpty() || religionList.get(0) != null) {
            religionList.add(0, null);
        }
        List<String> religionNames = new ArrayList<>();
        for (Religion religion : religionList) {
            String name =
                    (religion == null)
                            ? getResources().getString(R.string.common_please_select)
                            : DialogUtils.translateName(context, religion.getDisplayName());
            religionNames.add(name);
        }
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<>(
                        context, android.R.layout.simple_spinner_dropdown_item, religionNames);
        binding.religionLayout.spinner.setAdapter(spinnerArrayAdapter);
        int position = 0;
        if (doctorViewModel.getSelectedReligion().getValue() != null) {
            Religion religion = doctorViewModel.getSelectedReligion().getValue();
            position = DialogUtils.indexOf(religionNames, religion.getDisplayName());
        }
        if (religionList.size() == 2) {
            position = 1;
        }
        binding.religionLayout.spinner.setSelection(position);

        final List<Religion> options = religionList;
        binding.religionLayout.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> adapterView, View view, int pos, long l) {
                        // Position 0 maps to the null placeholder and clears the religion; the
                        // religion observer then calls populateReligionSpinner to rebuild the
                        // spinner.
                        doctorViewModel.setSelectedReligion(options.get(pos));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        // Nothing to do here
                    }
                });
    }

    /* ****************************************************************** *
     *
     * Validation rules
     *
     * ****************************************************************** */

    /**
     * Is form valid boolean.
     *
     * @return the boolean
     */
    private boolean isFormValid() {
        // Checks run in a fixed order. The first failing check shows its own warning and returns
        // false, so the user sees one problem at a time.
        final String doctorName = CompareUtils.nullToEmpty(doctorViewModel.getDoctorName().getValue());
        final String prefix =
                CompareUtils.nullToEmpty(getResources().getString(R.string.doctor_name_prefix));
        // The name must be non-blank and more than the name prefix alone, so the default prefix
        // that setDefaultName inserts has to be followed by a name before saving.
        if (CompareUtils.isBlank(doctorName)
                || doctorName.trim().equalsIgnoreCase(prefix.trim())) {
            DialogUtils.showWarningDialog(this.context, R.string.doctor_name_select_warning);
            return false;
        }
        // A code is required only when the view model has no territories; with territories
        // present, a blank code passes.
        if ((CompareUtils.isNull(doctorViewModel.getTerritories())) && CompareUtils.isBlank(doctorViewModel.getCode().getValue())) {
            DialogUtils.showWarningDialog(this.context, R.string.code_select_warning);
            return false;
        }
        // When a field is configured as required, a list holding only deleted or null items fails
        // the same way as an empty one.
        if (CompareUtils.isChecked(doctorViewModel.isDegreeRequired())) {
            if ((CompareUtils.isEmpty(doctorViewModel.getDegreeList().getValue()))
                    || (!hasActiveItem(doctorViewModel.getDegreeList().getValue()))) {
                DialogUtils.showWarningDialog(this.context, R.string.degree_select_warning);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isDesignationRequired())) {
            if ((CompareUtils.isEmpty(doctorViewModel.getDesignationList().getValue()))
                    || (!hasActiveItem(doctorViewModel.getDesignationList().getValue()))) {
                DialogUtils.showWarningDialog(this.context, R.string.designation_select_warning);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isSpecialityRequired())) {
            if ((CompareUtils.isEmpty(doctorViewModel.getSpecialityList().getValue()))
                    || (!hasActiveItem(doctorViewModel.getSpecialityList().getValue()))) {
                DialogUtils.showWarningDialog(this.context, R.string.speciality_select_warning);
                return false;
            }
        }

        int brandCount = doctorViewModel.getBrandCount();

        // Brands are checked only when the form has at least one brand slot, whatever the required
        // flag says.
        if(brandCount >0){
            if (CompareUtils.isChecked(doctorViewModel.isProductBrandRequired())) {
                if ((CompareUtils.isEmpty(doctorViewModel.getSelectedBrandItems()))
                        || (!hasActiveItem(doctorViewModel.getSelectedBrandItems()))) {
                    DialogUtils.showWarningDialog(this.context, R.string.product_brand_select_warning);
                    return false;
                }
            }
        }

        // Counts only chambers that are non-null and not flagged deleted, so chambers deleted in
        // edit mode do not satisfy the requirement.
        int chamberCount = countActiveChambers(chamberViewModel.getChambers().getValue());
        if (CompareUtils.isChecked(doctorViewModel.isChamberRequired())) {
            if (chamberCount == 0) {
                DialogUtils.showWarningDialog(this.context, R.string.chamber_create_warning);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isInstituteRequired())) {
            if (CompareUtils.sizeOf(doctorViewModel.getInstituteList().getValue()) == 0
                    || !hasActiveItem(doctorViewModel.getInstituteList().getValue())) {
                DialogUtils.showWarningDialog(this.context, R.string.doctor_institute_warning);
                return false;
            }
        }
        int instituteCount = countActiveItems(doctorViewModel.getInstituteList().getValue());
        // Satisfied by at least one active chamber or one active institute; for example, zero
        // chambers and one institute passes.
        if (CompareUtils.isChecked(doctorViewModel.isChamberOrInstituteRequired())) {
            if (chamberCount == 0 && instituteCount == 0) {
                DialogUtils.showWarningDialog(this.context, R.string.doctor_chamber_institute_warning);
                return false;
            }
        }

        // In new-doctor mode with chambers required, the location filled in by the location
        // callback must be present before the form can be saved.
        if (doctorViewModel.getMode() == 0
                && CompareUtils.isChecked(doctorViewModel.isChamberRequired())
                && CompareUtils.isLocationEmpty(
                doctorViewModel.getLatitude(), doctorViewModel.getLongitude())) {
            DialogUtils.showWarningDialog(this.context, R.string.location_validation);
            return false;
        }
        // Checking doctor contacts
        try {
            // A required contact type fails when the value at the same index in the contacts list
            // is blank. If that list is missing or shorter, the exception is printed and this
            // check passes.
            List<ContactRow> contactTypes = doctorViewModel.getContactTypeList().getValue();
            if (CompareUtils.isNotEmpty(contactTypes)) {
                for (int i = 0; i < contactTypes.size(); i++) {
                    ContactRow contactType = contactTypes.get(i);
                    if (contactType == null) {
                        continue;
                    }
                    if (CompareUtils.isChecked(contactType.getRequired())
                            && CompareUtils.isChecked(CompareUtils.isBlank(doctorViewModel.getContacts().get(i)))) {
                        DialogUtils.showErrorDialog(
                                this.context,
                                String.format(
                                        Locale.US,
                                        getResources().getString(R.string.doctor_contact_fill_warning_tv),
                                        contactType.getName()));
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // At least one market must be active; with the single-market option on, more than one
        // active market is also rejected.
        int marketCount = countActiveMarkets(doctorViewModel.getMarketList().getValue());
        if (marketCount == 0) {
            DialogUtils.showWarningDialog(this.context, R.string.market_select_warning);
            return false;
        }
        if (CompareUtils.isChecked(doctorViewModel.isSingleMarketAssignment())
                && marketCount > 1) {
            DialogUtils.showWarningDialog(this.context, R.string.single_market_select_warning);
            return false;
        }
        //
        // Sub segment validation
        //
        List<SubSegmentLink> segmentList = doctorViewModel.getSegmentList().getValue();
        List<Item> subSegments = doctorViewModel.getSubSegmentList().getValue();
        // There must be at least as many sub-segments as segments. For example, segments [S1, S2]
        // with sub-segments [x] fail here.
        if (CompareUtils.sizeOf(subSegments) < CompareUtils.sizeOf(segmentList)) {
            DialogUtils.showWarningDialog(this.context, R.string.validation_sub_segment);
            return false;
        }

        if (CompareUtils.isNotEmpty(segmentList)
                && CompareUtils.isNotEmpty(subSegments)) {
            // Sub-segments are matched to segments by index. A null sub-segment, or one without an
            // id, names its segment in the error; for example, [x(id 5), y(no id)] against [S1,
            // S2] reports S2.
            for (int i = 0; i < segmentList.size(); i++) {
                SubSegmentLink mapping = segmentList.get(i);
                String segmentName = (mapping == null) ? null : mapping.getName();
                Item subSegmentValue = subSegments.get(i);
                if (subSegmentValue == null || subSegmentValue.getId() == null) {
                    DialogUtils.showErrorDialog(
                            context,
                            DialogUtils.getFormattedString(
                                    context, R.string.validation_please_set_tv, segmentName));
                    return false;
                }
            }
        }

        //
        // Address validations
        //
        if (CompareUtils.isChecked(doctorViewModel.isDivisionRequired())) {
            if (CompareUtils.isBlank(doctorViewModel.getDivision().getValue())) {
                DialogUtils.showWarningDialog(this.context, R.string.validation_division);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isDistrictRequired())) {
            if (CompareUtils.isBlank(doctorViewModel.getDistrict().getValue())) {
                DialogUtils.showWarningDialog(this.context, R.string.validation_district);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isThanaRequired())) {
            if (CompareUtils.isBlank(doctorViewModel.getThana().getValue())) {
                DialogUtils.showWarningDialog(this.context, R.string.validation_thana);
                return false;
            }
        }
        if (CompareUtils.isChecked(doctorViewModel.isUnionRequired())) {
            if (CompareUtils.isBlank(doctorViewModel.getUnion().getValue())) {
                DialogUtils.showWarningDialog(this.context, R.string.validation_union);
                return false;
            }
        }

        // Checking images
        try {
            // A required image slot fails when the imageList item at the same index has a blank
            // path. A missing imageList throws, which is printed and lets this check pass.
            List<ImageSlot> imageTypeList = doctorViewModel.getImageTypes().getValue();
            if (CompareUtils.isNotEmpty(imageTypeList)) {
                for (int i = 0; i < imageTypeList.size(); i++) {
                    ImageSlot imageType = imageTypeList.get(i);
                    if (imageType == null) {
                        continue;
                    }
                    if (CompareUtils.isChecked(imageType.isRequired()
                            && CompareUtils.isBlank(imageList.get(i).getPath()))) {
                        DialogUtils.showErrorDialog(
                                this.context,
                                String.format(
                                        Locale.US,
                                        getResources().getString(R.string.doctor_image_select_warning_tv),
                                        imageType.getName()));
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    private void onSubmitClick(View view) {
        submitDoctor();
    }

    private void showSubSegmentSelector() {
        // Replaces the segment child fragment with a fresh one seeded from the current sub-segment
        // list. Its two callbacks write the picked segment links and sub-segments back into the
        // view model.
        SubSegmentDialog fragment =
                SubSegmentDialog.newInstance(true, false, doctorViewModel.getSubSegmentList().getValue(), false);
        fragment.setListener(
                new SubSegmentDialog.Listener() {
                    @Override
                    public void onSegmentsPicked(List<SubSegmentLink> segmentList) {
                        doctorViewModel.setSegmentLinks(segmentList);
                    }

                    @Override
                    public void onSubSegmentsPicked(List<Item> subSegments) {
                        doctorViewModel.setSubSegmentList(subSegments);
                    }
                });
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.segment_sub_segment_fragment_container, fragment);
        transaction.commit();
    }

    private void onDiscardClick(View view) {
        discardDraft();
    }

    private void showSpecialities(List<OptionItem> list) {
        renderLabels(list, binding.specialityLayout.itemContainer);
    }

    /**
     * The index is the chamber's position in the full shared list, including deleted entries,
     * which the edit screen receives through the chamber model.
     */
    private void onChamberClick(ChamberDTO chamber, int index, View view) {
        ChamberInfo chamberInfo = ChamberMapper.toChamberInfo(chamber);
        openChamberEdit(chamberInfo, index);
    }

    private void showSubSpecializations(List<OptionItem> list) {
        renderLabels(list, binding.subSpecialityLayout.itemContainer);
    }

    private void onChamberDeleteClick(int index, String chamberName, View view) {
        confirmChamberDelete(index, chamberName);
    }

    private void onProfileCameraClick(View view) {
        // Uses the view model's selected position as the slot, which imageCallback treats as the
        // profile image.
        int position = doctorViewModel.getSelectedPosition();
        launchCamera(position);
    }

    private void onProfileGalleryClick(View view) {
        int position = doctorViewModel.getSelectedPosition();
        launchGallery(position);
    }

    private void onImageCameraClick(int position, View view) {
        launchCamera(position);
    }

    private void onImageGalleryClick(int position, View view) {
        launchGallery(position);
    }

    private void onBrandClick(int index, BrandItemBinding brandBinding, View view) {
        openBrandPicker(index, brandBinding);
    }

    /**
     * The purpose argument is ignored by all of these pick handlers; each replaces the whole list
     * in the view model.
     */
    private void onDegreesPicked(List<OptionItem> options, int purpose) {
        doctorViewModel.setDegreeList(options);
    }

    private void onDesignationsPicked(List<OptionItem> options, int purpose) {
        doctorViewModel.setDesignationList(options);
    }

    private void onInstitutesPicked(List<OptionItem> options, int purpose) {
        doctorViewModel.setInstituteList(options);
    }

    /**
     * Only the first picked option is used, even though the brand dialog allows more than one
     * choice.
     */
    private void onBrandPicked(
            int index, BrandItemBinding itemBinding, List<OptionItem> options, int purpose) {
        if (CompareUtils.isNotEmpty(options)) {
            OptionItem selectedBrand = options.get(0);
            if(selectedBrand != null) {
                // Replacing a brand flags the previous choice as deleted and keeps it in
                // replacedBrands. Its removal is then sent along with the new choice.
                if(doctorViewModel.getSelectedBrandMap().get(index) != null) {
                    // For example, if slot 1 held A and the user picks B, A is flagged deleted,
                    // added to replacedBrands and handed on, and slot 1 then holds B.
                    OptionItem selectedOption = doctorViewModel.getSelectedBrandMap().get(index);
                    if (selectedOption != null) {
                        selectedOption.setDeleted(Boolean.TRUE);
                    }
                    replacedBrands.add(selectedOption);
                    doctorViewModel.setSelectedBrandList(replacedBrands);
                }
                doctorViewModel.putSelectedBrand(index,selectedBrand);
                itemBinding.brandName.setText(selectedBrand.getName());
            }
        }
    }

    private void onSpecialitiesPicked(List<OptionItem> options, int purpose) {
        doctorViewModel.setSpecialityList(options);
    }

    private void openDegreePicker() {
        // Opens a single-choice dialog tagged "degree", with the current degree list passed as its
        // selections.
        List<OptionItem> options = DegreeMapper.toOptionItems(doctorViewModel.getDegreeChoices().getValue());
        List<OptionItem> selections = doctorViewModel.getDegreeList().getValue();

        showSelectionDialog("degree", options, selections, this::onDegreesPicked);
    }

    private void onSubSpecialitiesPicked(List<OptionItem> options, int purpose) {
        doctorViewModel.setSubSpecialityList(options);
    }

    /**
     * Designations open as multiple choice with no preselection, while buildDoctorDto sends only
     * the first designation in the list.
     */
    private void openDesignationPicker() {
        boolean isMultipleChoice = true;

        List<OptionItem> optionItems = DesignationMapper.toOptionItems(doctorViewModel.getDesignationChoices().getValue());

        showConfigurableDialog(
                "doctor_designation",
                isMultipleChoice,
                optionItems,
                null,
                this::onDesignationsPicked);
    }

    private void onChambersLoaded(List<ChamberInfo> chamberInfos) {
        // Reads the doctor's chambers from the view model, not from the argument, converts them
        // and puts them into the shared chamber model. The count is set only when the list is
        // non-empty.
        List<ChamberDTO> chambers = ChamberMapper.toChamberDtoList(doctorViewModel.getDoctorChambers().getValue());
        chamberViewModel.setChambers(chambers);

        if (CompareUtils.isNotEmpty(chambers)) {
            doctorViewModel.setChamberCount(chambers.size());
        }
        renderChambers();
    }

    private void openInstitutePicker() {
        List<OptionItem> options = InstituteMapper.toOptionItems(doctorViewModel.getInstitutes().getValue());
        List<OptionItem> selections = doctorViewModel.getInstituteList().getValue();

        showSelectionDialog("institute", options, selections, this::onInstitutesPicked);
    }

    private void onChambersChanged(List<ChamberDTO> chambers) {
        if (chambers == null) {
            return;
        }
        // New and draft modes count every entry, since removeChamber takes entries out of the
        // list. Edit mode keeps deleted entries flagged, so it counts the active ones; for
        // example, [A, B(deleted)] gives 1.
        if (doctorViewModel.getMode() == 0 || doctorViewModel.getMode() == 2) {
            doctorViewModel.setChamberCount(chambers.size());
        } else if (doctorViewModel.getMode() == 1) {
            int chamberCount = 0;
            for (ChamberDTO chamber : chambers) {
                if (CompareUtils.isChecked(chamber.getDeleted())) {
                    continue;
                }
                chamberCount++;
            }
            doctorViewModel.setChamberCount(chamberCount);
        }
        renderChambers();
    }

    private void openBrandPicker(int index, BrandItemBinding itemBinding) {
        // The choices exclude brands already selected, and the preselected brands are passed as
        // the dialog's selections.
        showMultiSelectionDialog(
                "product_brand",
                getAvailableBrands(),
                doctorViewModel.getPreselectedBrands(),
                (selections, purpose) -> onBrandPicked(index, itemBinding, selections, purpose));
    }

    private void onReadyFlagChanged(Boolean ready) {
        // The ready flag is reset after redrawing, so the same signal does not redraw again when
        // the observer next delivers it.
        if (ready) {
            renderChambers();
            draftViewModel.setReadyFlag(Boolean.FALSE);
        }
    }

    private void openSpecialityPicker() {
        // Speciality and sub-speciality dialogs share one setting that decides between single and
        // multiple choice.
        boolean isMultipleChoice = doctorViewModel.isMultipleSpecialitySelection();
        List<OptionItem> options = SpecialityMapper.toOptionItems(doctorViewModel.getSpecialityChoices().getValue());
        List<OptionItem> selections = doctorViewModel.getSpecialityList().getValue();

        showConfigurableDialog("speciality", isMultipleChoice, options, selections, this::onSpecialitiesPicked);
    }

    private void openSubSpecialityPicker() {
        boolean isMultipleChoice = doctorViewModel.isMultipleSpecialitySelection();
        List<OptionItem> options = SubSpecialityMapper.toOptionItems(doctorViewModel.getSubSpecialityChoices().getValue());
        List<OptionItem> selections = doctorViewModel.getSubSpecialityList().getValue();

        showConfigurableDialog(
                "sub_speciality", isMultipleChoice, options, selections, this::onSubSpecialitiesPicked);
    }

    private void onDoctorImagesLoaded(List<DoctorImageDTO> doctorImages) {
        // Images are placed into imageList before the slots are redrawn, so loaded pictures appear
        // at once.
        applyDoctorImages(doctorImages);
        renderImages(doctorViewModel.getImageTypes().getValue());
    }

    private void onImageListChanged(List<ImageSlot> imageTypeList) {
        // A new image type list replaces imageList with blank items, dropping any images it held,
        // and creates a new picker before the slots are drawn.
        initImages();
        renderImages(imageTypeList);
    }

    private void observeDoctorChambers(LiveData<List<ChamberInfo>> chamberList) {
        chamberList.observe(getViewLifecycleOwner(), this::onChambersLoaded);
    }

    private void observeChamberList(LiveData<List<ChamberDTO>> chambers) {
        chambers.observe(getViewLifecycleOwner(), this::onChambersChanged);
    }

    private void observeContactTypes(LiveData<List<ContactRow>> contactTypes) {
        contactTypes.observe(getViewLifecycleOwner(), this::renderContacts);
    }

    private void onMarketsChanged(List<Organizer> options) {
        // Stores the new market selections and rebuilds the market child fragment from them.
        doctorViewModel.setMarketSelections(options);
        openMarketSelector();
    }

    private void onProfileImageChanged(ImageItem image) {
        renderProfileImage(image);
    }

    /**
     * Restore draft.
     */
    private void restoreDraft() {
        // Reads the form state that saveDraft stored in preferences before a camera or gallery
        // launch, so a fragment recreated meanwhile gets its entries back. A null string means
        // nothing was stored.
        String json = DoctorDraftPrefs.load(context);
        if (json == null) {
            return;
        }
        DoctorDraft draft = new Gson().fromJson(json, DoctorDraft.class);
        doctorViewModel.applyDraft(draft);
    }

    private void observeReadyFlag(LiveData<Boolean> readyFlag) {
        readyFlag.observe(getViewLifecycleOwner(), this::onReadyFlagChanged);
    }

    /**
     * Clear draft.
     */
    private void clearDraft() {
        // Deletes the database draft whose id is held in the view model; called after discard and
        // after a successful create or update.
        DraftRepository repository =
                DraftRepository.getInstance((((DalveNoApplication) requireActivity().getApplication()).getDatabase()));
        repository.deleteDraft(doctorViewModel.getDraftId().getValue());
    }

    private void onDoctorSubSegmentsLoaded(List<DoctorSubSegmentDTO> doctorSubSegments) {
        // The view model is updated first, then the segment child fragment is rebuilt so it
        // reflects the loaded sub-segments.
        doctorViewModel.setDoctorSubSegments(doctorSubSegments);
        showSubSegmentSelector();
    }

    /**
     * Builds the payload from the view model for a save, a submit or a preferences draft. For each
     * link list, the link row id (mapping id) and deleted flag go on the outer DTO, and the
     * entity's id and name go on the inner one. Null options are skipped, and an empty list leaves
     * that field unset.
     */
    private DoctorDTO buildDoctorDto() {
        DoctorDTO dto = new DoctorDTO();
        // Set guid
        dto.setGuid(guid);
        dto.setId(doctorViewModel.getSelectedDoctorId().getValue());
        dto.setName(CompareUtils.nullToEmpty(doctorViewModel.getDoctorName().getValue()));
        dto.setCode(CompareUtils.nullToEmpty(doctorViewModel.getCode().getValue()));
        dto.setAddress(CompareUtils.nullToEmpty(doctorViewModel.getDoctorAddress().getValue()));
        List<OptionItem> degreeList = doctorViewModel.getDegreeList().getValue();
        if (CompareUtils.isNotEmpty(degreeList)) {
            List<DoctorDegreeDTO> doctorDegreeList = new ArrayList<>();
            for (OptionItem degreeOption : degreeList) {
                if (degreeOption == null) {
                    continue;
                }
                AcademicDegreeDTO academicDegreeDTO = new AcademicDegreeDTO();
                academicDegreeDTO.setId(degreeOption.getId());
                academicDegreeDTO.setName(degreeOption.getName());
                DoctorDegreeDTO degreeDTO = new DoctorDegreeDTO();
                degreeDTO.setId(degreeOption.getMappingId());
                degreeDTO.setDeleted(degreeOption.getDeleted());
                degreeDTO.setDegree(academicDegreeDTO);
                doctorDegreeList.add(degreeDTO);
            }
            dto.setDoctorDegreeList(doctorDegreeList);
        }
        List<OptionItem> designationList = doctorViewModel.getDesignationList().getValue();
        if (CompareUtils.isNotEmpty(designationList)) {
            // Only the first designation is sent, whatever the number selected.
            dto.setDoctorDesignation(DesignationMapper.toDoctorDesignation(
                    DesignationMapper.toDesignation(designationList.get(0))));
        }
        List<OptionItem> specialityList = doctorViewModel.getSpecialityList().getValue();
        if (CompareUtils.isNotEmpty(specialityList)) {
            List<DoctorSpecialityDTO> doctorSpecialityList = new ArrayList<>();
            for (OptionItem specialityOption : specialityList) {
                if (specialityOption == null) {
                    continue;
                }
                SpecialityDTO specialityDTO = new SpecialityDTO();
                specialityDTO.setId(specialityOption.getId());
                specialityDTO.setName(specialityOption.getName());
                DoctorSpecialityDTO doctorSpeciality = new DoctorSpecialityDTO();
                doctorSpeciality.setId(specialityOption.getMappingId());
                doctorSpeciality.setDeleted(specialityOption.getDeleted());
                doctorSpeciality.setSpeciality(specialityDTO);
                doctorSpecialityList.add(doctorSpeciality);
            }
            dto.setDoctorSpecialityList(doctorSpecialityList);
        }

        List<OptionItem> subSpecialityList = doctorViewModel.getSubSpecialityList().getValue();
        if (CompareUtils.isNotEmpty(subSpecialityList)) {
            List<DoctorSubSpecialityDTO> doctorSubSpecialityList = new ArrayList<>();
            for (OptionItem subSpecialityOption : subSpecialityList) {
                if (subSpecialityOption == null) {
                    continue;
                }
                SubSpecialityDTO subSpecialityDTO = new SubSpecialityDTO();
                subSpecialityDTO.setId(subSpecialityOption.getId());
                subSpecialityDTO.setName(subSpecialityOption.getName());
                DoctorSubSpecialityDTO doctorSubSpeciality = new DoctorSubSpecialityDTO();
                doctorSubSpeciality.setId(subSpecialityOption.getMappingId());
                doctorSubSpeciality.setDeleted(subSpecialityOption.getDeleted());
                doctorSubSpeciality.setSubSpeciality(subSpecialityDTO);
                doctorSubSpecialityList.add(doctorSubSpeciality);
            }
            dto.setDoctorSubSpecialityList(doctorSubSpecialityList);
        }

        // In edit mode the view model's brand list is appended to the selected items; addAll works
        // on the list that getSelectedBrandItems returned.
        List<OptionItem> options = doctorViewModel.getSelectedBrandItems();
        if (doctorViewModel.getMode() == 1 && CompareUtils.isNotEmpty(doctorViewModel.getBrandList())) {
            options.addAll(doctorViewModel.getBrandList());
        }
        if (CompareUtils.isNotEmpty(options)) {
            List<DoctorBrandDTO> doctorBrandList = new ArrayList<>();
            // The priority counts only the non-null brands in order; for example, [A, null, B]
            // gives A priority 1 and B priority 2.
            int priority = 1;
            for (OptionItem option : options) {
                if (option == null) {
                    continue;
                }
                ProductBrandDTO brand = new ProductBrandDTO();
                brand.setId(option.getId());
                brand.setName(option.getName());

                DoctorBrandDTO doctorBrand = new DoctorBrandDTO();
                doctorBrand.setId(option.getMappingId());
                doctorBrand.setDeleted(option.getDeleted());
                doctorBrand.setProductBrand(brand);
                doctorBrand.setPriority(priority);
                doctorBrandList.add(doctorBrand);
                priority++;
            }
            dto.setDoctorBrandList(doctorBrandList);
        }

        List<Item> subSegmentItems = doctorViewModel.getSubSegmentList().getValue();
        // Existing sub-segment links are keyed by sub-segment id. Each id still selected is
        // removed from the map, and what is left is sent back as deleted. For example, existing
        // {5, 7} and current [5, 9] send 5, 9 and a deleted 7.
        Map<Long, DoctorSubSegmentDTO> doctorSubSegmentHashMap = new HashMap<>();
        if (subSegmentItems != null) {
            List<DoctorSubSegmentDTO> doctorSegmentList = new ArrayList<>();
            List<DoctorSubSegmentDTO> doctorSubSegments =
                    doctorViewModel.getDoctorSubSegments().getValue();
            if (doctorSubSegments != null) {
                for (DoctorSubSegmentDTO doctorSubSegmentDTO : doctorSubSegments) {
                    if (doctorSubSegmentDTO == null || doctorSubSegmentDTO.getSubSegment() == null) {
                        continue;
                    }
                    doctorSubSegmentHashMap.put(doctorSubSegmentDTO.getSubSegment().getId(), doctorSubSegmentDTO);
                }
            }
            for (Item item : subSegmentItems) {
                if (item == null) {
                    continue;
                }
                DoctorSubSegmentDTO doctorSubSegmentDTO = doctorSubSegmentHashMap.get(item.getId());
                if(doctorSubSegmentDTO != null) {
                    doctorSubSegmentHashMap.remove(item.getId());
                }
                // Current selections are sent as new DTOs built from the item, with the item's own
                // mapping id and deleted flag, not the stored link object.
                DoctorSubSegmentDTO docSubSegmentDTO = new DoctorSubSegmentDTO();
                docSubSegmentDTO.setId(item.getMappingId());
                docSubSegmentDTO.setDeleted(item.getDeleted());
                docSubSegmentDTO.setSubSegment(SegmentMapper.toSubSegment(item));
                doctorSegmentList.add(docSubSegmentDTO);

            }
            // Sub segments no longer selected are sent as deleted
            if (!doctorSubSegmentHashMap.keySet().isEmpty()) {
                for (Long subSegmentId : doctorSubSegmentHashMap.keySet()) {
                    DoctorSubSegmentDTO doctorSubSegmentDTO = doctorSubSegmentHashMap.get(subSegmentId);
                    if (doctorSubSegmentDTO == null) {
                        continue;
                    }
                    doctorSubSegmentDTO.setDeleted(Boolean.TRUE);
                    doctorSegmentList.add(doctorSubSegmentDTO);
                }
            }


            dto.setDoctorSubSegmentList(doctorSegmentList);
        }

        List<OptionItem> instituteList = doctorViewModel.getInstituteList().getValue();
        if (CompareUtils.isNotEmpty(instituteList)) {
            List<InstituteDoctorDTO> doctorInstituteList = new ArrayList<>();
            for (OptionItem instituteOption : instituteList) {
                if (instituteOption == null) {
                    continue;
                }
                InstituteDTO instituteDTO = new InstituteDTO();
                instituteDTO.setId(instituteOption.getId());
                instituteDTO.setName(instituteOption.getName());
                InstituteDoctorDTO doctorInstitute = new InstituteDoctorDTO();
                doctorInstitute.setId(instituteOption.getMappingId());
                doctorInstitute.setDeleted(instituteOption.getDeleted());
                doctorInstitute.setInstitute(instituteDTO);
                doctorInstituteList.add(doctorInstitute);
            }
            dto.setDoctorInstituteList(doctorInstituteList);
        }
        // The shared chamber list is sent as it stands, including chambers flagged deleted in edit
        // mode.
        dto.setChamberList(chamberViewModel.getChambers().getValue());
        // Set doctor contact list
        try {
            if (doctorViewModel.getContacts() != null && doctorViewModel.getContactTypeList().getValue() != null) {
                List<DoctorContactDTO> doctorContactList = new ArrayList<>();
                List<ContactRow> contactRows = doctorViewModel.getContactTypeList().getValue();
                // Contacts are paired with contact types by index, and only values with text are
                // sent.
                for (int i = 0; i < doctorViewModel.getContacts().size(); i++) {
                    String contactValue = doctorViewModel.getContacts().get(i);
                    if (CompareUtils.hasText(contactValue)) {
                        DoctorContactDTO contactDTO = new DoctorContactDTO();
                        // In edit mode the id of the stored contact of the same type is copied, so
                        // the payload refers to the existing contact row.
                        if (doctorViewModel.getMode() == 1) {
                            ContactRow row = contactRows.get(i);
                            if (row != null) {
                                DoctorContactDTO mappingDto =
                                        doctorViewModel.getContactDtoById().get(row.getId());
                                if (mappingDto != null) {
                                    contactDTO.setId(mappingDto.getId());
                                }
                            }
                        }
                        contactDTO.setContact(contactValue);
                        contactDTO.setContactType(ContactTypeMapper.toContactType(contactRows.get(i)));
                        contactDTO.setContact(CompareUtils.nullToEmpty(contactValue));
                        doctorContactList.add(contactDTO);
                    }
                    dto.setDoctorContactList(doctorContactList);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        List<DoctorMarketDTO> doctorMarketList = new ArrayList<>();
        List<Venue> marketList = doctorViewModel.getMarketList().getValue();
        if (CompareUtils.isNotEmpty(marketList)) {
            // The index advances for null markets too, so categories and prescription counts,
            // which are looked up by index, stay lined up with the market list. For example, in
            // [M0, null, M2], M2 reads index 2.
            int index = 0;
            for (Venue venue : marketList) {
                if (venue == null) {
                    index++;
                    continue;
                }
                DoctorMarketDTO doctorMarket = new DoctorMarketDTO();
                doctorMarket.setId(venue.getMappingId());
                doctorMarket.setDeleted(venue.getDeleted());
                doctorMarket.setMarket(VenueMapper.toMarket(venue));
                doctorMarket.setCategory(CategoryMapper.toCategory(doctorViewModel.getMarketCategories().get(index)));
                if(doctorViewModel.getPrescriptionCounts() != null){
                    doctorMarket.setAveragePrescriptionCount(doctorViewModel.getPrescriptionCounts().get(index));
                }
                doctorMarketList.add(doctorMarket);
                index++;
            }
        }
        // The market list is always set, and is empty when there are no markets.
        dto.setDoctorMarketList(doctorMarketList);


        dto.setDivision(CompareUtils.nullToEmpty(doctorViewModel.getDivision().getValue()));
        dto.setDistrict(CompareUtils.nullToEmpty(doctorViewModel.getDistrict().getValue()));
        dto.setThana(CompareUtils.nullToEmpty(doctorViewModel.getThana().getValue()));
        dto.setUnion(CompareUtils.nullToEmpty(doctorViewModel.getUnion().getValue()));
        dto.setRemarks(CompareUtils.nullToEmpty(doctorViewModel.getRemarks().getValue()));
        Religion religion = doctorViewModel.getSelectedReligion().getValue();
        if (religion != null) {
            // Religion and marital status are sent by name, not by the display name shown in the
            // spinners.
            dto.setReligion(religion.getName());
        }
        MaritalStatus maritalStatus = doctorViewModel.getSelectedMaritalStatus().getValue();
        if (maritalStatus != null) {
            dto.setMaritalStatus(maritalStatus.getName());
        }
        dto.setHobby(CompareUtils.nullToEmpty(doctorViewModel.getHobby().getValue()));
        // Parsed from the text field; a value that does not parse is sent as null, not as zero.
        dto.setYearlyBusinessCapacity(CompareUtils.parseDoubleOrNull(doctorViewModel.getYearlyBusinessCapacity().getValue()));
        // Set image list
        List<ImageSlot> imageTypeList = doctorViewModel.getImageTypes().getValue();
        List<DoctorImageDTO> imageDTOList = new ArrayList<>();
        if (CompareUtils.isNotEmpty(imageTypeList)) {
            for (int i = 0; i < imageTypeList.size(); i++) {
                ImageSlot imageType = imageTypeList.get(i);
                if (imageType == null) {
                    continue;
                }
                ImageItem imageItem = imageList.get(i);
                if ((imageItem != null) && CompareUtils.isNotBlank(imageItem.getPath())) {
                    DoctorImageDTO imageDTO = new DoctorImageDTO();
                    imageDTO.setId(imageItem.getId());
                    imageDTO.setImage(imageItem.getPath());
                    imageDTO.setImageType(ImageTypeMapper.toImageType(imageType));
                    imageDTOList.add(imageDTO);
                }
            }
            dto.setDoctorImageList(imageDTOList);
        }
        ImageItem profileImage = doctorViewModel.getProfileImage().getValue();
        if (profileImage != null) {
            // The profile image is sent as its path, which stays null if the item has none.
            dto.setImage(profileImage.getPath());
        }

        return dto;
    }

    private void observeFormState(LiveData<Contact> doctor) {
        doctor.observe(getViewLifecycleOwner(), doctorViewModel::bindDoctor);
    }

    /**
     * Count active markets.
     *
     * @param markets the markets
     * @return the int
     */
    private int countActiveMarkets(List<Venue> markets) {
        int count = 0;
        if (CompareUtils.isNotEmpty(markets)) {
            for (Venue market : markets) {
                // Markets are counted unless their deleted flag is true.
                if (market != null && !CompareUtils.isChecked(market.getDeleted())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A requested refresh redraws contacts and brands, then clears the flag so the same request is
     * not handled again.
     */
    private void onRefreshRequested(Boolean needRefresh) {
        if (CompareUtils.isChecked(needRefresh)) {
            renderContacts(doctorViewModel.getContactTypeList().getValue());
            renderBrands();
            doctorViewModel.setRefreshFlag(Boolean.FALSE);
        }
    }

    private void observeDesignationOptions(LiveData<List<DesignationItem>> designations) {
        designations.observe(getViewLifecycleOwner(), DoctorManageFragment::onDesignationChoicesLoaded);
    }

    private List<OptionItem> getAvailableBrands() {
        // Removes the currently selected brands from the choices; removeAll relies on OptionItem
        // equality to find them.
        List<OptionItem> options = BrandMapper.toOptionItems(doctorViewModel.getBrandChoices().getValue());
        final List<OptionItem> selected = doctorViewModel.getSelectedBrandItems();
        if (CompareUtils.isNotEmpty(selected)) {
            options.removeAll(selected);
        }
        return options;
    }

    private static void onBrandListLoaded(List<BrandOption> brandOptions) {
        // nothing to do here
    }

    private void observeImages(LiveData<List<DoctorImageDTO>> images) {
        images.observe(getViewLifecycleOwner(), this::onDoctorImagesLoaded);
    }

    /**
     * Counts chambers that are non-null and not flagged deleted; used both for the chamber
     * requirement and for the chamber-or-institute rule.
     */
    private int countActiveChambers(List<ChamberDTO> chambers) {
        int count = 0;
        if (CompareUtils.isNotEmpty(chambers)) {
            for (ChamberDTO chamber : chambers) {
                if (chamber != null && !CompareUtils.isChecked(chamber.getDeleted())) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void onSegmentListLoaded(List<SubSegmentLink> segments) {
        // Nothing to do here
    }

    private static void onSubSegmentListLoaded(List<Item> subSegments) {
        // Nothing to do here
    }

    private static void onDegreeChoicesLoaded(List<DegreeOption> degrees) {
        // Nothing to do here
    }

    private static void onDesignationChoicesLoaded(List<DesignationItem> designations) {
        // Nothing to do here
    }

    private static void onInstituteChoicesLoaded(List<InstituteOption> institutes) {
        // Nothing to do here
    }

    private static void onSpecialityListLoaded(List<SpecialityItem> specialityItems) {
        // Nothing to do here
    }

    private void observeImageList(LiveData<List<ImageSlot>> images) {
        images.observe(getViewLifecycleOwner(), this::onImageListChanged);
    }

    /**
     * Counts options that are non-null and not flagged deleted, so an institute list made only of
     * removed entries counts as zero.
     */
    private int countActiveItems(List<OptionItem> items) {
        int count = 0;
        if (CompareUtils.isNotEmpty(items)) {
            for (OptionItem item : items) {
                if (item != null && !CompareUtils.isChecked(item.getDeleted())) {
                    count++;
                }
            }
        }
        return count;
    }

    private void refreshMaritalStatus(MaritalStatus status) {
        // The new value is ignored; the spinner is rebuilt from the view model, which already
        // holds the selection.
        populateMaritalStatusSpinner();
    }

    private void observeMarketSelections(LiveData<List<Organizer>> options) {
        options.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    private static void onMarketListLoaded(List<Venue> marketList) {
        // nothing to do here
    }

    private void observeProfileImage(LiveData<ImageItem> profileImage) {
        profileImage.observe(getViewLifecycleOwner(), this::onProfileImageChanged);
    }

    private void onReligionChanged(Religion religion) {
        populateReligionSpinner();
    }

    private void discardDraft() {
        // The database draft is removed first, and then a success dialog is shown.
        clearDraft();
        DialogUtils.showSuccessDialog(
                context, binding.getRoot(), R.string.dialog_title_success, R.string.discard_successful);
    }

    private void onSpecialitiesLoaded(List<OptionItem> options) {
        // The labels are shown first, then the options are handed to the view model.
        showSpecialities(options);
        doctorViewModel.setSpecialities(options);
    }

    private void observeDraftId(LiveData<Long> draftId) {
        draftId.observe(getViewLifecycleOwner(), doctorViewModel::onDraftId);
    }

    private void saveDoctor() {
        // The preferences draft is cleared before validation, so it is gone even when validation
        // fails.
        DoctorDraftPrefs.save(context, null);
        if (!isFormValid()) {
            return;
        }
        // The draft keeps the current draft id and a null doctor id, with the whole DTO as its
        // JSON payload, and is stored in the database, not in preferences.
        DoctorDraft draft = new DoctorDraft();
        draft.setSelectedId(doctorViewModel.getDraftId().getValue());
        draft.setDoctorId(null);
        draft.setName(doctorViewModel.getDoctorName().getValue());
        Gson gson = new Gson();
        String json = gson.toJson(buildDoctorDto());
        draft.setPayload(json);
        DraftRepository repository =
                DraftRepository.getInstance((((DalveNoApplication) requireActivity().getApplication()).getDatabase()));
        repository.saveDraft(draft);
        DialogUtils.showSuccessDialog(
                context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    private void submitDoctor() {
        // Clears the preferences draft and validates. Edit mode then sends an update, and the
        // other modes send a create; both replies arrive in onResponse.
        DoctorDraftPrefs.save(context, null);
        if (isFormValid()) {
            if (doctorViewModel.getMode() == 1) {
                updateDoctor();
            } else {
                submitNewDoctor();
            }
        }
    }

    private void observeRefreshFlag(LiveData<Boolean> refresh) {
        refresh.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeDegreeChoices(LiveData<List<DegreeOption>> degrees) {
        degrees.observe(getViewLifecycleOwner(), DoctorManageFragment::onDegreeChoicesLoaded);
    }

    private void observeBrandOptions(LiveData<List<BrandOption>> brands) {
        brands.observe(getViewLifecycleOwner(), DoctorManageFragment::onBrandListLoaded);
    }

    private void observeInstituteOptions(LiveData<List<InstituteOption>> institutes) {
        institutes.observe(getViewLifecycleOwner(), DoctorManageFragment::onInstituteChoicesLoaded);
    }

    private void observeSegments(LiveData<List<SubSegmentLink>> segments) {
        segments.observe(getViewLifecycleOwner(), DoctorManageFragment::onSegmentListLoaded);
    }

    private void observeDoctorSubSegments(LiveData<List<DoctorSubSegmentDTO>> doctorSubSegments) {
        doctorSubSegments.observe(getViewLifecycleOwner(), this::onDoctorSubSegmentsLoaded);
    }

    /**
     * Read arguments.
     */
    private void readArguments() {
        // TYPE defaults to 0, new doctor. DOCTOR_ID holds the doctor id in mode 1 and the draft id
        // in mode 2. Both are read only before the first load, so a rebuilt view keeps the ids it
        // already has.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int mode = bundle.getInt("TYPE", 0);
            doctorViewModel.setMode(mode);
            if ((mode == 1) && !loaded) {
                if (bundle.containsKey("DOCTOR_ID")) {
                    Long doctorId = bundle.getLong("DOCTOR_ID");
                    doctorViewModel.setSelectedDoctorId(doctorId);
                }
            }
            if ((mode == 2) && !loaded) {
                if (bundle.containsKey("DOCTOR_ID")) {
                    Long draftId = bundle.getLong("DOCTOR_ID");
                    doctorViewModel.setDraftId(draftId);
                }
            }
        }
    }

    /**
     * The chamber screen gets TYPE 2 for new and draft doctors and TYPE 3 with the doctor id when
     * editing. The preferences draft is cleared before navigating.
     */
    private void openChamberCreate() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("DOCTOR_ADD", true);
        if (doctorViewModel.getMode() == 0 || doctorViewModel.getMode() == 2) {
            bundle.putInt("TYPE", 2);
        } else if (doctorViewModel.getMode() == 1) {
            bundle.putInt("TYPE", 3);
            if (doctorViewModel.getSelectedDoctorId().getValue() != null) {
                bundle.putLong("DOCTOR_ID", doctorViewModel.getSelectedDoctorId().getValue());
            }
        }
        DoctorDraftPrefs.clear(context, null);
        NavController controller =
                Navigation.findNavController(binding.getRoot());
        controller.navigate(R.id.dest_chamber_manage, bundle);
    }

    /**
     * Gets the stored contact values in the order of the contact rows.
     *
     * @param contactRows the contact rows
     * @return the contact values
     */
    private List<String> getContactValues(List<ContactRow> contactRows) {
        // Builds one value per contact row, the stored contact text looked up by the row's type id
        // or "" when there is none, so the values line up with the rows by index.
        List<String> values = new ArrayList<>();
        Map<Long, DoctorContactDTO> contactDtoMap  = doctorViewModel.getContactDtoById();
        if (contactRows == null) {
            return values;
        }
        for (ContactRow row : contactRows) {
            DoctorContactDTO contactDTO = contactDtoMap.get(row.getId());
            values.add((contactDTO == null) ? "" : contactDTO.getContact());
        }
        return values;
    }

    /**
     * Opens the chamber screen with TYPE 4 and the chamber itself. The position is stored in the
     * shared chamber model, since the bundle does not carry it.
     */
    private void openChamberEdit(ChamberInfo chamberInfo, final int index) {
        if (chamberInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 4);
        bundle.putSerializable("CHAMBER", chamberInfo);
        chamberViewModel.setPosition(index);

        NavController controller =
                Navigation.findNavController(binding.getRoot());
        controller.navigate(R.id.dest_chamber_manage, bundle);
    }

    private void observeDraft(LiveData<DoctorDraft> draft) {
        draft.observe(getViewLifecycleOwner(), doctorViewModel::applyDraft);
    }

    /**
     * Apply doctor images.
     *
     * @param doctorImageList the doctor image list
     */
    private void applyDoctorImages(List<DoctorImageDTO> doctorImageList) {
        // Server images with an id and a typed image type are recorded by type id. Then each image
        // type takes the matching image at its own position, decoded into a bitmap, with the raw
        // string kept as the path.
        if (doctorImageList == null) {
            return;
        }
        for (DoctorImageDTO image : doctorImageList) {
            if (image.getId() != null
                    && image.getImageType() != null
                    && image.getImageType().getId() != null) {
                imageDtoMap.put(image.getImageType().getId(), image);
            }
        }
        if (doctorViewModel.getImageTypes().getValue() == null) {
            return;
        }
        int position = 0;
        for (ImageSlot imageType : doctorViewModel.getImageTypes().getValue()) {
            if (imageList != null) {
                DoctorImageDTO dto = imageDtoMap.get(imageType.getId());
                if (dto != null) {
                    ImageItem item = new ImageItem();
                    item.setId(dto.getId());
                    String image = dto.getImage();
                    item.setBitmap(CompareUtils.decodeImage(image));
                    item.setPath(image);
                    imageList.set(position, item);
                }
            }
            // The position advances for every type, matched or not, so it stays equal to the slot
            // index that renderImages and buildDoctorDto use.
            position++;
        }

    }

    private void openChamberList() {
        Bundle bundle = new Bundle();
        // Opens the chamber list screen with the doctor-add flag set.
        bundle.putBoolean("DOCTOR_ADD", true);

        NavController controller = Navigation.findNavController(binding.getRoot());
        controller.navigate(R.id.dest_chamber_list, bundle);
    }

    private void initImages() {
        List<ImageSlot> imageTypeList = doctorViewModel.getImageTypes().getValue();
        if (imageTypeList != null) {
            // A fresh fixed-size list of blank items, one per image type. With no types the old
            // list is kept, but the picker below is replaced either way.
            imageList = Arrays.asList(new ImageItem[imageTypeList.size()]);
            for (int i = 0; i < imageList.size(); i++) {
                imageList.set(i, new ImageItem());
            }
        }
        imagePicker = new ImagePicker(this.context,this,imageCallback);
    }

    private void confirmChamberDelete(int chamberIndex, String chamberName){
        // Removal happens only when the confirm button in the dialog is pressed; the dialog shows
        // the chamber's name.
        DialogUtils.showConfirmDialog(context, chamberName,
                (dialog, which) -> onChamberDeleteConfirmed(chamberIndex, dialog, which));
    }

    private void onChamberDeleteConfirmed(int chamberIndex, DialogInterface dialogInterface, int which){
        removeChamber(chamberIndex);
    }

    private void launchCamera(int position) {
        // The form is saved to preferences before the camera opens, so restoreDraft can reapply it
        // if the fragment is recreated while the camera runs.
        saveDraft();
        imagePicker.setPosition(position);
        imagePicker.launchCamera();
    }

    /**
     * Unlike saveDoctor, this skips validation, keeps the doctor id and stores the JSON in
     * preferences, not in the database.
     */
    private void saveDraft(){
        DoctorDraft draft = new DoctorDraft();
        draft.setSelectedId(doctorViewModel.getDraftId().getValue());
        draft.setDoctorId(doctorViewModel.getSelectedDoctorId().getValue());
        draft.setName(doctorViewModel.getDoctorName().getValue());
        Gson gson = new Gson();
        String json = gson.toJson(buildDoctorDto());
        draft.setPayload(json);

        DoctorDraftPrefs.save(context, gson.toJson(draft));
    }

    private void launchGallery(int position) {
        saveDraft();
        imagePicker.setPosition(position);
        imagePicker.launchGallery();
    }

    /**
     * Load doctor.
     *
     * @param id the id
     */
    private void loadDoctor(Long id) {
        // Runs in the background with this fragment as listener; the reply comes back to
        // onResponse under DoctorLoadTask's tag.
        DoctorLoadTask task = new DoctorLoadTask(this.context,this);
        task.execute(id);
    }

    private void submitNewDoctor() {
        DoctorDTO dto = buildDoctorDto();
        DoctorCreateTask doctorCreateTask = new DoctorCreateTask(this.context, this);
        doctorCreateTask.execute(dto);
    }

    private void updateDoctor() {
        DoctorDTO dto = buildDoctorDto();
        DoctorUpdateTask doctorUpdateTask = new DoctorUpdateTask(this.context, this);
        doctorUpdateTask.execute(dto);
    }

    /**
     * Show configurable dialog.
     *
     * @param title            the dialog tag
     * @param isMultipleChoice the is multiple choice
     * @param options          the options
     * @param selections       the selections
     * @param callback         the callback
     */
    private void showConfigurableDialog(
            String title,
            boolean isMultipleChoice,
            List<OptionItem> options,
            List<OptionItem> selections,
            MultiSelectDialog.SelectionCallback callback) {
        // The dialog is shown under the given tag in the child fragment manager, with the current
        // selections passed in; picks come back through the callback.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MultiSelectDialog dialog = MultiSelectDialog.newInstance(
                options, selections, isMultipleChoice);
        dialog.show(transaction, title);
        dialog.setCallback(callback);
    }

    /**
     * Show single selection dialog.
     *
     * @param title      the dialog tag
     * @param options    the options
     * @param selections the selections
     * @param callback   the callback
     */
    private void showSelectionDialog(
            String title,
            List<OptionItem> options,
            List<OptionItem> selections,
            MultiSelectDialog.SelectionCallback callback) {
        // Single-choice form of showConfigurableDialog.
        showConfigurableDialog(
                title,
                false,
                options,
                selections,
                callback);
    }

    /**
     * Show multi selection dialog.
     *
     * @param title      the dialog tag
     * @param options    the options
     * @param selections the selections
     * @param callback   the callback
     */
    private void showMultiSelectionDialog(
            String title,
            List<OptionItem> options,
            List<OptionItem> selections,
            MultiSelectDialog.SelectionCallback callback) {
        // Multiple-choice form of showConfigurableDialog.
        showConfigurableDialog(
                title,
                true,
                options,
                selections,
                callback);
    }

    /*******************************************************
     * public methods
     ******************************************************/

    /**
     * Remove chamber at the specified position.
     *
     * @param position the position
     */
    public void removeChamber(int position) {
        // In edit mode the chamber is only flagged deleted, so it is sent as a deletion. In other
        // modes it is taken out of the list, and the list is set again to notify observers.
        List<ChamberDTO> chambers = chamberViewModel.getChambers().getValue();
        // chambers.get throws if position is outside the list.
        if (chambers != null && chambers.get(position) != null) {
            if (doctorViewModel.getMode() == 1) {
                chambers.get(position).setDeleted(Boolean.TRUE);
            } else {
                chambers.remove(position);
                chamberViewModel.setChambers(chambers);
            }
        }
        // The count is lowered by one only when it is above zero, so it does not go negative.
        Integer chamberCount = doctorViewModel.getChamberCount().getValue();
        if(chamberCount != null && chamberCount != 0){
            doctorViewModel.setChamberCount(chamberCount - 1);
        }
        // In edit mode the list is not set again, so this explicit redraw is what hides the
        // flagged chamber.
        renderChambers();
    }

    @Override
    public void onResponse(ServiceResponse serviceResponse) {
        // Replies are told apart by task tag: create and update go to the first branch, load to
        // the second, and any other tag is ignored.
        if (serviceResponse == null) {
            return;
        }
        if (CompareUtils.equalsValue(serviceResponse.getTag(), DoctorCreateTask.TASK_NAME)
                || CompareUtils.equalsValue(serviceResponse.getTag(), DoctorUpdateTask.TASK_NAME)) {
            try {
                Object data = serviceResponse.getData();
                // An ApiError is turned into an exception, so the catch prints it and none of the
                // success steps below run; the draft is kept.
                if (data instanceof ApiError) {
                    throw new Exception();
                }
                // After a successful create or update, the draft is removed, the new contact is
                // published to the shared model, chambers are cleared, the submitted flag is set,
                // and the doctor is loaded again by the returned id.
                clearDraft();
                // The id is taken only when the reply is a Long, and is null otherwise.
                Long doctorId = (data instanceof Long) ? (Long) data : null;
                Contact contact = new Contact();
                contact.setDoctorId(doctorId);
                sharedViewModel.addContact(contact);
                chamberViewModel.clearChambers();
                doctorViewModel.setSubmitted(true);
                loadDoctor(doctorId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CompareUtils.equalsValue(serviceResponse.getTag(), DoctorLoadTask.TASK_NAME)) {
            try {

                Object data = serviceResponse.getData();
                // Only a DoctorDTO is accepted; an ApiError or any other reply type goes to the
                // catch.
                if (data instanceof ApiError) {
                    throw new Exception();
                } else if (data instanceof DoctorDTO) {
                    DoctorDTO doctorDTO = (DoctorDTO) data;
                    // Saving doctor to local database
                    DoctorRepository repository =
                            DoctorRepository.getInstance(
                                    (((DalveNoApplication) requireActivity().getApplication()).getDatabase()));
                    // The loaded doctor is stored in the local database through the app's
                    // repository.
                    repository.saveDoctor(doctorDTO);

                    // The success dialog appears only after a submit, not on the first load for editing.
                    if (doctorViewModel.isSubmitted()) {
                        DialogUtils.showSuccessDialog(
                                this.context,
                                binding.getRoot(),
                                R.string.dialog_title_success,
                                R.string.doctor_submit_successful);
                    }
                } else {
                    throw new Exception();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // If the load fails after a submit, the submit is still reported as successful,
                // with the sync-problem message instead.
                if (doctorViewModel.isSubmitted()) {
                    DialogUtils.showSuccessDialog(
                            this.context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.doctor_submit_successful_sync_problem);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result needs only RESULT_OK, since the picker already holds the target. A
        // gallery result also needs the returned intent.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && imagePicker != null) {
                imagePicker.onCameraResult();
            }
        }
        else if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            if (imagePicker != null && data != null) {
                imagePicker.onGalleryResult(data);
            }
        }
    }

    /* ****************************************************************** *
     *
     * Location
     *
     * ****************************************************************** */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates start only if fine or coarse location permission is already granted; otherwise
        // nothing is requested and the location stays empty.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // Results are ignored unless the mode is 0, so edit and draft modes never
                    // change the stored coordinates.
                    if (doctorViewModel.getMode() != 0) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) {
                            continue;
                        }
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // Fixes where latitude or longitude equals 0.0 are skipped. Later fixes in
                        // the same batch overwrite earlier ones, so the last usable fix is the one
                        // kept.
                        if (CompareUtils.isDifferent(latitude, 0.0)
                                && CompareUtils.isDifferent(longitude, 0.0)) {
                            doctorViewModel.setLatitude(latitude);
                            doctorViewModel.setLongitude(longitude);
                        }
                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Nothing to do here
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Nothing to do here
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup is tied to the fragment, not the view: updates are removed only if they were
        // started, and the client is disconnected only while connected.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }
}
