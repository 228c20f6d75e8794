package common;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DebugGraphics;

/**
 * Draws into an image and records the lines, {x1, y1, x2, y2}, and the strings with their {x, y}
 * drawn straight on it.
 */
public class Recorder extends DebugGraphics {
    public final List<int[]> lines = new ArrayList<int[]>();
    public final List<String> strings = new ArrayList<String>();
    public final List<int[]> at = new ArrayList<int[]>();

    public Recorder(int width, int height) {
        super(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        lines.add(new int[] {x1, y1, x2, y2});
        super.drawLine(x1, y1, x2, y2);
    }

    public void drawString(String s, int x, int y) {
        strings.add(s);
        at.add(new int[] {x, y});
        super.drawString(s, x, y);
    }
}
