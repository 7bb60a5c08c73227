package picker;

import java.util.List;

import file.PickedFile;

public interface MultiFilePickCallback {

    /**
     * FilePicker calls this with a list that may be empty; items that could not be copied are left
     * out.
     */
    void onFilesPicked(List<PickedFile> files);
}
