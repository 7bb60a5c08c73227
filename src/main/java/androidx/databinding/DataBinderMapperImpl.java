package androidx.databinding;

import android.view.View;

import com.dalveno.seliconPlus.dblHealthCare.R;

import binding.ExamQuestionFragmentBinding;
import binding.ExamQuestionLayoutBinding;
import binding.SurveyFileLayoutBinding;
import binding.SurveyImageLayoutBinding;
import binding.TextInputLayoutBinding;

/**
 * The app's binder mapper (what the data binding compiler generates): the binding class of each
 * layout the app inflates through DataBindingUtil.
 */
public class DataBinderMapperImpl {

    public static ViewDataBinding getDataBinder(int layoutId, View view) {
        switch (layoutId) {
            case R.layout.exam_question_fragment: return new ExamQuestionFragmentBinding(view);
            case R.layout.exam_question_layout: return new ExamQuestionLayoutBinding(view);
            case R.layout.survey_file_layout: return new SurveyFileLayoutBinding(view);
            case R.layout.survey_image_layout: return new SurveyImageLayoutBinding(view);
            case R.layout.text_input_layout: return new TextInputLayoutBinding(view);
            default:
                throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}
