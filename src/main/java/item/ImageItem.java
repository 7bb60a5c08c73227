package item;

import android.graphics.Bitmap;

/**
 * An image of the doctor form: the picked or stored image, its file path or content, and for a
 * stored image its id.
 */
public class ImageItem {

    private Long id;
    private Bitmap bitmap;
    /**
     * Holds either a file path or the content, as the class note says. Code that reads it must
     * tell which.
     */
    private String path;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
