package el11_11;

import common.Runner;
import common.Stub;

import java.util.HashMap;

import daltevex.ap.elfield.HostApplet;

/**
 * Electric field FE 11.11/1
 */
public class Sim1Main extends Runner { 

  public static void main(String[] args) { 
	// These keys become the applet parameters, which the stub serves by name. Values are strings
	// the applet parses itself.
	HashMap<String, String> params = new HashMap<>();
	params.put("charge1Slider.value", "3.0");
	params.put("potentialField.value", "true");
	params.put("electricField.value", "false");
	params.put("oneCharge.value", "true");
    // Width 405 and height 360 become the applet's size, and the frame is fitted around it.
    run("11.11 Simulation 1", new HostApplet(), new Stub(params), 405, 360); 
  } 
  
}
