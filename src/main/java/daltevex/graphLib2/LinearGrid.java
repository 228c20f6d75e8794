/*
 * Grid element tied to a scale. It shares the scale's reference point and takes the scale's dash
 * positions. It sets offsets so each grid line spans this grid's min to max parameter across the
 * scale. If the scale is flagged for redraw, it is updated first.
 */
package daltevex.graphLib2;

public class LinearGrid extends GraphScaleBase  {
  private GraphScaleBase  scale;

  public LinearGrid(LinearGridDrawer drawer, GraphScaleBase scale, double min, double max) {
    super(drawer, min, max);

    this.scale= scale;
  }




  public void updateDrawer() {
    DoublePoint scaleRef = scale.getRefPoint();
    // The comparison is by identity, so the reference point is reassigned only when it is not
    // already the scale's own object.
    if (getRefPoint() != scaleRef) {
      setRefPoint(scaleRef);
    }

    super.updateDrawer();

    // The scale's dashes are read next, so they must be current.
    if (scale.getRedrawFlag()) {
      scale.updateDrawer();
    }

    LinearGridDrawer gridDrawer = (LinearGridDrawer)getDrawer();
    ScaleDrawerBase drawer = (ScaleDrawerBase)(scale.getDrawer());
    int dashesNumber = drawer.dashesNumber();
    if (dashesNumber == 0) return;
    for (int i = 0; i < dashesNumber; i++) {
      gridDrawer.addDash(drawer.getDash(i));
    }
    // If the first and last dashes share a row, the scale is horizontal and the grid lines are
    // vertical. Only the y part of each offset is kept, taken at the scale's min; otherwise only
    // the x part is kept.
    boolean hlinear = (gridDrawer.getDash(0).y == gridDrawer.getDash(dashesNumber-1).y);
    if (hlinear) {
      gridDrawer.minOffset = getContext().lp2gp(new DoublePoint(scale.getMinParam(),getMinParam()));
      gridDrawer.minOffset.x = 0;
      gridDrawer.maxOffset = getContext().lp2gp(new DoublePoint(scale.getMinParam(),getMaxParam()));
      gridDrawer.maxOffset.x = 0;
    }
    else {
      gridDrawer.minOffset = getContext().lp2gp(new DoublePoint(getMinParam(),scale.getMinParam()));
      gridDrawer.minOffset.y = 0;
      gridDrawer.maxOffset = getContext().lp2gp(new DoublePoint(getMaxParam(),scale.getMinParam()));
      gridDrawer.maxOffset.y = 0;
    }
  }
}
