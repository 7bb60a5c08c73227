package app.model;

import android.app.Activity;
import android.os.Bundle;

/**
 * One menu entry: a title and an icon that open a navigation destination (with its arguments) or
 * an Activity.
 */
public class MenuItem {

    private final int titleRes;
    private final int iconRes;
    /**
     * Either a nonzero destinationId or an activityClass says what the item opens. The Activity
     * constructor sets the destination to 0.
     */
    private int destinationId;
    private Class<? extends Activity> activityClass;
    private Bundle arguments;
    private boolean enabled;
    private boolean highlighted;
    /**
     * The highlighted, featured, listItem and visible flags all start false until their setters
     * are called.
     */
    private boolean featured;
    private boolean listItem;
    private boolean visible;
    /**
     * Null until set.
     */
    private String countKey;

    /**
     * Items made through the constructors without an enabled flag start disabled.
     */
    public MenuItem(int titleRes, int iconRes, int destinationId) {
        this(titleRes, iconRes, false, destinationId, null);
    }

    public MenuItem(int titleRes, int iconRes, int destinationId, Bundle arguments) {
        this(titleRes, iconRes, false, destinationId, arguments);
    }

    public MenuItem(int titleRes, int iconRes, boolean enabled, int destinationId) {
        this(titleRes, iconRes, enabled, destinationId, null);
    }

    public MenuItem(int titleRes, int iconRes, boolean enabled, int destinationId, Bundle arguments) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.enabled = enabled;
        this.destinationId = destinationId;
        this.arguments = arguments;
    }

    /**
     * The destination is passed as 0, so this item carries only the Activity class and its
     * arguments.
     */
    public MenuItem(int titleRes, int iconRes, Class<? extends Activity> activityClass, Bundle arguments,
                    boolean enabled) {
        this(titleRes, iconRes, enabled, 0, arguments);
        this.activityClass = activityClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setListItem(boolean listItem) {
        this.listItem = listItem;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getCountKey() {
        return countKey;
    }

    public void setCountKey(String countKey) {
        this.countKey = countKey;
    }
}
