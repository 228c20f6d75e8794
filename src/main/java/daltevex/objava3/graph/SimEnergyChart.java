/*
 * Shows potential and kinetic energy as two charts inside a simulation window. The constructor
 * flips the vertical axis of a new graph container and splits the window into two equal chart
 * areas. It then wraps each Chart in a SimGraphElement and adds it to that container. setEnergy
 * and setMaxEnergy apply the same kind of update to both charts and mark them for redrawing. They
 * repaint at once only when the window has already been created.
 */
package daltevex.objava3.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import daltevex.graphLib2.Chart;
import daltevex.graphLib2.DoubleRectangle;
import daltevex.graphLib2.LinHorChartDrawer;
import daltevex.graphLib2.LinVertChartDrawer;
import daltevex.graphLib2.LinearGraphContext;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

public class SimEnergyChart extends SimWindow {
	private SimGraphContainer container;
	private Chart             potChart,kinChart;
	
	/**
	 * setMaxEnergy always gives both charts the same maximum, so the potential chart's value
	 * stands for both.
	 */
	public double getMaxEnergy() { return potChart.getMaxValue(); }
	
	public SimEnergyChart(HostPanel host,Point location,Dimension dimension,String menuItemCaptionPotential,String menuItemCaptionKinetic,final int diff)
	{
		// Defaults are dash spacing 10, horizontal drawers, red for potential, blue for kinetic
		// and gray for the line colour.
		this(host,location,dimension,menuItemCaptionPotential,menuItemCaptionKinetic,diff,10,true,Color.red,Color.blue,Color.gray);
	}
	
	public SimEnergyChart(HostPanel host,Point location,Dimension dimension,String menuItemCaptionPotential,String menuItemCaptionKinetic,final int diff,final int dashDelta,boolean isInvLabel)
	{
		this(host,location,dimension,menuItemCaptionPotential,menuItemCaptionKinetic,diff,dashDelta,isInvLabel,Color.red,Color.blue,Color.gray);
	}
	
	public SimEnergyChart(HostPanel host,Point location,Dimension dimension,String menuItemCaptionPotential,String menuItemCaptionKinetic,final int diff,final int dashDelta,boolean isInvLabel,Color potColor,Color kinColor,Color lineColor)
	{
		super(host,location,dimension);
		new ReliefDecoration(this);
		container = new SimGraphContainer(new LinearGraphContext(0,0),this);
		container.getContext().scale(1.0,-1.0);
		// создаем графики
		if(isInvLabel)
		{
		  potChart = new Chart(new LinHorChartDrawer(potColor,lineColor,dashDelta,menuItemCaptionPotential),new DoubleRectangle(5,5,dimension.width-10-diff,(dimension.height-10)/2.0));
		  kinChart = new Chart(new LinHorChartDrawer(kinColor,lineColor,dashDelta,menuItemCaptionKinetic),new DoubleRectangle(5,dimension.height/2.0,dimension.width-10-diff,(dimension.height-10)/2.0));
		}
		else
		{
		  potChart = new Chart(new LinVertChartDrawer(potColor,lineColor,dashDelta,menuItemCaptionPotential),new DoubleRectangle(5,dimension.height-5,(dimension.width-10)/2.0,-dimension.height+10+diff));		  
		  kinChart = new Chart(new LinVertChartDrawer(kinColor,lineColor,dashDelta,menuItemCaptionKinetic),new DoubleRectangle(dimension.width/2.0,dimension.height-5,(dimension.width-10)/2.0,-dimension.height+10+diff));		  
		}
		container.addElement(new SimGraphElement(this,potChart));
		container.addElement(new SimGraphElement(this,kinChart));
	}
	/**
	 * 
	 * @param pot double - Потенциальная энергия
	 * @param kin double - Кинетическая энергия
	 */
	public void setEnergy(double pot,double kin)
	{
		// Values and redraw flags are set before painting, and SimGraphElement.paint clears the
		// flags after drawing; before the window is created only the values and flags change.
		potChart.setCurValue(pot);
		kinChart.setCurValue(kin);
		potChart.setRedrawFlag(true);
		kinChart.setRedrawFlag(true);
		if (isCreated()) {
			paintAll();
			flushBuffer();
		}
	}
	/**
	 * 
	 * @param energy double - Текущее значение полной энергии.
	 */
	public void setMaxEnergy(double energy)
	{
		// Follows the same order as setEnergy, but changes the scale limit of both charts.
		potChart.setMaxValue(energy);
		kinChart.setMaxValue(energy);
		potChart.setRedrawFlag(true);
		kinChart.setRedrawFlag(true);
		if (isCreated()) {
			paintAll();
			flushBuffer();
		}
	}
}
