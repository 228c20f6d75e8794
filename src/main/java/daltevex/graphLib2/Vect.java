/*
 * Holds a 2D direction normalised to unit length, both when built and after scaling; mult gives
 * the dot product of two such vectors.
 */
package daltevex.graphLib2;

/**
 * вспомогательный единичный вектор
 *
 */
class Vect{
  double x,y;
  public String toString(){
    return "vector: {"+x+","+y+"}";
  }

  public Vect(double x1, double y1){
    x=x1;y=y1;
    norm();
  }
  private void norm(){
    double k=Math.sqrt(x*x+y*y);
    x/=k;
    y/=k;
  }

  public static final double mult(Vect a, Vect b){
    return a.x*b.x+a.y*b.y;
  }

  /**
   * With a context that is not a LinearGraphContext the cast throws, a message is printed and the
   * vector is left as it was.
   */
  public void scale(GraphContextBase gc){
    try{
      x=((LinearGraphContext)gc).ll2glX(x);
      y=((LinearGraphContext)gc).ll2glY(y);
      norm();
    }catch (Exception e){
      System.out.println("Vect: can't scale in  non-linear context!!!");
    }
  }
} // end vect
