package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.seliconPlus.dblHealthCare.R;

import util.CompareUtils;

/**
 * Binding of exam_question_layout: the question (numbered when its caption shows), its marks,
 * and the answer views below.
 */
public class ExamQuestionLayoutBinding extends ViewDataBinding {

    public final TextView tvQuestion;
    public final TextView tvScore;
    public final LinearLayout llAnswers;
    private SurveyQuestionDTO question;
    private boolean fromAnswerList;
    private int sequence;
    private boolean showCaption;

    public ExamQuestionLayoutBinding(View root) {
        super(root);
        tvQuestion = root.findViewById(R.id.tv_question);
        tvScore = root.findViewById(R.id.tv_score);
        llAnswers = root.findViewById(R.id.ll_answers);
    }

    /**
     * Each of the question, sequence and caption setters redraws the text, so they may be called
     * in any order.
     */
    public void setQuestion(SurveyQuestionDTO question) {
        this.question = question;
        updateQuestion();
    }

    public void setFromAnswerList(boolean fromAnswerList) {
        this.fromAnswerList = fromAnswerList;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
        updateQuestion();
    }

    public void setShowCaption(boolean showCaption) {
        this.showCaption = showCaption;
        updateQuestion();
    }

    public void setScore(String score) {
        tvScore.setText(score);
        // A null or empty score hides the marks view.
        tvScore.setVisibility(CompareUtils.hasText(score) ? View.VISIBLE : View.GONE);
    }

    private void updateQuestion() {
        String text = question == null ? null : question.getQuestion();
        // For example, sequence 3 with the caption shown turns "How often?" into "3. How often?".
        tvQuestion.setText(showCaption ? sequence + ". " + text : text);
    }
}
