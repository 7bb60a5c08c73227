package model;

import java.io.Serializable;

/**
 * A site (a customer place that is visited and surveyed); passed whole to the site screens.
 */
public class Site implements Serializable {

    /**
     * Serializable so that a whole Site can be put into an Intent or Bundle.
     */
    private Long siteId;

    public Long getSiteId() {
        return siteId;
    }
}
