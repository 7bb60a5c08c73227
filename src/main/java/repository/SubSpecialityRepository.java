package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SubSpecialityListResponse;

import app.api.SubSpecialityApi;
import model.SubSpecialityItem;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The sub-specialities a doctor may be given, from the server.
 */
public class SubSpecialityRepository extends ServerListRepository<SubSpecialityListResponse, SubSpecialityDTO, SubSpecialityItem> {

    public static SubSpecialityRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new SubSpecialityRepository();
    }

    @Override
    protected Call<SubSpecialityListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(SubSpecialityApi.class).listSubSpecialities(criteria);
    }

    @Override
    protected BaseListResponseData<SubSpecialityDTO> getData(SubSpecialityListResponse response) {
        return response.getData();
    }

    @Override
    protected SubSpecialityItem toItem(SubSpecialityDTO record) {
        SubSpecialityItem item = new SubSpecialityItem();
        // Only the id and the name are carried over from the server's record.
        item.setId(record.getId());
        item.setName(record.getName());
        return item;
    }
}
