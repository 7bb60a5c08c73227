package doctor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import model.DoctorCategory;
import model.Venue;

/**
 * The markets picked for a doctor, with the doctor's category and average Rx count in each, kept
 * as three lists of the same length. Changes reach the market list's observers last, so the other
 * two lists are in line when they do.
 */
public class MultipleMarketViewModel extends ViewModel {

    private final MutableLiveData<List<Venue>> marketList = new MutableLiveData<>();
    private List<DoctorCategory> doctorCategoryList = new ArrayList<>();
    private List<Integer> averageRxCountList = new ArrayList<>();

    public LiveData<List<Venue>> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<Venue> markets) {
        // Null becomes an empty list, so observers never see null after a set.
        marketList.setValue(markets == null ? new ArrayList<>() : markets);
    }

    public List<DoctorCategory> getDoctorCategoryList() {
        return doctorCategoryList;
    }

    /**
     * Set this and the count list before setMarketList, so all three match in length when
     * observers run.
     */
    public void setDoctorCategoryList(List<DoctorCategory> categories) {
        doctorCategoryList = categories == null ? new ArrayList<>() : categories;
    }

    public List<Integer> getAverageRxCountList() {
        return averageRxCountList;
    }

    public void setAverageRxCountList(List<Integer> counts) {
        averageRxCountList = counts == null ? new ArrayList<>() : counts;
    }

    public void addMarket(Venue market, DoctorCategory category, Integer averageRxCount) {
        // Each list is copied before the add, so a list already handed out by a getter or to an
        // observer does not change under it.
        List<Venue> markets = marketList.getValue() == null ? new ArrayList<>() : new ArrayList<>(marketList.getValue());
        markets.add(market);
        doctorCategoryList = new ArrayList<>(doctorCategoryList);
        doctorCategoryList.add(category);
        averageRxCountList = new ArrayList<>(averageRxCountList);
        averageRxCountList.add(averageRxCount);
        // Set last: by the time observers run, the category and count lists are already one
        // longer.
        marketList.setValue(markets);
    }

    public void removeMarket(int index) {
        // getValue() is not checked for null here. index must be valid in all three lists.
        List<Venue> markets = new ArrayList<>(marketList.getValue());
        markets.remove(index);
        doctorCategoryList = new ArrayList<>(doctorCategoryList);
        doctorCategoryList.remove(index);
        averageRxCountList = new ArrayList<>(averageRxCountList);
        // index is an int, so List<Integer>.remove takes it as a position, not as a count value to
        // look for.
        averageRxCountList.remove(index);
        marketList.setValue(markets);
    }
}
