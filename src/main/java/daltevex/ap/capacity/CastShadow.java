/*
 * Draws a text block with an outline: a hidden second block holding the shadow text is painted at
 * one-pixel offsets left, right, below and above, and then the main text is drawn on top at the
 * original position. Both texts are resource keys looked up in Data.res.
 */
package daltevex.ap.capacity;

import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimObject;

public class CastShadow extends SimMetaTeXBlock
{
  private SimMetaTeXBlock metaShadow;

  public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow)
  {
    this(parent, refPoint, meta, metaShadow, 0);
  }

  public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow, int flag)
  {
    this(parent, refPoint, meta, metaShadow, 0, flag);
  }

  public CastShadow(SimObject parent, Point refPoint, String meta, String metaShadow, int size, int flag)
  {
    super(parent, refPoint, Data.res.getString(meta), size, flag);
    this.metaShadow = new SimMetaTeXBlock(parent, refPoint, Data.res.getString(metaShadow), size, flag);
    // Hidden so that it is drawn only through drawContent here.
    this.metaShadow.setVisible(false);
  }

  public void drawContent(Graphics g)
  {
    g.translate(-1, 0);
    metaShadow.drawContent(g);
    g.translate(2, 0);
    metaShadow.drawContent(g);
    g.translate(-1, 1);
    metaShadow.drawContent(g);
    g.translate(0, -2);
    metaShadow.drawContent(g);
    g.translate(0, +1);
    super.drawContent(g);
  }
}
