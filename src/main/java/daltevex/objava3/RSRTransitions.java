/*
 * Callbacks for each mode change of RSRSwitch, plus the four mode codes it passes to onModeChange.
 */
package daltevex.objava3;

public interface RSRTransitions
{

    void runToStop();

    void runToReset();

    void stopToRun();

    void stopToReset();

    void runToEnd();

    void endToRun();

    void endToReset();

    void resetToRun();

    void onModeChange(int i);

    public static final int MODE_RUN = 1;
    public static final int MODE_STOP = 2;
    public static final int MODE_RESET = 3;
    public static final int MODE_END = 4;
}
