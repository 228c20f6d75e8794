/*
 * Stores a marker's foreground and background colours for subclasses; the one-argument constructor
 * takes the background from GraphLibData.bgColor.
 */
package daltevex.graphLib2;

import java.awt.Color;

public abstract class MarkerDrawerBase extends DrawerBase
{
   private Color c;
   private Color bkg;

   public MarkerDrawerBase( Color newC )
   {
      this(newC,GraphLibData.bgColor);
   }

   public MarkerDrawerBase( Color newC, Color newBkg )
   {
      c = newC;
      bkg = newBkg;
   }

   public final Color getColor()
   {
      return c;
   }

   public final Color getBkgColor()
   {
      return bkg;
   }

   public final void setColor( Color newC )
   {
      c = newC;
   }

   public final void setBkgColor( Color newBkgColor )
   {
      bkg = newBkgColor;
   }
}
