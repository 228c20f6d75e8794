/*
 * Draws a checkbox, or a radio button when given a CBGroup, as a state image at the left followed
 * by an optional item and a label, painted into an offscreen buffer. A mouse press, space or enter
 * flips an ungrouped box or selects a grouped one through its CBGroup, then sends an ItemEvent;
 * setState changes state without any event.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.ICheckbox;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.Image1x1;
import daltevex.controls.ImageMagic;

public class SCheckbox extends Canvas 
	implements ICheckbox { 
	Component m_comp;
	
	boolean  focused=false;
		/**
		 * Indices into each skin array; a checkbox becomes RADIO once it has a group and never
		 * switches back.
		 */
		protected static final int CHECKBOX = 0;
		protected static final int RADIO  = 1;
		/**
		 * Set by drawRelief to the state image's width plus 3, so drawItem and drawLabel, which
		 * start at this x, must run after it.
		 */
		private int cbWidth;
		private boolean m_state;
		private String m_label;
	 
		private IItem m_item=null;
		protected Image disabledItemImage;
	 
		private Image m_trueEnabled[] = {new Image1x1("techeckbox.gif"), new Image1x1("teradio.gif")};
		private Image m_trueDisabled[] = {new Image1x1("tdcheckbox.gif"), new Image1x1("tdradio.gif")};
		private Image m_falseEnabled[] = {new Image1x1("fecheckbox.gif"), new Image1x1("feradio.gif")};
		private Image m_falseDisabled[] = {new Image1x1("fdcheckbox.gif"), new Image1x1("fdradio.gif")};
		private int m_controlType;
    Image m_buffer;
	 
		private CBGroup m_group;
	 
		private Vector m_itemListeners = new Vector();

  public Object[] getSelectedObjects()
  {
    if (m_state == true) {
          Object[] items = new Object[1];
          items[0] = m_label;
          return items;
      } else {
          return null;
      }
    }
  
  public void setState(boolean state)
	{
		// Unchanged state returns early, with no repaint and no group update.
		if(getState()==state) return;
	 
		m_state = state;
	 
		if (m_group != null) {
	    // Unchecking the group's current choice leaves the group with none; checking goes through
	    // the group, which unchecks its previous choice.
	    if (!m_state && equals(m_group.selectedCheckbox)) {
	        m_group.selectedCheckbox = null;
	    }
	    if (m_state) {
	        m_group.setSelectedCheckbox(this);
	    }
	}
	repaint();
  }
  
  public boolean getState() 
  { 
    return m_state; 
  }
	
	public void setSkin(Image[] falseEnabled,Image[] falseDisabled,Image[] trueEnabled,Image[] trueDisabled)
	{
		m_falseEnabled = falseEnabled;
		m_falseDisabled= falseDisabled;
		m_trueEnabled= trueEnabled;
		m_trueDisabled= trueDisabled;
	}
	 
	/**
	 * Example: 30 pixels high with a 13x13 state image, the image is drawn at y=8 and cbWidth
	 * becomes 16.
	 */
	protected void drawRelief(Graphics g) 
	{
		Dimension size = getSize();
		g.setColor(getBackground());
		g.fillRect(0,0,size.width,size.height);
		Image im = getPicture();
		cbWidth = im.getWidth(this)+3;
		CUtil.drawImage(g,im,0,(size.height-im.getHeight(this))/2,null,this);
		if(isFocused()) {
		}
	}
	 
	protected void drawItem(Graphics g) 
	{
		if(m_item==null) return;
		Dimension size = getSize();
		Rectangle r = m_item.getRoughRect();
		// Disabled items are drawn from the prerendered image at cbWidth, vertically centered.
		if(!isEnabled()) {
				g.drawImage(disabledItemImage,cbWidth,(size.height-r.height)/2,
	         	this);
	    return;
		}
		// Shifts the item's rough rectangle so its left edge sits at cbWidth and it is centered
		// vertically.
		int dx = -r.x+cbWidth;
		int dy = -r.y+(size.height-r.height)/2;
		g.translate(dx,dy);
		m_item.paint(g);
		g.translate(-dx,-dy);
 
	}
	 
	public void paint(Graphics g) 
	{
		if(m_buffer==null)
			dispatchEvent( new ComponentEvent( this, ComponentEvent.COMPONENT_RESIZED ) );
		Graphics bufferGraphics = m_buffer.getGraphics();

		drawRelief(bufferGraphics);
		bufferGraphics.setColor(getForeground());
		bufferGraphics.setFont(getFont());
		drawItem(bufferGraphics);
		drawLabel(bufferGraphics);
		g.drawImage(m_buffer, 0, 0, this);
	}
	 
	public Component getAWTComponent() 
	{
		return this; 
	}
    
	public SCheckbox(String label, boolean state, CBGroup group) 
	{
		m_comp = this;
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		m_label = label;
		m_state = state;
	 
		m_group = group;
		m_controlType = CHECKBOX;
		// A group makes this a radio button; an initially checked one becomes the group's choice,
		// unchecking the previous one.
		if (m_group != null) {
	    m_controlType = RADIO;
	    m_group.group = null;
	    if (m_state) {
	        m_group.setSelectedCheckbox(this);
	    }
	}
 
 
	addFocusListener(new FocusListener() {
	    public void focusLost(java.awt.event.FocusEvent e) {
	        focused=false;
	        repaint();
	    }
	    public void focusGained(java.awt.event.FocusEvent e) {
	        focused=true;
	        repaint();
	    }
	});
		
	addMouseListener(new MouseAdapter() {
	    // Any mouse button acts, on press rather than release.
	    public void mousePressed(MouseEvent e) {
	        requestFocus();
	        notifyChange();
	    }

	});
		
	addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent e) {
	        switch (e.getKeyCode()) {
	            case KeyEvent.VK_SPACE:
	            case KeyEvent.VK_ENTER:
	                notifyChange();
	                break;
	        }
	    }
	});
	  addComponentListener(new ComponentAdapter() {
	      public void componentResized(ComponentEvent e) {
	        m_buffer = m_comp.createImage(getSize().width,
	                                                     getSize().height);
	      }
	    });
	}
    
	protected Image getPicture() {
		if(m_state) {
	    if (isEnabled())
	        return m_trueEnabled[m_controlType];
	    return m_trueDisabled[m_controlType];
		} else {
	    if (isEnabled())
	        return m_falseEnabled[m_controlType];
	    return m_falseDisabled[m_controlType];
		}
	}
    
	/**
	 * In a group a click only selects: clicking the checked radio leaves it checked but still
	 * sends SELECTED. Alone, the state flips directly, bypassing setState.
	 */
	protected void notifyChange()
	{
		if (m_group != null) {
	    m_group.setSelectedCheckbox(this);
	} else {
	    m_state = !m_state;
	}
 
	processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
	                                 ( (m_state)?ItemEvent.SELECTED:ItemEvent.DESELECTED)) );
 
	repaint();    
	}
    
	public void setComponent(Component comp) {
	m_comp = comp;
	} 
    
	public void update(Graphics g) {
	paint(g);
	}    
 
	public void addItemListener(ItemListener listener) {
	m_itemListeners.addElement(listener);
	} 
 
	public void removeItemListener(ItemListener listener) {
	m_itemListeners.removeElement(listener);
	}
 
	public void setCheckboxGroup(CBGroup group) {
	// Moving a checked box out of another group clears that group's record of it without
	// unchecking the box; a previously ungrouped box switches to radio images.
	if(group.equals(m_group)) return;
	if(m_group==null) m_controlType = RADIO;
	else if(m_state) {
	    m_group.selectedCheckbox = null;
	}
 
	m_group = group;
	m_group.group = null;
	// If checked, the box becomes the new group's choice, unchecking that group's previous one.
	if (m_state) 
	    m_group.setSelectedCheckbox(this);
 
	repaint();
	}
	public CBGroup getCheckboxGroup() {
	return m_group;
	} 
    
	/**
	 * Listeners run in registration order on the thread that called notifyChange; from the mouse
	 * and key handlers this is the AWT event thread.
	 */
	private void processItemEvent(ItemEvent e) {
	for (int i = 0;i < m_itemListeners.size(); i++) {
	    ItemListener itemListener = (ItemListener)m_itemListeners.elementAt(i);
	    itemListener.itemStateChanged(e);
	}
	}
	 
	public void setEnabled(boolean enabled) {
	if(isEnabled()==enabled) return;
	super.setEnabled(enabled);
	repaint();
	}
 
	public void setItemLabel(IItem item) {
	m_item = item;
 
	if(m_item!=null)
	{
	    // The disabled image uses the colors current at this call; a null item keeps the old
	    // image, which drawItem then never uses.
	    disabledItemImage = CUtil.itemToImage(m_item,getBackground(),getForeground()); 
	    disabledItemImage = ImageMagic.createDisabledImage(disabledItemImage,null);
	}
		
	repaint();
	}
 
	public IItem getItemLabel() {
	return m_item;
	}
 
	public boolean isFocused() {
	return focused;
	}
 
	/**
	 * The label starts at cbWidth, after the state image, centered vertically.
	 */
	protected void drawLabel(Graphics g) {
		if (isEnabled())
	    CUtil.drawText(g,m_label,cbWidth,getSize().height/2,33);
		else
			CUtil.drawDisabledText(g,m_label,cbWidth,getSize().height/2,33);
	}
 
	public void removeNotify()
	{
		super.removeNotify();
		if(m_buffer==null) return;
		m_buffer.flush();

		if(!IComponent.isMicrosoft) return;
		m_buffer = null;
		System.gc();    
	}

	public void setLabel(String label) 
	{
	m_label = label;
	repaint();
	}

	public String getLabel() 
	{
	return m_label;
	}
    
	public boolean isFocusTraversable() { return true;}

}
