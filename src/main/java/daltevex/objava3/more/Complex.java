/*
 * Complex arithmetic with public, mutable real and imaginary parts. Each operation is a static
 * method that returns a new instance and leaves its arguments unchanged. abs, sqrt and complex
 * division divide by the larger component before squaring, so intermediate squares stay small.
 */
package daltevex.objava3.more;

public final class Complex {
	  public Complex() {
		  this(0.D,0.D);
	  }

	  public Complex(final double _r,final double _i) {
		  this.r = _r;this.i = _i;
	  }

	  public static Complex add(final Complex a,final double b) {
		  return new Complex(a.r+b,a.i);
	  }

	  public static Complex add(final Complex a,final Complex b) {
		  return new Complex(a.r+b.r,a.i+b.i);
	  }

	  public static Complex exp(final Complex a) {
		  double etox = Math.exp(a.r);
		  return new Complex(etox*Math.cos(a.i),
				             etox*Math.sin(a.i));
	  }

	  public static Complex sqrt(final Complex a) {
		  Complex c;
		  double cosradp,sinradp;
		  // Zero is returned directly, which also keeps the later divisions by the root from
		  // dividing by zero.
		  if (a.r == 0.D && a.i == 0.D) {
			  c = new Complex();
			  c.r = 0.D;c.i = 0.D;
		  } else {
			  double ar,ai;
			  ar = Math.abs(a.r);ai = Math.abs(a.i);
			  // The root's magnitude comes from the ratio of the smaller to the larger part.
			  // Example (3,4): the ratio is 0.75 and 2*sqrt(0.5*(0.75+1.25)) = 2, giving 2+i;
			  // (-4,0) gives 2 and then 2i.
			  if (ar >= ai) {
				  cosradp = ai/ar;
				  cosradp = Math.sqrt(ar)*Math.sqrt(0.5*(1.D+Math.sqrt(1.D+cosradp*cosradp)));
			  } else {
				  cosradp = ar/ai;
				  cosradp = Math.sqrt(ai)*Math.sqrt(0.5*(cosradp+Math.sqrt(1.D+cosradp*cosradp)));
			  }
			  c = new Complex();
			  if (a.r >= 0.0) {
				  c.r = cosradp;
				  c.i = a.i/(2.D*cosradp);
			  } else {
				  // For a negative real part, the computed value becomes the imaginary part with
				  // the sign of a.i, so the result's real part is never negative.
				  sinradp = (a.i >= 0.D) ? cosradp : -cosradp;
				  c.i = sinradp;
				  c.r = a.i/(2.D*sinradp);
			  }
		  }
		  return c;
	  }

	  public static Complex sub(final Complex a,final double b) {
		  return new Complex(a.r-b,a.i);
	  }

	  public static Complex sub(final Complex a,final Complex b) {
			return new Complex(a.r-b.r,a.i-b.i);
	  }

	  public static double abs(final Complex a) {
		  double ar = Math.abs(a.r);
		  double ai = Math.abs(a.i);
		  double abs;
		  if (ar == 0.D) {
			  abs = ai;
		  } else if (ai == 0.D) {
			  abs = ar;
		  } else if (ar > ai) {
			  // Divides by the larger part before squaring; example (3,4): 4*sqrt(1+0.5625) = 5.
			  abs = ai/ar;
			  abs = ar*Math.sqrt(1.+abs*abs);			  
		  } else {
			  abs = ar/ai;
			  abs = ai*Math.sqrt(1.+abs*abs);
		  }
		  return abs;
	  }	 

	  public static Complex mul(final Complex a,final double b) {
		  return new Complex(a.r*b,a.i*b);
	  }

	  public static Complex mul(final Complex a,final Complex b) {
		  return new Complex(a.r*b.r-a.i*b.i,
					         a.i*b.r+a.r*b.i);
	  }

	  public static Complex div(final Complex a,final double b) {
		  return new Complex(a.r/b,a.i/b);
	  }

	  public static Complex div(final double a,final Complex b) {
		  return div(new Complex(a,0.D),b);
	  }

	  public static Complex div(final Complex a,final Complex b) {
		  Complex c = new Complex();
		  // Handles a purely imaginary divisor: (1,0)/(0,2) gives (0,-0.5).
		  if (b.r == 0.D) {
			  c.r = a.i/b.i;
			  c.i = -(a.r/b.i);
		  } else if (Math.abs(b.r) >= Math.abs(b.i)) {
			  // Scales by the ratio of the smaller to the larger divisor part, so the divisor is
			  // never squared directly.
			  double r = b.i/b.r;
			  double den = b.r+r*b.i;
			  c.r = (a.r+r*a.i)/den;
			  c.i = (a.i-r*a.r)/den;
		  } else {
			  if (b.i == 0.D) {
				  c.r = a.r/b.r;
				  c.i = a.i/b.i;
			  } else {
				  double r = b.r/b.i;
				  double den = b.i+r*b.r;
				  c.r = (a.r*r+a.i)/den;
				  c.i = (a.i*r-a.r)/den;
			  }
		  }
		  return c;
	  }

	  public static Complex conj(final Complex a) { 
		  return new Complex(a.r,-a.i); 
	  }

	  public double r = 0.D;
	  public double i = 0.D;
}
