/*
 * Holds two point coordinates, A and B, and an Activity reference.
 */
package Notice;

import android.app.Activity;

public class MainActivity {	

	public float fPointAX;
	public float fPointAY;	
	public float fPointBX;
	public float fPointBY;

	public Activity mycontent;
}
