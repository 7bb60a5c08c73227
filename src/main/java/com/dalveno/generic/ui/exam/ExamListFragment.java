package com.dalveno.generic.ui.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

import exam.ExamDetail;
import exam.ExamList;
import exam.ExamRespondentListService;
import exam.SurveyRespondentDetail;
import util.CompareUtils;
import util.DialogUtils;

/**
 * The exams open today (dest_exam_list), or the answer sheets when the destination sets
 * FROM_ANSWER_LIST (dest_exam_answer_list). A picked row is loaded whole and opened in
 * ExamQuestionFragment; a sheet's answered questions go in as the exam's questions.
 */
public class ExamListFragment extends Fragment implements RetrofitResponseListener {

    private final List<Object> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean fromAnswerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fromAnswerList = getArguments() != null && getArguments().getBoolean("FROM_ANSWER_LIST");
        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Rows and items are appended together, so a row's position is also its index in items.
        listView.setOnItemClickListener((parent, view, position, id) -> open(items.get(position)));
        // The field outlives a recreated view while the new adapter starts empty, so old entries
        // must go to keep positions aligned.
        items.clear();
        if (fromAnswerList) {
            new ExamRespondentListService(requireContext(), this).request();
        } else {
            new ExamList(requireContext(), this).request();
        }
        return listView;
    }

    private void open(Object item) {
        // Anything that isn't a SurveyDTO is taken to be a SurveyRespondentDTO.
        if (item instanceof SurveyDTO) {
            new ExamDetail(requireContext(), this).load(((SurveyDTO) item).getId());
        } else {
            new SurveyRespondentDetail(requireContext(), this).load(((SurveyRespondentDTO) item).getId());
        }
    }

    @Override
    public void onResponse(ServiceResponse serviceResponse) {
        Object data = serviceResponse.getData();
        Bundle args = new Bundle();
        // Any list counts as the list reply, whatever its request code; its rows are appended.
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                // A sheet's title comes from its survey; a sheet without one passes null to
                // formatText.
                SurveyDTO survey = item instanceof SurveyDTO ? (SurveyDTO) item : ((SurveyRespondentDTO) item).getSurvey();
                items.add(item);
                adapter.add(DialogUtils.formatText(requireContext(), survey == null ? null : survey.getName()));
            }
            return;
        } else if (CompareUtils.isEqual(serviceResponse.getRequestCode(), ExamDetail.requestCode) && data instanceof SurveyDTO) {
            args.putSerializable("survey", (SurveyDTO) data);
        } else if (CompareUtils.isEqual(serviceResponse.getRequestCode(), SurveyRespondentDetail.requestCode) && data instanceof SurveyRespondentDTO) {
            SurveyRespondentDTO respondent = (SurveyRespondentDTO) data;
            // A sheet without a survey still opens, on an empty SurveyDTO. Otherwise the sheet's
            // own survey receives its answered questions, so the respondent passed along holds
            // them too.
            SurveyDTO survey = respondent.getSurvey() != null ? respondent.getSurvey() : new SurveyDTO();
            survey.setQuestionList(respondent.getQuestionList());
            args.putSerializable("survey", survey);
            args.putSerializable("survey_respondent", respondent);
        } else {
            // Any other reply, an ApiError included, opens nothing.
            return;
        }
        // Tells the question screen whether it is showing an answer sheet.
        args.putBoolean("FROM_ANSWER_LIST", fromAnswerList);
        NavHostFragment.findNavController(this).navigate(R.id.dest_exam_question, args);
    }
}
