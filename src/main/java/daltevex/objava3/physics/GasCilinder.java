/*
 * Draws a vertical or horizontal gas cylinder whose piston sets the gas volume; an IdealGas
 * animates particles inside a RectGasContainer. Volumes become pixels through m_quotient, set by
 * setMaxVolume: volume v spans round(m_quotient*v) pixels measured from the closed end.
 * setMinVolume, setVolume and getContainerRectangle all rely on that scale. On each SimTimer tick,
 * when gas is enabled, the container steps the particles and the window repaints. The nested
 * pistons are hot spots that draw themselves, an optional pressure arrow, the second-phase layer
 * and nail marks. When given an event name, a piston turns drags into published volumes.
 */
package daltevex.objava3.physics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;

import daltevex.controls.CUtil;
import daltevex.gas2d.IdealGas;
import daltevex.gas2d.RectGasContainer;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimTimer;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.HotSpot;
import daltevex.objava3.more.LinePointConvertor;

/**
 * the cilinder containing an ideal gas
 */
public class GasCilinder extends SimWindow {
	/**
	 * cilinder orientation
	 * for the <CODE>orientation</CODE> property
	 */
	public static final int HORIZONTAL = 0;
	/**
	 * cilinder orientation
	 * for the <CODE>orientation</CODE> property
	 */
	public static final int VERTICAL = 1;
		
	/**
	 * Pixel thickness of the piston; setMaxVolume keeps this and TOP_FIELD out of the length
	 * available for gas.
	 */
	final static int PISTON_THICKNESS = 17;
	/**
	 * With PISTON_THICKNESS this sums to 62, which is where the gas face sits at maximum volume
	 * and the first end of both pistons' drag lines.
	 */
	final static int TOP_FIELD = 45;	


	private IdealGas m_gas;

	RectGasContainer m_gasContainer;

	boolean m_pressureShown = false;

	boolean m_enableGas = false;

	private double m_minVolume;
	private double m_maxVolume;
	double m_currentVolume;

	/**
	 * The arrow is drawn at its base size when the current pressure equals this value.
	 */
	double m_refPressure = 100f;

	double m_currentPressure = 100f;

	private double m_speed = 5.;

	double m_secondPhaseVolume = 0.;

	boolean m_showNailFlag = false;

	Font m_pressureFont = new Font("Serif", Font.ITALIC, 12);

	/**
	 * Pixels per volume unit along the axis. It stays 0 until setMaxVolume runs, so every
	 * volume-to-pixel conversion must happen after that.
	 */
	double m_quotient;

	private int orientation;

	
	private Piston piston;

	Color color;

	public int getOrientation() {
		return orientation;
	}

	private void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * Length along the piston's axis: the width for a horizontal cylinder, the height for a
	 * vertical one.
	 */
	int getCilinderHeight() {
		return getOrientation() == HORIZONTAL ? getSize().width : getSize().height;
	}

	/**
	 * The constructor leaves the window disabled; it is enabled here once created.
	 */
	public void onCreate() {
		super.onCreate();
		setEnabled(true);
	}

	public void showNail(boolean visible) {
		m_showNailFlag = visible;
	}

	public GasCilinder(SimWindow parent, Point position, Dimension size) {
		this(parent, position, size, Color.cyan, VERTICAL);
	}

	public GasCilinder(SimWindow parent, Point position, Dimension size, Color color, int orientation) {
		this(parent, position, size, null, color, orientation);
	}

	public GasCilinder(SimWindow parent, Point position, Dimension size, String pistonEventName) {
		this(parent, position, size, pistonEventName, Color.cyan, VERTICAL);
	}
	
	/**
	 * set up the cilinder with the specified orientation
	 * @param parent parent SimWindow
	 * @param position defined for the upper left corner of the cilinder 
	 * @param size size of the cilinder
	 * @param pistonEventName event published with the new volume when the piston is dragged
	 * @param gasColor color of a gas
	 * @param orientation horizontal or vertical cilinder 
	 */
	public GasCilinder(SimWindow parent, Point position, Dimension size, String pistonEventName, Color gasColor, int orientation) {
		super(parent, position, size);
		setEnabled(false);
		setBkgColor(Color.black);
		setOrientation(orientation);
		color = gasColor; //color used to draw second phase
		// The piston must exist before setMaxVolume and setMinVolume, which position it.
		if (getOrientation() == HORIZONTAL) {
			piston = new HorizontalPiston(this, this, pistonEventName);
		} else {
			piston = new VerticalPiston(this, this, pistonEventName);			
		}
		// Must precede setMinVolume and getContainerRectangle because it sets m_quotient. Example:
		// a vertical cylinder 262 pixels high gets (262-17-45)/100 = 2.0.
		setMaxVolume(100.);
		setMinVolume(0.);
		m_gasContainer = new RectGasContainer(getContainerRectangle(m_maxVolume));
		m_gas = new IdealGas(m_gasContainer, 100, gasColor, m_speed, 4);		
		// While gas is disabled, ticks do nothing; otherwise each tick advances the particles one
		// step, repaints and flushes the buffer.
		subscribe(SimTimer.evtTimer, new EventSubscriber() {

			public void receiveEvent(Object subject) {
				if (m_enableGas) {
					m_gasContainer.doStepGas();
					GasCilinder.this.paintAll();
					GasCilinder.this.flushBuffer();
				}
			}
		});
		// Without an event name the piston is hidden and never subscribes to drags.
		enableHotSpot(pistonEventName != null);
		// In the 262-pixel example, volume 80 puts the gas face at 262 - 160 = 102.
		setVolume(80);
	}

	public void setPressure(double pressure) {
		m_currentPressure = pressure;
	}

	public void showPressure(boolean visible) {
		m_pressureShown = visible;
	}
	
	public void setRefPressure(double pressure) {
		m_refPressure = pressure;
	}

	/**
	 * The piston, arrow, second phase and nail are drawn after the gas, so they appear on top of
	 * the particles.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (m_enableGas) {
			m_gasContainer.paintGas(g);
		}
		piston.draw(g);
	}



	public void enableGas(boolean state) {
		m_enableGas = state;
	}

	public void setMinVolume(double volume) {
		m_minVolume = volume;
		// Turns the minimum volume into the gas-face coordinate and makes it the far end of the
		// drag line; minimum 0 puts it at the closed end.
		piston.setMinPosition(getCilinderHeight()-(int) Math.round(m_quotient*m_minVolume));
	}

	/**
	 * Clamps the volume to [m_minVolume, m_maxVolume], moves the gas face, then trims the second
	 * phase off the gas rectangle so particles stay out of it.
	 */
	public synchronized void setVolume(double volume) {
		m_currentVolume = volume;
		if (volume > m_maxVolume) {
			m_currentVolume = m_maxVolume;
		}
		if (volume < m_minVolume) {
			m_currentVolume = m_minVolume;
		}
		piston.setPosition(getCilinderHeight() - (int) Math.round(m_quotient * m_currentVolume));
		Rectangle containerRectangle = getContainerRectangle(m_currentVolume);
		// Vertically this removes m_quotient*m_secondPhaseVolume pixels. Horizontally it removes
		// the share of the cylinder height that the phase is of the current volume; for example,
		// 20 of 80 on a 100-pixel height removes 25 pixels.
		containerRectangle.height -= getOrientation() == HORIZONTAL ? (int) Math.round((getSize().height * m_secondPhaseVolume) / m_currentVolume) : (int) Math.round(m_quotient * m_secondPhaseVolume);
		m_gasContainer.setRect(containerRectangle);
		getGasModel().updateContainer(); //inform the gas about the size change

	}

	public void enableHotSpot(boolean enable) {
		piston.setVisible(enable);
	}

	public void resetGas() {
		getGasModel().reset();
	}

	public void setMaxVolume(double volume) {
		m_maxVolume = volume;
		// Only recomputes the scale; the piston and container keep their pixel positions until
		// setVolume or setMinVolume runs.
		m_quotient = (getCilinderHeight() - PISTON_THICKNESS - TOP_FIELD) / m_maxVolume;
	}

	public void setSecondPhaseVolume(double phaseVolume) {
		m_secondPhaseVolume = phaseVolume;
		if (phaseVolume >= m_maxVolume) {
			m_secondPhaseVolume = m_maxVolume;
		}
		Rectangle containerRectangle = getContainerRectangle(m_currentVolume);
		containerRectangle.height -= getOrientation() == HORIZONTAL ? (int) Math.round((getSize().height * m_secondPhaseVolume) / m_currentVolume) : (int) Math.round(m_quotient * m_secondPhaseVolume);
		m_gasContainer.setRect(containerRectangle);
		getGasModel().updateContainer();
	}
	
	/**
	 * The argument scales the base speed of 5, so setSpeed(2) gives the gas speed 10.
	 */
	public void setSpeed(double speed) {
		this.getGasModel().setSpeed(speed*m_speed);
	}
	
	public IdealGas getGasModel() {
		return m_gas;
	}
	
	private void setGasModel(IdealGas gas) {
		m_gasContainer.setGas(gas);
		m_gas = gas;
	}

	/**
	 * Measures the volume's pixel length from the closed end: the right edge when horizontal, the
	 * bottom when vertical.
	 */
	private Rectangle getContainerRectangle(double volume) {
		int length = (int) Math.round(m_quotient * volume);
		if (getOrientation() == HORIZONTAL) {
			return new Rectangle(getSize().width - length, 0, length, getSize().height);
		} else {
			return new Rectangle(0, getSize().height - length, getSize().width, length);
		}
	}

	/**
	 * The hot-spot rectangle lies left of the reference point, so the reference point marks the
	 * gas face.
	 */
	static class HorizontalPiston extends HotSpot implements EventSubscriber, Piston {
		private String eventName;
		final GasCilinder outer;
		public void receiveEvent(Object subject) {

			// Inverse of the mapping used in setVolume: x = 100 on a 300-pixel-wide cylinder with
			// m_quotient 2.0 gives volume 100.
			double volume = (outer.getSize().width - ((Point) subject).x) / outer.m_quotient;
			publishEvent(eventName, new Double(volume));
		}

		public void draw(Graphics g) {
			g.setColor(SystemColor.control);
			Rectangle r = getRect();
			r.translate(getRefPoint().x, getRefPoint().y);
			g.fillRect(r.x, r.y, r.width, r.height);
			CUtil.drawStandardTwinRelief(g, r.x, r.y, r.width, r.height);
			
			//arrow showing pressure
			if(outer.m_pressureShown) {
				// Arrow scale d: 10 pixels at the reference pressure, 20 at double.
				int dpressure= (int) Math.round(10f*outer.m_currentPressure/outer.m_refPressure);
				// The arrow is centred vertically: a shaft 2d wide runs from 3d to 2d pixels left
				// of the piston, then a head 4d wide narrows to its tip on the piston's left edge.
				int[] ypoints=new int[7];
				ypoints[0]=r.height/2-dpressure;
				ypoints[1]=r.height/2+dpressure;
				ypoints[2]=r.height/2+dpressure;
				ypoints[3]=r.height/2+2*dpressure;
				ypoints[4]=r.height/2;
				ypoints[5]=r.height/2-2*dpressure;
				ypoints[6]=r.height/2-dpressure;
				int[] xpoints=new int[7];
				xpoints[0]=r.x-3*dpressure;
				xpoints[1]=r.x-3*dpressure;
				xpoints[2]=r.x-2*dpressure;
				xpoints[3]=r.x-2*dpressure;
				xpoints[4]=r.x;
				xpoints[5]=r.x-2*dpressure;
				xpoints[6]=r.x-2*dpressure;
				g.setColor(Color.yellow);
				g.fillPolygon(xpoints, ypoints, 7);
				g.setColor(Color.green);
				g.drawPolygon(xpoints, ypoints, 7);
				g.setColor(Color.black);
				g.setFont(outer.m_pressureFont);
				FontMetrics fm = g.getFontMetrics();
				int w = fm.stringWidth("p");
				g.drawString("p", r.x - (dpressure + w), (r.height + fm.getAscent()) / 2);
			}
									
			// Uses the same formula as the horizontal branch of setVolume, so the painted layer
			// fills exactly the strip removed from the gas.
			int secondPhase = (int) Math.round((outer.getSize().height * outer.m_secondPhaseVolume) / outer.m_currentVolume);
			int width = (int) Math.round(outer.m_quotient * outer.m_currentVolume);
			g.setColor(outer.color);
			g.fillRect(outer.getCilinderHeight() - width, r.height - secondPhase, width, secondPhase);
			
			if (outer.m_showNailFlag) {
				// Nail marks sit 8 pixels left of the gas face, inside the piston, against the top
				// and bottom walls.
				int x = outer.getCilinderHeight() - (int) Math.round(outer.m_quotient * outer.m_currentVolume) - 8;
				g.setColor(Color.black);
				g.drawLine(x - 2, 0, x - 2, 4);
				g.drawLine(x - 2 + 3, 0, x - 2 + 3, 4);
				g.drawLine(x - 2 - 1, 5, x - 2 + 4, 5);
				g.drawLine(x - 2 - 1, 6, x - 2 + 4, 6);
				g.drawLine(x - 2 - 1, 7, x - 2 + 4, 7);
				g.drawLine(x - 2, r.height - 5, x - 2, r.height - 1);
				g.drawLine(x - 2 + 3, r.height - 5, x - 2 + 3, r.height - 1);
				g.drawLine(x - 2 - 1, r.height - 6, x - 2 + 4, r.height - 6);
				g.drawLine(x - 2 - 1, r.height - 7, x - 2 + 4, r.height - 7);
				g.drawLine(x - 2 - 1, r.height - 8, x - 2 + 4, r.height - 8);
				g.setColor(SystemColor.controlShadow);
				g.drawLine(x - 2 + 2, 0, x - 2 + 2, 4);
				g.drawLine(x - 2 + 2, r.height - 5, x - 2 + 2, r.height - 1);
				g.setColor(SystemColor.control);
				g.drawLine(x - 2 + 1, r.height - 5, x - 2 + 1, r.height - 1);
			}
		}

		HorizontalPiston(GasCilinder self, GasCilinder parent, String eventName) {
			super(parent, new Point(), new Rectangle(-PISTON_THICKNESS, -parent.getSize().height / 2, PISTON_THICKNESS, parent.getSize().height), "PISTON HOT SPOT");
			this.outer = self;
			this.eventName = eventName;
			// Drags follow the horizontal centre line from x = 62 to x = 0 until setMinPosition
			// replaces the second end.
			setPointConvertor(new LinePointConvertor(new Point(62, parent.getSize().height / 2), new Point(0, parent.getSize().height / 2)));
			if (eventName != null) {
				subscribe("PISTON HOT SPOT", this);
			}
		}

		public void setMinPosition(int y) {
			((LinePointConvertor) getPointConvertor()).setSecondPoint(y, outer.getSize().height / 2);
		}

		/**
		 * The argument is the x coordinate of the gas face; the point stays on the centre line.
		 */
		public void setPosition(int y) {
			setRefPoint(y, outer.getSize().height / 2);
		}

		public void setMaxPosition(int y) {
			((LinePointConvertor) getPointConvertor()).setFirstPoint(y, outer.getSize().height / 2);
		}

	}

	/**
	 * Lets GasCilinder move and draw either piston without checking orientation; every coordinate
	 * argument lies along the cylinder axis.
	 */
	interface Piston {
		String HOTSPOT_EVENT_NAME = "PISTON HOT SPOT";
		void draw(Graphics g);
		void setVisible(boolean visible);
		void setMinPosition(int y);
		void setPosition(int y);
		void setMaxPosition(int y);

	}

	/**
	 * The rectangle sits above the reference point, which marks the top of the gas.
	 */
	static class VerticalPiston extends HotSpot implements EventSubscriber, Piston {
		private String eventName;
		final GasCilinder outer;

		public void receiveEvent(Object subject) {

			// y = 102 on a 262-pixel cylinder with m_quotient 2.0 gives volume 80.
			double volume = (outer.getSize().height - ((Point) subject).y) / outer.m_quotient;
			publishEvent(eventName, new Double(volume));
		}

		public void draw(Graphics g) {
			g.setColor(SystemColor.control);
			Rectangle r = getRect();
			r.translate(getRefPoint().x, getRefPoint().y);
			g.fillRect(r.x, r.y, r.width, r.height);
			CUtil.drawStandardTwinRelief(g, r.x, r.y, r.width, r.height);
			
			//arrow showing pressure
			if(outer.m_pressureShown) {
				// Same arrow turned downward, with its tip on the piston's top edge and the label
				// above.
				int dpressure= (int) Math.round(10*outer.m_currentPressure/outer.m_refPressure);
				int[] xpoints=new int[7];
				xpoints[0]=r.width/2-dpressure;
				xpoints[1]=r.width/2+dpressure;
				xpoints[2]=r.width/2+dpressure;
				xpoints[3]=r.width/2+2*dpressure;
				xpoints[4]=r.width/2;
				xpoints[5]=r.width/2-2*dpressure;
				xpoints[6]=r.width/2-dpressure;
				int[] ypoints=new int[7];
				ypoints[0]=r.y-3*dpressure;
				ypoints[1]=r.y-3*dpressure;
				ypoints[2]=r.y-2*dpressure;
				ypoints[3]=r.y-2*dpressure;
				ypoints[4]=r.y;
				ypoints[5]=r.y-2*dpressure;
				ypoints[6]=r.y-2*dpressure;
				g.setColor(Color.yellow);
				g.fillPolygon(xpoints, ypoints, 7);
				g.setColor(Color.green);
				g.drawPolygon(xpoints, ypoints, 7);
				g.setColor(Color.black);
				g.setFont(outer.m_pressureFont);
				FontMetrics fm = g.getFontMetrics();
				int w = fm.stringWidth("p");
				g.drawString("p", (r.width-w)/ 2, r.y -dpressure-5);
			}
			
			// The height equals the pixels setVolume removes from the gas rectangle for the second
			// phase.
			int height = (int) Math.round(outer.m_quotient * outer.m_secondPhaseVolume);
			g.setColor(outer.color);
			g.fillRect(r.x, outer.getCilinderHeight() - height, r.width, height);
						
			if (outer.m_showNailFlag) {
				// Nail marks sit 8 pixels above the gas top, inside the 17-pixel piston, against
				// both side walls.
				int y = outer.getCilinderHeight() - (int) Math.round(outer.m_quotient * outer.m_currentVolume) - 8;
				g.setColor(Color.black);
				g.drawLine(0, y - 2, 4, y - 2);
				g.drawLine(0, y - 2 + 3, 4, y - 2 + 3);
				g.drawLine(5, y - 2 - 1, 5, y - 2 + 4);
				g.drawLine(6, y - 2 - 1, 6, y - 2 + 4);
				g.drawLine(7, y - 2 - 1, 7, y - 2 + 4);
				g.drawLine(r.width - 5, y - 2, r.width - 1, y - 2);
				g.drawLine(r.width - 5, y - 2 + 3, r.width - 1, y - 2 + 3);
				g.drawLine(r.width - 6, y - 2 - 1, r.width - 6, y - 2 + 4);
				g.drawLine(r.width - 7, y - 2 - 1, r.width - 7, y - 2 + 4);
				g.drawLine(r.width - 8, y - 2 - 1, r.width - 8, y - 2 + 4);
				g.setColor(SystemColor.controlShadow);
				g.drawLine(0, y - 2 + 2, 4, y - 2 + 2);
				g.drawLine(r.width - 5, y - 2 + 2, r.width - 1, y - 2 + 2);
				g.setColor(SystemColor.control);
				g.drawLine(r.width - 5, y - 2 + 1, r.width - 1, y - 2 + 1);
			}
		}

		VerticalPiston(GasCilinder self, GasCilinder parent, String eventName) {
			super(parent, new Point(), new Rectangle(-parent.getSize().width / 2, -PISTON_THICKNESS, parent.getSize().width, PISTON_THICKNESS), "PISTON HOT SPOT");
			this.outer = self;
			this.eventName = eventName;
			// Drags run along the vertical centre line from y = 62 to y = 0 until setMinPosition
			// replaces the second end.
			setPointConvertor(new LinePointConvertor(new Point(parent.getSize().width / 2, 62), new Point(parent.getSize().width / 2, 0)));
			if (eventName != null) {
				parent.subscribe("PISTON HOT SPOT", this);
			}
		}

		public void setMinPosition(int x) {
			((LinePointConvertor) getPointConvertor()).setSecondPoint(outer.getSize().width / 2, x);
		}

		public void setPosition(int x) {
			setRefPoint(outer.getSize().width / 2, x);
		}

		public void setMaxPosition(int x) {
			((LinePointConvertor) getPointConvertor()).setFirstPoint(outer.getSize().width / 2, x);
		}
	}


}
