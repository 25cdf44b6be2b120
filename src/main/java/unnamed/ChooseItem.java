/*
 * Serializable entry of the choose dialog's list, holding a title, a value and a selected flag
 * that ItemClickListener flips.
 */
package unnamed;

import java.io.Serializable;

public class ChooseItem implements Serializable {
	public String title;
	public boolean selected;
	public String value;

	@Override
	public int hashCode() {
		// Mixes the same three fields that equals compares, so equal items hash equal; e.g. null
		// title, unselected, null value gives 31, then 31*31+1237 = 2198, then 31*2198 = 68138.
		int prime = 31;
		int result = prime + (this.title == null ? 0 : this.title.hashCode());
		result = prime * result + (this.selected ? 1231 : 1237);
		result = prime * result + (this.value == null ? 0 : this.value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (this.getClass() != obj.getClass()) {
			return false;
		} else {
			ChooseItem other = (ChooseItem) obj;
			if (this.title == null) {
				if (other.title != null) {
					return false;
				}
			} else if (!this.title.equals(other.title)) {
				return false;
			}

			if (this.selected != other.selected) {
				return false;
			} else if (this.value == null) {
				if (other.value != null) {
					return false;
				}
			} else if (!this.value.equals(other.value)) {
				return false;
			}

			return true;
		}
	}
}
