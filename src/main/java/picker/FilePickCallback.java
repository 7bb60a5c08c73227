package picker;

import file.PickedFile;

public interface FilePickCallback {

    /**
     * FilePicker calls this only after a successful copy, so pickedFile is never null.
     */
    void onFilePicked(PickedFile pickedFile);
}
