package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SegmentListResponse;

import app.api.SegmentApi;
import model.SubSegmentLink;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The segments, from the server.
 */
public class SegmentRepository extends ServerListRepository<SegmentListResponse, SegmentDTO, SubSegmentLink> {

    public static SegmentRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new SegmentRepository();
    }

    @Override
    protected Call<SegmentListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(SegmentApi.class).list(criteria);
    }

    @Override
    protected BaseListResponseData<SegmentDTO> getData(SegmentListResponse response) {
        return response.getData();
    }

    @Override
    protected SubSegmentLink toItem(SegmentDTO record) {
        SubSegmentLink item = new SubSegmentLink();
        // Only the id and the name are carried over from the server's record.
        item.setId(record.getId());
        item.setName(record.getName());
        return item;
    }
}
