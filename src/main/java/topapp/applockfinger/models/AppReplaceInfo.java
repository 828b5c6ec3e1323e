/*
 * Plain holder pairing an app name with a launcher icon resource id and a selected flag, filled
 * either by the three-argument constructor or by the setters.
 */
package topapp.applockfinger.models;

public class AppReplaceInfo {

	public AppReplaceInfo() {
		super();
	}

	public AppReplaceInfo(String appName, int resIconLauncher,
						  boolean isSelected) {
		super();
		this.appName = appName;
		this.resIconLauncher = resIconLauncher;
		this.isSelected = isSelected;
		
	}
	
	private String appName;
	/**
	 * Android resource id; stays 0 when the no-argument constructor is used and no setter is
	 * called.
	 */
	private int resIconLauncher;
	private boolean isSelected;
	
	public String getAppName() {
		return appName;
	}
	public int getResIconLauncher() {
		return resIconLauncher;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setResIconLauncher(int iconLauncher) {
		this.resIconLauncher = iconLauncher;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
