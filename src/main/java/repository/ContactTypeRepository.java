package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ContactTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.ContactTypeListResponse;

import app.api.ContactTypeApi;
import model.ContactRow;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The contact types (one contact field each on the doctor form), from the server.
 */
public class ContactTypeRepository extends ServerListRepository<ContactTypeListResponse, ContactTypeDTO, ContactRow> {

    /**
     * Makes a new instance per call; contact types come from the server, not from database.
     */
    public static ContactTypeRepository getInstance(AppDatabase database) {
        return new ContactTypeRepository();
    }

    /**
     * Only the endpoint is chosen here; the search criteria come from the caller.
     */
    @Override
    protected Call<ContactTypeListResponse> list(Retrofit retrofit, SearchCriteriaDTO criteria) {
        return retrofit.create(ContactTypeApi.class).listContactTypes(criteria);
    }

    @Override
    protected BaseListResponseData<ContactTypeDTO> getData(ContactTypeListResponse response) {
        return response.getData();
    }

    /**
     * required is copied as given, so a null from the server stays null in the ContactRow.
     */
    @Override
    protected ContactRow toItem(ContactTypeDTO record) {
        ContactRow item = new ContactRow();
        item.setId(record.getId());
        item.setName(record.getName());
        item.setRequired(record.getRequired());
        return item;
    }
}
