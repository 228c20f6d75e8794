/*
 * Draws a parallel-plate capacitor with a movable probe charge, traces its field lines and
 * equipotential lines, and shows the force on the probe as an arrow. getRes finds the field at any
 * point by summing weighted charges along the upper plate and their negative mirrors along the
 * lower plate. getAngle turns that field into a step direction, and drawScene walks each line in
 * small steps. onCreate must run setChargesPos before any field or probe work. paint traces the
 * scene only while redraw is set and caches it in bkg; later paints restore the cache and draw the
 * probe and arrow on top.
 */
package daltevex.ap.capacity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.graphLib2.DoublePoint;
import daltevex.objava3.RSRSwitch;
import daltevex.objava3.SimMetaTeXBlock;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.RectBkgSaver;
import daltevex.objava3.more.RectPointAndClick;
import daltevex.objava3.more.ReliefDecoration;
import daltevex.objava3.more.ThickArrow;

class Apparatus extends SimWindow
{
  /**
   * x positions of the point charges along each plate, in physical units, symmetric about x = 0;
   * filled by setChargesPos.
   */
  private double[] chargePos;
  /**
   * Relative strength of each charge, interpolated from the Weight.num table; the same weight
   * serves the upper charge and its negative mirror on the lower plate.
   */
  private double[] chargeWeight;
  /**
   * Mean of chargeWeight, set in setChargesPos; getRes divides by it, so the field scale does not
   * depend on the table's absolute values, and a zero here would make getRes divide by zero.
   */
  private double norm = 0.0;
  public boolean showEl = true;
  public boolean showFl = true;
  /**
   * While true, paint redraws the plates and retraces the lines; reset clears it so that later
   * paints restore the cached background instead.
   */
  public boolean redraw = true;
  /**
   * When set, paint draws only the plates and neither traces the lines nor saves the background.
   */
  public boolean preSet = false;

  private RectPointAndClick qSpot;
  private ThickArrow arrowF;
  private RectBkgSaver bkg;
  
  private Dimension bkgSize;
  private Color bkgColor;

  /**
   * Probe position in window pixels; setProbePos replaces it and recomputes force.
   */
  private Point probe = Data.probe;
  /**
   * Field vector at the probe without the probe charge; it is multiplied by q wherever the force
   * is shown or returned.
   */
  private DoublePoint force = new DoublePoint(0.0, 0.0);
  /**
   * Plate outlines grown by a 5-pixel margin; null until setChargesPos runs.
   */
  private Rectangle upperPl, lowerPl;
  
  /**
   * Plate charge parameter: it scales the field in getRes, sets how many sign marks are drawn, and
   * shrinks the spacing between traced lines as it grows.
   */
  private double s = 4.0e-9;
  /**
   * Probe charge; its sign picks the probe colour and the direction of the force arrow.
   */
  private double q = 5.0e-9;

  private SimMetaTeXBlock fLabel;
  private CastShadow qLabel;
  
  public Apparatus(SimWindow _parent, Point _refpoint, Dimension _size)
  {
    super(_parent, _refpoint, _size);
      
    new ReliefDecoration(this);
    
    bkgSize = _size;
    bkgColor = getBkgColor();
    // Spans the whole window, so bkg.save() after tracing captures the complete scene.
    bkg = new RectBkgSaver(this, new Point(0, 0), new Rectangle(bkgSize))
    { 
      public void paint(java.awt.Graphics g)
      {
        // only saves and restores the background, draws nothing itself
      }
    };
    
    // Invisible click area over the whole window that publishes evtQDragged; repaint switches its
    // visibility around each paint.
    qSpot = new RectPointAndClick(this, new Rectangle(new Point(0, 0), new Dimension(bkgSize.width, bkgSize.height)), Data.evtQDragged);
    qSpot.setVisible(false);
    
    arrowF = new ThickArrow(this, new Point(0, 0), new Point(0, 0), Color.magenta, Color.magenta, 3, 2, 60);
    arrowF.setVisible(true);
 
    // Outlined label that drawProbe moves to 10 pixels right of the probe on every paint.
    qLabel = new CastShadow(this, new Point(0, 0), "q", "qShadow", 9);
    fLabel = new SimMetaTeXBlock(this, new Point(0, 0), Data.begin + Data.res.getString("f") + Data.end, 1, 2);
      fLabel.setVisible(true);
    
   new SimMetaTeXBlock(this, new Point(200, 31), Data.begin + Data.res.getString("posQ") + Data.end, 20);
   new SimMetaTeXBlock(this, new Point(200, 129), Data.begin + Data.res.getString("negQ") + Data.end, 12);
   
    // Sized once here; setChargesPos fills both arrays.
    chargePos = new double [Data.numOfCharges];
    chargeWeight = new double [Data.numOfCharges];   
  }
  
  /**
   * Draws both plates as filled, outlined bars at ±capHeight about apparatCenter, then evenly
   * spaced sign marks. With the initial s = 4e-9, num = round(4e-9 / 1e-9) = 4 marks and tmp = 280
   * / 5 = 56, so the marks sit 56, 112, 168 and 224 pixels from the left plate edge. When s is 0,
   * num is 0, tmp is 280, and the s > eps test skips the marks.
   */
  private void drawCapacitor(Graphics g)
  {
  
    int tmp, num = (int)Math.round(s / Data.koef1);
    tmp = ((2 * Data.capWidth) / (num + 1));
    
    g.setColor(Data.capColor);
    g.fillRect(Data.zeroPos - Data.capWidth, Data.apparatCenter - Data.capHeight - Data.plateWidth,
               2 * Data.capWidth + 1, 2 * Data.plateWidth + 1);
    g.setColor(Data.capPosColor);
    g.fillRect(Data.zeroPos - Data.capWidth + 2, Data.apparatCenter - Data.capHeight - Data.plateWidth + 2,
               2 * Data.capWidth - 2, Data.plateWidth + 2);
    
    g.setColor(Data.capColor);
    g.fillRect(Data.zeroPos - Data.capWidth, Data.apparatCenter + Data.capHeight - Data.plateWidth,
               2 * Data.capWidth + 1, 2 * Data.plateWidth + 1);
    g.setColor(Data.capNegColor);
    g.fillRect(Data.zeroPos - Data.capWidth + 2, Data.apparatCenter + Data.capHeight - Data.plateWidth + 2,
               2 * Data.capWidth - 2, Data.plateWidth + 2);
    
    g.setColor(Color.black);
    g.drawRect(Data.zeroPos - Data.capWidth, Data.apparatCenter - Data.capHeight - Data.plateWidth,
               2 * Data.capWidth + 1, 2 * Data.plateWidth + 1);
    g.drawRect(Data.zeroPos - Data.capWidth, Data.apparatCenter + Data.capHeight - Data.plateWidth,
               2 * Data.capWidth + 1, 2 * Data.plateWidth + 1);
                                         
    if (s > Data.eps)
     {
      for (int i = 0; i < num; i++)
       {
        // Red plus on the upper plate: a horizontal stroke and a vertical one through it.
        g.setColor(Color.red);
        daltevex.objava3.DecUtil.drawLine(g, Data.zeroPos - Data.capWidth + (i+1) * tmp - 3, 
                                             Data.apparatCenter - Data.capHeight, 
                                             Data.zeroPos - Data.capWidth + (i+1) * tmp + 3,  
                                             Data.apparatCenter - Data.capHeight, 2);
        daltevex.objava3.DecUtil.drawLine(g, Data.zeroPos - Data.capWidth + (i+1) * tmp + 1,
                                            Data.apparatCenter - Data.capHeight - 2,  
                                            Data.zeroPos - Data.capWidth + (i+1) * tmp + 1, 
                                            Data.apparatCenter - Data.capHeight + 4, 2);                                        
        // Blue minus on the lower plate: the horizontal stroke only.
        g.setColor(Color.blue);
        daltevex.objava3.DecUtil.drawLine(g, Data.zeroPos - Data.capWidth + (i+1) * tmp - 3,  
                                             Data.apparatCenter + Data.capHeight, 
                                             Data.zeroPos - Data.capWidth + (i+1) * tmp + 3, 
                                             Data.apparatCenter + Data.capHeight, 2); 
       }
     }
  } 
 
 private void drawProbe(Graphics g)
  { 
    // Neutral colour when q is within eps of zero, red when positive, blue when negative.
    g.setColor((Math.abs(q) < Data.eps ? Data.neutralColor : (q > 0.0 ? Data.posColor : Data.negColor)));
    g.fillOval(probe.x - Data.probeRad, probe.y - Data.probeRad, 11, 11);
    g.setColor(Data.capColor);
    g.drawOval(probe.x - Data.probeRad, probe.y - Data.probeRad, 2 *Data.probeRad, 2 * Data.probeRad);
    
    qLabel.setRefPoint(probe.x + 10, probe.y);

  }
  
  /**
   * Traces lines by steps of Data.step physical units in the direction getAngle gives, mapping a
   * physical (x, y) to pixels as zeroPos + scaleX * x and apparatCenter - scaleY * y. Lines start
   * in the quadrant x > 0, y > 0, and each segment is drawn four times, mirrored in both axes. A
   * trace stops once it leaves the window or crosses its stopping axis. Nothing is traced unless s
   * exceeds eps.
   */
  public void drawScene(Graphics g)
  {
    boolean temp = false;
    // Upper bound for force-line starts: realWidth plus two line spacings, 140 + 70 = 210 for s =
    // 4e-9.
    double line, x0, y0, x, y, angle, tmp = Data.realWidth + getLine(2, true); 
    
   if (s > Data.eps) 
    {
       if (showEl)
       {
        g.setColor(Data.elColor);
        
        // For s = 4e-9, equipotentials start at heights eps, 15 and 30, and starts must stay below
        // realHeight - 2 * plateWidth = 32 to keep clear of the plate.
        for (int i = 0; (line = getLine(i, false)) < Data.realHeight - 2 * Data.plateWidth; i++)
        {
          // Starting just right of the axis makes the x > 0 loop test pass on the first step.
          x0 = Data.eps;
          do 
          {
            angle = getAngle(new DoublePoint(x0, line), false);
            x = x0 + Data.step * Math.cos(angle);
            y = line + Data.step * Math.sin(angle);
            
            g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * line), 
                       Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * line), 
                       Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * line), 
                       Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * line), 
                       Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
            x0 = x;  
            line = y;
              
            // The inner area, inset 2 pixels from the border, is flushed after every segment, not
            // once at the end.
            flushBuffer(2, 2, bkgSize.width - 4, bkgSize.height - 4);
          }
          while (x > 0.0 && Math.abs(Data.scaleX * x) < Data.zeroPos  && Data.scaleY * y < Data.apparatCenter);
        }
       } //end of showEl
        
       if (showFl)
        {
         g.setColor(Data.flColor);
         
         // For s = 4e-9, force lines start at x = eps, 35, 70, 105, 140 and 175. Starts within the
         // plate begin just under the upper plate; a start beyond it (175) begins at the plate's
         // end just above it, so that line curls round the edge.
         for (int i = 0; (x0 = getLine(i, true)) < tmp; i++)
          {
          y0 = Data.realHeight - Data.plateWidth - 1;
            if (x0 > Data.realWidth)
            {
                x0 = Data.realWidth ; y0 = Data.realHeight + Data.plateWidth;
            }
          do
           {
            angle = getAngle(new DoublePoint(x0, y0), true);
            
            x = x0 + Data.step * Math.cos(angle);
            y = y0 + Data.step * Math.sin(angle);
            
            g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0), 
                       Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0), 
                       Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0), 
                       Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
            g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0), 
                       Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
             x0 = x;  
             y0 = y;
            flushBuffer(2, 2, bkgSize.width - 4, bkgSize.height - 4);
            }
            while(y > 0.0 && Math.abs(Data.scaleX * x) < Data.zeroPos && Data.scaleY * y < Data.apparatCenter);
            
            // Arrowheads mark where each force line reaches the midplane y = 0, pointing down
            // toward the negative plate; there the upper and lower copies meet, so only left and
            // right are drawn.
            daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y) - 5),
                                                  new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y) + 5), 9);      
                
            daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y) - 5),
                                                  new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y) + 5), 9);
        }
       // One extra force line leaves the top of the upper plate at a third of its half-width and
       // runs outward until it leaves the window.
       x0 = Data.realWidth/3.0;
       y0 = Data.realHeight + Data.plateWidth;
       do
        {
         angle = getAngle(new DoublePoint(x0, y0), true);
           
         x = x0 + Data.step * Math.cos(angle);
         y = y0 + Data.step * Math.sin(angle);
           
         g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0), 
                          Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
         g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0), 
                          Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter - (int)Math.round(Data.scaleY * y));
         g.drawLine(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0), 
                            Data.zeroPos + (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
         g.drawLine(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0), 
                            Data.zeroPos - (int)Math.round(Data.scaleX * x), Data.apparatCenter + (int)Math.round(Data.scaleY * y));
           
         // temp limits this set of arrows to one, drawn the first time the line is more than 15
         // units past realHeight; upper copies point away from their plate, and the mirrored lower
         // copies point toward the lower plate.
         if (!temp && (Data.scaleY * y0 - Data.realHeight) > 15)
         {
          daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0)),
                                                new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0) - 10), 9);      
          daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0)),
                                                new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter - (int)Math.round(Data.scaleY * y0) - 10), 9);     
          daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0) + 10),
                                                new Point(Data.zeroPos + (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0)), 9);      
          daltevex.objava3.DecUtil.drawArrow(g, new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0) + 10),
                                                new Point(Data.zeroPos - (int)Math.round(Data.scaleX * x0), Data.apparatCenter + (int)Math.round(Data.scaleY * y0)), 9);      
         temp = true;
        }
        x0 = x;  
        y0 = y;
           
        flushBuffer(2, 2, bkgSize.width - 4, bkgSize.height - 4);
        }
        while(y > 0.0 && Math.abs(Data.scaleX * x) <  Data.zeroPos && Data.scaleY * y < Data.apparatCenter);
            
      } // end of if (showFl)
   } // end of if (s > Data.eps)

   // Published at the end of every call, whether or not anything was traced.
   publishEvent(RSRSwitch.evtReset, null);
 }
  
  /**
   * Returns the start coordinate of the i-th line; index 0 gives eps, so tracing begins next to
   * the axis. Spacing is koef1 * realWidth / s for force lines (35 at s = 4e-9) and 1.5 * koef1 *
   * realHeight / s for equipotentials (15), so more lines fit as s grows.
   */
  private double getLine(int _line, boolean isForceLines)
  {
   if (isForceLines)
     return (_line != 0) ? _line * Data.koef1 * Data.realWidth /s : Data.eps;
   else
    return (_line != 0) ? 1.5 * _line * Data.koef1 * Data.realHeight /s : Data.eps;  	
  }

  
  /**
   * Step direction: along the field for force lines, perpendicular to it for equipotentials. A
   * zero component selects a right angle directly, avoiding a division by zero. atan only spans
   * -π/2..π/2, so π is added when the direction belongs in the left half. Example: a force line
   * with res = (-1, 1) gives atan(-1) = -π/4, and since res.y > 0 it becomes 3π/4, pointing up and
   * left.
   */
  private double getAngle(DoublePoint pt, boolean isForceLines)
  {
    double angle;
    DoublePoint res = getRes(pt);

    if (res.x == 0.0)
      angle = isForceLines ? (Math.PI / 2.0) : 0.0;
    else 
     {
      if( res.y == 0.0)
	 angle = isForceLines ? 0.0 : (Math.PI / 2.0);
      else
	 angle = isForceLines ? Math.atan (res.y / res.x) : Math.atan (-res.x / res.y);
     }
    
    if (angle < 0.0 && res.y > 0.0)
      angle += Math.PI;
    if (isForceLines && res.x < 0.0 && res.y < 0.0)
      angle += Math.PI;
    
    return angle;
  }
  
  /**
   * Field at pt in physical units. Each upper-plate charge at (chargePos[i], realHeight) adds
   * weight * d / |d|², a field falling off as 1/r, and the matching charge at (chargePos[i],
   * -realHeight) subtracts the same, which makes the lower plate negative. The sum is scaled by
   * mlt, which grows with s and is divided by norm. A pt lying exactly on a charge gives r = 0 and
   * a non-finite result.
   */
  private DoublePoint getRes(DoublePoint pt)
  {
    DoublePoint sum = new DoublePoint(0.0, 0.0);
    double x, y, r;
    double mlt =  Data.mult * s * Data.sigma * 2.0 * Data.realWidth / (norm * Data.koef1 * (2.0 * Math.PI * Data.epsilon));
    
    for (int i = 0; i < Data.numOfCharges; i++)
    {
      x = pt.x - chargePos[i];
      y = pt.y - Data.realHeight;
      r = Math.sqrt(x * x + y * y);
      sum.x += (chargeWeight[i] * x / (r * r));
      sum.y += (chargeWeight[i] * y / (r * r)); 
      
      y = pt.y + Data.realHeight;
      r = Math.sqrt(x * x + y * y);
      sum.x -= (chargeWeight[i] * x / (r * r));
      sum.y -= (chargeWeight[i] * y / (r * r));     
    }
    sum.x *= mlt;
    sum.y *= mlt;
    return sum;
  }
  
  /**
   * Linear interpolation in Weight.num: charge i maps to table position x1 = i * 286 /
   * (numOfCharges - 1), so the first and last charges land on entries 0 and 286. With 250 charges,
   * i = 1 gives x1 ≈ 1.149 and a weight of about 0.851 * num[1] + 0.149 * num[2]. The end checks
   * stop x3 from reading past entry 286.
   */
  private double lagrFunc(int i)
  {
    double tmp = 286.0 / (Data.numOfCharges - 1);
    double r, x1 = i * tmp;
    int x2 = (int)x1;
    int x3 = x2 + 1;
    
    if (i == 0)
      return Weight.num[0];
    else
      if (i == 286)
         return Weight.num[286];
      else
        if (x2 == 286)
          return Weight.num[286];
        else       
        {
         r = Weight.num[x2] * (x1 - x3) / (x2 - x3) + Weight.num[x3] *  (x1 - x2) / (x3 - x2);
         return r;
        }
  }
  
  /**
   * Spaces the charges evenly strictly inside -realWidth..realWidth with a step of 280 / 251 ≈
   * 1.116, so they run from about -138.9 to 138.9. norm ends as the mean of the weights.
   */
  private void setChargesPos()
  {
    double tmp = 2.0 * Data.realWidth / (Data.numOfCharges + 1);
    
    for (int i = 0; i < Data.numOfCharges; i++)
    {
     chargePos[i] = -Data.realWidth + (i + 1)* tmp;
     chargeWeight[i] = lagrFunc(i);
     norm += chargeWeight[i];
    }
    norm /= Data.numOfCharges;
    
    // plate areas with a 5 pixel margin around each plate
    upperPl = new Rectangle (Data.zeroPos - Data.capWidth - 5, 
                             Data.apparatCenter - Data.capHeight - Data.plateWidth - 5, 
                             2 * Data.capWidth + 11,
                             2 * Data.plateWidth + 11);
    
    lowerPl = new Rectangle (Data.zeroPos - Data.capWidth - 5, 
                             Data.apparatCenter + Data.capHeight - Data.plateWidth - 5, 
                             2 * Data.capWidth + 11,
                             2 * Data.plateWidth + 11);
  }
  
  /**
   * Draws an arrow from the probe with pixel vector vect * q * force, with y negated for the
   * screen, so a negative q points against the field. The arrow and its label are hidden when the
   * arrow is 3 pixels long or less. The label sits at the arrow tip, and its alignment depends on
   * whether the arrow points down or up.
   */
  private void drawForce(Graphics g)
  { 
    arrowF.setRefPoint(probe.x, probe.y);
    arrowF.setVector((int)Math.round(Data.vect * force.x * q), -(int)Math.round(Data.vect * force.y * q));
    arrowF.setVisible(arrowF.getLength() > 3);
    
    fLabel.setRefPoint(probe.x + (int)Math.round(Data.vect * force.x * q), probe.y - (int)Math.round(Data.vect * force.y * q));
    fLabel.setAlignFlags(2 | (q * force.y < 0 ? 8 : 16)); 
    fLabel.setVisible(arrowF.getLength() > 3);
  }
  
  /**
   * Recomputes the probe force for the new s and marks the scene for retracing, but does not
   * repaint.
   */
  public void setS(double _s)
  {
    s = _s;
    // Converts probe pixels to physical coordinates relative to the capacitor centre, with y
    // pointing up.
    force = getRes(new DoublePoint((Data.scaleX * (probe.x - Data.zeroPos)), (Data.scaleY * (Data.apparatCenter - probe.y))));
    redraw = true;
  }
  
  /**
   * Repaints at once; the traced lines do not depend on q, so only the probe colour and the arrow
   * change.
   */
  public void setQ(double _q)
  { 
    q = _q;
    force = getRes(new DoublePoint((Data.scaleX * (probe.x - Data.zeroPos)), (Data.scaleY * (Data.apparatCenter - probe.y))));
    repaint();
  }
      
  /**
   * Keeps the probe off the plates: a point inside a plate rectangle moves vertically to the edge
   * on its side of the plate's centre line. Example: upperPl spans y 31..50; a point at y = 45 is
   * below the centre line at 40, so it moves to y = 50, which lies outside because
   * Rectangle.contains excludes the bottom edge. The lower test runs on the already adjusted
   * point.
   */
  public void setProbePos(Point pt)
  {
    if (upperPl.contains(pt))
      pt = new Point(pt.x, (Data.apparatCenter - pt.y - Data.capHeight > 0 ? upperPl.y : upperPl.y + upperPl.height));
     
    if (lowerPl.contains(pt))
      pt = new Point(pt.x, (pt.y - Data.apparatCenter - Data.capHeight > 0 ? lowerPl.y + lowerPl.height : lowerPl.y));
    
    probe = pt;
    force = getRes(new DoublePoint((Data.scaleX * (probe.x - Data.zeroPos)), (Data.scaleY * (Data.apparatCenter - probe.y))));
        
    repaint();
  }
  
  /**
   * Force magnitude, |field| * |q|.
   */
  public double getF()
  {
     return Math.abs(force.length() * q);
  }
  
  /**
   * Probe and arrow are drawn after the background is drawn or restored, so they never enter the
   * saved background.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    if (redraw)
    {
      drawCapacitor(g);
      if(!preSet)
      {
       drawScene(g);
       bkg.save();
      }
    }
    else
     bkg.restore();
    drawProbe(g);
    drawForce(g);        
  }  
  
  public void resetToRun()
  {
    arrowF.setVisible(false);
    fLabel.setVisible(false);
  }
  
  /**
   * Turns off retracing, so later paints restore the background saved by the last tracing paint.
   */
  public void reset()
  {
    redraw = false;
    arrowF.setVisible(true);
    fLabel.setVisible(true);
  } 
  
  /**
   * qSpot is hidden while the window is painted and flushed, then shown; it stays hidden from
   * construction until the first repaint.
   */
  public void repaint()
  {
    qSpot.setVisible(false);
    paintAll();
    flushBuffer();
    qSpot.setVisible(true);
  }
  
  /**
   * setChargesPos must come first, since it fills the charges and the plate rectangles that
   * setProbePos and getRes read.
   */
  public void onCreate()
  {
    super.onCreate();
    setChargesPos(); 
    setProbePos(probe);
  }
}
