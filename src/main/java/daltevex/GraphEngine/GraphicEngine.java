/*
 * Repaints registered drawables into a component on its own thread, touching only the area that
 * changed, and Start must run before any frame is painted. Registration, removal and invalidation
 * widen changedRect. Each frame then draws every overlapping record, in ascending level order,
 * into an off-screen buffer cleared to the background and copies that buffer to the component. The
 * objects and references vectors stay parallel, so one index names the same drawable in both.
 */
package daltevex.GraphEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

public class GraphicEngine implements Runnable {
  int x, y;
  int frameRate;
  int levels;
  Color bkg;
  Component component;
  static final int pbfnum = 4;
  /**
   * Four back buffers, each half the width and height of the one before, so a small change uses a
   * small image.
   */
  Image pbuffer[];
  int width, height;
  Image levelsbuffers[];
  /**
   * Union of areas waiting to be repainted; null means nothing changed since the last frame.
   */
  Rectangle changedRect = null;

  Thread mythread;
  Vector objects = new Vector();
  Vector references = new Vector();

  /**
   * Registering the same object twice is ignored, and a direct object is redrawn every frame
   * because its record has no flag.
   */
  public synchronized void RegisterGraphicObject(GEObject ob) {
    if (references.indexOf(ob) != -1) {
      return;
    }
    System.out.println(" Warning!" +
                       " GEObject" + ob +" registered in GraphEngine" +
                       "\nin the old way - directly, rather than via GEInterface;"+
                       " this may leed"+ "\nto unproper work due to multithreading conflicts\n");
    references.addElement(ob);
    objects.addElement(new GERecord(ob));
  }

  public synchronized void RegisterGraphicObject(GEInterface ginter) {
    if (references.indexOf(ginter) != -1) {
      return;
    }
    // Setting the flag first makes the new drawable paint on the next frame.
    ginter.setRedrawFlag(true);
    references.addElement(ginter);
    objects.addElement(new GERecord(ginter));
  }

  public synchronized void RemoveAllGraphicObjects() {
    references.removeAllElements();
    objects.removeAllElements();
    // The whole area is marked so everything just removed is painted over with background.
    changedRect = new Rectangle(0, 0, width, height);
  }

  public synchronized void Invalidate() {
    changedRect = new Rectangle(0, 0, width, height);
  }

  public synchronized void setFrameRate(int fr) {
    if (fr <= 0) {
      System.err.println(
          "incorect frameRate value in GraphicEngine.setFrameRate");
      return;
    }
    frameRate = fr;
  }

  public synchronized int getFrameRate() {
    return frameRate;
  }

  private synchronized void paintFrame(Graphics og) {
    GERecord r;
    // First pass refreshes each record and gathers the areas of flagged ones, including where each
    // was last drawn.
    for (int i = 0; i < objects.size(); i++) {
      r = (GERecord) objects.elementAt(i);
      r.update();
      if (r.getRedrawFlag()) {
        if (changedRect == null) {
          changedRect = r.getGlobalUpdateRect();
        } else {
          changedRect.add(r.getGlobalUpdateRect());
        }
      }
    }

    if (changedRect == null) {
      return;
    }

    Vector v = new Vector();
    GERecord ri;
    // Unflagged records overlapping the changed area are drawn again because the background fill
    // erases them.
    for (int i = 0; i < objects.size(); i++) {
      ri = (GERecord) objects.elementAt(i);
      if (ri.belongs(changedRect)) {
        v.addElement(ri);
      }
    }

    // Lower levels are drawn first so higher ones end up on top.
    Sort(v);
    og.clipRect(changedRect.x, changedRect.y, changedRect.width + 1,
                changedRect.height + 1);

    // pick the smallest back buffer that still covers the changed area
    int bpNum = 0;
    int cWidth = width;
    int cHeight = height;
    // Keeps the last buffer that still fits. For a 400x300 engine and a 60x40 change, sizes 400,
    // 200 and 100 fit but 50 does not, so bpNum is 2.
    for (int i = 0; i < pbfnum; i++) {
      if (cWidth >= changedRect.width && cHeight >= changedRect.height)
        bpNum = i;
      cWidth /= 2;
      cHeight /= 2;
    }
    if (bpNum == pbfnum) {
      bpNum = 0;
    }

    Graphics g = pbuffer[bpNum].getGraphics();
    // Shifting by the changed area's corner puts global coordinates at the buffer's origin, which
    // is where drawImage places it.
    g.translate( -changedRect.x, -changedRect.y);
    g.setColor(bkg);
    g.fillRect(changedRect.x, changedRect.y, changedRect.width + 1,
               changedRect.height + 1);

    GERecord rr;
    for (int i = 0; i < v.size(); i++) {
      rr = (GERecord) v.elementAt(i);
      rr.draw(g);
    }
    og.drawImage(pbuffer[bpNum], changedRect.x, changedRect.y, component);
    g.dispose();

    changedRect = null;
  }

  public GraphicEngine(int lev, int fr, Color c, Component comp, int _x, int _y,
                       int w, int h) {
    frameRate = fr;
    bkg = c;
    component = comp;
    width = w;
    height = h;
    levels = lev;
    pbuffer = new Image[pbfnum];
    int cWidth = width;
    int cHeight = height;
    // Each buffer is one pixel wider and taller than its halved size, to hold fills and clips made
    // one larger than the changed area.
    for (int i = 0; i < pbfnum; i++) {
      pbuffer[i] = component.createImage(cWidth + 1, cHeight + 1);
      cWidth /= 2;
      cHeight /= 2;
    }
    x = _x;
    y = _y;
  }

  public GraphicEngine(int lev, int fr, Color c, Component comp, int w, int h) {
    this(lev, fr, c, comp, 0, 0, w, h);
  }

  public synchronized void Stop() {
    mythread.stop();
  }

  public synchronized void RemoveGraphicObject(GEObject ob) {
    int i = references.indexOf(ob);
    if (i == -1) {
      return;
    }

    GERecord r = (GERecord) objects.elementAt(i);
    // Adding the record's last update area lets the next frame paint background where it was.
    if (changedRect == null) {
      changedRect = r.getGlobalUpdateRect();
    } else {
      changedRect.add(r.getGlobalUpdateRect());
    }

    references.removeElement(ob);
    objects.removeElementAt(i);
  }

  public synchronized void RemoveGraphicObject(GEInterface ginter) {
    int i = references.indexOf(ginter);
    if (i == -1) {
      return;
    }

    GERecord r = (GERecord) objects.elementAt(i);
    if (changedRect == null) {
      changedRect = r.getGlobalUpdateRect();
    } else {
      changedRect.add(r.getGlobalUpdateRect());
    }

    references.removeElement(ginter);
    objects.removeElementAt(i);
  }

  /**
   * Selection sort by level: it moves the lowest remaining record to dVector, which empties v
   * because sVector is the same vector, then refills v in ascending order. Equal levels keep their
   * order, since only a strictly lower level replaces the minimum.
   */
  final void Sort(Vector v) {
    Vector sVector = v;
    Vector dVector = new Vector();
    double currLev;
    double minLev;
    int minIndex = -1;
    int i, k;

    while (sVector.size() > 0) {
      k = 0;
      minLev = levelOf(sVector, k);
      minIndex = k;
      for (i = 0; i < sVector.size(); i++) {
        currLev = levelOf(sVector, i);
        if (currLev < minLev) {
          k = i;
          minLev = currLev;
          minIndex = k;
        }
      }
      dVector.addElement(sVector.elementAt(minIndex));
      sVector.removeElementAt(minIndex);
    }

    for (i = 0; i < dVector.size(); i++) {
      v.addElement(dVector.elementAt(i));
    }
  }

  final double levelOf(Vector v, int ref) {
    return ( (GERecord)v.elementAt(ref)).object.getGlobalLevel();
  }

  public void run() {
    while (true) {
      Graphics g = component.getGraphics();
      long it = System.currentTimeMillis();
      // Offsets drawing by the engine's position so records use engine coordinates.
      g.translate(x, y);
      paintFrame(g);
      g.translate( -x, -y);
      g.dispose();
      long newit = System.currentTimeMillis();
      // Time left in the frame budget: at 25 frames per second with 15 ms of painting, 1000/25 -
      // 15 = 25 ms of sleep, while an overlong frame skips sleeping.
      long w2sleep = 1000 / frameRate - (newit - it);
      if (w2sleep > 0) {
        try {
          Thread.sleep(w2sleep);
        } catch (InterruptedException e) {
          mythread.stop();
        }
      }
    }
  }

  public synchronized void setRefPoint(int xx, int yy) {
    x = xx;
    y = yy;
    Invalidate();
  }

  /**
   * The area the engine draws in: its offset in the component and its size.
   */
  public synchronized Rectangle getRect() {
    return new Rectangle(x, y, width, height);
  }

  public synchronized void Start() {
    mythread = new Thread(this);
    mythread.start();
  }

  /**
   * Buffers are rebuilt at the new size and the whole area is repainted.
   */
  public synchronized void setNewDimension(int x, int y) {
    pbuffer = new Image[pbfnum];
    width = x;
    height = y;
    int cWidth = width;
    int cHeight = height;
    for (int i = 0; i < pbfnum; i++) {
      pbuffer[i] = component.createImage(cWidth + 1, cHeight + 1);
      cWidth /= 2;
      cHeight /= 2;
    }
    System.gc();
    Invalidate();
  }

}
