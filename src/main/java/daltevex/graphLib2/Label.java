/*
 * Places a text label at a logical point. The location is kept as a private copy and also made the
 * element's reference point, while text is forwarded to the LabelDrawer.
 */
package daltevex.graphLib2;

public   class Label extends GraphElementBase {
  public static final  int  LEFT =0;
  public static final  int   RIGHT =1;
  public static final  int   CENTER =2;
    
       
  public static final  int   TOP  =0;
  public static final  int   BOTTOM =1;
  public static final  int   BASE =2;
  public static final  int   VCENTER = 3;

  DoublePoint  location;
  
  public  void setLocation(DoublePoint location) {
    // Copying means later changes to the caller's point do not move the label, and the reference
    // point stays the same object as location.
    this.location = new DoublePoint(location.x,location.y);
    setRefPoint(this.location);
     }

  public  DoublePoint getLocation() {
    return this.location; 
     }


  public Label(LabelDrawer drawer) {
    super(drawer);
    setLocation(0,0);
  }

  public void setText(String s) {
    ((LabelDrawer)getDrawer()).setText(s);
  }

  public void setLocation(double x, double y) {
    setLocation(new DoublePoint(x,y));
  }
}
