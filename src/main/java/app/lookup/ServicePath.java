/*
 * Maps each service to a relative path prefix. Every prefix ends with a slash, so further segments
 * can be appended directly.
 */
package app.lookup;

public enum ServicePath {

    SFA("pharmaws/"),
    EXAM("examws/"),
    DMS("dms/"),
    P_BASE("p-base/");

    private final String path;

    ServicePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
