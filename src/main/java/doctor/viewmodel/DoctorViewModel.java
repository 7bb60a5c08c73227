/*
 * Holds the state of an Android doctor form: the value of each field, the option lists read from
 * the app database through repository singletons, and the form rules read once from config and
 * permission settings when the view model is built. A doctor reaches the form in one of three
 * ways: loadDoctorData or onDoctorId watch the stored doctor through getDoctor, loadDoctorDetail
 * parses a doctor response JSON, and applyDraft parses a saved draft. The last two call bindDoctor
 * directly. bindDoctor parses the JSON lists carried in a Contact with Gson and spreads them over
 * the field LiveData, then raises refreshFlag so observers can redraw. Brand picks are kept in a
 * slot map plus a list of replaced picks, and getSelectedBrandItems joins the two. Some setters
 * use setValue and others postValue, so values set in one call can reach observers in a different
 * order than they were set.
 */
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

import model.BrandOption;
import model.ChamberInfo;
import model.Contact;
import model.ContactSelection;
import model.ContactRow;
import model.DetailDto;
import model.DegreeOption;
import model.DoctorResponse;
import model.DoctorRole;
import model.Item;
import model.Organizer;
import model.SubSpecialityItem;
import model.SubSegmentLink;
import model.InstituteOption;
import model.DesignationItem;
import model.Venue;

import mapper.DoctorMapper;
import mapper.RoleMapper;
import mapper.SegmentMapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.menu.PermissionUtil;
import app.menu.ConfigUtil;

import repository.BrandRepository;
import repository.ContactSelectionRepository;
import repository.ContactTypeRepository;
import repository.DegreeRepository;
import repository.DoctorRepository;
import repository.DoctorResponseRepository;
import repository.DoctorRoleRepository;
import repository.DoctorSegmentRepository;
import repository.OrganizerRepository;
import repository.SubSpecialityRepository;
import repository.MarketRepository;
import repository.DraftRepository;

import lookup.MaritalStatus;
import app.lookup.Permission;
import app.lookup.Religion;
import app.lookup.ConfigKey;

import item.ImageItem;
import item.OptionItem;
import model.DoctorCategory;
import model.DoctorDraft;
import model.ImageSlot;
import model.SpecialityItem;
import repository.DesignationRepository;
import repository.ImageTypeRepository;
import repository.SpecialityRepository;
import mapper.ChamberMapper;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;

/**
 * Field LiveData are either set at once with setValue, which LiveData only allows on the main
 * thread, or posted with postValue, which delivers later on the main thread and keeps only the
 * last value when several are posted before it runs. Which of the two a setter uses decides when
 * its observers see the value.
 */
public class DoctorViewModel extends AndroidViewModel {

    /**
     * Only stored here, by setSelectedDoctorId and by applyDraft from a draft's doctor id; loading
     * a doctor goes through loadDoctorData or onDoctorId, not through this value.
     */
    private final MutableLiveData<Long> selectedDoctorId = new MutableLiveData<>();
    /**
     * Fed by every repository LiveData added in loadDoctorData; it holds whatever Contact any of
     * those sources emitted last.
     */
    private final MediatorLiveData<Contact> doctorDetail = new MediatorLiveData<>();
    private final MutableLiveData<String> doctorName = new MutableLiveData<>();
    private final ObservableField<String> doctorTitle = new ObservableField<>();
    private final MutableLiveData<String> doctorAddress = new MutableLiveData<>();
    private final MutableLiveData<List<OptionItem>> specialityList = new MutableLiveData<>();

    private final MediatorLiveData<List<ContactSelection>> contactList = new MediatorLiveData<>();
    /**
     * The query that currently feeds contactList, kept so updateContactSelection can detach it
     * before attaching the next one.
     */
    private LiveData<List<ContactSelection>> contactSource;
    private final MutableLiveData<List<OptionItem>> brandList = new MutableLiveData<>();
    private final MutableLiveData<List<DegreeOption>> degreeChoices = new MutableLiveData<>();
    /**
     * Display rows built by updateSubSegments from the doctor's sub-segment DTOs, while
     * doctorSubSegments holds the raw DTOs exactly as bindDoctor parsed them.
     */
    private final MutableLiveData<List<Item>> subSegmentList = new MutableLiveData<>();
    private MutableLiveData<List<DoctorSubSegmentDTO>> doctorSubSegments = new MutableLiveData<>();
    private MutableLiveData<List<SubSegmentLink>> segmentLinks = new MutableLiveData<>();
    private MediatorLiveData<List<DetailDto>> doctorSegments = new MediatorLiveData<>();
    private MediatorLiveData<List<DoctorRole>> doctorRoles = new MediatorLiveData<>();

    private final MutableLiveData<Religion> selectedReligion = new MutableLiveData<>();
    private final MutableLiveData<MaritalStatus> selectedMaritalStatus = new MutableLiveData<>();
    private MutableLiveData<Integer> brandCount = new MutableLiveData<>();

    private final ObservableField<String> prefix = new ObservableField<>();
    private final ObservableField<String> firstName = new ObservableField<>();
    private final ObservableField<String> lastName = new ObservableField<>();
    private final ObservableField<String> middleName = new ObservableField<>();
    private final MutableLiveData<String> doctorCode = new MutableLiveData<>();
    private final ObservableField<String> phone = new ObservableField<>();
    private final ObservableField<String> email = new ObservableField<>();

    private MutableLiveData<List<DoctorImageDTO>> doctorImages = new MutableLiveData<>();
    private List<Religion> religions = new ArrayList<>();
    private List<MaritalStatus> maritalStatuses = new ArrayList<>();
    private final MutableLiveData<Long> subSegmentId = new MutableLiveData<>();
    private MediatorLiveData<DoctorResponse> doctorResponse = new MediatorLiveData<>();

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();

    /**
     * Keyed by contact type id, so a field for one type can find the doctor's stored contact of
     * that type. Filled by mapContactsToTypes and bindDoctor and not cleared anywhere in this
     * class. A non-empty map is what lets a contact-type emission raise refreshFlag.
     */
    private Map<Long, DoctorContactDTO> contactDtoById = new HashMap<>();

    private MutableLiveData<ChamberInfo> chamberInfo = new MutableLiveData<>();
    /**
     * True only in mode 1, posted by updateVisibility.
     */
    private MutableLiveData<Boolean> formLocked = new MutableLiveData<>();
    private int selectedPosition = -1;

    private List<Integer> selectedIds;
    private List<Item> chambers;

    /**
     * Holds one id per contact type that has a contact, so it is shorter than contacts whenever a
     * type has none; indexes of the two lists do not line up.
     */
    private List<Long> contactIds;
    private Double latitude;
    private Double longitude;

    /**
     * One string per contact type, in contact type order, with "" for a type the doctor has no
     * contact of.
     */
    private List<String> contacts;
    /**
     * Mode 0 and mode 2 enable saving, and mode 1 locks the form. Any other value leaves saving
     * off and the form unlocked; see updateVisibility.
     */
    private int mode = 0;

    private AppDatabase database;

    /**
     * These flags are read once in the constructor through loadSettings, so a config change made
     * later is not seen by this instance.
     */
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
    /**
     * Boxed, so it can be null; getBrandCount turns null into 0 slots.
     */
    private Integer maxBrandCount;
    private boolean doNotEditName;
    private boolean subSegmentsLoaded;

    private MutableLiveData<List<OptionItem>> degreeList;
    private LiveData<List<Organizer>> chamberList;
    private final LiveData<List<Contact>> doctorList;
    private LiveData<List<SubSpecialityItem>> subSpecialities;
    private MutableLiveData<List<OptionItem>> doctorSpecialityList;
    private LiveData<List<BrandOption>> brandChoices;
    private MutableLiveData<List<InstituteOption>> institutes;
    private LiveData<List<Venue>> territoryList;
    private MutableLiveData<List<OptionItem>> instituteList;
    private LiveData<List<ContactRow>> contactTypeList;
    private LiveData<List<Venue>> territoryItems;

    /**
     * Brand per slot key. A HashMap keeps no order, so getSelectedBrandItems copies it into a
     * TreeMap to return the brands in key order.
     */
    private Map<Integer, OptionItem> selectedBrands = new HashMap<>();
    /**
     * Returned by getSelectedBrands and appended after the slot brands in getSelectedBrandItems.
     */
    private List<OptionItem> selectedBrandList = new ArrayList<>();

    /**
     * The cast below throws ClassCastException unless the Application is a DalveNoApplication.
     * Every repository gets this same database.
     */
    public DoctorViewModel(Application application) {
        super(application);
        this.database = ((DalveNoApplication) application).getDatabase();
        Context context = application.getApplicationContext();

        this.loadSubSpecialitySetting(context);
        this.loadSettings(context);

        // Repository LiveData are kept as returned; the MutableLiveData fields in between start
        // empty and are filled only by their setters.
        this.chamberList = OrganizerRepository.getInstance(this.database).getAll();
        this.degreeList = new MutableLiveData<>();

        this.doctorList = DoctorRepository.getInstance(this.database).getAll();

        this.subSpecialities = SubSpecialityRepository.getInstance(this.database).getAll();

        this.doctorSpecialityList = new MutableLiveData<>();
        this.brandChoices = BrandRepository.getInstance(this.database).getAll();
        this.institutes = new MutableLiveData<>();
        this.territoryList = MarketRepository.getInstance(this.database).getAll();
        this.instituteList = new MutableLiveData<>();
        this.contactTypeList = ContactTypeRepository.getInstance(this.database).getAll();
        // A second getAll call on the same repository, kept separately from territoryList and
        // returned by getTerritories.
        this.territoryItems = MarketRepository.getInstance(this.database).getAll();
        // getValue reads the degree LiveData once at this moment without observing it, so only the
        // value it holds now is posted into degreeChoices.
        this.setDegreeChoices(DegreeRepository.getInstance(this.database).getAll().getValue());
        // designationChoices, specialityChoices, imageTypes and refreshFlag are declared further
        // down, but Java runs every field initializer before the constructor body, so they already
        // exist here.
        this.designationChoices = DesignationRepository.getInstance(this.database).getAll();
        this.specialityChoices = SpecialityRepository.getInstance(this.database).getAll();
        this.imageTypes = ImageTypeRepository.getInstance(this.database).getAll();
        // Contact types that come after the doctor: redraw, so the doctor's contacts fill their fields.
        this.refreshFlag.addSource(this.contactTypeList, types -> {
            // The map is checked when the types arrive. Types that come before any doctor is bound
            // raise nothing, and in that case bindDoctor raises the flag itself.
            if (!this.contactDtoById.isEmpty()) this.refreshFlag.setValue(true);
        });

        // The initial mode is 0, so this posts save enabled and form unlocked.
        this.updateVisibility();
    }


    /**
     * Both values are posted, not set. For example, mode 1 posts saveEnabled false and formLocked
     * true, while mode 2 posts true and false.
     */
    private void updateVisibility() {
        int mode = this.mode;
        this.setSaveEnabled(mode == 0 || mode == 2);
        this.formLocked.postValue(mode == 1);
    }

    /**
     * ConfigUtil is asked once for each key, and the result is cached in the fields above for the
     * getters that follow.
     */
    private void loadSettings(Context context) {
        this.autoGenerateCode = ConfigUtil.isEnabled(context, ConfigKey.AUTO_GENERATE_DOCTOR_CODE);
        this.degreeRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_DEGREE_REQUIRED);
        this.designationRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_DESIGNATION_IS_REQUIRED);
        this.specialityRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_SPECIALITY_REQUIRED);
        this.productBrandRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_PRODUCT_BRAND_REQUIRED);
        this.brandHasPriority = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_BRAND_HAS_PRIORITY);
        this.chamberRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_CHAMBER_REQUIRED);
        this.instituteRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_INSTITUTE_REQUIRED);
        this.chamberOrInstituteRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_CHAMBER_OR_INSTITUTE_REQUIRED);
        this.namePrefixEnabled = ConfigUtil.isEnabled(context, ConfigKey.ADD_DOCTOR_NAME_PREFIX);
        this.singleMarketAssignment = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_WILL_BE_ASSIGNED_IN_SINGLE_MARKET);
        this.divisionRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_DIVISION_REQUIRED);
        this.districtRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_DISTRICT_REQUIRED);
        this.thanaRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_THANA_REQUIRED);
        this.unionRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_UNION_REQUIRED);
        this.singleSpecialityRequired = ConfigUtil.isEnabled(context, ConfigKey.DOCTOR_WILL_HAVE_SINGLE_SPECIALITY);
        this.maxBrandCount = ConfigUtil.getInteger(context, ConfigKey.MAXIMUM_NUMBER_OF_BRAND_IN_DOCTOR);
        this.doNotEditName = ConfigUtil.isEnabled(context, ConfigKey.DO_NOT_EDIT_DOCTOR_NAME_FROM_MOBILE_APP);
    }

    private void loadSubSpecialitySetting(Context context) {
        // The only permission this class checks; it decides whether the sub-speciality field
        // shows.
        this.subSpecialityVisible = PermissionUtil.hasPermission(context, Permission.VIEW_SUB_SPECIALITY);
    }

    public void loadDoctorData(Long doctorId) {
        // Each call adds three new sources without removing earlier ones, so after ids 5 and then
        // 6 both doctors' sources can feed these mediators. onDoctorId only calls this when the id
        // changes.
        this.doctorDetail.addSource(DoctorRepository.getInstance(this.database).getById(doctorId), doctorDetail::postValue);
        this.doctorSegments.addSource(DoctorSegmentRepository.getInstance(this.database).getByDoctorId(doctorId), doctorSegments::postValue);
        this.doctorRoles.addSource(DoctorRoleRepository.getInstance(this.database).getByDoctorId(doctorId), doctorRoles::postValue);
    }

    public void updateContactSelection(List<OptionItem> brands) {
        ContactSelectionRepository repository = ContactSelectionRepository.getInstance(database);
        // Only the latest brands' query feeds the list.
        if (this.contactSource != null) this.contactList.removeSource(this.contactSource);
        this.contactSource = repository.getByBrands(brands);
        this.contactList.addSource(this.contactSource, contactList::postValue);
    }

    public void loadDoctorResponse(Long doctorId) {
        // Like loadDoctorData, each call adds another source and none is removed.
        this.doctorResponse.addSource(DoctorResponseRepository.getInstance(database).getByDoctorId(doctorId), doctorResponse::postValue);
    }

    // Builds one contact entry per contact type, using "" where the doctor has none of that type
    private List<String> mapContactsToTypes(List<DoctorContactDTO> contactDTOS) {
        // Contact types are read as their current value and are not observed. Before they load
        // this is null, so the method returns null and sets contactIds to null. The contact-type
        // source in the constructor raises refreshFlag when the types arrive later.
        List<ContactRow> orgTypes = this.getContactTypeList().getValue();
        List<String> contacts = null;
        List<Long> contactIds = null;
        if (CompareUtils.isNotEmpty(orgTypes) && CompareUtils.isNotEmpty(contactDTOS)) {
            contacts = new ArrayList<>();
            contactIds = new ArrayList<>();
            boolean contactFilled = false;
            for (ContactRow contactType : orgTypes) {
                contactFilled = false;
                for (DoctorContactDTO contact : contactDTOS) {
                    // Only the first contact of a given type is taken, because of the break. For
                    // example, types [A, B, C] and contacts [B:"x" id 7] give contacts ["", "x",
                    // ""] and contactIds [7].
                    if (contact.getContactType() != null && CompareUtils.isEqual(contact.getContactType().getId(), contactType.getId())) {
                        contacts.add(contact.getContact());
                        contactIds.add(contact.getId());
                        this.contactDtoById.put(contactType.getId(), contact);
                        contactFilled = true;
                        break;
                    }
                }
                if (!contactFilled) contacts.add("");
            }
        }
        // Runs on every path, so an empty or null input also resets contactIds to null.
        this.setContactIds(contactIds);
        return contacts;
    }

    public List<MaritalStatus> getMaritalStatusList() {
        // The field is replaced by a fresh MaritalStatus.getAll() on every call.
        return maritalStatuses = MaritalStatus.getAll();
    }

    public ObservableField<String> getPhone() {
        return this.phone;
    }

    public LiveData<ChamberInfo> getChamberInfo() {
        return this.chamberInfo;
    }

    public MutableLiveData<String> getDoctorName() {
        return this.doctorName;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }


    public void bindDoctor(Contact item) {
        // It calls setValue, so it must run on the main thread. Gson returns null for a null JSON
        // string, so a missing list reaches the mapper or setter as null.
        if (item == null) return;
        this.doctorName.setValue(CompareUtils.toSafeString(item.getName()));
        this.doctorAddress.setValue(CompareUtils.toSafeString(item.getAddress()));
        Gson gson = new Gson();
        // Each anonymous TypeToken subclass captures a generic list type that a plain Class cannot
        // express, which lets Gson build typed DTO lists.
        Type degreeType = new TypeToken<ArrayList<DoctorDegreeDTO>>(){}.getType();
        Type specialityType = new TypeToken<ArrayList<DoctorSpecialityDTO>>(){}.getType();
        Type subSpecialityType = new TypeToken<ArrayList<DoctorSubSpecialityDTO>>(){}.getType();
        Type brandType = new TypeToken<ArrayList<DoctorBrandDTO>>(){}.getType();
        Type instituteType = new TypeToken<ArrayList<InstituteDoctorDTO>>(){}.getType();
        Type segmentType = new TypeToken<ArrayList<DoctorSubSegmentDTO>>(){}.getType();
        Type contactType = new TypeToken<ArrayList<DoctorContactDTO>>(){}.getType();
        Type imageType = new TypeToken<ArrayList<DoctorImageDTO>>(){}.getType();
        this.doctorTitle.set(CompareUtils.toSafeString(item.getTitle()));
        // Posted, so observers see it only after this method returns, unlike brandList below,
        // which is set at once.
        this.setDegreeList(DoctorMapper.toDegreeList(gson.fromJson(item.getDegreeListJson(), degreeType)));
        if (item.getSpecialityId() != null) {
            OptionItem speciality = new OptionItem();
            speciality.setId(item.getSpecialityId());
            speciality.setName(item.getSpecialityName());
            this.setSpecialityList(Collections.singletonList(speciality));
        }
        // Both this post and the single speciality above are pending until bindDoctor returns on
        // the main thread. LiveData dispatches only the last value posted, so observers receive
        // this mapped list and not the singleton.
        this.setSpecialityList(DoctorMapper.toSpecialityList(gson.fromJson(item.getSpecialityListJson(), specialityType)));
        this.setSubSpecialityList(DoctorMapper.toSubSpecialityList(gson.fromJson(item.getSubSpecialityListJson(), subSpecialityType)));
        // setValue makes this visible at once. applyDraft then replaces it with an empty list.
        this.brandList.setValue(DoctorMapper.toBrandList(gson.fromJson(item.getBrandListJson(), brandType)));
        this.setInstituteList(DoctorMapper.toInstituteList(gson.fromJson(item.getInstituteListJson(), instituteType)));
        this.setSubSegments(gson.fromJson(item.getSubSegmentListJson(), segmentType));
        // mapContactsToTypes uses whatever contact types are loaded right now; with none loaded
        // the contacts become null, and the refresh raised later fills them.
        this.setContacts(this.mapContactsToTypes(gson.fromJson(item.getContactListJson(), contactType)));
        this.setDoctorImages(gson.fromJson(item.getImageListJson(), imageType));
        this.prefix.set(CompareUtils.toSafeString(item.getPrefix()));
        this.firstName.set(CompareUtils.toSafeString(item.getFirstName()));
        this.lastName.set(CompareUtils.toSafeString(item.getLastName()));
        this.middleName.set(CompareUtils.toSafeString(item.getMiddleName()));
        this.doctorCode.setValue(CompareUtils.toSafeString(item.getCode()));
        // findByName converts the stored name back into a Religion; the marital status line below
        // does the same with MaritalStatus.
        this.selectedReligion.setValue(Religion.findByName(item.getReligion()));
        this.selectedMaritalStatus.setValue(MaritalStatus.findByName(item.getMaritalStatus()));
        this.phone.set(CompareUtils.toSafeString(item.getPhone()));
        // Unlike the other text fields, a null email stays null instead of becoming a safe string.
        this.email.set(item.getEmail() == null ? null : String.valueOf(item.getEmail()));
        // When the doctor has no chamber, chamberInfo keeps the value it had before.
        if (item.getChamber() != null) {
            ChamberInfo chamberInfo = new ChamberInfo();
            chamberInfo.setValue(item.getChamber());
            chamberInfo.setText(CompareUtils.toText(item.getChamber()));
            this.setChamberInfo(chamberInfo);
        }
        // Also bound: the designation, address parts, markets, chambers, profile image, and each
        // contact under its contact type, so the contact fields fill whenever the contact types
        // arrive.
        if (item.getDesignationId() != null) {
            OptionItem designation = new OptionItem();
            designation.setId(item.getDesignationId());
            designation.setName(item.getDesignationName());
            this.setDesignationList(Collections.singletonList(designation));
        }
        // The address parts are copied as given, nulls included.
        this.division.setValue(item.getDivision());
        this.district.setValue(item.getDistrict());
        this.thana.setValue(item.getThana());
        this.union.setValue(item.getUnion());
        this.remarks.setValue(item.getRemarks());
        this.hobby.setValue(item.getHobby());
        // A null capacity stays null; any other value becomes its string form.
        this.yearlyBusinessCapacity.setValue(item.getYearlyBusinessCapacity() == null ? null : String.valueOf(item.getYearlyBusinessCapacity()));
        // The contact JSON is parsed a second time here. Every contact goes into the map by type
        // id, so a later contact of the same type replaces an earlier one, while
        // mapContactsToTypes kept the first one in contacts.
        List<DoctorContactDTO> contactDtoList = gson.fromJson(item.getContactListJson(), contactType);
        if (contactDtoList != null) {
            for (DoctorContactDTO contact : contactDtoList) {
                if (contact.getContactType() != null) this.contactDtoById.put(contact.getContactType().getId(), contact);
            }
        }
        Type marketType = new TypeToken<ArrayList<DoctorMarketDTO>>(){}.getType();
        Type chamberType = new TypeToken<ArrayList<ChamberDTO>>(){}.getType();
        this.doctorMarkets.setValue(DoctorMapper.toOrganizers(gson.fromJson(item.getMarketListJson(), marketType)));
        this.doctorChambers.setValue(ChamberMapper.toChamberInfoList(gson.fromJson(item.getChamberListJson(), chamberType)));
        // The profile image is only replaced when the URL is non-blank. The bitmap comes from
        // CompareUtils.decodeImage applied to that same string.
        if (CompareUtils.isNotBlank(item.getImageUrl())) {
            ImageItem image = new ImageItem();
            image.setBitmap(CompareUtils.decodeImage(item.getImageUrl()));
            image.setPath(item.getImageUrl());
            this.setProfileImage(image);
        }
        // setValue notifies refresh observers at once, before any posted field values arrive.
        // loading is posted as true after every field has been assigned.
        this.setRefreshFlag(true);
        this.setLoading(true);
    }

    public void setDoctorSegments(List<DetailDto> segments) {
        // The three derived values all come from the same segment list through SegmentMapper.
        // setSegmentData stores the same three values when they are already computed.
        this.setSegmentLinks(SegmentMapper.toSegmentLinks(segments));
        this.setChambers(SegmentMapper.toChambers(segments));
        this.setSelectedIds(SegmentMapper.toSelectedIds(segments));
    }

    public void updateSubSegments(List<DoctorSubSegmentDTO> doctorSubSegments) {
        // The rows are only built while subSegmentList holds no non-null row, so the first
        // non-empty fill wins and later calls are ignored. For example, a second doctor's
        // sub-segments do not replace the first doctor's.
        if (this.hasNoSubSegments()) {
            List<Item> subSegments = new ArrayList<>();
            if (CompareUtils.isNotEmpty(doctorSubSegments)) {
                for (DoctorSubSegmentDTO doctorSubSegment : doctorSubSegments) {
                    // Null DTOs are skipped. A DTO without a sub-segment still adds a row that
                    // carries only its own id.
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
            // Set even when the input is empty, so an empty list can be stored and a later call
            // will fill it.
            this.setSubSegmentList(subSegments);
        }
    }

    private boolean hasNoSubSegments() {
        boolean exists = false;
        List<Item> subSegments = this.subSegmentList.getValue();
        // A list that holds only nulls counts as empty, so it returns true.
        if (CompareUtils.isNotEmpty(subSegments)) {
            for (Item subSegment : subSegments) {
                if (subSegment == null) continue;
                exists = true;
                break;
            }
        }
        return !exists;
    }

    public List<Religion> getReligionList() {
        // The field is replaced by a fresh Religion.getAll() on every call.
        return religions = Religion.getAll();
    }

    /**
     * The response JSON is parsed as a single DoctorDTO. A null response, or a null or empty JSON,
     * is ignored.
     */
    public void loadDoctorDetail(DoctorResponse doctorResponse) {
        if (doctorResponse == null) return;
        DoctorDTO doctorDTO = new Gson().fromJson(doctorResponse.getJson(), DoctorDTO.class);
        if (doctorDTO == null) return;
        Contact contact = DoctorMapper.toContact(doctorDTO);
        // bindDoctor sets the images again from the mapped Contact, so the image list published
        // last is the one from contact.
        this.setDoctorImages(doctorDTO.getDoctorImageList());
        this.bindDoctor(contact);
        // These are posted straight into the mediators, next to any repository sources that
        // loadDoctorData added.
        this.doctorSegments.postValue(SegmentMapper.toDetailList(doctorDTO));
        this.doctorRoles.postValue(RoleMapper.toRoleList(doctorDTO));
    }

    public LiveData<DoctorResponse> getDoctorResponse() {
        return doctorResponse;
    }

    public void setSelectedIds(List<Integer> ids) {
        this.selectedIds = ids;
    }


    public LiveData<List<DegreeOption>> getDegreeChoices() {
        return degreeChoices;
    }

    public void setBrandCount(Integer value) {
        // This is the LiveData behind getBrandCountLive, separate from the configured maximum that
        // getBrandCount returns.
        brandCount.postValue(value);
    }

    public List<OptionItem> getSelectedBrandList() {
        // The values come out in HashMap order. getSelectedBrandItems gives the same brands in key
        // order, and getSelectedBrands returns the other list.
        List<OptionItem> list = new ArrayList<>();
        for (Map.Entry<Integer, OptionItem> mapItem : selectedBrands.entrySet()) {
            list.add(mapItem.getValue());
        }
        return list;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public LiveData<List<OptionItem>> getDegreeList() {
        return degreeList;
    }

    public void setSelectedBrandList(List<OptionItem> selectedBrandList) {
        this.selectedBrandList = selectedBrandList;
    }

    public void setSubSegmentsLoaded(boolean subSegmentsLoaded) {
        this.subSegmentsLoaded = subSegmentsLoaded;
    }

    public LiveData<List<OptionItem>> getSpecialityList() {
        return specialityList;
    }

    public void setChambers(List<Item> chambers) {
        this.chambers = chambers;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public void setDoctorImages(List<DoctorImageDTO> doctorImages) {
        this.doctorImages.postValue(doctorImages);
    }

    public void setChamberInfo(ChamberInfo chamberInfo) {
        this.chamberInfo.postValue(chamberInfo);
    }

    public void setSubSegments(List<DoctorSubSegmentDTO> subSegments) {
        // Stores the raw DTOs. setDoctorSubSegments instead builds the display rows through
        // updateSubSegments.
        this.doctorSubSegments.setValue(subSegments);
    }

    public void setSelectedDoctorId(Long doctorId) {
        this.selectedDoctorId.setValue(doctorId);
    }

    public LiveData<List<OptionItem>> getInstituteList() {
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

    public List<OptionItem> getBrandList() {
        // Returns the list object held in brandList, so changes a caller makes, as
        // filterBrandsByContacts does, change the held list itself.
        return brandList.getValue();
    }

    public void setDoctorName(String doctorName) {
        this.doctorName.setValue(doctorName);
    }

    public void setLoading(Boolean value) {
        this.loading.postValue(value);
    }

    public void setDegreeChoices(List<DegreeOption> degreeChoices) {
        this.degreeChoices.postValue(degreeChoices);
    }

    public void putSelectedBrand(int key, OptionItem value) {
        // A second put with the same key replaces that slot's brand.
        this.selectedBrands.put(key, value);
    }

    public void setDegreeList(List<OptionItem> degreeList) {
        this.degreeList.postValue(degreeList);
    }

    public void setSubSpecialityList(List<OptionItem> subSpecialityList) {
        this.subSpecialityList.postValue(subSpecialityList);
    }

    public void setDoctorSpecialityList(List<OptionItem> specialityList) {
        this.doctorSpecialityList.postValue(specialityList);
    }

    public void setSubSegmentList(List<Item> subSegmentList) {
        // setValue, so the caller must be on the main thread.
        this.subSegmentList.setValue(subSegmentList);
    }

    // Marks brands without a matching contact selection as deleted and drops unsaved deleted ones
    public void filterBrandsByContacts(List<ContactSelection> selectedContactTypes) {
        // The list is edited in place and then posted. For example, brands A(id 1), B(id 2,
        // mapping 5) and C(id 3), with selections for brand 1: A is kept, B is flagged deleted but
        // kept because it has a mapping id, and C is flagged and removed.
        List<OptionItem> choices = this.getBrandList();
        if (CompareUtils.isNotEmpty(choices)) {
            boolean selected = false;
            for (OptionItem brand : choices) {
                selected = false;
                // Brands with a null id keep their earlier deleted flag. They can still be removed
                // below if that flag is already true and they have no mapping id.
                if (brand == null || brand.getId() == null)
                    continue;
                // With no selections at all, every brand that has an id is flagged deleted.
                if (CompareUtils.isNotEmpty(selectedContactTypes)) {
                    for (ContactSelection contact : selectedContactTypes) {
                        if (contact == null) continue;
                        if (CompareUtils.isEqual(contact.getBrandId(), brand.getId())) {
                            selected = true;
                            break;
                        }
                    }
                }
                // A brand that matches again on a later call is no longer deleted.
                brand.setDeleted(!selected);
            }

            // Walking backward means a removal only shifts entries that have already been visited.
            // Brands with a mapping id are never removed, only flagged.
            for (int i = choices.size() - 1; i >= 0; i--) {
                OptionItem brand = choices.get(i);
                if (brand == null || brand.getMappingId() != null) continue;
                if (CompareUtils.isTrue(brand.getDeleted()))
                    choices.remove(i);
            }
        }
        // Posted even when the list is null or empty.
        this.brandList.postValue(choices);
    }

    public ObservableField<String> getDoctorTitleField() {
        return doctorTitle;
    }

    public void setSpecialityList(List<OptionItem> speciality) {
        specialityList.postValue(speciality);
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        // The mode is stored before updateVisibility reads it.
        this.mode = mode;
        this.updateVisibility();
    }

    public void setInstituteList(List<OptionItem> docInstituteList) {
        this.instituteList.postValue(docInstituteList);
    }

    public List<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    public LiveData<List<Contact>> getDoctorList() {
        return doctorList;
    }

    public LiveData<List<Organizer>> getChamberList() {
        return chamberList;
    }

    public LiveData<List<SubSpecialityItem>> getSubSpecialityChoices() {
        return subSpecialities;
    }

    public ObservableField<String> getMiddleName() {
        return middleName;
    }

    public void setSelectedMaritalStatus(MaritalStatus maritalStatus) {
        // Compared with ==, so the same instance is not set again and observers are not notified
        // twice with an equal value.
        if (maritalStatus != selectedMaritalStatus.getValue()) selectedMaritalStatus.setValue(maritalStatus);
    }

    public LiveData<List<DoctorRole>> getDoctorRoles() {
        return doctorRoles;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public void setSegmentLinks(List<SubSegmentLink> segmentLinks) {
        this.segmentLinks.setValue(segmentLinks);
    }

    public LiveData<Integer> getBrandCountLive() {
        return brandCount;
    }

    public LiveData<Long> getSubSegmentId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId.postValue(subSegmentId);
    }

    public LiveData<List<OptionItem>> getDoctorSpecialityList() {
        return doctorSpecialityList;
    }

    public LiveData<List<BrandOption>> getBrandChoices() {
        return brandChoices;
    }

    public void setSegmentData(List<SubSegmentLink> links, List<Item> chambers, List<Integer> ids) {
        this.setSegmentLinks(links);
        this.setChambers(chambers);
        this.setSelectedIds(ids);
    }

    public LiveData<List<SubSegmentLink>> getSegmentList() {
        return segmentLinks;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setInstitutes(List<InstituteOption> institutes) {
        this.institutes.setValue(institutes);
    }

    public LiveData<List<InstituteOption>> getInstitutes() {
        return institutes;
    }

    public LiveData<List<Venue>> getTerritoryList() {
        return territoryList;
    }

    public boolean isInstituteRequired() {
        return instituteRequired;
    }

    public MutableLiveData<String> getCode() {
        return doctorCode;
    }

    public void setSelectedReligion(Religion religion) {
        // Compared with ==, so observers are only notified when a different instance arrives.
        if (religion != this.selectedReligion.getValue()) this.selectedReligion.setValue(religion);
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

    public LiveData<List<Venue>> getTerritories() {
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

    public MutableLiveData<String> getDoctorAddress() {
        return doctorAddress;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public Map<Long, DoctorContactDTO> getContactDtoById() {
        // Returns the map itself, so a caller's changes also change what refreshFlag's check sees.
        return contactDtoById;
    }

    public LiveData<List<ContactRow>> getContactTypeList() {
        return contactTypeList;
    }

    public List<OptionItem> getSelectedBrands() {
        // Returns the list of replaced picks, not the slot map's values; getSelectedBrandList
        // returns those values.
        return selectedBrandList;
    }

    public ObservableField<String> getFirstName() {
        return firstName;
    }

    public ObservableField<String> getPrefix() {
        return prefix;
    }

    public LiveData<Contact> getDoctor() {
        return doctorDetail;
    }

    public List<Item> getChambers() {
        return chambers;
    }

    public LiveData<List<DoctorImageDTO>> getDoctorImages() {
        return doctorImages;
    }

    public Map<Integer, OptionItem> getSelectedBrandMap() {
        return selectedBrands;
    }

    public LiveData<MaritalStatus> getSelectedMaritalStatus() {
        return selectedMaritalStatus;
    }

    public LiveData<Religion> getSelectedReligion() {
        return selectedReligion;
    }

    public Integer getMaxBrandCount() {
        return maxBrandCount;
    }

    public LiveData<Boolean> getSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(Boolean value) {
        this.saveEnabled.postValue(value);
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

    public Boolean isDoNotEditName() {
        // The boolean field is boxed on return.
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

    /* ****************************************************************** *
     *
     * What the doctor form (DoctorManageFragment) reads and sets
     *
     * ****************************************************************** */

    private final MutableLiveData<List<OptionItem>> subSpecialityList = new MutableLiveData<>();
    /**
     * Filled by bindDoctor with a single designation made from the doctor's designation id and
     * name, or set by the form.
     */
    private final MutableLiveData<List<OptionItem>> designationList = new MutableLiveData<>();
    private LiveData<List<DesignationItem>> designationChoices;
    private LiveData<List<SpecialityItem>> specialityChoices;
    private LiveData<List<ImageSlot>> imageTypes;
    private final MutableLiveData<List<Venue>> marketList = new MutableLiveData<>();
    /**
     * Kept parallel to marketList: index i of the categories and of the counts belongs to market
     * i.
     */
    private List<DoctorCategory> marketCategories = new ArrayList<>();
    private List<Integer> prescriptionCounts = new ArrayList<>();
    private final MutableLiveData<List<Organizer>> doctorMarkets = new MutableLiveData<>();
    private final MutableLiveData<List<ChamberInfo>> doctorChambers = new MutableLiveData<>();
    private final MutableLiveData<Integer> chamberCount = new MutableLiveData<>();
    private final MutableLiveData<ImageItem> profileImage = new MutableLiveData<>();
    /**
     * Raised to true by bindDoctor and by contact types that arrive while contacts are known;
     * nothing in this class sets it back to false.
     */
    private final MediatorLiveData<Boolean> refreshFlag = new MediatorLiveData<>();
    private final MutableLiveData<Long> draftId = new MutableLiveData<>();
    private final MediatorLiveData<DoctorDraft> draft = new MediatorLiveData<>();
    private final MutableLiveData<String> division = new MutableLiveData<>();
    private final MutableLiveData<String> district = new MutableLiveData<>();
    private final MutableLiveData<String> thana = new MutableLiveData<>();
    private final MutableLiveData<String> union = new MutableLiveData<>();
    private final MutableLiveData<String> remarks = new MutableLiveData<>();
    private final MutableLiveData<String> hobby = new MutableLiveData<>();
    private final MutableLiveData<String> yearlyBusinessCapacity = new MutableLiveData<>();
    /**
     * Replaced by applyDraft with the draft's brands that are not deleted.
     */
    private List<OptionItem> preselectedBrands = new ArrayList<>();
    /**
     * The last ids loaded, kept so onDoctorId and onDraftId ignore a repeat of the same id.
     */
    private Long loadedDoctorId;
    private Long loadedDraftId;
    /**
     * Only stored and read back; nothing in this class acts on it.
     */
    private boolean submitted;

    /**
     * Loads the doctor with this id once; the form fills when it is stored (getDoctor).
     */
    public void onDoctorId(Long doctorId) {
        // A null id is ignored. For example, calling this with 5 twice loads once, while 5 then 6
        // loads both.
        if (doctorId != null && !doctorId.equals(loadedDoctorId)) {
            loadedDoctorId = doctorId;
            this.loadDoctorData(doctorId);
        }
    }

    /**
     * Reads the draft with this id once; it comes through getDraft.
     */
    public void onDraftId(Long draftId) {
        if (draftId != null && !draftId.equals(loadedDraftId)) {
            loadedDraftId = draftId;
            // The draft is delivered with setValue, on the main thread.
            this.draft.addSource(DraftRepository.getInstance(this.database).getById(draftId), this.draft::setValue);
        }
    }

    /**
     * Fills the form from a draft. Its brands fill the brand slots, so they are set before the
     * refresh that bindDoctor raises redraws the slots.
     */
    public void applyDraft(DoctorDraft doctorDraft) {
        if (doctorDraft == null) return;
        // Recording the id in loadedDraftId means a later onDraftId with the same id adds no
        // second source.
        if (doctorDraft.getSelectedId() != null && !doctorDraft.getSelectedId().equals(this.draftId.getValue())) {
            loadedDraftId = doctorDraft.getSelectedId();
            this.draftId.setValue(doctorDraft.getSelectedId());
        }
        if (doctorDraft.getDoctorId() != null) {
            this.setSelectedDoctorId(doctorDraft.getDoctorId());
        }
        // A null or unparsable payload stops here, after the ids above are already updated.
        DoctorDTO doctorDTO = new Gson().fromJson(doctorDraft.getPayload(), DoctorDTO.class);
        if (doctorDTO == null) return;
        this.preselectedBrands = new ArrayList<>();
        for (OptionItem brand : DoctorMapper.toBrandList(doctorDTO.getDoctorBrandList())) {
            // Brands whose deleted flag is checked are left out.
            if (!CompareUtils.isChecked(brand.getDeleted())) this.preselectedBrands.add(brand);
        }
        this.bindDoctor(DoctorMapper.toContact(doctorDTO));
        // bindDoctor has just set brandList to the draft's brands. The empty list replaces it so
        // the slots start empty and are filled from preselectedBrands instead.
        this.brandList.setValue(new ArrayList<>());
    }

    public LiveData<DoctorDraft> getDraft() {
        return draft;
    }

    public LiveData<Long> getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId.setValue(draftId);
    }

    public LiveData<List<DesignationItem>> getDesignationChoices() {
        return designationChoices;
    }

    public LiveData<List<OptionItem>> getDesignationList() {
        return designationList;
    }

    public void setDesignationList(List<OptionItem> designations) {
        this.designationList.setValue(designations);
    }

    public LiveData<List<SpecialityItem>> getSpecialityChoices() {
        return specialityChoices;
    }

    /**
     * The specialities the form shows, kept as the doctor's speciality list.
     */
    public void setSpecialities(List<OptionItem> specialities) {
        // Posted into doctorSpecialityList; specialityList, which bindDoctor fills, is left
        // unchanged.
        this.setDoctorSpecialityList(specialities);
    }

    public LiveData<List<OptionItem>> getSubSpecialityList() {
        return subSpecialityList;
    }

    public void onSubSpecialityChoicesLoaded(List<SubSpecialityItem> choices) {
        // Nothing to do here: the picker reads the choices when it opens
    }

    public boolean isMultipleSpecialitySelection() {
        // The exact inverse of the single-speciality setting.
        return !this.isSingleSpecialityRequired();
    }

    public void setDoctorSubSegments(List<DoctorSubSegmentDTO> doctorSubSegments) {
        this.updateSubSegments(doctorSubSegments);
    }

    public LiveData<List<Venue>> getMarketList() {
        return marketList;
    }

    public List<DoctorCategory> getMarketCategories() {
        return marketCategories;
    }

    public List<Integer> getPrescriptionCounts() {
        return prescriptionCounts;
    }

    /**
     * The doctor's markets as loaded (a doctor or a draft); the form then shows them.
     */
    public LiveData<List<Organizer>> getDoctorMarkets() {
        return doctorMarkets;
    }

    public void setMarketSelections(List<Organizer> organizers) {
        // Each organizer must be non-null. Organizers [O1, O2] become markets [m1, m2], categories
        // [c1, c2] and counts [n1, n2], index by index. A null list gives three empty lists.
        List<Venue> markets = new ArrayList<>();
        List<DoctorCategory> categories = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        if (organizers != null) {
            for (Organizer organizer : organizers) {
                markets.add(organizer.getMarket());
                categories.add(organizer.getCategory());
                counts.add(organizer.getAveragePrescriptionCount());
            }
        }
        this.marketCategories = categories;
        this.prescriptionCounts = counts;
        // The market list is set last, so its observers already see the new categories and counts.
        this.marketList.setValue(markets);
    }

    /**
     * The markets picked on the form, each with its category and average Rx count.
     */
    public void onMarketSelected(List<Venue> markets, List<DoctorCategory> categories, List<Integer> counts) {
        // The lists are stored as given, not copied, and they are expected to be the same length
        // as the markets.
        this.marketCategories = categories;
        this.prescriptionCounts = counts;
        this.marketList.setValue(markets);
    }

    public LiveData<List<ChamberInfo>> getDoctorChambers() {
        return doctorChambers;
    }

    public LiveData<Integer> getChamberCount() {
        return chamberCount;
    }

    public void setChamberCount(int count) {
        // setValue, so the caller must be on the main thread.
        this.chamberCount.setValue(count);
    }

    public LiveData<List<ImageSlot>> getImageTypes() {
        return imageTypes;
    }

    public LiveData<ImageItem> getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(ImageItem image) {
        this.profileImage.setValue(image);
    }

    public LiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(Boolean refresh) {
        this.refreshFlag.setValue(refresh);
    }

    public MutableLiveData<String> getDivision() {
        return division;
    }

    public MutableLiveData<String> getDistrict() {
        return district;
    }

    public MutableLiveData<String> getThana() {
        return thana;
    }

    public MutableLiveData<String> getUnion() {
        return union;
    }

    public MutableLiveData<String> getRemarks() {
        return remarks;
    }

    public MutableLiveData<String> getHobby() {
        return hobby;
    }

    public MutableLiveData<String> getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    /**
     * The number of brand slots; none when the setting is not given.
     */
    public int getBrandCount() {
        // For example, a configured maximum of 3 gives three slots, and a missing setting gives 0.
        return maxBrandCount == null ? 0 : maxBrandCount;
    }

    /**
     * The brands to put in the first slots when they are drawn next (a draft's); the form empties
     * the list once it has used it.
     */
    public List<OptionItem> getPreselectedBrands() {
        return preselectedBrands;
    }

    /**
     * The brands in the slots, in slot order, then the replaced picks flagged as deleted. A new
     * list on each call.
     */
    public List<OptionItem> getSelectedBrandItems() {
        // For example, slot map {2:X, 0:Y} and replaced picks [Z] give [Y, X, Z]; the TreeMap
        // orders the slots by key.
        List<OptionItem> items = new ArrayList<>(new java.util.TreeMap<>(selectedBrands).values());
        items.addAll(this.getSelectedBrands());
        return items;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
