package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SpecialityListResponse;

import app.api.SpecialityApi;
import model.SpecialityItem;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The specialities a doctor may be given, from the server.
 */
public class SpecialityRepository extends ServerListRepository<SpecialityListResponse, SpecialityDTO, SpecialityItem> {

    public static SpecialityRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new SpecialityRepository();
    }

    @Override
    protected Call<SpecialityListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(SpecialityApi.class).listSpecialities(criteria);
    }

    @Override
    protected BaseListResponseData<SpecialityDTO> getData(SpecialityListResponse response) {
        return response.getData();
    }

    @Override
    protected SpecialityItem toItem(SpecialityDTO record) {
        SpecialityItem item = new SpecialityItem();
        // Only the id and the name are carried over from the server's record.
        item.setId(record.getId());
        item.setName(record.getName());
        return item;
    }
}
