package repository;

import androidx.lifecycle.LiveData;

import com.dalveno.generic.database.AppDatabase;

import model.DoctorResponse;

/**
 * A stored doctor as the server sent it (see DoctorRepository).
 */
public class DoctorResponseRepository {

    private final AppDatabase database;

    private DoctorResponseRepository(AppDatabase database) {
        this.database = database;
    }

    public static DoctorResponseRepository getInstance(AppDatabase database) {
        return new DoctorResponseRepository(database);
    }

    public LiveData<DoctorResponse> getByDoctorId(Long doctorId) {
        // Uses the shared DoctorRepository, so this is the same LiveData that saveDoctor updates
        // for this id.
        return DoctorRepository.getInstance(database).getResponse(doctorId);
    }
}
