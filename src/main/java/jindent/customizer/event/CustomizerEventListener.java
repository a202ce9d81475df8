package jindent.customizer.event;

import java.util.EventListener;

/**
 * Receives the events fired through a CustomizerEventHandler.
 */
public interface CustomizerEventListener extends EventListener {
  public void eventOccurred(CustomizerEvent event);
}
