/*
 * Declares four no-argument void callbacks for rating events.
 */
package rating;

public interface RatingListener {
    void onRatingChanged();

    void onPositiveRatingButtonSelected();

    void onNegativeRatingButtonSelected();

    void onRated();
}
