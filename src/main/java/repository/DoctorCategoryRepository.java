package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorCategoryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.DoctorCategoryListResponse;

import app.api.DoctorCategoryApi;
import model.DoctorCategory;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The doctor categories, from the server.
 */
public class DoctorCategoryRepository extends ServerListRepository<DoctorCategoryListResponse, DoctorCategoryDTO, DoctorCategory> {

    /**
     * Each call gives a new repository, and each getAll() on it sends its own request.
     */
    public static DoctorCategoryRepository getInstance(AppDatabase database) {
        return new DoctorCategoryRepository();
    }

    @Override
    protected Call<DoctorCategoryListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(DoctorCategoryApi.class).list(criteria);
    }

    @Override
    protected BaseListResponseData<DoctorCategoryDTO> getData(DoctorCategoryListResponse response) {
        return response.getData();
    }

    @Override
    protected DoctorCategory toItem(DoctorCategoryDTO record) {
        // Only the id and the name are carried over from the server's record.
        DoctorCategory item = new DoctorCategory();
        item.setId(record.getId());
        item.setName(record.getName());
        return item;
    }
}
