package doctor.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import util.CompareUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorContactDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorImageDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d3.Category;
import d3.Chamber;
import d3.Contact;
import d3.ContactSelection;
import d3.ContactType;
import d3.DetailDto;
import d3.Doctor;
import d3.DoctorResponse;
import d3.DoctorRole;
import d3.Item;
import d3.Organizer;
import d3.SubSpeciality;
import d3.Territory;
import d3.TerritoryItem;
import d3.UserPrefs;
import d3.Venue;

import f3.DoctorMapper;
import f3.RoleMapper;
import f3.SegmentMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.menu.PermissionUtil;
import app.menu.SettingUtil;

import p3.CategoryRepository;
import p3.ContactSelectionRepository;
import p3.ContactTypeRepository;
import p3.DoctorListRepository;
import p3.DoctorRepository;
import p3.DoctorResponseRepository;
import p3.DoctorRoleRepository;
import p3.DoctorSegmentRepository;
import p3.OrganizerRepository;
import p3.SubSpecialityRepository;
import p3.TerritoryItemRepository;
import p3.TerritoryRepository;

import app.lookup.District;
import app.lookup.Permission;
import app.lookup.Religion;
import app.lookup.SettingKey;

import y2.ChamberInfo;
import y2.SelectedBrand;

public class DoctorViewModel extends AndroidViewModel {

    private final MutableLiveData<Long> selectedDoctorId = new MutableLiveData<>();
    private final MediatorLiveData<Contact> doctorDetail = new MediatorLiveData<>();
    private final ObservableField<String> doctorName = new ObservableField<>();
    private final ObservableField<String> doctorTitle = new ObservableField<>();
    private final ObservableField<String> doctorAddress = new ObservableField<>();
    private final MutableLiveData<List<SelectedBrand>> specialityList = new MutableLiveData<>();

    private final MediatorLiveData<List<ContactSelection>> contactList = new MediatorLiveData<>();
    private final MutableLiveData<List<SelectedBrand>> brandList = new MutableLiveData<>();
    private final MutableLiveData<List<UserPrefs>> degreeChoices = new MutableLiveData<>();
    private final MutableLiveData<List<Item>> subSegmentList = new MutableLiveData<>();
    private MutableLiveData<List<DoctorSubSegmentDTO>> doctorSubSegments = new MutableLiveData<>();
    private MutableLiveData<List<Venue>> segmentLinks = new MutableLiveData<>();
    private MediatorLiveData<List<DetailDto>> doctorSegments = new MediatorLiveData<>();
    private MediatorLiveData<List<DoctorRole>> doctorRoles = new MediatorLiveData<>();

    private final MutableLiveData<Religion> selectedDivision = new MutableLiveData<>();
    private final MutableLiveData<District> selectedDistrict = new MutableLiveData<>();
    private MutableLiveData<Integer> brandCount = new MutableLiveData<>();

    private final ObservableField<String> prefix = new ObservableField<>();
    private final ObservableField<String> firstName = new ObservableField<>();
    private final ObservableField<String> lastName = new ObservableField<>();
    private final ObservableField<String> middleName = new ObservableField<>();
    private final ObservableField<String> doctorCode = new ObservableField<>();
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();

    private MutableLiveData<List<DoctorImageDTO>> doctorImages = new MutableLiveData<>();
    private List<Religion> categories = new ArrayList<>();
    private List<District> districts = new ArrayList<>();
    private final MutableLiveData<Long> subSegmentId = new MutableLiveData<>();
    private MediatorLiveData<DoctorResponse> doctorResponse = new MediatorLiveData<>();

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();

    private Map<Long, DoctorContactDTO> contactDtoById = new HashMap<>();

    private MutableLiveData<ChamberInfo> chamberInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> formLocked = new MutableLiveData<>();
    private int selectedPosition = -1;

    private List<Integer> selectedIds;
    private List<Chamber> chambers;

    private List<Long> contactIds;
    private Double latitude;
    private Double longitude;

    private List<String> contacts;
    private int mode = 0;

    private AppDatabase database;

    private boolean autoGenerateCode;
    private boolean degreeRequired;
    private boolean designationRequired;
    private boolean specialityRequired;
    private boolean subSpecialityVisible;
    private boolean productBrandRequired;
    private boolean brandHasPriority;
    private boolean chamberRequired;
    private boolean instituteRequired;
    private boolean chamberOrInstituteRequired;
    private boolean namePrefixEnabled;
    private boolean singleMarketAssignment;
    private boolean divisionRequired;
    private boolean districtRequired;
    private boolean thanaRequired;
    private boolean unionRequired;
    private boolean singleSpecialityRequired;
    private Integer maxBrandCount;
    private boolean doNotEditName;
    private boolean subSegmentsLoaded;

    private MutableLiveData<List<SelectedBrand>> degreeList;
    private LiveData<List<Organizer>> chamberList;
    private final LiveData<List<Doctor>> doctorList;
    private LiveData<List<SubSpeciality>> subSpecialities;
    private MutableLiveData<List<SelectedBrand>> brandDegreeList;
    private LiveData<List<Category>> brandChoices;
    private List<SelectedBrand> institutes;
    private LiveData<List<Territory>> territoryList;
    private MutableLiveData<List<SelectedBrand>> instituteList;
    private LiveData<List<ContactType>> contactTypeList;
    private LiveData<List<TerritoryItem>> territoryItems;

    private Map<Integer, SelectedBrand> selectedBrands = new HashMap<>();
    private List<SelectedBrand> selectedBrandList = new ArrayList<>();

    public DoctorViewModel(Application application) {
        super(application);
        this.database = ((DalveNoApplication) application).e();
        Context context = application.getApplicationContext();

        this.loadSubSpecialitySetting(context);
        this.loadSettings(context);

        this.chamberList = OrganizerRepository.getInstance(this.database).getAll();
        this.degreeList = new MutableLiveData<>();

        this.doctorList = DoctorListRepository.getInstance(this.database).getAll();

        this.subSpecialities = SubSpecialityRepository.getInstance(this.database).getAll();

        this.brandDegreeList = new MutableLiveData<>();
        this.brandChoices = CategoryRepository.getInstance(this.database).getAll();
        this.institutes = new ArrayList<>();
        this.territoryList = TerritoryRepository.getInstance(this.database).getAll();
        this.instituteList = new MutableLiveData<>();
        this.contactTypeList = ContactTypeRepository.getInstance(this.database).getAll();
        this.territoryItems = TerritoryItemRepository.getInstance(this.database).getAll();

        // Runs after the settings are loaded. With mode still at its default of 0, saving starts
        // enabled and the form starts unlocked.
        this.updateVisibility();
    }


    /**
     * Mode 0 and mode 2 enable saving, and mode 1 locks the form. Any other mode disables saving
     * without locking.
     */
    private void updateVisibility() {
        int mode = this.mode;
        this.setSaveEnabled(mode == 0 || mode == 2);
        this.formLocked.l(mode == 1);
    }

    /**
     * The settings are read once, when the view model is created. A setting changed later is not
     * seen until a new instance is made.
     */
    private void loadSettings(Context context) {
        this.autoGenerateCode = SettingUtil.getBoolean(context, SettingKey.AUTO_GENERATE_DOCTOR_CODE);
        this.degreeRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_DEGREE_REQUIRED);
        this.designationRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        this.specialityRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_SPECIALITY_REQUIRED);
        this.productBrandRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_PRODUCT_BRAND_REQUIRED);
        this.brandHasPriority = SettingUtil.getBoolean(context, SettingKey.DOCTOR_BRAND_HAS_PRIORITY);
        this.chamberRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_CHAMBER_REQUIRED);
        this.instituteRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_INSTITUTE_REQUIRED);
        this.chamberOrInstituteRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_CHAMBER_OR_INSTITUTE_REQUIRED);
        this.namePrefixEnabled = SettingUtil.getBoolean(context, SettingKey.ADD_DOCTOR_NAME_PREFIX);
        this.singleMarketAssignment = SettingUtil.getBoolean(context, SettingKey.DOCTOR_WILL_BE_ASSIGNED_IN_SINGLE_MARKET);
        this.divisionRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_DIVISION_REQUIRED);
        this.districtRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_DISTRICT_REQUIRED);
        this.thanaRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_THANA_REQUIRED);
        this.unionRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_UNION_REQUIRED);
        this.singleSpecialityRequired = SettingUtil.getBoolean(context, SettingKey.DOCTOR_WILL_HAVE_SINGLE_SPECIALITY);
        this.maxBrandCount = SettingUtil.getInteger(context, SettingKey.MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR);
        this.doNotEditName = SettingUtil.getBoolean(context, SettingKey.DO_NOT_EDIT_DOCTOR_NAME_FROM_MOBILE_APP);
    }

    /**
     * Sub-speciality visibility depends on the user's permission, not on a setting.
     */
    private void loadSubSpecialitySetting(Context context) {
        this.subSpecialityVisible = PermissionUtil.hasPermission(context, Permission.VIEW_SUB_SPECIALITY);
    }

    public void loadDoctorData(Long doctorId) {
        this.doctorDetail.p(DoctorRepository.getInstance(this.database).getById(doctorId), doctorDetail::l);
        this.doctorSegments.p(DoctorSegmentRepository.getInstance(this.database).getByDoctorId(doctorId), doctorSegments::l);
        this.doctorRoles.p(DoctorRoleRepository.getInstance(this.database).getByDoctorId(doctorId), doctorRoles::l);
    }

    public void updateContactSelection(List<SelectedBrand> brands) {
        ContactSelectionRepository repository = ContactSelectionRepository.getInstance(database);
        this.contactList.p(repository.getByBrands(brands), contactList::l);
    }

    public void loadDoctorResponse(Long doctorId) {
        this.doctorResponse.p(DoctorResponseRepository.getInstance(database).getByDoctorId(doctorId), doctorResponse::l);
    }

    // Builds one contact entry per contact type, using "" where the doctor has none of that type
    private List<String> mapContactsToTypes(List<DoctorContactDTO> contactDTOS) {
        List<ContactType> orgTypes = this.getContactTypeList().e();
        List<String> contacts = null;
        List<Long> contactIds = null;
        if (CompareUtils.isNotEmpty(orgTypes) && CompareUtils.isNotEmpty(contactDTOS)) {
            contacts = new ArrayList<>();
            contactIds = new ArrayList<>();
            boolean contactFilled = false;
            for (ContactType ot : orgTypes) {
                contactFilled = false;
                for (DoctorContactDTO contact : contactDTOS) {
                    // Contacts with no type are skipped. Type ids are compared with isEqual, which
                    // handles boxed Long values.
                    if (contact.getContactType() != null && CompareUtils.isEqual(contact.getContactType().getId(), ot.getId())) {
                        contacts.add(contact.getContact());
                        contactIds.add(contact.getId());
                        // contactDtoById is keyed by contact type id, not contact id. Entries are
                        // overwritten but never removed, so a type bound for an earlier doctor
                        // keeps its entry.
                        this.contactDtoById.put(ot.getId(), contact);
                        contactFilled = true;
                        break;
                    }
                }
                if (!contactFilled) contacts.add("");
            }
        }
        this.setContactIds(contactIds);
        return contacts;
    }

    /**
     * Each call reloads the full list and overwrites the cached field.
     */
    public List<District> getDistricts() {
        return districts = District.getAll();
    }

    public ObservableField<String> getPhone() {
        return this.phone;
    }

    public LiveData<ChamberInfo> getChamberInfo() {
        return this.chamberInfo;
    }

    public ObservableField<String> getDoctorName() {
        return this.doctorName;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }


    /**
     * Returns without touching any field when item is null, so every value bound from an earlier
     * doctor stays in place.
     */
    public void bindDoctor(Contact item) {
        if (item == null) return;
        this.doctorName.f(CompareUtils.toSafeString(item.getName()));
        this.doctorAddress.f(CompareUtils.toSafeString(item.getAddress()));
        Gson gson = new Gson();
        // The anonymous TypeToken subclasses keep the generic element types that erasure would
        // otherwise lose, so Gson builds lists of the named DTOs rather than of maps.
        Type degreeType = new TypeToken<ArrayList<DoctorDegreeDTO>>(){}.getType();
        Type specialityType = new TypeToken<ArrayList<DoctorSpecialityDTO>>(){}.getType();
        Type subSpecialityType = new TypeToken<ArrayList<DoctorSubSpecialityDTO>>(){}.getType();
        Type brandType = new TypeToken<ArrayList<DoctorBrandDTO>>(){}.getType();
        Type instituteType = new TypeToken<ArrayList<InstituteDoctorDTO>>(){}.getType();
        Type segmentType = new TypeToken<ArrayList<DoctorSubSegmentDTO>>(){}.getType();
        Type contactType = new TypeToken<ArrayList<DoctorContactDTO>>(){}.getType();
        Type imageType = new TypeToken<ArrayList<DoctorImageDTO>>(){}.getType();
        this.doctorTitle.f(CompareUtils.toSafeString(item.getTitle()));
        // Gson returns null for a null JSON string, so each mapper and setter below has to accept
        // a null list.
        this.setDegreeList(DoctorMapper.toDegreeList(gson.fromJson(item.getDegreeListJson(), degreeType)));
        // The speciality list is replaced only when the doctor has a speciality id; otherwise the
        // previously bound value stays.
        if (item.getSpecialityId() != null) {
            SelectedBrand degree = new SelectedBrand();
            degree.setId(item.getSpecialityId());
            degree.setName(item.getSpecialityName());
            this.setSpecialityList(Collections.singletonList(degree));
        }
        this.setSpecialityList2(DoctorMapper.toSpecialityList(gson.fromJson(item.getSpecialityListJson(), specialityType)));
        this.setSubSpecialityList(DoctorMapper.toSubSpecialityList(gson.fromJson(item.getSubSpecialityListJson(), subSpecialityType)));
        this.setInstitutes(DoctorMapper.toBrandList(gson.fromJson(item.getBrandListJson(), brandType)));
        this.setInstituteList(DoctorMapper.toInstituteList(gson.fromJson(item.getInstituteListJson(), instituteType)));
        this.setSubSegments(gson.fromJson(item.getSubSegmentListJson(), segmentType));
        // This runs the contact mapping, which also resets contactIds and adds entries to
        // contactDtoById as side effects.
        this.setContacts(this.mapContactsToTypes(gson.fromJson(item.getContactListJson(), contactType)));
        this.setDoctorImages(gson.fromJson(item.getImageListJson(), imageType));
        this.prefix.f(CompareUtils.toSafeString(item.getPrefix()));
        this.firstName.f(CompareUtils.toSafeString(item.getFirstName()));
        this.lastName.f(CompareUtils.toSafeString(item.getLastName()));
        this.middleName.f(CompareUtils.toSafeString(item.getMiddleName()));
        this.doctorCode.f(CompareUtils.toSafeString(item.getCode()));
        this.selectedDivision.o(Religion.findByName(item.getDivision()));
        this.selectedDistrict.o(District.findByName(item.getDistrict()));
        this.phone.f(CompareUtils.toSafeString(item.getPhone()));
        // A missing email stays null here, unlike the other text fields, which are turned into
        // safe strings.
        this.email.f(item.getEmail() == null ? null : String.valueOf(item.getEmail()));
        // The chamber info is replaced only when a chamber exists, so a doctor without one keeps
        // the previous chamber info.
        if (item.getChamber() != null) {
            ChamberInfo chamberInfo = new ChamberInfo();
            chamberInfo.setValue(item.getChamber());
            chamberInfo.setText(CompareUtils.toText(item.getChamber()));
            this.setChamberInfo(chamberInfo);
        }
        // Loading is set to true only after every field above has been bound.
        this.setLoading(true);
    }

    /**
     * Segment links, chambers and selected ids are all derived from the same segment list so that
     * they stay consistent. setSegmentData sets the same three fields from values that have
     * already been split.
     */
    public void setDoctorSegments(List<DetailDto> segments) {
        this.setSegmentLinks(SegmentMapper.toSegmentLinks(segments));
        this.setChambers(SegmentMapper.toChambers(segments));
        this.setSelectedIds(SegmentMapper.toSelectedIds(segments));
    }

    /**
     * The incoming list is mapped only while the current sub-segment list has no non-null item.
     * Once filled, later calls are ignored.
     */
    public void updateSubSegments(List<DoctorSubSegmentDTO> doctorSubSegments) {
        if (this.hasNoSubSegments()) {
            List<Item> subSegments = new ArrayList<>();
            if (CompareUtils.isNotEmpty(doctorSubSegments)) {
                for (DoctorSubSegmentDTO doctorSubSegment : doctorSubSegments) {
                    // Null entries are skipped. An entry whose sub-segment or segment is null
                    // still produces an Item, carrying only the ids that are present.
                    if (doctorSubSegment == null) continue;
                    Item item = new Item();
                    SubSegmentDTO subSegment = doctorSubSegment.getSubSegment();
                    if (subSegment != null) {
                        item.setSubSegmentId(subSegment.getId());
                        item.setSubSegmentName(subSegment.getName());
                        SegmentDTO segment = subSegment.getSegment();
                        if (segment != null) {
                            item.setSegmentId(segment.getId());
                            item.setSegmentName(segment.getName());
                        }
                    }
                    item.setDoctorSubSegmentId(doctorSubSegment.getId());
                    subSegments.add(item);
                }
            }
            this.setSubSegmentList(subSegments);
        }
    }

    private boolean hasNoSubSegments() {
        boolean exists = false;
        List<Item> subSegments = this.subSegmentList.e();
        if (CompareUtils.isNotEmpty(subSegments)) {
            for (Item subSegment : subSegments) {
                if (subSegment == null) continue;
                exists = true;
                break;
            }
        }
        return !exists;
    }

    /**
     * Each call reloads the full list and overwrites the cached field.
     */
    public List<Religion> getCategories() {
        return categories = Religion.getAll();
    }

    /**
     * The response JSON is parsed as a single DoctorDTO. A null response is ignored, but a null or
     * empty JSON leaves doctorDTO null, and the next lines then dereference it.
     */
    public void loadDoctorDetail(DoctorResponse doctorResponse) {
        if (doctorResponse == null) return;
        DoctorDTO doctorDTO = new Gson().fromJson(doctorResponse.getJson(), DoctorDTO.class);
        Contact c = DoctorMapper.toContact(doctorDTO);
        // bindDoctor sets the images again from the mapped Contact, so the image list published
        // last is the one from c.
        this.setDoctorImages(doctorDTO.getDoctorImageList());
        this.bindDoctor(c);
        // Segments and roles are set directly from the DTO after binding, replacing whatever
        // loadDoctorData had supplied.
        this.doctorSegments.l(SegmentMapper.toDetailList(doctorDTO));
        this.doctorRoles.l(RoleMapper.toRoleList(doctorDTO));
    }

    public LiveData<DoctorResponse> getDoctorResponse() {
        return doctorResponse;
    }

    public void setSelectedIds(List<Integer> ids) {
        this.selectedIds = ids;
    }


    public LiveData<List<UserPrefs>> getDegreeChoices() {
        return degreeChoices;
    }

    public void setBrandCount(Integer value) {
        brandCount.l(value);
    }

    /**
     * A new list is built on each call, in HashMap iteration order, which does not follow the
     * integer keys. Changes to the returned list do not affect the map.
     */
    public List<SelectedBrand> getSelectedBrandList() {
        List<SelectedBrand> list = new ArrayList<>();
        for (Map.Entry<Integer, SelectedBrand> mapItem : selectedBrands.entrySet()) {
            list.add(mapItem.getValue());
        }
        return list;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public LiveData<List<SelectedBrand>> getDegreeListLive() {
        return degreeList;
    }

    public void setSelectedBrandList(List<SelectedBrand> selectedBrandList) {
        this.selectedBrandList = selectedBrandList;
    }

    public void setSubSegmentsLoaded(boolean subSegmentsLoaded) {
        this.subSegmentsLoaded = subSegmentsLoaded;
    }

    public LiveData<List<SelectedBrand>> getSpecialityList() {
        return specialityList;
    }

    public void setChambers(List<Chamber> chambers) {
        this.chambers = chambers;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public void setDoctorImages(List<DoctorImageDTO> doctorImages) {
        this.doctorImages.l(doctorImages);
    }

    public void setChamberInfo(ChamberInfo chamberInfo) {
        this.chamberInfo.l(chamberInfo);
    }

    public void setSubSegments(List<DoctorSubSegmentDTO> subSegments) {
        this.doctorSubSegments.o(subSegments);
    }

    public void setSelectedDoctorId(Long doctorId) {
        this.selectedDoctorId.o(doctorId);
    }

    public LiveData<List<SelectedBrand>> getInstituteList() {
        return instituteList;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public LiveData<List<Item>> getSubSegmentList() {
        return subSegmentList;
    }

    public LiveData<List<SelectedBrand>> getBrandList() {
        return brandList;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName.f(doctorName);
    }

    public void setLoading(Boolean value) {
        this.loading.l(value);
    }

    public void setDegreeChoices(List<UserPrefs> degreeChoices) {
        this.degreeChoices.l(degreeChoices);
    }

    /**
     * Putting a brand under a key that is already used replaces the earlier brand.
     */
    public void putSelectedBrand(int key, SelectedBrand value) {
        this.selectedBrands.put(key, value);
    }

    public void setDegreeList(List<SelectedBrand> degreeList) {
        this.degreeList.l(degreeList);
    }

    public void setSubSpecialityList(List<SelectedBrand> subSpecialityList) {
        this.brandList.l(subSpecialityList);
    }

    public void setSpecialityList2(List<SelectedBrand> specialityList) {
        this.brandDegreeList.l(specialityList);
    }

    public void setSubSegmentList(List<Item> subSegmentList) {
        this.subSegmentList.o(subSegmentList);
    }

    // Marks brands without a matching contact selection as deleted and drops unsaved deleted ones
    public void filterBrandsByContacts(List<ContactSelection> selectedContactTypes) {
        List<SelectedBrand> choices = this.getBrandList().e();
        if (CompareUtils.isNotEmpty(choices)) {
            boolean selected = false;
            for (SelectedBrand sb : choices) {
                selected = false;
                // Brands with a null id are never marked here, but they can still be removed below
                // if they were already flagged as deleted.
                if (sb == null || sb.getId() == null)
                    continue;
                // A null or empty selection list leaves every brand with an id unmatched, so all
                // of them get flagged as deleted.
                if (CompareUtils.isNotEmpty(selectedContactTypes)) {
                    for (ContactSelection contact : selectedContactTypes) {
                        if (contact == null) continue;
                        if (CompareUtils.isEqual(contact.getBrandId(), sb.getId())) {
                            selected = true;
                            break;
                        }
                    }
                }
                // The flag is only ever set to true here, never cleared, so a brand that matches
                // on a later call stays deleted.
                if (!selected) sb.setDeleted(true);
            }

            // The loop walks backwards so that remove(i) does not shift the indexes of items still
            // to be visited.
            for (int i = choices.size() - 1; i >= 0; i--) {
                SelectedBrand brand = choices.get(i);
                // Brands with a recordId are kept, still flagged as deleted, so the deletion can
                // be carried to the stored record. Only brands that were never saved are dropped.
                if (brand == null || brand.getRecordId() != null) continue;
                if (CompareUtils.isTrue(brand.getDeleted()))
                    choices.remove(i);
            }
        }
        // This also publishes null when the brand list was null.
        this.setSubSpecialityList(choices);
    }

    public ObservableField<String> getDoctorTitleField() {
        return doctorTitle;
    }

    public void setSpecialityList(List<SelectedBrand> speciality) {
        specialityList.l(speciality);
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * The mode must go through this setter so that the save and lock flags are recomputed.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.updateVisibility();
    }

    public void setInstituteList(List<SelectedBrand> docInstituteList) {
        this.instituteList.l(docInstituteList);
    }

    public List<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    public LiveData<List<Doctor>> getDoctorList() {
        return doctorList;
    }

    public LiveData<List<Organizer>> getChamberList() {
        return chamberList;
    }

    public LiveData<List<SubSpeciality>> getSubSpecialities() {
        return subSpecialities;
    }

    public ObservableField<String> getMiddleName() {
        return middleName;
    }

    public void setSelectedDistrict(District district) {
        selectedDistrict.o(district);
    }

    public LiveData<List<DoctorRole>> getDoctorRoles() {
        return doctorRoles;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public void setSegmentLinks(List<Venue> segmentLinks) {
        this.segmentLinks.o(segmentLinks);
    }

    public LiveData<Integer> getBrandCountLive() {
        return brandCount;
    }

    public LiveData<Long> getSubSegmentId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId.l(subSegmentId);
    }

    public LiveData<List<SelectedBrand>> getBrandDegreeList() {
        return brandDegreeList;
    }

    public LiveData<List<Category>> getBrandChoices() {
        return brandChoices;
    }

    public void setSegmentData(List<Venue> links, List<Chamber> chambers, List<Integer> ids) {
        this.setSegmentLinks(links);
        this.setChambers(chambers);
        this.setSelectedIds(ids);
    }

    public LiveData<List<Venue>> getSegmentLinks() {
        return segmentLinks;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setInstitutes(List<SelectedBrand> institutes) {
        this.institutes = institutes;
    }

    public List<SelectedBrand> getInstitutes() {
        return institutes;
    }

    public LiveData<List<Territory>> getTerritoryList() {
        return territoryList;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public ObservableField<String> getDoctorCode() {
        return doctorCode;
    }

    public void setSelectedDivision(Religion division) {
        this.selectedDivision.o(division);
    }

    public boolean isProductBrandRequired() {
        return productBrandRequired;
    }

    public boolean isSpecialityRequired() {
        return specialityRequired;
    }

    public LiveData<List<DoctorSubSegmentDTO>> getDoctorSubSegments() {
        return doctorSubSegments;
    }

    public boolean isThanaRequired() {
        return thanaRequired;
    }

    public boolean isUnionRequired() {
        return unionRequired;
    }

    public LiveData<Long> getSelectedDoctorId() {
        return selectedDoctorId;
    }

    public boolean isSingleMarketAssignment() {
        return singleMarketAssignment;
    }

    public LiveData<List<TerritoryItem>> getTerritories() {
        return territoryItems;
    }

    public boolean isSingleSpecialityRequired() {
        return singleSpecialityRequired;
    }

    public LiveData<List<DetailDto>> getDoctorSegments() {
        return doctorSegments;
    }

    public Double getLatitude() {
        return latitude;
    }

    public boolean isDivisionRequired() {
        return divisionRequired;
    }

    public Double getLongitude() {
        return longitude;
    }

    public ObservableField<String> getDoctorAddress() {
        return doctorAddress;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public Map<Long, DoctorContactDTO> getContactDtoById() {
        return contactDtoById;
    }

    public LiveData<List<ContactType>> getContactTypeList() {
        return contactTypeList;
    }

    /**
     * Returns the list last passed to setSelectedBrandList, not the values held in the brand map.
     */
    public List<SelectedBrand> getSelectedBrands() {
        return selectedBrandList;
    }

    public ObservableField<String> getFirstName() {
        return firstName;
    }

    public ObservableField<String> getPrefix() {
        return prefix;
    }

    public LiveData<Contact> getDoctorDetail() {
        return doctorDetail;
    }

    public List<Chamber> getChambers() {
        return chambers;
    }

    public LiveData<List<DoctorImageDTO>> getDoctorImages() {
        return doctorImages;
    }

    public Map<Integer, SelectedBrand> getSelectedBrandMap() {
        return selectedBrands;
    }

    public LiveData<District> getSelectedDistrict() {
        return selectedDistrict;
    }

    public LiveData<Religion> getSelectedDivision() {
        return selectedDivision;
    }

    public Integer getMaxBrandCount() {
        return maxBrandCount;
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(Boolean value) {
        this.saveEnabled.l(value);
    }

    public LiveData<List<ContactSelection>> getContactList() {
        return contactList;
    }

    public ObservableField<String> getLastName() {
        return lastName;
    }

    public boolean isSubSegmentsLoaded() {
        return subSegmentsLoaded;
    }

    public LiveData<Boolean> getFormLocked() {
        return formLocked;
    }

    public boolean isSubSpecialityVisible() {
        return subSpecialityVisible;
    }

    public boolean isNamePrefixEnabled() {
        return namePrefixEnabled;
    }

    public boolean isAutoGenerateCode() {
        return autoGenerateCode;
    }

    /**
     * The primitive flag is boxed here, so the result is never null.
     */
    public Boolean isDoNotEditName() {
        return doNotEditName;
    }

    public boolean isChamberOrInstituteRequired() {
        return chamberOrInstituteRequired;
    }

    public boolean isChamberRequired() {
        return chamberRequired;
    }

    public boolean isDegreeRequired() {
        return degreeRequired;
    }

    public boolean isDesignationRequired() {
        return designationRequired;
    }

    public boolean isDistrictRequired() {
        return districtRequired;
    }

}
