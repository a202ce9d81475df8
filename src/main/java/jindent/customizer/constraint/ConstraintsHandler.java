/*
 * Turns constraint rules into one ConstraintObject per destination name and pushes each
 * destination's enabled state to the UI object registered under that name. addRule marks the built
 * table stale, and update rebuilds it lazily before using it.
 */
package jindent.customizer.constraint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;

public class ConstraintsHandler{
  private Hashtable uiObjects;
  private Hashtable constraintObjects;
  private List rules;
  private CustomizerData customizerData;
  private boolean rulesApplied;
  private boolean enabled;
  
  public ConstraintsHandler(CustomizerData customizerData){
    this.customizerData=customizerData;
    this.rules=new ArrayList();
    this.uiObjects=new Hashtable();
    this.rulesApplied=false;
    this.enabled=true;
 	}
 	
 	/**
 	 * A later object with the same name replaces the earlier one.
 	 */
 	public void addUIObject(ConstraintUIObject rcObject){
 		this.uiObjects.put(rcObject.getName(), rcObject);
	}
	
	public void addRule(ConstraintRule rule){
	  this.rules.add(rule);
	  // A new rule invalidates the built table, so the next update rebuilds it from every rule.
	  this.rulesApplied=false;
	}
	
  public boolean isEnabled(){ return this.enabled; }
  public void setEnabled(boolean enabled){ this.enabled=enabled; }
 	  
 	private void rebuildConstraints(){
    // The table is rebuilt from scratch, so destinations from earlier builds do not carry over.
    this.constraintObjects=new Hashtable();
    int rcount=this.rules.size();
 	  for (int r=0;r<rcount;r++){
 	    ConstraintRule rule=(ConstraintRule)this.rules.get(r);
 	    
 	    int acount=rule.countActorNames();
 	    ActorSet actorSet=new ActorSet(rule.getConcatenation());
 	    for (int a=0;a<acount;a++){
 	      String actorName=rule.getActorName(a);
 	      GUIObject actor=this.customizerData.getGUIObject(actorName);
 	      
 	      // Missing actors and actors of other types are reported to standard error and skipped,
 	      // which can leave the actor set empty.
 	      if (actor==null){
 	        System.err.println("Cannot find actor guiObject: "+actorName);
 	      }else{
 	        if (actor instanceof SettingGUIObject){
 	          actorSet.addActor((SettingGUIObject)actor);
          }else{
 	          System.err.println("Actor guiObject: "+actorName+" is not of type SettingGUIObject");
          }
 	      }
      }
      int dcount=rule.countDestNames();
 	    for (int d=0;d<dcount;d++){
 	      String destName=rule.getDestName(d);
 	      // Several rules naming the same destination share one ConstraintObject, each adding its
 	      // own actor set and rule.
 	      ConstraintObject dest=(ConstraintObject)this.constraintObjects.get(destName);
 	      if (dest==null)
 	        dest=new ConstraintObject(destName);
 	      
        dest.addActorSet(actorSet, rule.getRule());
 	      
 	      this.constraintObjects.put(destName, dest);
      }
    }
    this.rulesApplied=true;
  }
 	
 	public void update(){
 	  // While disabled, nothing is rebuilt or pushed.
 	  if (!this.enabled)
 	    return;
 	  		
 		if (!this.rulesApplied)
 		  rebuildConstraints();
 		
 		Enumeration enm=this.constraintObjects.elements();	    
		    
    while (enm.hasMoreElements()){
      ConstraintObject dest=(ConstraintObject)enm.nextElement();
      boolean status=dest.isEnabled();
      
      String name=dest.getName();
      ConstraintUIObject uiObj=(ConstraintUIObject)this.uiObjects.get(name);
      // Destinations with no registered UI object are skipped.
      if (uiObj!=null)
      	uiObj.setComponentsEnabled(status);
    }
  }
}
