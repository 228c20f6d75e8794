package daltevex.objava3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;

/**
* it's a region for placement any text on client area
* 
*<BR><BR><B>TextDecoration</B> provides an interface for high level classes<BR>
* Text may be aligned: LEFT(default),RIGHT(right edge is placed at the point), CENTER(text is centered at the point)
* and TOP, BOTTOM, VCENTER - vertical alignment
* All coordinates are set in coordinates of parent object<BR>
*/
public class TextDecoration extends TextRegion {
    private Font m_font;
    private Color m_color;

    /**
    * draws the string on its baseline
    */
    public void drawContent(Graphics g) {
        // Metrics come from the host's toolkit, so the font must not be null when this runs.
        FontMetrics fm = ((Component)getHost().getHostContainer()).getToolkit().getFontMetrics(m_font);
        // Lifts the baseline above the bottom by the descent, so descenders stay inside the
        // height.
        g.drawString(m_string, 0, getHeight() - fm.getDescent());
    }

    /**
    * @param alignFlags alignment flags
    */
    public TextDecoration(final SimObject parent, final Point ref, final String string, final int alignFlags, final Font font, final Color color) {
        super(parent, ref, string, alignFlags);
        m_font = font;
        m_color = color;
    }

    /**
    * @param alignFlags alignment flags
    */
    public TextDecoration(final SimObject parent, final Point ref, final String string, final int alignFlags, final Color color) {
        this(parent, ref, string, alignFlags, SimConfig.OUTPUT_FONT, color);
    }

    public TextDecoration(final SimObject parent, final Point ref, final String string) {
        // Align flags of 0 mean left and top; the default font is used with the system control
        // text color.
        this(parent, ref, string, 0, SystemColor.controlText);
    }

    /**
    * set color of text
    * @param color new color
    */
    public void setColor(final Color color) {
        m_color = color;
    }

    public void paint(final Graphics g) {
        // The graphics color and font are saved and restored so that drawing this text leaves the
        // shared context unchanged.
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        g.setColor(m_color);
        g.setFont(m_font);
        super.paint(g);
        g.setColor(oldColor);
        g.setFont(oldFont);
    }

    /**
    * set font of text
    * @param font new font
    */
    public void setFont(final Font font) {
        m_font = font;
    }

    public int getHeight() {
        FontMetrics fm = ((Component)getHost().getHostContainer()).getToolkit().getFontMetrics(m_font);
        return fm.getHeight();
    }

    public int getWidth() {
        FontMetrics fm = ((Component)getHost().getHostContainer()).getToolkit().getFontMetrics(m_font);
        // Width of m_string in m_font; a null string would fail here.
        return fm.stringWidth(m_string);
    }
}
