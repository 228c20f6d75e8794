/*
 * Handle that starts at the arrow's vector; each Point published under the field name becomes the
 * arrow's new vector through setVector.
 */
package daltevex.objava3.more;

import java.awt.Point;

import daltevex.objava3.EventSubscriber;

/**
 * Точка управления, задающая вектор стрелки.
 */
public class ArrowHotSpot extends HotSpot {
	ArrowDecorationBase m_arrow;
	public ArrowHotSpot(ArrowDecorationBase arrow,String fieldName) {
		super(arrow,arrow.getVector(),fieldName);
		m_arrow = arrow;
		subscribe(fieldName,new EventSubscriber() {
			public void receiveEvent(Object info) {
					Point pt = (Point)info;
				m_arrow.setVector(pt.x,pt.y);
			}
		});
	}
}
