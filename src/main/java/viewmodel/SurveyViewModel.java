package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.UUID;

/**
 * The exam being answered, the answer sheet being viewed or edited, and the sheet's guid (one
 * per screen, so the server can tell a repeated submit from a new sheet).
 */
public class SurveyViewModel extends ViewModel {

    private final MutableLiveData<SurveyDTO> survey = new MutableLiveData<>();
    private final MutableLiveData<SurveyRespondentDTO> surveyRespondent = new MutableLiveData<>();
    /**
     * Fixed for the view model's life, so a repeated submit from the same screen, even after
     * rotation, sends the same guid. A new screen gets a new one.
     */
    private final String guid = UUID.randomUUID().toString();
    private boolean fromAnswerList;

    /**
     * Exposed as LiveData so only the setters can change the values.
     */
    public LiveData<SurveyDTO> getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        this.survey.setValue(survey);
    }

    public LiveData<SurveyRespondentDTO> getSurveyRespondent() {
        return surveyRespondent;
    }

    public void setSurveyRespondent(SurveyRespondentDTO surveyRespondent) {
        this.surveyRespondent.setValue(surveyRespondent);
    }

    public boolean isFromAnswerList() {
        return fromAnswerList;
    }

    public void setFromAnswerList(boolean fromAnswerList) {
        this.fromAnswerList = fromAnswerList;
    }

    public String getGuid() {
        return guid;
    }
}
