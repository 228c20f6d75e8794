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
    public DoubleSnapper(double min, double max, double step)
    {
        m_min = min;
        m_max = max;
        m_step = step;
        m_bdStep = new BigDecimal(Double.toString(m_step));
        alignGrid(0.0D);
    }

    public BigDecimal snapToRightTick(double value)
    {
        // This is the nearest tick to value. For example, with ref 0, step 0.5 and value 1.3, it
        // gives 1.5.
        double tickValue = m_refValue + Math.round((value - m_refValue) / m_step) * m_step;
        // The input keeps 5 more decimal places than the step, so that values just short of a tick
        // still compare as short of it.
        BigDecimal scaledValue = (new BigDecimal(value)).setScale(D_SCALE + m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal tick = (new BigDecimal(tickValue)).setScale(m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
        // If value is already at or past the nearest tick, the next tick up is used, so the result
        // is always strictly to the right of value until the range clamps it.
        if(scaledValue.compareTo(tick) >= 0)
            tick = tick.add(m_bdStep);
        tickValue = tick.doubleValue();
        // Results outside the range are clamped to min or max, so the returned value may not lie
        // on a tick.
        if(!isInRange(tickValue))
            return new BigDecimal(Double.toString(toRange(tickValue)));
        else
            return tick;
    }


    public BigDecimal snapToLeftTick(double value)
    {
        double tickValue = m_refValue + Math.round((value - m_refValue) / m_step) * m_step;
        BigDecimal scaledValue = (new BigDecimal(value)).setScale(D_SCALE + m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal tick = (new BigDecimal(tickValue)).setScale(m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
        // This mirrors snapToRightTick: the result lies strictly left of value unless it is
        // clamped.
        if(scaledValue.compareTo(tick) <= 0)
            tick = tick.subtract(m_bdStep);
        tickValue = tick.doubleValue();
        if(!isInRange(tickValue))
            return new BigDecimal(Double.toString(toRange(tickValue)));
        else
            return tick;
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

    public final boolean isInRange(double value)
    {
        return m_min <= value && m_max >= value;
    }

    public final double toRange(double value)
    {
        if(value < m_min)
            return m_min;
        if(value > m_max)
            return m_max;
        else
            return value;
    }

    public void alignGrid(double refValue)
    {
        // The reference is rounded to the step's decimal scale, so snapped values carry that
        // scale.
        m_bdRefValue = (new BigDecimal(refValue)).setScale(m_bdStep.scale(), BigDecimal.ROUND_HALF_UP);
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
