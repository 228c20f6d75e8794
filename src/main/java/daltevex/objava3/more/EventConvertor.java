/*
 * Bridges two named events on the host's publisher in both directions: a message under the first
 * name is republished under the second after convert, and one under the second goes back under the
 * first after convertBack. Subclasses supply only the two conversions.
 */
package daltevex.objava3.more;

import daltevex.objava3.EventPublisher;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimObject;

public abstract class EventConvertor
{
	public EventConvertor(final SimObject host, final String fromEventName, final String toEventName)
	{
		final EventPublisher ep = host.getEventPublisher();
		class FromEventSubscriber
			implements EventSubscriber
		{
			EventSubscriber m_to = null;
			
			public void receiveEvent(Object message)
			{
				ep.publishEvent(toEventName, convert(message), m_to);
			}
			
			public void setTo(EventSubscriber eventSubscriber)
			{
				m_to = eventSubscriber;
			}
		}

		final FromEventSubscriber fromSubscriber = new FromEventSubscriber();

		class ToEventSubscriber
			implements EventSubscriber
		{
			EventSubscriber m_from = null;
			
			public void receiveEvent(Object message)
			{
				ep.publishEvent(fromEventName, convertBack(message), m_from);
			}

			public void setFrom(EventSubscriber eventSubscriber)
			{
				m_from = eventSubscriber;
			}
		}

		final ToEventSubscriber toSubscriber = new ToEventSubscriber();

		// Each subscriber is linked to its partner before either is registered, so every republish
		// hands the partner to publishEvent along with the converted message.
		fromSubscriber.setTo(toSubscriber);
		toSubscriber.setFrom(fromSubscriber);

		ep.addSubscriber(toEventName, toSubscriber);
		ep.addSubscriber(fromEventName, fromSubscriber);
	}

	public abstract Object convert(Object message);
	public abstract Object convertBack(Object message);
}
