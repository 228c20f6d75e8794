/*
 * Default resource bundle mapping lookup keys to display text. Most values are markup strings for
 * the text blocks, opened with begin or begin1 and closed with end.
 */
package daltevex.ap.elfield;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle {

     /**
      * begin and begin1 differ only by one space; each opens two braces, and end closes both.
      */
     static final String begin = " \\plain  {\\color{white}{", begin1 = " \\plain {\\color{white}{", end = "}}";
	/**
	 * Keys are looked up by Host and OutputCanvas: q1=, q2= and d= as slider prefixes, muC and m
	 * as postfixes, and pre0/post0 or pre1/post1 for the readouts. The key "Force lines" displays
	 * "Electric field".
	 */
	static final Object[][] contents = { {"q1=", begin1 + "\\italic{q_{\\plain {1}}} \\: = \\:" + end },
	 									 {"q2=", begin1 + "\\italic{q_{\\plain {2}}} \\: = \\: " + end },
    									 {"muC", begin + "\\mu \\,\\plain{C}" + end },
	    								 {"d=", begin1 + "\\italic{x} \\: = \\: " + end },
    									 {"m", begin + "m" + end },

    // Checkboxes
    									 {"Force lines", "Electric field"},
										 { "Potential field", "Potential field"},
                                          {"Config", "Configuration"},
                                          {"1chrg",  "one charge"},
                                          {"2chrg", "two charges"},
                                          {"pre0", begin1 + "\\plain{\\italic{E}} \\: = \\, " + end},
										  {"pre1", begin + "\\plain{\\italic{V}} \\: =" + end},
										  { "post0",  begin + "\\cdot 10^{{5}} \\; V/ \\,m" + end},
										  { "post1", begin + "\\cdot 10^{{5}} \\; V" + end},							      
                                          { "infty", "\\color{white}{\\; \\infty}"},                                                                                   
									      { "d", "\\plain {\\color{white}{\\italic{x}" + end },
										  { "dShadow", "\\plain {\\color{black}{\\italic{x}" + end },
									      { "q1", begin1 + "\\italic{q_{\\plain{1}}}" + end },
										  { "q1black", "\\plain {\\color{black}{\\italic{q_{\\plain{1}}}" + end },
										  { "q2", begin1 + "\\italic{q_{\\plain{2}}}" + end },
										  { "q2black", "\\plain {\\color{black}{\\italic{q_{\\plain{2}}}" + end }
		};
   /**
    * ListResourceBundle reads this array to build its key lookup.
    */
   public Object[][] getContents() {
       return contents;
   }                
           
}
