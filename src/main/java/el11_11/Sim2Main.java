package el11_11;

import common.Runner;
import common.Stub;

import java.util.HashMap;
import java.util.Map;

import daltevex.ap.capacity.HostApplet;

/**
 * Capacity FE 11.11/2
 */
public class Sim2Main extends Runner { 

  public static void main(String[] args) { 
	// Parameter values are plain strings. Numbers and booleans are parsed by the applet.
	Map<String, String> params = new HashMap<>();
	params.put("chargeSlider.value", "0.5");
	params.put("sigmaSlider.value", "0.5");
	params.put("onForceLines.value", "false");
    // Width 410 and height 270 become the applet's size, and the frame is fitted around it.
    run("11.11 Simulation 2", new HostApplet(), new Stub(params), 410, 270);
  } 
  
}
