package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A scratch-card lottery drawn after a workout: its id, the text revealed by scratching and its
 * status (1 a prize that is still to be scratched, set to 2 and reported once it is). It travels
 * in a Bundle as a Serializable.
 */
public class Lottery implements Serializable {
	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("lottery_id")
	private String lotteryId;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("status")
	private int status;

	public String getLotteryId() {
		return lotteryId;
	}

	public String getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
