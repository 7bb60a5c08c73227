package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.MarketListResponse;

import app.api.MarketApi;
import model.Venue;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The markets, from the server.
 */
public class MarketRepository extends ServerListRepository<MarketListResponse, MarketDTO, Venue> {

    public static MarketRepository getInstance(AppDatabase database) {
        // Each call gives a new repository, and each getAll() on it sends its own request.
        return new MarketRepository();
    }

    @Override
    protected Call<MarketListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        // The criteria come from ServerListRepository.load and ask for active records only.
        return retrofit.create(MarketApi.class).list(criteria);
    }

    @Override
    protected BaseListResponseData<MarketDTO> getData(MarketListResponse response) {
        return response.getData();
    }

    @Override
    protected Venue toItem(MarketDTO record) {
        Venue item = new Venue();
        item.setId(record.getId());
        item.setName(record.getName());
        // Only the id, name and code are carried over.
        item.setCode(record.getCode());
        return item;
    }
}
