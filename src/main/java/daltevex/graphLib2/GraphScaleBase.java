/*
 * Holds a numeric min/max parameter range for a scale element. Each setter marks the element for
 * redraw only when the new value differs from the stored one. updateDrawer copies both bounds into
 * the ScaleDrawerBase drawer after the base update.
 */
package daltevex.graphLib2;

public abstract  class GraphScaleBase extends GraphElementBase {
  private double minParam,maxParam;

  public GraphScaleBase(ScaleDrawerBase drawer) {
    super (drawer);
    minParam = maxParam = 0;
  }

  public GraphScaleBase(ScaleDrawerBase drawer, double min, double max) {
    super(drawer);
    minParam = min;
    maxParam = max;
  }

  public final double getMinParam() {
    return minParam;
  }

  public void setMinParam(double minParam) {
    if (this.minParam == minParam) {
      return;
    }
    this.minParam = minParam;
    setRedrawFlag(true);
  }
  public void updateDrawer() {
    super.updateDrawer();
    // Both constructors accept only a ScaleDrawerBase, so this cast holds unless a subclass
    // replaces the drawer with another type.
    ScaleDrawerBase scaleDrawer = (ScaleDrawerBase)getDrawer();
    scaleDrawer.minParam = minParam;
    scaleDrawer.maxParam = maxParam;
  }

  public final double getMaxParam() {
    return maxParam;
  }

  public void setMaxParam(double maxParam) {
    if (this.maxParam == maxParam) {
      return;
    }
    this.maxParam = maxParam;
    setRedrawFlag(true);
  }
}
