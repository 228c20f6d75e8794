/*
 * On each resize of the slider it serves, recreates the slider's offscreen buffer at the new size
 * through its m_comp, then calls the slider's setMetrics.
 */
package daltevex.controls.mart;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SSliderResizeListener extends ComponentAdapter
{

    public void componentResized(ComponentEvent event)
    {
      slider.m_buffer = slider.m_comp.createImage(slider.getSize().width, slider.getSize().height);
      slider.setMetrics();
    }
    final SSlider slider;

    SSliderResizeListener(SSlider slider)
    {
      this.slider = slider;
      
    }
}
