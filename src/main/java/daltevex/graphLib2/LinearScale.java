/*
 * Computes where the dashes and labels of a straight, axis-parallel scale fall and hands them to a
 * LinearScaleDrawer. Two end points in logical coordinates define the scale, and whether it is
 * horizontal is decided from them. setMinParam and setMaxParam keep the varying coordinate of
 * those points in step with the base class parameters. On each updateDrawer call the range is
 * mapped to pixels, and a step and dashes-per-block are chosen in one of three ways: automatically
 * from label size and pixel length, from a requested large-dash count, or as set manually. The
 * dash positions are then added to the drawer together with the first labelled value and the step.
 */
package daltevex.graphLib2;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class LinearScale extends GraphScaleBase
{
   /**
    * Parameter distance between two labelled (large) dashes.
    */
   private double step;  //series step
   /**
    * Labels are rounded as Math.round(v*norm)/norm; in auto mode updateDrawer resets it to a power
    * of ten.
    */
   private double norm;  //must be more then or equals 1
                         //norm = 100.0 mean that round operator will 
                         //execute with two decimals place

   private DoublePoint minDpt;
   /**
    * The caller's point objects are stored by reference, so setMinParam and setMaxParam write into
    * them.
    */
   private DoublePoint maxDpt;
   
   /**
    * While true, updateDrawer recomputes norm, step and dashPerBlock; setManualMode clears it.
    */
   private boolean auto;

   /**
    * Number of dash intervals per step; the drawer puts dashPerBlock-1 small dashes between
    * labelled ones.
    */
   private int dashPerBlock;
   /**
    * When non-zero, updateDrawer calls setStep with this count on every update, which switches the
    * scale to manual mode.
    */
   private int numberOfLargeDashes; 

	/**
	 * True when both end points share y; x is then the varying parameter, otherwise y.
	 */
	private boolean horAxis;

/**
 * horAxis must be set before setMinParam/setMaxParam run, because the overrides read it to know
 * which coordinate to write.
 */
public void setRange(DoublePoint a, DoublePoint b)
   {
      minDpt = a;
      maxDpt = b;
      
      horAxis = minDpt.y == maxDpt.y;
      
      // Points that differ in both coordinates only print a warning; horAxis is then false and y
      // is used as the parameter.
      if( minDpt.x != maxDpt.x && minDpt.y != maxDpt.y )
      {
         System.out.println("Warning!!! You are attempting to create");
         System.out.println("oblique linear scale.");
         System.out.println("The library may not work properly");
      }
      
      if( horAxis )
      {
         setMinParam(minDpt.x);
         setMaxParam(maxDpt.x);
      }
      else
      {
         setMinParam(minDpt.y);
         setMaxParam(maxDpt.y);
      }
   }

   
   
   /**
    * setMinParam/setMaxParam run before step, norm and auto get their defaults; only horAxis has
    * to be ready for them.
    */
   public LinearScale(LinearScaleDrawer d, DoublePoint a, DoublePoint b,
                      int numberOfLargeDashes)
   {
      super(d);

      minDpt = a;
      maxDpt = b;
      
      horAxis = minDpt.y == maxDpt.y;
      
      if( minDpt.x != maxDpt.x && minDpt.y != maxDpt.y ) {
         System.out.println("Warning!!! You are attempting to create");
         System.out.println("oblique linear scale.");
         System.out.println("The library may not work properly");
      }
      
      if( horAxis )
      {
         setMinParam(minDpt.x);
         setMaxParam(maxDpt.x);
      }
      else
      {
         setMinParam(minDpt.y);
         setMaxParam(maxDpt.y);
      }

      step = 1.0;
      norm = 1.0;
      auto = true;
      dashPerBlock = 2;
      
      this.numberOfLargeDashes = numberOfLargeDashes;
   }  
   
   /**
    * Zero large dashes means the step is chosen automatically from pixel sizes.
    */
   public LinearScale(LinearScaleDrawer d, DoublePoint a, DoublePoint b)
   {
      this(d,a,b,0);
   }

   /**
    * Fixes step, label rounding norm and dashes per block for later updates, as long as auto stays
    * false.
    */
   public void setManualMode(double step, double norm, int dpb)
   {
      auto = false;

      this.step = step;
      this.norm = norm;
      this.dashPerBlock = dpb;
      
      setRedrawFlag(true);
   }

   public void setAutoMode()
   {
      auto = true;
      setRedrawFlag(true);
   }

   public DoublePoint getMinPoint ()
   {
      return new DoublePoint(minDpt);
   }
    
   public DoublePoint getMaxPoint ()
   {
      return new DoublePoint(maxDpt);
   }
    
   /**
    * Chooses a step of 1, 0.5 or 0.2 times a power of ten whose dash count over [From, To] is
    * nearest needdashs, trying ever smaller steps until the count reaches twice needdashs. For
    * From 0, To 7, needdashs 5: counts are 1 (step 10), 1 (step 5), 4 (step 2), 7 (step 1), then
    * 14 ends the loop; step 2 with difference 1 wins and setManualMode(2, 1.0, 2) follows.
    */
   void setStep(double From, double To, int needdashs)
   {
         double len = To - From;

         // Smallest power of ten not below len, e.g. 10 for len 7.
         double maxStep = Math.pow(10,Math.ceil( Math.log(len)/Math.log(10) ));

         double mult = 1;
         
         int mindiff = 2*needdashs; /* On startup big difference */
         double mins = 1;
         double minms = 1;

         int currdash;

         do {
            currdash = (int)Math.round(len/mult/maxStep);

            if (mindiff > Math.abs(currdash - needdashs)) {
               mindiff = Math.abs(currdash-needdashs);
               mins = maxStep * mult;
               minms = maxStep;
            }

            // Cycles the multiplier 1, 0.5, 0.2, then lowers maxStep by a decade.
            if (mult == 1) mult = 0.5;
            else if (mult == 0.5) mult = 0.2;
            else { mult=1; maxStep/=10; }

         } while(currdash < 2*needdashs);

         // Makes norm round labels to the step's own precision: step 1 moves minms to 10 and gives
         // norm 1, while step 0.5 (minms 1) gives norm 10.
         if (mins/minms == 1) minms*=10;

         // Manual mode means updateDrawer skips its automatic branch.
         setManualMode(mins,1.0/minms*10,2);
   }

   /**
    * Besides the base parameter, writes the value into the varying coordinate of the stored
    * minimum point.
    */
   @Override
public void setMinParam( double d )
   {
      super.setMinParam(d);

      if( horAxis )
      {
         minDpt.x = d;
      }
      else
      {
         minDpt.y = d;
      }
   }
   //----------------------------------------------------------------------
   @Override
public synchronized void updateDrawer() 
  {
   // Recomputes the layout: maps the range to a pixel box, picks step and dash spacing, walks the
   // dashes that fall inside the box and stores the results in the drawer fields that drawLocal
   // reads. Any exception is printed and swallowed, so callers see no failure.
   try 
    {
       super.updateDrawer();

       LinearScaleDrawer localDrawer = (LinearScaleDrawer)getDrawer();

       double min = (horAxis ? minDpt.x : minDpt.y);
       double max = (horAxis ? maxDpt.x : maxDpt.y);

       // Swapped so that the walk below always runs from the smaller value.
       if (min > max) {
          double t=max;
          max=min;
          min=t;
       }

       if( numberOfLargeDashes != 0 ) {
          setStep(min,max,numberOfLargeDashes);
       }

       int decimals  = 0;
       // A Graphics is taken from the container only to read font metrics; without one the label
       // box falls back to 1 by 1.
       Graphics g = getContainer().getComponent().getGraphics();

       FontMetrics fm = (g == null ? null : g.getFontMetrics());
       if (g != null) g.dispose();

       // Starts at -1 so that the first pass of the decimals loop tests 0 decimals.
       decimals--;


      int d;
      
      double part;
      
      double vseries;
      
      DoublePoint s1;
      DoublePoint s2;
      
      int ld = 0;
      
      Point pmin = ( horAxis ?
                             getContext().lp2gp( new DoublePoint(min,minDpt.y) ) :
                             getContext().lp2gp( new DoublePoint(minDpt.x,min) )
                           ) ;
        
      Point pmax = ( horAxis ? 
                             getContext().lp2gp( new DoublePoint(max,maxDpt.y) ) :
                             getContext().lp2gp( new DoublePoint(maxDpt.x,max) )
                           ) ;
      
      Point vd = new Point(pmax.x, pmax.y);
      vd.translate(-pmin.x, -pmin.y);
      
      Rectangle r = new Rectangle
      (
            pmin.x, pmin.y, vd.x, vd.y
      );
      
      // Normalised to non-negative width and height so contains works for scales running in either
      // direction.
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

      // Widened by a pixel on each side: a horizontal scale has zero height before this, and
      // dashes at the exact end points must still count as inside.
      r.x--;
      r.y--;
      r.width += 2;
      r.height += 2;
      
      // Rounded with the norm left by the previous update or by setManualMode.
      double oldmin = Math.round(min*norm)/norm;
      double oldmax = Math.round(max*norm)/norm;
  
      String maxLabel = String.valueOf(oldmax);
      // Label size is estimated from the text of the maximum value, then grown by 2 on every side.
      Rectangle labelBox = fm != null ? new Rectangle( 0,0,fm.stringWidth(maxLabel), fm.getHeight() ) :
                                    new Rectangle(0,0,1,1);

      labelBox.grow(2,2);

      if (auto)
      {
         // Finds the fewest decimals at which the range spans at least five units; for 0 to 2 the
         // span is 2 at 0 decimals and 20 at 1, so norm becomes 10.
         do
         {
            decimals++;
         }
         while ( Math.round(oldmax*Math.pow(10,decimals)) - Math.round(oldmin*Math.pow(10,decimals)) < 5);

         norm = Math.pow(10,decimals);

         double requestDashOnLimit;

         // How many label boxes fit along the scale.
         if( horAxis )
            requestDashOnLimit = 1.0*r.width/labelBox.width;
         else
            requestDashOnLimit = 1.0*r.height/labelBox.height;

         step = norm;
         
         double previousStep = 1;         
         double nextStepMultiplier = 0;
         double newRequestDashOnLimit;
         
         // Raises the step in units of 1/norm until the number of steps across the box no longer
         // exceeds the number of labels that fit.
         do
         {
            nextStepMultiplier++;
            step = 1.0/norm*nextStepMultiplier;
            
            DoublePoint dt1 = (horAxis ? new DoublePoint(oldmin+step,minDpt.y) :
                                         new DoublePoint(minDpt.x,oldmin+step) );
              
            Point pt1 = getContext().lp2gp(dt1);
            
            int currentDelta = ( horAxis ? Math.abs ( pt1.x - pmin.x ) :
                                           Math.abs ( pt1.y - pmin.y ) );
  
            // A step smaller than a pixel would otherwise divide by zero.
            if( currentDelta == 0 )
            {
               currentDelta = 1;
            }

            newRequestDashOnLimit = ( horAxis ? 1.0*r.width/currentDelta :
                                                1.0*r.height/currentDelta );
         }
         while( newRequestDashOnLimit > requestDashOnLimit );
        
         previousStep = newRequestDashOnLimit;
         
         // Scales the multiplier down to at most 10, counting decades in ld; it is a double, so 23
         // becomes 2.3 with ld 1.
         while( nextStepMultiplier > 10 )
         {
            nextStepMultiplier /= 10;
            ld++;
         }
            
         // Rounds the multiplier up to 2, 4, 5 or 10 and uses it as dashPerBlock, so 2.3 becomes
         // 4. A multiplier of 1 or less becomes 10 one decade lower, which for exactly 1 is the
         // same value.
         if( nextStepMultiplier > 5 )
         {
            nextStepMultiplier = 10;
            dashPerBlock = 10;
         } 
         else if( nextStepMultiplier > 4 )
         {
            nextStepMultiplier = 5;
            dashPerBlock = 5;
         } 
         else if( nextStepMultiplier > 2 )
         {
            nextStepMultiplier = 4;
            dashPerBlock = 4;
         } 
         else if( nextStepMultiplier > 1 )
         {
            nextStepMultiplier = 2;
            dashPerBlock = 2;
         } 
         else
         {
            ld--;
            nextStepMultiplier = 10;
            dashPerBlock = 10;
         }  
         
         
         // With norm 10, multiplier 4 and ld 1 this gives step 4.
         step = 1.0/norm * nextStepMultiplier*Math.pow(10,ld);
        
         // previousStep is reused here as the number of steps across the range.
         previousStep = (oldmax - oldmin)/step;
         
         double requestDash;
         
         // Roughly the pixel gap between small dashes, plus one; the step is doubled until this
         // exceeds 10.
         if( horAxis )
            requestDash = 
                     Math.floor(1.0*r.width/(dashPerBlock*previousStep)) + 1;
         else
            requestDash = 
                     Math.floor(1.0*r.height/(dashPerBlock*previousStep)) + 1;

         while( requestDash <= 10 )
         {
            step *= 2;

            previousStep = (oldmax - oldmin)/step;
            
            if( horAxis )
               requestDash = 
                  Math.floor(1.0*r.width/(dashPerBlock*previousStep)) + 1;
            else
               requestDash = 
                  Math.floor(1.0*r.height/(dashPerBlock*previousStep)) + 1;
         }
      }

      // First multiple of step at or above the rounded minimum, which is the first labelled value
      // before the walk back.
      vseries = Math.ceil(oldmin/step)*step;
      
      s1 = (horAxis ? new DoublePoint(vseries,minDpt.y) : 
                                 new DoublePoint(minDpt.x,vseries) );
      
      // Parameter distance between neighbouring dashes.
      part = step/dashPerBlock;
      
      s2 = new DoublePoint(s1);
      d=0;
      
      // walk back to the first dash that still lies inside the scale
      synchronized(this)
      {
         // d counts how many dash positions below vseries still map inside the box.
         while ( r.contains( getContext().lp2gpX(s2.x, s2.y), 
                             getContext().lp2gpY(s2.x, s2.y) ) ) 
         {
            if( horAxis )
               s2.translate(-part, 0);
            else
               s2.translate(0, -part);

            d++;
         }
      }
      
      // The loop ended one position outside, so the walk steps back in and uncounts it; if s1 was
      // already outside, d ends at -1, which the drawer handles.
      if( horAxis )
         s2.translate(part, 0);
      else
         s2.translate(0, part);
      
      d--;
      
      // Moves vseries down by whole steps so that it is the value at dash index d from s2, leaving
      // d below dashPerBlock; with dashPerBlock 4 and d 6, d becomes 2 and vseries drops one step.
      while( d >= dashPerBlock )
      {
         d -= dashPerBlock;
         vseries -= step;
      }
      
      int needd = 1;

      int stepsCount = 0;

      boolean cond = r.contains( getContext().lp2gpX(s2.x, s2.y), 
                                 getContext().lp2gpY(s2.x, s2.y) );

      // Adds dashes from s2 upward while they stay in the box. needd forces the first dash and
      // keeps stepping while no later point has landed inside, stopping once stepsCount passes 20
      // outside positions.
      while ( cond || needd != 0 )
      {
         localDrawer.addDash(getContext().lp2gp(s2));

         if( horAxis )
            s2.translate(part, 0);
         else
            s2.translate(0, part);

         cond = r.contains( getContext().lp2gpX(s2.x, s2.y), 
                            getContext().lp2gpY(s2.x, s2.y) );
         
         if( cond )
         {
            needd = 0;
         }

         if( !cond && stepsCount++ > 20 )
            break;
      }

      // These fields are all that drawLocal uses: d leading small dashes, then labelled dashes
      // starting at vseries and spaced paramStep apart.
      localDrawer.initSmallDashes = d;
      localDrawer.minParam = vseries;
      localDrawer.dashesPerBlock = dashPerBlock;
      localDrawer.beginPoint = getContext().lp2gp(minDpt);
      localDrawer.endPoint = getContext().lp2gp(maxDpt);
      localDrawer.paramStep = step;
      localDrawer.norm = norm;
      localDrawer.textWidth = labelBox.width;
      localDrawer.textHeight = labelBox.height;
    }
    catch (Exception exception) { 
      System.out.println("ups:"+exception); 
   }
  }
   //----------------------------------------------------------------------
   public void setMaxParam( double d )
   {
      super.setMaxParam(d);

      if( horAxis )
      {
         maxDpt.x = d;
      }
      else
      {
         maxDpt.y = d;
      }
   }


}
