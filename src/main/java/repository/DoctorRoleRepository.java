package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.database.AppDatabase;

import java.util.List;

import mapper.RoleMapper;
import model.DoctorRole;

/**
 * A stored doctor's roles (see DoctorRepository).
 */
public class DoctorRoleRepository {

    private final AppDatabase database;

    private DoctorRoleRepository(AppDatabase database) {
        this.database = database;
    }

    public static DoctorRoleRepository getInstance(AppDatabase database) {
        return new DoctorRoleRepository(database);
    }

    public LiveData<List<DoctorRole>> getByDoctorId(Long doctorId) {
        // Follows the shared per-id LiveData, so the roles change with later saves. Nothing is
        // emitted while no doctor with this id is stored.
        return Transformations.map(DoctorRepository.getInstance(database).getResponse(doctorId),
                response -> RoleMapper.toRoleList(DoctorRepository.toDoctor(response)));
    }
}
