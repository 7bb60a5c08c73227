package file;

/**
 * A file the user picked, copied to a local path the app can read and upload.
 */
public class PickedFile {

    /**
     * Final: a new pick needs a new PickedFile.
     */
    private final String path;

    public PickedFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
