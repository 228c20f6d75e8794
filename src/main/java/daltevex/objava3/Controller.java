package daltevex.objava3;

/**
 * A control that tells its host when its value changes.
 */
public interface Controller {
    /**
     * SSlider.setRange calls it once for a changed value, before notifyLast.
     */
    void notifyChange();
}
