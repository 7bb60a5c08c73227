package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import mapper.DoctorMapper;
import model.DoctorResponse;
import model.Organizer;

/**
 * The markets of the stored doctors, each with its doctor category and average Rx count (see
 * DoctorRepository).
 */
public class OrganizerRepository {

    private final AppDatabase database;

    private OrganizerRepository(AppDatabase database) {
        this.database = database;
    }

    public static OrganizerRepository getInstance(AppDatabase database) {
        return new OrganizerRepository(database);
    }

    public LiveData<List<Organizer>> getAll() {
        // Follows the shared list of all doctors, so the organizers are built again after every
        // save.
        return Transformations.map(DoctorRepository.getInstance(database).getResponses(), responses -> {
            List<Organizer> organizers = new ArrayList<>();
            for (DoctorResponse response : responses) {
                // The organizers of all doctors are appended in doctor id order. Repeats across
                // doctors are kept.
                organizers.addAll(DoctorMapper.toOrganizers(
                        DoctorRepository.toDoctor(response).getDoctorMarketList()));
            }
            return organizers;
        });
    }
}
