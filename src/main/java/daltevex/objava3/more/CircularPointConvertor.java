package daltevex.objava3.more;

import java.awt.Point;

/**
 * Keeps a point in the ring between the minimum and maximum radii around the centre.
 */
public class CircularPointConvertor implements PointConvertor {
	private double m_maxR,m_minR;

	/**
	 * Возвращает точку, лежащую на окружности максимального
	 * радиуса, если исходная точка находится за ее пределами,
	 * или на окружности минимального радиуса, если она внутри нее.
	 * @param pt Исходная точка - координаты относительно
	 * центра разрешенной зоны.
	 * @return Преобразуемая точка.
	 */
	public Point convertPoint(final Point pt) {
		int x = pt.x,y = pt.y; //Точка в системе координат относительно центра
		double degree = x*x+y*y;  //Вспомогательные переменные
		degree = Math.sqrt(degree);
		// Points outside the ring keep their direction; with a maximum of 10, (30,40) becomes
		// (6,8).
		if (degree > m_maxR) {
			degree = Math.atan2(y,x);
			x = (int)Math.round(m_maxR*Math.cos(degree));
			y = (int)Math.round(m_maxR*Math.sin(degree));
		} else if (degree < m_minR) {
			// At the exact centre atan2 gives 0, so a point at the centre is pushed onto the
			// positive x axis.
			degree = Math.atan2(y,x);
			x = (int)Math.round(m_minR*Math.cos(degree));
			y = (int)Math.round(m_minR*Math.sin(degree));
		}
		return new Point(x,y);		
	}

	/**
	 * Возвращает текущий максимальный радиус.
	 * @return Радиус.
	 */
	public final double getMaxRadius() { return m_maxR; }

	/**
	 * Установка максимального радиуса.
	 * @param radius Радиус.
	 */
	public void setMaxRadius(double radius) { this.m_maxR = radius; }

	public CircularPointConvertor(double minRadius,double maxRadius) {
		m_minR = minRadius;m_maxR = maxRadius;
	}

	/**
	 * Возвращат текущий минимальный радиус.
	 * @return Радиус.
	 */
	public final double getMinRadius() { return m_minR; }

	/**
	 * Установка минимального радиуса.
	 * @param radius Радиус.
	 */
	public void setMinRadius(double radius) { this.m_minR = radius; }
}
