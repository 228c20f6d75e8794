package daltevex.objava3;

import java.math.BigDecimal;

public class DoubleSnapper
{

    public final double getMin()
    {
        return m_min;
    }

    /**
     * The arguments are min, max and step. The grid is first aligned to 0, so the ticks fall on
     * multiples of step.
     */
    public DoubleSnapper(double d, double d1, double d2)
    {
        m_min = d;
        m_max = d1;
        m_step = d2;
        m_bdStep = new BigDecimal(Double.toString(m_step));
        alignGrid(0.0D);
    }

    public BigDecimal snapToRightTick(double d)
    {
        // This is the nearest tick to d. For example, with ref 0, step 0.5 and d 1.3, it gives
        // 1.5.
        double d1 = m_refValue + (double)Math.round((d - m_refValue) / m_step) * m_step;
        // The input keeps 5 more decimal places than the step, so that values just short of a tick
        // still compare as short of it.
        BigDecimal bigdecimal = (new BigDecimal(d)).setScale(5 + m_bdStep.scale(), 4);
        BigDecimal bigdecimal1 = (new BigDecimal(d1)).setScale(m_bdStep.scale(), 4);
        // If d is already at or past the nearest tick, the next tick up is used, so the result is
        // always strictly to the right of d until the range clamps it.
        if(bigdecimal.compareTo(bigdecimal1) >= 0)
            bigdecimal1 = bigdecimal1.add(m_bdStep);
        d1 = bigdecimal1.doubleValue();
        // Results outside the range are clamped to min or max, so the returned value may not lie
        // on a tick.
        if(!isInRange(d1))
            return new BigDecimal(Double.toString(toRange(d1)));
        else
            return bigdecimal1;
    }


    public BigDecimal snapToLeftTick(double d)
    {
        double d1 = m_refValue + (double)Math.round((d - m_refValue) / m_step) * m_step;
        BigDecimal bigdecimal = (new BigDecimal(d)).setScale(5 + m_bdStep.scale(), 4);
        BigDecimal bigdecimal1 = (new BigDecimal(d1)).setScale(m_bdStep.scale(), 4);
        // This mirrors snapToRightTick: the result lies strictly left of d unless it is clamped.
        if(bigdecimal.compareTo(bigdecimal1) <= 0)
            bigdecimal1 = bigdecimal1.subtract(m_bdStep);
        d1 = bigdecimal1.doubleValue();
        if(!isInRange(d1))
            return new BigDecimal(Double.toString(toRange(d1)));
        else
            return bigdecimal1;
    }



    public final double getRefValue()
    {
        return m_refValue;
    }

    public final double getStep()
    {
        return m_step;
    }

    public final double getMax()
    {
        return m_max;
    }

    public final boolean isInRange(double d)
    {
        return m_min <= d && m_max >= d;
    }

    public final double toRange(double d)
    {
        if(d < m_min)
            return m_min;
        if(d > m_max)
            return m_max;
        else
            return d;
    }

    public void alignGrid(double d)
    {
        // The reference is rounded to the step's decimal scale, so snapped values carry that
        // scale.
        m_bdRefValue = (new BigDecimal(d)).setScale(m_bdStep.scale(), 4);
        m_refValue = m_bdRefValue.doubleValue();
    }

    public static final int D_SCALE = 5;
    private double m_min;
    private double m_max;
    private double m_refValue;
    private BigDecimal m_bdRefValue;
    private double m_step;
    private BigDecimal m_bdStep;

}
