package jindent.customizer.constraint;

/**
 * This abstract class indicates a class that can have constraint rules applied
 * to it for inter-setting constraints.  An object of this class denotes a 
 * GUI object that is part of a ConstraintObject.
 */
public abstract class ConstraintUIObject{
	/**
	 * The handler uses this name as the key that matches this object to a constraint destination
	 * of the same name.
	 */
	private String name;
	
  protected ConstraintUIObject(String name){
    this.name=name;
 	}
 	
 	public String getName(){ return this.name; }
 	
 	/**
 	 * This method should do whatever needs to be done to enable/disable 
 	 * the components of this constraint object.
 	 */
 	protected abstract void setComponentsEnabled(boolean toggle);
}
