package app.menu;

/**
 * Told by PermissionHelper how the runtime permission request ended.
 */
public interface PermissionCallback {

    /**
     * Granted and denied come as separate calls, so a handler must cover both outcomes.
     */
    void onPermissionsGranted();

    void onPermissionDenied();
}
