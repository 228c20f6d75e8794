/*
 * Describes a hatched strip between two logical x values. updateDrawer converts begin and end to
 * pixel x through the context and gives the drawer a rectangle hatchingHeight pixels tall, sitting
 * just above y 0.
 */
package daltevex.graphLib2;

import java.awt.Rectangle;

public
class Hatching extends GraphElementBase
{
	double begin;
	double end;
	int hatchingHeight;

	public Hatching(HatchingDrawer drawer) {
		super(drawer);
		begin = -1;
		end = 1;
		hatchingHeight = 5;
	}



	public void setParamValue(double begin, double end) {
		this.begin = begin;
		this.end = end;
	}


	public void updateDrawer() {
    super.updateDrawer();
    GraphContextBase context = getContext();
    HatchingDrawer  drawer = (HatchingDrawer)getDrawer();
    int begin_x = context.lp2gpX(begin,0);
    // The width comes out negative when end maps to the left of begin.
    int len_x   = context.lp2gpX(end, 0)-context.lp2gpX(begin,0);
    drawer.rect = new Rectangle(begin_x,-hatchingHeight,len_x,
                                 hatchingHeight);
  }
	
}
