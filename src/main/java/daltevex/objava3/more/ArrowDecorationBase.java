package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

/**
 * Arrow decoration holding its vector both as integer components and as length with sine and
 * cosine; screen y points down.
 */
public abstract class ArrowDecorationBase extends ColorDecorationBase {
	private int    m_vx,m_vy;
	private double m_length;
	private double sin_a,cos_a;

	
	private EmptyRegion m_endObject = null;
	private double m_endR = 12.0;             // Радиус "хвоста" стрелки
	private double m_endA = Math.PI/2.0;      // Угол "хвоста" стрелки

	/**
	 * Created lazily; its position follows the arrow tip from then on.
	 */
	public Region getEndObject() {
		if (m_endObject == null)
		{
			m_endObject = new EmptyRegion(this,new Point(0,0));
			updateEndObjectPosition();
		}
		return m_endObject;
	}
		
	public ArrowDecorationBase(SimObject parent,Point pt,Point _vector,Color _color)
	{
		super(parent,pt,_color);
		setVector(_vector.x,_vector.y);
	}
	
	public void setVector(int _vx,int _vy) {
		this.m_vx = _vx;this.m_vy = _vy;
		// Integer components are squared in int arithmetic; very large values overflow.
		m_length = Math.sqrt(_vx*_vx+_vy*_vy);
		// для нулевого вектора угол остаётся прежним
		if (_vy != 0 || _vx != 0) {
			// The y component is negated because screen y grows downward. For (3,4): length 5, sin
			// -0.8, cos 0.6.
			sin_a = -_vy/m_length;
			cos_a = _vx/m_length;
		}
		updateSizes();
	}

	public void setVector(double _length,double _angle) {
		sin_a = Math.sin(_angle);
		cos_a = Math.cos(_angle);
		setLength(_length);
	}
	
	public final Point getVector() { return new Point(m_vx,m_vy); }

	public void setEndObjectAngle(double endA) {
		this.m_endA = endA;
	}

	public void setEndObjectRadius(double endR) {
		this.m_endR = endR;
	}

	protected void updateSizes() {
		updateEndObjectPosition();
	}

	/**
	 * Метод, возвращающий синус угла.
	 * @return double - синус угла.
	 */
	public final double getSin() { return sin_a; }

	/**
	 * Задать угол, оставив модуль вектора неизменный.
	 * @param angle Новый угол в радианах.
	 */
	public void setAngle(double angle) {
		setVector(m_length,angle);
	}

	public final double getAngle() { return Math.atan2(sin_a,cos_a); }
	/**
	 * 
	 * @param angle double - Центр диапазона, к которому приводится угол.
	 * @return double - Угол вектора в радианах в диапазоне [angle-PI, angle+PI].
	 */
	public final double getAngle(double angle) { return Math.IEEEremainder(Math.atan2(sin_a,cos_a)-angle+Math.PI*2.0,Math.PI*2.0)+angle; }

	/**
	 * Установить модуль вектора, оставив угол неизменным.
	 * @param length Новая длина вектора. 
	 */
	public void setLength(double length) { 
		m_length = length;
		// Components are rounded, so getVector may differ from length times cosine by up to half a
		// pixel.
		m_vx = (int)Math.round(m_length*cos_a);m_vy = -(int)Math.round(m_length*sin_a);
		updateSizes();
	}

	public final double getLength() { return m_length; }

	/**
	 * 
	 * @return double - косинус угла.
	 */
	public final double getCos() { return cos_a; }

	private void updateEndObjectPosition() {
		if (m_endObject != null) {
			// The end object sits m_endR from the tip, turned m_endA from the arrow direction (12
			// pixels at 90 degrees by default).
			double angle = getAngle()+m_endA;
			int vx = m_vx+(int)Math.round(m_endR*Math.cos(angle));
			int vy = m_vy+(int)Math.round(-m_endR*Math.sin(angle));
			m_endObject.setRefPoint(vx,vy);
		}
	}
}
