package daltevex.objava3;

/**
 * A control whose value changes in a sequence of steps; notifyLast ends the sequence.
 */
public interface SequenceController extends Controller {
    /**
     * Called after the last notifyChange of a sequence, as in SSlider.setRange.
     */
    void notifyLast();
}
