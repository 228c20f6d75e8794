/*
 * Draws a push button from skin images into an offscreen buffer, with an optional item and a text
 * label centered on it. A button-1 or space press starts a thread that, after 250 ms, sends an
 * ActionEvent with id -1 every 50 ms until release, which sends one with id 0; losing focus ends a
 * press with no final event.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IButton;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.Image3x3;
import daltevex.controls.ImageMagic;

public class SButton extends Canvas implements IButton, Runnable {
   /**
    * Component whose createImage builds the buffer; starts as this button and is replaced by
    * setComponent.
    */
   Component m_comp;
   boolean  focused=false;
   
   // for autorepeat keys
   private static long FIRST_DELAY = 250;
   private static long AUTOREPEAT_DELAY = 50;
   public static final int RELEASED = 0;
   public static final int FIRST_TIME_PRESSED = 1;
   public static final int AUTOREPEAT = 2;
   // volatile, so the repeat thread sees the press handlers' changes
   private volatile Thread m_ticksThread;
   /**
    * Written under the button's lock; isPressed is true in both FIRST_TIME_PRESSED and AUTOREPEAT.
    */
   private int m_state = RELEASED;
   
   /**
    * Items set by setItemLabel for the enabled, disabled and pressed looks; drawItem draws nothing
    * when the chosen one is null.
    */
   private IItem m_e=null, m_d=null, m_p=null;
    private String m_label;  
   private Image m_pressed = new Image3x3("pbutton.gif", true),
                 m_enabled = new Image3x3("ebutton.gif", true),
                 m_disabled = new Image3x3("dbutton.gif", true);
    
   boolean m_mousePressed = false;
   boolean m_keyPressed = false;

   protected Image m_buffer;
   
   private Vector m_actionListeners = new Vector();
   
   public SButton() 
   {
      this("");
   }
   
   private void drawRelief(Graphics g) {
		Dimension size = getSize();
		// Disabled wins over pressed, so a disabled button shows m_disabled even while m_state is
		// not RELEASED.
		CUtil.drawImage(g,isEnabled() ? isPressed() ? m_pressed : m_enabled : m_disabled,
				      0,0,size.width,size.height,CUtil.hostColor,this);
		if(isFocused()) {
		}
    }

    private void drawItem(Graphics g) 
	{
	IItem i = isEnabled()?isPressed()?m_p:m_e:m_d;
	
	if(i==null) return;
	Dimension size = getSize();
	Rectangle r = i.getRoughRect();
	  
	// Maps the item's rough rectangle to the center: with a 100x40 button and a rect at (5,-10)
	// sized 20x16, dx=35 and dy=22, putting its corner at (40,12).
	int dx = -r.x+(size.width-r.width)/2;
	int dy = -r.y+(size.height-r.height)/2;
	
	g.translate(dx,dy);
	i.paint(g);
	g.translate(-dx,-dy);
    }
         
    public void paint(Graphics g) 
	{
		// With no buffer yet, a synthetic resize event is dispatched at once so the resize
		// listener creates the buffer before it is used.
		if(m_buffer==null)
			dispatchEvent( new ComponentEvent( this, ComponentEvent.COMPONENT_RESIZED ) );
		Graphics bufferGraphics = m_buffer.getGraphics();

		drawRelief(bufferGraphics);
		bufferGraphics.setColor(getForeground());
		bufferGraphics.setFont(getFont());
		bufferGraphics.setClip(2, 2,getSize().width-4,getSize().height-4);
		drawItem(bufferGraphics);
		drawLabel(bufferGraphics);
		
		bufferGraphics.setClip(null); 
		g.drawImage(m_buffer, 0, 0, this);
		bufferGraphics.dispose();
	}

    public boolean isPressed() 
	{	 
	if(m_state==RELEASED) 
	    return false; 
	return true;
    }
    
    public Component getAWTComponent() 
	{
	return this; 
    }

    public void setComponent(Component comp) 
	{
	m_comp = comp;
    }

    public SButton(String label) 
	{
	m_comp = this;
	setCursor(new Cursor(Cursor.HAND_CURSOR));
	m_label = label;
		
	addFocusListener(new FocusListener() 
		{
	    public void focusLost(java.awt.event.FocusEvent e)
		{
		focused=false;
		// Losing focus mid-press cancels it without notifyLast; stopEventPublishing repaints, so
		// the else branch repaints only when idle.
		if(m_mousePressed||m_keyPressed) 
		{
		    m_mousePressed=m_keyPressed=false;
		    stopEventPublishing();
		}
		else repaint();
	    }
	    public void focusGained(java.awt.event.FocusEvent e) 
		{
		focused=true;
		repaint();
	    }
	});
		
	addMouseListener(new MouseAdapter() 
		{
	    public void mousePressed(MouseEvent e) 
		{
		// Requires exactly button 1 with no modifier keys, so shift-clicks and right clicks are
		// ignored, as is any click while space is held.
		if(m_keyPressed||e.getModifiers()!=InputEvent.BUTTON1_MASK) return;
		requestFocus();
		m_mousePressed = true;
		startEventPublishing();
	    }
	    
	    public void mouseReleased(MouseEvent e) 
		{
		// A release ends only a press that started here and was not cancelled by a focus loss.
		if(m_keyPressed||!m_mousePressed||e.isPopupTrigger()) return;
		m_mousePressed = false;
		stopEventPublishing();
				
		notifyLast();
	    }
	});
		
	addKeyListener(new KeyAdapter() 
		{
	    public void keyPressed(KeyEvent e) 
		{
		switch (e.getKeyCode()) 
		    {
                    case KeyEvent.VK_SPACE:
			// Held space repeats keyPressed; each repeat resets m_state to FIRST_TIME_PRESSED but
			// starts no second thread while one is referenced.
			if(m_mousePressed) return;
			m_keyPressed=true;
			startEventPublishing();
			break;
		    }
	    }
	    
	    public void keyReleased(KeyEvent e) 
		{
		if(m_mousePressed||!m_keyPressed) return;
		m_keyPressed = false;
		stopEventPublishing();
		notifyLast();

	    }
	});
		  
	  addComponentListener(new ComponentAdapter() 
		{
	      public void componentResized(ComponentEvent e) {
	        m_buffer = m_comp.createImage(getSize().width,
	                                                     getSize().height);
	      }
	    });
	}
    
    /**
     * Id 0 marks the final event of a press; notifyChange uses -1 for each repeat tick.
     */
    protected void notifyLast() 
	{
	processActionEvent(new ActionEvent(this, 0, null));
    }
    
    protected void notifyChange() 
	{
	processActionEvent(new ActionEvent(this, -1, null));
    }
    private void processActionEvent(ActionEvent e) 
	{
	// Listeners run in registration order on the caller's thread, which for repeat ticks is the
	// repeat thread, not the AWT event thread.
	for (int i = 0;i < m_actionListeners.size(); i++) 
	    {
	    ActionListener actionListener = (ActionListener)m_actionListeners.elementAt(i);
	    actionListener.actionPerformed(e);
		}
    }
    
    public void addActionListener(ActionListener listener) 
	{
	m_actionListeners.addElement(listener);
    }

    public void removeActionListener(ActionListener listener) 
	{
	m_actionListeners.removeElement(listener);
    }
    
    public String getLabel() 
	{
	return m_label;
    }
    
    public void setLabel(String label) 
	{
	m_label = label;
		repaint();
    }
    
    public void setEnabled(boolean enabled)
	{
	super.setEnabled(enabled);
	repaint();
    }

    public boolean isFocused() 
	{
	return focused;
    }    
    
    public Dimension getPreferredSize() 
	{
	  // Preferred size is the enabled skin image's size; only with that image null does it fall
	  // back to the label width plus 10, by 22.
	  if(m_enabled!=null)
	  {
	      return new Dimension(m_enabled.getWidth(this),m_enabled.getHeight(this));
	  }
	else
	    return new Dimension(
				 getFontMetrics(getFont()).stringWidth(m_label)+10, 22
				);
    }
    
    public void update(Graphics g) 
	{
	paint(g);
    }
    
    private void drawLabel(Graphics g) 
	{
	int x=getSize().width/2, y=getSize().height/2;
		
	if (isEnabled())
			CUtil.drawText(g,m_label,x,y,36);
	else
			CUtil.drawDisabledText(g,m_label,x,y,36);
    }
    
    /**
     * Released within 250 ms, the loop never runs and only the final event fires; held about 380
     * ms, ticks come near 250, 300 and 350 ms.
     */
    public void run() 
	{
	// initial delay before autorepeat
	try {
	    Thread.sleep(FIRST_DELAY);
	} catch(InterruptedException e) {
	}
	// issue autorepeat events, while this is still the current repeat thread...
	while((m_mousePressed||m_keyPressed) && m_ticksThread == Thread.currentThread()) 
	    {
	    synchronized(this) 
		{
		// Only the first tick moves FIRST_TIME_PRESSED to AUTOREPEAT; if a stop has already set
		// RELEASED, the state is left as is.
		if (m_state == FIRST_TIME_PRESSED) 
		    m_state = AUTOREPEAT;
		}

	    notifyChange();
	    try {
		Thread.sleep(AUTOREPEAT_DELAY);
	    } catch(InterruptedException e) {
		return;
	    }
	}
    }

    void startEventPublishing() 
	{
	synchronized(this) 
	    {
	    m_state = FIRST_TIME_PRESSED;
	}
		
	repaint();
	//Start thread for generation autorepeat events...
	if(m_ticksThread==null) 
	    {
	    m_ticksThread = new  Thread(this);
	    m_ticksThread.start();
	}
    }
    
    void stopEventPublishing() 
	{
	// Only the reference is dropped; the thread itself stops at its next loop check, since it is
	// no longer the current repeat thread, even if a new press has started another one.
	if(m_ticksThread!=null) m_ticksThread = null;
	synchronized(this) 
	    {
	    m_state = RELEASED;
	}
		
	repaint();
    }

    public void setItemLabel(IItem e)
	{
	if(e==null) {
	    setItemLabel(null,null,null);
	    return;
	}

	// Builds the disabled look from the item rendered in the current background and foreground, so
	// later color changes do not reach it; the pressed look reuses the enabled item.
	IItem d = CUtil.imageToItem(
					ImageMagic.createDisabledImage(
								       CUtil.itemToImage(e,getBackground(),getForeground()),
								       null),this);
	setItemLabel(e,d,e);
    }

    public void setItemLabel(IItem enabled,IItem disabled,IItem pressed)
	{
	m_e = enabled;
	m_d = disabled;
	m_p = pressed;
		repaint();
    }
    
    public void setSkin(Image enabled, Image disabled, Image pressed)
    {
        m_pressed = pressed;
        m_enabled = enabled;
        m_disabled = disabled;
        repaint();
    }
 
 
 
    public void removeNotify()
	{
		super.removeNotify();
		if(m_buffer==null) return;
		m_buffer.flush();

		// Only when IComponent.isMicrosoft is set is the buffer also dropped and collection
		// requested; paint rebuilds a dropped buffer.
		if(!IComponent.isMicrosoft) return;
		m_buffer = null;
		System.gc();    
	}

    
    public boolean isFocusTraversable() { return true;}
}
