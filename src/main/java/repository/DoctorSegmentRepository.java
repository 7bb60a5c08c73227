package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import mapper.SegmentMapper;
import model.DetailDto;

/**
 * A stored doctor's sub-segments, as details (see DoctorRepository).
 */
public class DoctorSegmentRepository {

    private final AppDatabase database;

    private DoctorSegmentRepository(AppDatabase database) {
        this.database = database;
    }

    public static DoctorSegmentRepository getInstance(AppDatabase database) {
        return new DoctorSegmentRepository(database);
    }

    public LiveData<List<DetailDto>> getByDoctorId(Long doctorId) {
        // Follows the shared per-id LiveData, so the details change with later saves. Nothing is
        // emitted while no doctor with this id is stored.
        return Transformations.map(DoctorRepository.getInstance(database).getResponse(doctorId),
                response -> SegmentMapper.toDetailList(DoctorRepository.toDoctor(response)));
    }
}
