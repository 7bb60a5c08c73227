package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SubSegmentListResponse;

import app.api.SubSegmentApi;
import model.Item;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The sub-segments, each with its segment, from the server.
 */
public class SubSegmentRepository extends ServerListRepository<SubSegmentListResponse, SubSegmentDTO, Item> {

    public static SubSegmentRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new SubSegmentRepository();
    }

    @Override
    protected Call<SubSegmentListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(SubSegmentApi.class).listSubSegments(criteria);
    }

    @Override
    protected BaseListResponseData<SubSegmentDTO> getData(SubSegmentListResponse response) {
        return response.getData();
    }

    @Override
    protected Item toItem(SubSegmentDTO record) {
        Item item = new Item();
        item.setSubSegmentId(record.getId());
        item.setSubSegmentName(record.getName());
        // Without a segment, the segment id and name stay unset.
        if (record.getSegment() != null) {
            item.setSegmentId(record.getSegment().getId());
            item.setSegmentName(record.getSegment().getName());
        }
        return item;
    }
}
