package model;

/**
 * A doctor's market with the doctor's category and average prescription count there.
 */
public class Organizer {

    /**
     * There is one Organizer per market of a doctor, and its category applies only to that market.
     */
    private Venue market;
    private DoctorCategory category;
    /**
     * Boxed, so a count that was never set is null rather than zero.
     */
    private Integer averagePrescriptionCount;

    public Venue getMarket() {
        return market;
    }

    public void setMarket(Venue market) {
        this.market = market;
    }

    public DoctorCategory getCategory() {
        return category;
    }

    public void setCategory(DoctorCategory category) {
        this.category = category;
    }

    public Integer getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Integer averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }
}
