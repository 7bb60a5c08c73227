package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorImageTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.DoctorImageTypeListResponse;

import app.api.DoctorImageTypeApi;
import model.ImageSlot;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The doctor image types (one image slot each on the doctor form), from the server.
 */
public class ImageTypeRepository extends ServerListRepository<DoctorImageTypeListResponse, DoctorImageTypeDTO, ImageSlot> {

    public static ImageTypeRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new ImageTypeRepository();
    }

    @Override
    protected Call<DoctorImageTypeListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(DoctorImageTypeApi.class).list(criteria);
    }

    @Override
    protected BaseListResponseData<DoctorImageTypeDTO> getData(DoctorImageTypeListResponse response) {
        return response.getData();
    }

    @Override
    protected ImageSlot toItem(DoctorImageTypeDTO record) {
        ImageSlot item = new ImageSlot();
        item.setId(record.getId());
        item.setName(record.getName());
        // A null from the server counts as not required.
        item.setRequired(Boolean.TRUE.equals(record.getRequired()));
        return item;
    }
}
