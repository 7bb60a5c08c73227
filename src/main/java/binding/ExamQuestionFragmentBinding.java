package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

import util.CompareUtils;
import viewmodel.SurveyViewModel;

/**
 * Binding of exam_question_fragment: the user's info line, the questions, and a submit button
 * shown to a user who may edit or who answered the sheet.
 */
public class ExamQuestionFragmentBinding extends ViewDataBinding {

    public final TextView tvInfo;
    public final LinearLayout llQuestions;
    public final Button btnSubmit;
    private SurveyViewModel viewModel;
    private boolean editable;
    private boolean isRespondent;

    public ExamQuestionFragmentBinding(View root) {
        super(root);
        tvInfo = root.findViewById(R.id.tv_info);
        llQuestions = root.findViewById(R.id.ll_questions);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public void setViewModel(SurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Either setter recomputes the button, so the order they are called in does not matter.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        updateSubmit();
    }

    public void setIsRespondent(boolean isRespondent) {
        this.isRespondent = isRespondent;
        updateSubmit();
    }

    public void setInfo(String info) {
        tvInfo.setText(info);
        // Null or empty info hides the line instead of leaving a blank row.
        tvInfo.setVisibility(CompareUtils.hasText(info) ? View.VISIBLE : View.GONE);
    }

    private void updateSubmit() {
        // The button shows if either flag is true and hides only when both are false.
        btnSubmit.setVisibility(editable || isRespondent ? View.VISIBLE : View.GONE);
    }
}
