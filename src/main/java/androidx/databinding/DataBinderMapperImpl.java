package androidx.databinding;

import android.view.View;

import com.dalveno.seliconPlus.dblHealthCare.R;

import app.databinding.DashboardFragmentDialogBinding;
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

    /**
     * Every layout passed here needs a case. Any other id throws instead of returning null. The
     * switch works only while R.layout ids are compile-time constants, as in an app module.
     */
    public static ViewDataBinding getDataBinder(int layoutId, View view) {
        switch (layoutId) {
            case R.layout.doctor_manage_fragment: return new databinding.DoctorManageBinding(view);
            case R.layout.image_add_layout: return new databinding.ImageAddBinding(view);
            case R.layout.doctor_add_brand_item: return new databinding.BrandItemBinding(view);
            case R.layout.chamber_with_address_list_item: return new databinding.ChamberItemBinding(view);
            case R.layout.doctor_list_item: return new binding.DoctorListItemBinding(view);
            case R.layout.doctor_list_chamber_item: return new binding.DoctorListChamberItemBinding(view);
            case R.layout.multiple_market_with_category_fragment: return new binding.MultipleMarketWithCategoryFragmentBinding(view);
            case R.layout.market_with_category_list_item: return new binding.MarketWithCategoryListItemBinding(view);
            case R.layout.exam_question_fragment: return new ExamQuestionFragmentBinding(view);
            case R.layout.exam_question_layout: return new ExamQuestionLayoutBinding(view);
            case R.layout.survey_file_layout: return new SurveyFileLayoutBinding(view);
            case R.layout.survey_image_layout: return new SurveyImageLayoutBinding(view);
            case R.layout.text_input_layout: return new TextInputLayoutBinding(view);
            // The dialog's included close bar gets its own binding inside this one.
            case R.layout.dashboard_fragment_dialog_fragment: return new DashboardFragmentDialogBinding(view);
            default:
                throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}
