package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;

import java.util.ArrayList;
import java.util.List;

import item.OptionItem;
import model.ContactSelection;
import model.DoctorResponse;

import util.CompareUtils;

/**
 * Which of some product brands the stored doctors have been given (see DoctorRepository).
 */
public class ContactSelectionRepository {

    private final AppDatabase database;

    private ContactSelectionRepository(AppDatabase database) {
        this.database = database;
    }

    public static ContactSelectionRepository getInstance(AppDatabase database) {
        return new ContactSelectionRepository(database);
    }

    /** One selection per stored doctor's kept brand that is among the given brands. */
    public LiveData<List<ContactSelection>> getByBrands(List<OptionItem> brands) {
        // Recomputed each time the stored doctor responses change, and every response is parsed
        // again each time.
        return Transformations.map(DoctorRepository.getInstance(database).getResponses(), responses -> {
            List<ContactSelection> selections = new ArrayList<>();
            for (DoctorResponse response : responses) {
                DoctorDTO doctor = DoctorRepository.toDoctor(response);
                // A doctor with no brand list contributes nothing.
                if (doctor.getDoctorBrandList() == null) {
                    continue;
                }
                for (DoctorBrandDTO brand : doctor.getDoctorBrandList()) {
                    // Skips brand links that are marked deleted or have no product brand.
                    if (brand.getProductBrand() == null || CompareUtils.isChecked(brand.getDeleted())) {
                        continue;
                    }
                    // The match depends on OptionItem.equals accepting a key that has only its id
                    // set.
                    OptionItem key = new OptionItem();
                    key.setId(brand.getProductBrand().getId());
                    // A null brands list yields no selections. A brand given to two doctors yields
                    // two selections with the same id.
                    if (brands != null && brands.contains(key)) {
                        ContactSelection selection = new ContactSelection();
                        selection.setBrandId(key.getId());
                        selections.add(selection);
                    }
                }
            }
            return selections;
        });
    }
}
