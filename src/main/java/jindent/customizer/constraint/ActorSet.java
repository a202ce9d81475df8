/*
 * Holds setting GUI objects with a concatenation code and folds their active states into one
 * boolean; actors are added with addActor and read back by index in isActive.
 */
package jindent.customizer.constraint;

import java.util.ArrayList;
import java.util.List;

import jindent.customizer.gui.settings.SettingGUIObject;

public class ActorSet{
	  private int concatenation;
	  private List actors;
	  
	  public ActorSet(int concatenation){
	    this.concatenation=concatenation;
	    this.actors=new ArrayList();
	  }
	  
	  public int getConcatenation(){ return this.concatenation; }
	  public void addActor(SettingGUIObject actor){ this.actors.add(actor); }
	  public SettingGUIObject getActor(int idx){ return (SettingGUIObject)this.actors.get(idx); }
	  public int countActors(){ return this.actors.size(); }

	  // concatenation 2 combines the actors with AND, 1 combines them with OR
	  public boolean isActive(){
	    int count=countActors();
	    // Seeding with true only for code 2 means an empty set is active under AND but not under
	    // OR, and any other code returns false.
	    boolean output=(this.concatenation==2);
	    for (int i=0;i<count;i++){
	      SettingGUIObject actor=getActor(i);
	      if (this.concatenation==2)
	        output=output && actor.isActive();
	      if (this.concatenation==1)
	        output=output || actor.isActive();
	    }
	    return output;
	  }

}
