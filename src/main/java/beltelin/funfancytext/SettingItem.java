package beltelin.funfancytext;

/**
 * One style row: its text, its style number (0..28) and whether it is checked.
 */
public class SettingItem {

	private String data;
	private int position;
	private boolean status;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
