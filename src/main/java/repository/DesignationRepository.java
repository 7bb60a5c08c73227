package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDesignationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.DoctorDesignationListResponse;

import app.api.DoctorDesignationApi;
import model.DesignationItem;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The designations a doctor may be given, from the server.
 */
public class DesignationRepository extends ServerListRepository<DoctorDesignationListResponse, DoctorDesignationDTO, DesignationItem> {

    /**
     * Each call gives a new repository, and each getAll() on it sends its own request. Nothing is
     * shared between callers.
     */
    public static DesignationRepository getInstance(AppDatabase database) {
        return new DesignationRepository();
    }

    @Override
    protected Call<DoctorDesignationListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(DoctorDesignationApi.class).list(criteria);
    }

    @Override
    protected BaseListResponseData<DoctorDesignationDTO> getData(DoctorDesignationListResponse response) {
        return response.getData();
    }

    @Override
    protected DesignationItem toItem(DoctorDesignationDTO record) {
        // Only the id and the name are carried over from the server's record.
        DesignationItem item = new DesignationItem();
        item.setId(record.getId());
        item.setName(record.getName());
        return item;
    }
}
