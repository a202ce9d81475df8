/*
 * Keeps customizer event listeners and calls each of them in turn, on the caller's thread, for
 * every fired event unless events are blocked.
 */
package jindent.customizer.event;

import java.io.Serializable;

import javax.swing.event.EventListenerList;

public class CustomizerEventHandler implements Serializable{
	private EventListenerList listeners;
	private boolean blockEvents;

	public CustomizerEventHandler(){
		this.listeners=new EventListenerList();
		this.blockEvents=false;
	}
 	
 	public boolean isBlockEvents(){ return this.blockEvents; }
 	public void setBlockEvents(boolean toggle){ this.blockEvents=toggle; }
 	
 	public void addEventListener(CustomizerEventListener listener){
 		this.listeners.add(CustomizerEventListener.class, listener);
 	}
 	
 	public void removeEventListener(CustomizerEventListener listener){
 		this.listeners.remove(CustomizerEventListener.class, listener);
 	}
 	
 	public void fireEvent(CustomizerEvent evt){
	  // Events fired while blocked are dropped, not queued.
	  if (this.blockEvents)
	  	return;
	  		
	  Object[] obj=this.listeners.getListenerList();
	  // EventListenerList stores alternating class and listener entries, so the loop steps by two
	  // and casts the entry after each matching class.
	  for (int i=0;i<obj.length;i+=2){
	    if (obj[i]==CustomizerEventListener.class){
	      ((CustomizerEventListener)obj[i+1]).eventOccurred(evt);
      }
    }
 	}
 	
}
