package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.controls.CUtil;

/**
* it's a region for placement any string on client area
* 
*<BR><BR><B>TextRegion</B> provides an interface for high level classes<BR>
* Text may be aligned: LEFT(default),RIGHT(right edge is placed at the point), CENTER(text is centered at the point)
* and TOP, BOTTOM, VCENTER - vertical alignment
* All coordinates are set in coordinates of parent object<BR>
*/
public abstract class TextRegion extends Region {
    /**
    * draws the text relative to the top-left corner of its rough rectangle
    */
    public abstract void drawContent(Graphics g);

    /**
    * @param alignFlags alignment flags
    */
    public TextRegion(final SimObject parent, final Point ref, final String string, final int alignFlags) {
        super(parent, ref);
        m_alignFlags = alignFlags;
        m_string = string;
    }

    public void paint(final Graphics g) {
        Rectangle rc = getRoughRect();
        // Moves the origin to the aligned top-left corner so drawContent can draw from (0,0), then
        // moves it back.
        g.translate(rc.x, rc.y);
        drawContent(g);
        g.translate(-rc.x, -rc.y);
    }

    /**
    * set text to display
    * @param string any string
    */
    public void setString(final String string) {
        m_string = string;
    }

    /**
    * @return any string or null if it doesn't
    */
    public String getString() {
        return m_string;
    }

    /**
    * return always false
    */
    public boolean contains(final int x, final int y) {
        // Text is never hit by mouse tests, so events pass through to what lies underneath.
        return false;
    }

    /**
    * Set string to region
    * @param value string to set
    */
    public void setStringValue(String value) {
        setString(value);
    }

    /**
    * @return current decoration value
    */
    public String getStringValue() {
        return getString();
    }

    public Rectangle getRoughRect() {
        int x = 0, y = 0;
        int w = getWidth();
        int h = getHeight();
        if (m_alignFlags != 0) {
            // Right takes priority over center, and bottom over vertical center. For example, w=60
            // and h=20 with flags TA_CENTER | TA_MIDDLE gives x=-30 and y=-10.
            if ((m_alignFlags & CUtil.TA_RIGHT) != 0)
                x -= w;
            else if ((m_alignFlags & CUtil.TA_CENTER) != 0)
                x -= w / 2;
            if ((m_alignFlags & CUtil.TA_BOTTOM) != 0)
                y -= h;
            else if ((m_alignFlags & CUtil.TA_MIDDLE) != 0)
                y -= h / 2;
        }
        return new Rectangle(x, y, w, h);
    }

    /**
    * @return text out region height
    */
    public abstract int getHeight();

    /**
    * @return text out region width
    */
    public abstract int getWidth();

    /**
    * Set align flags 
    * @param alignFlags align flags to set
    */
    public void setAlignFlags(final int alignFlags) {
        m_alignFlags = alignFlags;
    }

    /**
    * @return align flags
    */
    public int getAlignFlags() {
        return m_alignFlags;
    }

    /**
    * alignment flags
    */
    protected int m_alignFlags;
    protected String m_string;
}
