package daltevex.objava3.more;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import daltevex.objava3.EventSubscriber;
import daltevex.objava3.Region;
import daltevex.objava3.SequenceController;
import daltevex.objava3.SimConfig;
import daltevex.objava3.SimObject;

/**
 * Перетаскивалка, прикрепляемая к родительскому региону. При перетаскивании
 * мышью сдвигает родителя и публикует события с его новой точкой.
 */
public class DragAndDrop extends Region implements EventSubscriber, SequenceController { 
  private int m_startX,m_startY;
  private Point m_lastPoint;
  private boolean m_isDragging = false;
  private PointConvertor m_pointConvertor = new DefPointConvertor();
  private String m_eventName,m_setEventName;

  /**
   * Moves the parent to the published point, keeping it in step with outside changes.
   */
  public void receiveEvent(Object info){
	  Point pt = (Point)info;
	  getParent().setRefPoint(pt.x,pt.y);
  }
  
  public void paint(Graphics g) {}
  
  public void mouseUp(MouseEvent e) {
	  if (m_isDragging) {
		  notifyLast(); // Сообщаем подписанным на конечное значение
		  releaseCapture();
		  m_isDragging = false;
	  }
  }
  
  /**
   * Задать преобразователь, через который пропускается новое
   * положение родителя при перетаскивании.
   * @param point Новый преобразователь.
   */
  public void setPointConvertor(PointConvertor point) { 
  	    this.m_pointConvertor = point; 
  }
  
  public PointConvertor getPointConvertor() { return (m_pointConvertor); }
  
  public DragAndDrop(Region _parent,String _fieldName) {
	  // The final position event defaults to the field name plus "Set".
	  this(_parent,_fieldName,_fieldName == null ? null : _fieldName+"Set");
  }
  
  /**
   * Создаёт перетаскивалку, прикреплённую к родителю.
   * @param _parent       Родитель.
   * @param _fieldName    Имя события с промежуточными положениями.
   * @param _setFieldName Имя события с конечным положением.
   */
  public DragAndDrop(Region _parent,String _fieldName,String _setFieldName) {
  	  super(_parent,new Point(0,0));  	
  	  this.m_eventName    = _fieldName;
  	  this.m_setEventName = _setFieldName;
  	  if (_fieldName != null) subscribe(_fieldName,this);
  	  // Sent back so that the parent's other children stay above it.
  	  toBack();
      setHint(SimConfig.res.getString("hintDragDrop"));
  }
  
  /**
   * Попадание точки определяется родителем.
   * @see daltevex.objava3.SimObject#contains(int, int)
   */
  public boolean contains(int x, int y) { return (getParent().contains(x,y)); }
  
  /**
   * Publishes the point from the last mouseDown or mouseDrag; calling this before any of them
   * sends null.
   */
  public void notifyLast() {
	  if (m_setEventName != null) publishEvent(m_setEventName,m_lastPoint);
  }
  
  public void notifyChange() {
	  if (m_eventName != null) publishEvent(m_eventName,m_lastPoint,this);
  }
  
  public Point getPoint() {
	  return (getParent().getRefPoint());
  }
  
  public Rectangle getRoughRect() {
	return ((Region)getParent()).getRoughRect();
  }
  
  public void mouseDown(MouseEvent e) {
	  setCapture();
      m_isDragging = true;
	  m_startX = e.getX();m_startY = e.getY();
	  m_lastPoint = getParent().getRefPoint();
	  notifyChange();
  }

  public void mouseDrag(MouseEvent e) {
	  SimObject parent = getParent();
	  m_lastPoint = parent.getRefPoint();
	  // The offset is taken from the press point, and the point is then passed through the
	  // convertor, so it can be clamped.
	  m_lastPoint.translate(e.getX()-m_startX,e.getY()-m_startY);
	  m_lastPoint = m_pointConvertor.convertPoint(m_lastPoint);
	  parent.setRefPoint(m_lastPoint.x,m_lastPoint.y);
	  notifyChange();
  }
  
  protected Cursor getCursor() { return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR); }
}
