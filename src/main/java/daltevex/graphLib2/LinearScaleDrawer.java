/*
 * Paints a straight, axis-parallel scale from values that LinearScale.updateDrawer stores in its
 * public fields: the axis line, small dashes, labelled large dashes with rounded values, and an
 * arrow past the end point. The dash positions come from the base class list through getDash and
 * dashesNumber. First come initSmallDashes leading small dashes, then blocks of one labelled dash
 * followed by dashesPerBlock-1 small ones, with the label value growing by paramStep per block.
 * Flags choose one- or two-sided dashes, labels only, hidden dashes, a hidden zero label, and the
 * side the labels sit on; getLocalRoughRect gives the matching bounding box.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class LinearScaleDrawer extends ScaleDrawerBase
{
   /**
    * Pixel end points of the axis; the axis direction and dash orientation are derived from them,
    * so both must be set before drawing.
    */
   public Point beginPoint;
   public Point endPoint;
   /**
    * Value difference between consecutive labelled dashes.
    */
   public double paramStep;
   /**
    * Labels are rounded as Math.round(v*norm)/norm and shown as integers when norm is at most 1.
    */
   public double norm;
   public int dashesPerBlock;
   /**
    * Number of small dashes before the first labelled one; a negative value is normalised in
    * drawLocal.
    */
   public int initSmallDashes;
   /**
    * Distance the arrow is pushed past endPoint along the axis; the constructor sets both to 10.
    */
   public int arrowShiftX=0;
   public int arrowShiftY=0;
   /**
    * Label box size, used only to widen getLocalRoughRect.
    */
   public int textHeight;
   public int textWidth;

   /**
    * Besides label placement, it also picks the side that one-sided dashes point to; invertText
    * flips it.
    */
   protected int inversion; // 1 for increase left to right / top to down
                            //-1 for opposite
   protected boolean showZero;

   protected Font font;
   /**
    * Pixel shift of every label along the axis.
    */
   protected int adjustment = 0;
   protected boolean showDashes=true;
   protected boolean labelsOnly=false;
   protected boolean oneSideStyle=false;
   /**
    * When on, the middle small dash of a block with an even dashesPerBlock is drawn with
    * middleDashLen.
    */
   private boolean enlargedCentralDash=true;
   private boolean dashesLabeled = true;

public boolean isEnlargedCentralDash() {
	return enlargedCentralDash;
}

/**
 * Clears the layout values so that the next updateDrawer fills them afresh; style flags, font and
 * inversion are kept.
 */
public void reset()
   {
      super.reset();
      beginPoint = null;
      endPoint = null;
      paramStep = 0.0;
      norm = 0.0;
      dashesPerBlock = 0;
      initSmallDashes = 0;
      textHeight = 0;
      textWidth = 0;
   }

   public void setDashesLabeled(boolean b)
   {
	   dashesLabeled = b;
   }

   public LinearScaleDrawer() {
      this(GraphLibData.scaleColor, 10);
   }

   public LinearScaleDrawer(Color c)
   {
      this(c, 10);
   }

   /**
    * dashesSize is the label font point size; 0 leaves font null, so drawing uses the current font
    * of the Graphics.
    */
   public LinearScaleDrawer(Color c, int dashesSize) {
      super(c);

      beginPoint = null;
      endPoint = null;
      paramStep = 0.0;
      norm = 0.0;
      dashesPerBlock = 0;
      initSmallDashes = 0;

      inversion = 1;
      showZero = true;

      arrowShiftX = 10;
      arrowShiftY = 10;

      if(dashesSize != 0) font = new Font("Serif",Font.PLAIN,dashesSize);
   }

   public boolean isDashesLabeled() {
	   return dashesLabeled;
   }

   public void setOneSideStyle( boolean b )
   {
      oneSideStyle = b;
   }

   public void setAdjustment( int d )
   {
      adjustment = d;
   }

   public void setFont( Font f )
   {
      font = f;
   }

   public final Font getFont()
   {
      return font;
   }

   /**
    * Draws with the drawer's own colour and optional font and restores both afterwards; beginPoint
    * and endPoint must be non-null.
    */
   @Override
public void drawLocal(Graphics g)
   {
      if( beginPoint.x != endPoint.x && beginPoint.y != endPoint.y )
      {
         System.out.println("Warning!!! You are attempting to draw");
         System.out.println("oblique linear scale.");
         System.out.println("The library may not work properly");
      }

      Font oldFont = null;

      if( font != null)
      {
          oldFont = g.getFont();
          g.setFont(font);
      }

      Color c = g.getColor();
      g.setColor( getColor() );

      FontMetrics fm = g.getFontMetrics();

      // True when the axis is horizontal: the dashes are then vertical strokes and the labels sit
      // below or above.
      boolean verticalMode = ( beginPoint.y == endPoint.y ? true : false );

      // A negative count (-1 from the dash walk) means the list starts one position past a
      // labelled value; with 4 per block it becomes 3 leading small dashes, and the first label
      // moves up one step. The fields are rewritten, so this happens once per update.
      if( initSmallDashes < 0 ) {
         initSmallDashes = dashesPerBlock+initSmallDashes;
         minParam += paramStep;
      }

      double value=minParam;

      // graphic algorithm here
      // so, very simple - pre-calculation in updateDrawer()

      g.drawLine( beginPoint.x,beginPoint.y,
                          endPoint.x,endPoint.y );

      if( showDashes )
      {
         int dashes = dashesNumber();

         int dash = 0;

         if( !labelsOnly )
         {
            // Draws the leading small dashes before the first labelled position; oneSideStyle
            // draws them only on the inversion side.
            for( ;dash<dashes;dash++ )
            {
               if( dash >= initSmallDashes )
                  break;

               int x = getDash(dash).x;
               int y = getDash(dash).y;
        
               if( verticalMode )
               {
                  if( !oneSideStyle )
                  g.drawLine(x,y - GraphLibData.smallDashLen,
                             x,y + GraphLibData.smallDashLen);
                  else
                  g.drawLine(x,y,
                             x,y + inversion * GraphLibData.smallDashLen);
               }
               else
               {
                  if( !oneSideStyle )
                  g.drawLine(x - GraphLibData.smallDashLen,y,
                             x + GraphLibData.smallDashLen,y);
                  else 
                  g.drawLine(x,y,
                             x - inversion * GraphLibData.smallDashLen,y);
               }
            }
         }
         // Without dashes the leading small ones are still stepped over, so labels stay on
         // their values.
         else dash = Math.min(initSmallDashes, dashes);


         boolean integerLabels = true;

         // Integer labels are used when norm is at most 1, e.g. 2 instead of 2.0.
         if( !( norm <= 1.0 ) )
         {
            integerLabels = false;
         }

         int smallDash;

         while( dash < dashes )
         {
              int x = getDash(dash).x;
              int y = getDash(dash).y;

              // Rounded to the label precision; the next value is built from this rounded one, so
              // float error does not build up across blocks.
              double labelValue = Math.round(value*norm)/norm;

              String label = ( integerLabels ?
                             String.valueOf(Math.round(labelValue)) :
                             String.valueOf(labelValue) );

              Point labelOffset = null;

              // On a horizontal axis the label is centred under the dash, or above it when
              // inversion is negative. On a vertical axis the label ends left of the dash, or
              // starts right of it, and is centred on half its ascent.
              if( verticalMode )
              {
                 labelOffset = new Point( -fm.stringWidth(label)/2,
                                       inversion > 0 ? GraphLibData.largeDashLen+fm.getAscent() :
                                       -GraphLibData.largeDashLen-2);
              }
              else
              {
                 labelOffset = new Point( (inversion > 0 ? -(fm.stringWidth(label)+GraphLibData.largeDashLen+2)
                                                 :  GraphLibData.largeDashLen+2 ), fm.getAscent()/2);
              }

              if( !labelsOnly )
              {
                 if( verticalMode )
                 {
                    if( !oneSideStyle )
                    g.drawLine(x, y-GraphLibData.largeDashLen,
                               x,y+GraphLibData.largeDashLen);
                    else
                    g.drawLine(x,y,
                               x,y+inversion*GraphLibData.largeDashLen);
           
                    // On a horizontal axis the zero label is moved further left by half its width
                    // plus the large dash length; this happens only when dashes are drawn.
                    if( labelValue == 0.0 )
                    {
                       labelOffset.x = labelOffset.x -
                               fm.stringWidth(label)/2 - GraphLibData.largeDashLen;
                    }
                 }
                 else
                 {
                    if( !oneSideStyle )
                    g.drawLine(x-GraphLibData.largeDashLen,y,
                               x+GraphLibData.largeDashLen,y);
                    else
                    g.drawLine(x,y,
                               x-inversion*GraphLibData.largeDashLen,y);
                 }
              }

              // The zero label is hidden only when showZero is off.
              if( isDashesLabeled() && ( showZero || labelValue != 0.0 ) )
              {
                 if( verticalMode )
                    g.drawString(label,x + labelOffset.x + adjustment ,
                              y + labelOffset.y );
                 else
                    g.drawString(label,x + labelOffset.x ,
                              y + labelOffset.y + adjustment);
              }

              value = labelValue + paramStep;
              smallDash=1;
              dash++;

              // Up to dashesPerBlock-1 small dashes follow each labelled one, stopping at the end
              // of the dash list.
              while( smallDash < (dashesPerBlock ) && dash<dashes )
              {
                 int x1 = getDash(dash).x;
                 int y1 = getDash(dash).y;

                 dash++ ;

                 if( !labelsOnly )
                 {
                    // With dashesPerBlock 4 the small dashes are numbered 1, 2 and 3, and the
                    // second gets middleDashLen when enlarged central dashes are on.
                    int dlen = ( isEnlargedCentralDash() &&  ( dashesPerBlock % 2 == 0 &&
                                 			 smallDash == dashesPerBlock/2 ) ? 
                    		       GraphLibData.middleDashLen :
                                 GraphLibData.smallDashLen);

                    if( verticalMode )
                    {
                       if( !oneSideStyle )
                          g.drawLine(x1,y1-dlen,
                                     x1,y1+dlen);
                       else
                          g.drawLine(x1,y1,
                                     x1,y1+inversion*dlen);
                    }
                    else
                    {
                       if( !oneSideStyle )
                          g.drawLine(x1-dlen,y1,
                                     x1+dlen,y1);
                       else
                          g.drawLine(x1,y1,
                                     x1-inversion*dlen,y1);
                    }
                 }

                 smallDash++;
              }  // end small domain

        } // end large domain
      } // end draw domains

      // Arrow: a line from endPoint to a point arrowShift pixels further along the axis, then a
      // triangle whose tip is 10 pixels beyond that point.
      if( true )
      {
           double dx,dy,le;
           double ux,uy; // used to calculate unit vecrtor

           dx = endPoint.x - beginPoint.x;
           dy = endPoint.y - beginPoint.y;

           le = Math.sqrt(dx*dx+dy*dy);

           ux = dx / le;
           uy = dy / le;
           
           int arrowX = (int) Math.round(endPoint.x+arrowShiftX*(ux));
           int arrowY = (int) Math.round(endPoint.y+arrowShiftY*(uy));

           // For an axis-parallel line the base corners lie 3 pixels to either side; an axis
           // pointing right gives (x, y-3), (x+10, y), (x, y+3).
           int[] xa = 
           {
                 (int) Math.round(arrowX - 3*uy),
                 (int) Math.round(arrowX + 10*ux),
                 (int) Math.round(arrowX + 3*uy)
           };

           int[] ya = 
           {
                 (int) Math.round(arrowY - 3*ux),
                 (int) Math.round(arrowY + 10*uy),
                 (int) Math.round(arrowY + 3*ux)
           };
        
           g.drawLine(endPoint.x,endPoint.y,arrowX,arrowY);
           g.fillPolygon(xa,ya,3);
      }

      // Restores the caller's font and colour so later drawing is unaffected.
      if( font != null)
        g.setFont(oldFont);

      g.setColor(c);
   }

   public void showZero( boolean b )
   {
      showZero = b;
   }

   public void setLabelsOnlyStyle( boolean b )
   {
      labelsOnly = b;
   }

   public final void showDashes( boolean b )
   {
     showDashes = b;
   }

   /**
    * Bounding box of the axis band, arrow and labels, built from the same geometry that drawLocal
    * uses.
    */
   @Override
public Rectangle getLocalRoughRect()
   {
      boolean verticalMode = ( beginPoint.y == endPoint.y ? true : false );

      // Starts as a band of largeDashLen on each side of the axis; a reversed axis gives a
      // negative size, which is normalised below.
      Rectangle r= ( verticalMode ?
            new Rectangle(beginPoint.x, beginPoint.y-GraphLibData.largeDashLen,
                              endPoint.x-beginPoint.x, 2*GraphLibData.largeDashLen):

            new Rectangle(beginPoint.x-GraphLibData.largeDashLen, beginPoint.y,
                              2*GraphLibData.largeDashLen, endPoint.y-beginPoint.y)
                         );


      if (r.width < 0 )
      {
         r.x += r.width;
         r.width *= -1;
      }

      if (r.height < 0 )
      {
         r.y += r.height;
         r.height *= -1;
      }

      // Grows by the arrow length (arrowShift plus the 10-pixel tip) towards endPoint, and by the
      // label size on the label side: below a horizontal axis unless inversion is negative, and
      // left of a vertical axis when inversion is positive.
      if( verticalMode )
      {
         r.width += arrowShiftX+10;

         if( beginPoint.x > endPoint.x )
         {
            r.x -= arrowShiftX+10;
         }

         r.height += textHeight;

         if( inversion < 0 )
         {
            r.y -= textHeight;
         }
      }
      else
      {
         r.height += arrowShiftY+10;

         if( beginPoint.y > endPoint.y )
         {
            r.y -= arrowShiftY+10;
         }

         r.width += textWidth;

         if( inversion > 0 )
         {
            r.x -= textWidth;
         }
      }

      // Adds one pixel of margin on every side.
      r.grow(1,1); 

      return r;
   }

   public void setEnlargedCentralDash(boolean b) {
	   enlargedCentralDash = b;
   	}

   /**
    * Moves labels and one-sided dashes to the other side of the axis.
    */
   public void invertText()
   {
      inversion *= -1;
   }
}
