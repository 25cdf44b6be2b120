/*
 * Base defaults for settings: isActive reports false and getLabel returns null.
 */
package unnamed;

public abstract class AbstractSettings {
	
	public boolean isActive(){
		return false;
	}
	
	public String getLabel(){
		return null;
	}
}
