package in.galaxyofandroid.spinerdialog;

/**
 * Stand-in for the pick callback of the searchable list dialog library (see SpinnerDialog).
 */
public interface OnSpinerItemClick {

    /**
     * Called with the picked item and its position in the full, unfiltered list.
     */
    void onClick(String item, int position);
}
