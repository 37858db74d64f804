package c.a.a;

/**
 * Stand-in for the pick callback of the searchable list dialog library (see d_2), kept under the
 * compiled name the app calls.
 */
public interface a_2 {

    /**
     * Called with the picked item and its position in the full, unfiltered list.
     */
    void a(String item, int position);
}
