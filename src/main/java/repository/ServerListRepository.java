package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import app.menu.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A choice list the server keeps: the list getAll() gives asks the server's list endpoint for the
 * active records once it is observed, and hands them on, turned into the app's items. A failed
 * call gives an empty list (the failure has been shown).
 *
 * @param <R> the list reply
 * @param <D> the server's record
 * @param <T> the app's item
 */
abstract class ServerListRepository<R, D, T> {

    protected abstract Call<R> list(Retrofit retrofit, SearchCriteriaDTO criteria);

    protected abstract BaseListResponseData<D> getData(R response);

    protected abstract T toItem(D record);

    /** The list, asked for when it is first observed. */
    public LiveData<List<T>> getAll() {
        // Each call gives a new LiveData with its own request. A caller that wants a single
        // request must keep the one it got.
        return new MutableLiveData<List<T>>() {
            private boolean requested;

            @Override
            protected void onActive() {
                // onActive runs each time the LiveData goes from no active observers to one. The
                // flag keeps it to a single request, so the list is never refreshed.
                if (!requested) {
                    requested = true;
                    load(this);
                }
            }
        };
    }

    private void load(MutableLiveData<List<T>> items) {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        DalveNoApplication context = DalveNoApplication.getInstance();
        list(RetrofitProvider.getRetrofit(context), criteria).enqueue(new ApiCallback<R>(context) {
            @Override
            public void onResponse(Response<R> response) {
                List<T> list = new ArrayList<>();
                // A missing body, data or content gives an empty list, the same as a failure.
                BaseListResponseData<D> data = response.body() == null ? null : getData(response.body());
                if (data != null && data.getContent() != null) {
                    for (D record : data.getContent()) {
                        list.add(toItem(record));
                    }
                }
                items.setValue(list);
            }

            @Override
            public void onFailure(Throwable t) {
                // Observers still get a value, an empty list, when the call fails.
                items.setValue(new ArrayList<>());
            }
        });
    }
}
