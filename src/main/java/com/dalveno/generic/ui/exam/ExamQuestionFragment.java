/*
 * Renders an exam or survey as one block per question, lets the user answer through choice
 * buttons, text fields, or picked images and files, and sends the answers as a survey respondent.
 * onActivityCreated loads the survey into a fragment-scoped SurveyViewModel, together with the
 * existing respondent when the screen is opened from an answer list. renderQuestions then builds
 * rows whose listeners write straight into each question's answer list. Submitting validates those
 * lists, counts answers that still hold local paths, and uploads them one round trip at a time:
 * onUploadResult stores the returned id and re-enters uploadPendingFiles until none remain. The
 * finished respondent goes to a save or edit service, and onResponse reports the outcome.
 */
package com.dalveno.generic.ui.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.CompareUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.QuestionOptionDTO;
import com.dalveno.generic.dto.SurveyAnswerDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;
import com.squareup.picasso.Picasso;

import model.PaymentStatus;

import exam.SurveyRespondentSave;
import exam.SurveyRespondentAddService;

import app.lookup.QuestionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import binding.ExamQuestionFragmentBinding;
import binding.ExamQuestionLayoutBinding;
import binding.SurveyFileLayoutBinding;
import binding.SurveyImageLayoutBinding;
import binding.TextInputLayoutBinding;

import picker.FileUtils;
import picker.FilePickCallback;
import picker.FilePicker;
import picker.ImagePickCallback;
import helper.ImagePicker;
import picker.MultiFilePickCallback;
import app.menu.NetworkUtil;

import upload.FileUploader;

import file.PickedFile;

import viewmodel.SurveyViewModel;
import viewmodel.UserViewModel;

/**
 * Implements RetrofitResponseListener so the save and edit services created in submitNew and
 * submitEdit report back through onResponse.
 */
public class ExamQuestionFragment extends Fragment implements RetrofitResponseListener {

    /**
     * Set in onAttach. Inflation, pickers, dialogs and uploads all read it, so they assume the
     * fragment is attached.
     */
    private Context context;
    private ExamQuestionFragmentBinding binding;
    /**
     * Scoped to this fragment, so it keeps this screen's survey, respondent and answer-list mode
     * across recreation. userViewModel is scoped to the activity and shared with it.
     */
    private SurveyViewModel viewModel;
    private UserViewModel userViewModel;
    /**
     * True when an existing respondent's answers are shown. It selects submitEdit over submitNew,
     * and for choice and text rows it ties clickability to whether the current user is that
     * respondent.
     */
    private boolean fromAnswerList = false;
    /**
     * Written by isCurrentUserRespondent from the view model's respondent; it keeps its earlier
     * value when no respondent is set.
     */
    Long employeeId;
    private ImagePicker imagePicker;
    private FilePicker filePicker;
    /**
     * Number of answers holding a local path when submit started; the upload progress shows it as
     * the total.
     */
    private int pendingUploads;
    /** Local answers uploaded since the upload chain started; gives the upload progress position. */
    private int uploadedCount;

    /**
     * Compares the respondent's employee id with the signed-in user id from NetworkUtil. On a
     * match it also flags the binding as respondent, so every choice or text row that asks this
     * question updates the binding as a side effect.
     */
    private boolean isCurrentUserRespondent() {
        if (viewModel.getSurveyRespondent().getValue() != null) {
            employeeId = viewModel.getSurveyRespondent().getValue().getEmployee().getId();
        }

        // Both sides may be null when no respondent was ever loaded; the result then depends on
        // CompareUtils.isEqualId.
        if (CompareUtils.isEqualId(employeeId, NetworkUtil.getUserId(context))) {
            binding.setIsRespondent(true);
            return true;
        }

        return false;
    }

    /**
     * Exchanges two answers of a multiple image or file question, then rebuilds that question's
     * rows from index 0, because each row captured its own sequence when it was built. Moving down
     * on the last row gives a targetIndex equal to the size and returns early. Moving up on row 0
     * asks for index -1, and that get throws before any set, so the catch leaves the list as it
     * was.
     */
    private void swapAnswers(
            int sourceIndex,
            int targetIndex,
            boolean isImage,
            final SurveyQuestionDTO question,
            final LinearLayout questionLayout
    ) {
        try {
            if (targetIndex > question.getAnswerList().size() - 1) return;
            SurveyAnswerDTO temp = question.getAnswerList().get(sourceIndex);
            question.getAnswerList().set(sourceIndex, question.getAnswerList().get(targetIndex));
            question.getAnswerList().set(targetIndex, temp);
            // Views are cleared only after both sets succeed, so a failed swap keeps the old rows
            // on screen.
            questionLayout.removeAllViews();
            if (isImage) {
                // Rows are rebuilt with allowMultiple true, which lets the recursive row building
                // recreate the whole chain from a single call at sequence 0.
                addImageQuestionView(questionLayout, question, 0, true);
            } else {
                addFileQuestionView(questionLayout, question, 0, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets both counters, then counts answers of image and file questions whose imageOrFile is a
     * local path. A local path here is a value that is non-null, does not start with "http", and
     * does not parse as a long. For example, "/sdcard/a.jpg" counts, while "4521" (an id from an
     * earlier upload) does not. The total must follow the same rules as the scan in
     * uploadPendingFiles so the progress numbers line up.
     */
    private void countPendingUploads() {
        pendingUploads = 0;
        uploadedCount = 0;
        SurveyDTO survey = viewModel.getSurvey().getValue();
        if (survey == null) return;
        List<SurveyQuestionDTO> questionList = survey.getQuestionList();
        if (!CompareUtils.isNotEmpty(questionList)) return;
        for (SurveyQuestionDTO question : questionList) {
            // skip null
            if (question == null) continue;
            // get question type
            String questionType = question.getQuestionType();
            // check if image question
            boolean isImageQuestion = CompareUtils.isSameText(questionType, QuestionType.IMAGE.getName()) || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_IMAGE.getName());
            // check if file question
            boolean isFileQuestion = CompareUtils.isSameText(questionType, QuestionType.FILE.getName()) || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_FILE.getName());
            // Only image and file questions can hold paths; choice and text answers are never
            // uploaded.
            if (!isImageQuestion && !isFileQuestion) continue;
            // process answer list
            List<SurveyAnswerDTO> answerList = question.getAnswerList();
            if (!CompareUtils.isNotEmpty(answerList)) continue;
            for (int index = 0; index < answerList.size(); index++) {
                SurveyAnswerDTO surveyAnswer = answerList.get(index);
                if (surveyAnswer == null) continue;
                String imageOrFile = surveyAnswer.getImageOrFile();
                if (imageOrFile == null || imageOrFile.startsWith("http")) continue;
                try {
                    // A value that parses as a long is taken as already uploaded; only the
                    // NumberFormatException marks it as pending.
                    Long.parseLong(imageOrFile);
                } catch (NumberFormatException ex) {
                    pendingUploads++;
                }
            }
        }
    }

    /**
     * Assembles the payload from view-model state: the GUID, the existing respondent's id when
     * editing (none on a new submission), the user as an employee holding only an id, and the
     * survey reduced to its id. The question list passed on is the one the rows wrote into, so it
     * carries every answer, including ids that replaced local paths during upload.
     */
    private SurveyRespondentDTO buildRespondent() {

        SurveyRespondentDTO respondent = new SurveyRespondentDTO();
        respondent.setGuid(viewModel.getGuid());
        SurveyRespondentDTO existing = viewModel.getSurveyRespondent().getValue();
        if (existing != null) {
            respondent.setId(existing.getId());
        }
        // This local shadows the employeeId field and comes from userViewModel, not from the
        // respondent.
        Long employeeId = userViewModel.getUserId();
        if (employeeId != null) {
            UserDTO user = new UserDTO();
            user.setId(employeeId);
            respondent.setEmployee(user);
        }
        SurveyDTO dtoFromViewModel = viewModel.getSurvey().getValue();
        if (dtoFromViewModel != null) {
            SurveyDTO survey = new SurveyDTO();
            survey.setId(dtoFromViewModel.getId());
            respondent.setSurvey(survey);
            respondent.setQuestionList(dtoFromViewModel.getQuestionList());
        }

        return respondent;
    }

    /**
     * Order matters. Validation stops the flow before any upload starts, and counting must come
     * before uploadPendingFiles because the counters set its progress position and total.
     */
    private void submit() {
        if (!validateAnswers()) return;
        // count pending uploads
        countPendingUploads();
        // upload pending files
        uploadPendingFiles();
    }

    /**
     * Arguments are read once and then cleared, so on a later recreation the bundle is empty and
     * the view model keeps the survey and the answer-list mode already set.
     */
    private void readArguments() {
        // Starts from the mode stored in the view model, so a recreated fragment whose bundle was
        // already cleared stays in answer-list mode.
        fromAnswerList = viewModel.isFromAnswerList();
        Bundle bundle = getArguments();
        if (bundle == null || bundle.isEmpty()) return;
        fromAnswerList = bundle.getBoolean("FROM_ANSWER_LIST", false);
        // A bundle without the "survey" extra yields null here, and renderQuestions then shows no
        // questions.
        SurveyDTO survey = (SurveyDTO) bundle.getSerializable("survey");
        viewModel.setSurvey(survey);
        if (fromAnswerList) {
            SurveyRespondentDTO answers = (SurveyRespondentDTO) bundle.getSerializable("survey_respondent");
            viewModel.setSurveyRespondent(answers);
            viewModel.setFromAnswerList(true);
        }
        // After clearing, later calls take the early return above, so answers entered since the
        // first load are not overwritten by the original extras.
        bundle.clear();
    }

    private void bindSubmitListener() {
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void initPickers() {
        // Both pickers get this fragment, and results come back through onActivityResult. They
        // must exist before any row's buttons are tapped.
        imagePicker = new ImagePicker(context, this, null);
        filePicker = new FilePicker(context, this, null);
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private void moveFileUp(
            int index,
            final SurveyQuestionDTO question,
            final LinearLayout questionLayout,
            View v
    ) {
        // The up button of row index swaps it with the row above; isImage false makes swapAnswers
        // rebuild file rows.
        swapAnswers(index - 1, index, false, question, questionLayout);
    }

    private void moveFileDown(
            int index,
            final SurveyQuestionDTO question,
            final LinearLayout questionLayout,
            View v
    ) {
        // The down button swaps with the row below; on the last answer the target equals the list
        // size and nothing moves.
        swapAnswers(index, index + 1, false, question, questionLayout);
    }

    private void onFileAddClick(
            boolean allowMultiple,
            MultiFilePickCallback multiFilePickCallback,
            FilePickCallback filePickCallback,
            View v
    ) {
        // Multiple-file rows use pickMultipleFiles, whose callback can append several answers.
        // Single-file rows use pickFile and fill only their own slot.
        if (allowMultiple) {
            filePicker.pickMultipleFiles(multiFilePickCallback);
        } else {
            filePicker.pickFile(filePickCallback);
        }
    }

    private void openFile(String path, View view) {
        FileUtils.openFile(context, path);
    }

    /**
     * Capture and gallery both go through ImagePicker and finish in onImagePicked. The multi-image
     * button instead uses FilePicker and finishes in onFilesPicked.
     */
    private void onImageCaptureClick(ImagePickCallback imagePickCallback, View view) {
        imagePicker.captureImage(imagePickCallback);
    }

    private void onImageGalleryClick(ImagePickCallback imagePickCallback, View view) {
        imagePicker.pickImage(imagePickCallback);
    }

    private void onImagePickClick(MultiFilePickCallback multiFilePickCallback, View view) {
        filePicker.pickMultipleImages(multiFilePickCallback);
    }

    private void moveImageUp(
            int index,
            final SurveyQuestionDTO question,
            final LinearLayout questionLayout,
            View v
    ) {
        // Same as moveFileUp but rebuilds image rows.
        swapAnswers(index - 1, index, true, question, questionLayout);
    }

    private void moveImageDown(
            int index,
            final SurveyQuestionDTO question,
            final LinearLayout questionLayout,
            View v
    ) {
        swapAnswers(index, index + 1, true, question, questionLayout);
    }

    /**
     * Ignores checked changes made while the box is not pressed, such as setChecked calls from
     * code, so only a user's touch changes the answer.
     */
    private static void updateCheckedAnswer(SurveyAnswerDTO answerDTO, CompoundButton button, boolean checked) {
        if (button.isPressed()) {
            answerDTO.setSelected(checked);
        }
    }

    /**
     * RadioGroup reports the checked button's id, which is the option id cast to int. Each answer
     * is marked selected when its option maps to that id and unselected otherwise. Example: with
     * options 7 and 9, checking button 9 selects the option-9 answer and clears the option-7
     * answer.
     */
    private static void updateRadioSelection(
            List<SurveyAnswerDTO> answerList,
            Map<Long, Integer> optionMap,
            RadioGroup radioGroup,
            int checkedId) {
        for (SurveyAnswerDTO answerDTO : answerList) {
            if (answerDTO == null) continue;
            BaseEntityDTO option = answerDTO.getOption();
            if (option == null) continue;
            boolean isSelected = CompareUtils.isEqual(optionMap.get(option.getId()), checkedId);
            answerDTO.setSelected(isSelected);
        }
    }

    private static void onDataChanged(PaymentStatus status) {
    }

    /**
     * Runs when FileUploader finishes one file. An ApiError jumps to the catch, which ends the
     * chain: no further upload and no submission. A Long id replaces the local path, so the next
     * scan sees a numeric value and moves past this answer, and uploadedCount advances the
     * progress position.
     */
    private void onUploadResult(SurveyAnswerDTO answerDTO, ServiceResponse response) {
        try {
            if (response.getData() instanceof ApiError) {
                throw new Exception();
            }
            if (response.getData() instanceof Long) {
                String fileId = ((Long) response.getData()).toString();
                answerDTO.setImageOrFile(fileId);
                uploadedCount++;
            }
            // Re-entering the scan is what continues the chain; the next local path starts the
            // next upload, or the respondent is sent.
            uploadPendingFiles();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the row for the answer at sequence in a file question and appends it to
     * questionLayout, so child index and answer index match. A row past the end of the answer list
     * is a blank "add" slot; its lookups throw and are caught. For multiple-file questions the
     * method calls itself for the next row at its end, so one call with sequence 0 builds the
     * whole chain.
     */
    private void addFileQuestionView(
            final LinearLayout questionLayout,
            final SurveyQuestionDTO question,
            final int sequence,
            final boolean allowMultiple
    ) {
        // create question view
        final SurveyFileLayoutBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_file_layout, questionLayout, false);
        // set label
        questionBinding.setLabel("File");
        // set editable
        questionBinding.setEditable(userViewModel.isEditable());
        // set allow multiple
        questionBinding.setAllowMultiple(allowMultiple);
        // set file name and icon visibility
        try {
            // A value starting with "/" is a local path and shows no icon; other values show it.
            // The click hands the same string to FileUtils.openFile.
            String fileId = question.getAnswerList().get(sequence).getImageOrFile();
            questionBinding.setFileName(fileId);
            questionBinding.setShowIcon(true);
            // local files show no icon
            if (fileId != null && fileId.startsWith("/")) {
                questionBinding.setShowIcon(false);
            }
            // set click listener
            questionBinding.tvFile.setOnClickListener(v -> openFile(fileId, v));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // set caption
        try {
            questionBinding.setCaption(question.getAnswerList().get(sequence).getCaption());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // disable edit
        questionBinding.etCaption.setInputType(InputType.TYPE_NULL);
        // hide edit background
        questionBinding.etCaption.setBackground(null);

        // pick callbacks
        FilePickCallback filePickCallback = new FilePickCallback() {
            @Override
            public void onFilePicked(PickedFile pickedFile) {
                // Fills this row's answer. When the row is the blank slot at the end (sequence
                // equals the list size), one answer is appended first.
                if (pickedFile == null) return;
                List<SurveyAnswerDTO> answerList = question.getAnswerList();
                if (answerList.size() <= sequence) {
                    answerList.add(new SurveyAnswerDTO());
                }
                SurveyAnswerDTO surveyAnswer = answerList.get(sequence);
                if (surveyAnswer == null) {
                    surveyAnswer = new SurveyAnswerDTO();
                    answerList.set(sequence, surveyAnswer);
                }
                surveyAnswer.setImageOrFile(pickedFile.getPath());
                questionBinding.setFileName(pickedFile.getPath());
                questionBinding.setShowIcon(false);
                // After filling the last answer of a multiple question, a new blank row is
                // appended at sequence + 1 so another file can be added.
                if (allowMultiple && sequence == answerList.size() - 1) {
                    addFileQuestionView(questionLayout, question, sequence + 1, true);
                }
            }
        };
        // Handles several files from one pick. The first file fills this row, and each later file
        // becomes a new answer at the list's end. Example: with two answers before the pick in
        // blank row 2, the files land at indexes 2, 3 and 4.
        MultiFilePickCallback multiFilePickCallback = new MultiFilePickCallback() {
            @Override
            public void onFilesPicked(List<PickedFile> files) {
                try {
                    if (!CompareUtils.isNotEmpty(files)) return;
                    for (int index = 0; index < files.size(); index++) {
                        PickedFile pickedFile = files.get(index);
                        if (pickedFile == null) continue;
                        int answerIndex = sequence;
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (index != 0) {
                            answerIndex = answerList.size();
                            // remove empty view
                            try {
                                // A blank trailing row can sit at the child index the new answer
                                // takes, so it is removed before the answer's own row is added.
                                // When no view is there, the removal throws and is caught.
                                questionLayout.removeViewAt(answerIndex);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (answerList.size() <= answerIndex) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO surveyAnswer = answerList.get(answerIndex);
                        if (surveyAnswer == null) {
                            surveyAnswer = new SurveyAnswerDTO();
                            answerList.set(answerIndex, surveyAnswer);
                        }
                        surveyAnswer.setImageOrFile(pickedFile.getPath());
                        // show first file
                        if (index == 0) {
                            if (CompareUtils.hasText(pickedFile.getPath())) {
                                questionBinding.setFileName(pickedFile.getPath());
                                questionBinding.setShowIcon(false);
                            }
                        }
                        // Row creation happens only while the new answer is the last one. The
                        // first file reuses this row and so adds none.
                        if (allowMultiple && answerIndex == answerList.size() - 1) {
                            if (index != 0) {
                                addFileQuestionView(questionLayout, question, answerIndex, true);
                            }
                            // After the last file a fresh blank row at answerIndex + 1 keeps the "add"
                            // slot at the end, unless a re-picked last row already has one.
                            if (index == files.size() - 1 && questionLayout.getChildCount() <= answerIndex + 1) {
                                addFileQuestionView(questionLayout, question, answerIndex + 1, true);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // Each listener captures sequence. After a reorder, swapAnswers rebuilds the rows, so the
        // captured indexes match the list again.
        questionBinding.btnUp.setOnClickListener(v -> moveFileUp(sequence, question, questionLayout, v));
        questionBinding.btnDown.setOnClickListener(v -> moveFileDown(sequence, question, questionLayout, v));
        questionBinding.btnAdd.setOnClickListener(v -> onFileAddClick(allowMultiple, multiFilePickCallback, filePickCallback, v));

        // text change listener
        questionBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                try {
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    // On an empty list one answer is added so index 0 can hold the caption. A
                    // blank row past the end throws at the get below, and the catch drops the
                    // text.
                    if (answerList.isEmpty()) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO surveyAnswer = answerList.get(sequence);
                    if (surveyAnswer == null) {
                        surveyAnswer = new SurveyAnswerDTO();
                    }
                    surveyAnswer.setCaption(s.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // add to parent
        questionLayout.addView(questionBinding.getRoot());
        // show add button
        try {
            String fileId = question.getAnswerList().get(sequence).getImageOrFile();
            if (CompareUtils.hasText(fileId) && allowMultiple) {
                // get respondent
                SurveyRespondentDTO surveyRespondent = viewModel.getSurveyRespondent().getValue();
                // With an editable respondent, the chain continues past the last answer to one
                // blank row; otherwise it stops at the last answer. Example: two answers give rows
                // 0, 1 and blank 2 when editable, and rows 0 and 1 when read-only. The blank row's
                // own lookup throws, which ends the recursion.
                if (surveyRespondent != null) {
                    boolean canEdit = CompareUtils.isTrue(surveyRespondent.getCanEdit());
                    if (canEdit) {
                        if (sequence < question.getAnswerList().size()) {
                            addFileQuestionView(questionLayout, question, sequence + 1, true);
                        }
                    } else {
                        if (sequence < question.getAnswerList().size() - 1) {
                            addFileQuestionView(questionLayout, question, sequence + 1, true);
                        }
                    }
                }
            }
            // Without a respondent (a new sheet) the rows run to a blank row after the last answer;
            // a respondent's rows are added above only.
            if (CompareUtils.hasText(fileId) && allowMultiple && viewModel.getSurveyRespondent().getValue() == null) {
                SurveyDTO survey = viewModel.getSurvey().getValue();
                if (survey != null) {
                    if (sequence < question.getAnswerList().size()) {
                        addFileQuestionView(questionLayout, question, sequence + 1, true);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Image counterpart of addFileQuestionView, with the same row per answer, blank trailing slot
     * and self-recursion for multiple questions. Its rows offer camera, gallery and multi-image
     * buttons and show a picture loaded through Picasso.
     */
    private void addImageQuestionView(
            final LinearLayout questionLayout,
            final SurveyQuestionDTO question,
            final int sequence,
            final boolean allowMultiple
    ) {
        // create question view
        final SurveyImageLayoutBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.survey_image_layout, questionLayout, false);
        // set label
        questionBinding.setLabel("Image");
        // set editable
        questionBinding.setEditable(userViewModel.isEditable());
        // set clickable
        questionBinding.setClickable(true);
        // set image view enable
        questionBinding.setImageEnabled(userViewModel.isEditable() && allowMultiple);
        // set allow multiple
        questionBinding.setAllowMultiple(allowMultiple);
        try {
            String fileId = question.getAnswerList().get(sequence).getImageOrFile();
            if (CompareUtils.hasText(fileId)) {
                String image = "file:" + fileId;
                // Local paths get a "file:" scheme so Picasso reads them from storage; other
                // values load as given. Example: "/storage/x.jpg" loads as "file:/storage/x.jpg".
                // A failed load shows the sync-problem drawable.
                if (fileId.startsWith("/")) {
                    image = "file:" + fileId;
                } else {
                    image = fileId;
                }
                Picasso.get().load(CompareUtils.formatPath(image)).error(R.drawable.baseline_sync_problem_24).into(questionBinding.ivImage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // set caption
        try {
            questionBinding.setCaption(question.getAnswerList().get(sequence).getCaption());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // disable edit
        questionBinding.etCaption.setInputType(InputType.TYPE_NULL);
        // hide edit background
        questionBinding.etCaption.setBackground(null);

        // pick callbacks
        ImagePickCallback imagePickCallback = new ImagePickCallback() {
            @Override
            public void onImageBitmap(Bitmap imageBitmap) {
            }

            @Override
            public void onImagePicked(String imageName, String imagePath, String fullPath) {
                try {
                    // The picked image is read from imagePicker's own bitmap and path, not from
                    // the callback's arguments; without a bitmap nothing changes.
                    if (imagePicker == null) return;
                    Bitmap bitmap = imagePicker.getBitmap();
                    if (bitmap == null) return;
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    if (answerList.size() <= sequence) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO surveyAnswer = answerList.get(sequence);
                    if (surveyAnswer == null) {
                        surveyAnswer = new SurveyAnswerDTO();
                        answerList.set(sequence, surveyAnswer);
                    }
                    surveyAnswer.setImageOrFile(imagePicker.getImagePath());
                    questionBinding.ivImage.setImageBitmap(bitmap);
                    // When this row holds the last answer, any view already at sequence + 1 (a
                    // blank row) is removed before a new blank row is added. Re-picking the last
                    // image therefore leaves a single trailing slot; when no view is there, the
                    // removal throws and is caught.
                    if (allowMultiple && sequence == answerList.size() - 1) {
                        // remove extra add button
                        try {
                            questionLayout.removeViewAt(sequence + 1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        addImageQuestionView(questionLayout, question, sequence + 1, true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Same indexing and blank-row handling as the multi-file callback in addFileQuestionView.
        // Only the first image is previewed in this row, loaded with a "file:" scheme.
        MultiFilePickCallback multiFilePickCallback = new MultiFilePickCallback() {
            @Override
            public void onFilesPicked(List<PickedFile> files) {
                try {
                    if (!CompareUtils.isNotEmpty(files)) return;
                    for (int index = 0; index < files.size(); index++) {
                        PickedFile pickedFile = files.get(index);
                        if (pickedFile == null) continue;
                        int answerIndex = sequence;
                        List<SurveyAnswerDTO> answerList = question.getAnswerList();
                        if (index != 0) {
                            answerIndex = answerList.size();
                            // remove empty view
                            try {
                                questionLayout.removeViewAt(answerIndex);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (answerList.size() <= answerIndex) {
                            answerList.add(new SurveyAnswerDTO());
                        }
                        SurveyAnswerDTO surveyAnswer = answerList.get(answerIndex);
                        if (surveyAnswer == null) {
                            surveyAnswer = new SurveyAnswerDTO();
                            answerList.set(answerIndex, surveyAnswer);
                        }
                        surveyAnswer.setImageOrFile(pickedFile.getPath());
                        // show first image
                        if (index == 0) {
                            if (CompareUtils.hasText(pickedFile.getPath())) {
                                Picasso.get().load("file:" + CompareUtils.formatPath(pickedFile.getPath())).error(R.drawable.baseline_sync_problem_24).into(questionBinding.ivImage);
                            }
                        }
                        if (allowMultiple && answerIndex == answerList.size() - 1) {
                            if (index != 0) {
                                addImageQuestionView(questionLayout, question, answerIndex, true);
                            }
                            if (index == files.size() - 1 && questionLayout.getChildCount() <= answerIndex + 1) {
                                addImageQuestionView(questionLayout, question, answerIndex + 1, true);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // Capture and gallery share imagePickCallback and replace this row's image; btnPickImages
        // can add several images at once.
        questionBinding.btnCapture.setOnClickListener(v -> onImageCaptureClick(imagePickCallback, v));
        questionBinding.btnGallery.setOnClickListener(v -> onImageGalleryClick(imagePickCallback, v));
        questionBinding.btnPickImages.setOnClickListener(v -> onImagePickClick(multiFilePickCallback, v));
        questionBinding.btnUp.setOnClickListener(v -> moveImageUp(sequence, question, questionLayout, v));
        questionBinding.btnDown.setOnClickListener(v -> moveImageDown(sequence, question, questionLayout, v));

        // text change listener
        questionBinding.etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                try {
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    if (answerList.isEmpty()) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO surveyAnswer = answerList.get(sequence);
                    if (surveyAnswer == null) {
                        surveyAnswer = new SurveyAnswerDTO();
                    }
                    surveyAnswer.setCaption(s.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // add to parent
        questionLayout.addView(questionBinding.getRoot());
        // show add button
        try {
            // Same chaining rules as in addFileQuestionView: an editable respondent gets a
            // trailing blank row, a read-only respondent stops at the last answer, and a new sheet
            // continues to a blank row.
            String fileId = question.getAnswerList().get(sequence).getImageOrFile();
            if (CompareUtils.hasText(fileId) && allowMultiple) {
                // get respondent
                SurveyRespondentDTO surveyRespondent = viewModel.getSurveyRespondent().getValue();
                if (surveyRespondent != null) {
                    boolean canEdit = CompareUtils.isTrue(surveyRespondent.getCanEdit());
                    if (canEdit) {
                        if (sequence < question.getAnswerList().size()) {
                            addImageQuestionView(questionLayout, question, sequence + 1, true);
                        }
                    } else {
                        if (sequence < question.getAnswerList().size() - 1) {
                            addImageQuestionView(questionLayout, question, sequence + 1, true);
                        }
                    }
                }
            }
            if (CompareUtils.hasText(fileId) && allowMultiple && viewModel.getSurveyRespondent().getValue() == null) {
                SurveyDTO survey = viewModel.getSurvey().getValue();
                if (survey != null) {
                    if (sequence < question.getAnswerList().size()) {
                        addImageQuestionView(questionLayout, question, sequence + 1, true);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Rebuilds the checkboxes for a multiple-selection question, one for each answer that carries
     * an option, checked from the answer's selected flag. Answers without an option get no box.
     */
    private void addMultipleChoiceViews(
            LinearLayout questionLayout,
            List<SurveyAnswerDTO> answerList
    ) {
        questionLayout.removeAllViews();
        if (!CompareUtils.isNotEmpty(answerList)) return;
        for (SurveyAnswerDTO answerDTO : answerList) {
            // null check
            if (answerDTO == null) continue;
            QuestionOptionDTO option = answerDTO.getOption();
            // null check
            if (option == null) continue;
            AppCompatCheckBox checkBox = new AppCompatCheckBox(context);
            checkBox.setText(DialogUtils.formatText(context, option.getOption()));
            checkBox.setChecked(CompareUtils.isTrue(answerDTO.getSelected()));
            // In answer-list mode a box is clickable only for the respondent; otherwise
            // userViewModel's editable flag decides.
            checkBox.setClickable(fromAnswerList ? isCurrentUserRespondent() : userViewModel.isEditable());
            questionLayout.addView(checkBox);
            // The listener is attached after setChecked, so the initial state is not written back
            // into the answer.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateCheckedAnswer(answerDTO, buttonView, isChecked));
        }
    }

    /**
     * Builds a RadioGroup with one button per answer whose option has an id. A RadioGroup keeps at
     * most one button checked on screen.
     */
    private void addSingleChoiceViews(
            LinearLayout questionLayout,
            List<SurveyAnswerDTO> answerList
    ) {
        questionLayout.removeAllViews();
        Map<Long, Integer> optionMap = new HashMap<>();
        RadioGroup radioGroup = new RadioGroup(context);
        if (CompareUtils.isNotEmpty(answerList)) {
            for (SurveyAnswerDTO answerDTO : answerList) {
                // null checking
                if (answerDTO == null) continue;
                QuestionOptionDTO option = answerDTO.getOption();
                // null check
                if (option == null || option.getId() == null) continue;
                RadioButton radioButton = new RadioButton(context);
                // The button's view id is the option id cast to int, and optionMap stores the same
                // cast so updateRadioSelection can match ids. The cast keeps the low 32 bits of
                // the long.
                radioButton.setId((int) option.getId().longValue());
                optionMap.put(option.getId(), (int) option.getId().longValue());
                radioButton.setText(DialogUtils.formatText(context, option.getOption()));
                radioButton.setChecked(CompareUtils.isTrue(answerDTO.getSelected()));
                radioButton.setClickable(fromAnswerList ? isCurrentUserRespondent() : userViewModel.isEditable());
                radioGroup.addView(radioButton);
            }
        }
        // Attached after every button is added, so checked states set while building do not reach
        // the answers.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> updateRadioSelection(answerList, optionMap, group, checkedId));
        questionLayout.addView(radioGroup);
    }

    /**
     * Single text field bound to the answer at index 0. NUMBER and DECIMAL_POINT restrict the
     * keyboard, and other types keep the layout's input type.
     */
    private void addTextQuestionView(final LinearLayout questionLayout, final SurveyQuestionDTO question) {
        if (question == null) return;
        final TextInputLayoutBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_input_layout, questionLayout, false);
        questionBinding.setTitle(question.getQuestion());
        String inputType = question.getQuestionType();
        if (CompareUtils.isSameText(inputType, QuestionType.NUMBER.getName())) {
            questionBinding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (CompareUtils.isSameText(inputType, QuestionType.DECIMAL_POINT.getName())) {
            questionBinding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Enabled state follows the same respondent rule as the choice rows, while the read-only
        // check below uses userViewModel alone and overrides the input type chosen above.
        questionBinding.etInput.setEnabled(fromAnswerList ? isCurrentUserRespondent() : userViewModel.isEditable());
        if (!userViewModel.isEditable()) {
            // disable edit
            questionBinding.etInput.setInputType(InputType.TYPE_NULL);
            // hide edit background
            questionBinding.etInput.setBackground(null);
        }

        // set answer
        try {
            // An empty answer list throws here and leaves the field empty; the watcher creates the
            // answer on the first edit.
            SurveyAnswerDTO answer = question.getAnswerList().get(0);
            questionBinding.setAnswer(answer.getAnswer());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        questionBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                try {
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    // One answer is appended when the list is empty, so typing into a question
                    // that had no options still stores text at index 0.
                    if (answerList.isEmpty()) {
                        answerList.add(new SurveyAnswerDTO());
                    }
                    SurveyAnswerDTO surveyAnswer = answerList.get(0);
                    if (surveyAnswer == null) {
                        surveyAnswer = new SurveyAnswerDTO();
                    }
                    surveyAnswer.setAnswer(s.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        questionLayout.addView(questionBinding.getRoot());
    }

    /**
     * Rebuilds the whole question list. Each question gets an exam_question_layout, a display
     * number, an optional score and answer rows chosen by type. Types that match no branch fall
     * back to a text field, and HEADER rows get title colouring with no answer rows.
     */
    private void renderQuestions() {
        binding.llQuestions.removeAllViews();
        SurveyDTO dtoFromViewModel = viewModel.getSurvey().getValue();
        if (dtoFromViewModel == null) return;
        List<SurveyQuestionDTO> questionList = dtoFromViewModel.getQuestionList();
        if (!CompareUtils.isNotEmpty(questionList)) return;
        // questionSequence counts only non-header questions. Example: for header, text, choice,
        // the header is bound with 1 but its caption is hidden, the text question is numbered 1
        // and the choice question 2.
        for (int index = 0, questionSequence = 1; index < questionList.size(); index++) {
            SurveyQuestionDTO question = questionList.get(index);
            // null check
            if (question == null) continue;
            // get question type
            String questionType = question.getQuestionType();
            // create question view
            ExamQuestionLayoutBinding questionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.exam_question_layout, binding.llQuestions, false);
            // set question
            questionBinding.setQuestion(question);
            questionBinding.setFromAnswerList(fromAnswerList);
            // set question sequence
            questionBinding.setSequence(questionSequence);
            // set question caption visibility
            boolean showQuestionCaption = true;
            if (CompareUtils.isSameText(questionType, QuestionType.HEADER.getName())) {
                showQuestionCaption = false;
            } else {
                questionSequence++;
            }
            questionBinding.setShowCaption(showQuestionCaption);
            // set score
            if (question.getScore() != null) {
                // The score is shown as its intValue, so a fractional score like 2.5 displays as
                // "2".
                questionBinding.setScore(String.valueOf(question.getScore().intValue()));
            }
            // set answer
            List<SurveyAnswerDTO> answerList = question.getAnswerList();
            // check if answer list is empty
            if (CompareUtils.isEmpty(answerList)) {
                // create new answer list
                answerList = new ArrayList<>();
                question.setAnswerList(answerList);
                // get option list
                List<QuestionOptionDTO> options = question.getOptionList();
                if (CompareUtils.isNotEmpty(options)) {
                    for (QuestionOptionDTO option : options) {
                        SurveyAnswerDTO answer = new SurveyAnswerDTO();
                        answer.setOption(option);
                        answerList.add(answer);
                    }
                }
            } else {
                // get answer
                SurveyAnswerDTO answer = answerList.get(0);
                // check from answer list
                if (fromAnswerList) {
                    // set score
                    String questionScore = question.getScore() != null ? String.valueOf(question.getScore().intValue()) : "--";
                    String score = answer.getAchievedScore() != null ? String.valueOf(answer.getAchievedScore().intValue()) : "--";
                    // set score
                    questionBinding.setScore(DialogUtils.getFormattedText(context, R.string.mark_tv, score, questionScore));
                }
            }

            // add answer fields
            // single choice
            if (CompareUtils.isSameText(questionType, QuestionType.SINGLE_SELECTION.getName())) {
                addSingleChoiceViews(questionBinding.llAnswers, answerList);
            } else if (CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_SELECTION.getName())) {
                addMultipleChoiceViews(questionBinding.llAnswers, answerList);
            } else if (CompareUtils.isSameText(questionType, QuestionType.TEXT.getName())
                    || CompareUtils.isSameText(questionType, QuestionType.NUMBER.getName())
                    || CompareUtils.isSameText(questionType, QuestionType.DECIMAL_POINT.getName())
            ) {
                addTextQuestionView(questionBinding.llAnswers, question);
            } else if (CompareUtils.isSameText(questionType, QuestionType.IMAGE.getName())) {
                // Single image and single file questions build one row at sequence 0 with
                // allowMultiple false, so no chain or trailing slot is added.
                addImageQuestionView(questionBinding.llAnswers, question, 0, false);
            } else if (CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_IMAGE.getName())) {
                addImageQuestionView(questionBinding.llAnswers, question, 0, true);
            } else if (CompareUtils.isSameText(questionType, QuestionType.FILE.getName())) {
                addFileQuestionView(questionBinding.llAnswers, question, 0, false);
            } else if (CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_FILE.getName())) {
                addFileQuestionView(questionBinding.llAnswers, question, 0, true);
            } else if (CompareUtils.isSameText(questionType, QuestionType.HEADER.getName())) {
                questionBinding.tvQuestion.setTextColor(ContextCompat.getColor(context, R.color.colorTextTitle));
            } else {
                addTextQuestionView(questionBinding.llAnswers, question);
            }
            // add to question layout
            binding.llQuestions.addView(questionBinding.getRoot());
        }
    }

    private void submitEdit() {
        SurveyRespondentDTO respondent = buildRespondent();
        // The edit service's request code is matched in onResponse to show the edit-success
        // message.
        new SurveyRespondentAddService(context, this).submit(respondent);
    }

    private void submitNew() {
        SurveyRespondentDTO respondent = buildRespondent();
        // A new respondent has no id, because buildRespondent copies one only from an existing
        // respondent.
        new SurveyRespondentSave(context, this).save(respondent);
    }

    /**
     * Returns false so validateAnswers can return the call directly, stopping at the first bad
     * question.
     */
    private boolean showValidationError(String message) {
        DialogUtils.showMessage(context, DialogUtils.getMessage(context, R.string.validation_please_set_tv, message));
        return false;
    }

    private void observeSessionStatus() {
        observeStatus(userViewModel.getPaymentStatus());
    }

    private void observeStatus(LiveData<PaymentStatus> liveData) {
        // Observing with the view lifecycle owner ends the observation when the view is destroyed;
        // the owner exists because this runs from onActivityCreated.
        liveData.observe(getViewLifecycleOwner(), status -> onDataChanged(status));
    }

    /**
     * Resumable scan. Each call walks image and file answers from the start, stamps each answer's
     * sequence with its list position, starts an upload for the first local path it meets, and
     * returns. onUploadResult calls back here after each success, and answers that already hold
     * ids are passed over, so the chain advances one file per call. When a scan finds nothing
     * left, the respondent is sent.
     */
    private void uploadPendingFiles() {
        SurveyDTO survey = viewModel.getSurvey().getValue();
        if (survey != null) {
            List<SurveyQuestionDTO> questionList = survey.getQuestionList();
            if (CompareUtils.isNotEmpty(questionList)) {
                // Only this chain's uploads count, giving the "n of pendingUploads" progress
                // position; ids the answers held before are not among pendingUploads.
                int index = uploadedCount + 1;
                for (SurveyQuestionDTO question : questionList) {
                    // skip null
                    if (question == null) continue;
                    // get question type
                    String questionType = question.getQuestionType();
                    // check if image question
                    boolean isImageQuestion = CompareUtils.isSameText(questionType, QuestionType.IMAGE.getName()) || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_IMAGE.getName());
                    // check if file question
                    boolean isFileQuestion = CompareUtils.isSameText(questionType, QuestionType.FILE.getName()) || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_FILE.getName());
                    if (!isImageQuestion && !isFileQuestion) continue;
                    // process answer list
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    if (!CompareUtils.isNotEmpty(answerList)) continue;
                    for (int answerIndex = 0; answerIndex < answerList.size(); answerIndex++) {
                        SurveyAnswerDTO surveyAnswer = answerList.get(answerIndex);
                        // A null last entry is removed; the loop condition then ends the walk of
                        // that list.
                        if (answerIndex == (answerList.size() - 1) && surveyAnswer == null) {
                            answerList.remove(answerIndex);
                        }
                        if (surveyAnswer == null) continue;
                        String imageOrFile = surveyAnswer.getImageOrFile();
                        // Sequence is rewritten on every scan, so the final scan before sending
                        // records the order left by up and down moves.
                        surveyAnswer.setSequence(answerIndex);
                        if (imageOrFile == null || imageOrFile.startsWith("http")) continue;
                        try {
                            Long.parseLong(imageOrFile);
                        } catch (NumberFormatException ex) {
                            // upload one file; the upload result continues with the rest
                            new FileUploader(context, response -> onUploadResult(surveyAnswer, response))
                                    .setProgress(index, pendingUploads)
                                    .upload(imageOrFile);
                            return;
                        }
                    }
                }
            }
        }
        // edit or save
        if (fromAnswerList) {
            submitEdit();
        } else {
            submitNew();
        }
    }

    /**
     * Checks questions in order and reports the first unanswered one. Headers are skipped, and
     * every other question needs a non-empty answer list. Selections need a selected answer, TEXT
     * needs text at index 0, and image and file types need a non-blank imageOrFile at index 0.
     * Number, decimal and unlisted types pass once their list is non-empty.
     */
    private boolean validateAnswers() {
        SurveyDTO dtoFromViewModel = viewModel.getSurvey().getValue();
        if (dtoFromViewModel != null) {
            List<SurveyQuestionDTO> questionList = dtoFromViewModel.getQuestionList();
            if (CompareUtils.isNotEmpty(questionList)) {
                for (SurveyQuestionDTO question : questionList) {
                    // null checking
                    if (question == null) {
                        continue;
                    }
                    // get question type
                    String questionType = question.getQuestionType();
                    // check header
                    if (CompareUtils.isSameText(questionType, QuestionType.HEADER.getName())) {
                        continue;
                    }
                    // get answer list
                    List<SurveyAnswerDTO> answerList = question.getAnswerList();
                    if (CompareUtils.isEmpty(answerList)) {
                        return showValidationError(question.getQuestion());
                    }
                    // single choice
                    if (CompareUtils.isSameText(questionType, QuestionType.SINGLE_SELECTION.getName())
                            || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_SELECTION.getName())) {
                        boolean isOptionSelected = false;
                        for (SurveyAnswerDTO answer : answerList) {
                            if (answer == null) {
                                continue;
                            }
                            if (CompareUtils.isTrue(answer.getSelected())) {
                                isOptionSelected = true;
                            }
                        }
                        if (!isOptionSelected) {
                            return showValidationError(question.getQuestion());
                        }
                    }
                    // text
                    else if (CompareUtils.isSameText(questionType, QuestionType.TEXT.getName())) {
                        SurveyAnswerDTO answer = answerList.get(0);
                        if (answer == null || !CompareUtils.hasText(answer.getAnswer())) {
                            return showValidationError(question.getQuestion());
                        }
                    }
                    // image
                    else if (CompareUtils.isSameText(questionType, QuestionType.IMAGE.getName())
                            || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_IMAGE.getName())
                            || CompareUtils.isSameText(questionType, QuestionType.FILE.getName())
                            || CompareUtils.isSameText(questionType, QuestionType.MULTIPLE_FILE.getName())
                    ) {
                        // Only the first answer is checked, so a multiple image or file question
                        // passes with one filled row.
                        SurveyAnswerDTO answer = answerList.get(0);
                        if (answer == null || CompareUtils.isBlank(answer.getImageOrFile())) {
                            return showValidationError(question.getQuestion());
                        }

                    }
                }
            }
        }
        return true;
    }


    /**
     * Matches the response to the service by request code. ApiError data jumps to the catch, so no
     * success dialog appears and submitted is not set. Otherwise userViewModel is marked submitted
     * and a save or edit success dialog is shown. Null responses and other codes are ignored.
     */
    @Override
    public void onResponse(ServiceResponse serviceResponse) {
        if (serviceResponse == null) return;

        if (CompareUtils.isEqual(serviceResponse.getRequestCode(), SurveyRespondentSave.requestCode)) {
            try {
                if (serviceResponse.getData() instanceof ApiError) {
                    throw new Exception();
                }
                userViewModel.setSubmitted(true);
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CompareUtils.isEqual(serviceResponse.getRequestCode(), SurveyRespondentAddService.requestCode)) {
            try {
                if (serviceResponse.getData() instanceof ApiError) {
                    throw new Exception();
                }
                userViewModel.setSubmitted(true);
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Order matters. The view models must exist before readArguments fills the survey, and the
     * binding already exists from onCreateView. Pickers must exist before any row's buttons are
     * used, and renderQuestions comes last because it reads the survey and fromAnswerList set by
     * readArguments.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // get view model
        viewModel = new ViewModelProvider(this).get(SurveyViewModel.class);
        binding.setViewModel(viewModel);
        // get user's view model
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        binding.setEditable(userViewModel.isEditable());
        // Editable and info come from the activity-scoped user model, so every fragment of the
        // activity sees the same values.
        binding.setInfo(userViewModel.getInfo());
        // read arguments
        readArguments();

        initPickers();

        bindSubmitListener();

        observeSessionStatus();

        // render questions
        renderQuestions();
    }

    /**
     * Forwards activity results to the picker that started them, and only when the result is
     * RESULT_OK, so a cancelled pick leaves the answers unchanged. Camera results need no intent,
     * gallery results need non-null data, and file results pass data as received.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    imagePicker.onCaptureResult();
                }
            }
        } else if (requestCode == ImagePicker.SELECT_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null && data != null) {
                    imagePicker.onGalleryResult(data);
                }
            }
        } else if (requestCode == FilePicker.REQUEST_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (filePicker != null) {
                    filePicker.onFileResult(data);
                }
            }

        } else if (requestCode == FilePicker.REQUEST_MULTIPLE) {
            if (resultCode == Activity.RESULT_OK) {
                if (filePicker != null) {
                    filePicker.onMultipleFileResult(data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later calls that need a Context after attachment; the field is assigned nowhere
        // else.
        this.context = context;
    }

    /**
     * Inflates against the container without attaching. Setting the lifecycle owner lets
     * LiveData-backed binding expressions update while the fragment is alive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_question_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
