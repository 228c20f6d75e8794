package common;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DebugGraphics;

/**
 * Draws into an image and records the strings drawn straight on it, with their {x, y}.
 */
public class Recorder extends DebugGraphics {
    public final List<String> strings = new ArrayList<String>();
    public final List<int[]> at = new ArrayList<int[]>();

    public Recorder(int width, int height) {
        super(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    /**
     * Only this overload is recorded. Each entry of at matches the string at the same index.
     */
    public void drawString(String s, int x, int y) {
        strings.add(s);
        at.add(new int[] {x, y});
        super.drawString(s, x, y);
    }
}
